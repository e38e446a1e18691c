/*
 * Pairs a command string with the entity manager that must run it; both are fixed at construction
 * and neither is checked for null.
 */
package com.pelladex.common.db;

import jakarta.persistence.EntityManager;

/**
 * An ERP command, such as "UT371 OWN(S)", and the ERP entity manager it runs on.
 */
public class ProgramDefinition {

	private final String command;
	private final EntityManager em;

	public ProgramDefinition(String command, EntityManager em) {
		this.command = command;
		this.em = em;
	}

	public String getCommand() {
		return command;
	}

	public EntityManager getEm() {
		return em;
	}

}
