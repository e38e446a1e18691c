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
 * 
 * DB Table: TABLP00F - guasto
 *
 */
@NamedQuery(name = "impStandingCause", query = "select s from ImpStandingCause s")
@Entity
@Table(name = "TABLP00F")
public class ImpStandingCause implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
	FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
	PersistenceWeavedRest {
    /**
     * The mapping annotations are on the getters, not on these fields, so JPA uses property access
     * for this entity and reads and writes state through getCode, setCode and the other accessors.
     */
    private String code;

    private String description;

    private int defaultTime;

    /**
     * This is the public no-argument constructor JPA requires. Its values match the JVM defaults,
     * so code and description start null and defaultTime starts at 0.
     */
    public ImpStandingCause() {
	this.code = null;
	this.description = null;
	this.defaultTime = 0;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
	this._persistence_set_code(code);
    }

    /**
     * @return the code
     */
    @Id
    @Column(name = "TBACAU")
    public String getCode() {
	// Because @Id is on this getter, TBACAU is the primary key column, and the other mapping
	// annotations belong on getters too.
	return this._persistence_get_code();
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
	this._persistence_set_description(description);
    }

    /**
     * @return the description
     */
    @Column(name = "TBADES")
    public String getDescription() {
	return this._persistence_get_description();
    }

    /**
     * @param defaultTime the defaultTime to set
     */
    public void setDefaultTime(int defaultTime) {
	this._persistence_set_defaultTime(defaultTime);
    }

    /**
     * @return the defaultTime
     */
    @Column(name = "TBASEC")
    public int getDefaultTime() {
	return this._persistence_get_defaultTime();
    }

    static final long serialVersionUID = -8862972211220710759L;

    /** Private interface for ORM. */

    protected transient Object _persistence_primaryKey;

    /** Private interface for ORM. */
    protected transient CacheKey _persistence_cacheKey;

    /** Private interface for ORM. */
    protected transient PropertyChangeListener _persistence_listener;

    /** Private interface for ORM. */

    protected FetchGroup _persistence_fetchGroup;

    /** Private interface for ORM. */

    protected transient boolean _persistence_shouldRefreshFetchGroup;

    /** Private interface for ORM. */

    protected transient Session _persistence_session;

    protected transient List<RelationshipInfo> _persistence_relationshipInfo;

    /** Private interface for ORM. */

    protected transient Link _persistence_href;

    /** Private interface for ORM. */

    protected transient ItemLinks _persistence_links;

// _persistence_post_clone
/** Proprietary interface for ORM. */
    public Object _persistence_post_clone() {
	// This clears the listener, fetch group, session, cached primary key and cache key so the
	// clone is detached from the original's change tracking. The href, links and relationships
	// keep their copied values.
	_persistence_listener = null;
	_persistence_fetchGroup = null;
	_persistence_session = null;
	_persistence_primaryKey = null;
	_persistence_cacheKey = null;
	return this;
    }

//_persistence_shallow_clone
/** Proprietary interface for ORM. */
	public Object _persistence_shallow_clone() {
		try {
			// The class is Cloneable, so no CloneNotSupportedException arises here. The copy is
			// shallow, and the String fields are shared with the source.
			return super.clone();  
		} catch (Throwable e) {
            // The caught Throwable is thrown again unchanged through rethrow, with no wrapping and
            // no throws clause.
            throw rethrow(e);
		}
	}

// _persistence_getId
/** Proprietary interface for ORM. */
    public Object _persistence_getId() {
	return this._persistence_primaryKey;
    }

// _persistence_setId
/** Proprietary interface for ORM. */
    public void _persistence_setId(Object id) {
	this._persistence_primaryKey = id;
    }

// _persistence_getCacheKey
/** Proprietary interface for ORM. */
    public CacheKey _persistence_getCacheKey() {
	return this._persistence_cacheKey;
    }

// _persistence_setCacheKey
/** Proprietary interface for ORM. */
    public void _persistence_setCacheKey(CacheKey cacheKey) {
	this._persistence_cacheKey = cacheKey;
    }

// _persistence_new
/** Proprietary interface for ORM. */
    public Object _persistence_new(PersistenceObject original) {
	// The constructor used here ignores its argument, so every field keeps its JVM default until
	// it is populated.
	return new ImpStandingCause(original);
    }

// ImpStandingCause
/** Proprietary interface for ORM. */
    public ImpStandingCause(PersistenceObject original) {}

// _persistence_get
/** Proprietary interface for ORM. */
    public Object _persistence_get(String name) {
	// Direct field read with no fetch check. defaultTime is returned boxed, and a name that
	// matches no field returns null.
	if (name == "code") {
	    return this.code;
	}
	if (name == "description") {
	    return this.description;
	}
	if (name == "defaultTime") {
	    return this.defaultTime;
	}
	return null;
    }

// _persistence_set
/** Proprietary interface for ORM. */
    public void _persistence_set(String name, Object value) {
	// Direct field write with no change event, and a name that matches no field is ignored. A null
	// for defaultTime throws NullPointerException on unboxing.
	if (name == "code") {
	    this.code = (String) value;
	    return;
	}
	if (name == "description") {
	    this.description = (String) value;
	    return;
	}
	if (name == "defaultTime") {
	    this.defaultTime = (int) value;
	    return;
	}
    }

// _persistence_get_code
/** Proprietary interface for ORM. */
    public String _persistence_get_code() {
	this._persistence_checkFetched("code");
	return this.code;
    }

// _persistence_set_code
/** Proprietary interface for ORM. */
    public void _persistence_set_code(String code) {
	// The fetch check runs first, then the event is fired with the old value still in the field,
	// and the assignment comes last.
	this._persistence_checkFetchedForSet("code");
	this._persistence_propertyChange("code", this.code, code);
	this.code = code;
    }

// _persistence_get_description
/** Proprietary interface for ORM. */
    public String _persistence_get_description() {
	this._persistence_checkFetched("description");
	return this.description;
    }

// _persistence_set_description
/** Proprietary interface for ORM. */
    public void _persistence_set_description(String description) {
	this._persistence_checkFetchedForSet("description");
	this._persistence_propertyChange("description", this.description, description);
	this.description = description;
    }

// _persistence_get_defaultTime
/** Proprietary interface for ORM. */
    public int _persistence_get_defaultTime() {
	this._persistence_checkFetched("defaultTime");
	return this.defaultTime;
    }

// _persistence_set_defaultTime
/** Proprietary interface for ORM. */
    public void _persistence_set_defaultTime(int defaultTime) {
	this._persistence_checkFetchedForSet("defaultTime");
	// Two new Integer boxes are never the same object, so an event is fired on every call when a
	// listener is set, even when the value does not change.
	this._persistence_propertyChange("defaultTime", new Integer(this.defaultTime), new Integer(defaultTime));
	this.defaultTime = defaultTime;
    }

// _persistence_getPropertyChangeListener 
/** Proprietary interface for ORM. */
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
	return this._persistence_listener;
    }

// _persistence_setPropertyChangeListener
/** Proprietary interface for ORM. */
    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
	this._persistence_listener = listener;
    }

// _persistence_propertyChange
/** Proprietary interface for ORM. */
    public void _persistence_propertyChange(String name, Object oldValue, Object newValue) {
	// Old and new values are compared by reference, not with equals. With no listener attached,
	// nothing is fired.
	if (this._persistence_listener != null && oldValue != newValue) {
	    this._persistence_listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
	}
    }

// _persistence_getSession 
/** Proprietary interface for ORM. */
    public Session _persistence_getSession() {
	return this._persistence_session;
    }

// _persistence_setSession
/** Proprietary interface for ORM. */
    public void _persistence_setSession(Session session) {
	this._persistence_session = session;
    }

// _persistence_getFetchGroup
/** Proprietary interface for ORM. */
    public FetchGroup _persistence_getFetchGroup() {
	return this._persistence_fetchGroup;
    }

// _persistence_setFetchGroup
/** Proprietary interface for ORM. */
    public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
	this._persistence_fetchGroup = fetchGroup;
    }

// _persistence_shouldRefreshFetchGroup 
/** Proprietary interface for ORM. */
    public boolean _persistence_shouldRefreshFetchGroup() {
	return this._persistence_shouldRefreshFetchGroup;
    }

// _persistence_setShouldRefreshFetchGroup
/** Proprietary interface for ORM. */
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
	this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

// _persistence_resetFetchGroup
/** Proprietary interface for ORM. */
    public void _persistence_resetFetchGroup() {}

// _persistence_isAttributeFetched
/** Proprietary interface for ORM. */
    public boolean _persistence_isAttributeFetched(String attribute) {
	// A null fetch group makes every attribute count as fetched.
	return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

// _persistence_checkFetched
/** Proprietary interface for ORM. */
    public void _persistence_checkFetched(String attribute) {
	if (!this._persistence_isAttributeFetched(attribute)) {
	    EntityManagerImpl.processUnfetchedAttribute(this, attribute);
	}
    }

// _persistence_checkFetchedForSet
/** Proprietary interface for ORM. */
    public void _persistence_checkFetchedForSet(String attribute) {
	if (!this._persistence_isAttributeFetched(attribute)) {
	    EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
	}
    }

// _persistence_getRelationships 
/** Proprietary interface for ORM. */
    public List<RelationshipInfo> _persistence_getRelationships() {
	return this._persistence_relationshipInfo;
    }

// _persistence_setRelationships 
/** Proprietary interface for ORM. */
    public void _persistence_setRelationships(List<RelationshipInfo> objects) {
	this._persistence_relationshipInfo = objects;
    }

// _persistence_getHref
/** Proprietary interface for ORM. */
    public Link _persistence_getHref() {
	return this._persistence_href;
    }

// _persistence_setHref
/** Proprietary interface for ORM. */
    public void _persistence_setHref(Link link) {
	this._persistence_href = link;
    }

// _persistence_getLinks
/** Proprietary interface for ORM. */
    public ItemLinks _persistence_getLinks() {
	return this._persistence_links;
    }

// _persistence_setLinks
/** Proprietary interface for ORM. */
    public void _persistence_setLinks(ItemLinks links) {
	this._persistence_links = links;
    }
	
	/**
	 * This is a generic cast that lets a checked Throwable be thrown without being declared. It
	 * never returns, and the RuntimeException return type only lets the caller write "throw
	 * rethrow(e)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	    throw (T) t;
	}

}
