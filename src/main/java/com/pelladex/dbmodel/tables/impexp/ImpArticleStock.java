/*
 * Maps table JAVASTOCKS, where each row holds a stock quantity for one article code, the code
 * being the primary key; the named query impSystemStocks lists every row sorted by article. Public
 * accessors delegate to _persistence_ methods that check the fetch group, and setters also send a
 * PropertyChangeEvent to any listener before storing. The EclipseLink runtime sets the session,
 * fetch group, key and cache key through the _persistence_ setters, and reaches fields directly
 * through _persistence_get and _persistence_set.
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
@Table(name="JAVASTOCKS")
@NamedQueries({
// Sorts by the article code string, so the order is the database's string ordering of that column;
// for example, "A10" sorts before "A9".
@NamedQuery(name="impSystemStocks", query="SELECT a FROM ImpArticleStock a order by a.article")
})
public class ImpArticleStock implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	/**
	 * article
	 */
	private java.lang.String article;
	/**
	 * stock
	 */
	private BigDecimal stock;
	static final long serialVersionUID = -5411559298682140140L;
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	// Alone among the runtime fields this one is not transient, so serialization keeps the fetch
	// group.
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;
	
	// Both fields start as null, so a new entity has neither a key nor a quantity until a setter
	// or the runtime fills them.
	public ImpArticleStock() {
		this.article = null;
		this.stock = null;
	}
	
	// The article code is the primary key and is limited to 15 characters. With the annotations on
	// getters, JPA reads and writes through these accessors.
	@Id
	@Column(length=15)
	public java.lang.String getArticle() {
		return this._persistence_get_article();
	}
	
	public void setArticle(java.lang.String value) {
		this._persistence_set_article(value);
	}
	
	// Precision 11 with scale 2 allows nine digits before the point, so values up to 999999999.99
	// fit.
	@Column(precision=11, scale=2)
	public BigDecimal getStock() {
		return this._persistence_get_stock();
	}
	public void setStock(BigDecimal value) {
		this._persistence_set_stock(value);
	}
	
	// Clears the listener, fetch group, session, key and cache key on a copy, so edits to it send
	// no events to the original's listener; href, links and relationship info stay shared.
	public Object _persistence_post_clone() {
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}
	
	// Copies the fields by reference with Object.clone, which the Cloneable marker permits;
	// rethrow lets any throwable escape without a throws clause.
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
	
	// The argument is unused; the returned instance has article and stock at null.
	public Object _persistence_new(PersistenceObject object) {
		return new ImpArticleStock(object);
	}
	
	public ImpArticleStock(PersistenceObject object) {
	}
	
	// Reads fields by name without a fetch check; any name other than the two matched returns
	// null.
	public Object _persistence_get(java.lang.String attribute) {
		if (attribute == "stock") {
			return this.stock;
		}
		if (attribute == "article") {
			return this.article;
		}
		return null;
	}
	
	// Sets the field with no fetch check and no event. The value must match the field's type or a
	// ClassCastException follows, and an unmatched name is ignored.
	public void _persistence_set(java.lang.String attribute, Object value) {
		if (attribute == "stock") {
			this.stock = (BigDecimal) value;
			return;
		}
		if (attribute == "article") {
			this.article = (java.lang.String) value;
			return;
		}
	}
	
	public BigDecimal _persistence_get_stock() {
		this._persistence_checkFetched("stock");
		return this.stock;
	}
	
	// The fetch check comes first, then the event is built from the current stock before it is
	// replaced; writing the field earlier would report the new value as the old one.
	public void _persistence_set_stock(BigDecimal value) {
		this._persistence_checkFetchedForSet("stock");
		this._persistence_propertyChange("stock", this.stock, value);
		this.stock = value;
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
	
	// Uses reference inequality, so a different but equal BigDecimal, such as 5.00 built twice,
	// counts as a change, while the same instance does not.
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
	
	// A null fetch group counts as a full load, so every attribute passes; otherwise the group's
	// internal attribute set decides.
	public boolean _persistence_isAttributeFetched(java.lang.String attribute) {
		return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}
	
	// Read accessors call this first, and EntityManagerImpl.processUnfetchedAttribute is reached
	// only for an attribute outside the fetch group.
	public void _persistence_checkFetched(java.lang.String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}
	
	// Setters call this before building their change event, and it defers to
	// processUnfetchedAttributeForSet only for an attribute outside the fetch group.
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
		// Because the cast to T is erased, the original throwable is thrown as is. The caller
		// infers T as RuntimeException and can write throw rethrow(...), although control never
		// returns.
		throw (T) thrown;
	}
}
