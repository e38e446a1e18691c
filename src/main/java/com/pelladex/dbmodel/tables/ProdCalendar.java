/*
 * Per-day production calendar entry keyed by date, recording which of four shifts are active plus
 * a wipe flag. The named query getProdCalendar loads the entries between the from and to
 * parameters, both bounds inclusive. isEnabled, isPartial and getDayShifts all derive from the
 * four shift flags, and getDayShifts maps those flags by position onto a shift list supplied by
 * the caller.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@Entity
@NamedQuery(name = "getProdCalendar", query = "select p from ProdCalendar p where p.date>=:from and p.date<=:to")
public class ProdCalendar implements Cloneable, IEditable {
	private static final long serialVersionUID = 8760064951134688198L;

	/**
	 * The date is the primary key, so there is at most one entry per day.
	 */
	@Id
	private LocalDate date = null;

	private boolean shift1 = false;
	private boolean shift2 = false;
	private boolean shift3 = false;
	private boolean shift4 = false;
	private boolean wipe = false;
	
	public void setDate(LocalDate date) {
		this.date = date;
	}

	public LocalDate getDate() {
		return date;
	}
	
	/**
	 * Metodo richiesto dall'interfaccia IEditable.
	 */
	@Override
	public Object getPrimaryKey() {
		return getDate();
	}
	
	/**
	 * Restituisce se un calendar è sbiancato (impostato a vuoto).
	 */
	public boolean isWipe() {
		return wipe;
	}
	/**
	 * True when at least one shift is on; the wipe flag is not considered.
	 */
	public boolean isEnabled() {
		if (shift1 || shift2 || shift3 || shift4)
			return true;
		return false;
	}
	
	/**
	 * Imposta il flag wipe (sbiancare).
	 * 
	 * @param wipe
	 */
	public void setWipe(boolean wipe) {
		this.wipe = wipe;
	}
	
	public boolean isShift1() {
		return shift1;
	}
	public void setShift1(boolean shift1) {
		this.shift1 = shift1;
	}
	public boolean isShift2() {
		return shift2;
	}
	public void setShift2(boolean shift2) {
		this.shift2 = shift2;
	}

	public boolean isShift3() {
		return shift3;
	}
	public void setShift3(boolean shift3) {
		this.shift3 = shift3;
	}
	public boolean isShift4() {
		return shift4;
	}
	public void setShift4(boolean shift4) {
		this.shift4 = shift4;
	}
	
	/**
	 * True unless all four shifts are on, so a day with no shifts at all also counts as partial.
	 */
	public boolean isPartial() {
		if (shift1 && shift2 && shift3 && shift4)
			return false;
		return true;
	}
	
	/**
	 * Restituisce i turni attivi del giorno, o null se tutti i turni sono attivi.
	 */
	public List<TimeSpan> getDayShifts(List<TimeSpan> shifts)
	{
		if (! isPartial())
			return null;
		List<TimeSpan> newSpans = new ArrayList<>();
		// The position i selects the flag: 0 maps to shift1 through 3 to shift4, and spans past
		// the fourth are dropped. Example: with shift1 and shift3 on and four spans, the first and
		// third spans are returned.
		int i = 0;
		for (TimeSpan ts : shifts) {
			switch (i++) {
			case 0:
				if (isShift1()) newSpans.add(ts);
				break;
			case 1:
				if (isShift2()) newSpans.add(ts);
				break;
			case 2:
				if (isShift3()) newSpans.add(ts);
				break;
			case 3:
				if (isShift4()) newSpans.add(ts);
				break;
			}
		}
		
		return newSpans;
	}

}
