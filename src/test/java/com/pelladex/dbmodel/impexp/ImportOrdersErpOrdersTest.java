/*
 * Imports SYSTEM_ORDERS in ERP-orders mode, switched on by the system property in the class
 * comment, and checks the orders, phases and tasks built from the ERP order, cycle and progress
 * rows. The OrderFixture order and task factories reach the importer through DBParms, and
 * ErpCommandProcessor records the ERP program calls so they can be compared. The second test shows
 * that a phase whose task cannot be laid is kept without a task and the import still succeeds.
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
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFixture;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.impexp.ImpCycleOperation;
import com.pelladex.dbmodel.tables.impexp.ImpOrderType;
import com.pelladex.stubs.ErpCommandProcessor;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Runs with -Dcom.pelladex.erporders=true. */
class ImportOrdersErpOrdersTest {

	@Test
	void erpOrdersGetTheirCyclePhasesAndTheProgressOfTheirTasks() throws Exception {
		OrderFixture f = new OrderFixture();
		// A factory calendar of three shifts: the tasks follow the tools' shifts (imported phases carry none).
		TestDB.tx(TestDB.app(), em -> em.createQuery("update ProdCalendar p set p.shift4 = false").executeUpdate());
		// known already carries A/102 with an old MAT1 material row, so the import must replace
		// its materials with the ERP's MAT2.
		ProdOrder known = appOrder(f.article(PROD2), OrderStatus.SCHEDULE_WAIT, "A", 102);
		Material old = new Material();
		old.setCode(f.article(MAT1));
		ProdOrderMaterial oldRow = new ProdOrderMaterial();
		oldRow.setOrder(known);
		oldRow.setMaterial(old);
		known.getMaterials().add(oldRow);
		// The unnumbered order and C/200 have no ERP order rows; the first ends SCHEDULE_WAIT and
		// marked wipe, the second CLOSED.
		app(appOrder(f.article(PROD2), OrderStatus.SCHEDULE_WAIT, null, 1), appOrder(f.article(PROD2), OrderStatus.PLACED, "C", 200), known);
		ImpCycleOperation cut = operation(TAGLIO, "I"), mill = operation(FRESATURA, "I"), check = operation("COLLAUDO", "E");
		ImpOrderType supplier = new ImpOrderType();
		supplier.setId("B");
		LocalDateTime start = BASE.plusHours(8);
		// Order 3 names the unknown article NOART and is not created; of A/100's four cycle rows
		// only 10 and 20 become phases, and phase 20's unknown tool XX ends on F1, the one tool
		// listed for FRESATURA.
		erp(cut, mill, check, supplier, operationTool(TAGLIO, P1), operationTool(TAGLIO, P2), operationTool(FRESATURA, F1),
				operationTool(TAGLIO, "ZZ"),
				sysOrder(1, "A", 100, PROD1, "100", MAT1, "200"), sysOrder(2, "B", 101, PROD2, "50"), sysOrder(3, "A", 103, "NOART", "5"),
				sysOrder(4, "A", 102, PROD2, "20", MAT2, "10"),
				orderCycle("A", 100, 10, cut, P2, "6", "30", 0), orderCycle("A", 100, 20, mill, "XX", "3", "0", 0),
				orderCycle("A", 100, 30, check, F1, "1", "0", 0), orderCycle("A", 100, 40, cut, P1, "1", "0", 7),
				progress("A", 100, 10, 0, P1, "40", "1.50", start, start.plusHours(4), false, 3),
				progress("A", 100, 30, 0, F1, "0", "0", start, null, false, 0)); // an open record with no due date yet
		TestDB.tx(TestDB.erp(), em -> em.createNativeQuery("insert into ORDIN01F (OTIPOR, OANNO, ONUMOR, OSTATO, OSTAOR) values (?, ?, ?, 0, '1')")
				.setParameter(1, "A").setParameter(2, 30).setParameter(3, 100).executeUpdate());
		// Cleared after seeding so that only the import's own calls are compared.
		ErpCommandProcessor.commands().clear();
		DBParms parms = new DBParms();
		parms.setOrderFactory(f.orderFactory);
		parms.setTaskFactory(f.taskFactory);

		assertTrue(importer().importData(parms, ImportType.SYSTEM_ORDERS));

		// The import calls UT371 and then AP312.
		assertEquals(List.of("UT371 OWN(S)", "AP312"), ErpCommandProcessor.commands());
		List<ProdOrder> orders = all(ProdOrder.class, "ordId");
		assertEquals(List.of("null/1 SCHEDULE_WAIT wipe", "C/200 CLOSED", "A/102 CLOSED", "A/100 PARTIAL_PLACED", "B/101 CLOSED suppl"),
				orders.stream().map(o -> o.getTipord() + "/" + o.getNumord() + " " + o.getStatus().name() + (o.isWipe() ? " wipe" : "")
						+ (o.isSupplOrder() ? " suppl" : "")).toList());
		assertEquals(List.of("10 MAT2 10.00 0.5"), orders.get(2).getMaterials().stream().map(ImportOrdersTest::material).toList(),
				"the known order's materials are rebuilt");
		ProdOrder o = orders.get(3);
		// lastProgress is the end of the progress record, start plus four hours.
		assertEquals(start.plusHours(4), o.getLastProgress());
		assertEquals(List.of("10 TAGLIO P1 100", "20 FRESATURA F1 100 excluded"), o.getPhases().stream()
				.map(p -> p.getSequence() + " " + p.getOperation() + " " + p.getTool().getCode() + " " + p.getQuantity().intValue()
						+ (p.isExcluded() ? " excluded" : "")).toList());
		ProdOrderPhaseNG cutting = o.getPhases().get(0);
		TaskNG task = cutting.getTask();
		assertNull(o.getPhases().get(1).getTask());
		// The progress record of 40 pieces on P1 starts the task, holds it over the record's span
		// and colours it ORANGE.
		assertEquals("STARTED ORANGE hold 40", task.getTaskStatus().name() + " " + task.getTaskColor().name() + (task.isHold() ? " hold " : " ")
				+ task.getWorkedQuantity().intValue());
		assertEquals(P1, task.getTool().getCode());
		assertEquals(start, task.getStartDate());
		assertEquals(List.of(start, start.plusHours(4)), List.of(task.getHoldSpan().getStartDate(), task.getHoldSpan().getDueDate()));
		assertEquals(List.of(P2, P1), List.of(cutting.getPhase().getTool().getCode(), cutting.getPhase().getAlternatives().get(0).getTool().getCode()),
				"the cycle's tool stays the primary; the phase moved to the progress record's tool");
	}

	@Test
	void aPhaseWhoseTaskCannotBeLaidIsLeftWithoutTaskAndTheImportGoesOn() throws Exception {
		// Four shifts on the factory calendar and none on the imported phase: its task finds no shift.
		OrderFixture f = new OrderFixture();
		ImpCycleOperation cut = operation(TAGLIO, "I");
		LocalDateTime start = BASE.plusHours(8);
		erp(cut, operationTool(TAGLIO, P1), sysOrder(1, "A", 100, PROD1, "100"), orderCycle("A", 100, 10, cut, P1, "6", "30", 0),
				progress("A", 100, 10, 0, P1, "40", "1.50", start, start.plusHours(4), false, 3));
		DBParms parms = new DBParms();
		parms.setOrderFactory(f.orderFactory);
		parms.setTaskFactory(f.taskFactory);

		assertTrue(importer().importData(parms, ImportType.SYSTEM_ORDERS));

		// The phase keeps tool P1 from the progress record even though no task could be placed on
		// it.
		ProdOrderPhaseNG phase = all(ProdOrder.class, "ordId").get(0).getPhases().get(0);
		assertEquals("10 " + P1, phase.getSequence() + " " + phase.getTool().getCode());
		assertNull(phase.getTask());
	}

}
