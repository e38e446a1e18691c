/*
 * Maps the inputs of a task: its key, the task link, the tool, the quantity, the number of men,
 * setup and tool times with their kinds and totals, the shift spans and two flags, using the same
 * hand-written weaving accessors as the code-keyed tables. Public getters and setters pass through
 * _persistence_get_/_persistence_set_ methods that first resolve unfetched attributes and then
 * report each change to the property-change listener. Subclasses supply the code, description,
 * pattern and break date, while the unmapped fields changed and baseDateHint carry edit state that
 * is neither stored nor tracked. getWorkableQuantity combines the quantity with the linked task's
 * worked quantity.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

import com.pelladex.dbmodel.enums.TimeType;

/**
 * Base of what a task is made from (an order's phase, a pause): the tool, the quantity, the times
 * and the shifts it may use. Its id is the task id the ERP knows. Hand-woven like the entities
 * beside it.
 */
@MappedSuperclass
public abstract class ATaskInputNG implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	static final long serialVersionUID = 1L;

	/**
	 * Stays 0 on a new object until the provider assigns a sequence value, so new inputs all share
	 * id 0 before saving.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long phaseId = 0;

	/**
	 * One-to-one with the task, and the owning side here since no mappedBy is given.
	 */
	@OneToOne
	private TaskNG task = null;

	/**
	 * Many inputs may share one tool; there is no cascade, so the Tool must already be managed or
	 * be persisted on its own.
	 */
	@ManyToOne
	private Tool tool = null;

	/**
	 * BigDecimal keeps quantities exact; null means no quantity, and getWorkableQuantity then
	 * returns null.
	 */
	private BigDecimal quantity = null;

	private String annotation = null;

	/**
	 * A double, so fractional values such as 0.5 fit.
	 */
	private double menNumber = 0;

	private long setupTime = 0;

	/**
	 * Stored as the constant's name, so renaming a TimeType constant leaves existing rows
	 * unreadable.
	 */
	@Enumerated(EnumType.STRING)
	private TimeType setupTimeType = null;

	/**
	 * Stored as given; no code here derives it from setupTime, setupTimeType or quantity.
	 */
	private long setupTotalTime = 0;

	private long toolTime = 0;

	@Enumerated(EnumType.STRING)
	private TimeType toolTimeType = null;

	/**
	 * Like setupTotalTime, set only through its setter and never computed here.
	 */
	private long toolTotalTime = 0;

	/**
	 * Lazy, so the list may load on first access; cascade ALL with orphanRemoval deletes a
	 * TimeSpan removed from the list, and startTime orders the spans only when they are read from
	 * the database.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("startTime")
	private List<TimeSpan> shifts = null;

	private boolean excluded = false;

	private boolean wipe = false;

	/** Set when an edit needs the task rebuilt at the next save. */
	@Transient
	private boolean changed = false;

	/** Where a new task should be laid, when the caller has a preference. */
	@Transient
	private LocalDateTime baseDateHint = null;

	public ATaskInputNG() {
	}

	/**
	 * Ignores its argument, like the plain constructor.
	 */
	public ATaskInputNG(PersistenceObject original) {
	}

	/**
	 * Subclasses supply these four from their own mapped data.
	 */
	public abstract String getCode();

	public abstract String getDescription();

	public abstract String getPattern();

	public abstract LocalDate getPesBreakDate();

	/** The quantity less what the task has already worked, never below zero. */
	public BigDecimal getWorkableQuantity() {
		BigDecimal q = getQuantity();
		TaskNG t = getTask();
		// A missing quantity gives null; a missing task or worked quantity gives the full quantity
		// unchanged.
		if (q == null || t == null || t.getWorkedQuantity() == null)
			return q;
		// Quantity 100 with 30 worked gives 70; with 120 worked, the difference of -20 is raised
		// to 0.
		return q.subtract(t.getWorkedQuantity()).max(BigDecimal.ZERO);
	}

	@Override
	public Object getPrimaryKey() {
		// Boxes phaseId into a Long; a new unsaved input answers 0.
		return getPhaseId();
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * changed and baseDateHint bypass the weaving accessors, so setting them sends no
	 * property-change event and touches nothing that is stored.
	 */
	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public LocalDateTime getBaseDateHint() {
		return baseDateHint;
	}

	public void setBaseDateHint(LocalDateTime baseDateHint) {
		this.baseDateHint = baseDateHint;
	}

	public long getPhaseId() {
		// Like every mapped getter below, goes through the weaving accessor, so an unfetched
		// attribute is resolved before it is read.
		return _persistence_get_phaseId();
	}

	public void setPhaseId(long phaseId) {
		_persistence_set_phaseId(phaseId);
	}

	public TaskNG getTask() {
		return _persistence_get_task();
	}

	public void setTask(TaskNG task) {
		_persistence_set_task(task);
	}

	public Tool getTool() {
		return _persistence_get_tool();
	}

	public void setTool(Tool tool) {
		_persistence_set_tool(tool);
	}

	public BigDecimal getQuantity() {
		return _persistence_get_quantity();
	}

	public void setQuantity(BigDecimal quantity) {
		_persistence_set_quantity(quantity);
	}

	public String getAnnotation() {
		return _persistence_get_annotation();
	}

	public void setAnnotation(String annotation) {
		_persistence_set_annotation(annotation);
	}

	public double getMenNumber() {
		return _persistence_get_menNumber();
	}

	public void setMenNumber(double menNumber) {
		_persistence_set_menNumber(menNumber);
	}

	public long getSetupTime() {
		return _persistence_get_setupTime();
	}

	public void setSetupTime(long setupTime) {
		_persistence_set_setupTime(setupTime);
	}

	public TimeType getSetupTimeType() {
		return _persistence_get_setupTimeType();
	}

	public void setSetupTimeType(TimeType setupTimeType) {
		_persistence_set_setupTimeType(setupTimeType);
	}

	public long getSetupTotalTime() {
		return _persistence_get_setupTotalTime();
	}

	public void setSetupTotalTime(long setupTotalTime) {
		_persistence_set_setupTotalTime(setupTotalTime);
	}

	public long getToolTime() {
		return _persistence_get_toolTime();
	}

	public void setToolTime(long toolTime) {
		_persistence_set_toolTime(toolTime);
	}

	public TimeType getToolTimeType() {
		return _persistence_get_toolTimeType();
	}

	public void setToolTimeType(TimeType toolTimeType) {
		_persistence_set_toolTimeType(toolTimeType);
	}

	public long getToolTotalTime() {
		return _persistence_get_toolTotalTime();
	}

	public void setToolTotalTime(long toolTotalTime) {
		_persistence_set_toolTotalTime(toolTotalTime);
	}

	public List<TimeSpan> getShifts() {
		// Returns the mapped list itself, not a copy, so adding or removing spans edits the
		// persisted collection.
		return _persistence_get_shifts();
	}

	public void setShifts(List<TimeSpan> shifts) {
		// Spans left out of the new list become orphans, which orphanRemoval deletes.
		_persistence_set_shifts(shifts);
	}

	public boolean isExcluded() {
		return _persistence_get_excluded();
	}

	public void setExcluded(boolean excluded) {
		_persistence_set_excluded(excluded);
	}

	public boolean isWipe() {
		return _persistence_get_wipe();
	}

	public void setWipe(boolean wipe) {
		_persistence_set_wipe(wipe);
	}

	public Object _persistence_new(PersistenceObject original) {
		// Classes that list PersistenceObject themselves return their own instance; the others are
		// built through their public no-argument constructor.
		try {
			// Fails with IllegalStateException when the concrete subclass has no usable
			// no-argument constructor.
			return getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Matches by reference on interned names; phaseId, the times and the flags come back boxed as
	 * Long, Double or Boolean, and an unknown name gives null.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "phaseId")
			return this.phaseId;
		if (attribute == "task")
			return this.task;
		if (attribute == "tool")
			return this.tool;
		if (attribute == "quantity")
			return this.quantity;
		if (attribute == "annotation")
			return this.annotation;
		if (attribute == "menNumber")
			return this.menNumber;
		if (attribute == "setupTime")
			return this.setupTime;
		if (attribute == "setupTimeType")
			return this.setupTimeType;
		if (attribute == "setupTotalTime")
			return this.setupTotalTime;
		if (attribute == "toolTime")
			return this.toolTime;
		if (attribute == "toolTimeType")
			return this.toolTimeType;
		if (attribute == "toolTotalTime")
			return this.toolTotalTime;
		if (attribute == "shifts")
			return this.shifts;
		if (attribute == "excluded")
			return this.excluded;
		if (attribute == "wipe")
			return this.wipe;
		return null;
	}

	public void _persistence_set(String attribute, Object value) {
		// Casts must match the boxed types exactly: an Integer for phaseId throws
		// ClassCastException, and null for any primitive field throws on unboxing.
		if (attribute == "phaseId")
			this.phaseId = (Long) value;
		else if (attribute == "task")
			this.task = (TaskNG) value;
		else if (attribute == "tool")
			this.tool = (Tool) value;
		else if (attribute == "quantity")
			this.quantity = (BigDecimal) value;
		else if (attribute == "annotation")
			this.annotation = (String) value;
		else if (attribute == "menNumber")
			this.menNumber = (Double) value;
		else if (attribute == "setupTime")
			this.setupTime = (Long) value;
		else if (attribute == "setupTimeType")
			this.setupTimeType = (TimeType) value;
		else if (attribute == "setupTotalTime")
			this.setupTotalTime = (Long) value;
		else if (attribute == "toolTime")
			this.toolTime = (Long) value;
		else if (attribute == "toolTimeType")
			this.toolTimeType = (TimeType) value;
		else if (attribute == "toolTotalTime")
			this.toolTotalTime = (Long) value;
		else if (attribute == "shifts")
			this.shifts = (List) value;
		else if (attribute == "excluded")
			this.excluded = (Boolean) value;
		else if (attribute == "wipe")
			this.wipe = (Boolean) value;
	}

	public long _persistence_get_phaseId() {
		this._persistence_checkFetched("phaseId");
		return this.phaseId;
	}

	public void _persistence_set_phaseId(long phaseId) {
		// Each setter checks the fetch, reports old and new values, then assigns; assigning
		// earlier would send the new value as the old one.
		this._persistence_checkFetchedForSet("phaseId");
		// Long.valueOf reuses instances from -128 to 127, so setting phaseId to 5 when it is
		// already 5 sends no event, while doing the same with 1000 does, since the two boxes
		// differ.
		this._persistence_propertyChange("phaseId", Long.valueOf(this.phaseId), Long.valueOf(phaseId));
		this.phaseId = phaseId;
	}

	public TaskNG _persistence_get_task() {
		this._persistence_checkFetched("task");
		return this.task;
	}

	public void _persistence_set_task(TaskNG task) {
		this._persistence_checkFetchedForSet("task");
		// Entity references compare by identity, so setting the same TaskNG object sends no event
		// and any other instance does.
		this._persistence_propertyChange("task", this.task, task);
		this.task = task;
	}

	public Tool _persistence_get_tool() {
		this._persistence_checkFetched("tool");
		return this.tool;
	}

	public void _persistence_set_tool(Tool tool) {
		this._persistence_checkFetchedForSet("tool");
		this._persistence_propertyChange("tool", this.tool, tool);
		this.tool = tool;
	}

	public BigDecimal _persistence_get_quantity() {
		this._persistence_checkFetched("quantity");
		return this.quantity;
	}

	public void _persistence_set_quantity(BigDecimal quantity) {
		this._persistence_checkFetchedForSet("quantity");
		// A new BigDecimal equal to the current one is still a different reference, so setting it
		// sends an event.
		this._persistence_propertyChange("quantity", this.quantity, quantity);
		this.quantity = quantity;
	}

	public String _persistence_get_annotation() {
		this._persistence_checkFetched("annotation");
		return this.annotation;
	}

	public void _persistence_set_annotation(String annotation) {
		this._persistence_checkFetchedForSet("annotation");
		this._persistence_propertyChange("annotation", this.annotation, annotation);
		this.annotation = annotation;
	}

	public double _persistence_get_menNumber() {
		this._persistence_checkFetched("menNumber");
		return this.menNumber;
	}

	public void _persistence_set_menNumber(double menNumber) {
		this._persistence_checkFetchedForSet("menNumber");
		this._persistence_propertyChange("menNumber", Double.valueOf(this.menNumber), Double.valueOf(menNumber));
		this.menNumber = menNumber;
	}

	public long _persistence_get_setupTime() {
		this._persistence_checkFetched("setupTime");
		return this.setupTime;
	}

	public void _persistence_set_setupTime(long setupTime) {
		this._persistence_checkFetchedForSet("setupTime");
		this._persistence_propertyChange("setupTime", Long.valueOf(this.setupTime), Long.valueOf(setupTime));
		this.setupTime = setupTime;
	}

	public TimeType _persistence_get_setupTimeType() {
		this._persistence_checkFetched("setupTimeType");
		return this.setupTimeType;
	}

	public void _persistence_set_setupTimeType(TimeType setupTimeType) {
		this._persistence_checkFetchedForSet("setupTimeType");
		// Enum constants are single instances, so setting the same TimeType again sends no event.
		this._persistence_propertyChange("setupTimeType", this.setupTimeType, setupTimeType);
		this.setupTimeType = setupTimeType;
	}

	public long _persistence_get_setupTotalTime() {
		this._persistence_checkFetched("setupTotalTime");
		return this.setupTotalTime;
	}

	public void _persistence_set_setupTotalTime(long setupTotalTime) {
		this._persistence_checkFetchedForSet("setupTotalTime");
		this._persistence_propertyChange("setupTotalTime", Long.valueOf(this.setupTotalTime), Long.valueOf(setupTotalTime));
		this.setupTotalTime = setupTotalTime;
	}

	public long _persistence_get_toolTime() {
		this._persistence_checkFetched("toolTime");
		return this.toolTime;
	}

	public void _persistence_set_toolTime(long toolTime) {
		this._persistence_checkFetchedForSet("toolTime");
		this._persistence_propertyChange("toolTime", Long.valueOf(this.toolTime), Long.valueOf(toolTime));
		this.toolTime = toolTime;
	}

	public TimeType _persistence_get_toolTimeType() {
		this._persistence_checkFetched("toolTimeType");
		return this.toolTimeType;
	}

	public void _persistence_set_toolTimeType(TimeType toolTimeType) {
		this._persistence_checkFetchedForSet("toolTimeType");
		this._persistence_propertyChange("toolTimeType", this.toolTimeType, toolTimeType);
		this.toolTimeType = toolTimeType;
	}

	public long _persistence_get_toolTotalTime() {
		this._persistence_checkFetched("toolTotalTime");
		return this.toolTotalTime;
	}

	public void _persistence_set_toolTotalTime(long toolTotalTime) {
		this._persistence_checkFetchedForSet("toolTotalTime");
		this._persistence_propertyChange("toolTotalTime", Long.valueOf(this.toolTotalTime), Long.valueOf(toolTotalTime));
		this.toolTotalTime = toolTotalTime;
	}

	public List _persistence_get_shifts() {
		this._persistence_checkFetched("shifts");
		return this.shifts;
	}

	public void _persistence_set_shifts(List shifts) {
		this._persistence_checkFetchedForSet("shifts");
		// The event carries the old and new list objects; edits made inside the current list send
		// nothing from here.
		this._persistence_propertyChange("shifts", this.shifts, shifts);
		this.shifts = shifts;
	}

	public boolean _persistence_get_excluded() {
		this._persistence_checkFetched("excluded");
		return this.excluded;
	}

	public void _persistence_set_excluded(boolean excluded) {
		this._persistence_checkFetchedForSet("excluded");
		// Boolean.valueOf yields shared constants, so only a real flip of excluded sends an event.
		this._persistence_propertyChange("excluded", Boolean.valueOf(this.excluded), Boolean.valueOf(excluded));
		this.excluded = excluded;
	}

	public boolean _persistence_get_wipe() {
		this._persistence_checkFetched("wipe");
		return this.wipe;
	}

	public void _persistence_set_wipe(boolean wipe) {
		this._persistence_checkFetchedForSet("wipe");
		this._persistence_propertyChange("wipe", Boolean.valueOf(this.wipe), Boolean.valueOf(wipe));
		this.wipe = wipe;
	}

	// ---- Weaving support, written as EclipseLink's weaver would -------------------------------------

	public Object _persistence_post_clone() {
		// The clone must not report to, nor load through, the source's listener, fetch group and session.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		// Primary key and cache key are cleared with the rest, so the copy carries none of the
		// source's cached identity.
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// Field copies are shallow: clone and source share the task, the tool and the same
			// shifts list until one of them assigns a new one.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Object _persistence_getId() {
		// Holds the key stored through _persistence_setId; getPrimaryKey reads phaseId instead.
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

	/**
	 * Stored cache entry; _persistence_post_clone clears it on copies.
	 */
	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// The listener sees an event only when one is set and the two references differ; with no
		// listener, every setter just assigns.
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	public Session _persistence_getSession() {
		// The session last given to _persistence_setSession; clones drop it.
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		this._persistence_session = session;
	}

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		// A non-null fetch group marks a partial read, and _persistence_isAttributeFetched
		// consults it on every access.
		this._persistence_fetchGroup = fetchGroup;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		// Only stores the flag; nothing in this class reads it.
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		_persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// No fetch group means the whole object was read.
		return (this._persistence_fetchGroup == null) || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		// Unfetched attributes go to EntityManagerImpl.processUnfetchedAttribute before the getter
		// returns the field.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		// The write path calls processUnfetchedAttributeForSet before the setter captures the old
		// value.
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}

	@Override
	public Link _persistence_getHref() {
		return _persistence_href;
	}

	@Override
	public void _persistence_setHref(Link href) {
		_persistence_href = href;
	}

	@Override
	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	@Override
	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	protected transient PropertyChangeListener _persistence_listener;
	protected transient Session _persistence_session;
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	@Transient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;

}
