/*
 * JPA entity holding, for one Article, a date with an ordered and a reserved amount; the named
 * query orderByItem selects every row for a given article. Each public getter and setter goes
 * through a _persistence_get_/_persistence_set_ pair. A getter first asks the fetch group whether
 * the attribute is loaded. A setter runs the same check, tells the change listener the old and new
 * value, and only then stores. Hashing and equality rest on the sequence-generated id alone. The
 * transient _persistence_ fields hold per-instance EclipseLink state, and _persistence_post_clone
 * clears most of it on copies.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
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
@NamedQueries({ @NamedQuery(name = "orderByItem", query = "SELECT a FROM ArticleOrders a where a.article=:article") })
public class ArticleOrders
		implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	// generated data fields

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long id = 0;
	// Owning article, and the value the orderByItem query filters on.
	@ManyToOne
	private Article article = null;
	private LocalDate date = null;
	// Precision 11 with scale 2 leaves 9 digits before the point, so the largest amount is
	// 999999999.99; the same bounds apply to reserved.
	@Column(precision = 11, scale = 2)
	private BigDecimal ordered = null;
	@Column(precision = 11, scale = 2)
	private BigDecimal reserved = null;

	// generated constructor

	public ArticleOrders() {
		super();
	}

	// generated public methods

	public long getId() {
		// Reads through the fetch check, so an unloaded id is resolved before it is returned.
		return _persistence_get_id();
	}

	// useless but possible
	public void setId(long id) {
		// The change goes to the listener like any other attribute; otherwise JPA assigns the id
		// from the sequence on persist.
		this._persistence_set_id(id);

	}

	public void setArticle(Article article) {
		this._persistence_set_article(article);

	}

	public Article getArticle() {
		return this._persistence_get_article();
	}

	public void setOrdered(BigDecimal ordered) {
		this._persistence_set_ordered(ordered);

	}

	public BigDecimal getOrdered() {
		return this._persistence_get_ordered();
	}

	public BigDecimal getReserved() {
		return this._persistence_get_reserved();
	}

	public void setReserved(BigDecimal reserved) {
		this._persistence_set_reserved(reserved);

	}

	public LocalDate getDate() {
		return _persistence_get_date();
	}

	public void setDate(LocalDate date) {
		this._persistence_set_date(date);

	}

	// generated hashCode / equals

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// XOR-folds the high 32 bits of the id into the low ones before the cast. For id 5 the
		// result is 31 * 1 + 5 = 36; an unsaved instance with id 0 hashes to 31.
		result = prime * result + (int) (_persistence_get_id() ^ (_persistence_get_id() >>> 32));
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
		ArticleOrders other = (ArticleOrders) obj;
		// Compares the ids only, so two separate instances that both still have id 0 are equal.
		if (_persistence_get_id() != other._persistence_get_id())
			return false;
		return true;
	}

	@Override
	public Object getPrimaryKey() {
		// Returns the id boxed as a Long, which is 0 until a sequence value is assigned.
		return getId();
	}
	
	@Override
	public boolean isWipe() {
		// Always false here, because setWipe ignores its argument.
		return false;
	}

	@Override
	public void setWipe(boolean wipe) {
	}

	/**
	 * Weaving scripts follows, do not touch-it.
	 */

	public Object _persistence_post_clone() {
		// Clears every per-instance tracking field except _persistence_shouldRefreshFetchGroup, so
		// a shallow copy does not share the original's listener, fetch group, session, key or
		// cache entry; the relationship and link fields also stay as copied.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		this._persistence_cacheKey = null;
		return this;
	}

	@Override
	public Object _persistence_shallow_clone() {
		try {
			// Object.clone copies field by field, so the copy refers to the same Article and
			// amount objects as the original.
			return super.clone();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// rethrows the original exception without having to declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so a checked exception passes through undeclared;
		// the RuntimeException return type only lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}

	@Override
	public Object _persistence_getId() {
		// Returns the key object EclipseLink stored, which is separate from the id field and null
		// after _persistence_post_clone.
		return _persistence_primaryKey;
	}

	@Override
	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	@Override
	public CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}

	@Override
	public void _persistence_setCacheKey(CacheKey key) {
		this._persistence_cacheKey = key;
	}

	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;

	@Override
	public Object _persistence_new(PersistenceObject obj) {
		// The new instance comes from a constructor that ignores its argument, so every field
		// keeps its initial value.
		return new ArticleOrders(obj);
	}

	public ArticleOrders(PersistenceObject obj) {
	}

	static final long serialVersionUID = -6490551416688709146L;

	// _persistence_attribute support

	@Override
	public Object _persistence_get(String name) {
		// Matches the name with ==, so only a string identical to the literal (such as another
		// compile-time constant) is found; an unknown name yields null.
		if (name == "date") {
			return date;
		}
		if (name == "ordered") {
			return ordered;
		}
		if (name == "reserved") {
			return reserved;
		}
		if (name == "id") {
			return id;
		}
		if (name == "article") {
			return article;
		}

		return null;
	}

	@Override
	public void _persistence_set(String name, Object obj) {
		// Writes the field directly, without the fetch check or listener. An unknown name is
		// ignored, and a null value for "id" fails when it is unboxed to long.
		if (name == "date") {
			date = (LocalDate) obj;
			return;
		}
		if (name == "ordered") {
			ordered = (BigDecimal) obj;
			return;
		}
		if (name == "reserved") {
			reserved = (BigDecimal) obj;
			return;
		}
		if (name == "id") {
			id = (long) obj;
			return;
		}
		if (name == "article") {
			article = (Article) obj;
			return;
		}
	}

	public LocalDate _persistence_get_date() {
		// The fetch check must come first, so that an attribute left out of a partial load is
		// resolved before the raw field is returned.
		_persistence_checkFetched("date");
		return date;
	}

	public void _persistence_set_date(LocalDate date) {
		_persistence_checkFetchedForSet("date");
		// The listener gets the old value, so notification has to happen before the assignment
		// overwrites it.
		_persistence_propertyChange("date", this.date, date);
		this.date = date;
	}

	public BigDecimal _persistence_get_ordered() {
		_persistence_checkFetched("ordered");
		return ordered;
	}

	public void _persistence_set_ordered(BigDecimal ordered) {
		_persistence_checkFetchedForSet("ordered");
		_persistence_propertyChange("ordered", this.ordered, ordered);
		this.ordered = ordered;
	}

	public BigDecimal _persistence_get_reserved() {
		_persistence_checkFetched("reserved");
		return reserved;
	}

	public void _persistence_set_reserved(BigDecimal reserved) {
		_persistence_checkFetchedForSet("reserved");
		_persistence_propertyChange("reserved", this.reserved, reserved);
		this.reserved = reserved;
	}

	public long _persistence_get_id() {
		_persistence_checkFetched("id");
		return id;
	}

	public void _persistence_set_id(long id) {
		_persistence_checkFetchedForSet("id");
		// Boxing into two new Long objects makes the reference check in
		// _persistence_propertyChange see them as different, so the listener is called even when
		// the id does not change.
		_persistence_propertyChange("id", new Long(this.id), new Long(id));
		this.id = id;
	}

	public Article _persistence_get_article() {
		_persistence_checkFetched("article");
		return article;
	}

	public void _persistence_set_article(Article article) {
		_persistence_checkFetchedForSet("article");
		_persistence_propertyChange("article", this.article, article);
		this.article = article;
	}

	// _persistence_listener support.

	protected transient PropertyChangeListener _persistence_listener;

	@Override
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	@Override
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String name, Object oldValue, Object newValue) {
		// Compares references, not equals(). A new BigDecimal equal to the old one still notifies,
		// while passing the same object back does not.
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
		}
	}

	// _persistence_session support.

	protected transient Session _persistence_session;

	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	@Override
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	// _persistence_fetchGroup support.

	@Transient
	protected FetchGroup _persistence_fetchGroup;
	// Flag stored for EclipseLink and read back through _persistence_shouldRefreshFetchGroup.
	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	@Override
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		_persistence_fetchGroup = fetchGroup;
	}

	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean flag) {
		_persistence_shouldRefreshFetchGroup = flag;
	}

	@Override
	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group means the entity was fully loaded, so every attribute counts as
		// fetched.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			// Hands the missing attribute to EntityManagerImpl before the caller reads the field.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!this._persistence_isAttributeFetched(attribute)) {
			// Same as _persistence_checkFetched, but uses the set variant, so a write to an
			// unloaded attribute is handled before the old value is read for the listener.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	// _persistence_relationshipinfo support
	
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	
	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> rels) {
		_persistence_relationshipInfo = rels;
	}

	// _persistence_href
	
	protected transient Link _persistence_href;

	@Override
	public Link _persistence_getHref() {
		return _persistence_href;
	}

	@Override
	public void _persistence_setHref(Link href) {
		_persistence_href = href;
	}

	// _persistence_itemLinks support

	protected transient ItemLinks _persistence_links;

	@Override
	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	@Override
	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

}
