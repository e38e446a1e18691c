/*
 * Tests the order factory's creation, scheduling, deletion, filtering and listener calls against a
 * fresh OrderFixture. Orders are made and saved through the fixture's add helpers, each in its own
 * committed transaction, and read back by new finds. The assertions therefore see what reached the
 * database and the tools' task chains. Durations are in hundredths of a second (6000 a minute),
 * and times are offsets from the fixture's Monday BASE via at. assertTask and toolCodes are shared
 * with the other order tests.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.managers.events.OrderBOMEvent;
import com.pelladex.dbmodel.managers.events.OrderEvent;
import com.pelladex.dbmodel.managers.events.OrderEventAdapter;
import com.pelladex.dbmodel.managers.events.OrderOngoingEventAdapter;
import com.pelladex.dbmodel.managers.events.OrderPCEvent;
import com.pelladex.dbmodel.managers.events.TaskEvent;
import com.pelladex.dbmodel.managers.events.TaskEventAdapter;
import com.pelladex.dbmodel.managers.events.TaskEventToken;
import com.pelladex.dbmodel.managers.events.TaskOngoingEventAdapter;
import com.pelladex.dbmodel.managers.filters.ArticleFilter;
import com.pelladex.dbmodel.managers.filters.OrderFilter;
import com.pelladex.dbmodel.managers.filters.TaskFilter;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.PhaseOrderPrimaryNG;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderDeleted;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.exceptions.VTimeException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class OrderFactoryTest {

	/**
	 * JUnit creates a new instance for each test method, so every test starts from freshly reset
	 * databases.
	 */
	private final OrderFixture fx = new OrderFixture();
	private final OrderFactory of = fx.orderFactory;

	/**
	 * Fails naming the phase's sequence when the phase has no task. Otherwise it checks the task's
	 * tool code and its exact start and due times.
	 */
	static void assertTask(ProdOrderPhaseNG phase, String tool, LocalDateTime start, LocalDateTime due) {
		TaskNG t = phase.getTask();
		assertNotNull(t, "task of phase " + phase.getSequence());
		assertEquals(tool, t.getTool().getCode());
		assertEquals(start, t.getStartDate());
		assertEquals(due, t.getDueDate());
	}

	static List<String> toolCodes(List<? extends PhaseNG> phases) {
		return phases.stream().map(p -> p.getTool().getCode()).toList();
	}

	@SuppressWarnings("unchecked")
	private List<TaskNG> tasksOn(String tool) {
		// All tasks on the one tool, through the task factory's filter query.
		TaskFilter f = new TaskFilter();
		f.setTool(fx.tool(tool));
		return (List<TaskNG>) fx.taskFactory.getElements(f);
	}

	// O1
	@Test
	void createOrderCopiesBillPhasesAlternativesAndToolHint() throws Exception {
		Context ctx = of.startTransaction();
		try {
			createOrders(ctx);
		} finally {
			of.endTransaction(ctx, true); // createOrder saves nothing: its shift copies are rolled back
		}
	}

	/**
	 * Everything runs on one context that the caller rolls back. The first order o is reused by
	 * the later steps.
	 */
	private void createOrders(Context ctx) throws Exception {
		ProposedOrder prop = fx.proposal();
		ProdOrder o = of.createOrder(ctx, prop, hints(null));
		assertEquals(0, new BigDecimal(100).compareTo(o.getQuantity()));
		assertEquals("Proposta", o.getAnnotation());
		assertEquals(LocalDate.now(), o.getBuildDate());
		assertEquals(OrderStatus.PLACED, o.getStatus());
		List<ProdOrderMaterial> mats = o.getMaterials();
		assertEquals(List.of(MAT1, MAT2), mats.stream().map(m -> m.getMaterial().getCode().getCode()).toList());
		// Material quantities are factor × order quantity at scale 2: 2 × 100 = 200.00 and 0.5 ×
		// 100 = 50.00.
		assertEquals(new BigDecimal("200.00"), mats.get(0).getQuantity());
		assertEquals(new BigDecimal("50.00"), mats.get(1).getQuantity());
		assertEquals(MAT3, mats.get(1).getMaterial().getAlternatives().get(0).getCode().getCode());
		// The order's MAT2 row still lists MAT3 as its alternative, and its material carries no
		// bill link.
		assertNull(mats.get(1).getMaterial().getBill());
		// pattern phases; TAGLIO gets the pattern's P2 and OperationTool's P3; F1 of FRESATURA is its own tool
		List<ProdOrderPhaseNG> ph = o.getPhases();
		assertEquals(List.of(P1, F1), ph.stream().map(p -> p.getTool().getCode()).toList());
		assertEquals(List.of(P2, P3), toolCodes(ph.get(0).getPhase().getAlternatives()));
		assertEquals(List.of(), toolCodes(ph.get(1).getPhase().getAlternatives()));
		assertEquals(10, ph.get(0).getSequence());
		assertEquals(TAGLIO, ph.get(0).getOperation());
		assertEquals(0, new BigDecimal(100).compareTo(ph.get(0).getQuantity()));
		// Tool time counts per piece and setup once: 100 × 6 minutes is 3600000 hundredths and 30
		// minutes is 180000. P1 has two shifts, so the phase carries two shift copies.
		assertEquals(100 * 6 * 6000, ph.get(0).getToolTotalTime());
		assertEquals(30 * 6000, ph.get(0).getSetupTotalTime());
		assertEquals(100 * 3 * 6000, ph.get(1).getToolTotalTime());
		assertEquals(2, ph.get(0).getShifts().size());

		// tool hint P3 (an OperationTool alternative): FRESATURA has no variant on it and is excluded
		ProdOrder h = of.createOrder(ctx, prop, hints(fx.tool(P3)));
		assertEquals(P3, h.getPhases().get(0).getTool().getCode());
		// P3 has a single shift, hence one shift copy.
		assertEquals(1, h.getPhases().get(0).getShifts().size());
		assertTrue(h.getPhases().get(1).isExcluded());
		assertEquals(OrderStatus.PARTIAL_PLACED, h.getStatus());
		// The excluded phase is re-enabled only on a tool with a variant for it. P2 is refused and
		// F1 accepted, and the phase then gets its 100 × 3 minutes.
		assertFalse(of.enableOrderCycle(ctx, h, fx.tool(P2)));
		assertTrue(of.enableOrderCycle(ctx, h, fx.tool(F1)));
		assertFalse(h.getPhases().get(1).isExcluded());
		assertEquals(100 * 3 * 6000, h.getPhases().get(1).getToolTotalTime());

		// from the article, on the pattern's alternative P2 (its own times); the quantity comes later
		ProdOrder a = of.createOrder(ctx, fx.article(PROD1), hints(fx.tool(P2)));
		assertNull(a.getQuantity());
		assertEquals(P2, a.getPhases().get(0).getTool().getCode());
		of.updateQuantity(ctx, a, new BigDecimal(40));
		// Quantity 40 on P2's variant gives 40 × 5 minutes per piece and 20 minutes of setup, and
		// MAT1 becomes 2 × 40 = 80.00.
		assertEquals(40 * 5 * 6000, a.getPhases().get(0).getToolTotalTime());
		assertEquals(20 * 6000, a.getPhases().get(0).getSetupTotalTime());
		assertEquals(new BigDecimal("80.00"), a.getMaterials().get(0).getQuantity());

		// createOrderCycle fills only an order without phases
		assertNull(of.createOrderCycle(ctx, o, hints(null)));
		o.getPhases().clear();
		// With its phases cleared the order is returned itself, rebuilt on P1 and F1.
		assertSame(o, of.createOrderCycle(ctx, o, hints(null)));
		assertEquals(List.of(P1, F1), o.getPhases().stream().map(p -> p.getTool().getCode()).toList());

		// refreshCyclePhase adds back the OperationTool alternatives that are missing
		PhaseOrderPrimaryNG cut = o.getPhases().get(0).getPhase();
		cut.getAlternatives().removeIf(p -> p.getTool().getCode().equals(P3));
		of.refreshCyclePhase(ctx, cut);
		assertEquals(List.of(P2, P3), toolCodes(cut.getAlternatives()));
	}

	// O2
	@Test
	void saveOrderAddLaysTasksAfterTheToolsEarlierOnes() throws Exception {
		long a = fx.addOrderFromProposal(null);
		ProdOrder oa = fx.order(a);
		// P1: 100 x 6' + 30' = 10h30 on the 06-14 and 14-22 shifts; F1: 100 x 3' = 5h on 08-16
		assertTask(oa.getPhases().get(0), P1, at(0, 6, 0), at(0, 16, 30));
		assertTask(oa.getPhases().get(1), F1, at(0, 8, 0), at(0, 13, 0));
		// The due date is the day the last task ends, and both tasks end on day 0.
		assertEquals(BASE.toLocalDate(), oa.getDueDate());
		assertEquals(OrderStatus.PLACED, oa.getStatus());
		assertTrue(of.exists(oa));
		assertFalse(of.exists(new ProdOrder()));
		// Saving from the proposal flags the order for sync, marks the proposal used and deleted,
		// and adds 100 to the article's ordered stock.
		assertTrue(oa.isSyncNeed());
		assertTrue(fx.proposal().isUsed());
		assertTrue(fx.proposal().isDeleted());
		assertEquals(0, new BigDecimal(100).compareTo(fx.article(PROD1).getStock().getTotOrdered()));

		// 80 more: P1 8h30 from 16:30 into Tuesday's first shift, F1 4h from 13:00 into Tuesday
		long b = fx.addOrder(fx.article(PROD1), new BigDecimal(80), null);
		ProdOrder ob = fx.order(b);
		// On P1, 80 × 6 + 30 = 510 minutes run 5h30 up to 22:00, then 3h from Tuesday 06:00. On
		// F1, 80 × 3 = 240 minutes run 13:00-16:00, then 08:00-09:00.
		assertTask(ob.getPhases().get(0), P1, at(0, 16, 30), at(1, 9, 0));
		assertTask(ob.getPhases().get(1), F1, at(0, 13, 0), at(1, 9, 0));
		// The new P1 task is linked under the tool's previous task, the first order's.
		assertEquals(oa.getPhases().get(0).getTask(), ob.getPhases().get(0).getTask().getAboveTask());
		assertEquals(BASE.toLocalDate().plusDays(1), ob.getDueDate());

		// 660 x 3' = 33h on F1 from Tuesday 09:00: 7h + 8h + 8h + 8h to Friday, the weekend is off, 2h on Monday
		long c = fx.addOrder(fx.article(PROD3), new BigDecimal(660), null);
		assertTask(fx.order(c).getPhases().get(0), F1, at(1, 9, 0), at(7, 10, 0));
		// past the last calendar day: VTimeException, and nothing is saved
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> fx.addOrder(fx.article(PROD3), new BigDecimal(100000), null));
		assertInstanceOf(VTimeException.class, e.getCause());
		assertEquals(Set.of(a, b, c), ids(null));
	}

	// O4 (standard branch; the ERP-own-orders branch is in OrderFactoryErpOrdersTest)
	@Test
	void saveOrderDeleteRemovesTasksAndRelinksTheRest() throws Exception {
		long a = fx.addOrderFromProposal(null);
		long b = fx.addOrder(fx.article(PROD1), new BigDecimal(80), null);
		fx.inTransaction(ctx -> {
			of.saveOrder(ctx, (ProdOrder) of.edit(ctx, fx.order(a)), null, SaveOperation.DEL, true, true, false);
			return null;
		});
		assertNull(fx.order(a));
		ProdOrder ob = fx.order(b);
		// b's tasks move up to the start of the tools' shifts
		assertTask(ob.getPhases().get(0), P1, at(0, 6, 0), at(0, 14, 30));
		assertTask(ob.getPhases().get(1), F1, at(0, 8, 0), at(0, 12, 0));
		assertNull(ob.getPhases().get(0).getTask().getAboveTask());
		assertEquals(1, tasksOn(P1).size());
		assertEquals(1, tasksOn(F1).size());
		assertEquals(BASE.toLocalDate(), ob.getDueDate());
		// The deletion is recorded in deletedOrders under a's id.
		assertEquals(List.of(a), of.executeQuery(ProdOrderDeleted.class, "deletedOrders").stream()
				.map(ProdOrderDeleted::getOrderId).toList());
	}

	@SuppressWarnings("unchecked")
	private Set<Long> ids(OrderFilter f) {
		return ((List<ProdOrder>) of.getElements(f)).stream().map(ProdOrder::getOrdId).collect(Collectors.toSet());
	}

	// O7
	@Test
	void getElementsFiltersOrders() throws Exception {
		long a = fx.addOrderFromProposal(null); // PROD1, due Monday, placed
		// b carries the ERP keys OP and 123 and the P3 hint, so its FRESATURA phase is excluded.
		long b = fx.addOrderFromProposal(fx.proposal(PROD1, new BigDecimal(80), "OP", 123), fx.tool(P3)); // due Tuesday
		long c = fx.addOrder(fx.article(PROD3), new BigDecimal(40), null); // cycle phase on F1, due Monday
		assertEquals(OrderStatus.PARTIAL_PLACED, fx.order(b).getStatus());
		assertEquals(BASE.toLocalDate().plusDays(1), fx.order(b).getDueDate());

		assertEquals(Set.of(a, b, c), ids(null));
		OrderFilter f = new OrderFilter();
		// The date bounds select on the due date: from Tuesday gives only b, up to Monday gives a
		// and c.
		f.setFromDate(BASE.toLocalDate().plusDays(1));
		assertEquals(Set.of(b), ids(f));
		f = new OrderFilter();
		f.setToDate(BASE.toLocalDate());
		assertEquals(Set.of(a, c), ids(f));
		f = new OrderFilter();
		// In the status range PLACED ranks below PARTIAL_PLACED: from PARTIAL_PLACED drops a and
		// c, and up to PLACED drops b.
		f.setFromStatus(OrderStatus.PARTIAL_PLACED);
		assertEquals(Set.of(b), ids(f));
		f = new OrderFilter();
		f.setToStatus(OrderStatus.PLACED);
		assertEquals(Set.of(a, c), ids(f));
		f = new OrderFilter();
		// Code and description match on part of the text: PROD matches all three codes, and forata
		// matches only PROD3's description.
		f.setArticleCode("PROD");
		assertEquals(Set.of(a, b, c), ids(f));
		f.setArticleCode(PROD3);
		assertEquals(Set.of(c), ids(f));
		f = new OrderFilter();
		f.setArticleDescription("forata");
		assertEquals(Set.of(c), ids(f));
		f = new OrderFilter();
		f.setArticlePattern(fx.article(PROD1).getPattern());
		assertEquals(Set.of(a, b), ids(f));
		f = new OrderFilter();
		f.setNumord(new BigDecimal(123));
		assertEquals(Set.of(b), ids(f));
		f = new OrderFilter();
		f.setTipord("OP");
		assertEquals(Set.of(b), ids(f));
		// any phase on F1 (b's excluded FRESATURA keeps F1), or with searchOnlyPf only the first phase
		f = new OrderFilter();
		f.setTool(fx.tool(F1));
		assertEquals(Set.of(a, b, c), ids(f));
		// searchOnlyPf looks at each order's first phase only: c's is on F1, while a's is on P1
		// and b's on P3.
		f.setSearchOnlyPf(true);
		assertEquals(Set.of(c), ids(f));
		f.setTool(fx.tool(P3));
		assertEquals(Set.of(b), ids(f));
		// A filter of another kind is refused with a RuntimeException.
		assertThrows(RuntimeException.class, () -> of.getElements(new ArticleFilter()));
	}

	// O8
	@Test
	void listenersReceiveTheEventsOfTheJobs() throws Exception {
		List<String> orderEvents = new ArrayList<>();
		List<String> ongoing = new ArrayList<>();
		List<String> taskEvents = new ArrayList<>();
		List<String> ongoingTasks = new ArrayList<>();
		// The token's window is P1 from day 0 to the end of day 1. The events below show it does
		// not keep F1 events from this listener.
		TaskEventToken token = new TaskEventToken();
		token.setTools(fx.tool(P1));
		token.setStartDate(at(0, 0, 0));
		token.setDueDate(at(1, 23, 59));
		of.addOrderListener(new OrderEventAdapter() {
			@Override
			public void addOrder(OrderEvent oe) {
				orderEvents.add("add " + oe.getSource().getQuantity().intValue());
			}

			@Override
			public void deleteOrder(OrderEvent oe) {
				orderEvents.add("delete " + oe.getSource().getQuantity().intValue());
			}
		});
		of.addOngoingOrderListener(new OrderOngoingEventAdapter() {
			@Override
			public void orderCreation(OrderEvent oe) {
				ongoing.add("creation");
			}

			@Override
			public void orderQtyMod(OrderEvent oe) {
				ongoing.add("qty " + oe.getSource().getQuantity().intValue());
			}

			@Override
			public void orderBOMMod(OrderEvent oe) {
				ongoing.add("bom");
			}

			@Override
			public void orderPCMod(OrderEvent oe) {
				ongoing.add("pc");
			}

			@Override
			public void updateOrderBOMRow(OrderBOMEvent oe) {
				ongoing.add("bom row");
			}

			@Override
			public void updateOrderPCRow(OrderPCEvent oe) {
				ongoing.add("pc row");
			}
		});
		TaskEventAdapter taskListener = new TaskEventAdapter() {
			@Override
			public TaskEventToken getToken() {
				return token;
			}

			@Override
			public void addTask(TaskEvent te) {
				taskEvents.add("add " + te.getSource().getTool().getCode());
			}

			@Override
			public void updateTask(TaskEvent te) {
				taskEvents.add("update " + te.getSource().getTool().getCode());
			}

			@Override
			public void deleteTask(TaskEvent te) {
				taskEvents.add("delete " + te.getSource().getTool().getCode());
			}
		};
		// No tasks exist yet, so registering returns none.
		assertEquals(List.of(), fx.taskFactory.addTaskListener(taskListener));
		fx.taskFactory.addOngoingTaskListener(new TaskOngoingEventAdapter() {
			@Override
			public void rebuild(TaskEvent te) {
				ongoingTasks.add("rebuild " + te.getSource().getTool().getCode() + " " + te.getSource().getStartDate());
			}
		});

		long a = fx.addOrderFromProposal(null);
		fx.addOrder(fx.article(PROD1), new BigDecimal(80), null);
		assertEquals(List.of("add 100", "add 80"), orderEvents);
		assertEquals(List.of("creation", "creation", "bom", "pc", "qty 80"), ongoing);
		// Each task of the second order is announced right after an update on the same tool.
		assertEquals(List.of("add P1", "add F1", "update P1", "add P1", "update F1", "add F1"), taskEvents);
		assertEquals(List.of(), ongoingTasks);

		// a second listener for the same window gets the tasks already there
		fx.taskFactory.removeTaskListener(taskListener);
		// Registering again with the same token returns the tasks already in its window: the two
		// P1 tasks, from 06:00 and 16:30.
		List<TaskNG> inWindow = fx.taskFactory.addTaskListener(taskListener);
		assertEquals(List.of(at(0, 6, 0), at(0, 16, 30)), inWindow.stream().map(TaskNG::getStartDate).toList());

		taskEvents.clear();
		fx.inTransaction(ctx -> {
			ProdOrder o = (ProdOrder) of.edit(ctx, fx.order(a));
			// The phase edit and the delete share one transaction. The delete event still reports
			// 100, and the last ongoing event is the phase-row change.
			of.updatePCQty(ctx, o.getPhases().get(0), new BigDecimal(90));
			of.saveOrder(ctx, o, null, SaveOperation.DEL, true, true, false);
			return null;
		});
		assertEquals(List.of("add 100", "add 80", "delete 100"), orderEvents);
		assertEquals("pc row", ongoing.get(ongoing.size() - 1));
		assertEquals(List.of("update P1", "delete P1", "update F1", "delete F1"), taskEvents);
		// After the delete each tool's chain is rebuilt, reported at the start the remaining tasks
		// move up to: 06:00 on P1 and 08:00 on F1.
		assertEquals(List.of("rebuild P1 " + at(0, 6, 0), "rebuild F1 " + at(0, 8, 0)), ongoingTasks);
	}

}
