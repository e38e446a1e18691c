/*
 * Composite primary key for ImpBillOfMaterials, built from type, product and progressive, all
 * mapped as non-null columns. It is Serializable and compares by value so the persistence provider
 * can use it as an entity identity.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.util.Objects;

@Embeddable
public class ImpBillOfMatierialsPK implements Serializable {

	private String type;

	private String product;
	private int progressive;

	public ImpBillOfMatierialsPK() {
		this.type = null;
		this.product = null;
		this.progressive = 0;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "DITDIS", nullable = false)
	public String getType() {
		return type;
	}

	@Column(name = "DICDAR", nullable = false)
	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setProgressive(int progressive) {
		this.progressive = progressive;
	}

	@Column(name = "DIPROG", nullable = false)
	public int getProgressive() {
		return progressive;
	}

	/**
	 * Keys are equal only when all three parts match, with null strings comparing equal through
	 * Objects.equals; hashCode hashes the same three parts, so equal keys share a hash.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof ImpBillOfMatierialsPK other && Objects.equals(type, other.type)
				&& Objects.equals(product, other.product) && progressive == other.progressive;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, product, progressive);
	}
}
