/*
 * JPA entity for a pattern, extending ASimpleTable, that owns a list of ArticlePatternPhaseNG
 * phases; patternList selects every pattern. The list loads lazily, sorted by sequence, and is
 * mapped by each phase's pattern field. All operations cascade, and a phase removed from the list
 * is deleted. Accessors use the fetch-check and change-notify helpers. Name-based get/set handle
 * phases and pass every other name to ASimpleTable.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;

import java.util.List;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@NamedQueries({ @NamedQuery(name = "patternList", query = "SELECT p FROM ArticlePatternNG p") })
public class ArticlePatternNG extends ASimpleTable implements PersistenceWeaved,PersistenceObject,PersistenceWeavedFetchGroups,PersistenceWeavedChangeTracking {

	// generated data fields

	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "pattern")
	@OrderBy("sequence")
	private List<ArticlePatternPhaseNG> phases = null;

	// generated constructor

	public ArticlePatternNG() {
		super();
	}

	// generated public methods

	public void setPhases(List<ArticlePatternPhaseNG> phases) {
		this._persistence_set_phases(phases);

	}

	public List<ArticlePatternPhaseNG> getPhases() {
		return this._persistence_get_phases();
	}

	/**
	 * Weaving scripts follows, do not touch-it.
	 */

	@Override
	public Object _persistence_post_clone() {
		// Clears the parent's tracking state first, then this level's fields.
		super._persistence_post_clone(); // propagate - is there a better place for this?
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject obj) {
		return new ArticlePatternNG(obj);
	}

	public ArticlePatternNG(PersistenceObject obj) {
		super(obj);
	}

	static final long serialVersionUID = 1568629677983575630L;

	// _persistence_attribute support

	@Override
	public Object _persistence_get(String name) {
		if (name == "phases") {
			return phases;
		}

		// Any name other than "phases" is resolved by ASimpleTable.
		return super._persistence_get(name);
	}

	@Override
	public void _persistence_set(String name, Object obj) {
		if (name == "phases") {
			phases = (List<ArticlePatternPhaseNG>) obj;
			return;
		}

		super._persistence_set(name, obj);
	}

	public List _persistence_get_phases() {
		_persistence_checkFetched("phases");
		return phases;
	}

	public void _persistence_set_phases(List obj) {
		_persistence_checkFetchedForSet("phases");
		// Compares list references, so adding to or removing from the existing list sends no
		// change event; only replacing the list does.
		_persistence_propertyChange("phases", this.phases, obj);
		this.phases = obj;
	}

}
