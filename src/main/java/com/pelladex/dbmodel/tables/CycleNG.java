package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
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
 * Entity holding a cycle's phases in sequence order, with every field routed through the
 * fetch-checked, change-reporting accessors. It has no equals or hashCode override, so two
 * instances with the same id are distinct in sets and maps.
 */
@Entity
public class CycleNG implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker,
        PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

    /**
     * Stays 0 until the entity is persisted and the sequence assigns a value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE)
    private long cycleId = 0;

    private String type = null;

    /**
     * The cycle owns its phases. The foreign key is CyclePhaseNG.cycle (column cycleId), the list
     * loads sorted by sequence, and a phase removed from the list is deleted on commit.
     */
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "cycle", orphanRemoval = true)
    @OrderBy("sequence")
    private List<CyclePhaseNG> phases = null;

    /**
     * Mapped column, exposed only through isWipe and setWipe from IEditable.
     */
    private boolean wipe = false;

    /**
     * JPA needs a public or protected no-argument constructor to instantiate entities.
     */
    public CycleNG() {
    }

    public void setCycleId(long cycleId) {
        _persistence_set_cycleId(cycleId);
    }

    public long getCycleId() {
        return _persistence_get_cycleId();
    }

    public void setPhases(List<CyclePhaseNG> phases) {
        _persistence_set_phases(phases);
    }

    public List<CyclePhaseNG> getPhases() {
        return _persistence_get_phases();
    }

    public void setType(String type) {
        _persistence_set_type(type);
    }

    public String getType() {
        return _persistence_get_type();
    }

    /**
     * This fixed value keeps serialized instances readable. Changing it breaks deserialization of
     * previously serialized data.
     */
    static final long serialVersionUID = 8022769496972562332L;

    /**
     * PERSISTENCE: persistence internal change tracking deep clone.
     */
    public Object _persistence_post_clone() {
        // Detaches the clone from the original's listener, fetch group, session and primary key so
        // it neither reports changes to nor loads through them.
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        this._persistence_cacheKey = null;
        return this;
    }

    /**
     * PERSISTENCE: Create a shallow clone of this entity.
     */
    public Object _persistence_shallow_clone() {
        try {
            // Copies field by field, so the phases list is shared with the original rather than
            // duplicated.
            return super.clone();
        } catch (Throwable exception) {
            // Because the class implements Cloneable, Object.clone does not raise
            // CloneNotSupportedException here. rethrow passes on anything else unchanged.
            throw rethrow(exception);
        }
    }

    /**
     * PERSISTENCE: Return the id attribute.
     */
    public Object _persistence_getId() {
        return _persistence_primaryKey;
    }

    /**
     * PERSISTENCE: Set the id attribute, should only occur internally in the persistence/locking systems.
     */
    public void _persistence_setId(Object id) {
        _persistence_primaryKey = id;
    }

    /**
     * PERSISTENCE: Return the cache key for this entity.
     * Return the cacheKey
     */
    public CacheKey _persistence_getCacheKey() {
        return _persistence_cacheKey;
    }

    /**
     * PERSISTENCE: Set the cache key for this entity.
     * Set the cacheKey
     */
    public void _persistence_setCacheKey(CacheKey cacheKey) {
        _persistence_cacheKey = cacheKey;
    }

    /**
     * PERSISTENCE: Instantiation constructor.
     * Used by instantiation to create new instance of this class.
     */
    public Object _persistence_new(PersistenceObject original) {
        // Uses the PersistenceObject constructor, which ignores its argument, so the new instance
        // starts blank.
        return new CycleNG(original);
    }

    /**
     * PERSISTENCE: Constructor used by _persistence_new.
     */
    public CycleNG(PersistenceObject original) {
    }

    /**
     * PERSISTENCE: Return the value of the attribute with the given name.
     */
    public Object _persistence_get(String attribute) {
        // Reads fields directly, with no fetch check and no event. Primitives are boxed, and an
        // unknown name returns null.
        if (attribute == "wipe") return this.wipe;
        if (attribute == "cycleId") return this.cycleId;
        if (attribute == "type") return this.type;
        if (attribute == "phases") return this.phases;
        return null;
    }

    /**
     * PERSISTENCE: Set the value of the attribute with the given name.
     */
    public void _persistence_set(String attribute, Object value) {
        // Assigns directly, with no change event. Unknown names are ignored, and a null value for
        // wipe or cycleId throws NullPointerException on unboxing.
        if (attribute == "wipe") this.wipe = (boolean)value;
        else if (attribute == "cycleId") this.cycleId = (long)value;
        else if (attribute == "type") this.type = (String)value;
        else if (attribute == "phases") this.phases = (List)value;
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public boolean _persistence_get_wipe() {
        // Loads the attribute first if the current fetch group left it out.
        this._persistence_checkFetched("wipe");
        return this.wipe;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_wipe(boolean wipe) {
        this._persistence_checkFetchedForSet("wipe");
        this._persistence_propertyChange("wipe", new Boolean(this.wipe), new Boolean(wipe));
        this.wipe = wipe;
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public long _persistence_get_cycleId() {
        this._persistence_checkFetched("cycleId");
        return this.cycleId;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_cycleId(long cycleId) {
        this._persistence_checkFetchedForSet("cycleId");
        this._persistence_propertyChange("cycleId", new Long(this.cycleId), new Long(cycleId));
        this.cycleId = cycleId;
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public String _persistence_get_type() {
        this._persistence_checkFetched("type");
        return this.type;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_type(String type) {
        this._persistence_checkFetchedForSet("type");
        this._persistence_propertyChange("type", this.type, type);
        this.type = type;
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public List _persistence_get_phases() {
        this._persistence_checkFetched("phases");
        return this.phases;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_phases(List phases) {
        this._persistence_checkFetchedForSet("phases");
        // The event is raised before the assignment so the listener sees the old list as oldValue.
        this._persistence_propertyChange("phases", this.phases, phases);
        this.phases = phases;
    }

    //-----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Property change listener field.
     * Used by change tracking to listen to changes in the entity.
     */
    protected transient PropertyChangeListener _persistence_listener;

    /**
     * PERSISTENCE: Return the property change listener.
     * Used by change tracking to listen to changes in the entity.
     */
    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return _persistence_listener;
    }

    /**
     * PERSISTENCE: Set the property change listener.
     * Used by change tracking to listen to changes in the entity.
     */
    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }

    /**
     * PERSISTENCE: Used by weaved set methods to detect changes for change tracking.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        // No listener means no event. The comparison is by reference, so an equal but distinct
        // String still raises an event.
        if (this._persistence_listener != null) {
            if (oldValue != newValue) {
                this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
            }
        }
    }

    /**
     * PERSISTENCE: Session field.
     * Used to store the session for lazy loading.
     */
    protected transient Session _persistence_session;

    /**
     * PERSISTENCE: Return the session.
     * Used to get the session for lazy loading.
     */
    public Session _persistence_getSession() {
        return _persistence_session;
    }

    /**
     * PERSISTENCE: set the session.
     * Used to set the session for lazy loading.
     */
    public void _persistence_setSession(Session session) {
        this._persistence_session = session;
    }

    /**
     * PERSISTENCE: Primary key field.
     * Used to store the primary key for the entity.
     */
    protected transient Object _persistence_primaryKey;

    /**
     * PERSISTENCE: Cache key field.
     * Used to store the cachekey key for the entity.
     */
    protected transient CacheKey _persistence_cacheKey;

    /**
     * PERSISTENCE: FetchGroup field.
     * Used to store the FetchGroup for the entity.
     */
    @Transient
    protected FetchGroup _persistence_fetchGroup;

    /**
     * PERSISTENCE: FetchGroup field.
     * Used during FetchGroup merge to specify that all FetchGroup attributes should be refreshed.
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

    /**
     * PERSISTENCE: Return the FetchGroup.
     */
    public FetchGroup _persistence_getFetchGroup() {
        return _persistence_fetchGroup;
    }

    /**
     * PERSISTENCE: Set the FetchGroup.
     */
    public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
        this._persistence_fetchGroup = fetchGroup;
    }

    /**
     * PERSISTENCE: Return true if all FetchGroup attributes should be refreshed.
     * Used during FetchGroup merge.
     */
    public boolean _persistence_shouldRefreshFetchGroup() {
        return _persistence_shouldRefreshFetchGroup;
    }

    /**
     * PERSISTENCE: Set if all FetchGroup attributes should be refreshed.
     * Used during FetchGroup merge.
     */
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
        _persistence_shouldRefreshFetchGroup = shouldRefresh;
    }

    /**
     * PERSISTENCE: Reset the FetchGroup; nothing to do for this entity.
     */
    public void _persistence_resetFetchGroup() {
    }

    /**
     * PERSISTENCE: Return true if FetchGroup attribute is fetched/loaded.
     * Used by weaved get/set methods to determine if they need to trigger a lazy load.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        // A null fetch group means a full load, so every attribute counts as fetched.
        return (this._persistence_fetchGroup == null) || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    /**
     * PERSISTENCE: Check if the FetchGroup attribute is loaded, if not trigger the lazy load.
     */
    public void _persistence_checkFetched(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            // Reached only for attributes outside the fetch group. The caller reads the field
            // afterwards.
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    /**
     * PERSISTENCE: Check if the FetchGroup attribute is loaded if being written, if not trigger the lazy load.
     * Used during set methods to ensure the entity's state is consistent.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if (!_persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    /**
     * INTERNAL:
     * PERSISTENCE: RelationshipInfo for tracking relationship info to avoid using reflection
     */
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;

    @Override
    public List<RelationshipInfo> _persistence_getRelationships() {
        return _persistence_relationshipInfo;
    }

    @Override
    public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
        _persistence_relationshipInfo = relationshipInfo;
    }

    /**
     * INTERNAL:
     * PERSISTENCE: Storing Link for tracking href attributes to avoid using reflection
     */
    protected transient Link _persistence_href;

    @Override
    public Link _persistence_getHref() {
        return _persistence_href;
    }

    @Override
    public void _persistence_setHref(Link href) {
        _persistence_href = href;
    }

    /**
     * INTERNAL:
     * PERSISTENCE: Storing ItemLinks for tracking links attributes to avoid using reflection
     */
    protected transient ItemLinks _persistence_links;

    @Override
    public ItemLinks _persistence_getLinks() {
        return _persistence_links;
    }

    @Override
    public void _persistence_setLinks(ItemLinks links) {
        _persistence_links = links;
    }

	@Override
	public Object getPrimaryKey() {
		// Returns the id boxed as a Long, which is 0 before persisting.
		return getCycleId();
	}

	@Override
	public boolean isWipe() {
		return _persistence_get_wipe();
	}

	@Override
	public void setWipe(boolean wipe) {
        _persistence_set_wipe(wipe);
	}

    /**
     * Rethrows any throwable without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is.
        // The return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
