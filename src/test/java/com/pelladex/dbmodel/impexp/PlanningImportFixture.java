package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMaterials;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMatierialsPK;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.List;

/** Shared fixture of the order, cycle and calendar import tests: DBImport as SCR makes it, rows in and out. */
final class PlanningImportFixture {

	private PlanningImportFixture() {
	}

	static DBImport dbImport() {
		DBImport imp = new DBImport();
		imp.dbService = TestDB.MANAGER;
		return imp;
	}

	/** Persists the rows in the ERP database (the "imp" unit), in one transaction. */
	static void erp(Object... rows) {
		TestDB.tx(TestDB.erp(), em -> {
			for (Object r : rows)
				em.persist(r);
		});
	}

	/** Persists the rows in the application's database, in one transaction. */
	static void app(Object... rows) {
		TestDB.tx(TestDB.app(), em -> {
			for (Object r : rows)
				em.persist(r);
		});
	}

	/** Every row of an application entity, read afresh. */
	static <T> List<T> all(Class<T> type, String orderBy) {
		var em = TestDB.app();
		try {
			return em.createQuery("select e from " + type.getSimpleName() + " e order by e." + orderBy, type).getResultList();
		} finally {
			em.close();
		}
	}

	static Tool tool(String code) {
		Tool t = new Tool();
		t.setCode(code);
		t.setDescription("Macchina " + code);
		return t;
	}

	static TimeSpan shift(LocalTime start, long minutes) {
		TimeSpan ts = new TimeSpan();
		ts.setType(SpanType.SHIFT);
		ts.setStartTime(start);
		ts.setShiftTime(minutes * 6000);
		return ts;
	}

	/** A cycle row of DISTI04F (type "1" the article's own cycle, "0" the standard one); setup 10, man time 3. */
	static ImpBillOfMaterials cycleRow(String type, String product, int progressive, String tool, String operation,
			String alternative, String qty, String factor, String timeType) {
		ImpBillOfMatierialsPK pk = new ImpBillOfMatierialsPK();
		pk.setType(type);
		pk.setProduct(product);
		pk.setProgressive(progressive);
		ImpBillOfMaterials r = new ImpBillOfMaterials();
		r.setPk(pk);
		r.setTool(tool);
		r.setComponent(operation);
		r.setAlternative(alternative);
		r.setQty(new BigDecimal(qty));
		r.setFactor(new BigDecimal(factor));
		r.setSetupTime(BigDecimal.TEN);
		r.setManTime(new BigDecimal("3"));
		r.setTimeType(timeType);
		return r;
	}

	/**
	 * The cycle rows of PROD1 (OrderFixture's tools): a head of alternatives on T1 with its
	 * alternative on P2, a row on an unknown tool, a phase on F1 with a factor, a fourth phase on P1;
	 * and a row of an unknown article.
	 */
	static Object[] cycleRows(String type) {
		return new Object[] { cycleRow(type, "PROD1", 1, "T1", "TORNITURA", "1", "2", "0", "3"),
				cycleRow(type, "PROD1", 2, "P2", "TORNITURA", "2", "4", "0", "2"),
				cycleRow(type, "PROD1", 3, "ZZ", "TAGLIO", " ", "1", "0", "3"),
				cycleRow(type, "PROD1", 4, "F1", "FRESATURA", " ", "4", "1.5", "X"),
				cycleRow(type, "PROD1", 5, "P1", "TAGLIO", " ", "1", "0", "4"),
				cycleRow(type, "NOART", 1, "T1", "TORNITURA", " ", "1", "0", "3") };
	}

	/** sequence, tool, tool time and type, setup time and type, men. */
	static String describe(PhaseNG p) {
		return p.getSequence() + " " + p.getTool().getCode() + " " + p.getToolTime() + " " + p.getToolTimeType().name() + " setup "
				+ p.getSetupTime() + " " + p.getSetupTimeType().name() + " men " + p.getMenNumber();
	}

}
