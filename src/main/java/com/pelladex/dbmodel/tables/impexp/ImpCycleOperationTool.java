/*
 * Maps each row of table TBLAR00F to an entity whose only mapped state is the embedded composite
 * key of an operation code and a tool code. The named query "impCycleAssociations" loads every row
 * sorted by the key's tool column. Instances are held in a soft-weak cache.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;

@Entity
@NamedQuery(name="impCycleAssociations", query="select p from ImpCycleOperationTool p order by p.key.tool")
@Table(name="TBLAR00F")
@Cache(type = CacheType.SOFT_WEAK )

public class ImpCycleOperationTool {
	
	static final long serialVersionUID = -7116102359706587432L;

		
	
	/**
	 * The key carries the whole row identity, so reading or changing an association means getting
	 * or replacing this ImpCycleOperationToolPk.
	 */
	@EmbeddedId 
	private ImpCycleOperationToolPk key;
	

	/**
	 * Constructor
	 */
	public ImpCycleOperationTool() {
		// Do nothing.
	}
	
	//////////////////
	// Public methods.
	
	public ImpCycleOperationToolPk getKey( ) {
		return (key);
	}
	
	public void setKey(ImpCycleOperationToolPk key) {
		this.key = key;
	}
	
}
