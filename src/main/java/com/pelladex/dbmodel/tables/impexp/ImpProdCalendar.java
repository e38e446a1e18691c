/*
 * JPA entity mapping one row of the CALEN00F table, with the int date as primary key, a number of
 * hours and four shift codes. The named query impProdCalendar loads every row with no filter or
 * ordering. The constructor fills non-null defaults, and plain getters and setters expose each
 * column.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The persistent class for the CALEN00F database table.
 */
@Entity
@NamedQuery(name="impProdCalendar", query="select p from ImpProdCalendar p")
@Table(name = "CALEN00F")
public class ImpProdCalendar 
{
	static final long serialVersionUID = -2468880702428170727L;

	/**
	 * The key is a raw int in column CDATA with no date conversion here, so lookups must use the
	 * same integer form as the stored rows.
	 */
	@Id
	@Column(name = "CDATA")
	private int date;

	@Column(name = "CORLAV")
	private double hours;
	
	@Column(name = "CCTUR1")
	private String shift1;
	
	@Column(name = "CCTUR2")
	private String shift2;
	
	@Column(name = "CCTUR3")
	private String shift3;
	
	@Column(name = "CCTUR4")
	private String shift4;

	/**
	 * JPA needs this public no-argument constructor. Shift getters on a new, unloaded instance
	 * return empty strings rather than null, and date and hours start at zero.
	 */
	public ImpProdCalendar() 
	{
		this.date = 0;
		this.hours = 0.0;
		this.shift1 = "";
		this.shift2 = "";
		this.shift3 = "";
		this.shift4 = "";
	}

	public void setDate(int date) 
	{
		this.date = date;
	}
	
	public int getDate() 
	{
		return date;
	}	
	
	public void setHours(double hours) 
	{
		this.hours = hours;
	}
	
	public double getHours() 
	{
		return hours;
	}	

	public String getShift1() 
	{
		return shift1;
	}

	public void setShift1(String shift1) 
	{
		this.shift1 = shift1;
	}

	public String getShift2() 
	{
		return shift2;
	}

	public void setShift2(String shift2) 
	{
		this.shift2 = shift2;
	}

	public String getShift3() 
	{
		return shift3;
	}

	public void setShift3(String shift3) 
	{
		this.shift3 = shift3;
	}

	public String getShift4() 
	{
		return shift4;
	}

	public void setShift4(String shift4) 
	{
		this.shift4 = shift4;
	}
	
}
