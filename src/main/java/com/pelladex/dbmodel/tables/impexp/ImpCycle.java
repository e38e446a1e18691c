/*
 * Maps one row of the CICOR00F table, a cycle line with tool, operation, tool and setup times and
 * a supplier code, and carries the EclipseLink hooks that track which fields are loaded and which
 * change. Each public getter and setter routes through a matching _persistence_get_ or
 * _persistence_set_ method. Reads first pass _persistence_checkFetched. Writes pass
 * _persistence_checkFetchedForSet, then report old and new values to the registered
 * PropertyChangeListener, and only then overwrite the field. _persistence_get and _persistence_set
 * read and write fields by attribute name without those checks, while the remaining accessors hold
 * the session, fetch group, cache key, id and REST link state that the persistence provider sets
 * on the instance.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheIsolationType;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;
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
 * The persistent class for the CICOR00F database table.
 * 
 */
@NamedQuery(name = "impCycleDetail", query = "select c from ImpCycle c where c.key.type=:type and c.key.year=:year and c.key.number=:number and c.key.prg=:prg and c.supplier=0  order by c.key.prc")
@Entity
@Table(name = "CICOR00F")
@Cache(type = CacheType.SOFT_WEAK, isolation = CacheIsolationType.ISOLATED)
public class ImpCycle
	implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker,
	PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	/** primary key */
	@EmbeddedId
	private ImpCyclePk key;

	/** equipment/tool */
	@Column(name = "CICMAC")
	private String tool;

	/** operation */
	@JoinColumn(name = "CICOPE")
	@JoinFetch(value = JoinFetchType.OUTER)
	private ImpCycleOperation operation;

	/** time for tool running */
	@Column(name = "CICUNI", precision = 20, scale = 9)
	private BigDecimal toolTime;

	/** supplier code */
	@Column(name = "CICFOR")
	private long supplier;

	/** time type of the tool time */
	@Column(name = "CICUM1", length = 1)
	private String toolTimeType;

	/** setup time */
	@Column(name = "CICTAT", precision = 20, scale = 9)
	private BigDecimal setupTime;

	/**
	 * JPA requires a public no-argument constructor; it leaves every object field null and
	 * supplier at 0.
	 */
	public ImpCycle() {

	}

	/**
	 * The public accessors delegate to the _persistence_ methods so every read gets the fetch
	 * check and every write gets the fetch check and change event; assigning the fields directly
	 * would bypass both.
	 */
	public ImpCyclePk getKey() {
		return this._persistence_get_key();
	}

	/**
	 * The embedded key is handled like any other attribute here: fetch check, change event, then
	 * assignment.
	 */
	public void setKey(ImpCyclePk key) {
		this._persistence_set_key(key);
	}

	public String getTool() {
		return this._persistence_get_tool();
	}

	public void setTool(String tool) {
		this._persistence_set_tool(tool);
	}

	/**
	 * The operation is read in the same query through an outer join (JoinFetch OUTER), so it is
	 * null when no TABLV00F row matches CICOPE.
	 */
	public ImpCycleOperation getOperation() {
		return this._persistence_get_operation();
	}

	public void setOperation(ImpCycleOperation operation) {
		this._persistence_set_operation(operation);
	}

	/**
	 * Stored with precision 20 and scale 9, so up to 11 digits before the decimal point and 9
	 * after it.
	 */
	public BigDecimal getToolTime() {
		return this._persistence_get_toolTime();
	}

	public void setToolTime(BigDecimal toolTime) {
		this._persistence_set_toolTime(toolTime);
	}

	public String getToolTimeType() {
		return this._persistence_get_toolTimeType();
	}

	public void setToolTimeType(String toolTimeType) {
		this._persistence_set_toolTimeType(toolTimeType);
	}

	public BigDecimal getSetupTime() {
		return this._persistence_get_setupTime();
	}

	public void setSetupTime(BigDecimal setupTime) {
		this._persistence_set_setupTime(setupTime);
	}

	/**
	 * Primitive long, so an unset supplier reads as 0; the impCycleDetail named query keeps only
	 * rows whose supplier is 0.
	 */
	public long getSupplier() {
		return this._persistence_get_supplier();
	}

	public void setSupplier(long supplier) {
		this._persistence_set_supplier(supplier);
	}

	static final long serialVersionUID = -1429352772946556402L;
	/**
	 * Id value cached by the provider; _persistence_post_clone clears it on copies.
	 */
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	@Transient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;

	/**
	 * Clears listener, fetch group, session, cached id and cache key on a copy so it is not bound
	 * to the source's session or change tracking. Relationships and links keep their copied
	 * values.
	 */
	public Object _persistence_post_clone() {
		// A shallow copy shares these references with the source, so without clearing them the
		// copy would send its changes to the source's listener and carry the source's session, id
		// and cache entry.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// Object.clone copies every field by reference, including key and operation, so the
			// copy shares those objects with the source; the class implements Cloneable, so
			// CloneNotSupportedException is not expected here.
			return super.clone();
		} catch (Throwable throwable) {
			// rethrow lets any throwable leave unwrapped without a throws clause.
			throw ImpCycle.rethrow(throwable);
		}
	}

	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) {
		this._persistence_cacheKey = cacheKey;
	}

	/**
	 * The parent argument is accepted but not stored; the new instance has all fields at their
	 * defaults.
	 */
	public Object _persistence_new(PersistenceObject parent) {
		return new ImpCycle(parent);
	}

	public ImpCycle(PersistenceObject parent) {
	}

	/**
	 * Names are matched by reference (==), not equals, so a caller must pass the same string
	 * instances as these literals; an unmatched name returns null, and supplier comes back boxed
	 * as a Long.
	 */
	public Object _persistence_get(String attribute) {
		if (attribute == "supplier") {
			return supplier;
		} else if (attribute == "toolTimeType") {
			return toolTimeType;
		} else if (attribute == "toolTime") {
			return toolTime;
		} else if (attribute == "setupTime") {
			return setupTime;
		} else if (attribute == "operation") {
			return operation;
		} else if (attribute == "key") {
			return key;
		} else if (attribute == "tool") {
			return tool;
		}

		return null;
	}

	/**
	 * Writes the field directly and skips the fetch check and change event that the
	 * _persistence_set_ methods apply; an unmatched name is ignored.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "supplier") {
			// The value is unboxed from Long, so passing null here throws NullPointerException.
			supplier = ((Long) value);
		} else if (attribute == "toolTimeType") {
			toolTimeType = ((String) value);
		} else if (attribute == "toolTime") {
			toolTime = ((BigDecimal) value);
		} else if (attribute == "setupTime") {
			setupTime = ((BigDecimal) value);
		} else if (attribute == "operation") {
			operation = ((ImpCycleOperation) value);
		} else if (attribute == "key") {
			key = ((ImpCyclePk) value);
		} else if (attribute == "tool") {
			tool = ((String) value);
		}
	}

	public long _persistence_get_supplier() {
		this._persistence_checkFetched("supplier");
		return supplier;
	}

	public void _persistence_set_supplier(long supplier) {
		this._persistence_checkFetchedForSet("supplier");
		// Boxing old and new values into two new Long objects means _persistence_propertyChange
		// never finds them identical, so while a listener is set every call sends an event, even
		// when the value is unchanged.
		_persistence_propertyChange("supplier", new Long(this.supplier), new Long(supplier));
		this.supplier = supplier;
	}

	public String _persistence_get_toolTimeType() {
		this._persistence_checkFetched("toolTimeType");
		return toolTimeType;
	}

	public void _persistence_set_toolTimeType(String toolTimeType) {
		this._persistence_checkFetchedForSet("toolTimeType");
		_persistence_propertyChange("toolTimeType", this.toolTimeType, toolTimeType);
		this.toolTimeType = toolTimeType;
	}

	public BigDecimal _persistence_get_toolTime() {
		this._persistence_checkFetched("toolTime");
		return toolTime;
	}

	public void _persistence_set_toolTime(BigDecimal toolTime) {
		this._persistence_checkFetchedForSet("toolTime");
		// The old value is read before the assignment below; reversing the order would report the
		// new value as both old and new.
		_persistence_propertyChange("toolTime", this.toolTime, toolTime);
		this.toolTime = toolTime;
	}

	public BigDecimal _persistence_get_setupTime() {
		this._persistence_checkFetched("setupTime");
		return setupTime;
	}

	public void _persistence_set_setupTime(BigDecimal setupTime) {
		this._persistence_checkFetchedForSet("setupTime");
		_persistence_propertyChange("setupTime", this.setupTime, setupTime);
		this.setupTime = setupTime;
	}

	public ImpCycleOperation _persistence_get_operation() {
		this._persistence_checkFetched("operation");
		return operation;
	}

	public void _persistence_set_operation(ImpCycleOperation operation) {
		this._persistence_checkFetchedForSet("operation");
		_persistence_propertyChange("operation", this.operation, operation);
		this.operation = operation;
	}

	public ImpCyclePk _persistence_get_key() {
		this._persistence_checkFetched("key");
		return key;
	}

	public void _persistence_set_key(ImpCyclePk key) {
		this._persistence_checkFetchedForSet("key");
		_persistence_propertyChange("key", this.key, key);
		this.key = key;
	}

	public String _persistence_get_tool() {
		this._persistence_checkFetched("tool");
		return tool;
	}

	public void _persistence_set_tool(String tool) {
		this._persistence_checkFetchedForSet("tool");
		_persistence_propertyChange("tool", this.tool, tool);
		this.tool = tool;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// The comparison is by reference, not equals: two equal but distinct BigDecimal or String
		// values still fire an event, while the same reference or two nulls do not. With no
		// listener nothing is sent.
		if (_persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	public Session _persistence_getSession() {
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup group) {
		_persistence_fetchGroup = group;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// With no fetch group every attribute counts as fetched; otherwise only names the group
		// contains do.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Hands the entity and attribute name to EntityManagerImpl when a read touches an
			// attribute outside the fetch group.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Same as the read check, but routed to the handler for writes.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link href) {
		_persistence_href = href;
	}

	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	/**
	 * The cast to T is erased at runtime, so a checked exception passes without being declared;
	 * the RuntimeException return type only lets callers write throw before the call, since the
	 * method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
