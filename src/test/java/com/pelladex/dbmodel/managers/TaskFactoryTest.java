/*
 * Exercises TaskFactory through an OrderFixture that shares one order factory and one task
 * factory. Tasks are built for an order's phases and for pauses, and a pause can be inserted by a
 * base date hint. The tasks then follow when a phase quantity changes. Listings are read through
 * TaskFilter, by tool and window, and from the calendar. Each check reads committed data through
 * fx after inTransaction returns, so what is asserted is what was saved.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.managers.filters.TaskFilter;
import com.pelladex.dbmodel.tables.ATaskInputNG;
import com.pelladex.dbmodel.tables.PauseTaskNG;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.TaskNG;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskFactoryTest {

	/**
	 * JUnit creates a new instance of the class for each test by default, so these fields hold
	 * that test's fixture and its two factories.
	 */
	private final OrderFixture fx = new OrderFixture();
	private final OrderFactory of = fx.orderFactory;
	private final TaskFactory tf = fx.taskFactory;

	/**
	 * A null tool leaves the filter without a tool, so every tool's tasks are listed. The cast is
	 * unchecked because getElements returns a list of a wider element type.
	 */
	@SuppressWarnings("unchecked")
	private List<TaskNG> tasks(String tool, LocalDateTime from, LocalDateTime to) {
		TaskFilter f = new TaskFilter();
		f.setTool(tool != null ? fx.tool(tool) : null);
		f.setFromDate(from);
		f.setToDate(to);
		return (List<TaskNG>) tf.getElements(f);
	}

	/**
	 * Renders each task as "tool start due", so that a whole ordered listing can be compared with
	 * one assertEquals.
	 */
	private static List<String> spans(List<TaskNG> tasks) {
		return tasks.stream().map(t -> t.getTool().getCode() + " " + t.getStartDate() + " " + t.getDueDate()).toList();
	}

	// T1
	@Test
	void buildTasksAndUpdateTasksForPhasesAndPauses() throws Exception {
		long id = fx.inTransaction(ctx -> {
			ProposedOrder prop = (ProposedOrder) of.edit(ctx, fx.proposal());
			ProdOrder o = of.createOrder(ctx, prop, hints(null));
			of.saveOrder(ctx, o, prop, SaveOperation.ADD, true, false, false); // no events: no tasks
			assertNull(o.getPhases().get(0).getTask());
			// The order was saved without events, so its tasks are built here on purpose. There
			// are two phases, so there are two tasks, one on P1 and one on F1.
			TaskNG[] built = tf.buildTasks(ctx, o.getPhases().toArray(new ATaskInputNG[0]));
			assertEquals(2, built.length);
			assertEquals(TaskStatus.PLACED, built[0].getTaskStatus());
			tf.buildTasks(ctx, fx.pause(fx.tool(P1), 2));
			// with a base date hint: after the task ending before it, pushing the next one down
			PauseTaskNG inserted = fx.pause(fx.tool(P1), 1);
			inserted.setBaseDateHint(at(0, 17, 0));
			tf.buildTasks(ctx, inserted);
			return o.getOrdId();
		});
		assertEquals(List.of("P1 " + at(0, 6, 0) + " " + at(0, 16, 30), "P1 " + at(0, 16, 30) + " " + at(0, 17, 30),
				"P1 " + at(0, 17, 30) + " " + at(0, 19, 30)), spans(tasks(P1, null, null)));
		assertEquals(List.of("F1 " + at(0, 8, 0) + " " + at(0, 13, 0)), spans(tasks(F1, null, null)));
		TaskNG pause = tasks(P1, null, null).get(1);
		assertTrue(tf.exists(pause));
		assertFalse(tf.exists(new TaskNG()));
		assertEquals(FERMO, ((PauseTaskNG) pause.getTaskSource()).getCause().getCode());
		// The inserted pause is linked between the phase task above it and the 2-hour pause below
		// it.
		assertEquals(fx.order(id).getPhases().get(0).getTask(), pause.getAboveTask());
		assertEquals(tasks(P1, null, null).get(2), pause.getBelowTask());
		assertEquals(BASE.toLocalDate(), fx.order(id).getDueDate());

		// 50 pieces: 5h + 30' from 06:00; the pauses below follow; the unchanged phase is left alone
		fx.inTransaction(ctx -> {
			ProdOrder o = (ProdOrder) of.edit(ctx, fx.order(id));
			ProdOrderPhaseNG cut = o.getPhases().get(0);
			of.updatePCQty(ctx, cut, new BigDecimal(50));
			// Only the changed P1 phase comes back updated: F1 keeps 08:00-13:00. The two pauses
			// keep their 1-hour and 2-hour lengths, moving up to follow the new 11:30 end.
			TaskNG[] updated = tf.updateTasks(ctx, cut, o.getPhases().get(1));
			assertEquals(1, updated.length);
			return null;
		});
		ProdOrderPhaseNG cut = fx.order(id).getPhases().get(0);
		assertEquals(0, new BigDecimal(50).compareTo(cut.getQuantity()));
		assertEquals(50 * 6 * 6000, cut.getToolTotalTime());
		assertEquals(List.of("P1 " + at(0, 6, 0) + " " + at(0, 11, 30), "P1 " + at(0, 11, 30) + " " + at(0, 12, 30),
				"P1 " + at(0, 12, 30) + " " + at(0, 14, 30)), spans(tasks(P1, null, null)));
		assertEquals(List.of("F1 " + at(0, 8, 0) + " " + at(0, 13, 0)), spans(tasks(F1, null, null)));
	}

	// T6
	@Test
	void readsTasksCalendarAndBaseDate() throws Exception {
		fx.addOrderFromProposal(null);
		fx.addOrder(fx.article(PROD1), new BigDecimal(80), null);
		assertEquals(List.of("P1 " + at(0, 6, 0) + " " + at(0, 16, 30), "F1 " + at(0, 8, 0) + " " + at(0, 13, 0),
				"F1 " + at(0, 13, 0) + " " + at(1, 9, 0), "P1 " + at(0, 16, 30) + " " + at(1, 9, 0)),
				spans(tf.getElements(null).stream().map(TaskNG.class::cast).toList()));
		assertEquals(2, tasks(P1, null, null).size());
		// The from and to bounds act on start dates. F1 08:00-13:00 runs past 12:00, yet it is
		// left out when listing from 12:00. Only P1's 06:00 task is kept when listing to 12:00.
		assertEquals(List.of("F1 " + at(0, 13, 0) + " " + at(1, 9, 0), "P1 " + at(0, 16, 30) + " " + at(1, 9, 0)),
				spans(tasks(null, at(0, 12, 0), null)));
		assertEquals(List.of("P1 " + at(0, 6, 0) + " " + at(0, 16, 30)), spans(tasks(P1, null, at(0, 12, 0))));

		// by tool and window: any overlap counts
		assertEquals(List.of(at(0, 16, 30)), tf.getTasksPerToolDate(fx.tool(P1), at(1, 0, 0), at(1, 23, 0), false)
				.stream().map(TaskNG::getStartDate).toList());
		assertEquals(List.of(at(0, 6, 0)), tf.getTasksPerToolDate(fx.tool(P1), at(0, 10, 0), at(0, 11, 0), true)
				.stream().map(TaskNG::getStartDate).toList());
		Context ctx = tf.startTransaction();
		assertEquals(List.of(at(0, 13, 0), at(1, 9, 0)), tf.getTasksPerToolDate(fx.tool(F1), at(0, 0, 0), at(2, 0, 0), false, ctx)
				.stream().map(TaskNG::getDueDate).toList());
		tf.endTransaction(ctx, true);

		assertTrue(tf.getCalendarDay(BASE.toLocalDate()).isEnabled());
		// Five days after BASE is a Saturday, which is not enabled, so BASE is a Monday. The day
		// after LAST_DAY has no calendar entry at all, so the call returns null.
		assertFalse(tf.getCalendarDay(BASE.toLocalDate().plusDays(5)).isEnabled()); // Saturday
		assertNull(tf.getCalendarDay(LAST_DAY.plusDays(1)));

		// a later base date: the next order's tasks start there
		tf.setBaseDate(at(2, 10, 0));
		assertEquals(at(2, 10, 0), tf.getBaseDate());
		fx.addOrder(fx.article(PROD1), new BigDecimal(80), null);
		assertEquals("P1 " + at(2, 10, 0) + " " + at(2, 18, 30), spans(tasks(P1, at(2, 0, 0), null)).get(0));
		assertEquals("F1 " + at(2, 10, 0) + " " + at(2, 14, 0), spans(tasks(F1, at(2, 0, 0), null)).get(0));
	}

}
