/*
 * Persists one phase of a CycleNG and adds two links to its superclass: one to the owning cycle,
 * and a self-reference that groups a primary phase with its alternative phases. Each public
 * accessor goes through a _persistence_get_ or _persistence_set_ method. Getters first run the
 * fetch-group check, which loads the attribute if a partial fetch left it out. Setters run the
 * same check, report the old and new values for change tracking, and then assign. The name-based
 * _persistence_get and _persistence_set handle the three fields declared here and pass every other
 * name to the superclass.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;

import java.util.List;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@SuppressWarnings({ "unchecked", "unused" })
public class CyclePhaseNG extends PhaseNG implements PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups,
        PersistenceWeavedChangeTracking {

    // Owning side of the primary/alternatives pair. A phase whose primary is non-null appears in
    // that phase's alternatives list, and this column is what the database stores.
    @ManyToOne
    private CyclePhaseNG primary = null;

    // Inverse side mapped by primary, so adding a phase to this list alone does not link it in the
    // database; the child's primary must also be set. Cascade ALL with orphan removal means that
    // removing a phase from this list deletes it, and deleting the primary deletes its
    // alternatives.
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "primary")
    protected List<CyclePhaseNG> alternatives;

    // Owning side of CycleNG.phases. The cycleId column holds the link, so a phase shows up in
    // that list after a reload only if its cycle is set here.
    @ManyToOne
    @JoinColumn(name = "cycleId")
    private CycleNG cycle = null;

    public CyclePhaseNG() {
    }

    public void setCycle(CycleNG cycle) {
        _persistence_set_cycle(cycle);
    }

    public CycleNG getCycle() {
        return _persistence_get_cycle();
    }

    @Override
    public List<CyclePhaseNG> getAlternatives() {
        return _persistence_get_alternatives();
    }

    public void setAlternatives(List<CyclePhaseNG> alternatives) {
        _persistence_set_alternatives(alternatives);
    }

    @Override
    public CyclePhaseNG getPrimary() {
        return _persistence_get_primary();
    }

    public void setPrimary(CyclePhaseNG primary) {
        _persistence_set_primary(primary);
    }

    static final long serialVersionUID = 2475343441374665977L;

    /**
     * PERSISTENCE: persistence internal change tracking deep clone.
     */
    @Override
    public Object _persistence_post_clone() {
        // The superclass clears its own state first. The resets below keep the clone from sharing
        // the source's change listener, fetch group, session and primary key.
        super._persistence_post_clone();
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    /**
     * PERSISTENCE: Instantiation constructor.
     * Used by instantiation to create new instance of this class.
     */
    @Override
    public Object _persistence_new(PersistenceObject original) {
        return new CyclePhaseNG(original);
    }

    /**
     * PERSISTENCE: Constructor used by _persistence_new.
     */
    public CyclePhaseNG(PersistenceObject original) {
        super(original);
    }

    /**
     * PERSISTENCE: Return the value of the attribute with the given name.
     */
    @Override
    public Object _persistence_get(String attribute) {
        if (attribute == "cycle")
            return this.cycle;
        if (attribute == "alternatives")
            return this.alternatives;
        if (attribute == "primary")
            return this.primary;
        return super._persistence_get(attribute);
    }

    /**
     * PERSISTENCE: Set the value of the attribute with the given name.
     */
    @Override
    public void _persistence_set(String attribute, Object value) {
        // Assigns the raw field with no fetch check and no change event; any other name goes to
        // the superclass.
        if (attribute == "cycle")
            this.cycle = (CycleNG) value;
        else if (attribute == "alternatives")
            this.alternatives = (List) value;
        else if (attribute == "primary")
            this.primary = (CyclePhaseNG) value;
        else
            super._persistence_set(attribute, value);
    }

    // -----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public CycleNG _persistence_get_cycle() {
        this._persistence_checkFetched("cycle");
        return this.cycle;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_cycle(CycleNG cycle) {
        // The fetch check runs before the change event, so the reported old value is the loaded
        // one rather than one never read; the field is assigned only after the event.
        this._persistence_checkFetchedForSet("cycle");
        this._persistence_propertyChange("cycle", this.cycle, cycle);
        this.cycle = cycle;
    }

    // -----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public List _persistence_get_alternatives() {
        this._persistence_checkFetched("alternatives");
        return this.alternatives;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_alternatives(List alternatives) {
        this._persistence_checkFetchedForSet("alternatives");
        this._persistence_propertyChange("alternatives", this.alternatives, alternatives);
        this.alternatives = alternatives;
    }

    // -----------------------------------------------------------------------------------------------------
    /**
     * PERSISTENCE: Return the value of the field.
     */
    public CyclePhaseNG _persistence_get_primary() {
        this._persistence_checkFetched("primary");
        return this.primary;
    }

    /**
     * PERSISTENCE: Set the value of the field.
     */
    public void _persistence_set_primary(CyclePhaseNG primary) {
        this._persistence_checkFetchedForSet("primary");
        this._persistence_propertyChange("primary", this.primary, primary);
        this.primary = primary;
    }

}
