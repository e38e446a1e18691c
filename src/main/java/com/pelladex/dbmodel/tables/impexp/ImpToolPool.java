package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
@Table(name="TABIS00F")
@NamedQuery(name="impToolPool", query="select t from ImpToolPool t" )
public class ImpToolPool implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {

	private String code;
	private String description;
	private String factory;
	
	/**
	 * These assignments match the Java defaults.
	 */
	public ImpToolPool() {
		super();
		this.code = null;
		this.description = null;
		this.factory = null;  
	}
	
	/**
	 * Public setters go through the _persistence_set_ methods, so the fetch check runs and a
	 * listener, if present, receives a change event.
	 */
	public void setCode(String code) {
		_persistence_set_code(code);
	}
	
	@Id
	@Column(name="TISCOD")
	public String getCode() {
		return _persistence_get_code();
	}
	
	public void setDescription(String description) {
		_persistence_set_description(description);
	}
	
	@Column(name="TISDES")
	public String getDescription() {
		return _persistence_get_description();
	}

	/**
	 * The mapping annotation is on the getter. With property access, the position of this getter
	 * relative to its setter does not matter.
	 */
	@Column(name="TISSTAB")
	public String getFactory() {
		return _persistence_get_factory();
	}

	
	public void setFactory(String factory) {
		_persistence_set_factory(factory);
	}

	/**
	 * Detaches a shallow copy from the listener, fetch group, session, primary key and cache key.
	 * The REST fields keep the copied values.
	 */
	public Object _persistence_post_clone() {
		_persistence_setPropertyChangeListener(null);
		_persistence_setFetchGroup(null);
		_persistence_setSession(null);
		_persistence_setId(null);
		_persistence_setCacheKey(null);
		return this;
	}

	/**
	 * Object.clone copies every field, and the String values are shared with the source. The catch
	 * branch is not reached in practice, because the class implements Cloneable.
	 */
	@Override
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException exception) {
			throw sneakyThrow(exception);
		}
	}

	@Override
	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	@Override
	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;		
	}

	@Override
	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	@Override
	public void _persistence_setCacheKey(CacheKey cacheKey) {
		_persistence_cacheKey = cacheKey;
	}

	/**
	 * The argument is ignored. The result is always a blank ImpToolPool.
	 */
	@Override
	public Object _persistence_new(PersistenceObject newPersistenceEntity) {
		return new ImpToolPool(newPersistenceEntity);
	}

	/**
	 * Names are compared by reference, so only an interned name such as a literal matches. There
	 * is no fetch check. An unknown name returns null.
	 */
	@Override
	public Object _persistence_get(String attribute) {
		if (attribute == "factory")
			return factory;
		if (attribute == "code")
			return code;
		if (attribute == "description")
			return description;
    	return null;
	}

	/**
	 * Writes the field directly, with no fetch check and no change event. A non-String value fails
	 * with a ClassCastException. An unknown name is ignored.
	 */
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "factory") {
			factory =(String)value; 
			return;
		}
		if (attribute == "code") {
			code =(String)value; 
			return;
		}
		if (attribute == "description") {
			description =(String)value; 
			return; 
		}
    	return;
	}

	/**
	 * Constructor used by the persistence layer to create new instances.
	 */
	public ImpToolPool(PersistenceObject obj) {
		// The argument is unused. The new instance is initialised the same way as with the no-arg
		// constructor.
		super();
		this.code = null;
		this.description = null;
		this.factory =null;
	}

	/**
	 * Serial Version UID.
	 */
	static final long serialVersionUID = 6420367979998435489L;

	/**
	 * Persistence primary key field.
	 */
	transient protected Object _persistence_primaryKey;

	/**
	 * Persistence cache key field.
	 */
	transient protected CacheKey _persistence_cacheKey;

	/**
	 * Persistence change listener field.
	 */
	transient protected PropertyChangeListener _persistence_listener;

	/**
	 * Persistence fetch group field.
	 */
	protected FetchGroup _persistence_fetchGroup;

	/**
	 * Persistence refresh field.
	 */
	transient protected boolean _persistence_shouldRefreshFetchGroup;

	/**
	 * Persistence session field.
	 */
	transient protected Session _persistence_session;

	/**
	 * Persistence rest relationship info field.
	 */
	transient protected List<RelationshipInfo> _persistence_relationshipInfo;
	
    /**
     * Persistence rest href for self link field.
     */
     transient protected Link _persistence_href;

    /**
     * Persistence rest links field.
     */
    transient protected ItemLinks _persistence_links;

	/**
	 * Set the persistence session attribute.
	 */
	@Override
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	/**
	 * Return the persistence session attribute.
	 */
	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	/**
	 * Set the persistence fetch group attribute.
	 */
	@Override
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		_persistence_fetchGroup = fetchGroup;
	}

	/**
	 * Return the persistence fetch group attribute.
	 */
	@Override
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	/**
	 * Reset persistence fetch group attribute.
	 */
	@Override
	public void _persistence_resetFetchGroup() {
		
	}

	/**
	 * Return the persistence fetch group should refresh attribute.
	 */
	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	/**
	 * Set the persistence fetch group should refresh attribute.
	 */
	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	/**
	 * Return the persistence fetched attribute.
	 */
	@Override
	public boolean _persistence_isAttributeFetched(String attributeName) {
		// A null fetch group means every attribute counts as fetched.
		return (_persistence_fetchGroup == null) || (_persistence_fetchGroup.containsAttributeInternal(attributeName));
	}

	/**
	 * Check the persistence fetched attribute.
	 */
	public void _persistence_checkFetched(String attributeName) {
		if (!_persistence_isAttributeFetched(attributeName)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
		}
	}

	/**
	 * Check the persistence fetched for set attribute.
	 */
	public void _persistence_checkFetchedForSet(String attributeName) {
		if (!_persistence_isAttributeFetched(attributeName)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
		}
	}

	/**
	 * Set the persistence change listener attribute.
	 */
	@Override
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	/**
	 * Return the persistence change listener attribute.
	 */
	@Override
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	/**
	 * Fire the property change.
	 */
	public void _persistence_propertyChange(String propertyName, Object oldValue, Object newValue) {
		// Values are compared by reference, so equal but distinct strings still fire an event.
		// With no listener, nothing fires.
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
		}
	}

	/**
	 * Persistence object getRelationships method.
	 */
	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	/**
	 * Persistence object setRelationships method.
	 */
	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
		_persistence_relationshipInfo = relationshipInfo;
	}
	
    /**
     * Persistence object getHref method.
     *
     */
    public Link _persistence_getHref() {
         return _persistence_href;
    }

    /**
     * Persistence object setHref method.
     *
     */
    public void _persistence_setHref(Link href) {
         this._persistence_href = href;
    }

    /**
     * Persistence object getLinks method.
     *
     */
    public ItemLinks _persistence_getLinks() {
         return _persistence_links;
    }

    /**
     * Persistence object setLinks method.
     *
     */
    public void _persistence_setLinks(ItemLinks links) {
         this._persistence_links = links;
    }

	/**
	 * Persistence object factory method.
	 */
	public String _persistence_get_factory() {
		_persistence_checkFetched("factory");
		return factory;
	}

	/**
	 * Persistence object factory method.
	 */
	public void _persistence_set_factory(String _persistence_new_factory) {
		// The fetch check runs before the change event, so the old value passed to the event is
		// read after loading.
		_persistence_checkFetchedForSet("factory");
		_persistence_propertyChange("factory", this.factory, _persistence_new_factory);
		factory = _persistence_new_factory;
	}
	/**
	 * Persistence object code method.
	 */
	public String _persistence_get_code() {
		_persistence_checkFetched("code");
		return code;
	}

	/**
	 * Persistence object code method.
	 */
	public void _persistence_set_code(String _persistence_new_code) {
		_persistence_checkFetchedForSet("code");
		_persistence_propertyChange("code", this.code, _persistence_new_code);
		code = _persistence_new_code;
	}
	/**
	 * Persistence object description method.
	 */
	public String _persistence_get_description() {
		_persistence_checkFetched("description");
		return description;
	}

	/**
	 * Persistence object description method.
	 */
	public void _persistence_set_description(String _persistence_new_description) {
		_persistence_checkFetchedForSet("description");
		_persistence_propertyChange("description", this.description, _persistence_new_description);
		description = _persistence_new_description;
	}

	/**
	 * Rethrow the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets the checked exception escape without a throws clause. The method
		// never returns.
		throw (T) thrown;
	}
	
	
}
