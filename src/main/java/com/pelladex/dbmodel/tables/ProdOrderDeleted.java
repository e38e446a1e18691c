/*
 * Entity that logs deleted production orders: each row stores a removed order's id under its own
 * sequence-generated id, and deletedOrders returns every row unfiltered.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;

@Entity
@NamedQueries (
	@NamedQuery (
		name = "deletedOrders",
		query = "SELECT p FROM ProdOrderDeleted p" )
		)
public class ProdOrderDeleted {
	
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE)
	private long id;

	private long orderId;
	
	public ProdOrderDeleted(){
		// Zero is only the default here; persisting the entity assigns the sequence value to id.
		id=0;
		orderId=0;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
}
