/*
 * JPA entity that adds a default time in whole units and a large-object annotation to the records
 * of its base class.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Entity;
import jakarta.persistence.Lob;

@Entity
public class StandingCause  extends ASimpleTable
{
	private int defaultTime=0;
	
	@Lob
	private String annotation=null;
	
	public StandingCause() {
		super();
	}

	public void setDefaultTime(int defaultTime) {
		this.defaultTime = defaultTime;
	}

	public int getDefaultTime() {
		return defaultTime;
	}
	
	public String toString()
	{
		// The note is appended only when an annotation is set: code X with note Y gives Fermo: X
		// note=Y.
		return "Fermo: "+this.getCode() + (this.getAnnotation()!=null?" note="+this.getAnnotation():"");
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String additionalInfo) {
		this.annotation = additionalInfo;
	}

}
