/*
 * Maps table TABDI00F, whose columns TBDDIS, TBDDES and TBDVER hold a string key, a description
 * and a version; the named query impArticlePattern loads only the rows whose version is '0'.
 * Getters and setters delegate to _persistence_ methods. These check the fetch group and, on a
 * write, report the change to the registered listener before the field is stored. The EclipseLink
 * runtime sets the session, fetch group, primary key and cache key through the _persistence_
 * setters, and uses _persistence_get and _persistence_set for raw field access without those
 * checks.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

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
 * Compares version with the literal '0', so rows holding any other version text, or a null
 * version, are left out.
 */
@NamedQuery(name="impArticlePattern", query="select p from ImpArticlePattern p where p.version='0'")
@Entity
@Table(name="TABDI00F")
public class ImpArticlePattern implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	/**
	 * TBDDIS
	 */
	private java.lang.String code;
	/**
	 * TBDDES
	 */
	private java.lang.String description;
	/**
	 * TBDVER
	 */
	private java.lang.String version;
	static final long serialVersionUID = 2708535283058861191L;
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	/**
	 * This field is not transient, unlike its neighbours, so it is the one piece of runtime state
	 * that Java serialization keeps.
	 */
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;
	
	/**
	 * All three fields start as null; an entity built this way has no key until setCode or the
	 * runtime supplies one.
	 */
	public ImpArticlePattern() {
		this.code = null;
		this.description = null;
		this.version = null;
	}
	
	public void setCode(java.lang.String value) {
		this._persistence_set_code(value);
	}
	
	/**
	 * code is the primary key, so entities with equal code values share one identity. All three
	 * mappings sit on getters, which makes JPA go through these accessors.
	 */
	@Id
	@Column(name="TBDDIS")
	public java.lang.String getCode() {
		return this._persistence_get_code();
	}
	
	public void setDescription(java.lang.String value) {
		this._persistence_set_description(value);
	}
	@Column(name="TBDDES")
	public java.lang.String getDescription() {
		return this._persistence_get_description();
	}
	
	public void setVersion(java.lang.String value) {
		this._persistence_set_version(value);
	}
	@Column(name="TBDVER")
	public java.lang.String getVersion() {
		return this._persistence_get_version();
	}
	
	/**
	 * Clears the runtime links on a copy so that it neither notifies the original's listener nor
	 * claims its session, cache entry or key. href, links and relationship info stay as references
	 * shared with the original.
	 */
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}
	
	/**
	 * Object.clone makes a field-by-field copy, which the Cloneable marker allows; any throwable
	 * passes through rethrow unchanged, so no throws clause is needed.
	 */
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	public Object _persistence_getId() {
		return this._persistence_primaryKey;
	}
	
	public void _persistence_setId(Object value) {
		this._persistence_primaryKey = value;
	}
	
	public CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}
	
	public void _persistence_setCacheKey(CacheKey key) {
		this._persistence_cacheKey = key;
	}
	
	/**
	 * The argument is unused; the constructor below leaves code, description and version at null.
	 */
	public Object _persistence_new(PersistenceObject object) {
		return new ImpArticlePattern(object);
	}
	
	public ImpArticlePattern(PersistenceObject object) {
	}
	
	/**
	 * Returns a field by attribute name with no fetch check; a name that matches none of the three
	 * branches yields null.
	 */
	public Object _persistence_get(java.lang.String attribute) {
		if (attribute == "code") {
			return this.code;
		}
		if (attribute == "description") {
			return this.description;
		}
		if (attribute == "version") {
			return this.version;
		}
		return null;
	}
	
	/**
	 * Stores the cast value with no fetch check and no event. A non-String value throws
	 * ClassCastException, and an unmatched name changes nothing.
	 */
	public void _persistence_set(java.lang.String attribute, Object value) {
		if (attribute == "code") {
			this.code = (java.lang.String) value;
			return;
		}
		if (attribute == "description") {
			this.description = (java.lang.String) value;
			return;
		}
		if (attribute == "version") {
			this.version = (java.lang.String) value;
			return;
		}
	}
	
	public java.lang.String _persistence_get_code() {
		this._persistence_checkFetched("code");
		return this.code;
	}
	
	/**
	 * The fetch check runs first, then the event takes the current code as the old value, and the
	 * field is written last. Writing earlier would make the event report the new value on both
	 * sides.
	 */
	public void _persistence_set_code(java.lang.String value) {
		this._persistence_checkFetchedForSet("code");
		this._persistence_propertyChange("code", this.code, value);
		this.code = value;
	}
	
	public java.lang.String _persistence_get_description() {
		this._persistence_checkFetched("description");
		return this.description;
	}
	
	public void _persistence_set_description(java.lang.String value) {
		this._persistence_checkFetchedForSet("description");
		this._persistence_propertyChange("description", this.description, value);
		this.description = value;
	}
	
	public java.lang.String _persistence_get_version() {
		this._persistence_checkFetched("version");
		return this.version;
	}
	
	public void _persistence_set_version(java.lang.String value) {
		this._persistence_checkFetchedForSet("version");
		this._persistence_propertyChange("version", this.version, value);
		this.version = value;
	}
	
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}
	
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}
	
	/**
	 * Compares references, not contents. Two distinct String objects holding the same text still
	 * raise an event, while the same instance passed as old and new does not.
	 */
	public void _persistence_propertyChange(java.lang.String attribute, Object oldValue, Object newValue) {
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, attribute, oldValue, newValue));
		}
	}
	
	public Session _persistence_getSession() {
		return this._persistence_session;
	}
	
	public void _persistence_setSession(Session session) {
		this._persistence_session = session;
	}
	
	public FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}
	
	public void _persistence_setFetchGroup(FetchGroup group) {
		this._persistence_fetchGroup = group;
	}
	
	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}
	
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		this._persistence_shouldRefreshFetchGroup = shouldRefresh;
	}
	
	public void _persistence_resetFetchGroup() {
	}
	
	/**
	 * When no fetch group is set, every attribute counts as loaded; otherwise the group's internal
	 * attribute set decides.
	 */
	public boolean _persistence_isAttributeFetched(java.lang.String attribute) {
		return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}
	
	/**
	 * Runs before each field read and calls EntityManagerImpl.processUnfetchedAttribute only for
	 * an attribute missing from the fetch group.
	 */
	public void _persistence_checkFetched(java.lang.String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}
	
	/**
	 * Runs before each field write and calls processUnfetchedAttributeForSet only when the
	 * attribute lies outside the fetch group.
	 */
	public void _persistence_checkFetchedForSet(java.lang.String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}
	
	public List<RelationshipInfo> _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}
	
	public void _persistence_setRelationships(List<RelationshipInfo> list) {
		this._persistence_relationshipInfo = list;
	}
	
	public Link _persistence_getHref() {
		return this._persistence_href;
	}
	
	public void _persistence_setHref(Link link) {
		this._persistence_href = link;
	}
	
	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}
	
	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}
	
	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Type erasure turns the cast into a plain throw of the original throwable. Inferring T as
		// RuntimeException at the call site spares the caller a throws clause, and the return type
		// lets it be written as throw rethrow(...).
		throw (T) thrown;
	}
}
