/*
 * Embeddable composite key for TABDI02F made of five string columns: pattern (TBDDIS), tool
 * (TBDMAC), code (TBDART), type (TBDTRI) and version (TBDVER). equals and hashCode use all five
 * fields read directly, so two keys match only when every part matches, with null matching null.
 * Getters and setters go through the same fetch-check and property-change accessors as the
 * entities. The key has no primary-key or cache-key slot of its own, and it declares Serializable.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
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
 * The primary key class for the TABDI02F database table.
 * 
 */
@Embeddable
@SuppressWarnings({"all"})
public class ImpPatternTimePK implements Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest, Serializable
{
	// Any part may be null; the ImpPatternTime queries compare code and tool with the empty
	// string, so '' and null are different values here.
	private String pattern;
	private String tool;
	private String code;
	private String type;
	private String version;

	public ImpPatternTimePK()
	{
		this.pattern = null;
		this.tool = null;
		this.code = null;
		this.type = null;
		this.version = null;
	}

	public void setPattern(String pattern) {
		this._persistence_set_pattern(pattern);
	}

	// The column annotations sit on the getters, matching the property access of the owning
	// entity.
	@Column(name="TBDDIS")
	public String getPattern() {
		return this._persistence_get_pattern();
	}

	public void setTool(String tool) {
		this._persistence_set_tool(tool);
	}

	@Column(name="TBDMAC")
	public String getTool() {
		return this._persistence_get_tool();
	}

	public void setCode(String code) {
		this._persistence_set_code(code);
	}

	@Column(name="TBDART")
	public String getCode() {
		return this._persistence_get_code();
	}

	public void setVersion(String version) {
		this._persistence_set_version(version);
	}

	@Column(name="TBDVER")
	public String getVersion() {
		return this._persistence_get_version();
	}

	public void setType(String type) {
		this._persistence_set_type(type);
	}

	@Column(name="TBDTRI")
	public String getType() {
		return this._persistence_get_type();
	}
	
	// Only listener, fetch group and session are cleared; the five key strings stay, so a clone
	// equals its source.
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable e) {
			throw rethrow(e);
		}

	}

	// Creates a key with all five parts null and never reads the argument.
	public Object _persistence_new(PersistenceObject original) {
		return new ImpPatternTimePK(original);
	}

	public ImpPatternTimePK(PersistenceObject original) {
	}

	// Reads fields directly by a name compared with ==, skipping the fetch check; an unknown name
	// returns null.
	public Object _persistence_get(String attributeName) {
		if (attributeName == "code") {
			return this.code;
		}
		if (attributeName == "pattern") {
			return this.pattern;
		}
		if (attributeName == "type") {
			return this.type;
		}
		if (attributeName == "version") {
			return this.version;
		}
		if (attributeName == "tool") {
			return this.tool;
		}
		return null;
	}

	// Each value is cast to String, so any other type throws ClassCastException; an unknown name
	// is ignored.
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "code") {
			this.code = (String) value;
			return;
		}
		if (attributeName == "pattern") {
			this.pattern = (String) value;
			return;
		}
		if (attributeName == "type") {
			this.type = (String) value;
			return;
		}
		if (attributeName == "version") {
			this.version = (String) value;
			return;
		}
		if (attributeName == "tool") {
			this.tool = (String) value;
			return;
		}
	}

	// Explicit version id for Java serialization, which this class takes part in through
	// Serializable.
	static final long serialVersionUID = -9072394948186432357L;

	public String _persistence_get_code() {
		this._persistence_checkFetched("code");
		return this.code;
	}

	public void _persistence_set_code(String code) {
		// The order is fetch check, then the event with the old value, then the assignment; every
		// key part follows it.
		this._persistence_checkFetchedForSet("code");
		this._persistence_propertyChange("code", this.code, code);
		this.code = code;
	}

	public String _persistence_get_pattern() {
		this._persistence_checkFetched("pattern");
		return this.pattern;
	}

	public void _persistence_set_pattern(String pattern) {
		this._persistence_checkFetchedForSet("pattern");
		this._persistence_propertyChange("pattern", this.pattern, pattern);
		this.pattern = pattern;
	}

	public String _persistence_get_type() {
		this._persistence_checkFetched("type");
		return this.type;
	}

	public void _persistence_set_type(String type) {
		this._persistence_checkFetchedForSet("type");
		this._persistence_propertyChange("type", this.type, type);
		this.type = type;
	}

	public String _persistence_get_version() {
		this._persistence_checkFetched("version");
		return this.version;
	}

	public void _persistence_set_version(String version) {
		this._persistence_checkFetchedForSet("version");
		this._persistence_propertyChange("version", this.version, version);
		this.version = version;
	}

	public String _persistence_get_tool() {
		this._persistence_checkFetched("tool");
		return this.tool;
	}

	public void _persistence_set_tool(String tool) {
		this._persistence_checkFetchedForSet("tool");
		this._persistence_propertyChange("tool", this.tool, tool);
		this.tool = tool;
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
		// Reference inequality decides, so setting "A" over a different String object that also
		// holds "A" still notifies the listener.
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

	protected transient PropertyChangeListener _persistence_listener;
	// Unlike the transient fields around it, this one is included when the key is serialized.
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

	// Does nothing; any fetch group already set stays in place.
	public void _persistence_resetFetchGroup() {

	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group counts every key part as loaded; otherwise the group decides.
		return (this._persistence_fetchGroup == null) ? true : this._persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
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

	private static <T extends Throwable> RuntimeException rethrow(Throwable ex)
			throws T {
		// The erased cast lets the checked exception from clone escape unchanged.
		throw (T) ex;
	}

	@Override
	public boolean equals(Object obj) {
		// The pattern-matching instanceof rejects null and other types, then all five parts are
		// compared null-safely. For example, two keys holding pattern P1, empty tool and code,
		// type 1 and version 0 are equal even when their listeners differ. The fields are read
		// directly, so no fetch check runs.
		return obj instanceof ImpPatternTimePK other && Objects.equals(pattern, other.pattern)
				&& Objects.equals(tool, other.tool) && Objects.equals(code, other.code)
				&& Objects.equals(type, other.type) && Objects.equals(version, other.version);
	}

	@Override
	public int hashCode() {
		// Hashes the same five fields that equals compares, so equal keys hash alike; a part
		// changed after the key goes into a hashed collection changes its hash.
		return Objects.hash(pattern, tool, code, type, version);
	}
}
