/*
 * Maps each row of table REGISO0F to an entity keyed by the single string column RTIPOR, and the
 * named query impOrderType selects every row. The public getter and setter go through
 * _persistence_get_id and _persistence_set_id. Those check the fetch group first, and on set they
 * report the change to the property-change listener before storing it. The other methods hold
 * per-instance EclipseLink state: primary key, cache key, session, fetch group and REST links. In
 * this class only their setters fill them.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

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
 * The persistent class for the REGISO0F database table.
 * 
 */
@NamedQuery(name="impOrderType", query="select c from ImpOrderType c")
@Entity
@Table(name="REGISO0F")
@SuppressWarnings({"all"})
public class ImpOrderType implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
    // The mapping annotations sit on the field, so JPA uses field access and reads and writes id
    // directly, while application code reaches it through getId and setId.
    @Id
    @Column(name="RTIPOR")
    private String id;

    public ImpOrderType() {
    }

    public String getId() {
        return this._persistence_get_id();
    }

    public void setId(final String id) {
        // Goes through the change-tracking setter, so a listener sees the old and the new key
        // before the field changes.
        this._persistence_set_id(id);
    }

    // Clears the listener, fetch group, session, primary key and cache key so a clone does not
    // share the original's tracking state. The link fields keep their copied values.
    public Object _persistence_post_clone() {
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        _persistence_cacheKey = null;
        return this;
    }

    // Object.clone copies every field, so the copy shares listener, session, fetch group and keys
    // with the source until _persistence_post_clone clears them.
    public Object _persistence_shallow_clone() {
        try {
            return super.clone();
        } catch(Throwable e) {
            // Putting throw in front of rethrow tells the compiler the catch ends here, while the
            // checked exception itself passes out without a throws clause.
            throw rethrow(e);
        }

    }

    // Returns the primary key object EclipseLink assigns, which is kept apart from the id field;
    // it starts null and a clone clears it.
    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }

    public void _persistence_setId(Object _persistence_id) {
        _persistence_primaryKey = _persistence_id;
    }

    public CacheKey _persistence_getCacheKey() {
        return _persistence_cacheKey;
    }

    public void _persistence_setCacheKey(CacheKey _persistence_cacheKey) {
        this._persistence_cacheKey = _persistence_cacheKey;
    }

    // Returns a fresh instance and never reads the argument, so id and every tracking field start
    // null.
    public Object _persistence_new(PersistenceObject original) {
        return new ImpOrderType(original);
    }

    public ImpOrderType(PersistenceObject original) {
    }


    public Object _persistence_get(String attributeName) {
        // Names are compared with ==, so only the same String instance as the literal, such as an
        // interned "id", matches, and any other name returns null. The field is read directly,
        // with no fetch check.
        if (attributeName == "id") {
            return this.id;
        }
        return null;
    }

    public void _persistence_set(String attributeName, Object value) {
        // Writes without the fetch check or the change event that _persistence_set_id performs; a
        // name other than "id" is ignored.
        if (attributeName == "id") {
            this.id = (String)value;
            return;
        }
    }


    static final long serialVersionUID = 6393289471371659181L;
    public String _persistence_get_id() {
        this._persistence_checkFetched("id");
        return this.id;
    }


    public void _persistence_set_id(String id) {
        this._persistence_checkFetchedForSet("id");
        // The event is built from the old value before the assignment below; swapping the two
        // lines would report the new value as the old one.
        this._persistence_propertyChange("id", this.id, id);
        this.id = id;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }

    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        // No event fires when no listener is set or when old and new are the same reference; two
        // distinct strings with equal text still fire one.
        if(this._persistence_listener != null && oldValue != newValue) {
            this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
        }        
    }

    public Session _persistence_getSession() {
        return this._persistence_session;
    }

    public void _persistence_setSession(Session session) {
        _persistence_session = session;
    }

    // These fields are Java-transient, so serialization leaves out the key, cache key, listener,
    // session and link state.
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;
    protected transient PropertyChangeListener _persistence_listener;
    // @Transient keeps JPA from mapping this as a column; unlike the fields around it, it is not
    // Java-transient.
    @Transient
    protected FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient java.util.List<RelationshipInfo> _persistence_relationshipInfo;
    protected transient Link _persistence_href;
    protected transient ItemLinks _persistence_links;

    public FetchGroup _persistence_getFetchGroup() {
        return this._persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
        this._persistence_fetchGroup = fetchGroup;
    }

    public boolean _persistence_shouldRefreshFetchGroup() {
        return this._persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
        this._persistence_shouldRefreshFetchGroup = shouldRefresh;
    }

    // Does nothing; any fetch group already set stays in place.
    public void _persistence_resetFetchGroup() {
    }

    public boolean _persistence_isAttributeFetched(String attribute) {
        // A null fetch group means the whole row was loaded, so every attribute counts as fetched;
        // otherwise membership in the group decides.
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    public void _persistence_checkFetched(String attribute) {
        // Only an attribute missing from the fetch group is passed to EntityManagerImpl; a loaded
        // one returns at once.
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public java.util.List<RelationshipInfo> _persistence_getRelationships() {
        return this._persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(java.util.List<RelationshipInfo> relationships) {
        _persistence_relationshipInfo = relationships;
    }

    public Link _persistence_getHref() {
        return this._persistence_href;
    }

    public void _persistence_setHref(Link href) {
        _persistence_href = href;
    }

    public ItemLinks _persistence_getLinks() {
        return this._persistence_links;
    }

    public void _persistence_setLinks(ItemLinks links) {
        _persistence_links = links;
    }

    // The cast to T is erased at run time, so the original throwable is thrown unchanged, and the
    // RuntimeException return value is never produced.
    private static <T extends Throwable>RuntimeException rethrow(Throwable ex) throws T {
        throw (T)ex;
    }
}
