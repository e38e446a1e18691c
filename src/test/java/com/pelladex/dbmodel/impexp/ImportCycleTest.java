/*
 * Imports CYCLE in the default mode, where only type-1 rows count: PROD1's cycle is rebuilt with
 * its first two phases and a P2 alternative on phase 10. PROD2's type-0 row yields no cycle, and
 * cycles of articles absent from the ERP rows stay untouched.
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

class ImportCycleTest {

	@Test
	void cycleRebuildsTheOwnCyclesUpToTheSecondPhase() throws Exception {
		OrderFixture f = new OrderFixture();
		erp(cycleRows("1"));
		// PROD2's row is type 0, which this mode ignores.
		erp(cycleRow("0", OrderFixture.PROD2, 1, "T1", "TORNITURA", " ", "1", "0", "3"));

		assertTrue(importer().importData(new DBParms(), ImportType.CYCLE));

		CycleNG cycle = f.article(OrderFixture.PROD1).getProcessingCycle();
		assertEquals("1", cycle.getType());
		// Phase 30, kept by the standard-cycle import, is dropped here.
		assertEquals(List.of("10 T1 2 MINUTE setup 10 CROSSING_TIME_MINUTE men 2.0",
				"20 F1 6 PIECES_HOUR setup 15 CROSSING_TIME_HOUR men 1.0"),
				cycle.getPhases().stream().map(PlanningImportFixture::describe).toList());
		assertEquals(List.of("10 P2 4 SECOND setup 10 CROSSING_TIME_SECOND men 1.0"),
				cycle.getPhases().get(0).getAlternatives().stream().map(PlanningImportFixture::describe).toList());
		assertNull(f.article(OrderFixture.PROD2).getProcessingCycle());
		assertEquals(2, all(CycleNG.class, "cycleId").size(), "the old cycle of PROD1 is removed, PROD3's (not in the ERP rows) stays");
	}

}
