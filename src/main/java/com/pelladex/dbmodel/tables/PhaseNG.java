/*
 * Common base of the phase entities: fields for operation, tool, men count, and setup and tool
 * times with their units, with getPrimary and getAlternatives left to subclasses. Every public
 * accessor goes through a matching _persistence_get_ or _persistence_set_ method. The getter first
 * runs the fetch-group check, so an attribute left out of a partial read is handed to
 * EntityManagerImpl before it is returned. The setter runs the same check, reports the old and new
 * value to the change listener, and only then assigns. _persistence_get and _persistence_set reach
 * the raw fields by name and skip both steps. The provider's listener, session, cache key, fetch
 * group and REST links are kept in the fields at the end, and a clone has them cleared.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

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
 * Base of the working phases (of a pattern, a cycle, an order): the operation, the tool it runs on
 * and its setup and tool times. A phase is either a primary, with its alternatives on other tools,
 * or an alternative of a primary. Hand-woven like the entities beside it.
 */
@MappedSuperclass
public abstract class PhaseNG implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker,
		PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	static final long serialVersionUID = 1L;

	/**
	 * Filled from a database sequence when the entity is persisted, so it stays 0 on a phase that
	 * was never saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	protected long id = 0;

	/**
	 * An int order key for the phase; nothing in this class checks it for gaps or duplicates.
	 */
	protected int sequence = 0;

	protected String operation = null;

	/**
	 * Many phases may share one Tool row; the tool is neither owned nor deleted with the phase.
	 */
	@ManyToOne
	protected Tool tool = null;

	protected String annotation = null;

	/**
	 * A double, so fractional crew sizes such as 0.5 can be stored.
	 */
	protected double menNumber = 0;

	/**
	 * A bare count whose unit is given by setupTimeType; the two must be read together.
	 */
	protected long setupTime = 0;

	/**
	 * Stored by constant name, so reordering TimeType constants leaves existing rows valid but
	 * renaming one does not.
	 */
	@Enumerated(EnumType.STRING)
	protected TimeType setupTimeType = null;

	/**
	 * Like setupTime, a plain count whose unit comes from toolTimeType.
	 */
	protected long toolTime = 0;

	@Enumerated(EnumType.STRING)
	protected TimeType toolTimeType = null;

	/**
	 * The no-argument constructor is what _persistence_new reaches by reflection on the concrete
	 * subclass.
	 */
	public PhaseNG() {
	}

	public PhaseNG(PersistenceObject original) {
	}

	/** The primary phase of an alternative; null for a primary. */
	public abstract PhaseNG getPrimary();

	/** The alternatives of a primary; null or empty for an alternative. */
	public abstract List<? extends PhaseNG> getAlternatives();

	/**
	 * Going through the _persistence_ getter rather than the field lets a partially fetched phase
	 * load id before it is read.
	 */
	public long getId() {
		return _persistence_get_id();
	}

	/**
	 * Delegates so that the fetch check and the change event run before the field changes.
	 */
	public void setId(long id) {
		_persistence_set_id(id);
	}

	public int getSequence() {
		return _persistence_get_sequence();
	}

	public void setSequence(int sequence) {
		_persistence_set_sequence(sequence);
	}

	public String getOperation() {
		return _persistence_get_operation();
	}

	public void setOperation(String operation) {
		_persistence_set_operation(operation);
	}

	/**
	 * The same delegation serves the Tool relation, so a lazily left-out tool is loaded on first
	 * read.
	 */
	public Tool getTool() {
		return _persistence_get_tool();
	}

	public void setTool(Tool tool) {
		_persistence_set_tool(tool);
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

	/**
	 * Builds an empty instance of the runtime subclass, not of PhaseNG. A missing or failing
	 * constructor reaches the caller as IllegalStateException.
	 */
	public Object _persistence_new(PersistenceObject original) {
		// Classes that list PersistenceObject themselves return their own instance; the others are
		// built through their public no-argument constructor.
		try {
			return getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the raw field, boxed for primitives, with no fetch check. Null comes back both for
	 * an unknown name and for a field that holds null.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "id")
			return this.id;
		if (attribute == "sequence")
			return this.sequence;
		if (attribute == "operation")
			return this.operation;
		if (attribute == "tool")
			return this.tool;
		if (attribute == "annotation")
			return this.annotation;
		if (attribute == "menNumber")
			return this.menNumber;
		if (attribute == "setupTime")
			return this.setupTime;
		if (attribute == "setupTimeType")
			return this.setupTimeType;
		if (attribute == "toolTime")
			return this.toolTime;
		if (attribute == "toolTimeType")
			return this.toolTimeType;
		return null;
	}

	/**
	 * Writes the raw field with no fetch check and no change event, and an unknown name is
	 * ignored. The value must be the exact wrapper type: a Long for id, an Integer for sequence, a
	 * Double for menNumber. A null meant for a primitive field fails while unboxing.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "id")
			this.id = (Long) value;
		else if (attribute == "sequence")
			this.sequence = (Integer) value;
		else if (attribute == "operation")
			this.operation = (String) value;
		else if (attribute == "tool")
			this.tool = (Tool) value;
		else if (attribute == "annotation")
			this.annotation = (String) value;
		else if (attribute == "menNumber")
			this.menNumber = (Double) value;
		else if (attribute == "setupTime")
			this.setupTime = (Long) value;
		else if (attribute == "setupTimeType")
			this.setupTimeType = (TimeType) value;
		else if (attribute == "toolTime")
			this.toolTime = (Long) value;
		else if (attribute == "toolTimeType")
			this.toolTimeType = (TimeType) value;
	}

	public long _persistence_get_id() {
		// Must come before the return so that an attribute left out of a partial read is handled
		// before its stale default is seen.
		this._persistence_checkFetched("id");
		return this.id;
	}

	public void _persistence_set_id(long id) {
		// Checked on set as well, so the old value sent in the event below is the loaded one, not
		// the default.
		this._persistence_checkFetchedForSet("id");
		// The event must fire before the assignment, because the old value is read from the field.
		// Primitives are boxed here so they fit PropertyChangeEvent.
		this._persistence_propertyChange("id", Long.valueOf(this.id), Long.valueOf(id));
		this.id = id;
	}

	public int _persistence_get_sequence() {
		this._persistence_checkFetched("sequence");
		return this.sequence;
	}

	public void _persistence_set_sequence(int sequence) {
		this._persistence_checkFetchedForSet("sequence");
		this._persistence_propertyChange("sequence", Integer.valueOf(this.sequence), Integer.valueOf(sequence));
		this.sequence = sequence;
	}

	public String _persistence_get_operation() {
		this._persistence_checkFetched("operation");
		return this.operation;
	}

	public void _persistence_set_operation(String operation) {
		this._persistence_checkFetchedForSet("operation");
		// Reference types are passed as they are. A String or Tool reference equal to the current
		// one sends no event, as _persistence_propertyChange shows.
		this._persistence_propertyChange("operation", this.operation, operation);
		this.operation = operation;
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
		this._persistence_propertyChange("setupTimeType", this.setupTimeType, setupTimeType);
		this.setupTimeType = setupTimeType;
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

	// ---- Weaving support, written as EclipseLink's weaver would -------------------------------------

	public Object _persistence_post_clone() {
		// The clone must not report to, nor load through, the source's listener, fetch group and session.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// Object.clone copies every field, transient ones included. Because this class
			// implements Cloneable, the catch only satisfies the checked signature.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The provider's primary-key object, kept apart from the mapped id field; setting one never
	 * changes the other.
	 */
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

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
		// With no listener set, as on a new phase or one with listener cleared by
		// _persistence_post_clone, nothing is reported. A change is also skipped when old and new
		// are the same reference.
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	public Session _persistence_getSession() {
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		this._persistence_session = session;
	}

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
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
		if (!_persistence_isAttributeFetched(attribute)) {
			// Reached only for an attribute outside the current fetch group; what it loads is
			// decided by EntityManagerImpl.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// The set-side variant, run from every _persistence_set_ method before the change
			// event.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		// The relationship and link members below only store what they are given for the REST
		// interfaces.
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

	/**
	 * The Java transient keyword keeps these provider references out of serialized copies.
	 */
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
