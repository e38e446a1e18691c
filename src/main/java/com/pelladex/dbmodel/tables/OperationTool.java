package com.pelladex.dbmodel.tables;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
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
 * Links a Tool to an operation named by a string. toolsPerOperation matches operation exactly,
 * through the parameter named operation. equals and hashCode are not overridden, so two instances
 * are equal only when they are the same object.
 */
@Entity
@NamedQuery(name = "OperationTool.toolsPerOperation", query = "select o from OperationTool o where  o.operation=:operation")
public class OperationTool implements IEditable, Cloneable,PersistenceWeaved,PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest
		 {
	/**
	 * id stays 0 until the sequence assigns one on persist; getPrimaryKey returns it boxed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long id;
	@ManyToOne
	protected Tool tool;
	protected String operation;
	private boolean wipe;
	static final long serialVersionUID = -2821083964650345824L;

	/**
	 * operation starts as "" here, but stays null when an instance is built through the
	 * PersistenceObject constructor below.
	 */
	public OperationTool() {
		super();
		this.id = 0;
		this.tool = null;
		this.operation = "";
		this.wipe=false;
	}
	
	public long getId() {
		return this._persistence_get_id();
	}

	public Tool getTool() {
		return this._persistence_get_tool();
	}

	public String getOperation() {
		return this._persistence_get_operation();
	}

	@Override
	public boolean isWipe() {
		return this._persistence_get_wipe();
	}

	public void setId(long id) {
		this._persistence_set_id(id);
	}

	public void setTool(Tool tool) {
		this._persistence_set_tool(tool);
	}

	public void setOperation(String operation) {
		this._persistence_set_operation(operation);
	}

	@Override
	public void setWipe(boolean wipe) {
		this._persistence_set_wipe(wipe);
	}

	/**
	 * Boxed id, which is 0 for an OperationTool that has not been persisted.
	 */
	@Override
	public Object getPrimaryKey() {
		return this.getId();
	}

	/**
     * INTERNAL:
     * Used by EclipseLink to help in weaved clone method
     */
    public Object _persistence_post_clone(){
        // Detaches a copy from the original's listener, fetch group, session, cached key and cache
        // key, so its changes are not reported against the original.
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        this._persistence_cacheKey = null;
        return this;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink to perform a shallow clone using Object.clone
     */
    public Object _persistence_shallow_clone(){
        // There is no clone override, so this is the only copying path. Implementing Cloneable is
        // what lets Object.clone succeed here.
        try {
            return super.clone();
        } catch (Throwable e) {
            // rethrow lets a checked CloneNotSupportedException escape without being declared.
            throw rethrow(e);
        }
    }


	/**
     * INTERNAL:
     * Return the cached primary key
     */
    public Object _persistence_getId(){
        return this._persistence_primaryKey;
    }

	/**
     * INTERNAL:
     * Set the cached primary key
     */
    public void _persistence_setId(Object id){
        this._persistence_primaryKey = id;
    }

	/**
     * INTERNAL:
     * Return the cache key
     */
    public CacheKey _persistence_getCacheKey(){
        return this._persistence_cacheKey;
    }

	/**
     * INTERNAL:
     * Set the cache key
     */
    public void _persistence_setCacheKey(CacheKey cacheKey){
        this._persistence_cacheKey = cacheKey;
    }

    /**
    * INTERNAL:
    * Return a new instance of the receiver.
    */
    public Object _persistence_new(PersistenceObject source) {
        // Uses the constructor that sets nothing, so operation is null rather than "".
        return new OperationTool(source);
    }


    /**
    * INTERNAL:
    * Constructor used by _persistence_new; copies nothing.
    */
    public OperationTool(PersistenceObject source) {
    }

	/**
     * INTERNAL:
     * Used by EclipseLink when initializing and part of the weaved getter implementation
     */
    public Object _persistence_get(java.lang.String attributeName) {
        // Names are compared by reference, so only interned strings such as literals match. Any
        // other string returns null.
        if(attributeName == "wipe") {
            return wipe;
        }
        if(attributeName == "id") {
            return id;
        }
        if(attributeName == "operation") {
            return operation;
        }
        if(attributeName == "tool") {
            return tool;
        }
        return null;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink when initializing and part of the weaved setter implementation
     */
    public void _persistence_set(java.lang.String attributeName, Object value) {
        // An unknown or non-interned name is silently ignored. A null value for wipe or id throws
        // NullPointerException on unboxing.
        if(attributeName == "wipe") {
            wipe = (boolean)value;
            return;
        }
        if(attributeName == "id") {
            id = (long)value;
            return;
        }
        if(attributeName == "operation") {
            operation = (String)value;
            return;
        }
        if(attributeName == "tool") {
            tool = (Tool)value;
            return;
        }
    }

	/**
     * INTERNAL:
     * Cached primary key
     */
    protected transient Object _persistence_primaryKey;

	/**
     * INTERNAL:
     * Cache key of this entity
     */
    protected transient CacheKey _persistence_cacheKey;

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking
     */
    protected transient PropertyChangeListener _persistence_listener;

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    @Transient
    protected FetchGroup _persistence_fetchGroup;

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

	/**
     * INTERNAL:
     * Used by EclipseLink's session weaving
     */
    protected transient Session _persistence_session;

	/**
     * INTERNAL:
     * Relationship info of this entity
     */
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	/**
     * INTERNAL:
     * Used to cache href link
     */
    protected transient Link _persistence_href;

	/**
     * INTERNAL:
     * Item links of this entity
     */
    protected transient ItemLinks _persistence_links;

	public boolean _persistence_get_wipe() {
        this._persistence_checkFetched("wipe");
        return this.wipe;
    }
	public void _persistence_set_wipe(boolean wipe) {
        this._persistence_checkFetchedForSet("wipe");
        // The boxed old and new values are always distinct objects, so this fires an event even
        // when the flag is unchanged. The fetch check runs before the event so the old value is
        // the loaded one.
        this._persistence_propertyChange("wipe", new Boolean(this.wipe), new Boolean(wipe));
        this.wipe = wipe;
    }
	public long _persistence_get_id() {
        this._persistence_checkFetched("id");
        return this.id;
    }
	public void _persistence_set_id(long id) {
        this._persistence_checkFetchedForSet("id");
        this._persistence_propertyChange("id", new Long(this.id), new Long(id));
        this.id = id;
    }
	public String _persistence_get_operation() {
        this._persistence_checkFetched("operation");
        return this.operation;
    }
	public void _persistence_set_operation(String operation) {
        this._persistence_checkFetchedForSet("operation");
        // Strings are compared by reference, so an equal but distinct operation string still fires
        // a change event.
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

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking
     * Return the change listener.
     */
    public PropertyChangeListener _persistence_getPropertyChangeListener(){
        return _persistence_listener;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking
     * Set the change listener.
     */
    public void _persistence_setPropertyChangeListener(PropertyChangeListener changeListener){
        _persistence_listener = changeListener;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking to fire the propertyChange event
     */
    public void _persistence_propertyChange(String name, Object oldValue, Object newValue){
        if (_persistence_listener != null){
            // Compares references, not equals.
            if (oldValue != newValue){
                _persistence_listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
            }
        }
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's session weaving
     * Return the session.
     */
    public Session _persistence_getSession(){
        return this._persistence_session;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's session weaving
     * Set the session.
     */
    public void _persistence_setSession(Session session){
        this._persistence_session = session;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Return the fetch group
     */
    public FetchGroup _persistence_getFetchGroup(){
        return this._persistence_fetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Set the fetch group
     */
    public void _persistence_setFetchGroup(FetchGroup fetchGroup){
        this._persistence_fetchGroup = fetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * return whether the fetch group should be refreshed
     */
    public boolean _persistence_shouldRefreshFetchGroup(){
        return this._persistence_shouldRefreshFetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Set whether the fetch group should be refreshed
     */
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup){
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Reset the fetch group; does nothing here
     */
    public void _persistence_resetFetchGroup(){
    }


	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    public boolean _persistence_isAttributeFetched(String attribute){
        // With no fetch group, every attribute counts as fetched.
        return this._persistence_fetchGroup==null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }


	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    public void _persistence_checkFetched(String attribute){
        if (! _persistence_isAttributeFetched(attribute)){
            // Hands an unloaded attribute to the entity manager before the field is read.
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    public void _persistence_checkFetchedForSet(String attribute){
        if (! _persistence_isAttributeFetched(attribute)){
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

	public List<RelationshipInfo> _persistence_getRelationships() {
        return this._persistence_relationshipInfo;
    }

	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
        this._persistence_relationshipInfo = relationshipInfo;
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

	public void _persistence_setLinks(ItemLinks itemLinks) {
        this._persistence_links = itemLinks;
    }

	/**
     * Rethrows any throwable without having to declare it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is rethrown unchanged. The
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
