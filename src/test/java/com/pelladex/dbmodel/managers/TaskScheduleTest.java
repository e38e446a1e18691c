/*
 * Exercises TaskFactory's rescheduling over chains of tasks on one tool. It covers relaying in a
 * time range with new shifts, and rebasing around closed and started tasks. It also covers moving
 * a task under another or to another tool, deleting a held task, and in-memory span edits with
 * their notifications. ChainSupport builds the orders and renders spans as "day hh:mm-day hh:mm",
 * with days counted from BASE. Every check after inTransaction reads the saved tasks anew.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.ChainSupport.*;
import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.managers.events.ITaskOngoingListener;
import com.pelladex.dbmodel.tables.PauseTaskNG;
import com.pelladex.dbmodel.tables.TaskConstraint;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TimeSpan;

import java.lang.reflect.Proxy;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TaskScheduleTest {

	private OrderFixture fx;
	private ChainSupport cs;
	private TaskFactory tf;

	/**
	 * A fresh fixture for every test, so the tasks and ids of one test never carry into the next.
	 */
	@BeforeEach
	void setUp() {
		fx = new OrderFixture();
		cs = new ChainSupport(fx);
		tf = fx.taskFactory;
	}

	private static List<Long> ids(List<TaskNG> tasks) {
		return tasks.stream().map(TaskNG::getTaskId).toList();
	}

	// T2
	@Test
	void rescheduleTasksRelaysTheToolsPlacedTasks() throws Exception {
		cs.orders(100, 100);
		fx.inTransaction(ctx -> {
			// Both 10h30 P1 tasks are laid again from 06:00 on day 1 in the same order: the second
			// starts where the first ends.
			tf.rescheduleTasks(ctx, fx.tool(P1), BASE, at(1, 0, 0), null, null, null, false, false);
			return null;
		});
		assertEquals(List.of("1 06:00-1 16:30", "1 16:30-2 11:00"), spans(cs.tasks(P1)));

		// One shift 08:00-16:00 for the tasks ending by Tuesday evening: the first one only.
		fx.inTransaction(ctx -> {
			// Only the first task ends by 23:00 on day 1, so it alone gets the single 8-hour
			// shift: 8h on day 0 from 08:00, plus 2h30 on day 1, ends at 10:30. The second task
			// keeps its two shifts and still takes 10h30, from 10:30 to 21:00.
			tf.rescheduleTasks(ctx, fx.tool(P1), BASE, BASE, List.of(shift(LocalTime.of(8, 0), 8)), at(1, 23, 0), null,
					false, false);
			return null;
		});
		List<TaskNG> p1 = cs.tasks(P1);
		assertEquals(List.of("0 08:00-1 10:30", "1 10:30-1 21:00"), spans(p1));
		assertEquals(1, p1.get(0).getTaskSource().getShifts().size());
		assertEquals(2, p1.get(1).getTaskSource().getShifts().size());
	}

	// T3; the slip of TaskFactory.java:410: the task above the range was read after it had been
	// unlinked, so the range was laid from the base date and the task above lost its link.
	@Test
	void rebaseTasksRelinksClosedThenStartedThenPlaced() throws Exception {
		long[] ids = cs.orders(100, 100, 100, 100);
		List<TaskNG> before = cs.tasks(P1);
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-1 11:00", "1 11:00-1 21:30", "1 21:30-2 16:00"), spans(before));
		cs.status(TaskStatus.CLOSED, before.get(2));
		cs.status(TaskStatus.STARTED, before.get(3));

		fx.inTransaction(ctx -> {
			// The closed and started tasks, formerly third and fourth, are relinked right after
			// the first task and laid from its 16:30 end. The placed task that followed the first
			// task goes last, and starts at 06:00 on day 3.
			tf.rebaseTasks(ctx, fx.tool(P1), at(0, 17, 0), at(3, 0, 0));
			return null;
		});

		List<TaskNG> after = cs.tasks(P1);
		assertEquals(ids(List.of(before.get(0), before.get(2), before.get(3), before.get(1))), ids(after));
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-1 11:00", "1 11:00-1 21:30", "3 06:00-3 16:30"), spans(after));
		assertEquals(before.get(0), after.get(1).getAboveTask());
		assertEquals(after.get(1), after.get(0).getBelowTask());
		assertEquals(ids[1], after.get(3).getTaskSourcePhase().getOrder().getOrdId());
	}

	// T4
	@Test
	void saveTaskUpdMovesTheTaskBetweenTwoTasksOrToAnotherTool() throws Exception {
		cs.orders(100, 100, 100);
		List<TaskNG> p1 = cs.tasks(P1);
		fx.inTransaction(ctx -> {
			TaskConstraint between = new TaskConstraint();
			between.setAbove(p1.get(0));
			// The constraint names only the task above, so task 2 is linked under task 0, and the
			// old task 1 is pushed below it. Every start is relaid from 06:00.
			tf.saveTask(ctx, (TaskNG) tf.edit(ctx, p1.get(2)), SaveOperation.UPD, between);
			return null;
		});
		assertEquals(ids(List.of(p1.get(0), p1.get(2), p1.get(1))), ids(cs.tasks(P1)));
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-1 11:00", "1 11:00-1 21:30"), spans(cs.tasks(P1)));

		fx.inTransaction(ctx -> {
			TaskConstraint toP2 = new TaskConstraint();
			toP2.setTool(fx.tool(P2));
			// Naming only another tool moves the task to P2, and P1's remaining tasks close up
			// from 06:00. For example, 20 minutes of setup plus 100 pieces × 5 minutes gives 520
			// minutes, so the task ends at 14:40.
			tf.saveTask(ctx, (TaskNG) tf.edit(ctx, p1.get(0)), SaveOperation.UPD, toP2);
			return null;
		});
		assertEquals(ids(List.of(p1.get(2), p1.get(1))), ids(cs.tasks(P1)));
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-1 11:00"), spans(cs.tasks(P1)));
		// P2's variant: 20 minutes of setup and 5 a piece; the phase follows the task.
		List<TaskNG> p2 = cs.tasks(P2);
		assertEquals(List.of("0 06:00-0 14:40"), spans(p2));
		assertEquals(P2, p2.get(0).getTaskSourcePhase().getTool().getCode());
	}

	// T4
	@Test
	void saveTaskAddsAndDeletingAHeldTaskHoldsTheOneBelow() throws Exception {
		cs.orders(100);
		PauseTaskNG pause = fx.pause(fx.tool(P1), 2);
		TaskNG added = fx.inTransaction(ctx -> {
			TaskNG t = new TaskNG();
			t.setTaskSource(pause);
			pause.setTask(t);
			t.setTool(pause.getTool());
			t.setTaskStatus(TaskStatus.PLACED);
			t.setStartDate(at(0, 16, 30));
			t.setDueDate(at(0, 18, 30));
			// The hold flag and the links to the pause are set after saveTask, on entities edited
			// in the same transaction, so they are saved at commit.
			tf.saveTask(ctx, t, SaveOperation.ADD, null);
			TaskNG first = (TaskNG) tf.edit(ctx, cs.tasks(P1).get(0));
			first.setHold(true);
			first.setBelowTask(t);
			t.setAboveTask(first);
			return t;
		});
		List<TaskNG> p1 = cs.tasks(P1);
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-0 18:30"), spans(p1));
		assertEquals(FERMO, p1.get(1).getTaskSourcePause().getCause().getCode());

		fx.inTransaction(ctx -> {
			// Deleting the held first task makes the 2-hour pause below it first. It moves to
			// 06:00-08:00 and takes over the hold.
			tf.saveTask(ctx, (TaskNG) tf.edit(ctx, p1.get(0)), SaveOperation.DEL, null);
			return null;
		});
		List<TaskNG> left = cs.tasks(P1);
		assertEquals(ids(List.of(added)), ids(left));
		assertEquals(List.of("0 06:00-0 08:00"), spans(left));
		assertTrue(left.get(0).isHold());
	}

	// T5
	@Test
	void spanEditsChangeTheTaskInMemoryUntilDiscarted() throws Exception {
		long id = cs.orders(100)[0];
		List<String> events = new ArrayList<>();
		// A dynamic proxy records the name of every listener method called, in order, so the test
		// can check which notifications each edit sends.
		tf.addOngoingTaskListener((ITaskOngoingListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ITaskOngoingListener.class }, (p, m, a) -> events.add(m.getName())));
		fx.inTransaction(ctx -> {
			TaskNG t = (TaskNG) tf.edit(ctx, cs.task(id, 10));
			// Without spans in memory, they are laid within the task's dates.
			t.setDynSpans(null);
			// With the spans cleared, they are built from the task's dates and the tool's shifts.
			// The first span starts at 06:00 and the second at 14:00.
			List<TimeSpan> spans = tf.getDynSpans(ctx, t);
			assertEquals(List.of(at(0, 6, 0), at(0, 14, 0)), spans.stream().map(TimeSpan::getStartDate).toList());
			// Moving the start keeps the 10h30 length, giving 10:00-20:30 on day 1. Setting the
			// due date changes only the end. rebuildTask then restores the full length from the
			// start.
			tf.updateStartDate(ctx, t, at(1, 10, 0));
			assertEquals("1 10:00-1 20:30", span(t));
			tf.updateDueDate(ctx, t, at(1, 12, 0));
			assertEquals("1 10:00-1 12:00", span(t));
			tf.rebuildTask(ctx, t);
			assertEquals("1 10:00-1 20:30", span(t));
			// The first span moved two hours later: the rest follows it, into Wednesday.
			TimeSpan first = t.getDynSpans().get(0);
			first.setStartDate(at(1, 12, 0));
			first.setDueDate(at(1, 16, 0));
			// The first span now ends at 16:00, and the remaining 6h30 follow it: 6h until 22:00,
			// then 30 minutes from 06:00 on day 2.
			tf.updateSpan(ctx, t, first);
			assertEquals("1 12:00-2 06:30", span(t));
			tf.discartTask(ctx, t);
			assertEquals("0 06:00-0 16:30", span(t));
			// New shifts, one a day from 08:00 to 16:00: rebuilt from its start; saved at commit.
			tf.updateShifts(ctx, t, List.of(shift(LocalTime.of(8, 0), 8)), null);
			return null;
		});
		TaskNG t = cs.task(id, 10);
		assertEquals("0 08:00-1 10:30", span(t));
		assertEquals(List.of(LocalTime.of(8, 0)), t.getTaskSource().getShifts().stream().map(TimeSpan::getStartTime).toList());
		// The list fixes the exact number and order of notifications across the transaction, so
		// any added, dropped or reordered event fails the test.
		assertEquals(List.of("modShifts", "modStartDate", "modDueDate", "rebuild", "modSpans", "discartTask", "rebuild"),
				events);
	}

}
