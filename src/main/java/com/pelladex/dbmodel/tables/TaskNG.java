/*
 * Maps one scheduled task on a tool to a JPA entity handled by EclipseLink, with named queries
 * that select a tool's tasks by date window, by neighbor or by open status. Tasks on a tool form a
 * chain: each row stores the task above it, and belowTask is read back from the task that points
 * at this one. Public accessors for persistent attributes delegate to the _persistence_ methods,
 * which check the fetch group before each read or write and report changes to EclipseLink's
 * listener. For aboveTask, belowTask and holdSpan those methods also keep the field in step with a
 * lazily loading value holder. The task's source is either a production order phase or a pause,
 * and isLate and toString read it through getTaskSource. _persistence_post_clone, applied to a
 * copy from _persistence_shallow_clone, gives the copy its own value holders and clears its
 * EclipseLink state.
 */
package com.pelladex.dbmodel.tables;

import com.pelladex.dbmodel.enums.TaskColor;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.managers.Context;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.eclipse.persistence.annotations.ObjectTypeConverters;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * The neighbor queries all take :tool and read a tool's timeline from either end or around one
 * task. lastTaskTool sorts the tool's tasks by due date descending and firstTaskTool by start
 * ascending. aboveTaskTool keeps tasks due before :startDate, closest first. belowTaskTool keeps
 * tasks starting after :dueDate, earliest first. In every case the first row is the wanted task.
 */
@Entity
@NamedQueries({
		// Each window query takes :tool, :fromDate and :toDate and keeps a task that overlaps the
		// window: its start falls in it, its due date falls in it, or it starts before and ends
		// after it. AND binds tighter than OR in JPQL, so that last clause is one pair. With a
		// window from day 10 to day 20, a task from day 5 to day 12 passes on its due date and one
		// from day 5 to day 25 on the third clause, while one from day 1 to day 8 is dropped. The
		// open variants also exclude CLOSED; PerToolDate sorts by start, PerToolDueDate by due
		// date.
		@NamedQuery(name = "tasksPerToolDate", query = "SELECT t FROM TaskNG t where t.tool =:tool and (t.startDate between :fromDate and :toDate or t.dueDate between :fromDate and :toDate or t.startDate<:fromDate and t.dueDate>:toDate) order by t.startDate"),
		@NamedQuery(name = "lastTaskTool", query = "SELECT t FROM TaskNG t where t.tool =:tool order by t.dueDate desc"),
		@NamedQuery(name = "aboveTaskTool", query = "SELECT t FROM TaskNG t where t.tool =:tool and t.dueDate< :startDate order by t.dueDate desc"),
		@NamedQuery(name = "firstTaskTool", query = "SELECT t FROM TaskNG t where t.tool =:tool order by t.startDate"),
		@NamedQuery(name = "belowTaskTool", query = "SELECT t FROM TaskNG t where t.tool =:tool and t.startDate> :dueDate order by t.startDate"),
		@NamedQuery(name = "openTasksPerToolDate", query = "SELECT t FROM TaskNG t where t.tool =:tool and (t.startDate between :fromDate and :toDate or t.dueDate between :fromDate and :toDate or t.startDate<:fromDate and t.dueDate>:toDate) and t.taskStatus <> com.pelladex.dbmodel.enums.TaskStatus.CLOSED order by t.startDate"),
		@NamedQuery(name = "tasksPerToolDueDate", query = "SELECT t FROM TaskNG t where t.tool =:tool and (t.startDate between :fromDate and :toDate or t.dueDate between :fromDate and :toDate or t.startDate<:fromDate and t.dueDate>:toDate) order by t.dueDate"),
		@NamedQuery(name = "openTasksPerToolDueDate", query = "SELECT t FROM TaskNG t where t.tool =:tool and (t.startDate between :fromDate and :toDate or t.dueDate between :fromDate and :toDate or t.startDate<:fromDate and t.dueDate>:toDate) and t.taskStatus <> com.pelladex.dbmodel.enums.TaskStatus.CLOSED order by t.dueDate") })
@ObjectTypeConverters({
		// Both converters store an enum as a string equal to its constant name, one
		// ConversionValue per constant, and the fields choose a converter by name in @Convert. A
		// constant added to either enum needs its own entry here before it can be stored through
		// the converter.
		@ObjectTypeConverter(name = "TaskColor", objectType = TaskColor.class, dataType = java.lang.String.class, conversionValues = {
				@ConversionValue(dataValue = "INDIAN_RED", objectValue = "INDIAN_RED"),
				@ConversionValue(dataValue = "LIGHT_CORAL", objectValue = "LIGHT_CORAL"),
				@ConversionValue(dataValue = "SALMON", objectValue = "SALMON"),
				@ConversionValue(dataValue = "DARK_SALMON", objectValue = "DARK_SALMON"),
				@ConversionValue(dataValue = "LIGHT_SALMON", objectValue = "LIGHT_SALMON"),
				@ConversionValue(dataValue = "RED", objectValue = "RED"),
				@ConversionValue(dataValue = "CRIMSON", objectValue = "CRIMSON"),
				@ConversionValue(dataValue = "FIRE_BRICK", objectValue = "FIRE_BRICK"),
				@ConversionValue(dataValue = "DARKRED", objectValue = "DARKRED"),
				@ConversionValue(dataValue = "PINK", objectValue = "PINK"),
				@ConversionValue(dataValue = "LIGHT_PINK", objectValue = "LIGHT_PINK"),
				@ConversionValue(dataValue = "HOT_PINK", objectValue = "HOT_PINK"),
				@ConversionValue(dataValue = "DEEP_PINK", objectValue = "DEEP_PINK"),
				@ConversionValue(dataValue = "MEDIUM_VIOLET_RED", objectValue = "MEDIUM_VIOLET_RED"),
				@ConversionValue(dataValue = "PALE_VIOLET_RED", objectValue = "PALE_VIOLET_RED"),
				@ConversionValue(dataValue = "CORAL", objectValue = "CORAL"),
				@ConversionValue(dataValue = "TOMATO", objectValue = "TOMATO"),
				@ConversionValue(dataValue = "ORANGE_RED", objectValue = "ORANGE_RED"),
				@ConversionValue(dataValue = "DARK_ORANGE", objectValue = "DARK_ORANGE"),
				@ConversionValue(dataValue = "ORANGE", objectValue = "ORANGE"),
				@ConversionValue(dataValue = "GOLD", objectValue = "GOLD"),
				@ConversionValue(dataValue = "YELLOW", objectValue = "YELLOW"),
				@ConversionValue(dataValue = "LIGHT_YELLOW", objectValue = "LIGHT_YELLOW"),
				@ConversionValue(dataValue = "LEMON_CHIFFON", objectValue = "LEMON_CHIFFON"),
				@ConversionValue(dataValue = "LIGHT_GOLDENROD_YELLOW", objectValue = "LIGHT_GOLDENROD_YELLOW"),
				@ConversionValue(dataValue = "PAPAYA_WHIP", objectValue = "PAPAYA_WHIP"),
				@ConversionValue(dataValue = "MOCCASIN", objectValue = "MOCCASIN"),
				@ConversionValue(dataValue = "PEACHPUFF", objectValue = "PEACHPUFF"),
				@ConversionValue(dataValue = "PALE_GOLDENROD", objectValue = "PALE_GOLDENROD"),
				@ConversionValue(dataValue = "KHAKI", objectValue = "KHAKI"),
				@ConversionValue(dataValue = "DARKKHAKI", objectValue = "DARKKHAKI"),
				@ConversionValue(dataValue = "LAVENDER", objectValue = "LAVENDER"),
				@ConversionValue(dataValue = "THISTLE", objectValue = "THISTLE"),
				@ConversionValue(dataValue = "PLUM", objectValue = "PLUM"),
				@ConversionValue(dataValue = "VIOLET", objectValue = "VIOLET"),
				@ConversionValue(dataValue = "ORCHID", objectValue = "ORCHID"),
				@ConversionValue(dataValue = "FUCHSIA", objectValue = "FUCHSIA"),
				@ConversionValue(dataValue = "MAGENTA", objectValue = "MAGENTA"),
				@ConversionValue(dataValue = "MEDIUM_ORCHID", objectValue = "MEDIUM_ORCHID"),
				@ConversionValue(dataValue = "MEDIUM_PURPLE", objectValue = "MEDIUM_PURPLE"),
				@ConversionValue(dataValue = "BLUE_VIOLET", objectValue = "BLUE_VIOLET"),
				@ConversionValue(dataValue = "DARK_VIOLET", objectValue = "DARK_VIOLET"),
				@ConversionValue(dataValue = "DARK_ORCHID", objectValue = "DARK_ORCHID"),
				@ConversionValue(dataValue = "DARK_MAGENTA", objectValue = "DARK_MAGENTA"),
				@ConversionValue(dataValue = "PURPLE", objectValue = "PURPLE"),
				@ConversionValue(dataValue = "INDIGO", objectValue = "INDIGO"),
				@ConversionValue(dataValue = "DARK_SLATE_BLUE", objectValue = "DARK_SLATE_BLUE"),
				@ConversionValue(dataValue = "SLATE_BLUE", objectValue = "SLATE_BLUE"),
				@ConversionValue(dataValue = "MEDIUM_SLATE_BLUE", objectValue = "MEDIUM_SLATE_BLUE"),
				@ConversionValue(dataValue = "GREEN_YELLOW", objectValue = "GREEN_YELLOW"),
				@ConversionValue(dataValue = "CHARTREUSE", objectValue = "CHARTREUSE"),
				@ConversionValue(dataValue = "LAWN_GREEN", objectValue = "LAWN_GREEN"),
				@ConversionValue(dataValue = "LIME", objectValue = "LIME"),
				@ConversionValue(dataValue = "LIME_GREEN", objectValue = "LIME_GREEN"),
				@ConversionValue(dataValue = "PALE_GREEN", objectValue = "PALE_GREEN"),
				@ConversionValue(dataValue = "LIGHT_GREEN", objectValue = "LIGHT_GREEN"),
				@ConversionValue(dataValue = "MEDIUM_SPRING_GREEN", objectValue = "MEDIUM_SPRING_GREEN"),
				@ConversionValue(dataValue = "SPRING_GREEN", objectValue = "SPRING_GREEN"),
				@ConversionValue(dataValue = "MEDIUM_SEA_GREEN", objectValue = "MEDIUM_SEA_GREEN"),
				@ConversionValue(dataValue = "SEA_GREEN", objectValue = "SEA_GREEN"),
				@ConversionValue(dataValue = "FOREST_GREEN", objectValue = "FOREST_GREEN"),
				@ConversionValue(dataValue = "GREEN", objectValue = "GREEN"),
				@ConversionValue(dataValue = "DARK_GREEN", objectValue = "DARK_GREEN"),
				@ConversionValue(dataValue = "YELLOW_GREEN", objectValue = "YELLOW_GREEN"),
				@ConversionValue(dataValue = "OLIVE_DRAB", objectValue = "OLIVE_DRAB"),
				@ConversionValue(dataValue = "OLIVE", objectValue = "OLIVE"),
				@ConversionValue(dataValue = "DARK_OLIVE_GREEN", objectValue = "DARK_OLIVE_GREEN"),
				@ConversionValue(dataValue = "MEDIUM_AQUAMARINE", objectValue = "MEDIUM_AQUAMARINE"),
				@ConversionValue(dataValue = "DARK_SEA_GREEN", objectValue = "DARK_SEA_GREEN"),
				@ConversionValue(dataValue = "LIGHT_SEA_GREEN", objectValue = "LIGHT_SEA_GREEN"),
				@ConversionValue(dataValue = "DARK_CYAN", objectValue = "DARK_CYAN"),
				@ConversionValue(dataValue = "TEAL", objectValue = "TEAL"),
				@ConversionValue(dataValue = "AQUA", objectValue = "AQUA"),
				@ConversionValue(dataValue = "CYAN", objectValue = "CYAN"),
				@ConversionValue(dataValue = "LIGHT_CYAN", objectValue = "LIGHT_CYAN"),
				@ConversionValue(dataValue = "PALE_TURQUOISE", objectValue = "PALE_TURQUOISE"),
				@ConversionValue(dataValue = "AQUAMARINE", objectValue = "AQUAMARINE"),
				@ConversionValue(dataValue = "TURQUOISE", objectValue = "TURQUOISE"),
				@ConversionValue(dataValue = "MEDIUM_TURQUOISE", objectValue = "MEDIUM_TURQUOISE"),
				@ConversionValue(dataValue = "DARK_TURQUOISE", objectValue = "DARK_TURQUOISE"),
				@ConversionValue(dataValue = "CADET_BLUE", objectValue = "CADET_BLUE"),
				@ConversionValue(dataValue = "STEEL_BLUE", objectValue = "STEEL_BLUE"),
				@ConversionValue(dataValue = "LIGHT_STEEL_BLUE", objectValue = "LIGHT_STEEL_BLUE"),
				@ConversionValue(dataValue = "POWDER_BLUE", objectValue = "POWDER_BLUE"),
				@ConversionValue(dataValue = "LIGHT_BLUE", objectValue = "LIGHT_BLUE"),
				@ConversionValue(dataValue = "SKY_BLUE", objectValue = "SKY_BLUE"),
				@ConversionValue(dataValue = "LIGHT_SKY_BLUE", objectValue = "LIGHT_SKY_BLUE"),
				@ConversionValue(dataValue = "DEEP_SKY_BLUE", objectValue = "DEEP_SKY_BLUE"),
				@ConversionValue(dataValue = "DODGER_BLUE", objectValue = "DODGER_BLUE"),
				@ConversionValue(dataValue = "CORNFLOWER_BLUE", objectValue = "CORNFLOWER_BLUE"),
				@ConversionValue(dataValue = "ROYAL_BLUE", objectValue = "ROYAL_BLUE"),
				@ConversionValue(dataValue = "BLUE", objectValue = "BLUE"),
				@ConversionValue(dataValue = "MEDIUM_BLUE", objectValue = "MEDIUM_BLUE"),
				@ConversionValue(dataValue = "DARK_BLUE", objectValue = "DARK_BLUE"),
				@ConversionValue(dataValue = "NAVY", objectValue = "NAVY"),
				@ConversionValue(dataValue = "MIDNIGHT_BLUE", objectValue = "MIDNIGHT_BLUE"),
				@ConversionValue(dataValue = "CORNSILK", objectValue = "CORNSILK"),
				@ConversionValue(dataValue = "BLANCHED_ALMOND", objectValue = "BLANCHED_ALMOND"),
				@ConversionValue(dataValue = "BISQUE", objectValue = "BISQUE"),
				@ConversionValue(dataValue = "NAVAJO_WHITE", objectValue = "NAVAJO_WHITE"),
				@ConversionValue(dataValue = "WHEAT", objectValue = "WHEAT"),
				@ConversionValue(dataValue = "BURLY_WOOD", objectValue = "BURLY_WOOD"),
				@ConversionValue(dataValue = "TAN", objectValue = "TAN"),
				@ConversionValue(dataValue = "ROSY_BROWN", objectValue = "ROSY_BROWN"),
				@ConversionValue(dataValue = "SANDY_BROWN", objectValue = "SANDY_BROWN"),
				@ConversionValue(dataValue = "GOLDENROD", objectValue = "GOLDENROD"),
				@ConversionValue(dataValue = "DARK_GOLDENROD", objectValue = "DARK_GOLDENROD"),
				@ConversionValue(dataValue = "PERU", objectValue = "PERU"),
				@ConversionValue(dataValue = "CHOCOLATE", objectValue = "CHOCOLATE"),
				@ConversionValue(dataValue = "SADDLE_BROWN", objectValue = "SADDLE_BROWN"),
				@ConversionValue(dataValue = "SIENNA", objectValue = "SIENNA"),
				@ConversionValue(dataValue = "BROWN", objectValue = "BROWN"),
				@ConversionValue(dataValue = "MAROON", objectValue = "MAROON"),
				@ConversionValue(dataValue = "WHITE", objectValue = "WHITE"),
				@ConversionValue(dataValue = "SNOW", objectValue = "SNOW"),
				@ConversionValue(dataValue = "HONEYDEW", objectValue = "HONEYDEW"),
				@ConversionValue(dataValue = "MINT_CREAM", objectValue = "MINT_CREAM"),
				@ConversionValue(dataValue = "AZURE", objectValue = "AZURE"),
				@ConversionValue(dataValue = "ALICE_BLUE", objectValue = "ALICE_BLUE"),
				@ConversionValue(dataValue = "GHOST_WHITE", objectValue = "GHOST_WHITE"),
				@ConversionValue(dataValue = "WHITE_SMOKE", objectValue = "WHITE_SMOKE"),
				@ConversionValue(dataValue = "SEASHELL", objectValue = "SEASHELL"),
				@ConversionValue(dataValue = "BEIGE", objectValue = "BEIGE"),
				@ConversionValue(dataValue = "OLD_LACE", objectValue = "OLD_LACE"),
				@ConversionValue(dataValue = "FLORAL_WHITE", objectValue = "FLORAL_WHITE"),
				@ConversionValue(dataValue = "IVORY", objectValue = "IVORY"),
				@ConversionValue(dataValue = "ANTIQUE_WHITE", objectValue = "ANTIQUE_WHITE"),
				@ConversionValue(dataValue = "LINEN", objectValue = "LINEN"),
				@ConversionValue(dataValue = "LAVENDER_BLUSH", objectValue = "LAVENDER_BLUSH"),
				@ConversionValue(dataValue = "MISTY_ROSE", objectValue = "MISTY_ROSE"),
				@ConversionValue(dataValue = "GAINSBORO", objectValue = "GAINSBORO"),
				@ConversionValue(dataValue = "LIGHT_GRAY", objectValue = "LIGHT_GRAY"),
				@ConversionValue(dataValue = "SILVER", objectValue = "SILVER"),
				@ConversionValue(dataValue = "DARK_GRAY", objectValue = "DARK_GRAY"),
				@ConversionValue(dataValue = "GRAY", objectValue = "GRAY"),
				@ConversionValue(dataValue = "DIM_GRAY", objectValue = "DIM_GRAY"),
				@ConversionValue(dataValue = "LIGHT_SLATE_GRAY", objectValue = "LIGHT_SLATE_GRAY"),
				@ConversionValue(dataValue = "SLATE_GRAY", objectValue = "SLATE_GRAY"),
				@ConversionValue(dataValue = "DARK_SLATE_GRAY", objectValue = "DARK_SLATE_GRAY") }),
		@ObjectTypeConverter(name = "TaskStatus", objectType = TaskStatus.class, dataType = java.lang.String.class, conversionValues = {
				@ConversionValue(dataValue = "PLACED", objectValue = "PLACED"),
				@ConversionValue(dataValue = "STARTED", objectValue = "STARTED"),
				@ConversionValue(dataValue = "HOLD", objectValue = "HOLD"),
				@ConversionValue(dataValue = "CLOSED", objectValue = "CLOSED") }) })
@Table(name = "TaskNG")
public class TaskNG
		implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	// Application-level listeners, separate from EclipseLink's _persistence_listener; @Transient
	// keeps it out of the row. Within this class only setTaskId fires through it.
	@Transient
	private final PropertyChangeSupport evtSupport = new PropertyChangeSupport(this);
	// Sequence-generated key; 0 stands for not yet assigned, and equals and hashCode depend on
	// that.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long taskId = 0;
	// Precision 11 with scale 2 leaves nine digits before the point, so the largest storable value
	// is 999999999.99.
	@Column(precision = 11, scale = 2)
	private BigDecimal workedQuantity = null;
	// hold and joined are plain mapped flags, read and written through the same fetch-checked
	// accessors as every other column.
	private boolean hold = false;
	private boolean joined = false;

	// Lazy and owned by this task: cascade ALL with orphanRemoval means the TimeSpan is saved and
	// removed with the task, and one dropped by setting another span or null is deleted as an
	// orphan. It is read through _persistence_holdSpan_vh.
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	private TimeSpan holdSpan = null;
	// Spans kept only in memory and never stored; the getter and setter pass the same list
	// reference in and out.
	@Transient
	private List<TimeSpan> dynSpans = null;
	// Every named query filters on this field as :tool; a many-to-one, fetched eagerly by JPA
	// default.
	@ManyToOne
	private Tool tool = null;
	// startDate and dueDate bound the interval that the window queries test; isLate reads only the
	// due date.
	private LocalDateTime startDate = null;
	private LocalDateTime dueDate = null;
	// Inverse side of ProdOrderPhaseNG's task field, so the link column is written from the phase,
	// not from here. JoinFetch OUTER loads it in the same select through an outer join, which
	// still returns tasks that have no phase. setTaskSource keeps at most one of this and
	// taskSourcePause set.
	@OneToOne(cascade = CascadeType.ALL, mappedBy = "task")
	@JoinFetch(JoinFetchType.OUTER)
	private ProdOrderPhaseNG taskSourcePhase = null;
	// Same mapping as taskSourcePhase, for a pause source; mappedBy makes PauseTaskNG's task field
	// the owner of the link.
	@OneToOne(cascade = CascadeType.ALL, mappedBy = "task")
	@JoinFetch(JoinFetchType.OUTER)
	private PauseTaskNG taskSourcePause = null;

	// Owning side of the task chain: this row holds the reference to the task above it. Loaded
	// lazily through _persistence_aboveTask_vh; cascade PERSIST saves a new above task together
	// with this one.
	@OneToOne(cascade = CascadeType.PERSIST, fetch = FetchType.LAZY)
	private TaskNG aboveTask = null;

	// Inverse of aboveTask: the task whose aboveTask points at this one. Setting it alone writes
	// nothing; the link reaches the database only through the other task's aboveTask.
	@OneToOne(cascade = CascadeType.PERSIST, mappedBy = "aboveTask", fetch = FetchType.LAZY)
	private TaskNG belowTask = null;
	// Both enums are stored as their constant names through the class-level converters named in
	// @Convert.
	@Convert("TaskColor")
	private TaskColor taskColor = null;
	@Convert("TaskStatus")
	private TaskStatus taskStatus = null;

	// Flag required by IEditable through isWipe and setWipe; unlike evtSupport and dynSpans it is
	// a mapped column.
	private boolean wipe = false;

	static final long serialVersionUID = 5645235177275949548L;

	// Cached id object that EclipseLink sets and reads through _persistence_setId and
	// _persistence_getId; cleared on clone.
	protected transient Object _persistence_primaryKey;

	// The EclipseLink listener is told first, through _persistence_set_taskId, and evtSupport
	// fires only when the value really changes. Setting 42 over 0 sends an event with old 0 and
	// new 42; setting 42 again sends none.
	public void setTaskId(long taskId) {
		// Read through the getter so the fetch-group check runs before the old value is taken.
		long oldId = getTaskId();
		_persistence_set_taskId(taskId);
		if (taskId != oldId)
			getEvtSupport().firePropertyChange(new PropertyChangeEvent(this, "taskId", oldId, taskId));
	}

	public long getTaskId() {
		return _persistence_get_taskId();
	}

	public void setHold(boolean hold) {
		_persistence_set_hold(hold);
	}

	public boolean isHold() {
		return _persistence_get_hold();
	}

	public void setHoldSpan(TimeSpan holdSpan) {
		_persistence_set_holdSpan(holdSpan);
	}

	public TimeSpan getHoldSpan() {
		return _persistence_get_holdSpan();
	}

	public void setStartDate(LocalDateTime startDate) {
		_persistence_set_startDate(startDate);
	}

	public LocalDateTime getStartDate() {
		return _persistence_get_startDate();
	}

	public void setTool(Tool tool) {
		_persistence_set_tool(tool);
	}

	public BigDecimal getWorkedQuantity() {
		return _persistence_get_workedQuantity();
	}

	public void setWorkedQuantity(BigDecimal workedQuantity) {
		_persistence_set_workedQuantity(workedQuantity);
	}

	public Tool getTool() {
		return _persistence_get_tool();
	}

	public void setDueDate(LocalDateTime dueDate) {
		_persistence_set_dueDate(dueDate);
	}

	public LocalDateTime getDueDate() {
		return _persistence_get_dueDate();
	}

	// Keeps at most one source field set: the matching field takes the value and the other is
	// cleared, and null clears both. Any other ATaskInputNG subtype throws a RuntimeException
	// before either field changes.
	public void setTaskSource(ATaskInputNG taskSource) {
		if (taskSource == null) {
			setTaskSourcePhase(null);
			setTaskSourcePause(null);
		} else if (taskSource instanceof ProdOrderPhaseNG) {
			setTaskSourcePhase((ProdOrderPhaseNG) taskSource);
			setTaskSourcePause(null);
		} else if (taskSource instanceof PauseTaskNG) {
			setTaskSourcePause((PauseTaskNG) taskSource);
			setTaskSourcePhase(null);
		} else
			throw new RuntimeException("Tipo di task non supportato");
	}

	public TaskColor getTaskColor() {
		return _persistence_get_taskColor();
	}

	public void setTaskColor(TaskColor taskColor) {
		_persistence_set_taskColor(taskColor);
	}

	public TaskStatus getTaskStatus() {
		return _persistence_get_taskStatus();
	}

	public void setTaskStatus(TaskStatus taskStatus) {
		_persistence_set_taskStatus(taskStatus);
	}

	// The phase wins when both fields hold a value; the result is null when neither does.
	public ATaskInputNG getTaskSource() {
		return _persistence_get_taskSourcePhase() != null ? _persistence_get_taskSourcePhase()
				: _persistence_get_taskSourcePause();
	}

	// The hash depends only on the id, folding the long's two halves with XOR. An unsaved task (id
	// 0) hashes to 31 and id 42 to 73. The value changes once an id is assigned, so a task should
	// not sit in a hash-based collection across that change.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (_persistence_get_taskId() ^ (_persistence_get_taskId() >>> 32));
		return result;
	}

	// Two tasks with nonzero ids are equal exactly when their ids match. If either id is 0, only
	// the same instance is equal, through Object.equals. The getClass test means a subclass
	// instance never equals a TaskNG.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TaskNG other = (TaskNG) obj;
		if ((_persistence_get_taskId() != 0) && (other._persistence_get_taskId() != 0)) {
			if (_persistence_get_taskId() != other._persistence_get_taskId())
				return false;
		} else
			return super.equals(obj);
		return true;
	}

	@Override
	public String toString() {
		// The text comes from the task source, whether a phase or a pause.
		return getTaskSource().toString();
	}

	public PropertyChangeSupport getEvtSupport() {
		return evtSupport;
	}

	// IEditable key: the id boxed as a Long.
	@Override
	public Object getPrimaryKey() {
		return getTaskId();
	}

	@Override
	public boolean isWipe() {
		return _persistence_get_wipe();
	}

	@Override
	public void setWipe(boolean wipe) {
		_persistence_set_wipe(wipe);
	}

	// Sets the color through setTaskColor, so the change is reported to EclipseLink's listener
	// like any other setter call.
	public void updateColor(Context ctx, TaskColor color) throws VelaException {
		setTaskColor(color);

	}

	// The choice of color is left to TaskColor.getTaskColor, which receives this task.
	public void setDefaultColor() {
		setTaskColor(TaskColor.getTaskColor(this));
	}

	public List<TimeSpan> getDynSpans() {
		return dynSpans;
	}

	public void setDynSpans(List<TimeSpan> dynSpans) {
		this.dynSpans = dynSpans;
	}

	// A closed task is never late. Otherwise only a task whose source is a production order phase
	// can be late, and only when its order has a last date. Calendar dates are compared and the
	// time of day never counts: a task due one day past the order's last date is late, and one due
	// on that date is not.
	public boolean isLate() {
		if (getTaskStatus() == TaskStatus.CLOSED)
			return false;
		if (getTaskSource() instanceof ProdOrderPhaseNG) {
			LocalDate limit = ((ProdOrderPhaseNG) getTaskSource()).getOrder().getLastDate();
			if (limit != null)
				if (getDueDate().toLocalDate().compareTo(limit) > 0)
					return true;
				else
					return false;
		}
		return false;
	}

	public boolean isJoined() {
		return _persistence_get_joined();
	}

	public void setJoined(boolean joined) {
		_persistence_set_joined(joined);
	}

	// Compares id, tool, start date, due date and the two neighbors; color, status, hold state,
	// worked quantity and source are not compared. Neighbors are compared with TaskNG.equals, so
	// two saved neighbors match on id alone, and reading them can trigger their lazy load.
	public boolean deepEquals(TaskNG othTask) {
		if ((othTask == null) || !(othTask instanceof TaskNG))
			return false;
		if (getTaskId() != othTask.getTaskId())
			return false;
		if (!Objects.equals(getTool(), othTask.getTool()))
			return false;
		if (!getStartDate().equals(othTask.getStartDate()))
			return false;
		if (!getDueDate().equals(othTask.getDueDate()))
			return false;
		if (!Objects.equals(getBelowTask(), othTask.getBelowTask()))
			return false;
		if (!Objects.equals(getAboveTask(), othTask.getAboveTask()))
			return false;

		return true;
	}

	public TaskNG getAboveTask() {
		return _persistence_get_aboveTask();
	}

	public void setAboveTask(TaskNG aboveTask) {
		_persistence_set_aboveTask(aboveTask);
	}

	public TaskNG getBelowTask() {
		return _persistence_get_belowTask();
	}

	public void setBelowTask(TaskNG belowTask) {
		_persistence_set_belowTask(belowTask);
	}

	public ProdOrderPhaseNG getTaskSourcePhase() {
		return _persistence_get_taskSourcePhase();
	}

	public void setTaskSourcePhase(ProdOrderPhaseNG taskSourcePhase) {
		_persistence_set_taskSourcePhase(taskSourcePhase);
	}

	public PauseTaskNG getTaskSourcePause() {
		return _persistence_get_taskSourcePause();
	}

	public void setTaskSourcePause(PauseTaskNG taskSourcePause) {
		_persistence_set_taskSourcePause(taskSourcePause);
	}



	// JPA needs a no-argument constructor to build instances when loading rows; _persistence_new
	// uses it too.
	public TaskNG() {
		super();
	}

	// Gives the copy its own clones of the three value holders, so lazy loading through one
	// instance does not change the other. It then clears listener, fetch group, session, key and
	// cache key, so the copy carries none of the original's EclipseLink bookkeeping.
	public Object _persistence_post_clone() {
		if (_persistence_aboveTask_vh != null) {
			_persistence_aboveTask_vh = (WeavedAttributeValueHolderInterface) _persistence_aboveTask_vh.clone();
		}
		if (_persistence_holdSpan_vh != null) {
			_persistence_holdSpan_vh = (WeavedAttributeValueHolderInterface) _persistence_holdSpan_vh.clone();
		}
		if (_persistence_belowTask_vh != null) {
			_persistence_belowTask_vh = (WeavedAttributeValueHolderInterface) _persistence_belowTask_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		_persistence_cacheKey = null;
		return this;
	}

	// Field-by-field copy through Object.clone, which works because the class implements
	// Cloneable.
	@Override
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable t) {
			// rethrow passes any Throwable on unchanged, without wrapping or declaring it.
			throw rethrow(t);
		}
	}

	/**
	 * @see org.eclipse.persistence.internal.descriptors.PersistenceEntity#_persistence_getId()
	 */
	@Override
	public Object _persistence_getId() {
		// Plain storage for the cached id; it is not derived from taskId here.
		return _persistence_primaryKey;
	}

	/**
	 * @see org.eclipse.persistence.internal.descriptors.PersistenceEntity#_persistence_setId(java.lang.Object)
	 */
	@Override
	public void _persistence_setId(Object objectId) {
		_persistence_primaryKey = objectId;
	}

	/**
	 * @see org.eclipse.persistence.internal.identitymaps.CacheKey
	 */
	protected transient CacheKey _persistence_cacheKey;

	// Identity-map entry that EclipseLink attaches to this instance; stored and returned as given.
	@Override
	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	@Override
	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	/**
	 * @see org.eclipse.persistence.internal.descriptors.PersistenceObject#_persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject)
	 */
	@Override
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		// Creates a new empty task through the no-argument constructor.
		return new TaskNG();
	}

	/**
	 * @see org.eclipse.persistence.internal.descriptors.PersistenceObject#_persistence_get(java.lang.String)
	 */
	@Override
	public Object _persistence_get(String attributeName) {
		// Names are matched with ==, so a name must be the same String instance as the literal
		// here, as interned constants are. Fields are read directly, skipping the fetch-group
		// check, change notification and value holders. For aboveTask, belowTask and holdSpan this
		// returns the field as it stands, which is null until a getter or setter has copied the
		// holder's value in. Any other name, dynSpans included, returns null; booleans and the id
		// come back boxed.
		if (attributeName == "taskColor") {
			return taskColor;
		}
		if (attributeName == "aboveTask") {
			return aboveTask;
		}
		if (attributeName == "taskSourcePause") {
			return taskSourcePause;
		}
		if (attributeName == "joined") {
			return joined;
		}
		if (attributeName == "dueDate") {
			return dueDate;
		}
		if (attributeName == "holdSpan") {
			return holdSpan;
		}
		if (attributeName == "workedQuantity") {
			return workedQuantity;
		}
		if (attributeName == "taskSourcePhase") {
			return taskSourcePhase;
		}
		if (attributeName == "tool") {
			return tool;
		}
		if (attributeName == "hold") {
			return hold;
		}
		if (attributeName == "wipe") {
			return wipe;
		}
		if (attributeName == "taskId") {
			return taskId;
		}
		if (attributeName == "startDate") {
			return startDate;
		}
		if (attributeName == "taskStatus") {
			return taskStatus;
		}
		if (attributeName == "belowTask") {
			return belowTask;
		}
		return null;
	}

	/**
	 * @see org.eclipse.persistence.internal.descriptors.PersistenceObject#_persistence_set(java.lang.String, java.lang.Object)
	 */
	@Override
	public void _persistence_set(String attributeName, Object value) {
		// Same name matching as _persistence_get, with direct assignment and no change event. The
		// casts to boolean and long unbox, so null for hold, joined, wipe or taskId throws
		// NullPointerException. For the three lazy relations only the field is written, and once
		// the value holder exists the next getter replaces the field with the holder's value.
		if (attributeName == "taskColor") {
			this.taskColor = ((com.pelladex.dbmodel.enums.TaskColor) value);
			return;
		}
		if (attributeName == "aboveTask") {
			this.aboveTask = ((com.pelladex.dbmodel.tables.TaskNG) value);
			return;
		}
		if (attributeName == "taskSourcePause") {
			this.taskSourcePause = ((com.pelladex.dbmodel.tables.PauseTaskNG) value);
			return;
		}
		if (attributeName == "joined") {
			this.joined = ((boolean) value);
			return;
		}
		if (attributeName == "dueDate") {
			this.dueDate = ((java.time.LocalDateTime) value);
			return;
		}
		if (attributeName == "holdSpan") {
			this.holdSpan = ((com.pelladex.dbmodel.tables.TimeSpan) value);
			return;
		}
		if (attributeName == "workedQuantity") {
			this.workedQuantity = ((java.math.BigDecimal) value);
			return;
		}
		if (attributeName == "taskSourcePhase") {
			this.taskSourcePhase = ((com.pelladex.dbmodel.tables.ProdOrderPhaseNG) value);
			return;
		}
		if (attributeName == "tool") {
			this.tool = ((com.pelladex.dbmodel.tables.Tool) value);
			return;
		}
		if (attributeName == "hold") {
			this.hold = ((boolean) value);
			return;
		}
		if (attributeName == "wipe") {
			this.wipe = ((boolean) value);
			return;
		}
		if (attributeName == "taskId") {
			this.taskId = ((long) value);
			return;
		}
		if (attributeName == "startDate") {
			this.startDate = ((java.time.LocalDateTime) value);
			return;
		}
		if (attributeName == "taskStatus") {
			this.taskStatus = ((com.pelladex.dbmodel.enums.TaskStatus) value);
			return;
		}
		if (attributeName == "belowTask") {
			this.belowTask = ((com.pelladex.dbmodel.tables.TaskNG) value);
			return;
		}
	}

	// Pattern shared by all plain attribute accessors: the getter checks the fetch group before
	// reading. The setter checks it, reports the old and new value to the EclipseLink listener,
	// then assigns, so the listener sees the change before it happens.
	public TaskColor _persistence_get_taskColor() {
		_persistence_checkFetched("taskColor");
		return taskColor;
	}

	public void _persistence_set_taskColor(TaskColor taskColor) {
		_persistence_checkFetchedForSet("taskColor");
		_persistence_propertyChange("taskColor", this.taskColor, taskColor);
		this.taskColor = taskColor;
	}

	// Holder for the lazily loaded aboveTask; the aboveTask field only carries a copy of its
	// value.
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_aboveTask_vh;

	/**
	 * Lazily creates the value holder wrapping 'aboveTask'.
	 */
	protected void _persistence_initialize_aboveTask_vh() {
		// On first use, wraps whatever the field holds in a plain ValueHolder and flags it as
		// newly created, so get_vh knows it has not yet been reconciled with the field.
		if (_persistence_aboveTask_vh == null) {
			_persistence_aboveTask_vh = new org.eclipse.persistence.indirection.ValueHolder(aboveTask);
			_persistence_aboveTask_vh
					.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_aboveTask_vh() {
		_persistence_initialize_aboveTask_vh();
		// For a holder that follows the property or has just been created, the getter and setter
		// run to bring holder and field to the same value before the holder is handed out.
		if (_persistence_aboveTask_vh.isCoordinatedWithProperty() || _persistence_aboveTask_vh.isNewlyWeavedValueHolder()) {
			TaskNG aboveTask = _persistence_get_aboveTask();
			if (aboveTask != _persistence_aboveTask_vh.getValue()) {
				_persistence_set_aboveTask(aboveTask);
			}
		}
		return _persistence_aboveTask_vh;
	}

	/**
	 * Set the vh attribute to the given value holder.
	 */
	public void _persistence_set_aboveTask_vh(WeavedAttributeValueHolderInterface valueHolder) {
		// Installs the holder that EclipseLink supplies. If it is already instantiated, its value
		// is copied into the field through the setter, which reports the change. If not, the field
		// is cleared so the next getter reads through the holder.
		_persistence_aboveTask_vh = valueHolder;
		if (_persistence_aboveTask_vh.isInstantiated()) {
			TaskNG valueFromObject = _persistence_get_aboveTask();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				_persistence_set_aboveTask((com.pelladex.dbmodel.tables.TaskNG)valueFromValueHolder);
			}
		} else {
			aboveTask = null;
		}
	}

	// The holder is the source of truth: each call copies its value into the field, and calling
	// getValue on a holder that is not yet instantiated loads the related task.
	public TaskNG _persistence_get_aboveTask() {
		_persistence_checkFetched("aboveTask");
		_persistence_initialize_aboveTask_vh();
		aboveTask = (TaskNG) _persistence_aboveTask_vh.getValue();
		return aboveTask;
	}

	public void _persistence_set_aboveTask(TaskNG aboveTask) {
		_persistence_checkFetchedForSet("aboveTask");
		_persistence_initialize_aboveTask_vh();
		// The holder's current value is copied into the field first, so the listener gets the real
		// old value; without this step a relation not yet loaded would be reported as changing
		// from null.
		this.aboveTask = (TaskNG) _persistence_aboveTask_vh.getValue();
		_persistence_propertyChange("aboveTask", this.aboveTask, aboveTask);
		this.aboveTask = aboveTask;
		// Field and holder end up with the same value.
		_persistence_aboveTask_vh.setValue(aboveTask);
	}

	public PauseTaskNG _persistence_get_taskSourcePause() {
		_persistence_checkFetched("taskSourcePause");
		return taskSourcePause;
	}

	// Plain attribute: no value holder, since this relation is join-fetched with the row.
	public void _persistence_set_taskSourcePause(PauseTaskNG taskSourcePause) {
		_persistence_checkFetchedForSet("taskSourcePause");
		_persistence_propertyChange("taskSourcePause", this.taskSourcePause, taskSourcePause);
		this.taskSourcePause = taskSourcePause;
	}

	public boolean _persistence_get_joined() {
		_persistence_checkFetched("joined");
		return joined;
	}

	public void _persistence_set_joined(boolean joined) {
		_persistence_checkFetchedForSet("joined");
		// Boolean.valueOf returns shared instances, so setting the same boolean again gives equal
		// references and no event.
		_persistence_propertyChange("joined", Boolean.valueOf(this.joined), Boolean.valueOf(joined));
		this.joined = joined;
	}

	public LocalDateTime _persistence_get_dueDate() {
		_persistence_checkFetched("dueDate");
		return dueDate;
	}

	public void _persistence_set_dueDate(LocalDateTime dueDate) {
		_persistence_checkFetchedForSet("dueDate");
		_persistence_propertyChange("dueDate", this.dueDate, dueDate);
		this.dueDate = dueDate;
	}

	// Value holder for holdSpan, handled exactly like _persistence_aboveTask_vh: the field is a
	// copy, the getter copies from the holder, and the setter reads the old value from the holder
	// before reporting.
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_holdSpan_vh;

	/**
	 * Lazily creates the value holder wrapping 'holdSpan'.
	 */
	protected void _persistence_initialize_holdSpan_vh() {
		if (_persistence_holdSpan_vh == null) {
			_persistence_holdSpan_vh = new org.eclipse.persistence.indirection.ValueHolder(holdSpan);
			_persistence_holdSpan_vh
					.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_holdSpan_vh() {
		_persistence_initialize_holdSpan_vh();
		if (_persistence_holdSpan_vh.isCoordinatedWithProperty() || _persistence_holdSpan_vh.isNewlyWeavedValueHolder()) {
			TimeSpan holdSpan = _persistence_get_holdSpan();
			if (holdSpan != _persistence_holdSpan_vh.getValue()) {
				_persistence_set_holdSpan(holdSpan);
			}
		}
		return _persistence_holdSpan_vh;
	}

	/**
	 * Set the vh attribute to the given value holder.
	 */
	public void _persistence_set_holdSpan_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_holdSpan_vh = valueHolder;
		if (_persistence_holdSpan_vh.isInstantiated()) {
			TimeSpan valueFromObject = _persistence_get_holdSpan();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				_persistence_set_holdSpan((com.pelladex.dbmodel.tables.TimeSpan)valueFromValueHolder);
			}
		} else {
			holdSpan = null;
		}
	}

	public TimeSpan _persistence_get_holdSpan() {
		_persistence_checkFetched("holdSpan");
		_persistence_initialize_holdSpan_vh();
		holdSpan = (TimeSpan) _persistence_holdSpan_vh.getValue();
		return holdSpan;
	}

	public void _persistence_set_holdSpan(TimeSpan holdSpan) {
		_persistence_checkFetchedForSet("holdSpan");
		_persistence_initialize_holdSpan_vh();
		// As in _persistence_set_aboveTask, the real old value is loaded before it is reported.
		this.holdSpan = (TimeSpan) _persistence_holdSpan_vh.getValue();
		_persistence_propertyChange("holdSpan", this.holdSpan, holdSpan);
		this.holdSpan = holdSpan;
		_persistence_holdSpan_vh.setValue(holdSpan);
	}

	public BigDecimal _persistence_get_workedQuantity() {
		_persistence_checkFetched("workedQuantity");
		return workedQuantity;
	}

	public void _persistence_set_workedQuantity(BigDecimal workedQuantity) {
		_persistence_checkFetchedForSet("workedQuantity");
		_persistence_propertyChange("workedQuantity", this.workedQuantity, workedQuantity);
		this.workedQuantity = workedQuantity;
	}

	public ProdOrderPhaseNG _persistence_get_taskSourcePhase() {
		_persistence_checkFetched("taskSourcePhase");
		return taskSourcePhase;
	}

	public void _persistence_set_taskSourcePhase(ProdOrderPhaseNG taskSourcePhase) {
		_persistence_checkFetchedForSet("taskSourcePhase");
		_persistence_propertyChange("taskSourcePhase", this.taskSourcePhase, taskSourcePhase);
		this.taskSourcePhase = taskSourcePhase;
	}

	public Tool _persistence_get_tool() {
		_persistence_checkFetched("tool");
		return tool;
	}

	public void _persistence_set_tool(Tool tool) {
		_persistence_checkFetchedForSet("tool");
		_persistence_propertyChange("tool", this.tool, tool);
		this.tool = tool;
	}

	public boolean _persistence_get_hold() {
		_persistence_checkFetched("hold");
		return hold;
	}

	public void _persistence_set_hold(boolean hold) {
		_persistence_checkFetchedForSet("hold");
		_persistence_propertyChange("hold", Boolean.valueOf(this.hold), Boolean.valueOf(hold));
		this.hold = hold;
	}

	public boolean _persistence_get_wipe() {
		_persistence_checkFetched("wipe");
		return wipe;
	}

	public void _persistence_set_wipe(boolean wipe) {
		_persistence_checkFetchedForSet("wipe");
		_persistence_propertyChange("wipe", Boolean.valueOf(this.wipe), Boolean.valueOf(wipe));
		this.wipe = wipe;
	}

	public long _persistence_get_taskId() {
		_persistence_checkFetched("taskId");
		return taskId;
	}

	public void _persistence_set_taskId(long taskId) {
		_persistence_checkFetchedForSet("taskId");
		// Long.valueOf shares instances only for -128 to 127, and the listener compares
		// references. Rewriting id 42 sends no event, while rewriting id 1000 with the same value
		// does, because it yields two distinct Long objects.
		_persistence_propertyChange("taskId", Long.valueOf(this.taskId), Long.valueOf(taskId));
		this.taskId = taskId;
	}

	public LocalDateTime _persistence_get_startDate() {
		_persistence_checkFetched("startDate");
		return startDate;
	}

	public void _persistence_set_startDate(LocalDateTime startDate) {
		_persistence_checkFetchedForSet("startDate");
		_persistence_propertyChange("startDate", this.startDate, startDate);
		this.startDate = startDate;
	}

	public TaskStatus _persistence_get_taskStatus() {
		_persistence_checkFetched("taskStatus");
		return taskStatus;
	}

	public void _persistence_set_taskStatus(TaskStatus taskStatus) {
		_persistence_checkFetchedForSet("taskStatus");
		_persistence_propertyChange("taskStatus", this.taskStatus, taskStatus);
		this.taskStatus = taskStatus;
	}

	// Value holder for the inverse belowTask, handled with the same scheme as aboveTask.
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_belowTask_vh;

	/**
	 * Lazily creates the value holder wrapping 'belowTask'.
	 */
	protected void _persistence_initialize_belowTask_vh() {
		if (_persistence_belowTask_vh == null) {
			_persistence_belowTask_vh = new org.eclipse.persistence.indirection.ValueHolder(belowTask);
			_persistence_belowTask_vh
					.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_belowTask_vh() {
		_persistence_initialize_belowTask_vh();
		if (_persistence_belowTask_vh.isCoordinatedWithProperty() || _persistence_belowTask_vh.isNewlyWeavedValueHolder()) {
			TaskNG belowTask = _persistence_get_belowTask();
			if (belowTask != _persistence_belowTask_vh.getValue()) {
				_persistence_set_belowTask(belowTask);
			}
		}
		return _persistence_belowTask_vh;
	}

	/**
	 * Set the vh attribute to the given value holder.
	 */
	public void _persistence_set_belowTask_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_belowTask_vh = valueHolder;
		if (_persistence_belowTask_vh.isInstantiated()) {
			TaskNG valueFromObject = _persistence_get_belowTask();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				_persistence_set_belowTask((com.pelladex.dbmodel.tables.TaskNG)valueFromValueHolder);
			}
		} else {
			belowTask = null;
		}
	}

	public TaskNG _persistence_get_belowTask() {
		_persistence_checkFetched("belowTask");
		_persistence_initialize_belowTask_vh();
		belowTask = (TaskNG) _persistence_belowTask_vh.getValue();
		return belowTask;
	}

	public void _persistence_set_belowTask(TaskNG belowTask) {
		_persistence_checkFetchedForSet("belowTask");
		_persistence_initialize_belowTask_vh();
		this.belowTask = (TaskNG) _persistence_belowTask_vh.getValue();
		_persistence_propertyChange("belowTask", this.belowTask, belowTask);
		this.belowTask = belowTask;
		_persistence_belowTask_vh.setValue(belowTask);
	}

	// Listener that EclipseLink registers for attribute change tracking; null until set, and while
	// null no change is reported.
	protected transient PropertyChangeListener _persistence_listener;

	@Override
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	@Override
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	// Sends one event per changed attribute to the EclipseLink listener. The test is reference
	// inequality, so two equal but distinct objects, such as two LocalDateTime values with the
	// same date and time, still produce an event, and the same object never does.
	public void _persistence_propertyChange(String attributeName, Object oldValue, Object newValue) {
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, attributeName, oldValue, newValue));
		}
	}

	// Session that EclipseLink attaches to the instance; plain storage.
	protected transient Session _persistence_session;

	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	@Override
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	// Fetch group the instance was loaded with; null means fully loaded, so every attribute counts
	// as fetched.
	@Transient
	protected FetchGroup _persistence_fetchGroup;

	@Override
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	@Override
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	// Flag that EclipseLink reads and sets, kept here without further logic.
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		this._persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	@Override
	public void _persistence_resetFetchGroup() {
	}

	// An attribute counts as fetched when there is no fetch group or the group lists it.
	@Override
	public boolean _persistence_isAttributeFetched(String attributeName) {
		return (_persistence_fetchGroup == null || _persistence_fetchGroup
				.containsAttributeInternal(attributeName));
	}

	// Called by every persistent getter before a read; an attribute outside the fetch group is
	// handed to EclipseLink's EntityManagerImpl before the field is returned.
	public void _persistence_checkFetched(String attributeName) {
		if (!_persistence_isAttributeFetched(attributeName)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
		}
	}

	// Write-side counterpart, called at the start of every persistent setter.
	public void _persistence_checkFetchedForSet(String attributeName) {
		if (!_persistence_isAttributeFetched(attributeName)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
		}
	}

	// This field and the two that follow hold JPA-RS relationship and link data that EclipseLink
	// sets; they are transient and not mapped.
	protected transient java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_relationshipInfo;

	@Override
	public java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	@Override
	public void _persistence_setRelationships(java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}

	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;

	@Override
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
		return _persistence_href;
	}

	@Override
	public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link href) {
		_persistence_href = href;
	}

	protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links;

	@Override
	public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	@Override
	public void _persistence_setLinks(org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks links) {
		_persistence_links = links;
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	    // The cast to T is unchecked, so t is thrown as it is; the RuntimeException return type
	    // lets callers write throw rethrow(t) to end a branch.
	    throw (T)t;
	} 

}
