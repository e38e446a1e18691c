/*
 * Maps one row of table JAVAIMPSY, a production order keyed by a long ordId. Its materials are a
 * lazily loaded child list that cascades every operation to ImpProdOrderMaterial and owns its
 * rows. Annotations sit on the getters, so JPA reads and writes state through the public
 * accessors. Each accessor delegates to a _persistence_get_x or _persistence_set_x method: the
 * getter runs a fetch-group check, and the setter runs a check, then fires a change event with the
 * old value, then assigns. Clone, identity, cache-key, session and REST-link slots only hold what
 * EclipseLink stores in them. The named query impSystemOrders loads every row with no filter.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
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
 * The query has no WHERE or ORDER BY, so it returns every row of JAVAIMPSY in database order,
 * including rows whose deleted flag is set.
 */
@NamedQueries({
	@NamedQuery(name="impSystemOrders", query="SELECT p FROM ImpProdOrder p")
})
@Entity
@Table(name="JAVAIMPSY")
public class ImpProdOrder implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
	static final long serialVersionUID = 4144506462764205881L;
	
	// Primary key; a primitive, so a new order starts at 0 rather than null.
	private long ordId;
	
	private String product;

	private BigDecimal quantity;

	// Raw list of child rows. Its contents are never copied or checked here; whatever list is set
	// is the one EclipseLink tracks.
	private List<ImpProdOrderMaterial> materials;

	private String status;

	private LocalDate startDate;

	private LocalDate dueDate;
	
	private LocalDate buildDate;
	
	private String tipord;
	
	private BigDecimal annord;
	
	private BigDecimal numord;
	
	private BigDecimal proord;
	
	private String note;
	
	// The deleted, updated and printNeed flags have no @Column, so their is-getters map them to
	// default columns.
	private boolean deleted;	

	private boolean updated;	
	
	private boolean printNeed;	
	
	// Every field starts empty; ordId is 0 and the three flags are false until set.
	public ImpProdOrder() {
		super();
		this.ordId = 0;
		this.product = null;
		this.quantity = null;
		this.materials = null;
		this.status = null;
		this.startDate = null;
		this.dueDate = null;
		this.buildDate = null;
		this.tipord = null;
		this.annord = null;
		this.numord = null;
		this.proord = null;
		this.note = null;
		this.deleted = false;
		this.updated = false;
		this.printNeed = false;
	}

	public void setOrdId(long ordId) {
		this._persistence_set_ordId(ordId);
	}
	
	// @Id on a getter makes property access the mode for the whole entity, so unannotated
	// getter/setter pairs such as getProord or getStartDate are mapped too.
	@Id
	public long getOrdId() {
		return this._persistence_get_ordId();
	}

	public void setProduct(String product) {
		this._persistence_set_product(product);
	}
	
	// Length 15 applies to generated DDL; values longer than that are not cut here.
	@Column(length=15)
	public String getProduct() {
		return this._persistence_get_product();
	}

	public void setQuantity(BigDecimal quantity) {
		this._persistence_set_quantity(quantity);
	}
	
	// Up to 11 digits, 2 after the point, so the largest value is 999999999.99.
	@Column(precision=11, scale=2)
	public BigDecimal getQuantity() {
		return this._persistence_get_quantity();
	}
	
	// mappedBy means the child's order field owns the foreign key. Removing an element from this
	// list deletes that child row (orphanRemoval), and persist, merge and remove on the order
	// reach every child.
	@OneToMany(mappedBy="order",cascade=CascadeType.ALL,fetch=FetchType.LAZY,orphanRemoval=true)
	public List<ImpProdOrderMaterial> getMaterials() {
		return this._persistence_get_materials();
	}

	public void setMaterials(List<ImpProdOrderMaterial> materials) {
		this._persistence_set_materials(materials);
	}
	
	public void setStatus(String status) {
		this._persistence_set_status(status);
	}
	
	// A single-character status code.
	@Column(length=1)
	public String getStatus() {
		return this._persistence_get_status();
	}

	public void setDueDate(LocalDate dueDate) {
		this._persistence_set_dueDate(dueDate);
	}
	
	public LocalDate getDueDate() {
		return this._persistence_get_dueDate();
	}
	
	public void setStartDate(LocalDate startDate) {
		this._persistence_set_startDate(startDate);
	}
	
	public LocalDate getStartDate() {
		return this._persistence_get_startDate();
	}
	
	public void setBuildDate(LocalDate buildDate) {
		this._persistence_set_buildDate(buildDate);
	}
	
	public LocalDate getBuildDate() {
		return this._persistence_get_buildDate();
	}
	
	public void setTipord(String tipord) {
		this._persistence_set_tipord(tipord);
	}
	
	@Column(length=1)
	public String getTipord() {
		return this._persistence_get_tipord();
	}
	
	public void setAnnord(BigDecimal annord) {
		this._persistence_set_annord(annord);
	}

	// Precision 2, scale 0: whole numbers up to 99.
	@Column(precision=2, scale=0)
	public BigDecimal getAnnord() {
		return this._persistence_get_annord();
	}
	
	public void setNumord(BigDecimal numord) {
		this._persistence_set_numord(numord);
	}
	
	// Precision 5, scale 0: whole numbers up to 99999.
	@Column(precision=5, scale=0)
	public BigDecimal getNumord() {
		return this._persistence_get_numord();
	}

	public void setDeleted(boolean deleted) {
		this._persistence_set_deleted(deleted);
	}
	
	// JPA accepts an is-prefixed getter for a boolean property, so this maps the deleted column.
	public boolean isDeleted() {
		return this._persistence_get_deleted();
	}

	public void setUpdated(boolean updated) {
		this._persistence_set_updated(updated);
	}
	
	public boolean isUpdated() {
		return this._persistence_get_updated();
	}
	
	@Override
	public String toString() {
		// Lists only the non-null parts among tipord, annord, numord and proord, and each getter
		// runs twice with its fetch check. For tipord "A", annord 24, numord null and proord 3 it
		// gives "ImpProdOrder [tipord=A, annord=24, proord=3]".
		return "ImpProdOrder [" + (this._persistence_get_tipord() != null ? "tipord=" + this._persistence_get_tipord() + ", " : "")
				+ (this._persistence_get_annord() != null ? "annord=" + this._persistence_get_annord() + ", " : "") + (this._persistence_get_numord() != null ? "numord=" + this._persistence_get_numord() + ", " : "")
				+ (this._persistence_get_proord() != null ? "proord=" + this._persistence_get_proord() : "") + "]";
	}

	// Longest column in the row; the 1024 limit is enforced by the database, not here.
	@Column(length=1024)
	public String getNote() {
		return this._persistence_get_note();
	}

	public void setNote(String note) {
		this._persistence_set_note(note);
	}

	public boolean isPrintNeed() {
		return this._persistence_get_printNeed();
	}

	public void setPrintNeed(boolean printNeed) {
		this._persistence_set_printNeed(printNeed);
	}
	
	// No @Column, so proord takes default name and precision settings.
	public BigDecimal getProord() {
		return this._persistence_get_proord();
	}

	public void setProord(BigDecimal proord) {
		this._persistence_set_proord(proord);
	}	
	
	// Besides what the key class clears, a clone also drops the cached primary key and cache key,
	// so the copy is not mistaken for the cached source row.
	public Object _persistence_post_clone() {
		this._persistence_setPropertyChangeListener(null);
		this._persistence_setFetchGroup(null);
		this._persistence_setSession(null);
		this._persistence_setId(null);
		this._persistence_setCacheKey(null);
		return this;
	}

	@Override
	public Object _persistence_shallow_clone() {
		try {
			// The copy shares the same materials list instance with the source until one side is
			// given a new list.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	// Transient holder for the identity value EclipseLink computes; it is separate from ordId and
	// is not kept in step with it by this class.
	protected transient Object _persistence_primaryKey;

	@Override
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	@Override
	public void _persistence_setId(Object key) {
		_persistence_primaryKey = key;
	}

	// Links the instance to its cache entry; post-clone clears it.
	protected transient CacheKey _persistence_cacheKey;

	@Override
	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	@Override
	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Returns a new order whose fields keep the constructor defaults, ready for EclipseLink to
		// populate.
		return new ImpProdOrder(object);
	}

	public ImpProdOrder(PersistenceObject object) {
		super();
	}

	@Override
	public Object _persistence_get(String field) {
		// attribute names are interned, so identity comparison is used
		if (field == "note") {
			return this.note;
		}
		if (field == "printNeed") {
			return this.printNeed;
		}
		if (field == "numord") {
			return this.numord;
		}
		if (field == "product") {
			return this.product;
		}
		if (field == "quantity") {
			return this.quantity;
		}
		if (field == "annord") {
			return this.annord;
		}
		if (field == "dueDate") {
			return this.dueDate;
		}
		if (field == "tipord") {
			return this.tipord;
		}
		if (field == "buildDate") {
			return this.buildDate;
		}
		if (field == "ordId") {
			return this.ordId;
		}
		if (field == "proord") {
			return this.proord;
		}
		if (field == "deleted") {
			return this.deleted;
		}
		if (field == "materials") {
			return this.materials;
		}
		if (field == "updated") {
			return this.updated;
		}
		if (field == "startDate") {
			return this.startDate;
		}
		if (field == "status") {
			return this.status;
		}
		return null;
	}

	@Override
	public void _persistence_set(String field, Object value) {
		// Writes straight to the field, skipping the fetch check and the change event; unknown
		// names are ignored without error.
		if (field == "note") {
			this.note = ((String) value);
			return;
		}
		if (field == "printNeed") {
			// A null value for any of the three flags or for ordId throws NullPointerException on
			// unboxing.
			this.printNeed = ((boolean) value);
			return;
		}
		if (field == "numord") {
			this.numord = ((BigDecimal) value);
			return;
		}
		if (field == "product") {
			this.product = ((String) value);
			return;
		}
		if (field == "quantity") {
			this.quantity = ((BigDecimal) value);
			return;
		}
		if (field == "annord") {
			this.annord = ((BigDecimal) value);
			return;
		}
		if (field == "dueDate") {
			this.dueDate = ((LocalDate) value);
			return;
		}
		if (field == "tipord") {
			this.tipord = ((String) value);
			return;
		}
		if (field == "buildDate") {
			this.buildDate = ((LocalDate) value);
			return;
		}
		if (field == "ordId") {
			this.ordId = ((long) value);
			return;
		}
		if (field == "proord") {
			this.proord = ((BigDecimal) value);
			return;
		}
		if (field == "deleted") {
			this.deleted = ((boolean) value);
			return;
		}
		if (field == "materials") {
			// Unchecked cast: element types are not verified, so a wrong element shows up only
			// when an element is later read.
			this.materials = ((List) value);
			return;
		}
		if (field == "updated") {
			this.updated = ((boolean) value);
			return;
		}
		if (field == "startDate") {
			this.startDate = ((LocalDate) value);
			return;
		}
		if (field == "status") {
			this.status = ((String) value);
			return;
		}
	}

	public String _persistence_get_note() {
		_persistence_checkFetched("note");
		return note;
	}

	public void _persistence_set_note(String note) {
		// Same order as every setter below: check, then event with the current field value, then
		// assign, so a listener sees the real old value.
		_persistence_checkFetchedForSet("note");
		_persistence_propertyChange("note", this.note, note);
		this.note = note;
	}

	public boolean _persistence_get_printNeed() {
		_persistence_checkFetched("printNeed");
		return printNeed;
	}

	public void _persistence_set_printNeed(boolean printNeed) {
		_persistence_checkFetchedForSet("printNeed");
		// Fresh Boolean objects are distinct references, so every call fires an event, even false
		// to false.
		_persistence_propertyChange("printNeed", new Boolean(this.printNeed), new Boolean(printNeed));
		this.printNeed = printNeed;
	}

	public BigDecimal _persistence_get_numord() {
		_persistence_checkFetched("numord");
		return numord;
	}

	public void _persistence_set_numord(BigDecimal numord) {
		_persistence_checkFetchedForSet("numord");
		_persistence_propertyChange("numord", this.numord, numord);
		this.numord = numord;
	}

	public String _persistence_get_product() {
		_persistence_checkFetched("product");
		return product;
	}

	public void _persistence_set_product(String product) {
		_persistence_checkFetchedForSet("product");
		_persistence_propertyChange("product", this.product, product);
		this.product = product;
	}

	public BigDecimal _persistence_get_quantity() {
		_persistence_checkFetched("quantity");
		return quantity;
	}

	public void _persistence_set_quantity(BigDecimal quantity) {
		_persistence_checkFetchedForSet("quantity");
		_persistence_propertyChange("quantity", this.quantity, quantity);
		this.quantity = quantity;
	}

	public BigDecimal _persistence_get_annord() {
		_persistence_checkFetched("annord");
		return annord;
	}

	public void _persistence_set_annord(BigDecimal annord) {
		_persistence_checkFetchedForSet("annord");
		_persistence_propertyChange("annord", this.annord, annord);
		this.annord = annord;
	}

	public LocalDate _persistence_get_dueDate() {
		_persistence_checkFetched("dueDate");
		return dueDate;
	}

	public void _persistence_set_dueDate(LocalDate dueDate) {
		_persistence_checkFetchedForSet("dueDate");
		_persistence_propertyChange("dueDate", this.dueDate, dueDate);
		this.dueDate = dueDate;
	}

	public String _persistence_get_tipord() {
		_persistence_checkFetched("tipord");
		return tipord;
	}

	public void _persistence_set_tipord(String tipord) {
		_persistence_checkFetchedForSet("tipord");
		_persistence_propertyChange("tipord", this.tipord, tipord);
		this.tipord = tipord;
	}

	public LocalDate _persistence_get_buildDate() {
		_persistence_checkFetched("buildDate");
		return buildDate;
	}

	public void _persistence_set_buildDate(LocalDate buildDate) {
		_persistence_checkFetchedForSet("buildDate");
		_persistence_propertyChange("buildDate", this.buildDate, buildDate);
		this.buildDate = buildDate;
	}

	public long _persistence_get_ordId() {
		_persistence_checkFetched("ordId");
		return ordId;
	}

	public void _persistence_set_ordId(long ordId) {
		_persistence_checkFetchedForSet("ordId");
		// Changing ordId fires an event like any other attribute; nothing here resets
		// _persistence_primaryKey to match.
		_persistence_propertyChange("ordId", new Long(this.ordId), new Long(ordId));
		this.ordId = ordId;
	}

	public BigDecimal _persistence_get_proord() {
		_persistence_checkFetched("proord");
		return proord;
	}

	public void _persistence_set_proord(BigDecimal proord) {
		_persistence_checkFetchedForSet("proord");
		_persistence_propertyChange("proord", this.proord, proord);
		this.proord = proord;
	}

	public boolean _persistence_get_deleted() {
		_persistence_checkFetched("deleted");
		return deleted;
	}

	public void _persistence_set_deleted(boolean deleted) {
		_persistence_checkFetchedForSet("deleted");
		_persistence_propertyChange("deleted", new Boolean(this.deleted), new Boolean(deleted));
		this.deleted = deleted;
	}

	public List _persistence_get_materials() {
		_persistence_checkFetched("materials");
		return materials;
	}

	public void _persistence_set_materials(List materials) {
		_persistence_checkFetchedForSet("materials");
		// Reference comparison: replacing the list with a different list of the same elements
		// still fires an event, but changes made inside the same list fire none here.
		_persistence_propertyChange("materials", this.materials, materials);
		this.materials = materials;
	}

	public boolean _persistence_get_updated() {
		_persistence_checkFetched("updated");
		return updated;
	}

	public void _persistence_set_updated(boolean updated) {
		_persistence_checkFetchedForSet("updated");
		_persistence_propertyChange("updated", new Boolean(this.updated), new Boolean(updated));
		this.updated = updated;
	}

	public LocalDate _persistence_get_startDate() {
		_persistence_checkFetched("startDate");
		return startDate;
	}

	public void _persistence_set_startDate(LocalDate startDate) {
		_persistence_checkFetchedForSet("startDate");
		_persistence_propertyChange("startDate", this.startDate, startDate);
		this.startDate = startDate;
	}

	public String _persistence_get_status() {
		_persistence_checkFetched("status");
		return status;
	}

	public void _persistence_set_status(String status) {
		_persistence_checkFetchedForSet("status");
		_persistence_propertyChange("status", this.status, status);
		this.status = status;
	}

	protected transient PropertyChangeListener _persistence_listener;

	@Override
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	@Override
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// With no listener set, setters only write fields and nothing is recorded.
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	// Unlike in the key class this slot is neither transient nor @Transient. Under property access
	// it is still unmapped because it has no getter/setter pair named like a property.
	protected FetchGroup _persistence_fetchGroup;

	protected transient boolean _persistence_shouldRefreshFetchGroup;

	protected transient Session _persistence_session;

	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	@Override
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	@Override
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	@Override
	public void _persistence_setFetchGroup(FetchGroup fg) {
		_persistence_fetchGroup = fg;
	}

	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		_persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	@Override
	public void _persistence_resetFetchGroup() {
	}

	@Override
	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group, every attribute counts as loaded.
		return (_persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute));
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Called before the field read, so whatever EntityManagerImpl does for an unfetched
			// attribute happens before the getter returns.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Setters use the write variant, so a write to an unfetched attribute is handled
			// before its old value is reported.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	// Relationship, href and link slots are only stored and returned here. All are transient and
	// lost on serialization.
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> _persistence_relationshipInfo) {
		this._persistence_relationshipInfo = _persistence_relationshipInfo;
	}

	protected transient Link _persistence_href;

	@Override
	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	@Override
	public void _persistence_setHref(Link link) {
		this._persistence_href = link;
	}

	protected transient ItemLinks _persistence_links;

	@Override
	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	@Override
	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}
}
