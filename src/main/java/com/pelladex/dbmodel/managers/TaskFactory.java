/*
 * Keeps the production tasks on each tool as a doubly linked chain (above/below task), lays every
 * task out as time spans over calendar working days and shifts, and persists changes through the
 * ATableFactory add, update and delete methods inside a caller's Context. Order events from
 * OrderFactory, received through the adapter that open registers, build, update or delete tasks
 * from order phases. Every insert or removal follows one pattern: relink the neighbours, recompute
 * the affected task's span with updateOngoingTask, persist, fire listener events, then let
 * updateDescendents recompute the chain below. The lazily set base date is the fallback start, and
 * is the earliest start when a new task is loaded.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.managers.events.ITaskListener;
import com.pelladex.dbmodel.managers.events.ITaskOngoingListener;
import com.pelladex.dbmodel.managers.events.OrderEvent;
import com.pelladex.dbmodel.managers.events.OrderEventAdapter;
import com.pelladex.dbmodel.managers.events.TaskEvent;
import com.pelladex.dbmodel.managers.events.TaskEventToken;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.managers.filters.TaskFilter;
import com.pelladex.dbmodel.tables.ATaskInputNG;
import com.pelladex.dbmodel.tables.IEditable;
import com.pelladex.dbmodel.tables.PauseTaskNG;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdCalendarToolPk;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskConstraint;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.exceptions.VDBException;
import com.pelladex.exceptions.VTimeException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.Query;
import jakarta.persistence.Transient;
import jakarta.persistence.TypedQuery;

import java.text.MessageFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * OSGi component exposed as TaskFactory; the osgi.command properties publish it as a shell command
 * object, and activation and deactivation map to open and close.
 */
@Component(service = { TaskFactory.class }, property = { "osgi.command.scope=test",
		"osgi.command.function=taskFactory" })
public class TaskFactory extends ATableFactory {

	// Returned by getDbManager, so the base class draws its entity managers from this service.
	@Reference
	IDBManager dbService;

	// open registers the order listener on this factory, and updateTaskTool asks it to move an
	// order phase to another tool.
	@Reference
	OrderFactory orderFactory;

	// Copy-on-write lists let the fire methods iterate over a snapshot, so a listener can add or
	// remove listeners while an event is being delivered.
	private final List<ITaskListener> listeners = new CopyOnWriteArrayList<>();
	private final List<ITaskOngoingListener> onListeners = new CopyOnWriteArrayList<>();

	// Created in open and unregistered in close; it stays null until open runs.
	private OrderEventAdapter orderAdapter = null;

	// Null until first read or set; getBaseDate then fills it with today's midnight.
	private LocalDateTime baseDate = null;

	public static final int MAX_SHIFTS = 4;

	// open must run before any order event arrives, because it registers the adapter that turns
	// order changes into tasks.
	@Activate
	protected void activateService() {
		this.open();
	}

	@Deactivate
	protected void deactivateService() {
		this.close();
	}

	// Any filter other than a TaskFilter is rejected before a query is built, and a null filter
	// returns every task. The manager is closed in finally, so the returned entities are detached
	// and callers must merge them before changing them.
	@Override
	public List<?> getElements(IDBFilter filter) {
		if (filter != null && !(filter instanceof TaskFilter))
			throw new RuntimeException("Filtro inserito di tipo non valido");

		TaskFilter tf = (filter != null ? (TaskFilter) filter : null);

		List<?> l;
		EntityManager entity = null;
		try {
			entity = getEntityManager();
			String sql = "Select t FROM TaskNG t";
			// buildFilters and loadFilters test the same three fields, so every named parameter
			// written into the string gets bound and no unused parameter is set.
			sql = buildFilters(sql, tf);
			sql = sql + " order by t.startDate";
			TypedQuery<TaskNG> q = entity.createQuery(sql, TaskNG.class);
			loadFilters(q, tf);

			l = q.getResultList();
		} catch (Exception e) {
			throw new RuntimeException("Errore in fase di visualizzazione delle lavorazioni", e);
		} finally {
			if (entity != null) entity.close();
		}
		return l;

	}

	// Binds only the non-null filter fields, matching the conditions that buildFilters appended.
	private void loadFilters(Query q, TaskFilter tf) {
		if (tf == null) {
			return;
		}

		if (tf.getFromDate() != null) {
			q.setParameter("fromDate", tf.getFromDate());
		}
		if (tf.getToDate() != null) {
			q.setParameter("toDate", tf.getToDate());
		}
		if (tf.getTool() != null) {
			q.setParameter("tool", tf.getTool());
		}

	}

	// The first present condition opens with where and later ones use and. Example: fromDate and
	// tool set, toDate null gives "... where  t.startDate >= :fromDate and  t.tool = :tool".
	private String buildFilters(String sql, TaskFilter tf) {
		if (tf == null) {
			return sql;
		}
		boolean first = true;

		if (tf.getFromDate() != null) {
			sql = sql + (first ? " where " : " and ") + " t.startDate >= :fromDate";
			first = false;
		}
		if (tf.getToDate() != null) {
			sql = sql + (first ? " where " : " and ") + " t.startDate <= :toDate";
			first = false;
		}
		if (tf.getTool() != null) {
			sql = sql + (first ? " where " : " and ") + " t.tool = :tool";
			first = false;
		}
		return sql;
	}

	// obj must implement IEditable. A ClassCastException, or a NullPointerException on a null obj,
	// is caught and wrapped in a VDBException like any other failure.
	@Override
	public boolean exists(Object obj) throws VDBException {
		EntityManager em = null;
		try {
			em = getEntityManager();
			return em.find(obj.getClass(), ((IEditable) obj).getPrimaryKey()) != null;
		} catch (Exception e) {
			if (e instanceof VDBException) {
				throw (VDBException) e;
			}
			throw new VDBException("Errore in fase di verifica esistenza operazione", e);
		} finally {
			if (em != null) em.close();
		}
	}

	// Concatenates the tasks of each non-null tool in the token over the token's start-to-due
	// window using the non-open query. A task found through two tools appears twice, and no tools
	// yields an empty list.
	private List<TaskNG> getTasksPerToken(TaskEventToken token) {
		List<TaskNG> all = new ArrayList<>();
		if (token.getTools() != null) {

			for (Tool t : token.getTools()) {
				if (t != null) {
					List<TaskNG> part = getTasksPerToolDate(t, token.getStartDate(), token.getDueDate(), false);
					if (part != null) {
						all.addAll(part);
					}
				}
			}

		}
		return all;
	}

	// Runs on its own entity manager, closed in finally, so the results are detached; open picks
	// the named query variant for open tasks.
	public List<TaskNG> getTasksPerToolDate(Tool tool, LocalDateTime startDate, LocalDateTime endDate, boolean open) {
		TypedQuery<TaskNG> q;
		EntityManager entity = null;
		try {
			entity = getEntityManager();
			q = open ? entity.createNamedQuery("openTasksPerToolDate", TaskNG.class)
					: entity.createNamedQuery("tasksPerToolDate", TaskNG.class);
			q.setParameter("tool", tool);
			q.setParameter("fromDate", startDate);
			q.setParameter("toDate", endDate);
			return q.getResultList();
		} catch (Exception e) {
			throw new RuntimeException("Errore in fase di reperimento delle lavorazioni", e);
		} finally {
			if (entity != null) entity.close();
		}
	}

	// Uses the context's entity manager, which this method must not close, and the DueDate
	// variants of the named queries. Failures surface as VDBException instead of RuntimeException.
	public List<TaskNG> getTasksPerToolDate(Tool tool, LocalDateTime startDate, LocalDateTime endDate, boolean open,
			Context context) throws VDBException {
		TypedQuery<TaskNG> q;
		try {
			q = open ? context.getEntityManager().createNamedQuery("openTasksPerToolDueDate", TaskNG.class)
					: context.getEntityManager().createNamedQuery("tasksPerToolDueDate", TaskNG.class);
			q.setParameter("tool", tool);
			q.setParameter("fromDate", startDate);
			q.setParameter("toDate", endDate);
			return q.getResultList();
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento delle lavorazioni", e);
		}
	}

	// Re-places the PLACED tasks of a tool from startDate on, keeping tasks in any other status
	// fixed. Each placed task and the pause tasks hanging directly below it are collected,
	// unlinked bottom-up, then re-added in list order after the task that preceded the first one.
	// The hint date is the later of newBase and the latest due date of the fixed tasks. Tasks
	// ending by dueShifts receive the given shifts; with forceShifts the rest get their tool's
	// shifts again.
	public void rescheduleTasks(Context context, Tool tool, LocalDateTime startDate,
			LocalDateTime newBase, List<TimeSpan> shifts, LocalDateTime dueShifts,
			TaskConstraint constraint, boolean force, boolean forceShifts) throws VelaException {

		// A hundred-year window stands in for no upper bound.
		LocalDateTime dueDate = startDate.plusYears(100);
		List<TaskNG> sortedTasks = new ArrayList<>();
		List<TaskNG> tasks = getTasksPerToolDate(tool, startDate, dueDate, true);

		EntityManager manager = context.getEntityManager();
		LocalDateTime lastDate = null;
		for (TaskNG task : tasks) {
			// Pause tasks are skipped here and gathered only through the below-chain of a placed
			// task, so each follows the task it hangs under.
			if (task.getTaskSource() instanceof PauseTaskNG) {
				continue;
			}
			// A task that has started, is held or is closed stays where it is, but its due date
			// raises lastDate, the floor for the hint date.
			if (task.getTaskStatus() != TaskStatus.PLACED) {
				if (lastDate == null || task.getDueDate().compareTo(lastDate) > 0) {
					lastDate = task.getDueDate();
				}
				continue;
			}
			// The query ran on a separate, closed manager, so each task is merged into the
			// context's manager before it is changed.
			task = manager.merge(task);
			sortedTasks.add(task);
			TaskNG below = task.getBelowTask();
			while (below != null && below.getTaskSource() instanceof PauseTaskNG) {
				below = manager.merge(below);
				sortedTasks.add(below);
				below = below.getBelowTask();
			}
		}
		if (true) {
			Comparator<TaskNG> comp = new Comparator<TaskNG>() {
				@Override
				public int compare(TaskNG t1, TaskNG t2) {
					return t1.getStartDate().compareTo(t2.getStartDate());
				}
			};
			// Without force the list keeps query order with each task's pauses right after it;
			// with force everything, pauses included, is ordered by start date.
			if (force) {
				Collections.sort(sortedTasks, comp);
			}
		}

		// forceEdgeTask makes addTask take only the given above. Example: newBase is Monday 08:00
		// and the latest fixed task ends Tuesday 12:00, so the hint becomes Tuesday 12:00.
		TaskConstraint tc = new TaskConstraint();
		tc.setForceEdgeTask(true);
		tc.setHintDate(newBase);
		if (lastDate != null && lastDate.compareTo(newBase) > 0) {
			tc.setHintDate(lastDate);
		}
		// The caller's constraint gets the same hint because it replaces tc for tasks receiving
		// new shifts.
		if (constraint != null) {
			constraint.setHintDate(tc.getHintDate());

		}

		// The empty check comes after the hint is copied into constraint, so the caller sees the
		// hint even when nothing moves.
		if (sortedTasks.size() == 0) {
			return;
		}

		// The first task's above neighbour is read before unlinking, since subtractTask clears the
		// task's links.
		TaskNG above = (sortedTasks.get(0).getAboveTask() != null ? manager.merge(sortedTasks.get(0).getAboveTask())
				: null);
		// Unlinking from the last task back to the first with the caller's force flag; with force
		// true, subtractTask skips the descendant cascade for each removal.
		for (int i = sortedTasks.size() - 1; i > -1; i--) {
			TaskNG t = sortedTasks.get(i);
			subtractTask(context, t, tc, force);
		}
		// addTask takes the new below neighbour from above.getBelowTask(), so clearing it here
		// leaves the first re-added task with nothing below it.
		if (above != null) {
			above.setBelowTask(null);
		}
		// Each re-added task becomes the above of the next, so the run is rebuilt in list order.
		for (TaskNG t : sortedTasks) {
			tc.setAbove(above);
			if (constraint != null) {
				constraint.setAbove(above);
			}
			// A held task stays held only if it starts after newBase and after the due date of its
			// new above (or has no above). Example: above ends 10:00 and newBase is 09:00, so a
			// task starting 11:00 keeps hold, one starting 09:30 loses it.
			if (t.isHold()) {
				t.setHold(
						((above != null && t.getStartDate().compareTo(above.getDueDate()) > 0) || above == null)
								&& t.getStartDate().compareTo(newBase) > 0);
			}
			TaskConstraint ac = tc;
			boolean updateShifts = false;
			// New shifts apply only to tasks due at or before dueShifts, and those are placed
			// under the caller's constraint when one is given.
			if (shifts != null && t.getDueDate().compareTo(dueShifts) <= 0) {
				updateShifts = true;
				if (constraint != null) {
					ac = constraint;
				}
			}
			if (updateShifts) {
				// buildShifts gives every task its own list of cloned shifts, so no two tasks
				// share TimeSpan instances.
				updateShifts(context, t, buildShifts(shifts), ac);
			} else if (forceShifts) {
				updateShifts(context, t, t.getTool().getShifts(), ac);
			}
			// addTask links the task below above, recomputes its span from the hint and persists
			// it.
			addTask(context, t, ac);
			above = t;
		}

	}

	// Returns a new list holding one clone per shift, in the same order.
	private List<TimeSpan> buildShifts(List<TimeSpan> shifts) {
		List<TimeSpan> l = new ArrayList<>();
		for (TimeSpan timeSpan : shifts) {
			l.add(timeSpan.clone());
		}
		return l;
	}

	// Rebuilds a tool's whole chain from startDate in the order closed, then started or held, then
	// placed. Every task is unlinked without cascading, then re-added bucket by bucket below the
	// above neighbour of the last task unlinked. Pause tasks between closed or in-progress tasks
	// are deleted instead of re-added, and only placed tasks get hintDate.
	public void rebaseTasks(Context context, Tool tool, LocalDateTime startDate, LocalDateTime hintDate)
			throws VelaException {

		LocalDateTime dueDate = startDate.plusYears(100);
		List<TaskNG> sortedClosedTasks = new ArrayList<>();
		List<TaskNG> sortedWipTasks = new ArrayList<>();
		List<TaskNG> sortedPlacedTasks = new ArrayList<>();

		List<TaskNG> tasks = getTasksPerToolDate(tool, startDate, dueDate, false, context);

		EntityManager manager = context.getEntityManager();
		// Pause tasks are reached only through the below-chain of a non-pause task, never on their
		// own.
		for (TaskNG task : tasks) {
			if (task.getTaskSource() instanceof PauseTaskNG) {
				continue;
			}

			task = manager.merge(task);
			switch (task.getTaskStatus()) {
			case PLACED:
				sortedPlacedTasks.add(task);
				break;
			case STARTED:
			case HOLD:
				sortedWipTasks.add(task);
				break;
			case CLOSED:
				sortedClosedTasks.add(task);
				break;
			default:
				break;

			}
			TaskNG below = task.getBelowTask();
			while (below != null && below.getTaskSource() instanceof PauseTaskNG) {
				below = manager.merge(below);
				// The switch reads the owning task's status, not the pause's, so a pause lands in
				// the same bucket as the task above it.
				switch (task.getTaskStatus()) {
				case PLACED:
					sortedPlacedTasks.add(below);
					break;
				case STARTED:
				case HOLD:
					sortedWipTasks.add(below);
					break;
				case CLOSED:
					sortedClosedTasks.add(below);
					break;
				default:
					break;
				}
				below = below.getBelowTask();
			}
		}
		TaskNG t = null;
		TaskNG above = null;
		// Buckets are unlinked last-first and placed before in-progress before closed, so t and
		// above finish on the first task of the earliest non-empty bucket.
		for (int i = sortedPlacedTasks.size() - 1; i > -1; i--) {
			t = sortedPlacedTasks.get(i);
			above = t.getAboveTask();
			subtractTask(context, t, null, true);
		}
		for (int i = sortedWipTasks.size() - 1; i > -1; i--) {
			t = sortedWipTasks.get(i);
			above = t.getAboveTask();
			subtractTask(context, t, null, true);
		}
		for (int i = sortedClosedTasks.size() - 1; i > -1; i--) {
			t = sortedClosedTasks.get(i);
			above = t.getAboveTask();
			subtractTask(context, t, null, true);
		}

		TaskConstraint tc = new TaskConstraint();
		tc.setForceEdgeTask(true);
		// t is now the last task unlinked: the first closed one if any, else the first in-progress
		// one, else the first placed one. Its above task, read before it was unlinked, is where
		// re-adding starts.
		above = (above != null ? manager.merge(above) : null);
		if (above != null) {
			above.setBelowTask(null);
		}
		// A closed pause is deleted unless it is the last closed entry with no in-progress tasks
		// after it. Example: closed [C1, P, C2] with one started task deletes P, since 1 + 1 < 3;
		// closed [C1, P] with none keeps P.
		int closedCount = sortedClosedTasks.size();
		int wipCount = sortedWipTasks.size();
		for (int i = 0; i < closedCount; i++) {
			t = sortedClosedTasks.get(i);
			// Deletion goes through saveTask, which calls deleteTask; the pause is already
			// unlinked, so subtractTask finds no neighbours to rejoin.
			if (t.getTaskSource() instanceof PauseTaskNG && (i + 1 < closedCount || wipCount > 0)) {
				saveTask(context, t, SaveOperation.DEL, null);
			} else {
				tc.setAbove(above);
				addTask(context, t, tc);
				above = t;
			}
		}
		// Among in-progress tasks, only a pause in the last position survives.
		for (int i = 0; i < wipCount; i++) {
			t = sortedWipTasks.get(i);
			if (t.getTaskSource() instanceof PauseTaskNG && i + 1 < wipCount) {
				saveTask(context, t, SaveOperation.DEL, null);
			} else {
				tc.setAbove(above);
				addTask(context, t, tc);
				above = t;
			}
		}
		// Only placed tasks take hintDate, so they may start later than the chain end, while
		// closed and in-progress tasks follow their above directly.
		for (TaskNG tB : sortedPlacedTasks) {
			tc.setAbove(above);
			tc.setHintDate(hintDate);
			addTask(context, tB, tc);
			above = tB;
		}
	}

	// Creates one PLACED task per source, inserting it below the task found for the source's tool
	// and base date hint and above that task's old below neighbour. The span is computed with load
	// set, so it never starts before the base date. Task and source are persisted, both neighbours
	// are relinked and announced, and the chain below the new task is recomputed when it had a
	// below neighbour.
	public TaskNG[] buildTasks(Context context, ATaskInputNG... sources) throws Exception {

		TaskNG[] tasks = new TaskNG[sources.length];

		int i = 0;
		for (ATaskInputNG source : sources) {
			// A null base date hint makes getAboveTask return the last task on the tool, so the
			// new task goes at the end of the chain.
			TaskNG above = getAboveTask(context, source.getTool(), source.getBaseDateHint());
			TaskNG below = (above != null ? above.getBelowTask() : null);

			TaskNG t = new TaskNG();
			t.setTaskSource(source);
			t.setTaskStatus(TaskStatus.PLACED);
			t.setDefaultColor();
			t.setTool(source.getTool());
			source.setTask(t);
			t.setAboveTask(above);
			t.setBelowTask(below);
			inheritShifts(context, t);
			// With no token, the start is the above task's due date, or the base date when there
			// is no above, raised to the base date if earlier.
			computeTaskSpan(context, t, null, true);
			add(context, t);
			update(context, source);
			if (above != null) {
				above.setBelowTask(t);
				update(context, above);
				fireTaskEvent(new TaskEvent(context, above), TaskOperation.UPDATE);
			}
			if (below != null) {
				below.setAboveTask(t);
				update(context, below);
				fireTaskEvent(new TaskEvent(context, below), TaskOperation.UPDATE);
				updateDescendents(context, t);
			}
			tasks[i++] = t;
			fireTaskEvent(new TaskEvent(context, t), TaskOperation.ADD);
		}
		return tasks;
	}

	private void inheritShifts(Context context, TaskNG t) throws VelaException {
	}

	// Handles only sources flagged as changed. A task whose tool changed was already moved and
	// recomputed inside updateTaskTool and is left out of the result. The rest are recomputed from
	// their current start date, persisted, announced, and then their chains below are recomputed.
	public TaskNG[] updateTasks(Context context, ATaskInputNG... sources) throws Exception {
		Vector<TaskNG> tasks = new Vector<>();

		for (ATaskInputNG source : sources) {
			if (source.isChanged()) {
				TaskNG t = source.getTask();
				if (!updateTaskTool(context, null, t)) {
					TaskToken tt = new TaskToken();
					tt.setHintDate(t.getStartDate());
					updateOngoingTask(context, t, tt, TaskOperation.REBUILD);
					update(context, t);
					fireTaskEvent(new TaskEvent(context, t), TaskOperation.UPDATE);
					tasks.add(t);
				}
			}
		}
		// Descendants are recomputed once for all updated tasks after the loop, not after each
		// one.
		TaskNG[] ts = tasks.toArray(new TaskNG[tasks.size()]);
		updateDescendents(context, ts);
		return ts;
	}

	// Sources with no task yet are skipped.
	private void deleteTasks(Context context, ATaskInputNG... sources) throws Exception {
		for (ATaskInputNG source : sources) {
			TaskNG t = source.getTask();
			if (t != null) {
				deleteTask(context, t);
			}
		}
	}

	// Unlinks each task, then deletes it. For a held task the below neighbour is recomputed from
	// the deleted task's start date instead of from its new above, and then held, so it keeps its
	// place.
	void deleteTask(Context context, TaskNG... tasks) throws VelaException {

		for (TaskNG task : tasks) {
			TaskConstraint tc = null;
			if (task.isHold()) {
				tc = new TaskConstraint();
				tc.setForceLockBelow(true);
				tc.setHintDate(task.getStartDate());
				tc.setSpreadHintDate(true);
			}

			subtractTask(context, task, tc);
			delete(context, task);
			fireTaskEvent(new TaskEvent(context, task), TaskOperation.DELETE);
		}
	}

	// Skips tasks whose tool changed, because updateTaskTool already relinked and persisted them
	// through addTask. Otherwise the task is persisted and the chain below recomputed unless the
	// constraint asks to ignore descendant propagation.
	private void updateTask(Context context, TaskConstraint constr, TaskNG... tasks) throws VelaException {
		for (TaskNG task : tasks) {
			if (updateTaskTool(context, constr, task)) {
				continue;
			}
			update(context, task);
			fireTaskEvent(new TaskEvent(context, task), TaskOperation.UPDATE);
			if (constr == null || !constr.isIgnoreDescendentPropagation()) {
				updateDescendents(context, task);
			}
		}
	}

	// Returns true only when the task's tool changed. The task first follows its source's tool,
	// then the constraint's tool, which moves a pause source directly and any other source (cast
	// to ProdOrderPhaseNG) through the order factory. A tool change, or a constraint naming an
	// above or below other than the current one, unlinks the task and re-adds it, so a
	// neighbour-only move still returns false.
	private boolean updateTaskTool(Context context, TaskConstraint constr, TaskNG task) throws VelaException {
		boolean changed = false;
		if (constr != null) {
			mergeConstr(context, constr);
		}

		if (!task.getTool().equals(task.getTaskSource().getTool())) {
			task.setTool(task.getTaskSource().getTool());
			changed = true;
		}
		if (constr != null && constr.getTool() != null && !constr.getTool().equals(task.getTool())) {
			if (task.getTaskSource() instanceof PauseTaskNG) {
				task.getTaskSource().setTool(constr.getTool());
			} else {
				this.orderFactory.updateTool(context, (ProdOrderPhaseNG) task.getTaskSource(), constr.getTool());

			}

			task.setTool(constr.getTool());
			changed = true;
		}
		if (changed
				|| ((constr != null && constr.getAbove() != null && !constr.getAbove().equals(task.getAboveTask()))
						|| (constr != null && constr.getBelow() != null && !constr.getBelow().equals(task.getBelowTask())))) {
			subtractTask(context, task, constr);
			addTask(context, task, constr);
		}
		return changed;
	}

	// Replaces the constraint's above, below and tool with instances managed by the context's
	// manager, so the links set later point at managed entities.
	private void mergeConstr(Context context, TaskConstraint constr) {
		EntityManager manager = context.getEntityManager();
		if (constr.getAbove() != null) {
			constr.setAbove(manager.merge(constr.getAbove()));
		}
		if (constr.getBelow() != null) {
			constr.setBelow(manager.merge(constr.getBelow()));
		}
		if (constr.getTool() != null) {
			constr.setTool(manager.merge(constr.getTool()));
		}
	}

	// Picks the neighbours, then relinks. A constraint with an above takes that above's below; one
	// with only a below takes its above; forceEdgeTask with neither leaves both null. A held task
	// is placed by its start date, or by its due date when nothing lies above. Any other task goes
	// after the last task on its tool. The span is rebuilt from the constraint's hint and forced
	// weekdays before the task and its neighbours are persisted and the chain below recomputed.
	private void addTask(Context context, TaskNG task, TaskConstraint cntrl) throws VelaException {
		TaskNG above = null;
		TaskNG below = null;
		if (cntrl != null && (cntrl.getAbove() != null || cntrl.getBelow() != null || cntrl.isForceEdgeTask())) {
			if (cntrl.getAbove() != null) {
				above = cntrl.getAbove();
				below = (above == null ? null : above.getBelowTask());
			} else if (cntrl.getBelow() != null) {
				below = cntrl.getBelow();
				above = (below == null ? null : below.getAboveTask());
			}
		} else if (task.isHold()) {
			// With no task before the held start date, the neighbour is taken from the first task
			// at or after its due date instead.
			above = getAboveTask(context, task.getTool(), task.getStartDate());
			if (above == null) {
				below = getBelowTask(context, task.getTool(), task.getDueDate());
				above = (below != null ? below.getAboveTask() : null);
			} else {
				below = above.getBelowTask();
			}
		} else {
			above = getAboveTask(context, task.getTool(), null);
			below = (above == null ? null : above.getBelowTask());
		}
		// A query can return the task itself when it is still stored on that tool; its own current
		// link is used then, so a task never becomes its own neighbour.
		if (above != null && above.equals(task)) {
			above = task.getAboveTask();
		}
		if (below != null && below.equals(task)) {
			below = task.getBelowTask();
		}
		task.setAboveTask(above);
		task.setBelowTask(below);
		TaskToken tt = new TaskToken();
		if (cntrl != null) {
			tt.setHintDate(cntrl.getHintDate());
			tt.setForceSun(cntrl.isForceSun());
			tt.setForceMon(cntrl.isForceMon());
			tt.setForceTue(cntrl.isForceTue());
			tt.setForceWed(cntrl.isForceWed());
			tt.setForceThu(cntrl.isForceThu());
			tt.setForceFri(cntrl.isForceFri());
			tt.setForceSat(cntrl.isForceSat());
		}
		// The span must be recomputed before update persists the task, so the stored start and due
		// dates match the new above.
		updateOngoingTask(context, task, tt, TaskOperation.REBUILD);
		update(context, task);
		fireTaskEvent(new TaskEvent(context, task), TaskOperation.UPDATE);

		if (above != null) {
			above.setBelowTask(task);
			update(context, above);
			fireTaskEvent(new TaskEvent(context, above), TaskOperation.UPDATE);
		}
		if (below != null) {
			below.setAboveTask(task);
			update(context, below);
			fireTaskEvent(new TaskEvent(context, below), TaskOperation.UPDATE);
		}
		updateDescendents(context, task);
	}

	// Non-forced removal: the chain below the removed task is recomputed.
	private void subtractTask(Context context, TaskNG task, TaskConstraint cntrl) throws VelaException {
		subtractTask(context, task, cntrl, false);
	}

	// Joins the above and below neighbours to each other, recomputes the below task because its
	// above changed, and clears the task's own links. The constraint can carry its hint date down
	// and lock the below task. Only with force false does the recomputation continue down the rest
	// of the chain.
	private void subtractTask(Context context, TaskNG task, TaskConstraint cntrl, boolean force)
			throws VelaException {
		TaskNG below = task.getBelowTask();

		TaskNG above = task.getAboveTask();
		if (above != null) {
			above.setBelowTask(below);
			update(context, above);
			fireTaskEvent(new TaskEvent(context, above), TaskOperation.UPDATE);
		}
		if (below != null) {
			below.setAboveTask(above);
			TaskToken tt = new TaskToken();
			// Without spreadHintDate the below task restarts from its new above's due date or from
			// the base date.
			if (cntrl != null && cntrl.isSpreadHintDate()) {
				tt.setHintDate(cntrl.getHintDate());
			}
			updateOngoingTask(context, below, tt, TaskOperation.REBUILD);
			update(context, below);
			fireTaskEvent(new TaskEvent(context, below), TaskOperation.UPDATE);
			// hold is set after the recompute, so it affects later recomputations of this task,
			// not the one just done.
			if (cntrl != null && cntrl.isForceLockBelow()) {
				below.setHold(true);
			}
			if (!force) {
				updateDescendents(context, below);
			}
		}
		task.setBelowTask(null);
		task.setAboveTask(null);
	}

	// Recomputes, persists and announces the task below each given task, then recurses from it.
	// The walk stops at a held task or the chain end, and recursion depth grows with the number of
	// unheld tasks below.
	private void updateDescendents(Context context, TaskNG... tasks) throws VelaException {
		for (TaskNG t : tasks) {
			TaskToken tt = new TaskToken();
			if (t.getBelowTask() != null && !t.getBelowTask().isHold()) {
				updateOngoingTask(context, t.getBelowTask(), tt, TaskOperation.REBUILD);
				update(context, t.getBelowTask());
				fireTaskEvent(new TaskEvent(context, t.getBelowTask()), TaskOperation.UPDATE);
				updateDescendents(context, t.getBelowTask());
			}
		}
	}

	// Lays the task out from its default start, moved to the first working day, adding
	// shift-shaped spans until the tool and setup time is used up. A token due date makes the time
	// unbounded and cuts the last span at that due date. Spans kept from before (locked, or up to
	// the token's start shift) stay at the front, and work resumes after the last of them. The
	// task's start and due become the first span's start and last span's due.
	private void computeTaskSpan(Context context, TaskNG t, TaskToken token, boolean load) throws VelaException {

		LocalDateTime newStart = getTaskDftStartDate(t, token, load);

		WorkingDay wd = findWorkingDay(newStart.toLocalDate(), token, t, true, context);
		LocalDateTime c = fixDay(wd.getDay(), newStart);

		long totalTime = (t.getTaskSource().getToolTotalTime() + t.getTaskSource().getSetupTotalTime());

		boolean forceDue = (token != null && token.getDueDate() != null);
		if (forceDue) {
			totalTime = Long.MAX_VALUE;
		}

		// autoload false returns the stored list or null, never triggering a recompute from inside
		// one.
		List<TimeSpan> spans = getDynSpans(context, t, false);

		// With no stored spans a new list is attached, seeded with the hold span when there is
		// one.
		if (spans == null) {
			spans = new ArrayList<>();
			if (t.getHoldSpan() != null) {
				spans.add(t.getHoldSpan());
			}
			t.setDynSpans(spans);

		} else {
			totalTime -= clearSpans(context, t, spans, token);
		}

		// When kept spans end later than the chosen start, placement resumes at the working day of
		// the last kept span's end.
		if (spans.size() > 0) {
			LocalDateTime c1 = spans.get(spans.size() - 1).getDueDate();

			if (c.compareTo(c1) < 0) {
				wd = findWorkingDay(c1.toLocalDate(), token, t, false, context);
				c = fixDay(wd.getDay(), c1);
			}
		}

		List<TimeSpan> shifts = getTaskShifts(t, wd);
		List<TimeSpan> actShifts = null;

		{
			// If the previous calendar day is itself a working day, its shifts are combined with
			// today's through getDayTimeSpan, so a shift running past midnight is included.
			LocalDate before = beforeDay(c.toLocalDate());
			WorkingDay wdBefore = findWorkingDay(before, token, t, false, context);
			if (before.compareTo(wdBefore.getDay()) == 0) {
				actShifts = TimeSpan.getDayTimeSpan(shifts, getTaskShifts(t, wdBefore));
			} else {
				actShifts = shifts;
			}
		}

		while (totalTime > 0) {
			boolean changeDay = false;
			for (TimeSpan shift : actShifts) {
				// A null span is skipped, while the remaining time and position carry over to the
				// next shift.
				TimeSpan tspan = (TimeSpan.buildTimeSpan(shift, c, totalTime));
				// Example with the due date at 18:00: a span of 16:00 to 20:00 is cut to 16:00 to
				// 18:00 and ends the loop; a span starting at 18:00 or later is dropped and the
				// loop stops.
				if (forceDue && tspan != null) {
					if (tspan.getStartDate().compareTo(token.getDueDate()) >= 0) {
						totalTime = -1;
						break;
					}
					if (tspan.getDueDate().compareTo(token.getDueDate()) >= 0) {
						tspan.setDueDate(token.getDueDate());
						totalTime = -1;
					}
				}
				if (tspan == null) {
					continue;
				}
				spans.add(tspan);
				totalTime -= tspan.getSpanTime();
				if (totalTime <= 0) {
					break;
				}
				c = tspan.getDueDate();
				// A span ending on a later date moves placement to the working day holding its end
				// and to that day's shifts.
				if (tspan.getStartDate().toLocalDate()
						.compareTo(tspan.getDueDate().toLocalDate()) != 0) {
					changeDay = true;
					wd = findWorkingDay(c.toLocalDate(), token, t, false, context);
					c = fixDay(wd.getDay(), newStart);
					shifts = getTaskShifts(t, wd);
				}
			}
			// After all shifts of a day without a date change, placement moves to the next working
			// day.
			if (!changeDay) {
				wd = findWorkingDay(nextDay(c.toLocalDate()), token, t, false, context);
				c = fixDay(wd.getDay(), newStart);
				shifts = getTaskShifts(t, wd);
			}
			actShifts = shifts;

		}
		if (spans.size() > 0) {
			t.setStartDate(spans.get(0).getStartDate());
			t.setDueDate(spans.get(spans.size() - 1).getDueDate());
		}

	}

	// Returns newStart when it falls on day after midnight, otherwise the start of day. Example:
	// Monday with newStart Monday 10:30 gives 10:30; Tuesday gives Tuesday 00:00.
	private LocalDateTime fixDay(LocalDate day, LocalDateTime newStart) {
		if (day.compareTo(newStart.toLocalDate()) == 0 && day.atStartOfDay().compareTo(newStart) < 0) {
			return newStart;
		}
		return day.atStartOfDay();
	}

	// The working day's shifts take precedence; a forced weekday has none, so the source's own
	// shifts are used.
	private List<TimeSpan> getTaskShifts(TaskNG t, WorkingDay wd) throws VelaException {
		List<TimeSpan> shifts = null;
		if (wd != null && wd.getDayShifts() != null) {
			shifts = wd.getDayShifts();
		} else {
			shifts = t.getTaskSource().getShifts();
		}
		return shifts;
	}

	// Returns time already covered, which the caller subtracts from the time still to place.
	private long clearSpans(Context context, TaskNG t, List<TimeSpan> spans, TaskToken token) {
		// The reloaded list is the task's stored list, which the caller also holds, so removals
		// show there too. Spans up to the start shift are kept, as are locked spans after it.
		if (token.getStartShift() != null && spans.indexOf(token.getStartShift()) != -1) {
			spans = getDynSpans(context, t);
			int i = spans.indexOf(token.getStartShift());
			i++;
			while (spans.size() > i) {
				if (spans.get(i).isLocked()) {
					i++;
					continue;
				}
				spans.remove(i);
			}
			long time = 0;
			for (TimeSpan s : spans) {
				time += s.getStartDate().until(s.getDueDate(), ChronoUnit.MILLIS) / 10;
			}

			return time;
		} else {

			// Without a usable start shift, only locked spans stay and 0 is returned, so they
			// count nothing against the remaining time.
			Iterator<TimeSpan> iterator = spans.iterator();
			while (iterator.hasNext()) {
				TimeSpan ts = iterator.next();
				if (!ts.isLocked())
					iterator.remove();
			}

			return 0;
		}

	}

	// Walks forward from day to the first day the task can work on. A tool calendar row decides
	// first: it is used if it has shifts or if the previous day's shifts spill into this one,
	// otherwise the day is skipped. Otherwise the factory calendar must have a row, or
	// VTimeException is thrown. An enabled day or a spill day uses the calendar's shifts for the
	// tool; a disabled day counts only when the token forces its weekday, with null shifts.
	private WorkingDay findWorkingDay(LocalDate day, TaskToken token, TaskNG task, boolean first, Context context)
			throws VelaException {
		boolean prvDayShifts = false;

		while (true) {
			// Only the first day checked looks at the previous day for a shift part running into
			// the next day; the nested call uses first false, so it does not recurse further.
			if (first) {
				first = false;
				LocalDate before = beforeDay(day);
				WorkingDay wdBefore = findWorkingDay(before, token, task, false, context);
				if (before.compareTo(wdBefore.getDay()) == 0) {
					List<TimeSpan> tss = getTaskShifts(task, wdBefore);
					if (tss != null && !tss.isEmpty()) {
						for (TimeSpan ts : tss) {
							if (TimeSpan.getNextDayPart(ts) != null) {
								prvDayShifts = true;
								break;
							}
						}
					}
				}
			} else {
				prvDayShifts = false;
			}
			ProdCalendarTool pct = null;
			if ((pct = getCalendarToolDay(day, task.getTool(), context)) != null) {
				if (prvDayShifts || (pct.getShifts() != null && pct.getShifts().size() > 0)) {
					return new WorkingDay(day, pct.getShifts());
				}
				day = nextDay(day);
				continue;
			}

			ProdCalendar pc = getCalendarDay(day, context);
			if (pc == null) {
				throw new VTimeException(MessageFormat.format(
						"Calendario di fabbrica non trovato per gg {0} per task {1} su macchina {2}", day.toString(),
						task.getTaskId(), task.getTool().getCode()));
			}
			if (pc.isEnabled() || prvDayShifts) {
				return new WorkingDay(day, pc.getDayShifts(task.getTool().getShifts()));
			} else if (token != null) {
				if (token.isForceSun() && day.getDayOfWeek() == DayOfWeek.SUNDAY) {
					return new WorkingDay(day, null);
				}
				if (token.isForceMon() && day.getDayOfWeek() == DayOfWeek.MONDAY) {
					return new WorkingDay(day, null);
				}
				if (token.isForceTue() && day.getDayOfWeek() == DayOfWeek.TUESDAY) {
					return new WorkingDay(day, null);
				}
				if (token.isForceWed() && day.getDayOfWeek() == DayOfWeek.WEDNESDAY) {
					return new WorkingDay(day, null);
				}
				if (token.isForceThu() && day.getDayOfWeek() == DayOfWeek.THURSDAY) {
					return new WorkingDay(day, null);
				}
				if (token.isForceFri() && day.getDayOfWeek() == DayOfWeek.FRIDAY) {
					return new WorkingDay(day, null);
				}
				if (token.isForceSat() && day.getDayOfWeek() == DayOfWeek.SATURDAY) {
					return new WorkingDay(day, null);
				}
			}
			day = nextDay(day);
		}
	}

	private LocalDate nextDay(LocalDate day) {
		return day.plusDays(1);
	}

	private LocalDate beforeDay(LocalDate day) {
		return day.minusDays(1);
	}

	// The token's start date wins, then the end of its start shift, then the later of hint date
	// and above task's due date, then the base date. Example: hint 09:00 and above due 11:00 give
	// 11:00. With load set, a result before the base date is raised to it.
	private LocalDateTime getTaskDftStartDate(TaskNG t, TaskToken token, boolean load) throws VelaException {

		LocalDateTime date = null;
		if ((token != null && token.getStartDate() != null)) {
			date = token.getStartDate();
		} else if (token != null && token.getStartShift() != null) {
			date = token.getStartShift().getDueDate();
		} else {
			if (token != null && token.getHintDate() != null) {
				date = dateGt(token.getHintDate(), date);
			}
			if (t.getAboveTask() != null) {
				date = dateGt(t.getAboveTask().getDueDate(), date);
			}
			if (date == null) {
				date = getBaseDate();
			}
		}

		if (load && date.compareTo(getBaseDate()) < 0) {
			date = getBaseDate();
		}

		return date;
	}

	// Returns the later of two dates, treating a null date2 as absent; callers pass a non-null
	// date1.
	private LocalDateTime dateGt(LocalDateTime date1, LocalDateTime date2) {
		if (date1 == null && date2 == null) {
			return null;
		} else if (date2 == null) {
			return date1;
		}
		if (date1.compareTo(date2) > 0) {
			return date1;
		}
		return date2;
	}


	// Returns the task the query finds for the tool (with a date, the aboveTaskTool named query),
	// or with no date the last task on the tool, or null when none exists. The result is merged if
	// unmanaged, and the context's manager stays open.
	private TaskNG getAboveTask(Context context, Tool tool, LocalDateTime date) throws VelaException {
		TypedQuery<TaskNG> q;
		EntityManager entity = null;
		try {
			entity = context.getEntityManager();
			q = (date == null) ? entity.createNamedQuery("lastTaskTool", TaskNG.class)
					: entity.createNamedQuery("aboveTaskTool", TaskNG.class);
			if (date != null) {
				q.setParameter("startDate", date);
			}
			q.setParameter("tool", tool);
			q.setMaxResults(1);

			TaskNG t = q.getSingleResult();
			if ((t != null && entity != null && !entity.contains(t))) {
				t = entity.merge(t);
			}
			return t;
		} catch (NoResultException e) {
			return null;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento delle lavorazioni", e);
		}
	}

	// Mirror of getAboveTask, using the belowTaskTool or firstTaskTool named queries with dueDate
	// as the parameter.
	private TaskNG getBelowTask(Context context, Tool tool, LocalDateTime date) throws VelaException {
		TypedQuery<TaskNG> q;
		EntityManager entity = null;
		try {
			entity = context.getEntityManager();
			q = (date == null) ? entity.createNamedQuery("firstTaskTool", TaskNG.class)
					: entity.createNamedQuery("belowTaskTool", TaskNG.class);
			if (date != null) {
				q.setParameter("dueDate", date);
			}
			q.setParameter("tool", tool);
			q.setMaxResults(1);

			TaskNG t = q.getSingleResult();
			if ((t != null && entity != null && !entity.contains(t))) {
				t = entity.merge(t);
			}
			return t;
		} catch (NoResultException e) {
			return null;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento delle lavorazioni", e);
		}
	}

	// find yields null for a missing day, which findWorkingDay turns into a VTimeException.
	private ProdCalendar getCalendarDay(LocalDate c, Context context) throws VelaException {
		EntityManager entity = null;
		try {
			entity = context.getEntityManager();
			return entity.find(ProdCalendar.class, c);
		} catch (NoResultException e) {
			return null;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento calendario", e);
		}
	}

	// Same lookup on its own manager, closed in finally, for callers without a Context.
	public ProdCalendar getCalendarDay(LocalDate c) throws VelaException {
		EntityManager entity = null;
		try {
			entity = getEntityManager();
			return entity.find(ProdCalendar.class, c);
		} catch (NoResultException e) {
			return null;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento calendario", e);
		} finally {
			if (entity != null) entity.close();
		}
	}

	// Tool calendar rows are keyed by date plus tool code; null means no tool-specific entry for
	// that day.
	private ProdCalendarTool getCalendarToolDay(LocalDate c, Tool t, Context context) throws VelaException {
		EntityManager entity = null;
		try {
			entity = context.getEntityManager();
			ProdCalendarToolPk key = new ProdCalendarToolPk();
			key.setDate(c);
			key.setTool(t.getCode());
			return entity.find(ProdCalendarTool.class, key);
		} catch (NoResultException e) {
			return null;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento calendario", e);
		}
	}

	// Every listed operation recomputes the task's span from the token. An ongoing event is then
	// fired for every operation, with a null context.
	public void updateOngoingTask(Context context, TaskNG task, TaskToken tt, TaskOperation operation)
			throws VelaException {
		switch (operation) {
		case REBUILD:
			// held tasks are recomputed within their current bounds; falls through
			if (task.isHold()) {
				tt.setStartDate(task.getStartDate());
				tt.setDueDate(task.getDueDate());
			}
		// Start-date, due-date, shift and span changes differ only in the token their callers
		// prepare.
		case CHANGE_START_DATE:
		case CHANGE_DUE_DATE:
			
		case SHIFT:
		case SPAN:
			
			computeTaskSpan(context, task, tt, false);
			break;
		default:
			break;

		}
		fireOngoingTaskEvent(new TaskEvent(null, task), operation);
	}

	// A null task is ignored. ADD only persists and announces the task without linking it into a
	// chain, while UPD and DEL go through the relinking paths.
	public void saveTask(Context context, TaskNG task, SaveOperation operation, TaskConstraint constr)
			throws VelaException {
		if (task == null) {
			return;
		}
		switch (operation) {
		case ADD:
			add(context, task);
			fireTaskEvent(new TaskEvent(context, task), TaskOperation.ADD);
			break;
		case UPD:
			updateTask(context, constr, task);
			break;
		case DEL:
			deleteTask(context, task);
			break;
		default:
			break;

		}
	}

	// Only ongoing-task listeners hear about a discarded task.
	public void discartTask(Context context, TaskNG task) throws VelaException {
		if (task == null) {
			return;
		}
		discart(context, task);
		fireOngoingTaskEvent(new TaskEvent(context, task), TaskOperation.DISCART);
	}

	// Builds the adapter, registers it and this factory with the order factory, then opens the
	// base class. Checked exceptions inside the handlers are rethrown unchecked.
	@Override
	protected void open() {
		orderAdapter = new OrderEventAdapter() {

			// Wiped phases are deleted before the phase list is read, so they never get tasks.
			@Override
			public void addOrder(OrderEvent oe) {
				removeWipedPhases(oe);
				ATaskInputNG[] sources = oe.getSource().getPhases().stream().filter(p -> !p.isExcluded() && !p.isWipe())
						.collect(Collectors.toList()).toArray(new ATaskInputNG[0]);
				// Subsequences are computed on the order's phases before tasks are built from
				// them.
				computeSubsequence(oe.getSource().getPhases());
				try {
					buildTasks(oe.getContext(), sources);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			// First pass numbers repeats of a sequence from 2 and leaves the first at 0. Example:
			// sequences 10, 10, 20 give 0, 2, 0; the second pass turns the first 10 into 1, ending
			// with 1, 2, 0.
			private void computeSubsequence(List<ProdOrderPhaseNG> phases) {
				Map<Integer, Integer> subsequence = new HashMap<>();
				for (ProdOrderPhaseNG pp : phases) {
					if (pp.isWipe()) {
						continue;
					}
					if (subsequence.containsKey(pp.getSequence())) {
						pp.setSubsequence(subsequence.compute(pp.getSequence(),
								(k, v) -> v != null ? ++v : 2));
						continue;
					}
					subsequence.put(pp.getSequence(), 1);
					pp.setSubsequence(0);
				}

				// Second pass: phases still at 0 get 1 when their sequence has more than one row
				// (it was split).
				for (ProdOrderPhaseNG pp : phases) {
					if (pp.getSubsequence() != 0) {
						continue;
					}
					if (subsequence.getOrDefault(pp.getSequence(), 0) > 1) {
						pp.setSubsequence(1);
						continue;
					}
					pp.setSubsequence(0);
				}
			}

			@Override
			public void updateOrder(OrderEvent oe) {
				removeWipedPhases(oe);
				ATaskInputNG[] sources = oe.getSource().getPhases().stream().filter(p -> !p.isExcluded() && !p.isWipe())
						.collect(Collectors.toList()).toArray(new ATaskInputNG[0]);
				computeSubsequence(oe.getSource().getPhases());
				try {
					// A phase without a task gets a new one, otherwise it is updated; each source
					// is handled separately.
					for (ATaskInputNG source : sources) {
						if (source.getTask() == null) {
							buildTasks(oe.getContext(), source);
						} else {
							updateTasks(oe.getContext(), source);
						}
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}

			}

			// Deletes the tasks of wiped phases and removes those phases from the event's order in
			// place.
			private void removeWipedPhases(OrderEvent oe) {
				Iterator<ProdOrderPhaseNG> i = oe.getSource().getPhases().iterator();
				while (i.hasNext()) {
					ProdOrderPhaseNG popng = i.next();
					if (!popng.isWipe()) {
						continue;
					}
					try {
						deleteTasks(oe.getContext(), popng);
						i.remove();
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}

			// Deletes tasks for every phase, including excluded and wiped ones.
			@Override
			public void deleteOrder(OrderEvent oe) {
				ATaskInputNG[] sources = oe.getSource().getPhases().toArray(new ATaskInputNG[0]);
				try {
					deleteTasks(oe.getContext(), sources);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};

		orderFactory.addOrderListener(orderAdapter);
		orderFactory.setTaskListener(this);
		super.open();
	}

	// A failure while unregistering is swallowed so the base class is always closed.
	@Override
	public void close() {
		try {
			if (orderAdapter != null) {
				this.orderFactory.removeOrderListener(orderAdapter);
			}
		} catch (Exception e) {
		}
		super.close();
	}

	// ADD, UPDATE and DELETE go to task listeners; DISCART, the two date changes, REBUILD, SHIFT
	// and SPAN go to ongoing-task listeners.
	public enum TaskOperation {
		ADD, UPDATE, DELETE, DISCART, CHANGE_START_DATE, CHANGE_DUE_DATE, REBUILD, SHIFT, SPAN
	}

	// Returns the tasks matching the listener's token, or null when it has none.
	public synchronized List<TaskNG> addTaskListener(ITaskListener listener) {
		this.listeners.add(listener);
		return listener.getToken() != null ? getTasksPerToken(listener.getToken()) : null;
	}

	public synchronized void removeTaskListener(ITaskListener listener) {
		this.listeners.remove(listener);
	}

	// Operations other than ADD, DELETE and UPDATE reach no task listener.
	protected void fireTaskEvent(TaskEvent te, TaskOperation to) {
		Iterator<ITaskListener> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			ITaskListener tl = iterator.next();
			switch (to) {
			case ADD:
				tl.addTask(te);
				continue;
			case DELETE:
				tl.deleteTask(te);
				continue;
			case UPDATE:
				tl.updateTask(te);
				continue;
			default:
				break;
			}
		}
	}

	public synchronized void addOngoingTaskListener(ITaskOngoingListener listener) {
		this.onListeners.add(listener);
	}

	public synchronized void removeOngoingTaskListener(ITaskOngoingListener listener) {
		this.onListeners.remove(listener);
	}

	// Operations outside the ongoing set reach no listener.
	protected void fireOngoingTaskEvent(TaskEvent te, TaskOperation to) {
		Iterator<ITaskOngoingListener> iterator = onListeners.iterator();
		while (iterator.hasNext()) {
			ITaskOngoingListener tl = iterator.next();
			switch (to) {
			case DISCART:
				tl.discartTask(te);
				continue;
			case CHANGE_START_DATE:
				tl.modStartDate(te);
				continue;
			case CHANGE_DUE_DATE:
				tl.modDueDate(te);
				continue;
			case REBUILD:
				tl.rebuild(te);
				continue;
			case SHIFT:
				tl.modShifts(te);
				continue;
			case SPAN:
				tl.modSpans(te);
				continue;
			default:
				break;
			}
		}
	}

	// A null argument makes the next getBaseDate read fall back to today's midnight.
	public void setBaseDate(LocalDateTime baseDate) {
		this.baseDate = baseDate;
	}

	// The null check outside the lock can let two threads both initialise; each stores the same
	// midnight.
	public LocalDateTime getBaseDate() {
		if (baseDate == null) {
			synchronized (this) {
				baseDate = initBaseDate();
			}
		}
		return baseDate;
	}

	private LocalDateTime initBaseDate() {
		return LocalDate.now().atStartOfDay();
	}

	// Base date plus three months.
	public LocalDateTime getDueDate() {
		return getBaseDate().plusMonths(3);
	}

	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}

	// A null shift list marks a weekday forced by the token, for which the source's shifts apply.
	private class WorkingDay {

		private final LocalDate day;
		private final List<TimeSpan> dayShifts;

		public WorkingDay(LocalDate day, List<TimeSpan> dayShifts) {
			super();
			this.day = day;
			this.dayShifts = dayShifts;
		}

		public LocalDate getDay() {
			return day;
		}

		public List<TimeSpan> getDayShifts() {
			return dayShifts;
		}
	}

	public List<TimeSpan> getDynSpans(Context context, TaskNG task) {
		return getDynSpans(context, task, true);
	}

	// When autoload is set and the task has no spans, they are rebuilt with a token pinned to the
	// task's current start and due, so only the layout changes. The task itself serves as the
	// lock.
	public List<TimeSpan> getDynSpans(Context context, TaskNG task, boolean autoload) {
		if (autoload && task.getDynSpans() == null) {
			synchronized (task) {
				TaskToken tt = new TaskToken();
				tt.setDueDate(task.getDueDate());
				tt.setStartDate(task.getStartDate());
				try {
					updateOngoingTask(context, task, tt, TaskOperation.SHIFT);
				} catch (VelaException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return task.getDynSpans();
	}

	@Transient
	public void updateStartDate(Context context, TaskNG task, LocalDateTime startDate) throws VelaException {
		TaskToken tt = new TaskToken();
		tt.setStartDate(startDate);
		updateOngoingTask(context, task, tt, TaskOperation.CHANGE_START_DATE);
	}

	@Transient
	public void updateDueDate(Context context, TaskNG task, LocalDateTime dueDate) throws VelaException {
		TaskToken tt = new TaskToken();
		tt.setStartDate(task.getStartDate());
		tt.setDueDate(dueDate);
		updateOngoingTask(context, task, tt, TaskOperation.CHANGE_DUE_DATE);
	}

	@Transient
	public void rebuildTask(Context context, TaskNG task) throws VelaException {
		TaskToken tt = new TaskToken();
		tt.setHintDate(task.getStartDate());
		updateOngoingTask(context, task, tt, TaskOperation.REBUILD);
	}

	// Spans up to and including span are kept and placement resumes at its end.
	public void updateSpan(Context context, TaskNG task, TimeSpan span) throws VelaException {
		TaskToken tt = new TaskToken();
		tt.setStartShift(span);
		updateOngoingTask(context, task, tt, TaskOperation.SPAN);
	}

	@Transient
	public void updateShifts(Context context, TaskNG task, List<TimeSpan> shifts, TaskConstraint tc)
			throws VelaException {
		TaskToken tt = new TaskToken();
		if (tc == null) {
			tt.setHintDate(task.getStartDate());
		} else {
			tt.setHintDate(tc.getHintDate());
			tt.setForceSun(tc.isForceSun());
			tt.setForceMon(tc.isForceMon());
			tt.setForceTue(tc.isForceTue());
			tt.setForceWed(tc.isForceWed());
			tt.setForceThu(tc.isForceThu());
			tt.setForceFri(tc.isForceFri());
			tt.setForceSat(tc.isForceSat());
		}

		List<TimeSpan> spans = task.getTaskSource().getShifts();
		Iterator<TimeSpan> iterator = spans.iterator();
		while (iterator.hasNext()) {
			context.getEntityManager().remove(iterator.next());
			iterator.remove();
		}
		for (TimeSpan timeSpan : shifts) {
			spans.add(timeSpan.clone());
		}
		updateOngoingTask(context, task, tt, TaskOperation.REBUILD);
	}
}
