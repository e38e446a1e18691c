package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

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
 * 
 * DB Table: OP401DT - Stampaggio
 *
 */
@NamedQuery(name = "impProductPrint", query = "select p from ImpProductionPrint p where p.type='1'")
@Entity
@Table(name = "OP401DT")
public class ImpProductionPrint implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
	FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
	PersistenceWeavedRest {
    @Id
    @Column(name = "ID")
    private long id;

    @Column(name = "OPART")
    private String code;

    /**
     * The named query impProductPrint returns only rows whose OPTYP is the string '1', so rows of
     * other types never come back from it.
     */
    @Column(name = "OPTYP")
    private String type;

    @Column(name = "OPTIPO")
    private String poType;

    @Column(name = "OPANNO")
    private int poYear;

    @Column(name = "OPNUMO")
    private int poNbr;

    @Column(name = "OPDACO")
    private int poDueDate;

    @Column(name = "OPDECL")
    private String poCustomer;

    /**
     * Precision 11 with scale 2 allows at most 9 digits before the decimal point and 2 after, for
     * example 123456789.12. The same limit applies to ordered and engadged.
     */
    @Column(name = "OPGIPR", precision = 11, scale = 2)
    private BigDecimal stock;

    @Column(name = "OPORDI", precision = 11, scale = 2)
    private BigDecimal ordered;

    @Column(name = "OPIMPE", precision = 11, scale = 2)
    private BigDecimal engadged;

    /**
     * JPA requires a public no-argument constructor. The values set here match the JVM defaults,
     * so references start as null and numbers start at 0.
     */
    public ImpProductionPrint() {
	this.id = 0;
	this.code = null;
	this.type = null;
	this.poType = null;
	this.poYear = 0;
	this.poNbr = 0;
	this.poDueDate = 0;
	this.poCustomer = null;
	this.stock = null;
	this.ordered = null;
	this.engadged = null;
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
    public String getCode() {
	return this._persistence_get_code();
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
	this._persistence_set_type(type);
    }

    /**
     * @return the type
     */
    public String getType() {
	return this._persistence_get_type();
    }

    /**
     * @param poType the poType to set
     */
    public void setPoType(String poType) {
	this._persistence_set_poType(poType);
    }

    /**
     * @return the poType
     */
    public String getPoType() {
	return this._persistence_get_poType();
    }

    /**
     * @param poYear the poYear to set
     */
    public void setPoYear(int poYear) {
	this._persistence_set_poYear(poYear);
    }

    /**
     * @return the poYear
     */
    public int getPoYear() {
	return this._persistence_get_poYear();
    }

    /**
     * @param poNbr the poNbr to set
     */
    public void setPoNbr(int poNbr) {
	this._persistence_set_poNbr(poNbr);
    }

    /**
     * @return the poNbr
     */
    public int getPoNbr() {
	return this._persistence_get_poNbr();
    }

    /**
     * @param poDueDate the poDueDate to set
     */
    public void setPoDueDate(int poDueDate) {
	this._persistence_set_poDueDate(poDueDate);
    }

    /**
     * @return the poDueDate
     */
    public int getPoDueDate() {
	return this._persistence_get_poDueDate();
    }

    /**
     * @param poCustomer the poCustomer to set
     */
    public void setPoCustomer(String poCustomer) {
	this._persistence_set_poCustomer(poCustomer);
    }

    /**
     * @return the poCustomer
     */
    public String getPoCustomer() {
	return this._persistence_get_poCustomer();
    }

    /**
     * @param stock the stock to set
     */
    public void setStock(BigDecimal stock) {
	this._persistence_set_stock(stock);
    }

    /**
     * @return the stock
     */
    public BigDecimal getStock() {
	return this._persistence_get_stock();
    }

    /**
     * @param ordered the ordered to set
     */
    public void setOrdered(BigDecimal ordered) {
	this._persistence_set_ordered(ordered);
    }

    /**
     * @return the ordered
     */
    public BigDecimal getOrdered() {
	return this._persistence_get_ordered();
    }

    /**
     * @param engadged the engadged to set
     */
    public void setEngadged(BigDecimal engadged) {
	this._persistence_set_engadged(engadged);
    }

    /**
     * @return the engadged
     */
    public BigDecimal getEngadged() {
	return this._persistence_get_engadged();
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
	this._persistence_set_id(id);
    }

    /**
     * @return the id
     */
    public long getId() {
	return this._persistence_get_id();
    }

    static final long serialVersionUID = 3096108479528983883L;

    /** Private interface for ORM. */

    protected transient Object _persistence_primaryKey;

    /** Private interface for ORM. */
    protected transient CacheKey _persistence_cacheKey;

    /** Private interface for ORM. */
    protected transient PropertyChangeListener _persistence_listener;

    /** Private interface for ORM. */

    @Transient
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

// _persistence_getId
/** Proprietary interface for ORM. */
    public Object _persistence_getId() {
	// This returns the cached primary-key object, not the id field. It stays null until
	// _persistence_setId is called, and changing one of the two never updates the other.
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
	// The constructor used here ignores its argument and assigns nothing, so the new instance
	// keeps JVM defaults until the caller fills it in.
	return new ImpProductionPrint(original);
    }

// ImpProductionPrint
/** Proprietary interface for ORM. */
    public ImpProductionPrint(PersistenceObject original) {}

// _persistence_get
/** Proprietary interface for ORM. */
    public Object _persistence_get(String name) {
	// This reads fields directly, so it skips the fetch-group check and fires no change event. The
	// int and long fields come back boxed, and a name that matches no field returns null.
	if (name == "ordered") {
	    return this.ordered;
	}
	if (name == "poNbr") {
	    return this.poNbr;
	}
	if (name == "poDueDate") {
	    return this.poDueDate;
	}
	if (name == "code") {
	    return this.code;
	}
	if (name == "poCustomer") {
	    return this.poCustomer;
	}
	if (name == "poYear") {
	    return this.poYear;
	}
	if (name == "engadged") {
	    return this.engadged;
	}
	if (name == "id") {
	    return this.id;
	}
	if (name == "poType") {
	    return this.poType;
	}
	if (name == "type") {
	    return this.type;
	}
	if (name == "stock") {
	    return this.stock;
	}
	// Any name not listed above ends up here.
	return null;
    }

// _persistence_set
/** Proprietary interface for ORM. */
    public void _persistence_set(String name, Object value) {
	// This writes fields directly, with no fetch check and no change event. A name that matches no
	// field is ignored. A value of the wrong type throws ClassCastException, and a null for poNbr,
	// poDueDate, poYear or id throws NullPointerException on unboxing.
	if (name == "ordered") {
	    this.ordered = (BigDecimal) value;
	    return;
	}
	if (name == "poNbr") {
	    this.poNbr = (int) value;
	    return;
	}
	if (name == "poDueDate") {
	    this.poDueDate = (int) value;
	    return;
	}
	if (name == "code") {
	    this.code = (String) value;
	    return;
	}
	if (name == "poCustomer") {
	    this.poCustomer = (String) value;
	    return;
	}
	if (name == "poYear") {
	    this.poYear = (int) value;
	    return;
	}
	if (name == "engadged") {
	    this.engadged = (BigDecimal) value;
	    return;
	}
	if (name == "id") {
	    this.id = (long) value;
	    return;
	}
	if (name == "poType") {
	    this.poType = (String) value;
	    return;
	}
	if (name == "type") {
	    this.type = (String) value;
	    return;
	}
	if (name == "stock") {
	    this.stock = (BigDecimal) value;
	    return;
	}
    }

// _persistence_get_ordered
/** Proprietary interface for ORM. */
    public BigDecimal _persistence_get_ordered() {
	// If "ordered" is not in the current fetch group, EntityManagerImpl gets to handle it before
	// the field is read. Without a fetch group the check passes and nothing happens.
	this._persistence_checkFetched("ordered");
	return this.ordered;
    }

// _persistence_set_ordered
/** Proprietary interface for ORM. */
    public void _persistence_set_ordered(BigDecimal ordered) {
	// Order matters here. The fetch check comes first, then the change event is fired while the
	// field still holds the old value, and only then is the new value assigned. Assigning earlier
	// would send the new value as oldValue.
	this._persistence_checkFetchedForSet("ordered");
	this._persistence_propertyChange("ordered", this.ordered, ordered);
	this.ordered = ordered;
    }

// _persistence_get_poNbr
/** Proprietary interface for ORM. */
    public int _persistence_get_poNbr() {
	this._persistence_checkFetched("poNbr");
	return this.poNbr;
    }

// _persistence_set_poNbr
/** Proprietary interface for ORM. */
    public void _persistence_set_poNbr(int poNbr) {
	this._persistence_checkFetchedForSet("poNbr");
	// Each set boxes two new Integer objects. Since _persistence_propertyChange compares by
	// reference, an event is fired even when the number does not change, for example setting poNbr
	// from 5 to 5.
	this._persistence_propertyChange("poNbr", new Integer(this.poNbr), new Integer(poNbr));
	this.poNbr = poNbr;
    }

// _persistence_get_poDueDate
/** Proprietary interface for ORM. */
    public int _persistence_get_poDueDate() {
	this._persistence_checkFetched("poDueDate");
	return this.poDueDate;
    }

// _persistence_set_poDueDate
/** Proprietary interface for ORM. */
    public void _persistence_set_poDueDate(int poDueDate) {
	this._persistence_checkFetchedForSet("poDueDate");
	this._persistence_propertyChange("poDueDate", new Integer(this.poDueDate), new Integer(poDueDate));
	this.poDueDate = poDueDate;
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
	this._persistence_checkFetchedForSet("code");
	this._persistence_propertyChange("code", this.code, code);
	this.code = code;
    }

// _persistence_get_poCustomer
/** Proprietary interface for ORM. */
    public String _persistence_get_poCustomer() {
	this._persistence_checkFetched("poCustomer");
	return this.poCustomer;
    }

// _persistence_set_poCustomer
/** Proprietary interface for ORM. */
    public void _persistence_set_poCustomer(String poCustomer) {
	this._persistence_checkFetchedForSet("poCustomer");
	this._persistence_propertyChange("poCustomer", this.poCustomer, poCustomer);
	this.poCustomer = poCustomer;
    }

// _persistence_get_poYear
/** Proprietary interface for ORM. */
    public int _persistence_get_poYear() {
	this._persistence_checkFetched("poYear");
	return this.poYear;
    }

// _persistence_set_poYear
/** Proprietary interface for ORM. */
    public void _persistence_set_poYear(int poYear) {
	this._persistence_checkFetchedForSet("poYear");
	this._persistence_propertyChange("poYear", new Integer(this.poYear), new Integer(poYear));
	this.poYear = poYear;
    }

// _persistence_get_engadged
/** Proprietary interface for ORM. */
    public BigDecimal _persistence_get_engadged() {
	this._persistence_checkFetched("engadged");
	return this.engadged;
    }

// _persistence_set_engadged
/** Proprietary interface for ORM. */
    public void _persistence_set_engadged(BigDecimal engadged) {
	this._persistence_checkFetchedForSet("engadged");
	this._persistence_propertyChange("engadged", this.engadged, engadged);
	this.engadged = engadged;
    }

// _persistence_get_id
/** Proprietary interface for ORM. */
    public long _persistence_get_id() {
	this._persistence_checkFetched("id");
	return this.id;
    }

// _persistence_set_id
/** Proprietary interface for ORM. */
    public void _persistence_set_id(long id) {
	this._persistence_checkFetchedForSet("id");
	// Long boxing here follows the same rule as the int setters: two distinct boxes are created,
	// so the event is always fired when a listener is present.
	this._persistence_propertyChange("id", new Long(this.id), new Long(id));
	this.id = id;
    }

// _persistence_get_poType
/** Proprietary interface for ORM. */
    public String _persistence_get_poType() {
	this._persistence_checkFetched("poType");
	return this.poType;
    }

// _persistence_set_poType
/** Proprietary interface for ORM. */
    public void _persistence_set_poType(String poType) {
	this._persistence_checkFetchedForSet("poType");
	this._persistence_propertyChange("poType", this.poType, poType);
	this.poType = poType;
    }

// _persistence_get_type
/** Proprietary interface for ORM. */
    public String _persistence_get_type() {
	this._persistence_checkFetched("type");
	return this.type;
    }

// _persistence_set_type
/** Proprietary interface for ORM. */
    public void _persistence_set_type(String type) {
	this._persistence_checkFetchedForSet("type");
	this._persistence_propertyChange("type", this.type, type);
	this.type = type;
    }

// _persistence_get_stock
/** Proprietary interface for ORM. */
    public BigDecimal _persistence_get_stock() {
	this._persistence_checkFetched("stock");
	return this.stock;
    }

// _persistence_set_stock
/** Proprietary interface for ORM. */
    public void _persistence_set_stock(BigDecimal stock) {
	this._persistence_checkFetchedForSet("stock");
	this._persistence_propertyChange("stock", this.stock, stock);
	this.stock = stock;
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
	// With no listener attached nothing is reported. The comparison is by reference, so passing
	// the same object as old and new value fires nothing, while equal but distinct objects still
	// fire.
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
	// A null fetch group means the whole object counts as fetched, so every attribute passes the
	// check.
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
	    // This is the set-side counterpart of _persistence_checkFetched and is called by every
	    // _persistence_set_ method before it fires the change event.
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

// _persistence_post_clone
/** Proprietary interface for ORM. */
    public Object _persistence_post_clone() {
	// After a shallow clone, the copy must not report changes to the original's listener or hold
	// its session, fetch group, cached primary key or cache key. The href, links and relationship
	// list are left as they were copied.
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
	    // The class implements Cloneable, so Object.clone does not throw
	    // CloneNotSupportedException here. The copy is shallow, so String and BigDecimal
	    // references are shared with the source.
	    return super.clone();
	} catch (Throwable e) {
	    // Any Throwable is passed on unchanged through rethrow, which lets a checked exception
	    // leave without a throws clause. The throw keyword here only marks the end of the path,
	    // because rethrow never returns normally.
	    throw rethrow(e);
	}
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	// T is inferred as RuntimeException at the call site, so no checked exception needs declaring.
	// The cast has no effect at runtime, and the original Throwable itself is thrown.
	throw (T) t;
    }

}
