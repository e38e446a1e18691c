/*
 * Embedded composite key that identifies a calendar entry by tool name and date.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Objects;

@Embeddable
public class ProdCalendarToolPk implements Serializable {

	private String tool;
	private LocalDate date;
		
	public ProdCalendarToolPk(){
		this.tool=null;
		this.date=null;
	}

	public String getTool() {
		return tool;
	}

	public void setTool(String tool) {
		this.tool = tool;
	}
	
	public LocalDate getDate() {
		return date;
	}

	public void setDate(LocalDate date) {
		this.date = date;
	}
	
	

	/**
	 * Compares both fields null-safely, matching hashCode, so keys with the same tool and date
	 * count as the same row; two fresh keys with both fields null are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof ProdCalendarToolPk other && Objects.equals(tool, other.tool)
				&& Objects.equals(date, other.date);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tool, date);
	}
}
