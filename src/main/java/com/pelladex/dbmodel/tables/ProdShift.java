/*
 * JPA entity for a production shift, keyed by an id the caller sets, with a wipe flag reached
 * through IEditable and a named query listing every shift ordered by id.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

@NamedQuery(name="getProdShift", query="select p from ProdShift p order by p.id")
@Entity
public class ProdShift implements IEditable {

	@Id
	private int id;
	
	/**
	 * Cascade ALL carries persist, merge and remove on to the TimeSpan; the inner join fetch loads
	 * it in the same query, so a row with no shift is left out.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinFetch(JoinFetchType.INNER)
	private TimeSpan shift;
	
	private boolean wipe;
	
	public ProdShift() {
		super();
		this.shift = null;
		this.wipe = false;
	}
	
	@Override
	public Object getPrimaryKey() {
		return getId();
	}

	@Override
	public boolean isWipe() {
		return wipe;
	}

	@Override
	public void setWipe(boolean wipe) {
		this.wipe = wipe;
	}

	public int getId() {
		return id;
	}

	public void setId(int _id) {
		this.id = _id;
	}

	public TimeSpan getShift() {
		return shift;
	}

	public void setShift(TimeSpan shift) {
		this.shift = shift;
	}

}
