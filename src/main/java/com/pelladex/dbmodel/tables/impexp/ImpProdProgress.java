/*
 * Maps rows of the ORECM00F table, each keyed by an embedded ImpProdProgressPk. A row holds
 * product, operation and tool codes, a time and a quantity, start and due timestamps, a closed
 * flag and a status number. The one named query returns every row for a single key prefix given by
 * type, year, number and prg, sorted by prc, subprc and start. Because the mapping annotations sit
 * on fields, JPA uses field access, while the public getters and setters go through typed
 * accessors that check the fetch group and notify the change listener. The entity is marked as not
 * cacheable in the shared cache.
 */
package com.pelladex.dbmodel.tables.impexp;

import com.pelladex.common.db.converters.SystemBooleanConverter;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.time.LocalDateTime;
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
@Table(name = "ORECM00F")
@Cacheable(false)
@NamedQueries({ 
	// The query binds four parameters, :type, :year, :number and :prg, against fields of the
	// embedded key, so ImpProdProgressPk must expose those names as well as prc and subprc for the
	// ordering. Rows are grouped by prc, then subprc, then start. For example, a row with prc 10
	// and subprc 1 comes before one with prc 10 and subprc 2, whatever their start times, and rows
	// that share both values come out in start order.
	@NamedQuery(name="impProdProgress", query = "SELECT p FROM ImpProdProgress p where p.key.type=:type and p.key.year=:year and p.key.number=:number and p.key.prg=:prg  order by p.key.prc, p.key.subprc, p.start")
}
)
public class ImpProdProgress implements PersistenceWeavedRest, PersistenceWeaved, PersistenceEntity, PersistenceObject, PersistenceWeavedFetchGroups, Cloneable, ChangeTracker, PersistenceWeavedChangeTracking, FetchGroupTracker {
	// The whole composite primary key is a single embedded object. Because @EmbeddedId is on a
	// field, JPA uses field access for every mapping in this class.
	@EmbeddedId
	private ImpProdProgressPk key;
	@Column(name = "OREMART")
	private String product;
	@Column(name = "OREMLAV")
	private String operation;
	@Column(name = "OREMMAC")
	private String tool;
	// Precision 13 with scale 2 allows eleven digits before the point and two after, for example
	// 12345678901.25, and quantity below uses the same limits.
	@Column(name = "OREMORE", precision = 13, scale = 2)
	private BigDecimal time;
	@Column(name = "OREMQTA", precision = 13, scale = 2)
	private BigDecimal quantity;
	// start and due are LocalDateTime values with no zone or offset, and start is also the final
	// sort key of the named query.
	@Column(name = "OREMINI")
	private LocalDateTime start;
	@Column(name = "OREMFIN")
	private LocalDateTime due;
	// Column values for closed pass through SystemBooleanConverter instead of the provider's
	// default boolean mapping.
	@Column(name = "OREMEND")
	@Convert(converter = SystemBooleanConverter.class)
	private boolean closed;
	// status is a primitive int, so it reads as 0 when never set, and _persistence_set needs a
	// non-null Integer for it.
	@Column(name = "OREMSTA")
	private int status;
	static final long serialVersionUID = 7477841527427802242L;
	
	// Leaves every field at its Java default: key and the object fields are null, closed is false
	// and status is 0.
	public ImpProdProgress() {
	}

	
	// The accessors below go through the typed _persistence_ methods. When a partial fetch group
	// is active, reading or writing an attribute outside it first reaches the EntityManagerImpl
	// unfetched-attribute handling.
	public ImpProdProgressPk getKey() {
		return _persistence_get_key();
	}

	public void setKey(ImpProdProgressPk key) {
		_persistence_set_key(key);
	}

	public String getProduct() {
		return _persistence_get_product();
	}

	public void setProduct(String product) {
		_persistence_set_product(product);
	}

	public String getOperation() {
		return _persistence_get_operation();
	}

	public void setOperation(String operation) {
		_persistence_set_operation(operation);
	}

	public String getTool() {
		return _persistence_get_tool();
	}

	public void setTool(String tool) {
		_persistence_set_tool(tool);
	}

	public BigDecimal getTime() {
		return _persistence_get_time();
	}

	public void setTime(BigDecimal time) {
		_persistence_set_time(time);
	}

	public BigDecimal getQuantity() {
		return _persistence_get_quantity();
	}

	public void setQuantity(BigDecimal quantity) {
		_persistence_set_quantity(quantity);
	}

	public LocalDateTime getStart() {
		return _persistence_get_start();
	}

	public void setStart(LocalDateTime start) {
		_persistence_set_start(start);
	}

	public LocalDateTime getDue() {
		return _persistence_get_due();
	}

	public void setDue(LocalDateTime due) {
		_persistence_set_due(due);
	}

	public boolean isClosed() {
		return _persistence_get_closed();
	}

	public void setClosed(boolean closed) {
		_persistence_set_closed(closed);
	}

	public int getStatus() {
		return _persistence_get_status();
	}

	public void setStatus(int status) {
		_persistence_set_status(status);
	}

	// Clears the listener, fetch group, session, primary key and cache key on a fresh copy so that
	// it no longer reports to the source's tracking. It returns the same instance.
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	// The copy shares its key, BigDecimal and LocalDateTime instances with the source. Because key
	// is the same ImpProdProgressPk object, any change made to that object is seen through both
	// instances.
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	transient protected Object _persistence_primaryKey;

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

	// The constructor called here ignores original, so the result has only default field values.
	public Object _persistence_new(PersistenceObject original) {
		return new ImpProdProgress(original);
	}

	public ImpProdProgress(PersistenceObject original) {
	}

	// Reads by attribute name with no fetch check and no event. closed and status come back boxed
	// as Boolean and Integer, and a name that matches none of the ten fields returns null.
	public Object _persistence_get(String attributeName) {
		if (attributeName == "product") {
			return this.product;
		}
		if (attributeName == "quantity") {
			return this.quantity;
		}
		if (attributeName == "due") {
			return this.due;
		}
		if (attributeName == "start") {
			return this.start;
		}
		if (attributeName == "closed") {
			return this.closed;
		}
		if (attributeName == "time") {
			return this.time;
		}
		if (attributeName == "operation") {
			return this.operation;
		}
		if (attributeName == "key") {
			return this.key;
		}
		if (attributeName == "tool") {
			return this.tool;
		}
		if (attributeName == "status") {
			return this.status;
		}
		return null;
	}

	// Writes by attribute name with no fetch check and no event, and ignores unknown names. closed
	// and status need a non-null Boolean and Integer because they are unboxed, and a value of the
	// wrong type for any field fails its cast.
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "product") {
			this.product = ((String)value);
			return;
		}
		if (attributeName == "quantity") {
			this.quantity = ((BigDecimal)value);
			return;
		}
		if (attributeName == "due") {
			this.due = ((LocalDateTime)value);
			return;
		}
		if (attributeName == "start") {
			this.start = ((LocalDateTime)value);
			return;
		}
		if (attributeName == "closed") {
			this.closed = ((Boolean)value).booleanValue();
			return;
		}
		if (attributeName == "time") {
			this.time = ((BigDecimal)value);
			return;
		}
		if (attributeName == "operation") {
			this.operation = ((String)value);
			return;
		}
		if (attributeName == "key") {
			this.key = ((ImpProdProgressPk)value);
			return;
		}
		if (attributeName == "tool") {
			this.tool = ((String)value);
			return;
		}
		if (attributeName == "status") {
			this.status = ((Integer)value).intValue();
			return;
		}
	}

	public String _persistence_get_product() {
		this._persistence_checkFetched("product");
		return this.product;
	}

	public void _persistence_set_product(String product) {
		this._persistence_checkFetchedForSet("product");
		// The previous product is passed to the listener before the field is replaced, and the
		// other object-typed setters follow the same order.
		_persistence_propertyChange("product", this.product, product);
		this.product = product;
	}

	public BigDecimal _persistence_get_quantity() {
		this._persistence_checkFetched("quantity");
		return this.quantity;
	}

	public void _persistence_set_quantity(BigDecimal quantity) {
		this._persistence_checkFetchedForSet("quantity");
		_persistence_propertyChange("quantity", this.quantity, quantity);
		this.quantity = quantity;
	}

	public LocalDateTime _persistence_get_due() {
		this._persistence_checkFetched("due");
		return this.due;
	}

	public void _persistence_set_due(LocalDateTime due) {
		this._persistence_checkFetchedForSet("due");
		_persistence_propertyChange("due", this.due, due);
		this.due = due;
	}

	public LocalDateTime _persistence_get_start() {
		this._persistence_checkFetched("start");
		return this.start;
	}

	public void _persistence_set_start(LocalDateTime start) {
		this._persistence_checkFetchedForSet("start");
		_persistence_propertyChange("start", this.start, start);
		this.start = start;
	}

	public boolean _persistence_get_closed() {
		this._persistence_checkFetched("closed");
		return this.closed;
	}

	public void _persistence_set_closed(boolean closed) {
		this._persistence_checkFetchedForSet("closed");
		// new Boolean creates two distinct objects, so the reference test in
		// _persistence_propertyChange lets the event through even when closed keeps its value.
		_persistence_propertyChange("closed", new Boolean(this.closed), new Boolean(closed));
		this.closed = closed;
	}

	public BigDecimal _persistence_get_time() {
		this._persistence_checkFetched("time");
		return this.time;
	}

	public void _persistence_set_time(BigDecimal time) {
		this._persistence_checkFetchedForSet("time");
		_persistence_propertyChange("time", this.time, time);
		this.time = time;
	}

	public String _persistence_get_operation() {
		this._persistence_checkFetched("operation");
		return this.operation;
	}

	public void _persistence_set_operation(String operation) {
		this._persistence_checkFetchedForSet("operation");
		_persistence_propertyChange("operation", this.operation, operation);
		this.operation = operation;
	}

	public ImpProdProgressPk _persistence_get_key() {
		this._persistence_checkFetched("key");
		return this.key;
	}

	// A key change is reported as one event carrying the whole old and new ImpProdProgressPk
	// objects, not one event per key column.
	public void _persistence_set_key(ImpProdProgressPk key) {
		this._persistence_checkFetchedForSet("key");
		_persistence_propertyChange("key", this.key, key);
		this.key = key;
	}

	public String _persistence_get_tool() {
		this._persistence_checkFetched("tool");
		return this.tool;
	}

	public void _persistence_set_tool(String tool) {
		this._persistence_checkFetchedForSet("tool");
		_persistence_propertyChange("tool", this.tool, tool);
		this.tool = tool;
	}

	public int _persistence_get_status() {
		this._persistence_checkFetched("status");
		return this.status;
	}

	public void _persistence_set_status(int status) {
		this._persistence_checkFetchedForSet("status");
		// As with closed, fresh Integer wrappers make this setter always pass the reference test,
		// so setting status to its current value still produces an event.
		_persistence_propertyChange("status", new Integer(this.status), new Integer(status));
		this.status = status;
	}

	transient protected java.beans.PropertyChangeListener _persistence_listener;

	public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	// Sends nothing when no listener is registered, and also nothing when the old and new
	// arguments are the same reference; otherwise it sends one PropertyChangeEvent with this
	// entity as its source.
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

	// @Transient keeps the fetch group out of the column mapping. Under field access every field
	// that is not excluded, either by this annotation or by the Java transient modifier, would be
	// treated as persistent.
	@Transient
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

	// Does nothing, so the fetch group changes only through _persistence_setFetchGroup.
	public void _persistence_resetFetchGroup() {
	}

	// With no fetch group set, every attribute counts as loaded and the checks below never
	// delegate.
	public boolean _persistence_isAttributeFetched(String attribute) {
		org.eclipse.persistence.queries.FetchGroup group = this._persistence_fetchGroup;
		return (group == null) || group.containsAttributeInternal(attribute);
	}

	// Called by each typed getter, it defers to EntityManagerImpl.processUnfetchedAttribute only
	// for an attribute the current fetch group does not contain.
	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	// Called by each typed setter before the change event is raised and the field is assigned.
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	// The relationship, href and link fields are only stored and returned for the JPA-RS
	// interfaces, and they are all excluded from the mapping by the transient modifier.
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
