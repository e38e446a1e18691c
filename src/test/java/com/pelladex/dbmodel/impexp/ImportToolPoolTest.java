/*
 * Checks the TOOL_POOL and TOOL imports on a reset database. Pools are replaced by the ERP rows,
 * and existing tools lose their link to a pool. Tools are imported only when their pool is known,
 * and their shifts are replaced with the ERP's. The helpers build an ERP pool row, and an
 * application tool with a pool and shifts.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.dbmodel.tables.impexp.ImpToolPool;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImportToolPoolTest {

	@BeforeEach
	void setUp() {
		TestDB.reset();
	}

	private static ImpToolPool pool(String code, String description, String factory) {
		ImpToolPool p = new ImpToolPool();
		p.setCode(code);
		p.setDescription(description);
		p.setFactory(factory);
		return p;
	}

	/**
	 * Builds an application tool with the description "Macchina" plus its code, linked to the
	 * given pool and holding the given shifts.
	 */
	private static Tool appTool(String code, ToolPool pool, TimeSpan... shifts) {
		Tool t = simple(Tool::new, code, "Macchina " + code);
		t.setPool(pool);
		t.setShifts(new ArrayList<>(List.of(shifts)));
		return t;
	}

	@Test
	void poolsAreImportedAndLoseTheirTools() throws Exception {
		ToolPool p1 = simple(ToolPool::new, "P1", "Vecchio");
		// T1 points at the old P1. After the import P1 still exists with the ERP's values, but
		// T1's pool is null.
		app(p1, appTool("T1", p1));
		erp(pool("P1", "Presse", "S1"), pool("P2", "Torni", "S2"));

		importer().importData(new DBParms(), ImportType.TOOL_POOL);

		assertEquals(List.of("P1", "P2"), codes(all(ToolPool.class)));
		assertEquals("Presse", find(ToolPool.class, "P1").getDescription());
		assertEquals("S1", find(ToolPool.class, "P1").getFactory());
		assertEquals("Torni", find(ToolPool.class, "P2").getDescription());
		assertNull(find(Tool.class, "T1").getPool());
	}

	@Test
	void toolsOfKnownPoolsAreImportedWithTheirShifts() throws Exception {
		ToolPool p1 = simple(ToolPool::new, "P1", "Presse");
		ToolPool p2 = simple(ToolPool::new, "P2", "Torni");
		TimeSpan night = new TimeSpan();
		night.setType(SpanType.SHIFT);
		night.setStartTime(LocalTime.of(22, 0));
		app(p1, p2, appTool("T1", p2, night));
		// T3's pool ZZ is unknown and T4's pool is blank. T5 differs from T1 only by the 1, so
		// only T1 and T2 are imported.
		erp(tool("T1", "P1", 0, "6.00", "8.00", "14.53", "7.30"), tool("T2", "P2", 0, "0", "7.53"),
				tool("T3", "ZZ", 0, "6.00", "8.00"), tool("T4", " ", 0, "6.00", "8.00"), tool("T5", "P1", 1, "6.00", "8.00"));

		importer().importData(new DBParms(), ImportType.TOOL);

		// T1 keeps its description but moves from P2 to P1.
		assertEquals(List.of("T1", "T2"), codes(all(Tool.class)));
		Tool t1 = find(Tool.class, "T1");
		assertEquals("Macchina T1", t1.getDescription());
		assertEquals("P1", t1.getPool().getCode());
		// Start times are read as hours.minutes, so 14.53 gives 14:53.
		assertEquals(List.of(LocalTime.of(6, 0), LocalTime.of(14, 53)), t1.getShifts().stream().map(TimeSpan::getStartTime).toList());
		// Lengths are also hours.minutes: 8.00 is 480 minutes and 7.30 is 450. They are compared
		// here multiplied by 6000.
		assertEquals(List.of(480L * 6000, 450L * 6000), t1.getShifts().stream().map(TimeSpan::getShiftTime).toList());
		assertEquals(SpanType.SHIFT, t1.getShifts().get(0).getType());
		Tool t2 = find(Tool.class, "T2");
		assertEquals("P2", t2.getPool().getCode());
		assertEquals(LocalTime.MIDNIGHT, t2.getShifts().get(0).getStartTime());
		// 7.53 is 7 hours 53 minutes, that is 473 minutes; a start of 0 is midnight.
		assertEquals(473L * 6000, t2.getShifts().get(0).getShiftTime());
		// There are three spans in all: T1's two new shifts and T2's one, so T1's old night shift
		// is gone.
		assertEquals(3, all(TimeSpan.class).size());
	}

}
