package com.pelladex.dbmodel.tables;

import jakarta.persistence.Embeddable;

import java.time.LocalDate;

/**
 * The key is one tool on one date; the named query fixes the tool and ranges over date.
 */
@Embeddable
public class ProdCalendarToolPk{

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
	
	
}
