/*
 * Composite key for a cycle row. It joins a one-character type (CICTIO) with four whole-number
 * columns: CICANO, CICNUO, CICPRO and CICPRC. equals and hashCode cover all five fields.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Primary key for Cycle
 * 
 */
@Embeddable
public class ImpCyclePk implements Serializable {
	
	static final long serialVersionUID = -7828484803267382845L;
	
	@Column(name="CICTIO", length=1)
	private String type;

	/**
	 * Precision 2 with scale 0 means the column holds at most two digits (0 to 99), but setYear
	 * does not check this range.
	 */
	@Column(name="CICANO", precision=2, scale=0)
	private int year;
	
	/**
	 * Precision 5 and scale 0 allow whole numbers up to 99999, and the next two columns use the
	 * same limits.
	 */
	@Column(name="CICNUO", precision=5, scale=0)
	private int number;
	
	@Column(name="CICPRO", precision=5, scale=0)
	private int prg;
	
	@Column(name="CICPRC", precision=5, scale=0)
	private int prc;
	

	/**
	 * Constructor
	 */
	public ImpCyclePk() {
		// Do nothing. 
	}
	
		
	//////////////////////
	// Public methods.
	/**
	 * Getters and setters
	 */
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public int getYear() {
		return year;
	}
	
	public void setYear(int year) {
		this.year = year;
	}
	
	public int getNumber() {
		return number;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
	
	public int getPrg() {
		return prg;
	}
	
	public void setPrg(int prg) {
		this.prg = prg;
	}
	
	public int getPrc() {
		return prc;
	}
	
	public void setPrc(int prc) {
		this.prc = prc;
	}
			

	@Override
	public boolean equals(Object obj) {
		// Only type can be null, so only type goes through Objects.equals. The unset int fields
		// default to 0, so two freshly constructed keys compare equal.
		return obj instanceof ImpCyclePk other && Objects.equals(type, other.type)
				&& year == other.year && number == other.number && prg == other.prg
				&& prc == other.prc;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, year, number, prg, prc);
	}
}
