/*
 * Maps a code key, a description and a wipe flag for code-keyed tables, and implements
 * EclipseLink's weaving interfaces by hand. Public getters and setters route through the
 * _persistence_get_/_persistence_set_ methods, which first make sure the attribute was fetched and
 * then report each change to the listener set through _persistence_setPropertyChangeListener. The
 * remaining _persistence_ members only hold what EclipseLink stores on the object: session, cache
 * key, fetch group and REST metadata.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Id;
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

/**
 * Base of the tables identified by a code and described by a text (tools, pools, causes, families,
 * patterns). Hand-woven like the entities beside it. Two rows are equal when they are of the same
 * class and have the same code, whichever entity manager read them.
 */
@MappedSuperclass
public abstract class ASimpleTable implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	static final long serialVersionUID = 1L;

	/**
	 * Primary key, and the only value that equals and hashCode look at.
	 */
	@Id
	private String code = null;

	private String description = null;

	private boolean wipe = false;

	public ASimpleTable() {
	}

	/**
	 * Ignores its argument and leaves every field at its default.
	 */
	public ASimpleTable(PersistenceObject original) {
	}

	public String getCode() {
		return _persistence_get_code();
	}

	public void setCode(String code) {
		_persistence_set_code(code);
	}

	public String getDescription() {
		return _persistence_get_description();
	}

	public void setDescription(String description) {
		_persistence_set_description(description);
	}

	/**
	 * Returns the code itself, not the id kept in _persistence_primaryKey.
	 */
	@Override
	public Object getPrimaryKey() {
		return getCode();
	}

	@Override
	public boolean isWipe() {
		return _persistence_get_wipe();
	}

	@Override
	public void setWipe(boolean wipe) {
		_persistence_set_wipe(wipe);
	}

	@Override
	public int hashCode() {
		// Mixes in the class, so two subclasses with the same code hash differently; a null code
		// contributes 0.
		String c = getCode();
		return 31 * getClass().hashCode() + (c == null ? 0 : c.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// getClass rather than instanceof, so rows of different subclasses are never equal, even
		// with the same code.
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Two distinct objects with null codes are never equal, though each still equals itself.
		String c = getCode();
		return c != null && c.equals(((ASimpleTable) obj).getCode());
	}

	public Object _persistence_new(PersistenceObject original) {
		// Classes that list PersistenceObject themselves return their own instance; the others are
		// built through their public no-argument constructor.
		try {
			// Needs each concrete subclass to have an accessible no-argument constructor;
			// otherwise the reflective failure is rethrown unchecked.
			return getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Compares names by reference, as weaving does, so only interned strings such as literals
	 * match and any other name returns null; the primitive wipe comes back boxed.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "code")
			return this.code;
		if (attribute == "description")
			return this.description;
		if (attribute == "wipe")
			return this.wipe;
		return null;
	}

	/**
	 * Unknown names are ignored; a null value for wipe fails on unboxing with a
	 * NullPointerException.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "code")
			this.code = (String) value;
		else if (attribute == "description")
			this.description = (String) value;
		else if (attribute == "wipe")
			this.wipe = (Boolean) value;
	}

	public String _persistence_get_code() {
		// Hands the attribute to EntityManagerImpl first when the fetch group left it out.
		this._persistence_checkFetched("code");
		return this.code;
	}

	public void _persistence_set_code(String code) {
		this._persistence_checkFetchedForSet("code");
		// Reports the change before assigning, while the field still holds the old value for the
		// event.
		this._persistence_propertyChange("code", this.code, code);
		this.code = code;
	}

	public String _persistence_get_description() {
		this._persistence_checkFetched("description");
		return this.description;
	}

	public void _persistence_set_description(String description) {
		this._persistence_checkFetchedForSet("description");
		this._persistence_propertyChange("description", this.description, description);
		this.description = description;
	}

	public boolean _persistence_get_wipe() {
		this._persistence_checkFetched("wipe");
		return this.wipe;
	}

	public void _persistence_set_wipe(boolean wipe) {
		this._persistence_checkFetchedForSet("wipe");
		// Boolean.valueOf returns the shared TRUE or FALSE, so setting the value wipe already has
		// sends no event.
		this._persistence_propertyChange("wipe", Boolean.valueOf(this.wipe), Boolean.valueOf(wipe));
		this.wipe = wipe;
	}

	// ---- Weaving support, written as EclipseLink's weaver would -------------------------------------

	public Object _persistence_post_clone() {
		// The clone must not report to, nor load through, the source's listener, fetch group and session.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		// Clearing these stops the copy from answering with the source's cached key and cache
		// entry.
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// Copies every field, including the code and the weaving fields that
			// _persistence_post_clone then resets; the class implements Cloneable, so the catch is
			// not expected to run.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Object _persistence_getId() {
		// Only the value stored through _persistence_setId; it is not derived from the code.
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
		// Compares by reference, so equal strings held in distinct objects still raise an event,
		// and nothing is sent while no listener is set.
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
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * Same test as the read path, but for writes it calls processUnfetchedAttributeForSet.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/**
	 * The relationship info, href and links are plain holders for EclipseLink's REST support;
	 * nothing in this class reads them.
	 */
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

	/**
	 * Java serialization skips these, so a deserialized row has no listener, session or cache key.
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
