/*
 * Stores one article's stock figures as a JPA entity, joined one-to-one to an Article through that
 * article's code column, with amounts kept as BigDecimal. Each public getter and setter goes
 * through a matching _persistence_get_ or _persistence_set_ method. Those methods first check the
 * attribute against the current fetch group and hand unfetched attributes to EntityManagerImpl. A
 * setter then reports the old and new value to any registered PropertyChangeListener before it
 * assigns the field. The remaining members hold EclipseLink session state: the cached key,
 * session, fetch group and REST links, plus clone and name-based field access.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.time.LocalDate;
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

@Entity

public class ArticleStock implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,FetchGroupTracker,PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

    /**
     * The value comes from a database sequence and stays 0 until the provider assigns one, so
     * equals and hashCode treat all unsaved instances as the same object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE)
    private long id;
    /**
     * The join column points at Article's code column, not at Article's primary key.
     */
    @OneToOne
    @JoinColumn(
            referencedColumnName = "code"
    )
    private Article item;
    /**
     * Precision 11 with scale 2 allows nine integer digits and two decimals, so the largest value
     * is 999999999.99.
     */
    @Column(
            precision = 11,
            scale = 2
    )
    private BigDecimal stock ;
    private LocalDate optBreakDate;
    @Column(
            precision = 11,
            scale = 2
    )
    private BigDecimal optBreakQty;
    private LocalDate pesBreakDate;
    @Column(
            precision = 11,
            scale = 2
    )
    private BigDecimal pesBreakQty;
    @Column(
            precision = 11,
            scale = 2
    )
    private BigDecimal totOrdered;
    @Column(
            precision = 11,
            scale = 2
    )
    private BigDecimal totReserved;


    private boolean dirty;

    /**
     * Fills every field with its empty value; the numeric fields start as null, not zero.
     */
    public ArticleStock() {

        this.id=0;
        this.item=null;
        this.stock=null;
        this.optBreakDate=null;
        this.optBreakQty=null;
        this.pesBreakDate=null;
        this.pesBreakQty=null;
        this.totOrdered=null;
        this.totReserved=null;
        this.dirty=false;
    }

    /**
     * Reading through the persistence accessor instead of the field makes sure an attribute
     * missing from the fetch group is handled before its value is returned.
     */
    public long getId() {
        return _persistence_get_id();
    }

    public void setId(long id) {
        _persistence_set_id(id);
    }

    public Article getItem() {
        return _persistence_get_item();
    }

    public void setItem(Article item) {
        _persistence_set_item(item);
    }


    public BigDecimal getStock() {
        return _persistence_get_stock();
    }

    public void setStock(BigDecimal stock) {
        _persistence_set_stock(stock);
    }

    public LocalDate getOptBreakDate() {
        return _persistence_get_optBreakDate();
    }

    public void setOptBreakDate(LocalDate optBreakDate) {
        _persistence_set_optBreakDate(optBreakDate);
    }

    public BigDecimal getOptBreakQty() {
        return _persistence_get_optBreakQty();
    }

    public void setOptBreakQty(BigDecimal optBreakQty) {
        _persistence_set_optBreakQty(optBreakQty);
    }

    public LocalDate getPesBreakDate() {
        return _persistence_get_pesBreakDate();
    }

    public void setPesBreakDate(LocalDate pesBreakDate) {
        _persistence_set_pesBreakDate(pesBreakDate);
    }

    public BigDecimal getPesBreakQty() {
        return _persistence_get_pesBreakQty();
    }

    public void setPesBreakQty(BigDecimal pesBreakQty) {
        _persistence_set_pesBreakQty(pesBreakQty);
    }

    public BigDecimal getTotOrdered() {
        return _persistence_get_totOrdered();
    }

    public void setTotOrdered(BigDecimal totOrdered) {
        _persistence_set_totOrdered(totOrdered);
    }

    public BigDecimal getTotReserved() {
        return _persistence_get_totReserved();
    }

    public void setTotReserved(BigDecimal totReserved) {
        _persistence_set_totReserved(totReserved);
    }

    /**
     * Subtracts reserved from stock, treating a null stock as zero and skipping a null reserved
     * amount. For example, stock 10.00 and reserved 3.50 give 6.50, and stock null with reserved 2
     * gives -2, so the result can be negative. The value is always a BigDecimal, though it is
     * typed as Object.
     */
    public Object getPesAvailability(){
        BigDecimal qty=getStock() != null ? getStock() : BigDecimal.ZERO;
        if (getTotReserved() != null) qty= qty.subtract(getTotReserved());

        return qty;
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its upper and lower halves. For id 5 the result
     * is 31 * 1 + 5 = 36.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (getId() ^ (getId() >>> 32));
        return result;
    }

    /**
     * Equality depends only on the exact runtime class and the id. Stock amounts and dates are
     * ignored, and a subclass instance never equals a plain ArticleStock.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ArticleStock other = (ArticleStock) obj;
        if (getId() != other.getId())
            return false;
        return true;
    }
    public boolean isDirty() {
        return _persistence_get_dirty();
    }

    public void setDirty(boolean dirty) {
        _persistence_set_dirty(dirty);
    }

    /**
     * Boxes the id into a Long.
     */
    @Override
    public Object getPrimaryKey() {
        return getId();
    }

    /**
     * Always false; setWipe ignores its argument, so the flag cannot change.
     */
    @Override
    public boolean isWipe() {
        return false;
    }

    @Override
    public void setWipe(boolean wipe) {
    }

    static final long serialVersionUID = 4543231738667087490L;
    /**
     * This key object is separate from the id field; it stays null until the persistence layer
     * sets it, and _persistence_post_clone clears it.
     */
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;
    protected transient PropertyChangeListener _persistence_listener;
    @Transient
    protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;
    protected transient Link _persistence_href;
    protected transient ItemLinks _persistence_links;
    /**
     * Detaches a copy from the source's session tracking by dropping listener, fetch group,
     * session, cached key and cache key. Relationships and links stay shared with the source.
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
     * Copies every field by reference through Object.clone, including the listener and session, so
     * callers need _persistence_post_clone to detach the copy. Any throwable is rethrown
     * unchecked.
     */
    public Object _persistence_shallow_clone() {
        try {
            return super.clone();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public Object _persistence_getId() {
        return this._persistence_primaryKey;
    }

    public void _persistence_setId(Object primaryKey) {
        this._persistence_primaryKey = primaryKey;
    }

    public CacheKey _persistence_getCacheKey() {
        return this._persistence_cacheKey;
    }

    public void _persistence_setCacheKey(CacheKey key) {
        this._persistence_cacheKey = key;
    }

    /**
     * Ignores its argument and returns an empty instance built by the constructor below.
     */
    public Object _persistence_new(PersistenceObject object) {
        return new ArticleStock(object);
    }

    /**
     * Unlike the no-argument constructor, this one leaves fields at Java defaults: 0, null and
     * false.
     */
    public ArticleStock(PersistenceObject object) {
    }

    // Attribute names are interned constants, so identity comparison is intended.
    public Object _persistence_get(String attribute) {
        if (attribute == "dirty")
            return this.dirty;
        if (attribute == "totReserved")
            return this.totReserved;
        if (attribute == "item")
            return this.item;
        if (attribute == "pesBreakDate")
            return this.pesBreakDate;
        if (attribute == "totOrdered")
            return this.totOrdered;
        if (attribute == "optBreakQty")
            return this.optBreakQty;
        if (attribute == "id")
            return this.id;
        if (attribute == "stock")
            return this.stock;
        if (attribute == "optBreakDate")
            return this.optBreakDate;
        if (attribute == "pesBreakQty")
            return this.pesBreakQty;
        return null;
    }

    /**
     * An unknown name changes nothing. For dirty and id the value must be a non-null Boolean or
     * Long, or the cast and unboxing throw.
     */
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "dirty")
            this.dirty = (Boolean) value;
        if (attribute == "totReserved")
            this.totReserved = (BigDecimal) value;
        if (attribute == "item")
            this.item = (Article) value;
        if (attribute == "pesBreakDate")
            this.pesBreakDate = (LocalDate) value;
        if (attribute == "totOrdered")
            this.totOrdered = (BigDecimal) value;
        if (attribute == "optBreakQty")
            this.optBreakQty = (BigDecimal) value;
        if (attribute == "id")
            this.id = (Long) value;
        if (attribute == "stock")
            this.stock = (BigDecimal) value;
        if (attribute == "optBreakDate")
            this.optBreakDate = (LocalDate) value;
        if (attribute == "pesBreakQty")
            this.pesBreakQty = (BigDecimal) value;
    }

    /**
     * Same pattern for every getter: check the fetch group first, then return the raw field.
     */
    public boolean _persistence_get_dirty() {
        this._persistence_checkFetched("dirty");
        return this.dirty;
    }

    /**
     * The order matters: check the fetch group, report the change using the still-unmodified field
     * as the old value, then assign. Assigning first would send the new value as both old and new.
     */
    public void _persistence_set_dirty(boolean dirty) {
        this._persistence_checkFetchedForSet("dirty");
        // Boxing with new gives distinct objects, so the identity test in
        // _persistence_propertyChange always passes and an event fires even when the value is
        // unchanged. The id setter below works the same way.
        this._persistence_propertyChange("dirty", new Boolean(this.dirty),
                new Boolean(dirty));
        this.dirty = dirty;
    }

    public BigDecimal _persistence_get_totReserved() {
        this._persistence_checkFetched("totReserved");
        return this.totReserved;
    }

    public void _persistence_set_totReserved(BigDecimal totReserved) {
        this._persistence_checkFetchedForSet("totReserved");
        this._persistence_propertyChange("totReserved", this.totReserved, totReserved);
        this.totReserved = totReserved;
    }

    public Article _persistence_get_item() {
        this._persistence_checkFetched("item");
        return this.item;
    }

    public void _persistence_set_item(Article item) {
        this._persistence_checkFetchedForSet("item");
        this._persistence_propertyChange("item", this.item, item);
        this.item = item;
    }

    public LocalDate _persistence_get_pesBreakDate() {
        this._persistence_checkFetched("pesBreakDate");
        return this.pesBreakDate;
    }

    public void _persistence_set_pesBreakDate(LocalDate pesBreakDate) {
        this._persistence_checkFetchedForSet("pesBreakDate");
        this._persistence_propertyChange("pesBreakDate", this.pesBreakDate,
                pesBreakDate);
        this.pesBreakDate = pesBreakDate;
    }

    public BigDecimal _persistence_get_totOrdered() {
        this._persistence_checkFetched("totOrdered");
        return this.totOrdered;
    }

    public void _persistence_set_totOrdered(BigDecimal totOrdered) {
        this._persistence_checkFetchedForSet("totOrdered");
        this._persistence_propertyChange("totOrdered", this.totOrdered, totOrdered);
        this.totOrdered = totOrdered;
    }

    public BigDecimal _persistence_get_optBreakQty() {
        this._persistence_checkFetched("optBreakQty");
        return this.optBreakQty;
    }

    public void _persistence_set_optBreakQty(BigDecimal optBreakQty) {
        this._persistence_checkFetchedForSet("optBreakQty");
        this._persistence_propertyChange("optBreakQty", this.optBreakQty, optBreakQty);
        this.optBreakQty = optBreakQty;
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

    public BigDecimal _persistence_get_stock() {
        this._persistence_checkFetched("stock");
        return this.stock;
    }

    public void _persistence_set_stock(BigDecimal stock) {
        this._persistence_checkFetchedForSet("stock");
        this._persistence_propertyChange("stock", this.stock, stock);
        this.stock = stock;
    }

    public LocalDate _persistence_get_optBreakDate() {
        this._persistence_checkFetched("optBreakDate");
        return this.optBreakDate;
    }

    public void _persistence_set_optBreakDate(LocalDate optBreakDate) {
        this._persistence_checkFetchedForSet("optBreakDate");
        this._persistence_propertyChange("optBreakDate", this.optBreakDate, optBreakDate);
        this.optBreakDate = optBreakDate;
    }

    public BigDecimal _persistence_get_pesBreakQty() {
        this._persistence_checkFetched("pesBreakQty");
        return this.pesBreakQty;
    }

    public void _persistence_set_pesBreakQty(BigDecimal pesBreakQty) {
        this._persistence_checkFetchedForSet("pesBreakQty");
        this._persistence_propertyChange("pesBreakQty", this.pesBreakQty, pesBreakQty);
        this.pesBreakQty = pesBreakQty;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }

    /**
     * Skips the event when no listener is registered or when old and new are the same reference.
     * Two equal but distinct BigDecimal objects still produce an event.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        if (this._persistence_listener != null && oldValue != newValue) {
            this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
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

    /**
     * Empty: resetting leaves the fetch group and the refresh flag as they are.
     */
    public void _persistence_resetFetchGroup() {
    }

    /**
     * A null fetch group means every attribute counts as loaded; otherwise only attributes listed
     * in the group count.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    /**
     * Read path: EntityManagerImpl handles an attribute that the fetch group has not loaded,
     * before the getter reads the field.
     */
    public void _persistence_checkFetched(String attribute) {
        if (!this._persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }

    }

    /**
     * Write path: uses EntityManagerImpl's set variant so the attribute is handled before the
     * setter records and assigns the new value.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if (!this._persistence_isAttributeFetched(attribute)) {
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }

    }

    /**
     * The relationship list, href and links are stored and returned exactly as given, with no
     * copying. A clone keeps sharing them.
     */
    public List<RelationshipInfo> _persistence_getRelationships() {
        return this._persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(List<RelationshipInfo> relationships) {
        this._persistence_relationshipInfo = relationships;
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

    // Rethrows any throwable unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
