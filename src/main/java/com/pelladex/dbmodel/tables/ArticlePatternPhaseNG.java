/*
 * JPA entity for one phase of a pattern, extending PhaseNG. It adds the owning ArticlePatternNG,
 * joined through the "code" column, and a self-relation between a primary phase and its
 * alternatives. A phase whose primary field is set appears in that primary's alternatives list.
 * That list loads lazily, cascades all operations and deletes an alternative removed from it.
 * Accessors run through the fetch check and change listener. Name-based get/set handle pattern,
 * alternatives and primary and pass other names to PhaseNG.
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
public class ArticlePatternPhaseNG extends PhaseNG implements PersistenceWeaved,PersistenceObject,PersistenceWeavedFetchGroups,PersistenceWeavedChangeTracking {

	// generated data fields

	@ManyToOne
	private ArticlePatternPhaseNG primary = null;
	
	/**
	 * Inverse side of primary: JPA fills this list from the phases whose primary points here, so
	 * the link is written by setting primary on the alternative.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "primary")
	protected List<ArticlePatternPhaseNG> alternatives = null;

	/**
	 * ArticlePatternNG.phases is mapped by this field, so setting it is what places the phase in a
	 * pattern.
	 */
	@ManyToOne
	@JoinColumn(name = "code")
	private ArticlePatternNG pattern = null;

	// generated constructor

	public ArticlePatternPhaseNG() {
		super();
	}

	// generated public methods

	public void setPattern(ArticlePatternNG pattern) {
		this._persistence_set_pattern(pattern);

	}

	public ArticlePatternNG getPattern() {
		return this._persistence_get_pattern();
	}

	/**
	 * Overrides PhaseNG's accessor so that the lazy list goes through the fetch check.
	 */
	@Override
	public List<ArticlePatternPhaseNG> getAlternatives() {
		return this._persistence_get_alternatives();
	}

	public void setAlternatives(List<ArticlePatternPhaseNG> alternatives) {
		this._persistence_set_alternatives(alternatives);

	}

	@Override
	public ArticlePatternPhaseNG getPrimary() {
		return this._persistence_get_primary();
	}

	public void setPrimary(ArticlePatternPhaseNG primary) {
		this._persistence_set_primary(primary);

	}

	/**
	 * Weaving scripts follows, do not touch-it.
	 */

	@Override
	public Object _persistence_post_clone() {
		// Resets PhaseNG's tracking state first, then this level's listener, fetch group, session
		// and key.
		super._persistence_post_clone(); // propagate - is there a better place for this?
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject obj) {
		return new ArticlePatternPhaseNG(obj);
	}

	public ArticlePatternPhaseNG(PersistenceObject obj) {
		super(obj);
	}

	static final long serialVersionUID = -5033838122979030546L;

	// _persistence_attribute support

	@Override
	public Object _persistence_get(String name) {
		if (name == "pattern") {
			return pattern;
		}
		if (name == "alternatives") {
			return alternatives;
		}
		if (name == "primary") {
			return primary;
		}

		// Names not handled here fall through to PhaseNG, which also covers its inherited
		// attributes.
		return super._persistence_get(name);
	}

	@Override
	public void _persistence_set(String name, Object obj) {
		if (name == "pattern") {
			pattern = (ArticlePatternNG) obj;
			return;
		}
		if (name == "alternatives") {
			alternatives = (List<ArticlePatternPhaseNG>) obj;
			return;
		}
		if (name == "primary") {
			primary = (ArticlePatternPhaseNG) obj;
			return;
		}

		super._persistence_set(name, obj);
	}

	public ArticlePatternNG _persistence_get_pattern() {
		_persistence_checkFetched("pattern");
		return pattern;
	}

	public void _persistence_set_pattern(ArticlePatternNG obj) {
		_persistence_checkFetchedForSet("pattern");
		// The listener sees the old owner, so notification has to come before the field is
		// replaced.
		_persistence_propertyChange("pattern", this.pattern, obj);
		this.pattern = obj;
	}

	public List _persistence_get_alternatives() {
		_persistence_checkFetched("alternatives");
		return alternatives;
	}

	public void _persistence_set_alternatives(List obj) {
		_persistence_checkFetchedForSet("alternatives");
		_persistence_propertyChange("alternatives", this.alternatives, obj);
		this.alternatives = obj;
	}

	public ArticlePatternPhaseNG _persistence_get_primary() {
		_persistence_checkFetched("primary");
		return primary;
	}

	public void _persistence_set_primary(ArticlePatternPhaseNG obj) {
		_persistence_checkFetchedForSet("primary");
		// Passing the same ArticlePatternPhaseNG instance again sends no event, because the
		// listener is only called when the references differ.
		_persistence_propertyChange("primary", this.primary, obj);
		this.primary = obj;
	}

}
