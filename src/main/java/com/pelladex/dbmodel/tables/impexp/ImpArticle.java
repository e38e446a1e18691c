/*
 * Maps the ERP article master ANAMAG0F column by column, through annotated getters. Its two named
 * queries split rows by the one-character type code into products and materials.
 */
package com.pelladex.dbmodel.tables.impexp;

import java.math.BigDecimal;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The ERP's article master, read by ArticleImport. Type "1" and "9" are products, "5" materials;
 * the flags hold "S" for yes.
 */
@Entity
@Table(name = "ANAMAG0F")
@NamedQueries({
		// Types are compared as text, so "1" and "9" land in impArticlePF and "5" in impArticleMP.
		// A row of any other type matches neither query.
		@NamedQuery(name = "impArticlePF", query = "select a from ImpArticle a where a.type in ('1', '9')"),
		@NamedQuery(name = "impArticleMP", query = "select a from ImpArticle a where a.type = '5'") })
public class ImpArticle {

	private String code;
	private String description;
	private String family;
	private String pattern;
	private String type;
	private BigDecimal palletPcs;
	private String roundQty;
	private String old;
	private String orderType;

	public void setCode(String code) {
		this.code = code;
	}

	// The article code is the key, so each code appears once, at most 15 characters long.
	@Id
	@Column(name = "MCOART", length = 15)
	public String getCode() {
		return code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name = "MDEART")
	public String getDescription() {
		return description;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	@Column(name = "MFAMIG")
	public String getFamily() {
		return family;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	@Column(name = "MFORMA")
	public String getPattern() {
		return pattern;
	}

	public void setType(String type) {
		this.type = type;
	}

	// One character wide; the named queries match it exactly, so a stored " 1" would not count as
	// a product.
	@Column(name = "MTIPAR", length = 1)
	public String getType() {
		return type;
	}

	public void setPalletPcs(BigDecimal palletPcs) {
		this.palletPcs = palletPcs;
	}

	// Pieces per pallet with two decimals, for example 100.00.
	@Column(name = "MPZPAL", precision = 11, scale = 2)
	public BigDecimal getPalletPcs() {
		return palletPcs;
	}

	public void setRoundQty(String roundQty) {
		this.roundQty = roundQty;
	}

	// One-character flag; this and MOBSOL hold text, not booleans.
	@Column(name = "MARRQT", length = 1)
	public String getRoundQty() {
		return roundQty;
	}

	public void setOld(String old) {
		this.old = old;
	}

	@Column(name = "MOBSOL", length = 1)
	public String getOld() {
		return old;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	@Column(name = "MTIPOR")
	public String getOrderType() {
		return orderType;
	}
}
