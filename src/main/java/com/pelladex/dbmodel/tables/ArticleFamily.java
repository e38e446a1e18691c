/*
 * Persistent entity that adds no fields of its own, relying entirely on the inherited ASimpleTable
 * state. Its EclipseLink hooks forward to the parent. The PersistenceObject constructor lets
 * _persistence_new create a fresh instance of this exact class.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Entity;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * Entity implementation class for table <b>ArticleFamily</b>.
 */
@Entity
public class ArticleFamily extends ASimpleTable
    implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

  static final long serialVersionUID = 8277548524699640546L;

  /**
   * Constructor.
   */
  public ArticleFamily() {
    super();
  }

  @Override
  public Object _persistence_post_clone() {
    super._persistence_post_clone();
    // Runs after the parent's post-clone step, so these four hooks are cleared on the clone
    // whatever the parent left in them.
    this._persistence_listener = null;
    this._persistence_fetchGroup = null;
    this._persistence_session = null;
    this._persistence_primaryKey = null;
    return this;
  }

  @Override
  public Object _persistence_new(PersistenceObject object) {
    // Returning this class rather than the parent's makes copies come out as ArticleFamily.
    return new ArticleFamily(object);
  }

  public ArticleFamily(PersistenceObject object) {
    super(object);
  }

  @Override
  public Object _persistence_get(String name) {
    return super._persistence_get(name);
  }

  @Override
  public void _persistence_set(String name, Object value) {
    super._persistence_set(name, value);
  }

}
