/*
 * Maps a production order phase entry, extending ATaskInputNG, with a ProdOrder, sequence and
 * subsequence numbers, an operation text and a one-to-one PhaseOrderPrimaryNG. getCode,
 * getDescription, getPattern and getPesBreakDate answer from the order's product. getPhase looks
 * up a tool code in the primary phase first and then in its alternatives. Attribute access follows
 * the same fetch-check and change-event path as the other entities, and unknown names fall back to
 * the superclass.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

import java.time.LocalDate;

import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name = "ProdOrderPhaseNG")
@SuppressWarnings("serial")
public class ProdOrderPhaseNG extends ATaskInputNG implements PersistenceWeaved,PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	/**
	 * REMOVE is left out of the cascade, so deleting this entry leaves its ProdOrder in place.
	 */
	@ManyToOne(cascade={CascadeType.MERGE,CascadeType.PERSIST,CascadeType.REFRESH})
	@JoinColumn(name = "ordId")
	private ProdOrder order=null;

	private int sequence=0;
	private int subsequence=0;
	/**
	 * Defaults to an empty string rather than null.
	 */
	private String operation="";

	/**
	 * mappedBy makes the prodOrderPhase attribute of PhaseOrderPrimaryNG the owner of the link,
	 * while CascadeType.ALL carries every operation over to that phase.
	 */
	@OneToOne(cascade=CascadeType.ALL,mappedBy="prodOrderPhase")
	private PhaseOrderPrimaryNG phase=null;   

	static final long serialVersionUID = -947071218363466446L;

	public ProdOrderPhaseNG() {
		super();
	}

	public void setOrder(ProdOrder order) {
		this._persistence_set_order(order);
	}

	public ProdOrder getOrder() {
		return this._persistence_get_order();
	}

	public void setPhase(PhaseOrderPrimaryNG phase) {
		this._persistence_set_phase(phase);
	}

	public PhaseOrderPrimaryNG getPhase() {
		return this._persistence_get_phase();
	}

	/**
	 * Looks the phase up by the tool's code. The tool must not be null.
	 */
	public PhaseNG getPhase(Tool tool) {
		return this.getPhase(tool.getCode());
	}
	/**
	 * Returns the primary phase when its tool code matches, otherwise the first alternative whose
	 * tool code matches, and otherwise null. For tool "B", with a primary on "A" and alternatives
	 * on "C" and "B", the result is the "B" alternative. A missing primary phase, or a null
	 * alternatives list, also gives null.
	 */
	public PhaseNG getPhase(String tool) {
		if (this._persistence_get_phase()==null) return null;
		if (this._persistence_get_phase().getTool().getCode().equals(tool)) {
			return this._persistence_get_phase();
		}
		else {
			// check alternatives 
			if (this._persistence_get_phase().getAlternatives()!=null) {
				return this._persistence_get_phase().getAlternatives().stream().filter(p ->p.getTool().getCode().equals(tool)  ).findFirst().orElse(null);
			}
		}
		return null;
	}

	public void setSequence(int sequence) {
		this._persistence_set_sequence(sequence);
	}

	public int getSequence() {
		return this._persistence_get_sequence();
	}


	/**
	 * Needs both the order and its product to be set. Unlike toString, this does not guard against
	 * a null order.
	 */
	@Override
	public String getCode() {
		return this._persistence_get_order().getProduct().getCode();
	}

	@Override
	public LocalDate getPesBreakDate() {
		// Gives null when the product has no stock record.
		return this._persistence_get_order().getProduct().getStock()!=null ?this._persistence_get_order().getProduct().getStock().getPesBreakDate():null;
	}

	@Override
	public String getDescription() {
		return this._persistence_get_order().getProduct().getDescription();
	}
	@Override
	public String toString() {
		// Prints an empty string when no order is attached.
		return this._persistence_get_order()!=null ? this._persistence_get_order().toString():"";
	}

	@Override
	public String getPattern() {
		// Gives null when the product has no pattern, otherwise the pattern's code.
		return (this._persistence_get_order().getProduct().getPattern() == null) ? null : this._persistence_get_order().getProduct().getPattern().getCode();
	}

	public String getOperation() {
		return this._persistence_get_operation();
	}

	public void setOperation(String operation) {
		this._persistence_set_operation(operation);
	}

	public int getSubsequence() {
		return this._persistence_get_subsequence();
	}

	public void setSubsequence(int subsequence) {
		this._persistence_set_subsequence(subsequence);
	}

	/**
	 * Lets the superclass reset its own state first, then clears the tracking references held for
	 * this entity.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone(); 
		this._persistence_listener = null; 
		this._persistence_fetchGroup = null; 
		this._persistence_session = null; 
		this._persistence_primaryKey = null; 
		return this;
	}


	/**
	 * The PersistenceObject argument is ignored and a default-constructed instance is returned.
	 */
	public Object _persistence_new(PersistenceObject info) { 
		return new ProdOrderPhaseNG(); 
	}


	/**
	 * Handles this class's five attributes directly and passes any other name up to ATaskInputNG.
	 */
	public Object _persistence_get(String attributeName) {
		if (attributeName == "phase") {
			return this.phase;
		}
		if (attributeName == "subsequence") {
			return Integer.valueOf(this.subsequence);
		}
		if (attributeName == "sequence") {
			return Integer.valueOf(this.sequence);
		}
		if (attributeName == "operation") {
			return this.operation;
		}

		if (attributeName == "order") {
			return this.order;
		}
		return super._persistence_get(attributeName);
	}

	/**
	 * Casts must match each attribute's type. Any name not handled here is delegated to the
	 * superclass setter.
	 */
	public void _persistence_set(String attributeName, Object value) {
		if (attributeName == "phase") {
			this.phase = ((PhaseOrderPrimaryNG)value);
			return;
		}
		if (attributeName == "subsequence") {
			this.subsequence = ((Integer)value).intValue();
			return;
		}
		if (attributeName == "sequence") {
			this.sequence = ((Integer)value).intValue();
			return;
		}
		if (attributeName == "operation") {
			this.operation = ((String)value);
			return;
		}
		if (attributeName == "order") {
			this.order = ((ProdOrder)value);
			return;
		}
		super._persistence_set(attributeName, value);
	}

	public PhaseOrderPrimaryNG _persistence_get_phase() {
		this._persistence_checkFetched("phase");
		return this.phase;
	}

	public void _persistence_set_phase(PhaseOrderPrimaryNG phase) {
		this._persistence_checkFetchedForSet("phase");
		this._persistence_propertyChange("phase", this.phase, phase);
		this.phase = phase;
	}

	public int _persistence_get_subsequence() {
		this._persistence_checkFetched("subsequence");
		return this.subsequence;
	}

	public void _persistence_set_subsequence(int subsequence) {
		this._persistence_checkFetchedForSet("subsequence");
		this._persistence_propertyChange("subsequence", Integer.valueOf(this.subsequence), Integer.valueOf(subsequence));
		this.subsequence = subsequence;
	}

	public int _persistence_get_sequence() {
		this._persistence_checkFetched("sequence");
		return this.sequence;
	}

	public void _persistence_set_sequence(int sequence) {
		this._persistence_checkFetchedForSet("sequence");
		this._persistence_propertyChange("sequence", Integer.valueOf(this.sequence), Integer.valueOf(sequence));
		this.sequence = sequence;
	}

	public String _persistence_get_operation() {
		this._persistence_checkFetched("operation");
		return this.operation;
	}

	public void _persistence_set_operation(String operation) {
		this._persistence_checkFetchedForSet("operation");
		this._persistence_propertyChange("operation", this.operation, operation);
		this.operation = operation;
	}

	public ProdOrder _persistence_get_order() {
		this._persistence_checkFetched("order");
		return this.order;
	}

	public void _persistence_set_order(ProdOrder order) {
		this._persistence_checkFetchedForSet("order");
		this._persistence_propertyChange("order", this.order, order);
		this.order = order;
	}

}
