/*
 * Maps one material row of a production order to JAVAIMPMA. Annotations sit on the getters, so the
 * provider reads and writes through the accessors rather than the fields.
 */
package com.pelladex.dbmodel.tables.impexp;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * A material of an exported production order, in the JAVAIMPMA table beside JAVAIMPOP.
 */
@Entity
@Table(name = "JAVAIMPMA")
public class ExpProdOrderMaterial {
	private long ordMatId;
	private String material;
	private BigDecimal quantity;
	private int sequence;
	private ExpProdOrder order;

	public void setOrdMatId(long ordMatId) {
		this.ordMatId = ordMatId;
	}

	/**
	 * No generator is declared, so ordMatId must be set before persisting; two rows with the same
	 * value collide on the key.
	 */
	@Id
	public long getOrdMatId() {
		return this.ordMatId;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	@Column(length = 15)
	public String getMaterial() {
		return this.material;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * Precision 11 with scale 2 leaves nine digits before the point, up to 999999999.99.
	 */
	@Column(precision = 11, scale = 2)
	public BigDecimal getQuantity() {
		return this.quantity;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getSequence() {
		return this.sequence;
	}

	public void setOrder(ExpProdOrder order) {
		this.order = order;
	}

	/**
	 * Many material rows point at one ExpProdOrder through the ordId column of this table.
	 */
	@ManyToOne
	@JoinColumn(name = "ordId")
	public ExpProdOrder getOrder() {
		return this.order;
	}
}
