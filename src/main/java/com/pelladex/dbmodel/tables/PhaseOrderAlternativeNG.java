/*
 * Alternative phase entity that points back to its owning PhaseOrderPrimaryNG through a
 * many-to-one link, the inverse of the primary's alternatives list.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import java.util.List;

@Entity
public class PhaseOrderAlternativeNG extends PhaseNG {
	private static final long serialVersionUID = 3641903985538476302L;

	private @ManyToOne PhaseOrderPrimaryNG primary = null;

	public PhaseOrderAlternativeNG() {}
		
	public PhaseOrderPrimaryNG getPrimary() {
		return primary;
	}

	public void setPrimary(PhaseOrderPrimaryNG phaseOrderPrimary) {
		primary = phaseOrderPrimary;
	}

	/**
	 * Alternatives do not nest: an alternative reports null rather than an empty list.
	 */
	@Override
	public List<? extends PhaseNG> getAlternatives() {
		return null;
	}
	
}
