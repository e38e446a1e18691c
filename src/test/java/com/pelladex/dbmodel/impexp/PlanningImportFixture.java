package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;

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

}
