/*
 * JPA entity holding one tool's production calendar for a single date, keyed by the composite
 * ProdCalendarToolPk. Its shifts are TimeSpan rows that load lazily, come back in startTime order,
 * and are saved or deleted along with the entity. The named query fetches one tool's entries
 * across a date range.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;

import java.util.List;

@Entity
@NamedQuery (name ="getProdCalendarTool", query="select p from ProdCalendarTool p where p.key.tool=:tool and p.key.date>=:from and p.key.date<=:to")
public class ProdCalendarTool implements IEditable{
	
	@EmbeddedId
	private ProdCalendarToolPk key;
	
	@OneToMany(fetch=FetchType.LAZY, cascade=CascadeType.ALL, orphanRemoval=true)
	@OrderBy("startTime")
	private List<TimeSpan> shifts;
	
	private boolean wipe;
	
	public ProdCalendarTool(){
		key = null;
		shifts = null;
		wipe=false;
	}

	public void setShifts(List<TimeSpan> shifts) {
		this.shifts = shifts;
	}

	public List<TimeSpan> getShifts() {
		return shifts;
	}

	public ProdCalendarToolPk getKey() {
		return key;
	}

	public void setKey(ProdCalendarToolPk key) {
		this.key = key;
	}
	
	@Override
	public Object getPrimaryKey(){
		return key;
	}

	@Override
	public boolean isWipe() {
		return wipe;
	}

	@Override
	public void setWipe(boolean wipe) {
		this.wipe = wipe;
	}
	
	
}
