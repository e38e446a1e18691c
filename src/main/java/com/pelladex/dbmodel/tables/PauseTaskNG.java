/*
 * Persistent pause input for a task whose code and description are read from the linked
 * StandingCause; it supplies no pattern and no break date.
 */
package com.pelladex.dbmodel.tables;

import com.pelladex.common.AppDefaults;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.time.LocalDate;

@Entity
@Table(name = "PauseTaskNG")
public class PauseTaskNG extends ATaskInputNG {
	private static final long serialVersionUID = 2967592661545940600L;

	private @ManyToOne StandingCause cause = null;

	/**
	 * The cause must be set before this call or getDescription; both read it with no null
	 * fallback.
	 */
	@Override
	public String getCode() {
		return cause.getCode();
	}

	@Override
	public String getDescription() {
		return cause.getDescription();
	}

	public void setCause(StandingCause cause) {
		this.cause = cause;
	}

	public StandingCause getCause() {
		return this.cause;
	}

	
	@Override
	public String toString() {
		// A null cause gives an empty prefix, but getTask() and its start date are still read and
		// formatted with AppDefaults.DATE_FORMATTER.
		return (cause != null ? cause.toString() : "") + " Data inizio: " + AppDefaults.DATE_FORMATTER.format(getTask().getStartDate());
	}

	@Override
	public String getPattern() {
		return null;
	}

	@Override
	public LocalDate getPesBreakDate() {
		return null;
	}
}
