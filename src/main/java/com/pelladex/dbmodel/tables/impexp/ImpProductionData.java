/*
 * Maps each row of one database table to a product-level record of stock, order, sales and budget
 * figures, looked up by the article code held in the id column. Most columns use property access,
 * so persistence reads and writes through the paired getters and setters. Eight averaging figures
 * are mapped on their fields instead, and their getters are transient and return the stored total
 * divided by 4 or 13. Only the named query is declared here, and it loads every row.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Selects every row with no filter or ordering, so callers receive one entity per table row.
 */
@NamedQuery(name = "impProductData",query = "select p from ImpProductionData p")
@Entity
@Table(name = "SAGAGEN.UTEM570F")
@Access(AccessType.PROPERTY)
public class ImpProductionData {
	/**
	 * Primary key: the id mapping sits on getCode, so each instance is identified by this value.
	 */
	private String code;
	
	private String type;
	
	private String mixed;
	
	private BigDecimal stock;
	
	private BigDecimal ordered;
	
	private BigDecimal availability;
	
	private BigDecimal weekBudget;
	
	/**
	 * Holds the raw stored column value; only the getter divides it, so code reading the field
	 * directly sees the undivided figure.
	 */
	@Access(AccessType.FIELD)
	@Column(name = "UT5MED4",precision = 11,scale = 2)
	private BigDecimal avgSelled4;
	
	@Access(AccessType.FIELD)
	@Column(name = "UT5MED13",precision = 11,scale = 2)
	private BigDecimal avgSelled13;
	
	private BigDecimal theoricalStock;
	
	private BigDecimal weekSelled;
	
	private BigDecimal delay;
	
	@Access(AccessType.FIELD)
	@Column(name = "UT5ORD4",precision = 11,scale = 2)
	private BigDecimal avgOrdered4;
	
	@Access(AccessType.FIELD)
	@Column(name = "UT5ORD13",precision = 11,scale = 2)
	private BigDecimal avgOrdered13;
	
	private String wip;
	
	private BigDecimal avgBudgetW1;
	
	private BigDecimal avgBudgetW2;
	
	@Access(AccessType.FIELD)
	@Column(name = "UT5BD3",precision = 11,scale = 2)
	private BigDecimal avgBudgetW3;
	
	@Access(AccessType.FIELD)
	@Column(name = "UT5BD4",precision = 11,scale = 2)
	private BigDecimal avgBudgetW4;
	
	public void setCode(String code) {
		this.code = code;
	}
	
	/**
	 * The mapping annotations sit on the getters, so persistence reads and writes state through
	 * these accessors, and each setter receives the raw column value. The averages whose getters
	 * divide are mapped on their fields instead, so persistence copies the raw value.
	 */
	@Id
	@Column(name = "UT5ART")
	public String getCode() {
		return code;
	}
	
	@Column(name = "UT5TYP")
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	@Column(name = "UT5MIS")
	public String getMixed() {
		return mixed;
	}
	
	public void setMixed(String mixed) {
		this.mixed = mixed;
	}
	
	@Column(name = "UT5STK",precision = 11,scale = 2)
	public BigDecimal getStock() {
		return stock;
	}
	
	public void setStock(BigDecimal stock) {
		this.stock = stock;
	}
	
	@Column(name = "UT5OP",precision = 11,scale = 2)
	public BigDecimal getOrdered() {
		return ordered;
	}
	
	public void setOrdered(BigDecimal ordered) {
		this.ordered = ordered;
	}
	
	@Column(name = "UT5DIS",precision = 11,scale = 2)
	public BigDecimal getAvailability() {
		return availability;
	}
	
	public void setAvailability(BigDecimal availability) {
		this.availability = availability;
	}
	
	@Column(name = "UT5SET",precision = 11,scale = 2)
	public BigDecimal getWeekBudget() {
		return weekBudget;
	}
	
	public void setWeekBudget(BigDecimal weekBudget) {
		this.weekBudget = weekBudget;
	}
	
	@Transient
	public BigDecimal getAvgSelled4() {
		// divide(BigDecimal, RoundingMode) keeps the dividend's scale, so a stored 10.00 yields
		// 10.00 / 4 = 2.50, and a null field throws NullPointerException here.
		return avgSelled4.divide(new BigDecimal("4"),RoundingMode.HALF_UP);
	}
	
	/**
	 * Stores the value undivided, so setting 8.00 and then reading the getter returns 2.00, not
	 * 8.00.
	 */
	public void setAvgSelled4(BigDecimal avgSelled4) {
		this.avgSelled4 = avgSelled4;
	}
	
	@Transient
	public BigDecimal getAvgSelled13() {
		// With scale 2 and HALF_UP, a stored 10.00 gives 10.00 / 13 = 0.769..., which rounds to
		// 0.77.
		return avgSelled13.divide(new BigDecimal("13"),RoundingMode.HALF_UP);
	}
	
	public void setAvgSelled13(BigDecimal avgSelled13) {
		this.avgSelled13 = avgSelled13;
	}
	
	@Column(name = "UT5STKT",precision = 11,scale = 2)
	public BigDecimal getTheoricalStock() {
		return theoricalStock;
	}
	
	public void setTheoricalStock(BigDecimal theoricalStock) {
		this.theoricalStock = theoricalStock;
	}
	
	@Column(name = "UT5VEN",precision = 11,scale = 2)
	public BigDecimal getWeekSelled() {
		return weekSelled;
	}

	public void setWeekSelled(BigDecimal weekSelled) {
		this.weekSelled = weekSelled;
	}

	@Column(name = "UT5RIT",precision = 11,scale = 2)
	public BigDecimal getDelay() {
		return delay;
	}

	public void setDelay(BigDecimal delay) {
		this.delay = delay;
	}

	@Transient
	public BigDecimal getAvgOrdered4() {
		// Same rule as the sales averages: a stored 6.00 becomes 1.50, at the stored value's
		// scale.
		return avgOrdered4.divide(new BigDecimal("4"),RoundingMode.HALF_UP);
	}

	public void setAvgOrdered4(BigDecimal avgOrdered4) {
		this.avgOrdered4 = avgOrdered4;
	}

	@Transient
	public BigDecimal getAvgOrdered13() {
		// A stored 26.00 becomes 2.00; values that do not divide evenly are rounded half up at the
		// dividend's scale.
		return avgOrdered13.divide(new BigDecimal("13"),RoundingMode.HALF_UP);
	}

	public void setAvgOrdered13(BigDecimal avgOrdered13) {
		this.avgOrdered13 = avgOrdered13;
	}

	@Column(name = "UT5WIP")
	public String getWip() {
		return wip;
	}

	public void setWip(String wip) {
		this.wip = wip;
	}

	/**
	 * The first two weekly budget columns are mapped through their getters and are returned as
	 * stored, without any division.
	 */
	@Column(name = "UT5BD1",precision = 11,scale = 2)
	public BigDecimal getAvgBudgetW1() {
		return avgBudgetW1;
	}

	public void setAvgBudgetW1(BigDecimal avgBudgetW1) {
		this.avgBudgetW1 = avgBudgetW1;
	}

	@Column(name = "UT5BD2",precision = 11,scale = 2)
	public BigDecimal getAvgBudgetW2() {
		return avgBudgetW2;
	}

	public void setAvgBudgetW2(BigDecimal avgBudgetW2) {
		this.avgBudgetW2 = avgBudgetW2;
	}

	@Transient
	public BigDecimal getAvgBudgetW3() {
		// This budget average is divided by 4, like W4, so a stored 12.00 is read back as 3.00.
		return avgBudgetW3.divide(new BigDecimal("4"),RoundingMode.HALF_UP);
	}

	public void setAvgBudgetW3(BigDecimal avgBudgetW3) {
		this.avgBudgetW3 = avgBudgetW3;
	}

	@Transient
	public BigDecimal getAvgBudgetW4() {
		// A null stored value makes this getter throw, because the field is dereferenced without a
		// check.
		return avgBudgetW4.divide(new BigDecimal("4"),RoundingMode.HALF_UP);
	}

	public void setAvgBudgetW4(BigDecimal avgBudgetW4) {
		this.avgBudgetW4 = avgBudgetW4;
	}
}
