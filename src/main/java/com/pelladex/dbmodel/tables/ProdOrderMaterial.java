/*
 * Maps one material line of a production order to a JPA entity: a sequence-generated id, a
 * position number, the owning ProdOrder, the Material, a quantity, a multiplicator and a wipe
 * flag. It also implements EclipseLink's persistence interfaces for change tracking, fetch groups,
 * cloning and REST links. Each public getter and setter goes through a matching
 * _persistence_get_/_persistence_set_ method. That method first checks that the attribute is in
 * the current fetch group. The setter then reports the old and new values to the property change
 * listener, if one is set, before it stores the field. _persistence_get and _persistence_set read
 * and write the raw fields by attribute name and skip both the fetch check and the change event.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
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

@Entity
@SuppressWarnings("serial")

public class ProdOrderMaterial implements IEditable,Cloneable,PersistenceWeaved,PersistenceEntity, PersistenceObject,FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {


	/**
	 * The database sequence assigns the id when the row is persisted, so a value of 0 means not
	 * yet saved, and equals relies on that.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE)
	private long ordMatId;

	private int sequence;
	@ManyToOne
	@JoinColumn(name="ordId")
	private ProdOrder order;
	
	/**
	 * With CascadeType.ALL, persisting, merging, refreshing or removing this line applies the same
	 * operation to its Material.
	 */
	@ManyToOne(cascade=CascadeType.ALL)
	private Material material;
	
	/**
	 * Precision 11 with scale 2 allows at most 9 digits before the decimal point and 2 after, for
	 * example 123456789.12.
	 */
	@Column( precision = 11, scale = 2 )
	private BigDecimal quantity;
	
	/**
	 * The column gets precision 19 and scale 10 from this annotation, while the Java field is a
	 * double.
	 */
	@Column( precision = 19, scale = 10 )
	private double multiplicator;
	private boolean wipe;

	static final long serialVersionUID = 8060228251194867606L;
	 
	
	/**
	 * Starts as an unsaved line: id 0, no order or material, null quantity, and the wipe flag off.
	 */
	public ProdOrderMaterial()  {
		super();
		this.ordMatId = 0;
		this.sequence = 0;
		this.order = null;
		this.material = null;
		this.quantity = null;
		this.multiplicator=0;
		this.wipe = false;
	}


	/**
	 * All public accessors delegate to the _persistence_ variants so that lazy loading and change
	 * events still happen for callers outside the persistence layer.
	 */
	public void setOrdMatId(long ordMatId) {
		this._persistence_set_ordMatId(ordMatId);
	}

	public long getOrdMatId() {
		return this._persistence_get_ordMatId();
	}

	public void setOrder(ProdOrder order) {
		this._persistence_set_order(order);
	}

	public ProdOrder getOrder() {
		return this._persistence_get_order();
	}

	public void setMaterial(Material material) {
		this._persistence_set_material(material);
	}

	public Material getMaterial() {
		return this._persistence_get_material();
	}

	public void setQuantity(BigDecimal quantity) {
		this._persistence_set_quantity(quantity);
	}

	public BigDecimal getQuantity() {
		return this._persistence_get_quantity();
	}


	public double getMultiplicator() {
		return this._persistence_get_multiplicator();
	}


	public void setMultiplicator(double multiplicator) {
		this._persistence_set_multiplicator(multiplicator);
	}


	/**
	 * Folds the 64-bit id into an int by XOR-ing its high and low halves. For id 5 that gives
	 * (int)(5 ^ 0) = 5, so the result is 31 * 1 + 5 = 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (this._persistence_get_ordMatId() ^ (this._persistence_get_ordMatId() >>> 32));
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProdOrderMaterial other = (ProdOrderMaterial) obj;
		// If either side has no id yet, the check falls back to Object.equals, which is identity.
		// Two distinct new lines are therefore unequal, while two instances that both carry id 7
		// are equal.
		if (this._persistence_get_ordMatId()==0 || other._persistence_get_ordMatId()==0)
			return super.equals(obj);
		
		if (this._persistence_get_ordMatId() != other._persistence_get_ordMatId())
			return false;
		return true;
	}


	public void setSequence(int sequence) {
		this._persistence_set_sequence(sequence);
	}


	public int getSequence() {
		return this._persistence_get_sequence();
	}


	@Override
	public boolean isWipe() {
		return this._persistence_get_wipe();
	}


	@Override
	public void setWipe(boolean wipe) {
		this._persistence_set_wipe(wipe);		
	}


	/**
	 * Returns the id boxed as a Long, which is 0 while the line is unsaved.
	 */
	@Override
	public Object getPrimaryKey() {
		return this.getOrdMatId();
	}

	
	


	 




	/**
	 * Clears the listener, fetch group, session, cached primary key and cache key, so the clone
	 * does not report changes to, or share cache identity with, the original.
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
	 * Relies on Object.clone through Cloneable to copy every field, sharing references. Any
	 * Throwable is rethrown unchanged through sneakyThrow rather than wrapped.
	 */
	public Object _persistence_shallow_clone() { 
		try {
			return super.clone(); 
		} catch(Throwable e) {
			throw sneakyThrow( e );
		}
	}

	/**
	 * Holds the key object cached by the persistence layer, which is kept apart from ordMatId. It
	 * is null until set and is reset to null on clone.
	 */
	public Object _persistence_getId() { 
		return this._persistence_primaryKey;
	}

	public void _persistence_setId(Object id) { 
		this._persistence_primaryKey = id; 
	}

	public CacheKey _persistence_getCacheKey() {  
		return this._persistence_cacheKey; 
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) { 
		this._persistence_cacheKey = cacheKey; 
	}


	protected transient Object _persistence_primaryKey;

	protected transient CacheKey _persistence_cacheKey;




	/**
	 * Builds a blank instance through the PersistenceObject constructor, which ignores its
	 * argument.
	 */
	public Object _persistence_new(PersistenceObject info) { 
		return new ProdOrderMaterial(info); 
	}

	/**
	 * The cast to T is erased, so a checked exception escapes without being declared. The
	 * RuntimeException return type only lets callers write "throw sneakyThrow(e)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

	/**
	 * Leaves every field at its Java default: 0, null and false.
	 */
	public ProdOrderMaterial(PersistenceObject clone) {}


	/**
	 * Returns the raw field with primitives boxed, without a fetch check or a change event. An
	 * unrecognised name yields null.
	 */
	public Object _persistence_get(String attributeName) {
		if (attributeName == "wipe") {
			return this.wipe;
		}
		if (attributeName == "sequence") {
			return Integer.valueOf(this.sequence);
		}
		if (attributeName == "ordMatId") {
			return Long.valueOf(this.ordMatId);
		}
		if (attributeName == "quantity") {
			return this.quantity;
		}
		if (attributeName == "material") {
			return this.material;
		}
		if (attributeName == "multiplicator") {
			return Double.valueOf(this.multiplicator);
		}
		if (attributeName == "order") {
			return this.order;
		}
		return null;
	}

	/**
	 * The value must already have the attribute's exact type, such as a Long for ordMatId or a
	 * Double for multiplicator. Primitive attributes also need a non-null value to unbox. An
	 * unrecognised name is silently ignored.
	 */
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "wipe") {
			this.wipe = ((Boolean)value).booleanValue();
			return;
		}
		if (attributeName == "sequence") {
			this.sequence = ((Integer)value).intValue();
			return;
		}
		if (attributeName == "ordMatId") {
			this.ordMatId = ((Long)value).longValue();
			return;
		}
		if (attributeName == "quantity") {
			this.quantity = ((BigDecimal)value);
			return;
		}
		if (attributeName == "material") {
			this.material = ((Material)value);
			return;
		}
		if (attributeName == "multiplicator") {
			this.multiplicator = ((Double)value).doubleValue();
			return;
		}
		if (attributeName == "order") {
			this.order = ((ProdOrder)value);
			return;
		}
		return;
	}

	public boolean _persistence_get_wipe() {
		this._persistence_checkFetched("wipe");
		return this.wipe;
	}

	/**
	 * The change event has to be fired before the assignment, because the old value is read from
	 * the field.
	 */
	public void _persistence_set_wipe(boolean wipe) {
		this._persistence_checkFetchedForSet("wipe");
		// Boolean.valueOf returns shared instances, so setting the same flag value passes
		// identical references and fires no event.
		this._persistence_propertyChange("wipe", Boolean.valueOf(this.wipe), Boolean.valueOf(wipe));
		this.wipe = wipe;
	}

	public int _persistence_get_sequence() {
		this._persistence_checkFetched("sequence");
		return this.sequence;
	}

	public void _persistence_set_sequence(int sequence) {
		this._persistence_checkFetchedForSet("sequence");
		this._persistence_propertyChange("sequence", Integer.valueOf(this.sequence), Integer.valueOf(sequence));
		this.sequence = sequence;
	}

	public long _persistence_get_ordMatId() {
		this._persistence_checkFetched("ordMatId");
		return this.ordMatId;
	}

	public void _persistence_set_ordMatId(long ordMatId) {
		this._persistence_checkFetchedForSet("ordMatId");
		this._persistence_propertyChange("ordMatId", Long.valueOf(this.ordMatId), Long.valueOf(ordMatId));
		this.ordMatId = ordMatId;
	}

	public BigDecimal _persistence_get_quantity() {
		this._persistence_checkFetched("quantity");
		return this.quantity;
	}

	public void _persistence_set_quantity(BigDecimal quantity) {
		this._persistence_checkFetchedForSet("quantity");
		// Values are compared by reference, so a distinct BigDecimal with an equal value still
		// fires an event.
		this._persistence_propertyChange("quantity", this.quantity, quantity);
		this.quantity = quantity;
	}

	public Material _persistence_get_material() {
		this._persistence_checkFetched("material");
		return this.material;
	}

	public void _persistence_set_material(Material material) {
		this._persistence_checkFetchedForSet("material");
		this._persistence_propertyChange("material", this.material, material);
		this.material = material;
	}

	public double _persistence_get_multiplicator() {
		this._persistence_checkFetched("multiplicator");
		return this.multiplicator;
	}

	public void _persistence_set_multiplicator(double multiplicator) {
		this._persistence_checkFetchedForSet("multiplicator");
		this._persistence_propertyChange("multiplicator", Double.valueOf(this.multiplicator), Double.valueOf(multiplicator));
		this.multiplicator = multiplicator;
	}

	public ProdOrder _persistence_get_order() {
		this._persistence_checkFetched("order");
		return this.order;
	}

	public void _persistence_set_order(ProdOrder order) {
		this._persistence_checkFetchedForSet("order");
		this._persistence_propertyChange("order", this.order, order);
		this.order = order;
	}


	protected transient PropertyChangeListener _persistence_listener;

	public PropertyChangeListener _persistence_getPropertyChangeListener() { 
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		this._persistence_listener = propertyChangeListener;
	}

	/**
	 * Fires only when a listener is registered and the two values are different references. A null
	 * listener makes every setter a plain assignment.
	 */
	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	protected transient Session _persistence_session;

	public Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(Session session) {
		this._persistence_session = session;
	}




	@Transient
	protected FetchGroup _persistence_fetchGroup;

	public FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	/**
	 * This flag is only stored and returned here.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {}

	// - An attribute counts as fetched when there is no fetch group or the fetch group contains it.
	public boolean _persistence_isAttributeFetched(String attribute) {
		return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	// - Check that an attribute is fetched before returning its value.
	public void _persistence_checkFetched(String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			// EntityManagerImpl resolves the attribute that is missing from the fetch group before
			// the getter reads the field.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	// - Check that an attribute is fetched before setting its value.
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/**
	 * The relationship list, href and item links are REST metadata that are only stored and
	 * returned by this class.
	 */
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	public List<RelationshipInfo> _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List<RelationshipInfo> relationships) {
		this._persistence_relationshipInfo = relationships;
	}

	protected transient Link _persistence_href;

	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	public void _persistence_setHref(Link href) {
		this._persistence_href = href;
	}

	protected transient ItemLinks _persistence_links;

	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}
}
