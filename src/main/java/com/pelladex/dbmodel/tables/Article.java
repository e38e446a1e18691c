/*
 * Maps an article row to a JPA entity with EclipseLink annotations, and also serves as an
 * orderable, editable item through the IOrderable and IEditable methods. Each public accessor goes
 * through a _persistence_get_/_persistence_set_ pair. The getter first checks that the attribute
 * is in the current fetch group, and the setter also reports the old and new value to any
 * registered PropertyChangeListener before storing. The four lazy one-to-one links (producData,
 * billOfMaterial, processingCycle, stock) keep their value in a ValueHolder that the field
 * accessors read from and write back to, so the field and the holder stay in step. hashCode,
 * equals and getPrimaryKey rest only on the code column, while the remaining _persistence_ members
 * hold per-instance provider state such as session, cache key, fetch group and REST links.
 */
package com.pelladex.dbmodel.tables;

import com.pelladex.dbmodel.enums.ArticleType;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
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
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * The type column holds a code string, converted by the ArticleType converter declared here: data
 * value "1" maps to PRODUCT, "9" to WIP and "5" to MATERIAL. The productStockList query returns
 * the articles that either have an ArticleStock row or are referenced by at least one
 * ArticleOrders row.
 */
@Entity
@ObjectTypeConverter(name = "ArticleType", objectType = ArticleType.class, dataType = String.class,
		conversionValues = {@ConversionValue(dataValue = "1", objectValue = "PRODUCT"),
				@ConversionValue(dataValue = "9", objectValue = "WIP"),
				@ConversionValue(dataValue = "5", objectValue = "MATERIAL")})
@NamedQuery(name="productStockList",query="select a from Article a where (a.stock is not null or (select count(o) from ArticleOrders o where o.article=a)>0)")
public class Article implements IOrderable, IEditable, Cloneable, PersistenceWeaved, PersistenceEntity,
		PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, ChangeTracker,
		PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	// Primary key, at most 30 characters; hashCode, equals, toString and getPrimaryKey all read
	// it, so changing it while the instance sits in a hash-based collection leaves the instance in
	// the wrong bucket.
	@Id
	@Column(nullable = false, length = 30)
	private String code;

	@Column(nullable = false, length = 50)
	private String description;

	// Read and written through the ArticleType converter, so only the constants listed in that
	// converter have a column value.
	@Convert("ArticleType")
	private ArticleType type;

	// Loaded in the same query as the article through an outer join, so articles without a family
	// are still returned, with family null.
	@ManyToOne
	@JoinFetch(JoinFetchType.OUTER)
	private ArticleFamily family;

	// Also outer-join fetched, so a missing pattern yields null rather than dropping the article
	// from results.
	@ManyToOne
	@JoinFetch(JoinFetchType.OUTER)
	private ArticlePatternNG pattern;

	// Pieces per pallet, with up to 11 digits of which 2 follow the decimal point; null when not
	// set.
	@Column(precision = 11, scale = 2)
	private BigDecimal palletPcs;

	// This row owns the link through the prodId column; saving or removing the article cascades to
	// the production data, and replacing it deletes the old row as an orphan. Its value is kept in
	// _persistence_producData_vh.
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
	@JoinColumn(name = "prodId")
	private ProductionData producData; 

	// Inverse side of ProductionPrint.article, ordered by printId when loaded; every operation
	// cascades, and prints dropped from the list are deleted.
	@OneToMany(mappedBy = "article", fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	@OrderBy("printId")
	private List<ProductionPrint> producPrint; 

	// Package-private inverse side of ArticleJoins.article; only removal cascades, so new joins
	// have to be persisted on their own.
	@OneToMany(mappedBy = "article", cascade = CascadeType.REMOVE, orphanRemoval = true, fetch = FetchType.LAZY)
	List<ArticleJoins> joins;

	// Owned through the billId column, with the same full cascade and orphan removal as
	// producData; its value is kept in _persistence_billOfMaterial_vh.
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
	@JoinColumn(name = "billId")
	private BillOfMaterials billOfMaterial; 

	// Inverse side: the foreign key is held by ArticleStock.item, so removing the article removes
	// its stock row through the cascade.
	@OneToOne(mappedBy = "item", cascade = CascadeType.REMOVE, orphanRemoval = true, optional = true, fetch = FetchType.LAZY)
	private ArticleStock stock; // fk stock------> 1 articolo può avere dati di magazzino

	// Owned through the cycleId column, with full cascade and orphan removal; its value is kept in
	// _persistence_processingCycle_vh.
	@OneToOne(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
	@JoinColumn(name = "cycleId")
	private CycleNG processingCycle; 

	// Plain boolean columns; roundQty, wipe, old and supplOrders all start false in the
	// no-argument constructor.
	private boolean roundQty;

	private boolean wipe;

	private boolean old;

	private boolean supplOrders;

	// Fixes the serialization identity of the class, so serialized copies keep loading after
	// compatible field changes.
	static final long serialVersionUID = -1076582500326333646L;

	// Id value stored by the provider through _persistence_setId; it is separate from code, which
	// getPrimaryKey returns, and is cleared by _persistence_post_clone.
	protected transient Object _persistence_primaryKey;

	// Cache key set by the provider through _persistence_setCacheKey; cleared on clone so a copy
	// is not tied to the source's cache entry.
	protected transient CacheKey _persistence_cacheKey;

	// Holder for producData, created on first access by _persistence_initialize_producData_vh when
	// still null. @Transient keeps it out of the mapping, but without the transient keyword it
	// still takes part in Java serialization.
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_producData_vh;

	// Holders for billOfMaterial, processingCycle and stock, each created lazily by its own
	// initialize method in the same way as the producData holder.
	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_billOfMaterial_vh;

	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_processingCycle_vh;

	@Transient
	protected WeavedAttributeValueHolderInterface _persistence_stock_vh;

	// Receives the events built by _persistence_propertyChange; while it is null, every setter
	// stores its value without reporting anything.
	protected transient PropertyChangeListener _persistence_listener;

	// Names the attributes loaded for this instance; null makes _persistence_isAttributeFetched
	// treat every attribute as loaded.
	@Transient
	protected FetchGroup _persistence_fetchGroup;

	// Only stored and returned by the two accessors below; nothing else here reads it.
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	// Session set by the provider; cleared on clone.
	protected transient Session _persistence_session;

	// Sets every mapped field to its empty value; the value holders stay null and are built on
	// first access to each lazy attribute.
	public Article() {
		code = null;
		description = null;
		type = null;
		family = null;
		pattern = null;
		palletPcs = null;
		producData = null;
		producPrint = null;
		joins = null;
		billOfMaterial = null;
		stock = null;
		processingCycle = null;
		roundQty = false;
		wipe = false;
		old = false;
		supplOrders = false;
		
	}

	// Goes through the tracking setter, so an unfetched code is first passed to EntityManagerImpl
	// and any listener is told of the change.
	public void setCode(String code) {
		_persistence_set_code(code);
	}

	public String getCode() {
		return _persistence_get_code();
	}

	public void setDescription(String description) {
		_persistence_set_description(description);
	}

	public String getDescription() {
		return _persistence_get_description();
	}

	public void setType(ArticleType type) {
		_persistence_set_type(type);
	}

	public ArticleType getType() {
		return _persistence_get_type();
	}

	public void setFamily(ArticleFamily family) {
		_persistence_set_family(family);
	}

	public ArticleFamily getFamily() {
		return _persistence_get_family();
	}

	public void setPattern(ArticlePatternNG pattern) {
		_persistence_set_pattern(pattern);
	}

	public ArticlePatternNG getPattern() {
		return _persistence_get_pattern();
	}

	public void setPalletPcs(BigDecimal palletPcs) {
		_persistence_set_palletPcs(palletPcs);
	}

	public BigDecimal getPalletPcs() {
		return _persistence_get_palletPcs();
	}

	public void setProducData(ProductionData producData) {
		_persistence_set_producData(producData);
	}

	// Returns the holder's value, which the tracking getter also copies into the field.
	public ProductionData getProducData() {
		return _persistence_get_producData();
	}

	public void setProducPrint(List<ProductionPrint> producPrint) {
		_persistence_set_producPrint(producPrint);
	}

	public List<ProductionPrint> getProducPrint() {		
		return _persistence_get_producPrint();
	}

	public void setBillOfMaterial(BillOfMaterials billOfMaterial) {
		_persistence_set_billOfMaterial(billOfMaterial);
	}

	public BillOfMaterials getBillOfMaterial() {
		return _persistence_get_billOfMaterial();
	}

	public void setProcessingCycle(CycleNG processingCycle) {
		_persistence_set_processingCycle(processingCycle);
	}

	public CycleNG getProcessingCycle() {
		return _persistence_get_processingCycle();
	}

	// Hashes only code: with code null the result is 31*1+0 = 31, otherwise 31 plus the String
	// hash with int wrap-around, so objects that are equal by equals share a hash.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_persistence_get_code() == null) ? 0 : _persistence_get_code().hashCode());
		return result;
	}

	// Equal only when both objects are of exactly the same class and have the same code; two
	// Articles that both have a null code compare equal. Because getClass is used instead of
	// instanceof, a subclass instance never equals a plain Article.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Article other = (Article) obj;
		if (_persistence_get_code() == null) {
			if (other._persistence_get_code() != null)
				return false;
		} else if (!_persistence_get_code().equals(other._persistence_get_code()))
			return false;
		return true;
	}

	public void setRoundQty(boolean roundQty) {
		_persistence_set_roundQty(roundQty);
	}

	public boolean isRoundQty() {
		return _persistence_get_roundQty();
	}

	// As an orderable, an article is its own product.
	@Override
	public Article getProduct() {
		return this;
	}

	// The order quantity is the production data's getAvgOrdered4 value; an article without
	// production data yields null, which callers must handle.
	@Override
	public BigDecimal getQuantity() {
		if(getProducData()!=null)
			return getProducData().getAvgOrdered4();
		else
			return null;
	}

	// Shows only the code, read through the tracked getter, so printing an instance also runs the
	// fetch check.
	@Override
	public String toString() {
		return "cod="+_persistence_get_code()+"]";
	}

	// Uses the public getter, so the key returned is the code after the fetch check, not
	// _persistence_primaryKey.
	@Override
	public Object getPrimaryKey() {
		return this.getCode();
	}

	@Override
	public boolean isWipe() {
		return _persistence_get_wipe();
	}

	@Override
	public void setWipe(boolean wipe) {
		_persistence_set_wipe(wipe);
	}

	// An article carries no order note, last date or order-number parts: these IOrderable getters
	// return null, and getProposedId returns 0.
	@Override
	public String getOrderNote() {
		return null;
	}

	@Override
	public long getProposedId() {
		return 0;
	}

	// Reads through the stock value holder, and the tracking getter copies the holder's value into
	// the field.
	public ArticleStock getStock() {
		return _persistence_get_stock();
	}

	public void setStock(ArticleStock stock) {
		_persistence_set_stock(stock);
	}

	public List<ArticleJoins> getJoins() {
		return _persistence_get_joins();
	}

	public void setJoins(List<ArticleJoins> joins) {
		_persistence_set_joins(joins);
	}

	@Override
	public Calendar getLastDate() {
		return null;
	}

	public boolean isOld() {
		return _persistence_get_old();
	}

	public void setOld(boolean old) {
		_persistence_set_old(old);
	}

	public boolean isSupplOrders() {
		return _persistence_get_supplOrders();
	}

	public void setSupplOrders(boolean supplOrders) {
		_persistence_set_supplOrders(supplOrders);
	}

	@Override
	public String getTipord() {
		return null;
	}

	@Override
	public BigDecimal getAnnord() {
		return null;
	}

	@Override
	public BigDecimal getNumord() {
		return null;
	}

	@Override
	public BigDecimal getProord() {
		return null;
	}
	// Run on a shallow copy, this gives the copy its own clone of every existing value holder, so
	// setting a lazy link on the copy does not change the source's holder. It then drops the
	// listener, fetch group, session, id and cache key, so the copy starts with no provider state.
	public Object _persistence_post_clone() {
		if (this._persistence_producData_vh != null) {
			this._persistence_producData_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_producData_vh.clone();
		}
		if (this._persistence_billOfMaterial_vh != null) {
			this._persistence_billOfMaterial_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_billOfMaterial_vh.clone();
		}
		if (this._persistence_processingCycle_vh != null) {
			this._persistence_processingCycle_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_processingCycle_vh.clone();
		}
		if (this._persistence_stock_vh != null) {
			this._persistence_stock_vh = (org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface) this._persistence_stock_vh.clone();
		}
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	// Field-by-field copy through Object.clone; until _persistence_post_clone runs, the copy
	// shares holders, collections and related entities with this instance. Any Throwable is
	// rethrown unchanged through sneakyThrow.
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (java.lang.Throwable thrown) {
			
			
			throw sneakyThrow(thrown);
		}
	}

	// Returns the provider-held id, not the code returned by getPrimaryKey.
	public Object _persistence_getId() {
		return this._persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}

	public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
		this._persistence_cacheKey = cacheKey;
	}

	// Builds a new instance through the factory constructor, which does not run the field resets
	// of the no-argument constructor; Java defaults still leave every field null or false.
	public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		return new com.pelladex.dbmodel.tables.Article(factory);
	}

	// Leaves every field at its Java default; the factory argument is not used.
	public Article(org.eclipse.persistence.internal.descriptors.PersistenceObject factory) {
		}

	// Reads a field by attribute name, with no fetch check, holder access or event. Names are
	// compared with ==, so a caller must pass the very String instance of the literal, such as an
	// interned constant; any other name returns null. Booleans come back boxed, and a lazy link
	// returns the field as it stands, which is null until an accessor has copied the holder's
	// value into it.
	public Object _persistence_get(String attributeName) {
		if (attributeName == "joins") {
			return this.joins;
		}
		if (attributeName == "producPrint") {
			return this.producPrint;
		}
		if (attributeName == "code") {
			return this.code;
		}
		if (attributeName == "old") {
			return (this.old);
		}
		if (attributeName == "pattern") {
			return this.pattern;
		}
		if (attributeName == "producData") {
			return this.producData;
		}
		if (attributeName == "billOfMaterial") {
			return this.billOfMaterial;
		}
		if (attributeName == "description") {
			return this.description;
		}
		if (attributeName == "supplOrders") {
			return (this.supplOrders);
		}
		if (attributeName == "type") {
			return this.type;
		}
		if (attributeName == "wipe") {
			return (this.wipe);
		}
		if (attributeName == "palletPcs") {
			return this.palletPcs;
		}
		if (attributeName == "roundQty") {
			return (this.roundQty);
		}
		if (attributeName == "family") {
			return this.family;
		}
		if (attributeName == "processingCycle") {
			return this.processingCycle;
		}
		if (attributeName == "stock") {
			return this.stock;
		}
		return null;
	}

	// Writes a field by name with the same identity matching; unknown names are ignored. The
	// unboxing casts make a null value for old, supplOrders, wipe or roundQty throw
	// NullPointerException, and a value of another type throws ClassCastException. Lazy links are
	// set directly, without updating their holder.
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "joins") {
			this.joins = (List)value;
			return;
		}
		if (attributeName == "producPrint") {
			this.producPrint = (List)value;
			return;
		}
		if (attributeName == "code") {
			this.code = (String)value;
			return;
		}
		if (attributeName == "old") {
			this.old = (Boolean)value;
			return;
		}
		if (attributeName == "pattern") {
			this.pattern = (ArticlePatternNG)value;
			return;
		}
		if (attributeName == "producData") {
			this.producData = (ProductionData)value;
			return;
		}
		if (attributeName == "billOfMaterial") {
			this.billOfMaterial = (BillOfMaterials)value;
			return;
		}
		if (attributeName == "description") {
			this.description = (String)value;
			return;
		}
		if (attributeName == "supplOrders") {
			this.supplOrders = (Boolean)value;
			return;
		}
		if (attributeName == "type") {
			this.type = (ArticleType)value;
			return;
		}
		if (attributeName == "wipe") {
			this.wipe = (Boolean)value;
			return;
		}
		if (attributeName == "palletPcs") {
			this.palletPcs = (BigDecimal)value;
			return;
		}
		if (attributeName == "roundQty") {
			this.roundQty = (Boolean)value;
			return;
		}
		if (attributeName == "family") {
			this.family = (ArticleFamily)value;
			return;
		}
		if (attributeName == "processingCycle") {
			this.processingCycle = (CycleNG)value;
			return;
		}
		if (attributeName == "stock") {
			this.stock = (ArticleStock)value;
			return;
		}
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public List _persistence_get_joins() {
		// Basic collection field: only the fetch check runs before reading, with no holder
		// involved.
		this._persistence_checkFetched("joins");
		return this.joins;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_joins(List joins) {
		// Fetch check, then report the old and new list, then store; the listener sees the list
		// objects, not changes to their contents.
		this._persistence_checkFetchedForSet("joins");
		this._persistence_propertyChange("joins", this.joins, joins);
		this.joins = joins;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public List _persistence_get_producPrint() {
		this._persistence_checkFetched("producPrint");
		return this.producPrint;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_producPrint(List producPrint) {
		this._persistence_checkFetchedForSet("producPrint");
		this._persistence_propertyChange("producPrint", this.producPrint, producPrint);
		this.producPrint = producPrint;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public String _persistence_get_code() {
		// Every getter, equals, hashCode and toString reach the code through here, so each of them
		// runs the fetch check.
		this._persistence_checkFetched("code");
		return this.code;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_code(String code) {
		// The listener receives the previous code before the field is overwritten.
		this._persistence_checkFetchedForSet("code");
		this._persistence_propertyChange("code", this.code, code);
		this.code = code;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public boolean _persistence_get_old() {
		this._persistence_checkFetched("old");
		return this.old;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_old(boolean old) {
		this._persistence_checkFetchedForSet("old");
		// Both values are boxed with new Boolean, and each constructor call makes a distinct
		// object, so the identity test in _persistence_propertyChange never skips these, and an
		// event fires even when the value is unchanged.
		this._persistence_propertyChange("old", new Boolean(this.old), new Boolean(old));
		this.old = old;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public ArticlePatternNG _persistence_get_pattern() {
		this._persistence_checkFetched("pattern");
		return this.pattern;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_pattern(ArticlePatternNG pattern) {
		// Reports the old and new pattern before storing; an identical reference produces no
		// event.
		this._persistence_checkFetchedForSet("pattern");
		this._persistence_propertyChange("pattern", this.pattern, pattern);
		this.pattern = pattern;
	}

	/**
	 * PERSISTENCE: Lazy value holder initialization method.
	 */
	protected void _persistence_initialize_producData_vh() {
		 // On first use, wraps the current field value in a plain ValueHolder and flags it as
		 // newly created, so that _persistence_get_producData_vh knows to resync it with the
		 // field.
		 if ( this._persistence_producData_vh == null) {
			 // direct access
			this._persistence_producData_vh = new org.eclipse.persistence.indirection.ValueHolder(this.producData);
			this._persistence_producData_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_producData_vh() {
		// For a holder that is coordinated with the property or newly created, reads the value
		// through the tracking getter and writes it back through the setter when the holder holds
		// a different object, so the holder handed out matches the attribute.
		_persistence_initialize_producData_vh();
		if (this._persistence_producData_vh.isCoordinatedWithProperty() || this._persistence_producData_vh.isNewlyWeavedValueHolder()) {
		
			ProductionData valueFromObject = this._persistence_get_producData();
			if (valueFromObject != this._persistence_producData_vh.getValue()) {
				this._persistence_set_producData(valueFromObject);
			}
		}
		return this._persistence_producData_vh;
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public void _persistence_set_producData_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		// Installs the given holder; if it is already instantiated, its value is pushed into the
		// field through the setter, which also fires a change event. Otherwise the field is nulled
		// so that the next getter call reads the value from the holder.
		this._persistence_producData_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			ProductionData valueFromObject = this._persistence_get_producData();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				this._persistence_set_producData((ProductionData) valueFromValueHolder);
			}
		} else {
			// direct access
			this.producData = null;
		}
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public ProductionData _persistence_get_producData() {
		// Fetch check, make sure a holder exists, then refresh the field from the holder, so the
		// holder's value always wins over the field.
		this._persistence_checkFetched("producData");
		_persistence_initialize_producData_vh();
		// direct access
		this.producData = (ProductionData) this._persistence_producData_vh.getValue();
		return this.producData;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_producData(ProductionData producData) {
		// The field is first refreshed from the holder, so the old value given to the listener is
		// the holder's current value; the new value then goes into both the field and the holder.
		this._persistence_checkFetchedForSet("producData");
		_persistence_initialize_producData_vh();
		// direct access
		this.producData = (ProductionData) this._persistence_producData_vh.getValue();
		this._persistence_propertyChange("producData", this.producData, producData);
		this.producData = producData;
		this._persistence_producData_vh.setValue(producData);
	}

	/**
	 * PERSISTENCE: Lazy value holder initialization method.
	 */
	protected void _persistence_initialize_billOfMaterial_vh() {
		 if ( this._persistence_billOfMaterial_vh == null) {
			 // direct access
			this._persistence_billOfMaterial_vh = new org.eclipse.persistence.indirection.ValueHolder(this.billOfMaterial);
			this._persistence_billOfMaterial_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_billOfMaterial_vh() {
		// Same resync as the producData holder: a coordinated or new holder is checked against the
		// getter's value and brought up to date.
		_persistence_initialize_billOfMaterial_vh();
		if (this._persistence_billOfMaterial_vh.isCoordinatedWithProperty() || this._persistence_billOfMaterial_vh.isNewlyWeavedValueHolder()) {
		
			BillOfMaterials valueFromObject = this._persistence_get_billOfMaterial();
			if (valueFromObject != this._persistence_billOfMaterial_vh.getValue()) {
				this._persistence_set_billOfMaterial(valueFromObject);
			}
		}
		return this._persistence_billOfMaterial_vh;
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public void _persistence_set_billOfMaterial_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		// Same as the producData case: an instantiated holder updates the field through the
		// setter; otherwise the field is cleared.
		this._persistence_billOfMaterial_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			BillOfMaterials valueFromObject = this._persistence_get_billOfMaterial();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				this._persistence_set_billOfMaterial((BillOfMaterials) valueFromValueHolder);
			}
		} else {
			// direct access
			this.billOfMaterial = null;
		}
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public BillOfMaterials _persistence_get_billOfMaterial() {
		// The field is always overwritten with the holder's value before it is returned.
		this._persistence_checkFetched("billOfMaterial");
		_persistence_initialize_billOfMaterial_vh();
		// direct access
		this.billOfMaterial = (BillOfMaterials) this._persistence_billOfMaterial_vh.getValue();
		return this.billOfMaterial;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_billOfMaterial(BillOfMaterials billOfMaterial) {
		// Reports the holder's old value before storing the new one in both the field and the
		// holder.
		this._persistence_checkFetchedForSet("billOfMaterial");
		_persistence_initialize_billOfMaterial_vh();
		// direct access
		this.billOfMaterial = (BillOfMaterials) this._persistence_billOfMaterial_vh.getValue();
		this._persistence_propertyChange("billOfMaterial", this.billOfMaterial, billOfMaterial);
		this.billOfMaterial = billOfMaterial;
		this._persistence_billOfMaterial_vh.setValue(billOfMaterial);
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public String _persistence_get_description() {
		this._persistence_checkFetched("description");
		return this.description;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_description(String description) {
		// Reports the previous description, then stores the new one.
		this._persistence_checkFetchedForSet("description");
		this._persistence_propertyChange("description", this.description, description);
		this.description = description;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public boolean _persistence_get_supplOrders() {
		this._persistence_checkFetched("supplOrders");
		return this.supplOrders;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_supplOrders(boolean supplOrders) {
		this._persistence_checkFetchedForSet("supplOrders");
		// Boxed with new Boolean, so, as with old, an event is sent even when the flag keeps its
		// value.
		this._persistence_propertyChange("supplOrders", new Boolean(this.supplOrders), new Boolean(supplOrders));
		this.supplOrders = supplOrders;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public ArticleType _persistence_get_type() {
		this._persistence_checkFetched("type");
		return this.type;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_type(ArticleType type) {
		this._persistence_checkFetchedForSet("type");
		// Reports the previous type, then stores the new one; the column value comes from the
		// converter, not from here.
		this._persistence_propertyChange("type", this.type, type);
		this.type = type;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public boolean _persistence_get_wipe() {
		this._persistence_checkFetched("wipe");
		return this.wipe;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_wipe(boolean wipe) {
		this._persistence_checkFetchedForSet("wipe");
		// Boxed with new Boolean, so setting the same wipe value still reaches the listener.
		this._persistence_propertyChange("wipe", new Boolean(this.wipe), new Boolean(wipe));
		this.wipe = wipe;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public BigDecimal _persistence_get_palletPcs() {
		this._persistence_checkFetched("palletPcs");
		return this.palletPcs;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_palletPcs(BigDecimal palletPcs) {
		this._persistence_checkFetchedForSet("palletPcs");
		// An event fires only when the BigDecimal reference changes, not when the numeric value
		// changes.
		this._persistence_propertyChange("palletPcs", this.palletPcs, palletPcs);
		this.palletPcs = palletPcs;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public boolean _persistence_get_roundQty() {
		this._persistence_checkFetched("roundQty");
		return this.roundQty;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_roundQty(boolean roundQty) {
		this._persistence_checkFetchedForSet("roundQty");
		// Boxed with new Boolean, so the identity check never suppresses this event.
		this._persistence_propertyChange("roundQty", new Boolean(this.roundQty), new Boolean(roundQty));
		this.roundQty = roundQty;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public ArticleFamily _persistence_get_family() {
		this._persistence_checkFetched("family");
		return this.family;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_family(ArticleFamily family) {
		this._persistence_checkFetchedForSet("family");
		// Reports the previous family, then stores the new one.
		this._persistence_propertyChange("family", this.family, family);
		this.family = family;
	}

	/**
	 * PERSISTENCE: Lazy value holder initialization method.
	 */
	protected void _persistence_initialize_processingCycle_vh() {
		 // Builds the processingCycle holder on first use from the current field value, flagged as
		 // newly created.
		 if ( this._persistence_processingCycle_vh == null) {
			 // direct access
			this._persistence_processingCycle_vh = new org.eclipse.persistence.indirection.ValueHolder(this.processingCycle);
			this._persistence_processingCycle_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_processingCycle_vh() {
		_persistence_initialize_processingCycle_vh();
		// Resyncs a coordinated or newly created holder with the getter's value before returning
		// it.
		if (this._persistence_processingCycle_vh.isCoordinatedWithProperty() || this._persistence_processingCycle_vh.isNewlyWeavedValueHolder()) {
		
			CycleNG valueFromObject = this._persistence_get_processingCycle();
			if (valueFromObject != this._persistence_processingCycle_vh.getValue()) {
				this._persistence_set_processingCycle(valueFromObject);
			}
		}
		return this._persistence_processingCycle_vh;
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public void _persistence_set_processingCycle_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		// An instantiated holder updates the field through the setter; otherwise the field is
		// nulled so that reads go to the holder.
		this._persistence_processingCycle_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			CycleNG valueFromObject = this._persistence_get_processingCycle();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				this._persistence_set_processingCycle((CycleNG) valueFromValueHolder);
			}
		} else {
			// direct access
			this.processingCycle = null;
		}
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public CycleNG _persistence_get_processingCycle() {
		// Refreshes the field from the holder before returning it.
		this._persistence_checkFetched("processingCycle");
		_persistence_initialize_processingCycle_vh();
		// direct access
		this.processingCycle = (CycleNG) this._persistence_processingCycle_vh.getValue();
		return this.processingCycle;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_processingCycle(CycleNG processingCycle) {
		// Old value is taken from the holder, then the field and the holder both receive the new
		// cycle.
		this._persistence_checkFetchedForSet("processingCycle");
		_persistence_initialize_processingCycle_vh();
		// direct access
		this.processingCycle = (CycleNG) this._persistence_processingCycle_vh.getValue();
		this._persistence_propertyChange("processingCycle", this.processingCycle, processingCycle);
		this.processingCycle = processingCycle;
		this._persistence_processingCycle_vh.setValue(processingCycle);
	}

	/**
	 * PERSISTENCE: Lazy value holder initialization method.
	 */
	protected void _persistence_initialize_stock_vh() {
		 // Builds the stock holder on first use from the current field value, flagged as newly
		 // created.
		 if ( this._persistence_stock_vh == null) {
			 // direct access
			this._persistence_stock_vh = new org.eclipse.persistence.indirection.ValueHolder(this.stock);
			this._persistence_stock_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface _persistence_get_stock_vh() {
		// Resyncs a coordinated or newly created stock holder with the getter's value before
		// returning it.
		_persistence_initialize_stock_vh();
		if (this._persistence_stock_vh.isCoordinatedWithProperty() || this._persistence_stock_vh.isNewlyWeavedValueHolder()) {
		
			ArticleStock valueFromObject = this._persistence_get_stock();
			if (valueFromObject != this._persistence_stock_vh.getValue()) {
				this._persistence_set_stock(valueFromObject);
			}
		}
		return this._persistence_stock_vh;
	}

	/**
	 * PERSISTENCE: Lazy method.
	 */
	public void _persistence_set_stock_vh(org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface valueHolder) {
		// An instantiated holder updates the field through the setter; otherwise the field is
		// nulled so that reads go to the holder.
		this._persistence_stock_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			ArticleStock valueFromObject = this._persistence_get_stock();
			Object valueFromValueHolder = valueHolder.getValue();
			if (valueFromObject != valueFromValueHolder) {
				this._persistence_set_stock((ArticleStock) valueFromValueHolder);
			}
		} else {
			// direct access
			this.stock = null;
		}
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public ArticleStock _persistence_get_stock() {
		// Refreshes the field from the holder before returning it.
		this._persistence_checkFetched("stock");
		_persistence_initialize_stock_vh();
		// direct access
		this.stock = (ArticleStock) this._persistence_stock_vh.getValue();
		return this.stock;
	}

	/**
	 * PERSISTENCE: Direct field access method.
	 */
	public void _persistence_set_stock(ArticleStock stock) {
		// Old value is taken from the holder, then the field and the holder both receive the new
		// stock.
		this._persistence_checkFetchedForSet("stock");
		_persistence_initialize_stock_vh();
		// direct access
		this.stock = (ArticleStock) this._persistence_stock_vh.getValue();
		this._persistence_propertyChange("stock", this.stock, stock);
		this.stock = stock;
		this._persistence_stock_vh.setValue(stock);
	}

	public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	// Does nothing without a listener. Otherwise it skips only when old and new are the same
	// reference, then sends one PropertyChangeEvent carrying this instance, the attribute name and
	// both values; equal but distinct objects still produce an event.
	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		if (this._persistence_listener != null) {
			if (oldValue == newValue) {
				return;
			}
			this._persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	public org.eclipse.persistence.sessions.Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
		this._persistence_session = session;
	}

	public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// True when no fetch group is set, or when the group contains the attribute; e.g. with a
		// group holding only code, asking for description gives false.
		return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// An attribute outside the fetch group is handed to EntityManagerImpl before the
			// caller reads the field.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Same check for writes, handed to the set variant of the EntityManagerImpl call.
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}
// Relationship data, href and links are transient, are only stored and returned here, and are not
// cleared by _persistence_post_clone.
protected transient java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_relationshipInfo;

public java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_getRelationships() {
	return this._persistence_relationshipInfo;
}

public void _persistence_setRelationships(java.util.List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> relationshipInfo) {
	this._persistence_relationshipInfo = relationshipInfo;
}
protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_href;

public org.eclipse.persistence.internal.jpa.rs.metadata.model.Link _persistence_getHref() {
	return this._persistence_href;
}

public void _persistence_setHref(org.eclipse.persistence.internal.jpa.rs.metadata.model.Link href) {
	this._persistence_href = href;
}
protected transient org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_links;

public org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks _persistence_getLinks() {
	return this._persistence_links;
}

public void _persistence_setLinks(org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks links) {
	this._persistence_links = links;
}

// The unchecked cast to the type parameter lets any Throwable, checked or not, leave the method
// without a throws clause. The RuntimeException return type lets callers write throw
// sneakyThrow(t) so that the calling method type-checks; the method itself never returns.
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
}
