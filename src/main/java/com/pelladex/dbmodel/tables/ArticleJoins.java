/*
 * Entity that links an article to a joined article through a numeric factor. It carries its
 * EclipseLink weaving hooks in the class itself. Each public accessor goes through a
 * _persistence_get_ or _persistence_set_ method, which first checks the fetch group so that an
 * attribute left unloaded can be fetched. On set, it then reports a PropertyChangeEvent to any
 * registered listener before storing the new value. Equality and hashing use only id. The named
 * query joinsByJoined returns the rows whose jArticle is the given article.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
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

/**
 * Join relationships between articles.
 */
@NamedQuery(name = "joinsByJoined", query = "select a from ArticleJoins a where a.jArticle=:article")
@Entity
public class ArticleJoins implements IEditable, Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
    FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
    PersistenceWeavedRest {

  /**
   * Stays 0L, as set in the constructor, until the provider assigns a sequence value on persist.
   */
  @GeneratedValue(strategy = GenerationType.SEQUENCE)
  @Id
  private long id;

  /**
   * Mapped to the join column "code"; jArticle has no JoinColumn and so uses the provider's
   * default column name.
   */
  @ManyToOne
  @JoinColumn(name = "code")
  private Article article;

  @ManyToOne
  private Article jArticle;

  /**
   * Up to 30 digits in total, 9 of them after the decimal point.
   */
  @Column(precision = 30, scale = 9)
  private BigDecimal factor;

  static final long serialVersionUID = 55925315035093570L;

  /**
   * Constructor.
   */
  public ArticleJoins() {

    this.id = 0L;
    this.article = null;
    this.jArticle = null;
    this.factor = null;

  }

  /**
   * Reading goes through the fetch-group check, so a getter call can trigger loading instead of
   * returning a stale default.
   */
  public long getId() {

    return this._persistence_get_id();

  }

  /**
   * Setting the id also reports an "id" property change to any listener.
   */
  public void setId(long id) {

    this._persistence_set_id(id);

  }

  public void setArticle(Article article) {

    this._persistence_set_article(article);

  }

  public Article getArticle() {

    return this._persistence_get_article();

  }

  public void setFactor(BigDecimal factor) {

    this._persistence_set_factor(factor);

  }

  public BigDecimal getFactor() {

    return this._persistence_get_factor();

  }

  @Override
  public int hashCode() {

    final int prime = 31;
    int result = 1;
    // Folds the 64-bit id into an int. For id 5 the result is 31*1 + 5 = 36. For id 4294967296 the
    // value is 4294967296 ^ 1, whose low int is 1, so the result is 32.
    result = prime * result + (int) (this._persistence_get_id() ^ this._persistence_get_id() >>> 32);
    return result;
  }

  @Override
  public boolean equals(final Object obj) {

    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class comparison, so a subclass instance with the same id is never equal to this one.
    if (this.getClass() != obj.getClass()) {
      return false;
    }
    final ArticleJoins other = (ArticleJoins) obj;
    // Only the id is compared. Two unsaved rows, both with id 0, are therefore equal and hash
    // alike, even with different articles.
    if (this._persistence_get_id() != other._persistence_get_id()) {
      return false;
    }
    return true;
  }

  @Override
  public Object getPrimaryKey() {

    // Boxes the long id into a Long.
    return this.getId();

  }

  @Override
  public boolean isWipe() {

    // Always false, and setWipe ignores its argument, so this flag cannot be turned on for this
    // entity.
    return false;

  }

  @Override
  public void setWipe(boolean wipe) {

    // Nothing

  }

  /**
   * @return the jArticle
   */
  public Article getjArticle() {
    return this._persistence_get_jArticle();
  }

  /**
   * @param jArticle the jArticle to set
   */
  public void setjArticle(Article jArticle) {
    this._persistence_set_jArticle(jArticle);
  }

  // -----------------------------------------------------------------------
  // EclipseLink Weaving code generated entities follows ...

  // Added by EclipseLink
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

  // Added by EclipseLink
  public Object _persistence_post_clone() {
    // The clone gets no listener, fetch group, session, primary key or cache key, so its changes
    // are not reported as the source's.
    this._persistence_listener = null;
    this._persistence_fetchGroup = null;
    this._persistence_session = null;
    this._persistence_primaryKey = null;
    this._persistence_cacheKey = null;
    return this;
  }

  // Added by EclipseLink
  @Override
  public Object _persistence_shallow_clone() {
    try {
      // Object.clone copies each field, so the clone shares the same Article and BigDecimal
      // references as the source.
      return super.clone();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Added by EclipseLink
  @Override
  public Object _persistence_getId() {
    // Returns the cached primary key object, which is held apart from the id field and is not kept
    // in step with it here.
    return this._persistence_primaryKey;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_setId(Object id) {
    this._persistence_primaryKey = id;
  }

  // Added by EclipseLink
  @Override
  public CacheKey _persistence_getCacheKey() {
    return this._persistence_cacheKey;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_setCacheKey(CacheKey key) {
    this._persistence_cacheKey = key;
  }

  // Added by EclipseLink
  @Override
  public Object _persistence_new(PersistenceObject entity) {
    // Builds the copy through the constructor below, which ignores its argument.
    return new ArticleJoins(entity);
  }

  // Added by EclipseLink
  public ArticleJoins(PersistenceObject entity) {
  }

  // Added by EclipseLink
  @Override
  public Object _persistence_get(String name) {
    // Names are compared by reference, so a lookup matches only when the caller passes the same
    // interned string constant. Any other name returns null.
    if ("jArticle" == name) {
      return this.jArticle;
    }
    if ("id" == name) {
      return this.id;
    }
    if ("factor" == name) {
      return this.factor;
    }
    if ("article" == name) {
      return this.article;
    }
    return null;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_set(String name, Object value) {
    if ("jArticle" == name) {
      this.jArticle = (Article) value;
      return;
    }
    if ("id" == name) {
      // Unboxes the value: a null value throws NullPointerException, and a non-Long value throws
      // ClassCastException.
      this.id = ((Long) value).longValue();
      return;
    }
    if ("factor" == name) {
      this.factor = (BigDecimal) value;
      return;
    }
    if ("article" == name) {
      this.article = (Article) value;
      return;
    }
  }

  // Added by EclipseLink
  public Article _persistence_get_jArticle() {
    this._persistence_checkFetched("jArticle");
    return this.jArticle;
  }

  // Added by EclipseLink
  public void _persistence_set_jArticle(Article jArticle) {
    this._persistence_checkFetchedForSet("jArticle");
    // The change is reported before the assignment, so a listener reading the field during the
    // event still sees the old value.
    this._persistence_propertyChange("jArticle", this.jArticle, jArticle);
    this.jArticle = jArticle;
  }

  // Added by EclipseLink
  public long _persistence_get_id() {
    this._persistence_checkFetched("id");
    return this.id;
  }

  // Added by EclipseLink
  public void _persistence_set_id(long id) {
    this._persistence_checkFetchedForSet("id");
    // Both values are boxed into new Long objects, which are never the same reference. So a change
    // is reported whenever a listener is set, even when the id is unchanged.
    this._persistence_propertyChange("id", new Long(this.id), new Long(id));
    this.id = id;
  }

  // Added by EclipseLink
  public BigDecimal _persistence_get_factor() {
    this._persistence_checkFetched("factor");
    return this.factor;
  }

  // Added by EclipseLink
  public void _persistence_set_factor(BigDecimal factor) {
    this._persistence_checkFetchedForSet("factor");
    this._persistence_propertyChange("factor", this.factor, factor);
    this.factor = factor;
  }

  // Added by EclipseLink
  public Article _persistence_get_article() {
    this._persistence_checkFetched("article");
    return this.article;
  }

  // Added by EclipseLink
  public void _persistence_set_article(Article article) {
    this._persistence_checkFetchedForSet("article");
    this._persistence_propertyChange("article", this.article, article);
    this.article = article;
  }

  // Added by EclipseLink
  @Override
  public PropertyChangeListener _persistence_getPropertyChangeListener() {
    return this._persistence_listener;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
    this._persistence_listener = listener;
  }

  // Added by EclipseLink
  public void _persistence_propertyChange(String propertyName, Object oldValue, Object newValue) {
    // The old and new values are compared by reference. Passing the very same object reports
    // nothing, while an equal but distinct BigDecimal is still reported.
    if ((this._persistence_listener != null) && (oldValue != newValue)) {
      this._persistence_listener
          .propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
    }
  }

  // Added by EclipseLink
  @Override
  public Session _persistence_getSession() {
    return this._persistence_session;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_setSession(Session session) {
    this._persistence_session = session;
  }

  // Added by EclipseLink
  @Override
  public FetchGroup _persistence_getFetchGroup() {
    return this._persistence_fetchGroup;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
    this._persistence_fetchGroup = fetchGroup;
  }

  // Added by EclipseLink
  @Override
  public boolean _persistence_shouldRefreshFetchGroup() {
    return this._persistence_shouldRefreshFetchGroup;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
    this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
  }

  // Added by EclipseLink
  @Override
  public void _persistence_resetFetchGroup() {
  }

  // Added by EclipseLink
  @Override
  public boolean _persistence_isAttributeFetched(String attribute) {
    // A null fetch group means the whole object was loaded, so every attribute counts as fetched.
    return (this._persistence_fetchGroup == null)
        || this._persistence_fetchGroup.containsAttributeInternal(attribute);
  }

  // Added by EclipseLink
  public void _persistence_checkFetched(String attribute) {
    if (!_persistence_isAttributeFetched(attribute)) {
      // Hands the attribute to EclipseLink's entity manager so the missing value can be dealt with
      // before the getter returns it.
      EntityManagerImpl.processUnfetchedAttribute(this, attribute);
    }
  }

  // Added by EclipseLink
  public void _persistence_checkFetchedForSet(String attribute) {
    if (!_persistence_isAttributeFetched(attribute)) {
      // Same check for a setter, so the attribute is handled before its old value is read for the
      // change event.
      EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
    }
  }

  // Added by EclipseLink
  public List<RelationshipInfo> _persistence_getRelationships() {
    // These REST link fields are plain holders that nothing in this class reads.
    return this._persistence_relationshipInfo;
  }

  // Added by EclipseLink
  public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
    this._persistence_relationshipInfo = relationshipInfo;
  }

  // Added by EclipseLink
  public Link _persistence_getHref() {
    return this._persistence_href;
  }

  // Added by EclipseLink
  public void _persistence_setHref(Link href) {
    this._persistence_href = href;
  }

  // Added by EclipseLink
  public ItemLinks _persistence_getLinks() {
    return this._persistence_links;
  }

  // Added by EclipseLink
  public void _persistence_setLinks(ItemLinks links) {
    this._persistence_links = links;
  }

  // Rethrows any throwable unchecked, so clone() needs no checked exception handling
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
    // RuntimeException return type lets the caller write throw rethrow(e).
    throw (T) thrown;
  }

}
