/*
 * Maps TABDI02F rows to entities identified by a five-part embedded key, each carrying a seconds
 * count (TBDSEC), a float men figure (TBDPER) and a preferential string (TBDPRE). The mapping
 * annotations sit on the getters, so JPA uses property access. Each public getter or setter calls
 * a _persistence_ accessor that checks the fetch group and, on set, raises a property-change event
 * before storing. Three named queries pick rows with key version '0' by how code, tool and pattern
 * are filled. The clone, key, session and link hooks work as in ImpOrderType.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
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
 * The persistent class for the TABDI02F database table.
 * 
 */
@NamedQueries({
// All three require version '0'. impPatternTimeArticle keeps rows whose code is not empty.
// impPatternTimeTool keeps rows with empty code, a non-empty tool and the given pattern, sorted by
// tool and then by type descending. impPatternTimePattern narrows to one pattern and one tool with
// empty code, sorted by type descending. Under SQL comparison rules a null code matches neither
// code='' nor code<>''.
@NamedQuery(name="impPatternTimeArticle", query="select p from ImpPatternTime p where p.pk.version='0' and p.pk.code<>''"),
@NamedQuery(name="impPatternTimeTool", query="select p from ImpPatternTime p where p.pk.version='0' and p.pk.code='' and p.pk.tool<>'' and p.pk.pattern=:pattern order by p.pk.tool, p.pk.type desc"),
@NamedQuery(name="impPatternTimePattern", query="select p from ImpPatternTime p where p.pk.version='0' and p.pk.pattern=:pattern and p.pk.code='' and p.pk.tool=:tool order by p.pk.type desc")
})
@Entity
@Table(name="TABDI02F")
@SuppressWarnings({"all"})
public class ImpPatternTime implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
	private ImpPatternTimePK pk;
	private int seconds;
	private float men;
	private String preferential;

	// Sets the same values Java would default to; the key stays null until setPk or the
	// persistence layer fills it.
	public ImpPatternTime() {
		this.pk = null;
		this.seconds = 0;
		this.men = 0;
		this.preferential = null;
	}

	public void setSeconds(int seconds) {
		this._persistence_set_seconds(seconds);
	}

	// With property access, the mapping reads through getSeconds, and that call in turn goes
	// through the fetch check.
	@Column(name="TBDSEC")
	public int getSeconds() {
		return this._persistence_get_seconds();
	}

	public void setMen(float men) {
		this._persistence_set_men(men);
	}

	@Column(name="TBDPER")
	public float getMen() {
		return this._persistence_get_men();
	}

	public void setPk(ImpPatternTimePK pk) {
		this._persistence_set_pk(pk);
	}

	// @EmbeddedId on a getter fixes property access for the whole entity; the key's own column
	// names are declared in ImpPatternTimePK.
	@EmbeddedId
	public ImpPatternTimePK getPk() {
		return this._persistence_get_pk();
	}
	
	@Column(name="TBDPRE")
	public String getPreferential() {
		return this._persistence_get_preferential();
	}

	public void setPreferential(final String preferential) {
		this._persistence_set_preferential(preferential);
	}
	
	// Clears only tracking state; seconds, men and preferential keep the copied values, and after
	// a shallow clone the pk reference is shared with the source.
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		_persistence_cacheKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}

	}

	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object _persistence_id) {
		_persistence_primaryKey = _persistence_id;
	}

	public org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey) {
		this._persistence_cacheKey = _persistence_cacheKey;
	}

	public Object _persistence_new(PersistenceObject original) {
		return new ImpPatternTime(original);
	}

	// Leaves every field at its Java default and never reads the argument.
	public ImpPatternTime(PersistenceObject original) {
	}

	// Names are compared by reference with ==, and an unknown name returns null. Primitives come
	// back boxed, so a seconds value of 90 is returned as Integer 90.
	public Object _persistence_get(String attributeName) {
		if (attributeName == "preferential") {
			return this.preferential;
		}
		if (attributeName == "seconds") {
			return this.seconds;
		}
		if (attributeName == "men") {
			return this.men;
		}
		if (attributeName == "pk") {
			return this.pk;
		}
		return null;
	}

	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "preferential") {
			this.preferential = (String) value;
			return;
		}
		if (attributeName == "seconds") {
			// Unboxing cast: a null value throws NullPointerException, and a Long passed for
			// seconds throws ClassCastException.
			this.seconds = ((Integer) value);
			return;
		}
		if (attributeName == "men") {
			this.men = ((Float) value);
			return;
		}
		if (attributeName == "pk") {
			this.pk = (ImpPatternTimePK) value;
			return;
		}
	}

	static final long serialVersionUID = -6341291278189277447L;

	public String _persistence_get_preferential() {
		this._persistence_checkFetched("preferential");
		return this.preferential;
	}

	public void _persistence_set_preferential(final String preferential) {
		this._persistence_checkFetchedForSet("preferential");
		this._persistence_propertyChange("preferential", this.preferential, preferential);
		this.preferential = preferential;
	}
	
	public int _persistence_get_seconds() {
		this._persistence_checkFetched("seconds");
		return this.seconds;
	}

	public void _persistence_set_seconds(int seconds) {
		this._persistence_checkFetchedForSet("seconds");
		// new Integer always creates two distinct objects, so the reference test in
		// _persistence_propertyChange always passes and an event fires even when 30 is set over
		// 30.
		this._persistence_propertyChange("seconds", new Integer(this.seconds), new Integer(seconds));
		this.seconds = seconds;
	}

	public float _persistence_get_men() {
		this._persistence_checkFetched("men");
		return this.men;
	}

	public void _persistence_set_men(float men) {
		this._persistence_checkFetchedForSet("men");
		// Float.valueOf boxes both values for the event, and equal floats are not guaranteed to
		// share one object, so an unchanged value may still raise an event.
		this._persistence_propertyChange("men", Float
				.valueOf(this.men), Float.valueOf(men));
		this.men = men;
	}

	public ImpPatternTimePK _persistence_get_pk() {
		this._persistence_checkFetched("pk");
		return this.pk;
	}

	public void _persistence_set_pk(ImpPatternTimePK pk) {
		this._persistence_checkFetchedForSet("pk");
		// pk is compared by reference, not with ImpPatternTimePK.equals, so an equal but newly
		// built key still fires an event.
		this._persistence_propertyChange("pk", this.pk, pk);
		this.pk = pk;
	}
	
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(
			PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property,
			Object oldValue, Object newValue) {
		if (this._persistence_listener != null && oldValue != newValue) {
			this._persistence_listener.propertyChange(new PropertyChangeEvent(
					this, property, oldValue, newValue));
		}
	}

	public Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	protected transient Object _persistence_primaryKey;
	protected transient org.eclipse.persistence.internal.identitymaps.CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	// No @Transient here: with property access only the getters are mapped, so this plain field
	// never becomes a column.
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient java.util.List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;

	public FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		this._persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group counts every attribute as loaded; otherwise the group decides.
		return (this._persistence_fetchGroup == null) ? true : this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		// An attribute missing from the fetch group is passed to EntityManagerImpl before the
		// field value is returned.
		if (!(this._persistence_isAttributeFetched(attribute))) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!(this._persistence_isAttributeFetched(attribute))) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public java.util.List<RelationshipInfo> _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(
			java.util.List<RelationshipInfo> relationships) {
		_persistence_relationshipInfo = relationships;
	}

	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	public void _persistence_setHref(Link href) {
		_persistence_href = href;
	}

	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	// The cast is erased, so the checked exception from clone passes through unchanged, as in
	// ImpOrderType.
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex)
			throws T {
		throw (T) ex;
	}
	
}
