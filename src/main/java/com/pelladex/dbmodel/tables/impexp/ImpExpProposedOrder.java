/*
 * Maps rows of table JAVAIMPPR to a JPA entity keyed by ordId, holding a product code, a quantity,
 * a status, three dates, the tipord/annord/numord fields, a note and the deleted and updated
 * flags. Each public getter and setter goes through a matching _persistence_get_ or
 * _persistence_set_ method. That method first checks whether the attribute is in the current fetch
 * group, and a setter also reports the old and new value to the EclipseLink change listener before
 * writing the field. The untyped _persistence_get/_persistence_set pair reads and writes the same
 * fields by name without those checks. The other members hold per-instance state that EclipseLink
 * attaches, such as session, cache key, primary key, fetch group and REST links, and clear part of
 * it on clones.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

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

/**
 * The impProposedOrders query returns only rows whose deleted flag is false, so setDeleted(true)
 * hides a row from that query while the row stays in the table.
 */
@Entity
@NamedQueries({@NamedQuery(name="impProposedOrders", query="SELECT p FROM ImpExpProposedOrder p where p.deleted=false")})
@Table(name="JAVAIMPPR")
public class ImpExpProposedOrder implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
        FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
        PersistenceWeavedRest
{

    private long ordId;
    private String product;
    private BigDecimal quantity;
    private String status;
    private LocalDate startDate;
    private LocalDate buildDate;
    private LocalDate dueDate;
    private String tipord;
    private BigDecimal annord;
    private BigDecimal numord;
    private String note;

    // Read by the impProposedOrders filter; true excludes the row from that query.
    private boolean deleted;

    private boolean updated;

    static final long serialVersionUID = -5600261663656356613L;

    // EclipseLink weaving state
    protected transient Object _persistence_primaryKey;
    protected transient CacheKey _persistence_cacheKey;
    protected transient PropertyChangeListener _persistence_listener;
    // Unlike its neighbours this field is not transient; null means every attribute counts as
    // fetched in _persistence_isAttributeFetched.
    protected FetchGroup _persistence_fetchGroup;
    protected transient boolean _persistence_shouldRefreshFetchGroup;
    protected transient Session _persistence_session;
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;
    protected transient Link _persistence_href;
    protected transient ItemLinks _persistence_links;

    @Override
    public String toString()
    {
        // Each part is added only when non-null and goes through the checked getters, so a partly
        // fetched entity may load attributes here; e.g. tipord "P", annord 24, numord null gives
        // "ExpProdOrder [tipord=P, annord=24, ]".
        return "ExpProdOrder [" + ((_persistence_get_tipord() != null) ? "tipord=" + _persistence_get_tipord() + ", " : "") + ((_persistence_get_annord() != null) ? "annord=" + _persistence_get_annord() + ", " : "") + ((_persistence_get_numord() != null) ? "numord=" + _persistence_get_numord() : "") + "]";
    }

    // JPA needs a public no-argument constructor to create instances when it reads rows.
    public ImpExpProposedOrder()
    {
    }

    // Setters delegate to _persistence_set_ methods so that every change made through the public
    // API raises a change event.
    public void setOrdId(long ordId)
    {
        _persistence_set_ordId(ordId);
    }

    // With @Id on a getter, JPA uses property access for this entity: mappings come from the
    // getter/setter pairs, and unannotated pairs such as dueDate, startDate and buildDate get
    // default column mappings.
    @Id
    public long getOrdId()
    {
        return _persistence_get_ordId();
    }

    public void setProduct(String product)
    {
        _persistence_set_product(product);
    }

    // The database column holds at most 15 characters of product code.
    @Column(length=15)
    public String getProduct()
    {
        return _persistence_get_product();
    }

    public void setQuantity(BigDecimal quantity)
    {
        _persistence_set_quantity(quantity);
    }

    // Precision 11 and scale 2 leave 9 digits before the decimal point, so the largest value is
    // 999999999.99.
    @Column(precision=11,scale=2)
    public BigDecimal getQuantity()
    {
        return _persistence_get_quantity();
    }

    public void setDueDate(LocalDate dueDate)
    {
        _persistence_set_dueDate(dueDate);
    }

    public LocalDate getDueDate()
    {
        return _persistence_get_dueDate();
    }

    public void setTipord(String tipord)
    {
        _persistence_set_tipord(tipord);
    }

    // A single-character column; status below uses the same width.
    @Column(length=1)
    public String getTipord()
    {
        return _persistence_get_tipord();
    }

    public void setAnnord(BigDecimal annord)
    {
        _persistence_set_annord(annord);
    }

    // Precision 2 with scale 0 allows whole numbers of at most two digits, 0 to 99 in magnitude.
    @Column(precision=2,scale=0)
    public BigDecimal getAnnord()
    {
        return _persistence_get_annord();
    }

    public void setNumord(BigDecimal numord)
    {
        _persistence_set_numord(numord);
    }

    // Whole numbers of up to five digits, so at most 99999 in magnitude.
    @Column(precision=5,scale=0)
    public BigDecimal getNumord()
    {
        return _persistence_get_numord();
    }

    public void setDeleted(boolean deleted)
    {
        _persistence_set_deleted(deleted);
    }

    public boolean isDeleted()
    {
        return _persistence_get_deleted();
    }

    public void setUpdated(boolean updated)
    {
        _persistence_set_updated(updated);
    }

    public boolean isUpdated()
    {
        return _persistence_get_updated();
    }

    // The note column holds up to 1024 characters.
    @Column(length=1024)
    public String getNote()
    {
        return _persistence_get_note();
    }

    public void setNote(String note)
    {
        _persistence_set_note(note);
    }

    public void setStatus(String status)
    {
        _persistence_set_status(status);
    }

    @Column(length=1)
    public String getStatus()
    {
        return _persistence_get_status();
    }

    public void setStartDate(LocalDate startDate)
    {
        _persistence_set_startDate(startDate);
    }

    public LocalDate getStartDate()
    {
        return _persistence_get_startDate();
    }

    public void setBuildDate(LocalDate buildDate)
    {
        _persistence_set_buildDate(buildDate);
    }

    public LocalDate getBuildDate()
    {
        return _persistence_get_buildDate();
    }

    // Clears the listener, fetch group, session, primary key and cache key so a copy does not
    // share tracking state with its source. Relationship info, href, links and the refresh flag
    // are kept. Returns this so the call can follow a clone directly.
    public Object _persistence_post_clone()
    {
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        _persistence_cacheKey = null;
        return this;
    }

    // Object.clone copies every field, persistence state included, so a caller that needs a
    // detached copy must follow this call with _persistence_post_clone.
    public Object _persistence_shallow_clone()
    {
        try
        {
            return super.clone();
        }
        catch (Throwable throwable)
        {
            // The class implements Cloneable, so clone should not throw here. rethrow lets any
            // throwable pass without a throws clause.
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

    // Returns a fresh instance through the PersistenceObject constructor, which ignores its
    // argument.
    public Object _persistence_new(PersistenceObject object)
    {
        return new ImpExpProposedOrder(object);
    }

    // Leaves every field at its default: 0 for ordId, false for the flags and null elsewhere.
    public ImpExpProposedOrder(PersistenceObject object)
    {
    }

    // Attribute names are passed in as interned constants, so identity comparison is used
    public Object _persistence_get(String attribute)
    {
        // A name built at runtime that is equal to one of these literals but not the same object
        // matches no branch and falls through to null.
        if (attribute == "note")
        {
            return note;
        }
        if (attribute == "numord")
        {
            return numord;
        }
        if (attribute == "product")
        {
            return product;
        }
        if (attribute == "quantity")
        {
            return quantity;
        }
        if (attribute == "annord")
        {
            return annord;
        }
        if (attribute == "dueDate")
        {
            return dueDate;
        }
        if (attribute == "tipord")
        {
            return tipord;
        }
        if (attribute == "buildDate")
        {
            return buildDate;
        }
        if (attribute == "ordId")
        {
            // Primitive fields come back boxed: ordId as a Long, deleted and updated as Boolean.
            return ordId;
        }
        if (attribute == "deleted")
        {
            return deleted;
        }
        if (attribute == "updated")
        {
            return updated;
        }
        if (attribute == "startDate")
        {
            return startDate;
        }
        if (attribute == "status")
        {
            return status;
        }
        // An unknown name returns null, which a caller cannot tell apart from a mapped field whose
        // value is null.
        return null;
    }

    public void _persistence_set(String attribute, Object value)
    {
        // Writes the field directly, with no fetch check and no change event, unlike the typed
        // _persistence_set_ methods.
        if (attribute == "note")
        {
            note = (String) value;
            return;
        }
        if (attribute == "numord")
        {
            numord = (BigDecimal) value;
            return;
        }
        if (attribute == "product")
        {
            product = (String) value;
            return;
        }
        if (attribute == "quantity")
        {
            quantity = (BigDecimal) value;
            return;
        }
        if (attribute == "annord")
        {
            annord = (BigDecimal) value;
            return;
        }
        if (attribute == "dueDate")
        {
            dueDate = (LocalDate) value;
            return;
        }
        if (attribute == "tipord")
        {
            tipord = (String) value;
            return;
        }
        if (attribute == "buildDate")
        {
            buildDate = (LocalDate) value;
            return;
        }
        if (attribute == "ordId")
        {
            // A null value for ordId, deleted or updated fails with NullPointerException on
            // unboxing, and a value of the wrong type fails with ClassCastException.
            ordId = (Long) value;
            return;
        }
        if (attribute == "deleted")
        {
            deleted = (Boolean) value;
            return;
        }
        if (attribute == "updated")
        {
            updated = (Boolean) value;
            return;
        }
        if (attribute == "startDate")
        {
            startDate = (LocalDate) value;
            return;
        }
        if (attribute == "status")
        {
            status = (String) value;
            return;
        }
    }

    public String _persistence_get_note()
    {
        _persistence_checkFetched("note");
        return note;
    }

    // The fetch check runs first so that this.note is resolved before it is read as the old value.
    // The event fires before the assignment because this.note still holds the old value at that
    // point.
    public void _persistence_set_note(String note)
    {
        _persistence_checkFetchedForSet("note");
        _persistence_propertyChange("note", this.note, note);
        this.note = note;
    }

    public BigDecimal _persistence_get_numord()
    {
        _persistence_checkFetched("numord");
        return numord;
    }

    public void _persistence_set_numord(BigDecimal numord)
    {
        _persistence_checkFetchedForSet("numord");
        _persistence_propertyChange("numord", this.numord, numord);
        this.numord = numord;
    }

    public String _persistence_get_product()
    {
        _persistence_checkFetched("product");
        return product;
    }

    public void _persistence_set_product(String product)
    {
        _persistence_checkFetchedForSet("product");
        _persistence_propertyChange("product", this.product, product);
        this.product = product;
    }

    public BigDecimal _persistence_get_quantity()
    {
        _persistence_checkFetched("quantity");
        return quantity;
    }

    public void _persistence_set_quantity(BigDecimal quantity)
    {
        _persistence_checkFetchedForSet("quantity");
        _persistence_propertyChange("quantity", this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal _persistence_get_annord()
    {
        _persistence_checkFetched("annord");
        return annord;
    }

    public void _persistence_set_annord(BigDecimal annord)
    {
        _persistence_checkFetchedForSet("annord");
        _persistence_propertyChange("annord", this.annord, annord);
        this.annord = annord;
    }

    public LocalDate _persistence_get_dueDate()
    {
        _persistence_checkFetched("dueDate");
        return dueDate;
    }

    public void _persistence_set_dueDate(LocalDate dueDate)
    {
        _persistence_checkFetchedForSet("dueDate");
        _persistence_propertyChange("dueDate", this.dueDate, dueDate);
        this.dueDate = dueDate;
    }

    public String _persistence_get_tipord()
    {
        _persistence_checkFetched("tipord");
        return tipord;
    }

    public void _persistence_set_tipord(String tipord)
    {
        _persistence_checkFetchedForSet("tipord");
        _persistence_propertyChange("tipord", this.tipord, tipord);
        this.tipord = tipord;
    }

    public LocalDate _persistence_get_buildDate()
    {
        _persistence_checkFetched("buildDate");
        return buildDate;
    }

    public void _persistence_set_buildDate(LocalDate buildDate)
    {
        _persistence_checkFetchedForSet("buildDate");
        _persistence_propertyChange("buildDate", this.buildDate, buildDate);
        this.buildDate = buildDate;
    }

    public long _persistence_get_ordId()
    {
        _persistence_checkFetched("ordId");
        return ordId;
    }

    public void _persistence_set_ordId(long ordId)
    {
        _persistence_checkFetchedForSet("ordId");
        // new Long creates two distinct objects, so the identity test in
        // _persistence_propertyChange always passes and an event fires even when ordId is set to
        // its current value; the same holds for deleted and updated.
        _persistence_propertyChange("ordId", new Long(this.ordId), new Long(ordId));
        this.ordId = ordId;
    }

    public boolean _persistence_get_deleted()
    {
        _persistence_checkFetched("deleted");
        return deleted;
    }

    public void _persistence_set_deleted(boolean deleted)
    {
        _persistence_checkFetchedForSet("deleted");
        _persistence_propertyChange("deleted", new Boolean(this.deleted), new Boolean(deleted));
        this.deleted = deleted;
    }

    public boolean _persistence_get_updated()
    {
        _persistence_checkFetched("updated");
        return updated;
    }

    public void _persistence_set_updated(boolean updated)
    {
        _persistence_checkFetchedForSet("updated");
        _persistence_propertyChange("updated", new Boolean(this.updated), new Boolean(updated));
        this.updated = updated;
    }

    public LocalDate _persistence_get_startDate()
    {
        _persistence_checkFetched("startDate");
        return startDate;
    }

    public void _persistence_set_startDate(LocalDate startDate)
    {
        _persistence_checkFetchedForSet("startDate");
        _persistence_propertyChange("startDate", this.startDate, startDate);
        this.startDate = startDate;
    }

    public String _persistence_get_status()
    {
        _persistence_checkFetched("status");
        return status;
    }

    public void _persistence_set_status(String status)
    {
        _persistence_checkFetchedForSet("status");
        _persistence_propertyChange("status", this.status, status);
        this.status = status;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener()
    {
        return _persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener)
    {
        _persistence_listener = listener;
    }

    // Values are compared by reference, not equals: setting the same String or BigDecimal instance
    // raises no event, but an equal, distinct instance does. With no listener attached, nothing is
    // reported.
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
        // A null fetch group means the entity is fully loaded; otherwise the group decides whether
        // the attribute was fetched.
        return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    // For an attribute outside the fetch group, EntityManagerImpl.processUnfetchedAttribute is
    // called before the getter returns the field.
    public void _persistence_checkFetched(String attribute)
    {
        if (!_persistence_isAttributeFetched(attribute))
        {
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    // The setter's variant hands the unfetched attribute to processUnfetchedAttributeForSet before
    // the change event reads the old value.
    public void _persistence_checkFetchedForSet(String attribute)
    {
        if (!_persistence_isAttributeFetched(attribute))
        {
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
        // The cast to T is erased, so the throwable leaves as it is. The RuntimeException return
        // type only lets callers write "throw rethrow(...)"; the method never returns.
        throw (T) thrown;
    }
}
