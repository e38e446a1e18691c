/*
 * Maps one row of table JAVAORDERS to an object holding an article code, a date and two decimal
 * quantities, keyed by a numeric id; the named query impSystemArtOrders loads the rows. Each
 * public getter and setter delegates to a matching _persistence_get_ or _persistence_set_ method.
 * The getter first checks that the field is in the current fetch group. The setter runs the same
 * check, then sends a PropertyChangeEvent to any registered listener before storing the value. The
 * EclipseLink runtime hands in the listener, session, fetch group, primary key and cache key
 * through the _persistence_ setters, and can use _persistence_get and _persistence_set to reach
 * the fields without those checks.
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

@Entity
@Table(name="JAVAORDERS")
@NamedQueries({
// With no WHERE or ORDER BY, the query returns every row in whatever order the database yields.
@NamedQuery(name="impSystemArtOrders", query="SELECT a FROM ImpArticleOrders a")
})
public class ImpArticleOrders implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	/**
	 * id
	 */
	private long id;
	/**
	 * article
	 */
	private java.lang.String article;
	/**
	 * date
	 */
	private java.time.LocalDate date;
	/**
	 * ordered
	 */
	private BigDecimal ordered;
	/**
	 * reserved
	 */
	private BigDecimal reserved;
	static final long serialVersionUID = -5571406444171879108L;
	// Primary key and cache key change only through _persistence_setId and
	// _persistence_setCacheKey, and _persistence_post_clone clears them on a copy.
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	// Unlike the other runtime fields this one is not transient, so Java serialization carries the
	// fetch group along with the entity.
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;
	
	// Sets each mapped field to its Java default: id starts at 0 and the others at null until a
	// setter or the runtime fills them.
	public ImpArticleOrders() {
		this.id = 0L;
		this.article = null;
		this.date = null;
		this.ordered = null;
		this.reserved = null;
	}
	
	public void setId(long value) {
		this._persistence_set_id(value);
	}
	
	// The mapping annotations sit on getters, so JPA uses property access and reads and writes
	// through these accessors, which means through the fetch checks and change events.
	@Id
	public long getId() {
		return this._persistence_get_id();
	}
	
	public void setArticle(java.lang.String value) {
		this._persistence_set_article(value);
	}
	@Column(length=15)
	public java.lang.String getArticle() {
		return this._persistence_get_article();
	}
	
	public void setOrdered(BigDecimal value) {
		this._persistence_set_ordered(value);
	}
	
	// Precision 11 with scale 2 leaves nine digits before the point, so the largest value that
	// fits is 999999999.99.
	@Column(precision=11, scale=2)
	public BigDecimal getOrdered() {
		return this._persistence_get_ordered();
	}
	
	@Column(precision=11, scale=2)
	public BigDecimal getReserved() {
		return this._persistence_get_reserved();
	}
	
	public void setReserved(BigDecimal value) {
		this._persistence_set_reserved(value);
	}
	
	// The date property has no @Column, so its column name and type come from the JPA defaults for
	// this property.
	public java.time.LocalDate getDate() {
		return this._persistence_get_date();
	}
	
	public void setDate(java.time.LocalDate value) {
		this._persistence_set_date(value);
	}
	
	// Clears listener, fetch group, session, primary key and cache key so the copy does not report
	// changes to the original's listener. Links and relationships are kept.
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}
	
	// Object.clone copies every field by reference, and the Cloneable marker lets it succeed. The
	// catch only routes a throwable through rethrow, so the method needs no throws clause.
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	public Object _persistence_getId() {
		return this._persistence_primaryKey;
	}
	
	public void _persistence_setId(Object value) {
		this._persistence_primaryKey = value;
	}
	
	public CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}
	
	public void _persistence_setCacheKey(CacheKey key) {
		this._persistence_cacheKey = key;
	}
	
	// The argument is not used. The new instance comes from the constructor below, which leaves id
	// at 0 and the other fields at null.
	public Object _persistence_new(PersistenceObject object) {
		return new ImpArticleOrders(object);
	}
	
	public ImpArticleOrders(PersistenceObject object) {
	}
	
	// Reads a field straight by attribute name, with no fetch check. id is returned boxed as a
	// Long, and a name that matches no branch returns null.
	public Object _persistence_get(java.lang.String attribute) {
		if (attribute == "date") {
			return this.date;
		}
		if (attribute == "ordered") {
			return this.ordered;
		}
		if (attribute == "reserved") {
			return this.reserved;
		}
		if (attribute == "id") {
			return this.id;
		}
		if (attribute == "article") {
			return this.article;
		}
		return null;
	}
	
	// Writes the field with no fetch check and no event, casting the value to the field's type. A
	// value of the wrong type throws ClassCastException, a null for id fails when the Long is
	// unboxed, and an unmatched name is ignored.
	public void _persistence_set(java.lang.String attribute, Object value) {
		if (attribute == "date") {
			this.date = (LocalDate) value;
			return;
		}
		if (attribute == "ordered") {
			this.ordered = (BigDecimal) value;
			return;
		}
		if (attribute == "reserved") {
			this.reserved = (BigDecimal) value;
			return;
		}
		if (attribute == "id") {
			this.id = (Long) value;
			return;
		}
		if (attribute == "article") {
			this.article = (java.lang.String) value;
			return;
		}
	}
	
	public java.time.LocalDate _persistence_get_date() {
		this._persistence_checkFetched("date");
		return this.date;
	}
	
	// The order matters: the fetch check comes first, then the event takes the current field as
	// the old value, and only then is the field overwritten. If the last two steps were swapped,
	// the listener would see the new value as both old and new.
	public void _persistence_set_date(java.time.LocalDate value) {
		this._persistence_checkFetchedForSet("date");
		this._persistence_propertyChange("date", this.date, value);
		this.date = value;
	}
	
	public BigDecimal _persistence_get_ordered() {
		this._persistence_checkFetched("ordered");
		return this.ordered;
	}
	
	public void _persistence_set_ordered(BigDecimal value) {
		this._persistence_checkFetchedForSet("ordered");
		this._persistence_propertyChange("ordered", this.ordered, value);
		this.ordered = value;
	}
	
	public BigDecimal _persistence_get_reserved() {
		this._persistence_checkFetched("reserved");
		return this.reserved;
	}
	
	public void _persistence_set_reserved(BigDecimal value) {
		this._persistence_checkFetchedForSet("reserved");
		this._persistence_propertyChange("reserved", this.reserved, value);
		this.reserved = value;
	}
	
	public long _persistence_get_id() {
		this._persistence_checkFetched("id");
		return this.id;
	}
	
	// Both values are boxed into fresh Long objects, so the reference test in
	// _persistence_propertyChange always finds them different. For example, setId(5) on an entity
	// whose id is already 5 still sends an event from 5 to 5.
	public void _persistence_set_id(long value) {
		this._persistence_checkFetchedForSet("id");
		this._persistence_propertyChange("id", new Long(this.id), new Long(value));
		this.id = value;
	}
	
	public java.lang.String _persistence_get_article() {
		this._persistence_checkFetched("article");
		return this.article;
	}
	
	public void _persistence_set_article(java.lang.String value) {
		this._persistence_checkFetchedForSet("article");
		this._persistence_propertyChange("article", this.article, value);
		this.article = value;
	}
	
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}
	
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}
	
	// An event is sent only when a listener is set and the two values are different references.
	// Two equal BigDecimal instances, such as new BigDecimal("1.00") made twice, still count as a
	// change, while passing the very same instance does not.
	public void _persistence_propertyChange(java.lang.String attribute, Object oldValue, Object newValue) {
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(this, attribute, oldValue, newValue));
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
	
	public void _persistence_resetFetchGroup() {
	}
	
	public boolean _persistence_isAttributeFetched(java.lang.String attribute) {
		// A null fetch group stands for a fully loaded entity, so every attribute counts as
		// fetched; otherwise the group's internal attribute set decides.
		return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}
	
	// Read accessors call this before returning a field, and it reaches
	// EntityManagerImpl.processUnfetchedAttribute only for an attribute outside the fetch group.
	public void _persistence_checkFetched(java.lang.String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}
	
	// Setters call this variant before reading the old value for the change event, and it passes
	// to processUnfetchedAttributeForSet only when the attribute is outside the fetch group.
	public void _persistence_checkFetchedForSet(java.lang.String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}
	
	public List<RelationshipInfo> _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}
	
	public void _persistence_setRelationships(List<RelationshipInfo> list) {
		this._persistence_relationshipInfo = list;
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
	
	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged. At
		// the call site T is inferred as RuntimeException, so the compiler asks for no
		// declaration, and the RuntimeException return type lets callers write throw rethrow(...)
		// even though the method never returns.
		throw (T) thrown;
	}
}
