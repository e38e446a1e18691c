/*
 * Maps rows of table TABEL0KF to an entity with a string key, a description, a pool code, a status
 * byte and two sets of four decimal shift values, and implements the EclipseLink entity interfaces
 * by hand. The public getters and setters carry the JPA mappings and delegate to matching
 * _persistence_get_/_persistence_set_ accessors. Each of those accessors first checks the
 * attribute against the current fetch group, and each setter reports the old and new value to the
 * attached PropertyChangeListener before it assigns. _persistence_get and _persistence_set read
 * and write the fields by name and skip both checks. Identity, cache, session, fetch-group and
 * REST link state sit in fields that the persistence layer sets and reads.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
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
 * The named query impTool returns only rows whose status column holds 0, so a row with any other
 * status byte is never returned by it.
 */
@Entity
@Table(name = "TABEL0KF")
@NamedQuery(name = "impTool", query = "select t from ImpTool t where t.status=0")
public class ImpTool implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
	
	/**
	 * Backing fields are read and written directly only by the _persistence_ accessors and the
	 * name-based get/set; the public accessors always go through those helpers.
	 */
	private String code;
	private String description;
	private String pool;
	/**
	 * A primitive byte, so it is never null and starts at 0, which is the value the impTool query
	 * selects.
	 */
	private byte     status;
	private BigDecimal hourShift1;
	private BigDecimal hourShift2;
	private BigDecimal hourShift3;
	private BigDecimal hourShift4;
    private BigDecimal startShift1;
    private BigDecimal startShift2;
    private BigDecimal startShift3;
    private BigDecimal startShift4;

	/**
	 * The explicit null and 0 assignments match the Java defaults, so a new instance has no key
	 * and a status of 0.
	 */
	public ImpTool() {
		super();
		this.code = null;
		this.description = null;
		this.pool = null;
	    this.status = 0;
	    this.hourShift1 = null;
	    this.hourShift2 = null;
	    this.hourShift3 = null;
	    this.hourShift4 = null;
	    this.startShift1 = null;
	    this.startShift2 = null;
	    this.startShift3 = null;
	    this.startShift4 = null;
	}

	
	
	
	/**
	 * Routes through _persistence_set_code, so the key change is checked against the fetch group
	 * and sent to any listener.
	 */
	public void setCode(String code) {
		_persistence_set_code(code);
	}
	
	@Id
	@Column (name = "KEYTAB")
	public String getCode() {
		return _persistence_get_code();
	}


	public void setDescription(String description) {
		_persistence_set_description(description);
	}
	
	@Column (name = "TDESOT")
	public String getDescription() {
		return _persistence_get_description();
	}

	
	public void setStatus(byte status) {
		_persistence_set_status(status);
	}
	
	@Column (name = "TSTREC")
	public byte getStatus() {
		return _persistence_get_status();
	}

	
	public void setPool(String pool) {
		_persistence_set_pool(pool);
	}
	
	@Column (name = "TCDISO")
	public String getPool() {
		return _persistence_get_pool();
	}

	
	public void setHourShift1(BigDecimal hourShift1) {
		_persistence_set_hourShift1(hourShift1);
	}
	
	/**
	 * Precision 5 with scale 2 allows three digits before the point and two after, so 999.99 is
	 * the largest value that fits.
	 */
	@Column (name = "TORT1",precision = 5, scale = 2)
	public BigDecimal getHourShift1() {
		return _persistence_get_hourShift1();
	}


	
	public void setHourShift2(BigDecimal hourShift2) {
		_persistence_set_hourShift2(hourShift2);
	}
	
	@Column (name = "TORT2",precision = 5, scale = 2)
	public BigDecimal getHourShift2() {
		return _persistence_get_hourShift2();
	}


	
	public void setHourShift3(BigDecimal hourShift3) {
		_persistence_set_hourShift3(hourShift3);
	}
	
	@Column (name = "TORT3",precision = 5, scale = 2)
	public BigDecimal getHourShift3() {
		return _persistence_get_hourShift3();
	}


	
	public void setHourShift4(BigDecimal hourShift4) {
		_persistence_set_hourShift4(hourShift4);
	}
	
	@Column (name = "TORT4",precision = 5, scale = 2)
	public BigDecimal getHourShift4() {
		return _persistence_get_hourShift4();
	}


	
	public void setStartShift1(BigDecimal startShift1) {
		_persistence_set_startShift1(startShift1);
	}
	
	/**
	 * Precision 4 with scale 2 allows two digits before the point and two after, so 99.99 is the
	 * largest value that fits, one digit less than the hourShift columns.
	 */
	@Column (name = "TORI1",precision = 4, scale = 2)
	public BigDecimal getStartShift1() {
		return _persistence_get_startShift1();
	}


	
	public void setStartShift2(BigDecimal startShift2) {
		_persistence_set_startShift2(startShift2);
	} 

	@Column (name = "TORI2",precision = 4, scale = 2)
	public BigDecimal getStartShift2() {
		return _persistence_get_startShift2();
	}



	public void setStartShift3(BigDecimal startShift3) {
		_persistence_set_startShift3(startShift3);
	} 
	
	@Column (name = "TORI3",precision = 4, scale = 2)
	public BigDecimal getStartShift3() {
		return _persistence_get_startShift3();
	}


	
	public void setStartShift4(BigDecimal startShift4) {
		_persistence_set_startShift4(startShift4);
	}
	
	@Column (name = "TORI4",precision = 4, scale = 2)
	public BigDecimal getStartShift4() {
		return _persistence_get_startShift4();
	}


	/**
	 * Runs on a shallow copy. It detaches the copy from the listener, fetch group, session,
	 * primary key and cache key. The refresh flag and REST fields keep the values copied from the
	 * source.
	 */
	public Object _persistence_post_clone() {
		// Clearing the listener first means no later step on the copy can send change events to
		// the source's tracker.
		_persistence_setPropertyChangeListener(null);
		_persistence_setFetchGroup(null);
        _persistence_setSession(null);
        // Dropping the primary key and cache key keeps the copy from being taken as the same
        // cached identity as the source.
        _persistence_setId(null);
        _persistence_setCacheKey(null);
        return this;
	}

	@Override
	public Object _persistence_shallow_clone() {
		try {
			// super.clone copies every field, including the transient ones, which is why
			// _persistence_post_clone clears the tracking state afterwards.
			return super.clone();
		} catch (CloneNotSupportedException exception) {
			// The class implements Cloneable, so the catch should not run; sneakyThrow lets the
			// checked exception leave without a throws clause.
			throw sneakyThrow(exception);
		}
	}

	@Override
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	@Override
	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;		
	}

	@Override
	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	@Override
	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	@Override
	public Object _persistence_new(PersistenceObject newPersistenceEntity) {
		// The argument is passed on but ignored by that constructor, so the result is a blank
		// instance with no key and status 0.
		return new ImpTool(newPersistenceEntity);
	}

	
	@Override
	public Object _persistence_get(String attribute) {
		// Names are compared with ==, so a match needs the very same String instance, such as one
		// of these literals; an equal but distinct string and any unknown name fall through to
		// null.
		if (attribute == "startShift4")
			return startShift4;
		if (attribute == "code")
			return code;
		if (attribute == "startShift3")
			return startShift3;
		if (attribute == "startShift2")
			return startShift2;
		if (attribute == "startShift1")
			return startShift1;
		if (attribute == "pool")
			return pool;
		if (attribute == "description")
			return description;
		if (attribute == "hourShift4")
			return hourShift4;
		if (attribute == "hourShift3")
			return hourShift3;
		if (attribute == "hourShift2")
			return hourShift2;
		if (attribute == "hourShift1")
			return hourShift1;
		// The byte is autoboxed into a Byte on return.
		if (attribute == "status")
			return status;
		return null;
	}

	@Override
	public void _persistence_set(String attribute, Object value) {
		// Writes the field directly, with no fetch-group check and no change event, unlike the
		// public setters; an unmatched name is ignored with no error.
		if (attribute == "startShift4") {
			startShift4 =(BigDecimal)value; 
			return;
		}
		if (attribute == "code") {
			code =(String)value; 
			return;
		}
		if (attribute == "startShift3") {
			startShift3 =(BigDecimal)value; 
			return;
		}
		if (attribute == "startShift2") {
			startShift2 =(BigDecimal)value; 
			return;
		}
		if (attribute == "startShift1") {
			startShift1 =(BigDecimal)value; 
			return;
		}
		if (attribute == "pool") {
			pool =(String)value; 
			return;
		}
		if (attribute == "description") {
			description =(String)value; 
			return; 
		}
		if (attribute == "hourShift4") {
			hourShift4 =(BigDecimal)value; 
			return; 
		}
		if (attribute == "hourShift3") {
			hourShift3 =(BigDecimal)value; 
			return;
		}
		if (attribute == "hourShift2") {
			hourShift2 =(BigDecimal)value; 
			return;
		}
		if (attribute == "hourShift1") {
			hourShift1 =(BigDecimal)value; 
			return;
		}
		if (attribute == "status") {
			// Unboxes the value, so a null throws NullPointerException and a value that is not a
			// Byte throws ClassCastException.
			status =(Byte)value; 
			return;
		}
	}

	/**
	 * Constructor used by the persistence layer to create new instances.
	 */
	public ImpTool(PersistenceObject obj) {
		// The PersistenceObject argument is not read; the fields get the same defaults as the
		// no-argument constructor.
		super();
		this.code = null;
		this.description = null;
		this.pool = null;
	    this.status = 0;
	    this.hourShift1 = null;
	    this.hourShift2 = null;
	    this.hourShift3 = null;
	    this.hourShift4 = null;
	    this.startShift1 = null;
	    this.startShift2 = null;
	    this.startShift3 = null;
	    this.startShift4 = null;
	}

	/**
	 * Serial Version UID.
	 */
	static final long serialVersionUID = -4925424753993845845L;

	/**
	 * Persistence primary key field.
	 */
	transient protected Object _persistence_primaryKey;

	/**
	 * Persistence cache key field.
	 */
	transient protected CacheKey _persistence_cacheKey;

	/**
	 * Persistence change listener field.
	 */
	transient protected PropertyChangeListener _persistence_listener;

	/**
	 * Persistence fetch group field.
	 */
	protected FetchGroup _persistence_fetchGroup;

	/**
	 * Persistence refresh field.
	 */
	transient protected boolean _persistence_shouldRefreshFetchGroup;

	/**
	 * Persistence session field.
	 */
	transient protected Session _persistence_session;

	/**
	 * Persistence rest relationship info field.
	 */
	transient protected List<RelationshipInfo> _persistence_relationshipInfo;

	/**
	 * Persistence rest href for self link field.
	 */
	transient protected Link _persistence_href;

	/**
	 * Persistence rest links field.
	 */
	transient protected ItemLinks _persistence_links;

	/**
	 * Set the persistence session attribute.
	 */
	@Override
	public void _persistence_setSession(Session session) {
		// Cleared to null by _persistence_post_clone, so a copy starts with no session.
		_persistence_session = session;
	}

	/**
	 * Return the persistence session attribute.
	 */
	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	/**
	 * Set the persistence fetch group attribute.
	 */
	@Override
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		_persistence_fetchGroup = fetchGroup;
	}

	/**
	 * Return the persistence fetch group attribute.
	 */
	@Override
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	/**
	 * Reset persistence fetch group attribute.
	 */
	@Override
	public void _persistence_resetFetchGroup() {
		
	}

	/**
	 * Return the persistence fetch group should refresh attribute.
	 */
	
	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	/**
	 * Set the persistence fetch group should refresh attribute.
	 */
	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	/**
	 * Return the persistence fetched attribute.
	 */
	@Override
	public boolean _persistence_isAttributeFetched(String attributeName) {
		// A null fetch group counts every attribute as fetched. Otherwise the group decides, so
		// with a group holding only code and description, asking for "pool" returns false.
		return (_persistence_fetchGroup == null) || (_persistence_fetchGroup.containsAttributeInternal(attributeName));
	}

	/**
	 * Check the persistence fetched attribute.
	 */
	public void _persistence_checkFetched(String attributeName) {
		// Read path: only when the attribute is not in the fetch group is the entity handed to
		// EntityManagerImpl.processUnfetchedAttribute before the field is returned.
		if (!_persistence_isAttributeFetched(attributeName)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
		}
	}

	/**
	 * Check the persistence fetched for set attribute.
	 */
	public void _persistence_checkFetchedForSet(String attributeName) {
		if (!_persistence_isAttributeFetched(attributeName)) {
			// Write path: uses the separate processUnfetchedAttributeForSet entry point, so reads
			// and writes of unfetched attributes are handled apart.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
		}
	}

	/**
	 * Set the persistence change listener attribute.
	 */
	@Override
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	/**
	 * Return the persistence change listener attribute.
	 */
	@Override
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	/**
	 * Fire the property change.
	 */
	public void _persistence_propertyChange(String propertyName, Object oldValue, Object newValue) {
		// The check compares references, so nothing fires when no listener is attached or when
		// both values are the same object, null to null included; two equal but distinct
		// BigDecimal instances still fire an event.
		if (_persistence_listener != null && oldValue != newValue) {
			// The event names the attribute with the same string the accessors pass, so a listener
			// can match it against the mapped attribute names.
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
		}
	}

	/**
	 * Persistence object getRelationships method.
	 */
	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	/**
	 * Persistence object setRelationships method.
	 */
	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}
	
       /**
        * Persistence object getHref method.
        *
        */
       public Link _persistence_getHref() {
            return _persistence_href;
       }

       /**
        * Persistence object setHref method.
        *
        */
       public void _persistence_setHref(Link href) {
            this._persistence_href = href;
       }

       /**
        * Persistence object getLinks method.
        *
        */
       public ItemLinks _persistence_getLinks() {
            return _persistence_links;
       }

       /**
        * Persistence object setLinks method.
        *
        */
       public void _persistence_setLinks(ItemLinks links) {
            this._persistence_links = links;
       }

	/**
	 * Persistence object startShift4 method.
	 */

	public BigDecimal _persistence_get_startShift4() {
		// The fetch check runs before the read so the field can be filled in first if the fetch
		// group left it out.
		_persistence_checkFetched("startShift4");
		return startShift4;
	}

	/**
	 * Persistence object startShift4 method.
	 */

	public void _persistence_set_startShift4(BigDecimal _persistence_new_startShift4) {
		// Order matters: the fetch check runs first, the event is built from the current field
		// before it is overwritten, and only then is the new value stored.
		_persistence_checkFetchedForSet("startShift4");
		_persistence_propertyChange("startShift4", this.startShift4, _persistence_new_startShift4);
		startShift4 = _persistence_new_startShift4;
	}
	/**
	 * Persistence object code method.
	 */

	public String _persistence_get_code() {
		_persistence_checkFetched("code");
		return code;
	}

	/**
	 * Persistence object code method.
	 */

	public void _persistence_set_code(String _persistence_new_code) {
		// The key goes through the same check and event as the other attributes, so a key change
		// is also reported to the listener.
		_persistence_checkFetchedForSet("code");
		_persistence_propertyChange("code", this.code, _persistence_new_code);
		code = _persistence_new_code;
	}
	/**
	 * Persistence object startShift3 method.
	 */

	public BigDecimal _persistence_get_startShift3() {
		_persistence_checkFetched("startShift3");
		return startShift3;
	}

	/**
	 * Persistence object startShift3 method.
	 */

	public void _persistence_set_startShift3(BigDecimal _persistence_new_startShift3) {
		_persistence_checkFetchedForSet("startShift3");
		_persistence_propertyChange("startShift3", this.startShift3, _persistence_new_startShift3);
		startShift3 = _persistence_new_startShift3;
	}
	/**
	 * Persistence object startShift2 method.
	 */

	public BigDecimal _persistence_get_startShift2() {
		_persistence_checkFetched("startShift2");
		return startShift2;
	}

	/**
	 * Persistence object startShift2 method.
	 */

	public void _persistence_set_startShift2(BigDecimal _persistence_new_startShift2) {
		_persistence_checkFetchedForSet("startShift2");
		_persistence_propertyChange("startShift2", this.startShift2, _persistence_new_startShift2);
		startShift2 = _persistence_new_startShift2;
	}
	/**
	 * Persistence object startShift1 method.
	 */

	public BigDecimal _persistence_get_startShift1() {
		_persistence_checkFetched("startShift1");
		return startShift1;
	}

	/**
	 * Persistence object startShift1 method.
	 */

	public void _persistence_set_startShift1(BigDecimal _persistence_new_startShift1) {
		_persistence_checkFetchedForSet("startShift1");
		_persistence_propertyChange("startShift1", this.startShift1, _persistence_new_startShift1);
		startShift1 = _persistence_new_startShift1;
	}
	/**
	 * Persistence object pool method.
	 */

	public String _persistence_get_pool() {
		_persistence_checkFetched("pool");
		return pool;
	}

	/**
	 * Persistence object pool method.
	 */

	public void _persistence_set_pool(String _persistence_new_pool) {
		_persistence_checkFetchedForSet("pool");
		_persistence_propertyChange("pool", this.pool, _persistence_new_pool);
		pool = _persistence_new_pool;
	}
	/**
	 * Persistence object description method.
	 */

	public String _persistence_get_description() {
		_persistence_checkFetched("description");
		return description;
	}

	/**
	 * Persistence object description method.
	 */

	public void _persistence_set_description(String _persistence_new_description) {
		_persistence_checkFetchedForSet("description");
		_persistence_propertyChange("description", this.description, _persistence_new_description);
		description = _persistence_new_description;
	}
	/**
	 * Persistence object hourShift4 method.
	 */

	public BigDecimal _persistence_get_hourShift4() {
		_persistence_checkFetched("hourShift4");
		return hourShift4;
	}

	/**
	 * Persistence object hourShift4 method.
	 */
	public void _persistence_set_hourShift4(BigDecimal _persistence_new_hourShift4) {
		_persistence_checkFetchedForSet("hourShift4");
		_persistence_propertyChange("hourShift4", this.hourShift4, _persistence_new_hourShift4);
		hourShift4 = _persistence_new_hourShift4;
	}
	/**
	 * Persistence object hourShift3 method.
	 */
	public BigDecimal _persistence_get_hourShift3() {
		_persistence_checkFetched("hourShift3");
		return hourShift3;
	}

	/**
	 * Persistence object hourShift3 method.
	 */
	public void _persistence_set_hourShift3(BigDecimal _persistence_new_hourShift3) {
		_persistence_checkFetchedForSet("hourShift3");
		_persistence_propertyChange("hourShift3", this.hourShift3, _persistence_new_hourShift3);
		hourShift3 = _persistence_new_hourShift3;
	}
	/**
	 * Persistence object hourShift2 method.
	 */
	public BigDecimal _persistence_get_hourShift2() {
		_persistence_checkFetched("hourShift2");
		return hourShift2;
	}

	/**
	 * Persistence object hourShift2 method.
	 */
	public void _persistence_set_hourShift2(BigDecimal _persistence_new_hourShift2) {
		_persistence_checkFetchedForSet("hourShift2");
		_persistence_propertyChange("hourShift2", this.hourShift2, _persistence_new_hourShift2);
		hourShift2 = _persistence_new_hourShift2;
	}
	/**
	 * Persistence object hourShift1 method.
	 */
	public BigDecimal _persistence_get_hourShift1() {
		_persistence_checkFetched("hourShift1");
		return hourShift1;
	}

	/**
	 * Persistence object hourShift1 method.
	 */
	public void _persistence_set_hourShift1(BigDecimal _persistence_new_hourShift1) {
		_persistence_checkFetchedForSet("hourShift1");
		_persistence_propertyChange("hourShift1", this.hourShift1, _persistence_new_hourShift1);
		hourShift1 = _persistence_new_hourShift1;
	}
	
	/**
	 * Persistence object status method.
	 */
	public byte _persistence_get_status() {
		_persistence_checkFetched("status");
		return status;
	}

	/**
	 * Persistence object status method.
	 */
	public void _persistence_set_status(byte _persistence_new_status) {
		_persistence_checkFetchedForSet("status");
		// The listener API takes Object values, so both bytes are boxed before the change call.
		_persistence_propertyChange("status", new Byte(this.status), new Byte(_persistence_new_status));
		status = _persistence_new_status;
	}

	/**
	 * Rethrow the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original Throwable is rethrown unchanged;
		// because T is inferred at the call site, callers need no throws clause, and the
		// RuntimeException return type lets them write throw sneakyThrow(e).
		throw (T) thrown;
	}
	
	
}
