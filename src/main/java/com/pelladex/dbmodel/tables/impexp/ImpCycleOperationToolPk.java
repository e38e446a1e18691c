/*
 * Composite key embedded by ImpCycleOperationTool. It pairs an operation code (column TBLALAV, up
 * to 15 characters) with a tool code (column TBLAREP, up to 3 characters). Equality and hashing
 * use both fields, so two instances with the same pair identify the same row.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Primary key for a cycle operation tool association
 * 
 */
@Embeddable
public class ImpCycleOperationToolPk implements Serializable {

	
	static final long serialVersionUID = 8366899980451558998L;
	
	@Column(name="TBLALAV", length=15)
	private String operation;

	@Column(name="TBLAREP", length=3)
	private String tool;
	

	/**
	 * Constructor
	 */
	public ImpCycleOperationToolPk() {
		// Do nothing. 
	}
	
		
	//////////////////////
	// Public methods.
	/**
	 * Getters and setters
	 */
	public String getOperation() {
		return operation;
	}
	
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	public String getTool() {
		return tool;
	}
	
	public void setTool(String tool) {
		this.tool = tool;
	}
	
	
			

	@Override
	public boolean equals(Object obj) {
		// Objects.equals accepts null in either field, so two keys that both have a null operation
		// and the same tool compare equal.
		return obj instanceof ImpCycleOperationToolPk other
				&& Objects.equals(operation, other.operation) && Objects.equals(tool, other.tool);
	}

	@Override
	public int hashCode() {
		// Built from the same two fields that equals compares, so equal keys always produce the
		// same hash, as hash-based sets and caches require.
		return Objects.hash(operation, tool);
	}
}
