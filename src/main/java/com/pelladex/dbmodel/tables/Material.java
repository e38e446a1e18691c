/*
 * Maps one line of a bill of materials as a JPA entity for EclipseLink. A line holds an article
 * reference, a factor, a sequence and the owning bill, plus a list of alternative lines that point
 * back to their primary line. Each public getter and setter of a mapped field goes through a
 * matching _persistence_ accessor. That accessor first asks the fetch group whether the attribute
 * is loaded and, for setters, reports the old and new values to the change listener before
 * assigning. The listener, fetch group, session and cache keys sit in transient fields that
 * EclipseLink sets and reads through the remaining hooks, and _persistence_post_clone clears them
 * on a copy. Equality and hashing depend only on the article, and clone copies a primary line
 * together with one level of its alternatives.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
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
 * With TABLE_PER_CLASS each concrete entity class in this hierarchy gets its own table holding all
 * inherited columns; equals compares getClass, so a subclass instance never equals a plain
 * Material.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class Material implements IEditable, Cloneable,PersistenceWeaved,PersistenceEntity, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest
		 {

	
	/**
	 * Filled from a database sequence on persist; the constructors leave it 0 and clone never
	 * copies it, so a persisted copy gets its own id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long matId;
	/**
	 * Copied unchanged by clone to the copy and to each copied alternative.
	 */
	private int sequence;
	/**
	 * Owning bill, stored in the billId column; clone shares the same BillOfMaterials object
	 * rather than copying it.
	 */
	@ManyToOne
	@JoinColumn(name = "billId")
	private BillOfMaterials bill;
	/**
	 * The article this line uses; hashCode and equals read only this field, so two lines with the
	 * same article are equal whatever their id, bill or factor.
	 */
	@ManyToOne
	private Article code;
	private double factor;
	/**
	 * With CascadeType.ALL, persisting or removing this line does the same to its alternatives,
	 * and orphanRemoval deletes an alternative once it leaves the list. There is no mappedBy, so
	 * JPA maps this list apart from the primary field of the alternatives.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
	private List<Material> alternatives;
	/**
	 * Back-link from an alternative to its primary line; a non-null value makes clone refuse to
	 * copy this line.
	 */
	@ManyToOne
	private Material primary;
	/**
	 * Backs isWipe and setWipe; clone does not copy it, so copies start false.
	 */
	private boolean wipe;
	static final long serialVersionUID = 7459369936394739910L;

	/**
	 * Assigns fields directly rather than through the setters, so construction neither fires
	 * change events nor runs fetch checks; alternatives starts null, not empty.
	 */
	public Material() {
		super();
		this.matId = 0;
		this.sequence = 0;
		this.bill = null;
		this.code = null;
		this.factor = 0;

		this.alternatives = null;
		this.primary = null;
		this.wipe = false;
	}
	
	/**
	 * These public accessors delegate to the _persistence_ accessors so that fetch checks and
	 * change events also apply to callers outside this class.
	 */
	public void setMatId(long matId) {
		this._persistence_set_matId(matId);
	}
	public long getMatId() {
		return this._persistence_get_matId();
	}
	
	public void setCode(Article code) {
		this._persistence_set_code(code);
	}
	public Article getCode() {
		return this._persistence_get_code();
	}
	
	public void setFactor(double factor) {
		this._persistence_set_factor(factor);
	}
	public double getFactor() {
		return this._persistence_get_factor();
	}
	
	public void setBill(BillOfMaterials bill) {
		this._persistence_set_bill(bill);
	}
	public BillOfMaterials getBill() {
		return this._persistence_get_bill();
	}
	
	/**
	 * Stores the given list reference, not a copy, so later edits to the caller's list change this
	 * line's alternatives.
	 */
	public void setAlternatives(List<Material> alternatives) {
		this._persistence_set_alternatives(alternatives);
	}
	public List<Material> getAlternatives() {
		return this._persistence_get_alternatives();
	}
	
	public void setPrimary(Material primary) {
		this._persistence_set_primary(primary);
	}
	public Material getPrimary() {
		return this._persistence_get_primary();
	}
	
	@Override
	public int hashCode() {
		// With one term the result is 31 * 1 + code.hashCode(), or 31 when code is null; the code
		// is read through the fetch-checked getter.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this._persistence_get_code() == null) ? 0 : this._persistence_get_code().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a Material and any subclass instance are never equal even with the
		// same article.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Material other = (Material) obj;
		// Two lines whose code is null are equal; otherwise Article.equals decides.
		if (this._persistence_get_code() == null) {
			if (other._persistence_get_code() != null) {
				return false;
			}
		} else if (!this._persistence_get_code().equals(other._persistence_get_code())) {
			return false;
		}
		return true;
	}

	public void setSequence(int sequence) {
		this._persistence_set_sequence(sequence);
	}

	public int getSequence() {
		return this._persistence_get_sequence();
	}

	@Override
	public Material clone() throws CloneNotSupportedException {
		// Only a primary line may be cloned: an alternative, recognised by a non-null primary,
		// throws CloneNotSupportedException.
		if(this._persistence_get_primary()!=null) throw new CloneNotSupportedException("Impossibile clonare un'alternativa");
		// Builds a fresh instance instead of calling super.clone, so matId stays 0, wipe stays
		// false, primary stays null and no listener, session or cache key is carried over.
		Material copy=new Material();
		copy._persistence_set_bill(this._persistence_get_bill());
		copy._persistence_set_code(this._persistence_get_code());
		copy._persistence_set_factor(this._persistence_get_factor());
		copy._persistence_set_sequence(this._persistence_get_sequence());
		// A null alternatives list stays null in the copy; a non-null list, even an empty one,
		// becomes a new ArrayList.
		if(this._persistence_get_alternatives()!=null) {
			copy._persistence_set_alternatives(new ArrayList<>());
			for(Material alternative:(List<Material>)this._persistence_get_alternatives()) {
				// Each alternative is copied one level deep with bill, code, factor and sequence,
				// and its primary is set to the new copy; its own alternatives stay null. Example:
				// a line with two alternatives yields three new objects, both alternatives
				// pointing at copy.
				Material alternativeCopy=new Material();
				alternativeCopy._persistence_set_bill(alternative._persistence_get_bill());
				alternativeCopy._persistence_set_code(alternative._persistence_get_code());
				alternativeCopy._persistence_set_factor(alternative._persistence_get_factor());
				alternativeCopy._persistence_set_sequence(alternative._persistence_get_sequence());
				alternativeCopy._persistence_set_primary(copy);
				copy._persistence_get_alternatives().add(alternativeCopy);
			}
			return copy;
		}
		return copy;
	}

	

	@Override
	public Object getPrimaryKey() {
		// Returns matId boxed as a Long, read through the fetch-checked getter.
		return this.getMatId();
	}

	@Override
	public boolean isWipe() {
		return this._persistence_get_wipe();
	}

	@Override
	public void setWipe(boolean flag) {
		this._persistence_set_wipe(flag);
	}

	/**
     * INTERNAL:
     * Used by EclipseLink to help in weaved clone method
     */
    public Object _persistence_post_clone(){
        // Detaches a copy from the original's change listener, fetch group, session, cached key and
        // cache key, so changes to the copy are not reported against the original.
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        this._persistence_cacheKey = null;
        // Returns the same instance, now detached, for the caller to use as the copy.
        return this;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink to perform a shallow clone using Object.clone
     */
    public Object _persistence_shallow_clone(){
        try {
            // Object.clone copies every field by reference, so the result shares the original's
            // alternatives list and related entities; since Material implements Cloneable, this
            // call does not throw CloneNotSupportedException.
            return super.clone();
        } catch (Throwable e) {
            // rethrow passes any Throwable on unchecked, so the method needs no throws clause.
            throw rethrow(e);
        }
    }


	/**
     * INTERNAL:
     * Return the cached primary key
     */
    public Object _persistence_getId(){
        // This cached key is kept apart from matId; _persistence_post_clone resets it to null on a
        // copy.
        return this._persistence_primaryKey;
    }

	/**
     * INTERNAL:
     * Set the cached primary key
     */
    public void _persistence_setId(Object id){
        this._persistence_primaryKey = id;
    }

	/**
     * INTERNAL:
     * Return the cache key
     */
    public CacheKey _persistence_getCacheKey(){
        return this._persistence_cacheKey;
    }

	/**
     * INTERNAL:
     * Set the cache key
     */
    public void _persistence_setCacheKey(CacheKey cacheKey){
        this._persistence_cacheKey = cacheKey;
    }

    /**
    * INTERNAL:
    * Return a new instance of the receiver.
    */
    public Object _persistence_new(PersistenceObject source) {
        // The PersistenceObject constructor ignores source and leaves every field at its Java
        // default, which for this class matches what the no-arg constructor assigns.
        return new Material(source);
    }


    /**
    * INTERNAL:
    * Constructor used by _persistence_new; copies nothing.
    */
    public Material(PersistenceObject source) {
    }

	/**
     * INTERNAL:
     * Used by EclipseLink when initializing and part of the weaved getter implementation
     */
    public Object _persistence_get(java.lang.String attributeName) {
        // Names are compared with ==, so only a string identical to these literals, such as
        // another compile-time constant, matches; any other name returns null. Fields are read
        // directly, with no fetch check, and primitives come back boxed.
        if(attributeName == "wipe") {
            return wipe;
        }
        if(attributeName == "sequence") {
            return sequence;
        }
        if(attributeName == "code") {
            return code;
        }
        if(attributeName == "matId") {
            return matId;
        }
        if(attributeName == "bill") {
            return bill;
        }
        if(attributeName == "alternatives") {
            return alternatives;
        }
        if(attributeName == "factor") {
            return factor;
        }
        if(attributeName == "primary") {
            return primary;
        }
        return null;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink when initializing and part of the weaved setter implementation
     */
    public void _persistence_set(java.lang.String attributeName, Object value) {
        // Assigns the field directly with no fetch check or change event. A null value for wipe,
        // sequence, matId or factor throws NullPointerException on unboxing, a value of the wrong
        // type throws ClassCastException, and an unmatched name is ignored.
        if(attributeName == "wipe") {
            wipe = (boolean)value;
            return;
        }
        if(attributeName == "sequence") {
            sequence = (int)value;
            return;
        }
        if(attributeName == "code") {
            code = (Article)value;
            return;
        }
        if(attributeName == "matId") {
            matId = (long)value;
            return;
        }
        if(attributeName == "bill") {
            bill = (BillOfMaterials)value;
            return;
        }
        if(attributeName == "alternatives") {
            alternatives = (List)value;
            return;
        }
        if(attributeName == "factor") {
            factor = (double)value;
            return;
        }
        if(attributeName == "primary") {
            primary = (Material)value;
            return;
        }
    }

	/**
     * INTERNAL:
     * Cached primary key
     */
    protected transient Object _persistence_primaryKey;

	/**
     * INTERNAL:
     * Cache key of this entity
     */
    protected transient CacheKey _persistence_cacheKey;

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking
     */
    protected transient PropertyChangeListener _persistence_listener;

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    @Transient
    protected FetchGroup _persistence_fetchGroup;

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    protected transient boolean _persistence_shouldRefreshFetchGroup;

	/**
     * INTERNAL:
     * Used by EclipseLink's session weaving
     */
    protected transient Session _persistence_session;

	/**
     * INTERNAL:
     * Relationship info of this entity
     */
    protected transient List<RelationshipInfo> _persistence_relationshipInfo;

	/**
     * INTERNAL:
     * Used to cache href link
     */
    protected transient Link _persistence_href;

	/**
     * INTERNAL:
     * Item links of this entity
     */
    protected transient ItemLinks _persistence_links;

	/**
	 * Each getter runs the fetch check before reading, so an attribute outside the current fetch
	 * group is handed to EclipseLink first.
	 */
	public boolean _persistence_get_wipe() {
        this._persistence_checkFetched("wipe");
        return this.wipe;
    }
	/**
	 * Each setter checks the fetch group, then reports the change, then assigns; reporting before
	 * the assignment is what lets the event carry the previous value.
	 */
	public void _persistence_set_wipe(boolean wipe) {
        this._persistence_checkFetchedForSet("wipe");
        // new Boolean always makes distinct objects, so the reference test in
        // _persistence_propertyChange lets the event through whenever a listener is set, even if
        // the value is unchanged.
        this._persistence_propertyChange("wipe", new Boolean(this.wipe), new Boolean(wipe));
        this.wipe = wipe;
    }
	public int _persistence_get_sequence() {
        this._persistence_checkFetched("sequence");
        return this.sequence;
    }
	public void _persistence_set_sequence(int sequence) {
        this._persistence_checkFetchedForSet("sequence");
        this._persistence_propertyChange("sequence", new Integer(this.sequence), new Integer(sequence));
        this.sequence = sequence;
    }
	public Article _persistence_get_code() {
        this._persistence_checkFetched("code");
        return this.code;
    }
	public void _persistence_set_code(Article code) {
        this._persistence_checkFetchedForSet("code");
        // For object fields the event is skipped only when old and new are the same reference; an
        // equal but distinct Article still produces an event.
        this._persistence_propertyChange("code", this.code, code);
        this.code = code;
    }
	public long _persistence_get_matId() {
        this._persistence_checkFetched("matId");
        return this.matId;
    }
	public void _persistence_set_matId(long matId) {
        this._persistence_checkFetchedForSet("matId");
        this._persistence_propertyChange("matId", new Long(this.matId), new Long(matId));
        this.matId = matId;
    }
	public BillOfMaterials _persistence_get_bill() {
        this._persistence_checkFetched("bill");
        return this.bill;
    }
	public void _persistence_set_bill(BillOfMaterials bill) {
        this._persistence_checkFetchedForSet("bill");
        this._persistence_propertyChange("bill", this.bill, bill);
        this.bill = bill;
    }
	/**
	 * Returns the stored list itself, so callers can add or remove alternatives without passing
	 * through _persistence_set_alternatives and its change event.
	 */
	public List _persistence_get_alternatives() {
        this._persistence_checkFetched("alternatives");
        return this.alternatives;
    }
	public void _persistence_set_alternatives(List alternatives) {
        this._persistence_checkFetchedForSet("alternatives");
        this._persistence_propertyChange("alternatives", this.alternatives, alternatives);
        this.alternatives = alternatives;
    }
	public double _persistence_get_factor() {
        this._persistence_checkFetched("factor");
        return this.factor;
    }
	public void _persistence_set_factor(double factor) {
        this._persistence_checkFetchedForSet("factor");
        this._persistence_propertyChange("factor", new Double(this.factor), new Double(factor));
        this.factor = factor;
    }
	public Material _persistence_get_primary() {
        this._persistence_checkFetched("primary");
        return this.primary;
    }
	public void _persistence_set_primary(Material primary) {
        this._persistence_checkFetchedForSet("primary");
        this._persistence_propertyChange("primary", this.primary, primary);
        this.primary = primary;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking
     * Return the change listener.
     */
    public PropertyChangeListener _persistence_getPropertyChangeListener(){
        return _persistence_listener;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking
     * Set the change listener.
     */
    public void _persistence_setPropertyChangeListener(PropertyChangeListener changeListener){
        _persistence_listener = changeListener;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's change tracking to fire the propertyChange event
     */
    public void _persistence_propertyChange(String name, Object oldValue, Object newValue){
        if (_persistence_listener != null){
            // Reference comparison, not equals; without a listener nothing is reported at all.
            if (oldValue != newValue){
                _persistence_listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
            }
        }
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's session weaving
     * Return the session.
     */
    public Session _persistence_getSession(){
        return this._persistence_session;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's session weaving
     * Set the session.
     */
    public void _persistence_setSession(Session session){
        this._persistence_session = session;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Return the fetch group
     */
    public FetchGroup _persistence_getFetchGroup(){
        return this._persistence_fetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Set the fetch group
     */
    public void _persistence_setFetchGroup(FetchGroup fetchGroup){
        this._persistence_fetchGroup = fetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * return whether the fetch group should be refreshed
     */
    public boolean _persistence_shouldRefreshFetchGroup(){
        return this._persistence_shouldRefreshFetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Set whether the fetch group should be refreshed
     */
    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup){
        this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     * Reset the fetch group; does nothing here
     */
    public void _persistence_resetFetchGroup(){
    }


	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    public boolean _persistence_isAttributeFetched(String attribute){
        // A null fetch group counts every attribute as fetched; otherwise only the attributes the
        // group contains count.
        return this._persistence_fetchGroup==null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }


	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    public void _persistence_checkFetched(String attribute){
        if (! _persistence_isAttributeFetched(attribute)){
            // Passes the entity and attribute name to EntityManagerImpl to deal with the unfetched
            // attribute before the caller reads it.
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

	/**
     * INTERNAL:
     * Used by EclipseLink's fetch groups
     */
    public void _persistence_checkFetchedForSet(String attribute){
        if (! _persistence_isAttributeFetched(attribute)){
            // Same test as _persistence_checkFetched, but routed to the set variant because the
            // caller is about to write the attribute.
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

	/**
	 * Plain holders for EclipseLink's REST metadata; nothing else in this class reads them.
	 */
	public List<RelationshipInfo> _persistence_getRelationships() {
        return this._persistence_relationshipInfo;
    }

	public void _persistence_setRelationships(List<RelationshipInfo> relationshipInfo) {
        this._persistence_relationshipInfo = relationshipInfo;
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

	public void _persistence_setLinks(ItemLinks itemLinks) {
        this._persistence_links = itemLinks;
    }

	/**
     * Rethrows any throwable without having to declare it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e), since the method
        // never returns normally.
        throw (T) thrown;
    }

}
