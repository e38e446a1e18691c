/*
 * STAND-IN for the ERP host's command processor (QSYS2.QCMDEXC on IBM i), which cannot run here.
 * stubs/erp-host.sql registers it as an H2 alias in the ERP stand-in database. It runs no ERP
 * program (UT371, UT379, AP312, OP009): it records each command it receives, in order, and the
 * rows those programs would write into the JAVA* work tables are put there by the test or example.
 */
package com.pelladex.stubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErpCommandProcessor {

	private static final List<String> COMMANDS = new CopyOnWriteArrayList<>();

	private ErpCommandProcessor() {
	}

	/** The body of QSYS2.QCMDEXC: records the command. */
	public static void qcmdexc(String command) {
		// Any string is accepted, even one the real QCMDEXC would reject as invalid.
		COMMANDS.add(command);
	}

	/** The commands received so far, oldest first. */
	public static List<String> commands() {
		return COMMANDS;
	}

}
