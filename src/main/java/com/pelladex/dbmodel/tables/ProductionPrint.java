/*
 * JPA entity holding one print of a production order, linked to an Article, with the order's type,
 * year, number, due date and customer plus three quantities. Through IEditable it is keyed by
 * printId and never marked wiped. Through IOrderable, getProduct returns the article and the other
 * methods return fixed values.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Calendar;

@Entity
public class ProductionPrint implements IEditable,IOrderable{
	
	/**
	 * The provider assigns the id from a sequence on persist; until then it stays 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long printId;
	
	@ManyToOne
	private Article article;
	
	private String poType;
	private int poYear;
	private int poNbr;
	private LocalDate poDueDate;
	private String poCustomer;
	
	/**
	 * Precision 11 with scale 2 allows nine integer digits and two decimals, so the largest value
	 * is 999999999.99; the other two quantities use the same bounds.
	 */
	@Column(precision = 11, scale = 2)
	private BigDecimal stock;
	
	@Column(precision = 11, scale = 2)
	private BigDecimal ordered;
	
	@Column(precision = 11, scale = 2)
	private BigDecimal engadged;
	
	public ProductionPrint() {
		super();
		printId = 0L;
		article = null;
		poType = null;
		poYear = 0;
		poNbr = 0;
		poDueDate = null;
		poCustomer = null;
		stock = null;
		ordered = null;
		engadged = null;
	}

	public long getPrintId() {
		return printId;
	}

	public void setPrintId(long printId) {
		this.printId = printId;
	}

	public String getPoType() {
		return poType;
	}

	public void setPoType(String poType) {
		this.poType = poType;
	}

	public int getPoYear() {
		return poYear;
	}

	public void setPoYear(int poYear) {
		this.poYear = poYear;
	}

	public int getPoNbr() {
		return poNbr;
	}

	public void setPoNbr(int poNbr) {
		this.poNbr = poNbr;
	}

	public LocalDate getPoDueDate() {
		return poDueDate;
	}

	public void setPoDueDate(LocalDate poDueDate) {
		this.poDueDate = poDueDate;
	}

	public String getPoCustomer() {
		return poCustomer;
	}

	public void setPoCustomer(String poCustomer) {
		this.poCustomer = poCustomer;
	}

	public BigDecimal getStock() {
		return stock;
	}

	public void setStock(BigDecimal stock) {
		this.stock = stock;
	}

	public BigDecimal getOrdered() {
		return ordered;
	}

	public void setOrdered(BigDecimal ordered) {
		this.ordered = ordered;
	}

	public BigDecimal getEngadged() {
		return engadged;
	}

	public void setEngadged(BigDecimal engadged) {
		this.engadged = engadged;
	}

	/**
	 * Only printId feeds the hash, with its high and low 32 bits folded by XOR; for printId 5 the
	 * result is 31 * 1 + 5 = 36, which matches equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (printId ^ (printId >>> 32));
		return result;
	}

	/**
	 * Equality needs the exact same class and the same printId, so two unsaved prints, both still
	 * at id 0, compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProductionPrint other = (ProductionPrint) obj;
		if (printId != other.printId)
			return false;
		return true;
	}

	@Override
	public Object getPrimaryKey() {
		return getPrintId();
	}

	/**
	 * Wipe state is not stored: isWipe always returns false and setWipe ignores its argument.
	 */
	@Override
	public boolean isWipe() {
		return false;
	}

	@Override
	public void setWipe(boolean wipe) {
	}

	public void setArticle(Article article) {
		this.article = article;
	}
	
	public Article getArticle() {
		return article;
	}
	
	
	// Interface IOrderable
	@Override
	public Article getProduct() {
		return getArticle();
	}

	/**
	 * Returns zero whatever stock, ordered or engadged hold.
	 */
	@Override
	public BigDecimal getQuantity() {
		return BigDecimal.ZERO;
	}

	@Override
	public String getOrderNote() {
		return null;
	}

	@Override
	public long getProposedId() {
		return 0;
	}

	@Override
	public Calendar getLastDate() {
		return null;
	}

	@Override
	public String getTipord() {
		return null;
	}

	@Override
	public BigDecimal getAnnord() {
		return null;
	}

	@Override
	public BigDecimal getNumord() {
		return null;
	}

	@Override
	public BigDecimal getProord() {
		return null;
	}
}
