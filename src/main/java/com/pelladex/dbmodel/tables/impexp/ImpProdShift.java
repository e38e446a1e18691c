package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;

/**
 * Lists every shift ordered by code, ascending. SOFT_WEAK caching keeps recently used shifts
 * softly reachable and the rest weakly, so cached rows can be dropped under memory pressure and
 * read again from the table.
 */
@NamedQuery(name="getImpProdShifts", query="select t from ImpProdShift t order by t.code")
@Entity
@Table(name="TABTU00F")
@Cache(type = CacheType.SOFT_WEAK)
public class ImpProdShift implements Cloneable, org.eclipse.persistence.internal.weaving.PersistenceWeaved, org.eclipse.persistence.internal.descriptors.PersistenceEntity, org.eclipse.persistence.internal.descriptors.PersistenceObject, org.eclipse.persistence.queries.FetchGroupTracker, org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups, org.eclipse.persistence.descriptors.changetracking.ChangeTracker, org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking {

	/**
	 * Public no-argument constructor, required by JPA to instantiate the entity when reading rows.
	 */
	public ImpProdShift() {
	}

	@Column(name="TBTNTU")
	private int shiftNo;
	
	@Column(name="TBTDES", nullable = true)
	private String description;
	
	/**
	 * With precision 4 and scale 2, a value has at most two integer and two fractional digits: the
	 * range is -99.99 to 99.99. The two columns below use the same limits.
	 */
	@Column(name="TBTORI", nullable = true, precision=4, scale=2)
	private BigDecimal startTime;
	
	@Column(name="TBTORT", nullable = true, precision=4, scale=2)
	private BigDecimal totalTime;
	
	@Column(name="TBTORP", nullable = true, precision=4, scale=2)
	private BigDecimal lunchTime;
	
    /**
     * code is the only identifier. equals and hashCode depend on it alone, so two shifts with the
     * same code are equal whatever their other columns hold.
     */
    @Id
	@Column(name="TBTCOD")
	private String code;
		
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    static final long serialVersionUID = -8801799488067806458L;

	public String getCode() {
		return _persistence_get_code();
	}

	/**
	 * Changing code on an instance already held in a hash-based collection moves its hash, so that
	 * collection can no longer find it.
	 */
	public void setCode(String code) {
		_persistence_set_code(code);
	}

	public String getDescription() {
		return _persistence_get_description();
	}

	public void setDescription(String description) {
		_persistence_set_description(description);
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, code "A" gives 31 * 1 + 65 = 96, and a null code gives 31. The checked
		// getter can load code first when it is not yet fetched.
		result = prime * result + ((_persistence_get_code() == null) ? 0 : _persistence_get_code().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// The classes must match exactly, so a subclass instance never equals an ImpProdShift,
		// even with the same code.
		if (getClass() != obj.getClass()) return false;
		ImpProdShift other = (ImpProdShift) obj;
		// Two shifts that both have a null code count as equal.
		if (_persistence_get_code() == null) {
			if (other._persistence_get_code() != null) return false;
		} else if (!_persistence_get_code().equals(other._persistence_get_code())) return false;
		return true;
	}

	public BigDecimal getStartTime() {
		return _persistence_get_startTime();
	}

	public void setStartTime(BigDecimal startTime) {
		_persistence_set_startTime(startTime);
	}

	public BigDecimal getTotalTime() {
		return _persistence_get_totalTime();
	}

	public void setTotalTime(BigDecimal totalTime) {
		_persistence_set_totalTime(totalTime);
	}

	public BigDecimal getLunchTime() {
		return _persistence_get_lunchTime();
	}

	public void setLunchTime(BigDecimal lunchTime) {
		_persistence_set_lunchTime(lunchTime);
	}

	public int getShiftNo() {
		return _persistence_get_shiftNo();
	}

	public void setShiftNo(int shiftNo) {
		_persistence_set_shiftNo(shiftNo);
	}

    /**
     * PersistenceWeaved method.
     * This method is used to nullify any transient references to enable serialization.
     */
    public Object _persistence_post_clone() {
        this._persistence_setPropertyChangeListener(null);
        this._persistence_setFetchGroup(null);
        this._persistence_setSession(null);
        // Besides listener, fetch group and session, the cached primary key is also cleared, so
        // the clone does not carry the source object's identity.
        this._persistence_setId(null);
        this._persistence_setCacheKey(null);
        return this;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to copy the raw fields of the object.
     */
    public Object _persistence_shallow_clone() {
        try {
            // Cloneable is implemented, so this catch is not expected to run; if it does, the
            // throwable is rethrown unchanged rather than wrapped.
            return super.clone();
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to return the object's ID.
     */
    public Object _persistence_getId() {
        return this._persistence_primaryKey;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to set the object's ID.
     */
    public void _persistence_setId(Object primaryKey) {
        this._persistence_primaryKey = primaryKey;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to return the object's cache key.
     */
    public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to set the object's cache key.
     */
    public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
        this._persistence_cacheKey = cacheKey;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to return a new instance of the entity.
     */
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        // Returns a blank instance. The argument is ignored and every field keeps its default.
        return new ImpProdShift(original);
    }

    /**
     * PersistenceWeaved method.
     * Constructor used by _persistence_new.
     */
    public ImpProdShift(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
    }

    /**
     * Persistence method.
     * This method is used to access the fields generically.
     */
    public Object _persistence_get(String fieldName) {
        // Names are compared by reference, so only the identical String instance matches; an equal
        // but separate String falls through to null. shiftNo comes back boxed.
        if (fieldName == "lunchTime") {
            return this.lunchTime;
        }
        if (fieldName == "code") {
            return this.code;
        }
        if (fieldName == "totalTime") {
            return this.totalTime;
        }
        if (fieldName == "description") {
            return this.description;
        }
        if (fieldName == "startTime") {
            return this.startTime;
        }
        if (fieldName == "shiftNo") {
            return this.shiftNo;
        }
        return null;
    }

    /**
     * Persistence method.
     * This method is used to access the fields generically.
     */
    public void _persistence_set(String fieldName, Object value) {
        // A null value for shiftNo fails on unboxing with NullPointerException, and a value of
        // another type throws ClassCastException. Unknown names are ignored. No change event is
        // sent and no fetch check is made.
        if (fieldName == "lunchTime") {
            this.lunchTime = (BigDecimal)value;
            return;
        }
        if (fieldName == "code") {
            this.code = (String)value;
            return;
        }
        if (fieldName == "totalTime") {
            this.totalTime = (BigDecimal)value;
            return;
        }
        if (fieldName == "description") {
            this.description = (String)value;
            return;
        }
        if (fieldName == "startTime") {
            this.startTime = (BigDecimal)value;
            return;
        }
        if (fieldName == "shiftNo") {
            this.shiftNo = (Integer)value;
            return;
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Listener'.
     */
    public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to modify the 'Listener'.
     */
    public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to inform the listener that the property has been changed.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        // No event without a listener, or when both values are the same reference. Equal
        // BigDecimal or String values held in separate objects still fire.
        if (this._persistence_listener != null && oldValue != newValue) {
            this._persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct access the 'session' field.
     */
    public org.eclipse.persistence.sessions.Session _persistence_getSession() {
        return this._persistence_session;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct modify the 'session' field.
     */
    public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
        this._persistence_session = session;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct access the 'fetchGroup' field.
     */
    public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
        return this._persistence_fetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct modify the 'fetchGroup' field.
     */
    public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup fetchGroup) {
        this._persistence_fetchGroup = fetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct access the 'shouldRefreshFetchGroup' field.
     */
    public boolean _persistence_shouldRefreshFetchGroup() {
        return this._persistence_shouldRefreshFetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct modify the 'shouldRefreshFetchGroup' field.
     */
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method leaves the fetch group unchanged.
     */
    public void _persistence_resetFetchGroup() {
        
    }

    /**
     * PersistenceWeaved method.
     * This method is used check if an attribute has been fetched.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        // A null fetch group means the object was fully loaded, so every attribute counts as
        // fetched.
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    /**
     * PersistenceWeaved method.
     * This method is used to check if an attribute has been fetched, and if not to hand it to the entity manager.
     */
    public void _persistence_checkFetched(String attribute) {
        if(!this._persistence_isAttributeFetched(attribute)) {
            // Reached only when a fetch group is set and does not contain the attribute.
            org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    /**
     * PersistenceWeaved method.
     * Same as _persistence_checkFetched, for use before setting an attribute value.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if(!this._persistence_isAttributeFetched(attribute)) {
            org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Lunchtime'.
     */
    public BigDecimal _persistence_get_lunchTime() {
        this._persistence_checkFetched("lunchTime");
        return this.lunchTime;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Lunchtime'.
     */
    public void _persistence_set_lunchTime(BigDecimal lunchTime) {
        // The fetch check runs before the event so that an unfetched value is loaded first and the
        // event carries the real old value.
        this._persistence_checkFetchedForSet("lunchTime");
        _persistence_propertyChange("lunchTime", this.lunchTime, lunchTime);
        this.lunchTime = lunchTime;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Code'.
     */
    public String _persistence_get_code() {
        this._persistence_checkFetched("code");
        return this.code;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Code'.
     */
    public void _persistence_set_code(String code) {
        this._persistence_checkFetchedForSet("code");
        _persistence_propertyChange("code", this.code, code);
        this.code = code;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Totaltime'.
     */
    public BigDecimal _persistence_get_totalTime() {
        this._persistence_checkFetched("totalTime");
        return this.totalTime;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Totaltime'.
     */
    public void _persistence_set_totalTime(BigDecimal totalTime) {
        this._persistence_checkFetchedForSet("totalTime");
        _persistence_propertyChange("totalTime", this.totalTime, totalTime);
        this.totalTime = totalTime;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Description'.
     */
    public String _persistence_get_description() {
        this._persistence_checkFetched("description");
        return this.description;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Description'.
     */
    public void _persistence_set_description(String description) {
        this._persistence_checkFetchedForSet("description");
        _persistence_propertyChange("description", this.description, description);
        this.description = description;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Starttime'.
     */
    public BigDecimal _persistence_get_startTime() {
        this._persistence_checkFetched("startTime");
        return this.startTime;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Starttime'.
     */
    public void _persistence_set_startTime(BigDecimal startTime) {
        this._persistence_checkFetchedForSet("startTime");
        _persistence_propertyChange("startTime", this.startTime, startTime);
        this.startTime = startTime;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Shiftno'.
     */
    public int _persistence_get_shiftNo() {
        this._persistence_checkFetched("shiftNo");
        return this.shiftNo;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Shiftno'.
     */
    public void _persistence_set_shiftNo(int shiftNo) {
        this._persistence_checkFetchedForSet("shiftNo");
        // The two boxes are always distinct objects, so the reference test in
        // _persistence_propertyChange lets this event through even when shiftNo is unchanged.
        _persistence_propertyChange("shiftNo", new Integer(this.shiftNo), new Integer(shiftNo));
        this.shiftNo = shiftNo;
    }

    /**
     * PersistenceWeaved field.
     * This field holds the listener notified of property changes.
     */
    protected transient java.beans.PropertyChangeListener _persistence_listener;

    /**
     * PersistenceWeaved field.
     * This field is used to indicate if and how instances of this class have their attributes fetched.
     */
    @Transient
    protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;

    /**
     * PersistenceWeaved field.
     * This field is used to indicate that instances of this class should have their fetch group refreshed.
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

    /**
     * PersistenceWeaved field.
     * This field holds the session of this instance.
     */
    protected transient org.eclipse.persistence.sessions.Session _persistence_session;

    /**
     * PersistenceWeaved field.
     * This field holds the object's ID.
     */
    protected transient Object _persistence_primaryKey;

    /**
     * PersistenceWeaved field.
     * This field holds the object's cache key.
     */
    protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;
    
    /**
     * This field and the two below are transient, so none of them is written when the object is
     * serialized.
     */
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	
    protected transient Link _persistence_href;
    
    protected transient ItemLinks _persistence_links;
    
    
    /**
     * Lets a checked throwable leave a method that does not declare it. The cast is unchecked, and
     * the original exception is thrown as it is. The method never returns. The return type only
     * lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
	    throw (T)exception;
	}


}
