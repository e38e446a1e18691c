/*
 * Primary phase of a production order phase, built by copying a PhaseNG template and its
 * alternatives into new order-specific entities. The primary owns its PhaseOrderAlternativeNG
 * children: the list is mapped by their primary field, loaded lazily, and all persistence
 * operations and orphan removal cascade from here, so alternatives are saved and deleted through
 * this entity. getPrimary returns null, which marks it as a root phase.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;

import java.util.ArrayList;
import java.util.List;

@Entity
public class PhaseOrderPrimaryNG extends PhaseNG {
	private static final long serialVersionUID = -5966822332783569770L;

	@OneToOne
	private ProdOrderPhaseNG prodOrderPhase = null;

	@OneToMany(fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval=true, mappedBy = "primary")
	protected List<PhaseOrderAlternativeNG> alternatives = null;
	
	public PhaseOrderPrimaryNG() {}
	
	/**
	 * Rejects a source that is itself an alternative, meaning its getPrimary is non-null. Fields
	 * are copied directly from the source; the alternatives list stays null when the source has
	 * none.
	 */
	public PhaseOrderPrimaryNG(ProdOrderPhaseNG pop, final PhaseNG source) {
		if (source.getPrimary() != null)
			throw new RuntimeException("Impossibile creare un'alternativa");		
		this.setProdOrderPhase(pop);
		this.annotation = source.annotation;
		this.menNumber = source.menNumber;
		this.sequence = source.sequence;
		this.operation = source.operation;
		this.setupTime = source.setupTime;
		this.setupTimeType = source.setupTimeType;
		this.tool = source.tool;
		this.toolTime = source.toolTime;
		this.toolTimeType = source.toolTimeType;
		if (source.getAlternatives() != null) {
			this.alternatives = new ArrayList<>();
			for (PhaseNG alternative : source.getAlternatives()) {
				PhaseOrderAlternativeNG a = new PhaseOrderAlternativeNG();
				a.setAnnotation(alternative.annotation);
				a.setMenNumber(alternative.menNumber);
				a.setSequence(alternative.sequence);
				a.setOperation(alternative.operation);
				a.setSetupTime(alternative.setupTime);
				a.setSetupTimeType(alternative.setupTimeType);
				a.setTool(alternative.tool);
				a.setToolTime(alternative.toolTime);
				a.setToolTimeType(alternative.toolTimeType);
				// The alternative's primary field is the owning side of the mappedBy relation, so
				// without this back-reference the foreign key would not be written.
				a.setPrimary(this);
				this.alternatives.add(a);
			}
		}
	}
	
	public ProdOrderPhaseNG getProdOrderPhase() {
		return prodOrderPhase;
	}

	public void setProdOrderPhase(ProdOrderPhaseNG prodOrderPhase) {
		this.prodOrderPhase = prodOrderPhase;
	}
	
	@Override
	public List<PhaseOrderAlternativeNG> getAlternatives() {
		return alternatives;
	}
	

	public void setAlternatives(List<PhaseOrderAlternativeNG> alternatives) {
		this.alternatives = alternatives;
	}

	@Override
	public PhaseNG getPrimary() {
		return null;
	}

	
}
