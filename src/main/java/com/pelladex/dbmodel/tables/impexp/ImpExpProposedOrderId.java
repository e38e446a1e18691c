/*
 * Maps rows of table JAVASEQ to a JPA entity with a long key id and a long seq value. getId,
 * setId, getSeq and setSeq delegate to _persistence_get_/_persistence_set_ methods that check the
 * EclipseLink fetch group and, on set, send the old and new value to the change listener before
 * writing. The untyped _persistence_get/_persistence_set pair reaches the same two fields by name
 * without those checks. The remaining members hold EclipseLink's per-instance session, cache,
 * fetch-group and REST-link state.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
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
 * Only id and seq are persisted; the _persistence_ fields are not mapped columns.
 */
@Entity
@Table(name="JAVASEQ")
public class ImpExpProposedOrderId implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
        FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
        PersistenceWeavedRest
{
    private long id;
    private long seq;

    static final long serialVersionUID = 604154328161916743L;

    // EclipseLink weaving state
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;
    protected transient PropertyChangeListener _persistence_listener;
    protected FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;
    protected transient Link _persistence_href;
    protected transient ItemLinks _persistence_links;

    public ImpExpProposedOrderId()
    {
    }

    public void setId(long id)
    {
        _persistence_set_id(id);
    }

    @Id
    public long getId()
    {
        return _persistence_get_id();
    }

    public long getSeq()
    {
        return _persistence_get_seq();
    }

    public void setSeq(long seq)
    {
        _persistence_set_seq(seq);
    }

    /**
     * Drops listener, fetch group, session, primary key and cache key so a shallow copy starts
     * without the source's tracking state; relationship info and links stay as they were.
     */
    public Object _persistence_post_clone()
    {
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        _persistence_cacheKey = null;
        return this;
    }

    /**
     * The copy shares every field with the original until _persistence_post_clone resets the
     * tracking ones.
     */
    public Object _persistence_shallow_clone()
    {
        try
        {
            return super.clone();
        }
        catch (Throwable throwable)
        {
            // This cannot occur while the class implements Cloneable. rethrow passes any
            // throwable on without declaring it.
            throw rethrow(throwable);
        }
    }

    public Object _persistence_getId()
    {
        return _persistence_primaryKey;
    }

    public void _persistence_setId(Object id)
    {
        _persistence_primaryKey = id;
    }

    public CacheKey _persistence_getCacheKey()
    {
        return _persistence_cacheKey;
    }

    public void _persistence_setCacheKey(CacheKey key)
    {
        _persistence_cacheKey = key;
    }

    /**
     * The argument is passed to a constructor that ignores it, so the new instance has id and seq
     * both 0.
     */
    public Object _persistence_new(PersistenceObject object)
    {
        return new ImpExpProposedOrderId(object);
    }

    public ImpExpProposedOrderId(PersistenceObject object)
    {
    }

    // Attribute names are passed in as interned constants, so identity comparison is used
    public Object _persistence_get(String attribute)
    {
        // Identity comparison means a non-interned "id" built at runtime returns null here rather
        // than the key.
        if (attribute == "id")
        {
            return id;
        }
        if (attribute == "seq")
        {
            return seq;
        }
        // Results come back as boxed Long; any other name gives null.
        return null;
    }

    public void _persistence_set(String attribute, Object value)
    {
        if (attribute == "id")
        {
            // A null value throws NullPointerException on unboxing; a non-Long value throws
            // ClassCastException.
            id = (Long) value;
            return;
        }
        if (attribute == "seq")
        {
            seq = (Long) value;
            return;
        }
    }

    public long _persistence_get_id()
    {
        _persistence_checkFetched("id");
        return id;
    }

    public void _persistence_set_id(long id)
    {
        _persistence_checkFetchedForSet("id");
        // Both values are boxed as new objects, so the listener sees an event on every call, e.g.
        // setId(5) on an id already 5 still reports 5 to 5.
        _persistence_propertyChange("id", new Long(this.id), new Long(id));
        this.id = id;
    }

    public long _persistence_get_seq()
    {
        _persistence_checkFetched("seq");
        return seq;
    }

    public void _persistence_set_seq(long seq)
    {
        _persistence_checkFetchedForSet("seq");
        _persistence_propertyChange("seq", new Long(this.seq), new Long(seq));
        this.seq = seq;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener()
    {
        return _persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener)
    {
        _persistence_listener = listener;
    }

    /**
     * Events fire only when a listener is attached and the two references differ.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue)
    {
        if (_persistence_listener != null && oldValue != newValue)
        {
            _persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }

    public Session _persistence_getSession()
    {
        return _persistence_session;
    }

    public void _persistence_setSession(Session session)
    {
        _persistence_session = session;
    }

    public FetchGroup _persistence_getFetchGroup()
    {
        return _persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup group)
    {
        _persistence_fetchGroup = group;
    }

    public boolean _persistence_shouldRefreshFetchGroup()
    {
        return _persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh)
    {
        _persistence_shouldRefreshFetchGroup = shouldRefresh;
    }

    public void _persistence_resetFetchGroup()
    {
    }

    public boolean _persistence_isAttributeFetched(String attribute)
    {
        // With no fetch group every attribute counts as loaded.
        return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    public void _persistence_checkFetched(String attribute)
    {
        if (!_persistence_isAttributeFetched(attribute))
        {
            // For an attribute outside the fetch group, EntityManagerImpl is called before the
            // field is read.
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    public void _persistence_checkFetchedForSet(String attribute)
    {
        if (!_persistence_isAttributeFetched(attribute))
        {
            // This runs before the old value is captured for the change event.
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public List<RelationshipInfo> _persistence_getRelationships()
    {
        return _persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(List<RelationshipInfo> list)
    {
        _persistence_relationshipInfo = list;
    }

    public Link _persistence_getHref()
    {
        return _persistence_href;
    }

    public void _persistence_setHref(Link link)
    {
        _persistence_href = link;
    }

    public ItemLinks _persistence_getLinks()
    {
        return _persistence_links;
    }

    public void _persistence_setLinks(ItemLinks links)
    {
        _persistence_links = links;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Because of erasure the unchecked cast does nothing at runtime, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
