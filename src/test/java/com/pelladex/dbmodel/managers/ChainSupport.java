/*
 * Wraps an OrderFixture to add PROD1 orders, read back the tasks, orders and phases they produce,
 * and change task status. It also prints a task's dates in a short form for assertions. Each read
 * empties the matching factory cache first, so it shows what the DB holds after the previous
 * transaction.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.OrderFixture.BASE;

import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.managers.filters.TaskFilter;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskNG;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

/**
 * Part 2's helpers over {@link OrderFixture}: orders of PROD1 laid one after the other, a tool's
 * chain read back, and dates written as "day hh:mm", the day counted from {@link OrderFixture#BASE}.
 * An order of 100 PROD1 takes 10.5 hours on P1 (two shifts a day, 06:00-22:00) and 5 hours on F1
 * (08:00-16:00).
 */
final class ChainSupport {

	final OrderFixture fx;

	ChainSupport(OrderFixture fx) {
		this.fx = fx;
	}

	/** Adds the orders of the given quantities of PROD1, each in its own transaction: their ids. */
	long[] orders(int... quantities) throws Exception {
		// The ids follow the order of the quantities; an empty call returns an empty array.
		long[] ids = new long[quantities.length];
		for (int i = 0; i < ids.length; i++)
			ids[i] = fx.addOrder(fx.article(OrderFixture.PROD1), new BigDecimal(quantities[i]), null);
		return ids;
	}

	/** The tool's tasks read back, in start order. */
	List<TaskNG> tasks(String tool) {
		// The cache is emptied first so that tasks cached from an earlier transaction are not
		// returned instead of the stored ones.
		fx.taskFactory.evictCache();
		TaskFilter f = new TaskFilter();
		f.setTool(fx.tool(tool));
		return fx.taskFactory.getElements(f).stream().map(TaskNG.class::cast).toList();
	}

	/** The order read back from the database (the shared cache emptied first). */
	ProdOrder order(long ordId) {
		fx.orderFactory.evictCache();
		return fx.order(ordId);
	}

	/** The phase of the order with the given sequence, read back. */
	ProdOrderPhaseNG phase(long ordId, int sequence) {
		ProdOrder o = order(ordId);
		// If the order has no phase with that sequence, orElseThrow throws NoSuchElementException.
		return o.getPhases().stream().filter(p -> p.getSequence() == sequence).findFirst().orElseThrow();
	}

	TaskNG task(long ordId, int sequence) {
		return phase(ordId, sequence).getTask();
	}

	/** Sets the status of the tasks (given by id) in one transaction. */
	void status(TaskStatus status, TaskNG... tasks) throws Exception {
		fx.inTransaction(ctx -> {
			for (TaskNG t : tasks)
				((TaskNG) fx.taskFactory.edit(ctx, t)).setTaskStatus(status);
			return null;
		});
	}

	/** "0 06:00-0 16:30": the task's start and due, days counted from BASE. */
	static String span(TaskNG t) {
		return day(t.getStartDate()) + "-" + day(t.getDueDate());
	}

	static List<String> spans(List<TaskNG> tasks) {
		return tasks.stream().map(ChainSupport::span).toList();
	}

	private static String day(LocalDateTime d) {
		// Days are counted between calendar dates only, so a task starting the day after BASE at
		// 06:00 prints "1 06:00". Dates before BASE give negative counts.
		return ChronoUnit.DAYS.between(BASE.toLocalDate(), d.toLocalDate()) + " " + d.toLocalTime();
	}

}
