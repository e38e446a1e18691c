/*
 * Converts a quantity and a time into hundredths of a second, under three kinds of unit. Plain
 * units scale the product quantity × time. Crossing-time units scale time alone and ignore
 * quantity. Pieces-per-unit units treat time as a rate and scale quantity ÷ time. toString gives
 * the display label.
 */
package com.pelladex.dbmodel.enums;

import java.math.BigDecimal;
import java.math.MathContext;

public enum TimeType {
	



	
	MILLISECOND("Millisecondi"),
	SECOND("Secondi"),
	MINUTE("Minuti"),
	HOUR("Ore"),
	DAY("Giorni"),
	
	CROSSING_TIME_MILLISECOND("Tempo Attr. in Millisecondi"),
	CROSSING_TIME_SECOND("Tempo Attr. in Secondi"),
	CROSSING_TIME_MINUTE("Tempo Attr. in Minuti"),
	CROSSING_TIME_HOUR("Tempo Attr. in Ore"),
	CROSSING_TIME_DAY("Tempo Attr. in Giorni"),
	
	PIECES_MILLISECOND("Pezzi/Millisecondo"),
	PIECES_SECOND("Pezzi/Secondo"),
	PIECES_MINUTE("Pezzi/Minuto"),
	PIECES_HOUR("Pezzi/Ora"),
	PIECES_DAY("Pezzi/Giorno");
	
	
	
	
	/**
	 * Set only in the constructor and returned by toString, so each constant's label is fixed.
	 */
	private String description = null;
	
	private TimeType(String description) {
		this.description = description;
	}
	
	/**
	 * Returns 0 when type or quantity is null or time is 0. Quantity must be non-null even for
	 * crossing-time types, and the zero check keeps the pieces division from dividing by zero.
	 * Example: MINUTE, quantity 3, time 2 gives 6 × 60 × 100 = 36000.
	 */
	public static long computeTotalTimeInCents(TimeType type, BigDecimal quantity, long time){
		if(type != null && quantity != null && time != 0){
			BigDecimal tim = new BigDecimal(time);
			switch (type) {
				case MILLISECOND: 
					return quantity.multiply(tim).longValue() /10; // valori in centesimi
				case SECOND: 
					return quantity.multiply(tim).longValue()*100;
				case MINUTE: 
					return quantity.multiply(tim).longValue()*60*100;
				case HOUR: 
					return quantity.multiply(tim).longValue()*60*60*100;
				case DAY: 
					return quantity.multiply(tim).longValue()*24*60*60*100;
				
			
			
				// Quantity plays no part here: the time per unit is taken once, for example
				// CROSSING_TIME_SECOND with time 4 gives 400.
				case CROSSING_TIME_MILLISECOND: 
					return time /10; // valori in centesimi
				case CROSSING_TIME_SECOND: 
					return time*100;
				case CROSSING_TIME_MINUTE: 
					return time*60*100;
				case CROSSING_TIME_HOUR: 
					return time*60*60*100;
				case CROSSING_TIME_DAY: 
					return time*24*60*60*100;
			
				case PIECES_MILLISECOND:
					// The quotient is rounded to 10 significant digits, so non-terminating
					// divisions such as 1/3 do not throw. Example: PIECES_HOUR, quantity 10, time
					// 5 gives 2 hours, which becomes 2 × 360000 = 720000.
					return (long) (quantity.divide(tim, new MathContext(10)).doubleValue() / 10); // valori in centesimi
				case PIECES_SECOND:
					return (long) (quantity.divide(tim, new MathContext(10)).doubleValue() * 100); 
				case PIECES_MINUTE:
					return (long) (quantity.divide(tim, new MathContext(10)).doubleValue() * (60 * 100)); 
				case PIECES_HOUR:
					return (long) (quantity.divide(tim, new MathContext(10)).doubleValue() * (60 * 60 * 100)); 
				case PIECES_DAY:
					return (long) (quantity.divide(tim, new MathContext(10)).doubleValue() * (24 * 60 * 60 * 100));
				
				default:
					return time;
			}
		}
		return 0l;
	}
	
	public String toString() {
		return description;
	}
}
