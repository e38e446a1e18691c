package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;

/**
 * Composite key held inside its owning entity. The six mapped columns together identify one row;
 * the remaining fields are persistence state and are not part of the key.
 */
@Embeddable
public class ImpProdProgressPk implements Cloneable, org.eclipse.persistence.internal.weaving.PersistenceWeaved, org.eclipse.persistence.internal.descriptors.PersistenceObject, org.eclipse.persistence.queries.FetchGroupTracker, org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups, org.eclipse.persistence.descriptors.changetracking.ChangeTracker, org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking, PersistenceWeavedRest, Serializable {

	@Column(name="OREMTIP")
	private String type;
	
	@Column(name="OREMANN")
	private int year;
	
	@Column(name="OREMNUM")
	private int number;
	
	@Column(name="OREMPRO")
	private int prg;
	
	@Column(name="OREMPRC")
	private int prc;
	
	@Column(name="OREMSPR")
	private int subprc;
	
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    static final long serialVersionUID = -7283636112959713637L;

	public ImpProdProgressPk() {
	}

	public String getType() {
		return _persistence_get_type();
	}

	public void setType(String type) {
		_persistence_set_type(type);
	}

	public int getYear() {
		return _persistence_get_year();
	}

	public void setYear(int year) {
		_persistence_set_year(year);
	}

	public int getNumber() {
		return _persistence_get_number();
	}

	public void setNumber(int number) {
		_persistence_set_number(number);
	}

	public int getPrg() {
		return _persistence_get_prg();
	}

	public void setPrg(int prg) {
		_persistence_set_prg(prg);
	}

	public int getPrc() {
		return _persistence_get_prc();
	}

	public void setPrc(int prc) {
		_persistence_set_prc(prc);
	}

	public int getSubprc() {
		return _persistence_get_subprc();
	}

	public void setSubprc(int subprc) {
		_persistence_set_subprc(subprc);
	}

	@Override
	public String toString() {
		// Reads go through the checked getters, so printing an object that has a partial fetch
		// group can load attributes. type is left out when null; with every int at zero the text
		// is "ImpProdProgressPk [year=0, number=0, prg=0, prc=0, subprc=0]".
		return "ImpProdProgressPk [" + (_persistence_get_type() != null ? "type=" + _persistence_get_type() + ", " : "") + "year="
				+ _persistence_get_year() + ", number=" + _persistence_get_number() + ", prg=" + _persistence_get_prg() + ", prc=" + _persistence_get_prc()
				+ ", subprc=" + _persistence_get_subprc() + "]";
	}

	/**
     * PersistenceWeaved method.
     * This method is used to nullify any transient references to enable serialization.
     */
    public Object _persistence_post_clone() {
        // Clears the listener, fetch group and session taken over from the source object, so the
        // clone does not report changes to, or load through, the original's state. Only the six
        // key values carry over.
        this._persistence_setPropertyChangeListener(null);
        this._persistence_setFetchGroup(null);
        this._persistence_setSession(null);
        return this;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to copy the raw fields of the object.
     */
    public Object _persistence_shallow_clone() {
        try {
            // Cloneable is implemented, so this catch is not expected to run; if it does, the
            // throwable is rethrown unchanged rather than wrapped.
            return super.clone();
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to return a new instance of the entity.
     */
    public Object _persistence_new(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
        // Returns a blank instance. The argument is ignored and every field keeps its default:
        // null type, zero for the ints.
        return new ImpProdProgressPk(original);
    }

    /**
     * PersistenceWeaved method.
     * Constructor used by _persistence_new.
     */
    public ImpProdProgressPk(org.eclipse.persistence.internal.descriptors.PersistenceObject original) {
    }

    /**
     * Persistence method.
     * This method is used to access the fields generically.
     */
    public Object _persistence_get(String fieldName) {
        // Names are compared by reference, so only the identical String instance, such as the same
        // literal, matches; an equal but separate String falls through. An unknown name returns
        // null, and int fields come back boxed.
        if (fieldName == "prc") {
            return this.prc;
        }
        if (fieldName == "number") {
            return this.number;
        }
        if (fieldName == "prg") {
            return this.prg;
        }
        if (fieldName == "year") {
            return this.year;
        }
        if (fieldName == "type") {
            return this.type;
        }
        if (fieldName == "subprc") {
            return this.subprc;
        }
        return null;
    }

    /**
     * Persistence method.
     * This method is used to access the fields generically.
     */
    public void _persistence_set(String fieldName, Object value) {
        // A null value for an int field fails on unboxing with NullPointerException, and a value
        // of another type throws ClassCastException. An unknown name is ignored. No change event
        // is sent and no fetch check is made.
        if (fieldName == "prc") {
            this.prc = (Integer)value;
            return;
        }
        if (fieldName == "number") {
            this.number = (Integer)value;
            return;
        }
        if (fieldName == "prg") {
            this.prg = (Integer)value;
            return;
        }
        if (fieldName == "year") {
            this.year = (Integer)value;
            return;
        }
        if (fieldName == "type") {
            this.type = (String)value;
            return;
        }
        if (fieldName == "subprc") {
            this.subprc = (Integer)value;
            return;
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Prc' attribute.
     */
    public int _persistence_get_prc() {
        this._persistence_checkFetched("prc");
        return this.prc;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Prc' attribute.
     */
    public void _persistence_set_prc(int prc) {
        // The fetch check runs before the event so that an unfetched value is loaded first and the
        // event carries the real old value.
        this._persistence_checkFetchedForSet("prc");
        // The two boxes are always distinct objects, so the reference test in
        // _persistence_propertyChange lets this event through even when the value is unchanged.
        _persistence_propertyChange("prc", new Integer(this.prc), new Integer(prc));
        this.prc = prc;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Number' attribute.
     */
    public int _persistence_get_number() {
        this._persistence_checkFetched("number");
        return this.number;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Number' attribute.
     */
    public void _persistence_set_number(int number) {
        this._persistence_checkFetchedForSet("number");
        _persistence_propertyChange("number", new Integer(this.number), new Integer(number));
        this.number = number;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Prg' attribute.
     */
    public int _persistence_get_prg() {
        this._persistence_checkFetched("prg");
        return this.prg;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Prg' attribute.
     */
    public void _persistence_set_prg(int prg) {
        this._persistence_checkFetchedForSet("prg");
        _persistence_propertyChange("prg", new Integer(this.prg), new Integer(prg));
        this.prg = prg;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Year' attribute.
     */
    public int _persistence_get_year() {
        this._persistence_checkFetched("year");
        return this.year;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Year' attribute.
     */
    public void _persistence_set_year(int year) {
        this._persistence_checkFetchedForSet("year");
        _persistence_propertyChange("year", new Integer(this.year), new Integer(year));
        this.year = year;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Type' attribute.
     */
    public String _persistence_get_type() {
        this._persistence_checkFetched("type");
        return this.type;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Type' attribute.
     */
    public void _persistence_set_type(String type) {
        this._persistence_checkFetchedForSet("type");
        _persistence_propertyChange("type", this.type, type);
        this.type = type;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Subprc' attribute.
     */
    public int _persistence_get_subprc() {
        this._persistence_checkFetched("subprc");
        return this.subprc;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to initialize the 'Subprc' attribute.
     */
    public void _persistence_set_subprc(int subprc) {
        this._persistence_checkFetchedForSet("subprc");
        _persistence_propertyChange("subprc", new Integer(this.subprc), new Integer(subprc));
        this.subprc = subprc;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to access the 'Listener'.
     */
    public java.beans.PropertyChangeListener _persistence_getPropertyChangeListener() {
        return this._persistence_listener;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to modify the 'Listener'.
     */
    public void _persistence_setPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        this._persistence_listener = listener;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to inform the listener that the property has been changed.
     */
    public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
        // No event without a listener, or when both values are the same reference. Values that are
        // equal by equals() but held in separate objects still fire.
        if (this._persistence_listener != null && oldValue != newValue) {
            this._persistence_listener.propertyChange(new java.beans.PropertyChangeEvent(this, property, oldValue, newValue));
        }
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct access the 'session' field.
     */
    public org.eclipse.persistence.sessions.Session _persistence_getSession() {
        return this._persistence_session;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct modify the 'session' field.
     */
    public void _persistence_setSession(org.eclipse.persistence.sessions.Session session) {
        this._persistence_session = session;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct access the 'fetchGroup' field.
     */
    public org.eclipse.persistence.queries.FetchGroup _persistence_getFetchGroup() {
        return this._persistence_fetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct modify the 'fetchGroup' field.
     */
    public void _persistence_setFetchGroup(org.eclipse.persistence.queries.FetchGroup fetchGroup) {
        this._persistence_fetchGroup = fetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct access the 'shouldRefreshFetchGroup' field.
     */
    public boolean _persistence_shouldRefreshFetchGroup() {
        return this._persistence_shouldRefreshFetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method is used to direct modify the 'shouldRefreshFetchGroup' field.
     */
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

    /**
     * PersistenceWeaved method.
     * This method leaves the fetch group unchanged.
     */
    public void _persistence_resetFetchGroup() {
        
    }

    /**
     * PersistenceWeaved method.
     * This method is used check if an attribute has been fetched.
     */
    public boolean _persistence_isAttributeFetched(String attribute) {
        // A null fetch group means the object was fully loaded, so every attribute counts as
        // fetched.
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    /**
     * PersistenceWeaved method.
     * This method is used to check if an attribute has been fetched, and if not to hand it to the entity manager.
     */
    public void _persistence_checkFetched(String attribute) {
        if(!this._persistence_isAttributeFetched(attribute)) {
            // Reached only when a fetch group is set and does not contain the attribute.
            org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    /**
     * PersistenceWeaved method.
     * Same as _persistence_checkFetched, for use before setting an attribute value.
     */
    public void _persistence_checkFetchedForSet(String attribute) {
        if(!this._persistence_isAttributeFetched(attribute)) {
            org.eclipse.persistence.internal.jpa.EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    /**
     * PersistenceWeavedRest method.
     */
    public List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> _persistence_getRelationships() {
        return _persistence_relationshipInfo;
    }

    /**
     * PersistenceWeavedRest method.
     */
    public void _persistence_setRelationships(List<org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo> relationshipInfo) {
        this._persistence_relationshipInfo = relationshipInfo;
    }

    /**
     * PersistenceWeavedRest method.
     */
    public Link _persistence_getHref() {
        return _persistence_href;
    }

    /**
     * PersistenceWeavedRest method.
     */
    public void _persistence_setHref(Link href) {
        this._persistence_href = href;
    }
	
    /**
     * PersistenceWeavedRest method.
     */
    public ItemLinks _persistence_getLinks() {
        return _persistence_links;
    }

    /**
     * PersistenceWeavedRest method.
     */
    public void _persistence_setLinks(ItemLinks links) {
        this._persistence_links = links;
    }

    /**
     * PersistenceWeaved field.
     * This field holds the listener notified of property changes.
     */
    protected transient java.beans.PropertyChangeListener _persistence_listener;

    /**
     * PersistenceWeaved field.
     * This field is used to indicate if and how instances of this class have their attributes fetched.
     */
    @Transient
    protected org.eclipse.persistence.queries.FetchGroup _persistence_fetchGroup;

    /**
     * PersistenceWeaved field.
     * This field is used to indicate that instances of this class should have their fetch group refreshed.
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

    /**
     * PersistenceWeaved field.
     * This field holds the session of this instance.
     */
    protected transient org.eclipse.persistence.sessions.Session _persistence_session;
    
    /**
     * This field and the two below are transient, so none of them is written when the object is
     * serialized.
     */
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	
    protected transient Link _persistence_href;
    
    protected transient ItemLinks _persistence_links;
    
    
    /**
     * Lets a checked throwable leave a method that does not declare it. T is inferred as
     * RuntimeException at the call site, so the cast is unchecked and the original exception is
     * thrown as it is. The method never returns. The return type only lets callers write "throw
     * sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
	  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
	    throw (T)exception;
	  }

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ImpProdProgressPk other && Objects.equals(type, other.type)
				&& year == other.year && number == other.number && prg == other.prg
				&& prc == other.prc && subprc == other.subprc;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, year, number, prg, prc, subprc);
	}
}
