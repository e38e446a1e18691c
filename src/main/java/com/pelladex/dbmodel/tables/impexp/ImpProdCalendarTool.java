/*
 * JPA entity mapping the CALMA00F table, where each row is identified by a composite embedded key
 * that carries at least a date and a tool. Each row holds four shift hour values and four shift
 * start values as fixed-scale decimals. The named query impProdCalendarTool returns rows whose key
 * date is on or after a bound date, sorted by tool. All fields stay null until the provider loads
 * them or a setter assigns them.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.math.BigDecimal;

/**
 * Callers must bind the named parameter "date" before running impProdCalendarTool. The comparison
 * uses the key's date field, and rows come back ordered by tool with no secondary sort.
 */
@Entity
@NamedQuery(name="impProdCalendarTool", query="select p from ImpProdCalendarTool p where p.key.date>=:date order by p.key.tool")
@Table(name="CALMA00F")
public class ImpProdCalendarTool
{
	static final long serialVersionUID = 5419685170625813879L;

	/**
	 * The embedded key object supplies the entity's identity and is null until setKey is called. A
	 * row cannot be persisted or merged by the provider while this is null.
	 */
	@EmbeddedId
	private ImpProdCalendarToolPK key;
	
    /**
     * Precision 4 with scale 2 leaves two digits before the decimal point, so 99.99 is the largest
     * value these columns fit, for example 7.50 hours.
     */
    @Column(name="CLMOT1", precision=4, scale=2)
    private BigDecimal hourShift1;
    
    @Column(name="CLMOT2", precision=4, scale=2)
    private BigDecimal hourShift2;
    
    @Column(name="CLMOT3", precision=4, scale=2)
    private BigDecimal hourShift3;
    
    @Column(name="CLMOT4", precision=4, scale=2)
    private BigDecimal hourShift4;
    
    /**
     * The start columns use the same decimal shape as the hour columns, so a start value such as
     * 6.30 fits the same 99.99 range.
     */
    @Column(name="CLMIT1", precision=4, scale=2)
    private BigDecimal startShift1;
    
    @Column(name="CLMIT2", precision=4, scale=2)
    private BigDecimal startShift2;
    
    @Column(name="CLMIT3", precision=4, scale=2)
    private BigDecimal startShift3;
    
    @Column(name="CLMIT4", precision=4, scale=2)
    private BigDecimal startShift4;
	

	/**
	 * Unlike the calendar entity's defaults, every field here starts as null. Getters on an
	 * unloaded instance return null, so callers must check before doing BigDecimal arithmetic.
	 */
	public ImpProdCalendarTool() 
	{
		key = null;
		
		hourShift1 = null;
		hourShift2 = null;
		hourShift3 = null;
		hourShift4 = null;
		
		startShift1 = null;
		startShift2 = null;
		startShift3 = null;
		startShift4 = null;
	}
	
	public ImpProdCalendarToolPK getKey() 
	{
		return key;
	}

	public void setKey(ImpProdCalendarToolPK key) 
	{
		this.key = key;
	}

	public BigDecimal getHourShift1() 
	{
		return hourShift1;
	}

	public void setHourShift1(BigDecimal hourShift1) 
	{
		this.hourShift1 = hourShift1;
	}

	public BigDecimal getHourShift2() 
	{
		return hourShift2;
	}

	public void setHourShift2(BigDecimal hourShift2) 
	{
		this.hourShift2 = hourShift2;
	}

	public BigDecimal getHourShift3() 
	{
		return hourShift3;
	}

	public void setHourShift3(BigDecimal hourShift3) 
	{
		this.hourShift3 = hourShift3;
	}

	public BigDecimal getHourShift4() 
	{
		return hourShift4;
	}

	public void setHourShift4(BigDecimal hourShift4) 
	{
		this.hourShift4 = hourShift4;
	}

	public BigDecimal getStartShift1() 
	{
		return startShift1;
	}

	public void setStartShift1(BigDecimal startShift1) 
	{
		this.startShift1 = startShift1;
	}

	public BigDecimal getStartShift2() 
	{
		return startShift2;
	}

	public void setStartShift2(BigDecimal startShift2) 
	{
		this.startShift2 = startShift2;
	}

	public BigDecimal getStartShift3() 
	{
		return startShift3;
	}

	public void setStartShift3(BigDecimal startShift3) 
	{
		this.startShift3 = startShift3;
	}

	public BigDecimal getStartShift4() 
	{
		return startShift4;
	}

	public void setStartShift4(BigDecimal startShift4) 
	{
		this.startShift4 = startShift4;
	}
}
