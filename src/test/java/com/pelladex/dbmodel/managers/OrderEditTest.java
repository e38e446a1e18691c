/*
 * Exercises the order factory's edit calls on saved orders. Each test checks what a save with UPD
 * leaves in the database and on the tools' task chains. Orders are built through ChainSupport over
 * a fresh OrderFixture, and edits run through editAndSave: the edits, then saveOrder UPD, then
 * commit and cache eviction, all in one transaction. Results are read back with new finds, so only
 * committed state is seen. Durations are in hundredths of a second, so one minute is 6000.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.ChainSupport.*;
import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.enums.TimeType;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.exceptions.VTaskException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrderEditTest {

	/**
	 * Rebuilt before every test, so each test starts from reset databases and the fixture's rows.
	 */
	private OrderFixture fx;
	private ChainSupport cs;

	@BeforeEach
	void setUp() {
		fx = new OrderFixture();
		// ChainSupport is built over the same fixture, so it reads through the same factories.
		cs = new ChainSupport(fx);
	}

	/** Runs the edits on the order (managed in the transaction) and saves it with UPD. */
	private void editAndSave(long ordId, OrderFixture.Work<?> edits) throws Exception {
		// The save calls edit again in the same context after the edits have run, so it works on
		// the instance they changed. A failure in either step rolls the whole transaction back and
		// nothing is saved.
		fx.inTransaction(ctx -> {
			edits.run(ctx);
			fx.orderFactory.saveOrder(ctx, (ProdOrder) fx.orderFactory.edit(ctx, fx.order(ordId)), null, SaveOperation.UPD,
					true, true, false);
			return null;
		});
	}

	// O3; the slip of TaskFactory.java:1216: after the event-driven ADD every phase ended with
	// subsequence 1, and updateQuantity left the phases at the old quantity.
	@Test
	void orderEditsAreSavedAndTheTasksBelowFollow() throws Exception {
		// Two orders of 100 share P1, each taking 100 × 6 + 30 = 630 minutes. The second starts at
		// 16:30, runs to the 22:00 shift end and finishes at 11:00 the next day.
		long[] ids = cs.orders(100, 100);
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-1 11:00"), spans(cs.tasks(P1)));

		editAndSave(ids[0], ctx -> {
			ProdOrder o = (ProdOrder) fx.orderFactory.edit(ctx, fx.order(ids[0]));
			fx.orderFactory.updateQuantity(ctx, o, new BigDecimal("50"));
			fx.orderFactory.updateAnnotation(ctx, o, "Urgente");
			fx.orderFactory.updateLastDate(ctx, o, LocalDate.of(2030, 2, 1));
			fx.orderFactory.updateStatus(ctx, o, OrderStatus.CONFIRMED);
			return null;
		});

		ProdOrder o = cs.order(ids[0]);
		assertEquals("Urgente", o.getAnnotation());
		assertEquals(LocalDate.of(2030, 2, 1), o.getLastDate());
		assertEquals(OrderStatus.CONFIRMED, o.getStatus());
		// Both phases stay at subsequence 0 and take the order's new quantity of 50.
		assertEquals(List.of(0, 0), o.getPhases().stream().map(ProdOrderPhaseNG::getSubsequence).toList());
		assertEquals(List.of(50, 50), o.getPhases().stream().map(p -> p.getQuantity().intValue()).toList());
		// Bill rows are rescaled by their factors: MAT1 2 × 50 = 100 and MAT2 0.5 × 50 = 25.
		assertEquals(List.of(100, 25), o.getMaterials().stream().map(m -> m.getQuantity().intValue()).toList());
		// 30 minutes of setup and 50 × 6 minutes on P1; the second order's task follows it.
		assertEquals(List.of("0 06:00-0 11:30", "0 11:30-0 22:00"), spans(cs.tasks(P1)));
		// F1 has no setup: 50 × 3 = 150 minutes from 08:00, then the second order's 100 × 3 = 300
		// minutes from 10:30.
		assertEquals(List.of("0 08:00-0 10:30", "0 10:30-0 15:30"), spans(cs.tasks(F1)));
	}

	@Test
	void newToolMovesTheTaskToThatToolsChain() throws Exception {
		long[] ids = cs.orders(100, 100);
		editAndSave(ids[0], ctx -> {
			ProdOrderPhaseNG pf = (ProdOrderPhaseNG) fx.orderFactory.edit(ctx, cs.phase(ids[0], 10));
			// F1 is neither TAGLIO's pattern alternative P2 nor its OperationTool alternative P3,
			// so it is refused. The transaction goes on, and the switch to P2 is still accepted.
			assertThrows(VTaskException.class, () -> fx.orderFactory.updateTool(ctx, pf, fx.tool(F1)));
			fx.orderFactory.updateTool(ctx, pf, fx.tool(P2));
			return null;
		});

		// The phase and its task both move to P2. P1 keeps only the second order's task, moved up
		// to the shift start.
		ProdOrderPhaseNG pf = cs.phase(ids[0], 10);
		assertEquals(P2, pf.getTool().getCode());
		assertEquals(P2, pf.getTask().getTool().getCode());
		// P2's variant: 20 minutes of setup and 5 a piece.
		assertEquals(List.of("0 06:00-0 14:40"), spans(cs.tasks(P2)));
		assertEquals(List.of("0 06:00-0 16:30"), spans(cs.tasks(P1)));
		assertEquals(ids[1], cs.tasks(P1).get(0).getTaskSourcePhase().getOrder().getOrdId());
	}

	@Test
	void phaseEditsRebuildTheirTasks() throws Exception {
		long id = cs.orders(100)[0];
		editAndSave(id, ctx -> {
			ProdOrderPhaseNG cut = (ProdOrderPhaseNG) fx.orderFactory.edit(ctx, cs.phase(id, 10));
			fx.orderFactory.updatePCQty(ctx, cut, new BigDecimal("40"));
			fx.orderFactory.updatePCUnitTime(ctx, cut, 60, TimeType.CROSSING_TIME_MINUTE, true);
			fx.orderFactory.updateNumOfPeople(ctx, cut, 2);
			fx.orderFactory.updatePCAnnotation(ctx, cut, "Nota");
			ProdOrderPhaseNG mill = (ProdOrderPhaseNG) fx.orderFactory.edit(ctx, cs.phase(id, 20));
			fx.orderFactory.updatePCTimeType(ctx, mill, TimeType.CROSSING_TIME_MINUTE, false);
			// As a crossing time the 3 minutes count once rather than per piece: 3 × 6000 = 18000
			// instead of 100 × 3 × 6000.
			assertEquals(3 * 60 * 100, mill.getToolTotalTime());
			// A typed total is kept as entered; a phase with a task is not excluded.
			fx.orderFactory.updatePCTotalTime(ctx, mill, 60 * 60 * 100, false);
			fx.orderFactory.updatePCExcluded(ctx, mill, true);
			return null;
		});

		ProdOrderPhaseNG cut = cs.phase(id, 10), mill = cs.phase(id, 20);
		assertEquals(40, cut.getQuantity().intValue());
		assertEquals(2, cut.getMenNumber());
		assertEquals("Nota", cut.getAnnotation());
		assertFalse(mill.isExcluded());
		assertEquals(TimeType.CROSSING_TIME_MINUTE, mill.getToolTimeType());
		// 60 minutes of setup and 40 × 6 minutes; one hour typed on the mill.
		assertEquals("0 06:00-0 11:00", span(cut.getTask()));
		assertEquals("0 08:00-0 09:00", span(mill.getTask()));
	}

	@Test
	void splitPhaseGetsItsOwnTaskUntilMerged() throws Exception {
		long id = cs.orders(100)[0];
		editAndSave(id, ctx -> {
			ProdOrderPhaseNG cut = (ProdOrderPhaseNG) fx.orderFactory.edit(ctx, cs.phase(id, 10));
			// The split adds a third phase after the existing two, with no quantity yet. Both
			// halves get their quantities before the save.
			fx.orderFactory.managePCSplit(ctx, cut, true);
			ProdOrderPhaseNG split = cut.getOrder().getPhases().get(2);
			assertNull(split.getQuantity());
			fx.orderFactory.updatePCQty(ctx, cut, new BigDecimal("60"));
			fx.orderFactory.updatePCQty(ctx, split, new BigDecimal("40"));
			return null;
		});
		ProdOrder o = cs.order(id);
		// After the save, phase 10 is split into subsequences 1 and 2 ahead of phase 20. Each half
		// has its own P1 task with the full setup: 30 + 60 × 6 = 390 minutes to 12:30, then 30 +
		// 40 × 6 = 270 minutes to 17:00.
		assertEquals(List.of("10/1 60", "10/2 40", "20/0 100"), o.getPhases().stream()
				.map(p -> p.getSequence() + "/" + p.getSubsequence() + " " + p.getQuantity().intValue()).toList());
		assertEquals(List.of("0 06:00-0 12:30", "0 12:30-0 17:00"), spans(cs.tasks(P1)));

		editAndSave(id, ctx -> {
			// Index 1 of the saved order's phase list is the 10/2 half.
			ProdOrderPhaseNG split = (ProdOrderPhaseNG) fx.orderFactory.edit(ctx, cs.phase(id, 10).getOrder().getPhases().get(1));
			fx.orderFactory.managePCSplit(ctx, split, false);
			return null;
		});
		// Merging brings phase 10 back to subsequence 0 with one task. Its span, 30 + 60 × 6 = 390
		// minutes to 12:30, shows the merged phase kept the first half's 60 pieces.
		assertEquals(List.of("10/0", "20/0"),
				cs.order(id).getPhases().stream().map(p -> p.getSequence() + "/" + p.getSubsequence()).toList());
		assertEquals(List.of("0 06:00-0 12:30"), spans(cs.tasks(P1)));
	}

	@Test
	void billEditsAreSavedAndForceTheBill() throws Exception {
		long id = cs.orders(100)[0];
		editAndSave(id, ctx -> {
			ProdOrder o = (ProdOrder) fx.orderFactory.edit(ctx, fx.order(id));
			// rows is the order's live list: addMaterial appends the PROD1 row at index 2, and
			// billExplode brings PROD1's own bill into the list. The row then standing at index 3
			// is removed.
			List<ProdOrderMaterial> rows = o.getMaterials();
			fx.orderFactory.updateBOMFactor(ctx, rows.get(0), new BigDecimal("3"));
			fx.orderFactory.updateBOMQty(ctx, rows.get(1), new BigDecimal("7"));
			fx.orderFactory.updateMaterialCode(ctx, rows.get(1), fx.article(MAT3));
			fx.orderFactory.addMaterial(ctx, fx.article(PROD1), o);
			fx.orderFactory.billExplode(ctx, rows.get(2));
			fx.orderFactory.removeMaterial(ctx, rows.get(3), o);
			return null;
		});

		ProdOrder o = cs.order(id);
		// These row edits mark the bill as forced; the last test shows a forced bill is left alone
		// by refreshBills.
		assertTrue(o.isForcedBill());
		// Rows are listed by sequence: MAT1 at 3 × 100 = 300, the exploded MAT1 at 2 × 100 = 200,
		// and the former MAT2 row, now MAT3, at the typed 7.
		assertEquals(List.of("10 MAT1 300", "10 MAT1 200", "20 MAT3 7"), o.getMaterials().stream()
				.map(m -> m.getSequence() + " " + m.getMaterial().getCode().getCode() + " " + m.getQuantity().intValue()).toList());

		// MAT3 is rounded up to whole pieces: 100 x 1.1 is 110
		editAndSave(id, ctx -> {
			ProdOrder edited = (ProdOrder) fx.orderFactory.edit(ctx, fx.order(id));
			fx.orderFactory.updateBOMFactor(ctx, edited.getMaterials().get(2), new BigDecimal("1.1"));
			return null;
		});
		assertEquals(110, cs.order(id).getMaterials().get(2).getQuantity().intValue());
	}

	@Test
	void discartedEditsAreNotSaved() throws Exception {
		long id = fx.addOrderFromProposal(null);
		fx.inTransaction(ctx -> {
			ProdOrder o = (ProdOrder) fx.orderFactory.edit(ctx, fx.order(id));
			fx.orderFactory.updateAnnotation(ctx, o, "Da scartare");
			// discartOrder puts the annotation back on the instance inside the transaction, so the
			// commit that follows writes no change.
			fx.orderFactory.discartOrder(ctx, o);
			assertEquals("Proposta", o.getAnnotation());
			return null;
		});
		assertEquals("Proposta", cs.order(id).getAnnotation());
	}

	// O5
	@Test
	void orderStatusChangesOverAToolsWindow() throws Exception {
		long[] ids = cs.orders(100, 100);
		// The first order's P1 task starts at 06:00, inside the window up to 12:00, and moves to
		// CONFIRMED. The second order's starts at 16:30, after the window, and stays PLACED.
		fx.orderFactory.updateOrderStatus(at(0, 0, 0), at(0, 12, 0), fx.tool(P1), OrderStatus.CONFIRMED, OrderStatus.WIP,
				OrderStatus.PLACED);
		assertEquals(List.of(OrderStatus.CONFIRMED, OrderStatus.PLACED), statuses(ids));

		// The window now covers both tasks, but only CONFIRMED is listed as a status to change.
		// The PLACED order is left as it was.
		fx.orderFactory.updateOrderStatus(at(0, 0, 0), at(2, 0, 0), fx.tool(P1), OrderStatus.WIP, OrderStatus.CONFIRMED);
		assertEquals(List.of(OrderStatus.WIP, OrderStatus.PLACED), statuses(ids));
	}

	// O5; the slip of OrderFactory.java:1122: the status came from the first phase only.
	@Test
	void statusByPhaseComesFromAllPhases() throws Exception {
		long id = cs.orders(100)[0];
		// One phase closed and one started gives WIP; once both are closed the order is CLOSED.
		cs.status(TaskStatus.CLOSED, cs.task(id, 10));
		cs.status(TaskStatus.STARTED, cs.task(id, 20));
		computeStatusByPhase(id);
		assertEquals(OrderStatus.WIP, cs.order(id).getStatus());

		cs.status(TaskStatus.CLOSED, cs.task(id, 20));
		computeStatusByPhase(id);
		assertEquals(OrderStatus.CLOSED, cs.order(id).getStatus());

		// the hint P3 excludes the phase FRESATURA, which gets no task: it does not count
		long partial = fx.addOrder(fx.article(PROD1), new BigDecimal(100), fx.tool(P3));
		assertEquals(OrderStatus.PARTIAL_PLACED, cs.order(partial).getStatus());
		computeStatusByPhase(partial);
		assertEquals(OrderStatus.CONFIRMED, cs.order(partial).getStatus());
	}

	private void computeStatusByPhase(long id) throws Exception {
		fx.inTransaction(ctx -> {
			// Each call runs in its own committed transaction on the order as returned by edit.
			fx.orderFactory.computeStatusByPhase(ctx, (ProdOrder) fx.orderFactory.edit(ctx, fx.order(id)));
			return null;
		});
	}

	private List<OrderStatus> statuses(long... ids) {
		// Statuses in the order of the given ids, each read fresh after the last commit.
		return Arrays.stream(ids).mapToObj(id -> cs.order(id).getStatus()).toList();
	}

	// O6
	@Test
	void refreshBillsRebuildsTheUnforcedBillsOfThePoolsOrders() throws Exception {
		long[] ids = cs.orders(100, 100);
		editAndSave(ids[1], ctx -> {
			// The second order's bill is forced before the article's bill changes, and that is
			// what keeps it at the old quantities.
			fx.orderFactory.updateForcedBill(ctx, (ProdOrder) fx.orderFactory.edit(ctx, fx.order(ids[1])), true);
			return null;
		});
		// PROD1's bill is changed directly in the application database, MAT1 going from factor 2
		// to 3. evictCache drops the factory's cached copy so refreshBills reads the new factor.
		TestDB.tx(TestDB.app(), em -> em.find(Article.class, PROD1).getBillOfMaterial().getMaterials().stream()
				.filter(m -> m.getCode().getCode().equals(MAT1)).findFirst().orElseThrow().setFactor(3));
		fx.orderFactory.evictCache();
		// A pool that is never persisted and holds none of the tools, so refreshing it changes no
		// order.
		ToolPool other = new ToolPool();
		other.setCode("ALTRO");

		fx.inTransaction(ctx -> {
			fx.orderFactory.refreshBills(ctx, BASE.toLocalDate(), List.of(other));
			return null;
		});
		assertEquals(List.of(200, 50), quantities(ids[0]));
		fx.inTransaction(ctx -> {
			// P1's pool holds the orders' tools. The unforced first order's MAT1 becomes 3 × 100 =
			// 300 while MAT2 stays 0.5 × 100 = 50; the forced second order keeps 200.
			fx.orderFactory.refreshBills(ctx, BASE.toLocalDate(), List.of(fx.tool(P1).getPool()));
			return null;
		});
		assertEquals(List.of(300, 50), quantities(ids[0]));
		assertEquals(List.of(200, 50), quantities(ids[1]));
	}

	private List<Integer> quantities(long id) {
		// Material quantities of the order as committed, in list order.
		return cs.order(id).getMaterials().stream().map(m -> m.getQuantity().intValue()).toList();
	}

}
