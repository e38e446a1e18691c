/*
 * Holds the two-part key of a production-calendar tool row: an int in column CLMDAT and a string
 * in column CLMMAC. EclipseLink hooks route every public getter and setter through a fetch-group
 * check. Every setter also reports the old and new value to an optional change listener before it
 * writes the field. The raw _persistence_get/_persistence_set pair reads and writes fields by
 * attribute name and skips both steps. Clone, session, fetch-group and REST-link slots only store
 * what EclipseLink hands in. equals and hashCode compare the two key columns, so two keys with
 * equal values stand for the same row.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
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
 * Serializable and value-based equality are both needed because instances act as identity keys,
 * for example in maps and caches.
 */
@Embeddable
public class ImpProdCalendarToolPK implements Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest, Serializable {
	static final long serialVersionUID = 3729990004616434310L;

	/**
	 * A primitive int, so an unset key part reads as 0, never null.
	 */
	@Column(name="CLMDAT")
	private int date;
	
	@Column(name="CLMMAC")
	private String tool;

	/**
	 * Runs on a copy after a shallow clone and clears the listener, fetch group and session so the
	 * copy reports nothing to, and loads nothing from, the source's tracking state.
	 */
	public Object _persistence_post_clone() {
		this._persistence_setPropertyChangeListener(null);
		this._persistence_setFetchGroup(null);
		this._persistence_setSession(null);
		return this;
	}

	@Override
	public Object _persistence_shallow_clone() {
		try {
			// Object.clone copies both key fields and every tracking slot; _persistence_post_clone
			// then clears the tracking slots. The class implements Cloneable, so the catch is not
			// reached in practice.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Gives EclipseLink a fresh instance to fill in through _persistence_set.
		return new ImpProdCalendarToolPK(object);
	}

	public ImpProdCalendarToolPK(PersistenceObject object) {
		super();
	}

	/**
	 * Explicit defaults: date 0 and tool null until the setters or _persistence_set fill them.
	 */
	public ImpProdCalendarToolPK() {
		super();
		this.date = 0;
		this.tool = null;
	}

	@Override
	public Object _persistence_get(String field) {
		// attribute names are interned, so identity comparison is used
		if (field == "date") {
			return this.date;
		}
		if (field == "tool") {
			return this.tool;
		}
		return null;
	}

	@Override
	public void _persistence_set(String field, Object value) {
		if (field == "date") {
			// Unboxing cast: a null value throws NullPointerException and a non-Integer value
			// throws ClassCastException. No fetch check or change event happens here.
			this.date = ((int) value);
			return;
		}
		if (field == "tool") {
			this.tool = ((String) value);
			return;
		}
	}

	public int getDate() {
		// Going through _persistence_get_date means a read of an unfetched attribute is first
		// handed to EntityManagerImpl.
		return this._persistence_get_date();
	}
	
	public void setDate(int date) {
		this._persistence_set_date(date);
	}
	
	public String getTool() {
		return this._persistence_get_tool();
	}
	
	public void setTool(String tool) {
		this._persistence_set_tool(tool);
	}
	
	public int _persistence_get_date() {
		_persistence_checkFetched("date");
		return date;
	}

	public void _persistence_set_date(int date) {
		// Order matters: the fetch check comes first, then the event is raised while this.date
		// still holds the old value, and only then is the field overwritten.
		_persistence_checkFetchedForSet("date");
		// Two fresh Integer objects are never the same reference, so the listener is notified even
		// when date is set to its current value.
		_persistence_propertyChange("date", new Integer(this.date), new Integer(date));
		this.date = date;
	}

	public String _persistence_get_tool() {
		_persistence_checkFetched("tool");
		return tool;
	}

	public void _persistence_set_tool(String tool) {
		_persistence_checkFetchedForSet("tool");
		_persistence_propertyChange("tool", this.tool, tool);
		this.tool = tool;
	}

	/**
	 * Transient, so a serialized key carries no listener.
	 */
	protected transient PropertyChangeListener _persistence_listener;

	@Override
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	@Override
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// Compares references, not equals(): setting tool to a different String with the same text
		// still fires an event, while passing the same instance fires none.
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	@Transient
	protected FetchGroup _persistence_fetchGroup;

	protected transient boolean _persistence_shouldRefreshFetchGroup;

	protected transient Session _persistence_session;

	@Override
	public Session _persistence_getSession() {
		return _persistence_session;
	}

	@Override
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	@Override
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	@Override
	public void _persistence_setFetchGroup(FetchGroup fg) {
		_persistence_fetchGroup = fg;
	}

	@Override
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	@Override
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		_persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	@Override
	public void _persistence_resetFetchGroup() {
	}

	@Override
	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group counts as everything fetched, so a key built with new reports both
		// attributes as loaded.
		return (_persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute));
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	/**
	 * The set path uses its own EntityManagerImpl hook, separate from the read path in
	 * _persistence_checkFetched.
	 */
	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/**
	 * These slots and the href and link slots below are only stored and returned here. Being
	 * transient, they are dropped on serialization.
	 */
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	@Override
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	@Override
	public void _persistence_setRelationships(List<RelationshipInfo> _persistence_relationshipInfo) {
		this._persistence_relationshipInfo = _persistence_relationshipInfo;
	}

	protected transient Link _persistence_href;

	@Override
	public Link _persistence_getHref() {
		return this._persistence_href;
	}

	@Override
	public void _persistence_setHref(Link link) {
		this._persistence_href = link;
	}

	protected transient ItemLinks _persistence_links;

	@Override
	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	@Override
	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares the raw fields directly, without fetch checks. Objects.equals lets two null
		// tools match: (5, null) equals (5, null), but (5, "T1") does not equal (5, "t1").
		return obj instanceof ImpProdCalendarToolPK other && date == other.date
				&& Objects.equals(tool, other.tool);
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal keys always hash alike.
		return Objects.hash(date, tool);
	}
}
