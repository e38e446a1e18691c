/*
 * Checks the PRODUCTION_PROGRESS and REBUILD_TIMESPAN imports on an order that OrderFixture makes
 * from a proposal. Progress rows built by phaseProgress point at the order's phases by id. The
 * importer moves, starts or closes their tasks, stamps the order and marks the rows processed, and
 * the test reads tasks back as strings through task. The timespan test checks that the task shift
 * table is rewritten for the tasks of open ERP orders only.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.app;
import static com.pelladex.dbmodel.impexp.ErpRows.erp;
import static com.pelladex.dbmodel.impexp.ErpRows.importer;
import static com.pelladex.dbmodel.impexp.PlanningImportFixture.*;
import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFixture;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TaskShift;
import com.pelladex.dbmodel.tables.impexp.ImpExpProdOrderPhase;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImportProgressTest {

	/**
	 * Builds one progress row whose start and due fall on the same day. Times are decimals read as
	 * hours.minutes: 8.50 becomes 08:30, which is 510 minutes after midnight.
	 */
	static ImpExpProdOrderPhase phaseProgress(long phaseId, String status, String tool, String qty, LocalDate date, String start,
			String due, boolean toProcess) {
		ImpExpProdOrderPhase p = new ImpExpProdOrderPhase();
		p.setOrdTaskId(phaseId);
		p.setStatus(status);
		p.setTool(tool);
		p.setQuantity(new BigDecimal(qty));
		p.setStartDate(date);
		p.setStartTime(new BigDecimal(start));
		p.setDueDate(date);
		p.setDueTime(new BigDecimal(due));
		p.setToProcess(toProcess);
		return p;
	}

	/**
	 * Gives the import the plan start BASE and the fixture's own order and task factories, so the
	 * import and the assertions work on the same objects.
	 */
	static DBParms parms(OrderFixture f) {
		DBParms parms = new DBParms();
		parms.setStartDate(BASE);
		parms.setOrderFactory(f.orderFactory);
		parms.setTaskFactory(f.taskFactory);
		return parms;
	}

	/**
	 * Tool, status, a hold marker, worked quantity, and start and due times, as one string.
	 */
	static String task(TaskNG t) {
		return t.getTool().getCode() + " " + t.getTaskStatus().name() + (t.isHold() ? " hold " : " ") + t.getWorkedQuantity() + " "
				+ t.getStartDate().toLocalTime() + "-" + t.getDueDate().toLocalTime();
	}

	@Test
	void productionProgressUpdatesTheTasksOfThePhasesAndTheOrder() throws Exception {
		OrderFixture f = new OrderFixture();
		long ordId = f.addOrderFromProposal(null);
		List<ProdOrderPhaseNG> phases = f.order(ordId).getPhases();
		LocalDate day = BASE.toLocalDate();
		// The first row starts phase 0 (status I) on P2 with 30 pieces, and the second closes
		// phase 1 (status S) with 100. The third points at an id no phase has and is still flagged
		// toProcess.
		erp(phaseProgress(phases.get(0).getPhaseId(), "I", P2, "30", day, "8.50", "10.00", false),
				phaseProgress(phases.get(1).getPhaseId(), "S", F1, "100", day, "10.00", "12.00", false),
				phaseProgress(phases.get(0).getPhaseId() + 999, "S", F1, "1", day.minusDays(5), "8.00", "9.00", true));
		DBParms parms = parms(f);
		// The due date acts as the import moment: the started task begins at BASE + 12 h, and the
		// order's last progress gets this value.
		parms.setDueDate(BASE.plusHours(12));

		assertTrue(importer().importData(parms, ImportType.PRODUCTION_PROGRESS));

		ProdOrder o = f.order(ordId);
		assertEquals("WIP", o.getStatus().name());
		assertEquals(BASE.plusHours(12), o.getLastProgress());
		TaskNG started = o.getPhases().get(0).getTask(), closed = o.getPhases().get(1).getTask();
		assertEquals("P2 STARTED hold 30.00 12:00-18:10", task(started),
				"moved to the tool of the record, started at the import moment (the DBParms due date)");
		assertEquals(List.of(P2, 5L), List.of(o.getPhases().get(0).getTool().getCode(), o.getPhases().get(0).getToolTime()));
		// The hold span of the started task keeps the ERP span 8.50 to 10.00, that is BASE + 510
		// minutes to BASE + 10 h.
		assertEquals(List.of(BASE.plusMinutes(510), BASE.plusHours(10)), List.of(started.getHoldSpan().getStartDate(), started.getHoldSpan().getDueDate()));
		assertEquals(List.of("F1", "CLOSED", true, new BigDecimal("100.00"), BASE.plusHours(10), BASE.plusHours(12)),
				List.of(closed.getTool().getCode(), closed.getTaskStatus().name(), closed.isHold(), closed.getWorkedQuantity(),
						closed.getStartDate(), closed.getDueDate()), "a closed phase runs on the ERP's span");
		assertEquals(List.of(BASE.plusHours(10), BASE.plusHours(12)), List.of(closed.getHoldSpan().getStartDate(), closed.getHoldSpan().getDueDate()));
		// Reads the ERP unit directly and closes the manager in finally, so a failing assertion
		// does not leave it open.
		var em = TestDB.erp();
		try {
			assertEquals(List.of(false, false, false), em.createQuery("select p.toProcess from ImpExpProdOrderPhase p order by p.ordTaskId", Boolean.class)
					.getResultList(), "every record read is marked processed, the one of an unknown phase too");
		} finally {
			em.close();
		}
	}

	@Test
	void aStartedRecordWithoutToolKeepsThePhaseTool() throws Exception {
		OrderFixture f = new OrderFixture();
		long ordId = f.addOrderFromProposal(null);
		// No tool in the record, so the started task stays on the phase's own tool P1.
		erp(phaseProgress(f.order(ordId).getPhases().get(0).getPhaseId(), "I", null, "30", BASE.toLocalDate(), "8.50", "10.00", false));

		assertTrue(importer().importData(parms(f), ImportType.PRODUCTION_PROGRESS));

		TaskNG t = f.order(ordId).getPhases().get(0).getTask();
		assertEquals(P1 + " STARTED 30.00", t.getTool().getCode() + " " + t.getTaskStatus().name() + " " + t.getWorkedQuantity());
	}

	@Test
	void rebuildTimespanWritesTheSpansOfTheOpenOrdersTasks() throws Exception {
		OrderFixture f = new OrderFixture();
		long erpOrder = f.addOrderFromProposal(null);
		f.addOrder(f.article(PROD1), BigDecimal.TEN, null); // no ERP key: not among the open orders
		// Giving the first order tipord A makes it an order with an ERP key, so only its tasks
		// count as open.
		TestDB.tx(TestDB.app(), em -> em.createQuery("update ProdOrder p set p.tipord = 'A' where p.ordId = :id").setParameter("id", erpOrder).executeUpdate());
		TaskShift stale = new TaskShift();
		// A shift for task id -1, which no task has; the rebuild must drop it.
		stale.setTaskId(-1);
		stale.setSpan(shift(LocalTime.of(6, 0), 60));
		app(stale);

		assertTrue(importer().importData(parms(f), ImportType.REBUILD_TIMESPAN));

		List<TaskNG> tasks = f.order(erpOrder).getPhases().stream().map(ProdOrderPhaseNG::getTask).toList();
		// Listed by id: the first task's shifts are 06:00-14:00 and 14:00-16:30, and the second
		// task's is 08:00-13:00.
		assertEquals(List.of(tasks.get(0).getTaskId() + " 06:00-14:00", tasks.get(0).getTaskId() + " 14:00-16:30", tasks.get(1).getTaskId() + " 08:00-13:00"),
				all(TaskShift.class, "id").stream().map(ts -> ts.getTaskId() + " " + ts.getSpan().getStartDate().toLocalTime() + "-"
						+ ts.getSpan().getDueDate().toLocalTime()).toList(),
				"the spans of the tasks of the open ERP order only; the stale row is gone");
		// Every rebuilt span starts on the BASE day.
		assertTrue(all(TaskShift.class, "id").stream().allMatch(ts -> ts.getSpan().getStartDate().toLocalDate().equals(BASE.toLocalDate())));
	}

}
