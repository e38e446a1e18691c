/*
 * Maps one TABLV00F row, an operation with code, description and task type, keyed by its code
 * column; ImpCycle reaches it through its operation field. Public getters and setters go through
 * _persistence_get_ and _persistence_set_ methods. These check the fetch group before each read or
 * write, and before assigning they send a property change event to the registered listener.
 * _persistence_get and _persistence_set access fields by attribute name without those checks. The
 * SOFT_WEAK cache carries no isolation setting, unlike ImpCycle's, which is ISOLATED.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;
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

/**
 * The persistent class for the TABLV00F database table.
 * 
 */
@Entity
@Table(name = "TABLV00F")
@Cache(type = CacheType.SOFT_WEAK)
public class ImpCycleOperation
	implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker,
	PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/** operation code */
	@Id
	@Column(name = "TLVLAV")
	private String code;

	/** operation description */
	@Column(name = "TLVDES")
	private String description;

	/** task type */
	@Column(name = "TLVEST")
	private String taskType;

	/**
	 * JPA requires a public no-argument constructor; all three fields start null.
	 */
	public ImpCycleOperation() {

	}

	public String getCode() {
		return this._persistence_get_code();
	}

	public void setCode(String code) {
		this._persistence_set_code(code);
	}

	public String getDescription() {
		return this._persistence_get_description();
	}

	public void setDescription(String description) {
		this._persistence_set_description(description);
	}

	public String getTaskType() {
		return this._persistence_get_taskType();
	}

	public void setTaskType(String taskType) {
		this._persistence_set_taskType(taskType);
	}

	static final long serialVersionUID = 4147061084698142577L;
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	@Transient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;

	/**
	 * Detaches a copy from listener, fetch group, session, cached id and cache key. Relationships
	 * and links keep their copied values.
	 */
	public Object _persistence_post_clone() {
		// Without this, a shallow copy would send its changes to the source's listener and carry
		// the source's session, id and cache entry.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// A field-by-field copy that shares the three String references with the source.
			return super.clone();
		} catch (Throwable throwable) {
			// rethrow passes any throwable on unwrapped without a throws clause.
			throw ImpCycleOperation.rethrow(throwable);
		}
	}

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
		this._persistence_cacheKey = cacheKey;
	}

	/**
	 * The parent argument is not stored; the new instance starts with every field null.
	 */
	public Object _persistence_new(PersistenceObject parent) {
		return new ImpCycleOperation(parent);
	}

	public ImpCycleOperation(PersistenceObject parent) {
	}

	/**
	 * Names are matched by reference (==), so a caller must pass the same string instances as
	 * these literals; an unmatched name returns null.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "taskType") {
			return taskType;
		} else if (attribute == "code") {
			return code;
		} else if (attribute == "description") {
			return description;
		}

		return null;
	}

	/**
	 * Assigns directly, with no fetch check or change event; an unmatched name is ignored, and a
	 * non-String value throws ClassCastException.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "taskType") {
			taskType = ((String) value);
		} else if (attribute == "code") {
			code = ((String) value);
		} else if (attribute == "description") {
			description = ((String) value);
		}
	}

	public String _persistence_get_taskType() {
		this._persistence_checkFetched("taskType");
		return taskType;
	}

	public void _persistence_set_taskType(String taskType) {
		this._persistence_checkFetchedForSet("taskType");
		// The old value must be read before the assignment below, or the event would carry the new
		// value as both old and new.
		_persistence_propertyChange("taskType", this.taskType, taskType);
		this.taskType = taskType;
	}

	public String _persistence_get_code() {
		this._persistence_checkFetched("code");
		return code;
	}

	public void _persistence_set_code(String code) {
		this._persistence_checkFetchedForSet("code");
		_persistence_propertyChange("code", this.code, code);
		this.code = code;
	}

	public String _persistence_get_description() {
		this._persistence_checkFetched("description");
		return description;
	}

	public void _persistence_set_description(String description) {
		this._persistence_checkFetchedForSet("description");
		_persistence_propertyChange("description", this.description, description);
		this.description = description;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// The comparison is by reference: setCode with a distinct but equal string still fires an
		// event, while passing the same reference, or null over null, does not. With no listener
		// nothing is sent.
		if (_persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	public Session _persistence_getSession() {
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup group) {
		_persistence_fetchGroup = group;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group every attribute counts as fetched; otherwise only names in the group
		// do.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// An unfetched attribute on read is handed, with this entity, to EntityManagerImpl
			// before the getter returns the field.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Same as the read check, but routed to the handler for writes before the setter goes
			// on.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link href) {
		_persistence_href = href;
	}

	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	/**
	 * The cast to T is erased at runtime, so checked exceptions pass undeclared; the
	 * RuntimeException return type only lets callers write throw, since the method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
