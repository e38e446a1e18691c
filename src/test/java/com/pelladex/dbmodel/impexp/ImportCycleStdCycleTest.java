/*
 * Imports CYCLE in standard-cycle mode, switched on by the system property in the class comment,
 * and checks that PROD1 gets a type-0 cycle with all three phases and a single alternative on
 * phase 10. PROD2, whose only row is type 1, gets no cycle in this mode.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.erp;
import static com.pelladex.dbmodel.impexp.ErpRows.importer;
import static com.pelladex.dbmodel.impexp.PlanningImportFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFixture;
import com.pelladex.dbmodel.tables.CycleNG;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Runs with -Dcom.pelladex.ciclostd=true. */
class ImportCycleStdCycleTest {

	@Test
	void cycleRebuildsTheStandardCyclesWithEveryPhase() throws Exception {
		OrderFixture f = new OrderFixture();
		erp(cycleRows("0"));
		// A type-1 row, which this mode skips.
		erp(cycleRow("1", OrderFixture.PROD2, 1, "T1", "TORNITURA", " ", "1", "0", "3"));

		assertTrue(importer().importData(new DBParms(), ImportType.CYCLE));

		CycleNG cycle = f.article(OrderFixture.PROD1).getProcessingCycle();
		assertEquals("0", cycle.getType());
		assertEquals(List.of("10 T1 2 MINUTE setup 10 CROSSING_TIME_MINUTE men 2.0",
				"20 F1 6 PIECES_HOUR setup 15 CROSSING_TIME_HOUR men 1.0",
				"30 P1 1 HOUR setup 10 CROSSING_TIME_HOUR men 3.0"),
				cycle.getPhases().stream().map(PlanningImportFixture::describe).toList());
		assertEquals(1, cycle.getPhases().get(0).getAlternatives().size());
		assertNull(f.article(OrderFixture.PROD2).getProcessingCycle());
	}

}
