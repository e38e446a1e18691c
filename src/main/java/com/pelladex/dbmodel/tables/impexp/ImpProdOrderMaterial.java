/*
 * Maps one row of the JAVAIMPMS table, holding an id, a sequence number, a material code, a
 * decimal quantity and a link to an ImpProdOrder, together with the state the EclipseLink runtime
 * keeps for it. The public getters and setters pass through typed _persistence_get_ and
 * _persistence_set_ accessors. These first check the attribute against the current fetch group,
 * and on a set they report the old and new values to any registered PropertyChangeListener before
 * storing the new value. The runtime can also read and write fields by name through
 * _persistence_get and _persistence_set, which skip both steps. Session, cache key, primary key,
 * fetch group and REST link data sit in extra fields beside the mapped ones.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.util.List;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroupTracker;

@Entity
@Table(name = "JAVAIMPMS")
public class ImpProdOrderMaterial implements PersistenceWeavedRest, PersistenceWeaved, PersistenceEntity, PersistenceObject, PersistenceWeavedFetchGroups, Cloneable, ChangeTracker, PersistenceWeavedChangeTracking, FetchGroupTracker {
	private long ordMatId;
	private int sequence;
	private String material;
	private BigDecimal quantity;
	private ImpProdOrder order;
	static final long serialVersionUID = 7472729300677770177L;
	
	/**
	 * Sets every field to its Java default explicitly, so getQuantity and getOrder return null on
	 * a fresh instance until a setter has run.
	 */
	public ImpProdOrderMaterial() {
		this.ordMatId = 0;
		this.sequence = 0;
		this.material = null;
		this.quantity = null;
		this.order = null;
	}

	
	/**
	 * The id setter uses the same tracked path as the other fields, so changing ordMatId also
	 * raises a change event.
	 */
	public void setOrdMatId(long ordMatId) {
		_persistence_set_ordMatId(ordMatId);
	}

	@Id
	public long getOrdMatId() {
		return _persistence_get_ordMatId();
	}

	public void setSequence(int sequence) {
		_persistence_set_sequence(sequence);
	}

	public int getSequence() {
		return _persistence_get_sequence();
	}

	public void setMaterial(String material) {
		_persistence_set_material(material);
	}

	/**
	 * The material column holds at most 15 characters.
	 */
	@Column(length = 15)
	public String getMaterial() {
		return _persistence_get_material();
	}

	public void setQuantity(BigDecimal quantity) {
		_persistence_set_quantity(quantity);
	}

	/**
	 * Precision 11 with scale 2 allows nine digits before the point and two after, for example
	 * 123456789.99.
	 */
	@Column(precision = 11, scale = 2)
	public BigDecimal getQuantity() {
		return _persistence_get_quantity();
	}

	public void setOrder(ImpProdOrder order) {
		_persistence_set_order(order);
	}

	public ImpProdOrder getOrder() {
		return _persistence_get_order();
	}

	/**
	 * Cuts a fresh copy loose from the source's tracking by clearing the listener, fetch group,
	 * session, primary key and cache key. Relationship info, href, links and the refresh flag keep
	 * their copied values. It returns the same instance so it can follow
	 * _persistence_shallow_clone directly.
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
	 * Object.clone copies each field as it stands, so the copy shares the same ImpProdOrder,
	 * BigDecimal and String instances as the source.
	 */
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable exception) {
			// rethrow lets any Throwable escape without a throws clause, and its RuntimeException
			// return type allows the call to be written as a throw statement.
			throw rethrow(exception);
		}
	}

	transient protected Object _persistence_primaryKey;

	/**
	 * This cached primary key object is separate from ordMatId. It is null until the runtime sets
	 * it, and _persistence_post_clone resets it to null.
	 */
	public Object _persistence_getId() {
		return this._persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	transient protected org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;

	public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}

	public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey cacheKey) {
		this._persistence_cacheKey = cacheKey;
	}

	public Object _persistence_new(PersistenceObject original) {
		// The constructor used here ignores original, so the new instance has only default field
		// values.
		return new ImpProdOrderMaterial(original);
	}

	public ImpProdOrderMaterial(PersistenceObject original) {
	}

	/**
	 * Reads a field by attribute name with no fetch check and no change event. Primitive fields
	 * come back boxed, so a sequence of 3 is returned as Integer 3, and an unknown name yields
	 * null.
	 */
	public Object _persistence_get(String attributeName) {
		if (attributeName == "sequence") {
			return this.sequence;
		}
		if (attributeName == "ordMatId") {
			return this.ordMatId;
		}
		if (attributeName == "quantity") {
			return this.quantity;
		}
		if (attributeName == "material") {
			return this.material;
		}
		if (attributeName == "order") {
			return this.order;
		}
		return null;
	}

	/**
	 * Writes a field by name with no fetch check and no change event, and ignores an unknown name.
	 * The value must match the field's type: null for sequence or ordMatId fails when unboxed, and
	 * any other type fails the cast.
	 */
	public void _persistence_set(String attributeName, Object value) {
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
			this.material = ((String)value);
			return;
		}
		if (attributeName == "order") {
			this.order = ((ImpProdOrder)value);
			return;
		}
	}

	public int _persistence_get_sequence() {
		this._persistence_checkFetched("sequence");
		return this.sequence;
	}

	/**
	 * The old value is boxed before the assignment so the event can carry both values. Each new
	 * Integer is a distinct object, so the reference test in _persistence_propertyChange passes
	 * even when the number stays the same.
	 */
	public void _persistence_set_sequence(int sequence) {
		this._persistence_checkFetchedForSet("sequence");
		_persistence_propertyChange("sequence", new Integer(this.sequence), new Integer(sequence));
		this.sequence = sequence;
	}

	public long _persistence_get_ordMatId() {
		this._persistence_checkFetched("ordMatId");
		return this.ordMatId;
	}

	public void _persistence_set_ordMatId(long ordMatId) {
		this._persistence_checkFetchedForSet("ordMatId");
		_persistence_propertyChange("ordMatId", new Long(this.ordMatId), new Long(ordMatId));
		this.ordMatId = ordMatId;
	}

	public BigDecimal _persistence_get_quantity() {
		this._persistence_checkFetched("quantity");
		return this.quantity;
	}

	/**
	 * The listener is told before the field is overwritten, which is why it receives the previous
	 * quantity as oldValue.
	 */
	public void _persistence_set_quantity(BigDecimal quantity) {
		this._persistence_checkFetchedForSet("quantity");
		_persistence_propertyChange("quantity", this.quantity, quantity);
		this.quantity = quantity;
	}

	public String _persistence_get_material() {
		this._persistence_checkFetched("material");
		return this.material;
	}

	public void _persistence_set_material(String material) {
		this._persistence_checkFetchedForSet("material");
		_persistence_propertyChange("material", this.material, material);
		this.material = material;
	}

	public ImpProdOrder _persistence_get_order() {
		this._persistence_checkFetched("order");
		return this.order;
	}

	public void _persistence_set_order(ImpProdOrder order) {
		this._persistence_checkFetchedForSet("order");
		_persistence_propertyChange("order", this.order, order);
		this.order = order;
	}

	transient protected java.beans.PropertyChangeListener _persistence_listener;

	public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	/**
	 * An event is sent only when a listener is registered and the two arguments are different
	 * references. Equal values held in separate objects still produce an event, while passing back
	 * the same instance produces none.
	 */
	public void _persistence_propertyChange(String attribute, Object oldValue, Object newValue) {
		if (this._persistence_listener != null) {
			if (oldValue != newValue) {
				this._persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, attribute, oldValue, newValue));
			}
		}
	}

	transient protected org.eclipse.persistence.sessions.Session _persistence_session;

	public org.eclipse.persistence.sessions.Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
		this._persistence_session = session;
	}

	protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;

	public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	transient protected boolean _persistence_shouldRefreshFetchGroup;

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {
	}

	/**
	 * A null fetch group means the whole row was loaded, so every attribute counts as fetched.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		org.eclipse.persistence.queries.FetchGroup group = this._persistence_fetchGroup;
		return (group == null) || group.containsAttributeInternal(attribute);
	}

	/**
	 * Every typed getter calls this check; for an attribute outside the fetch group it hands off
	 * to EntityManagerImpl.processUnfetchedAttribute before the field is read.
	 */
	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * Every typed setter calls this counterpart before recording the change.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/**
	 * Relationship info, href and links are only stored and returned here for the JPA-RS
	 * interfaces this class implements.
	 */
	transient protected List<RelationshipInfo> _persistence_relationshipInfo;

	public List<RelationshipInfo> _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		this._persistence_relationshipInfo = relationshipInfo;
	}

	transient protected Link _persistence_href;

	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	public void _persistence_setHref(Link href) {
		this._persistence_href = href;
	}

	transient protected ItemLinks _persistence_links;

	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
