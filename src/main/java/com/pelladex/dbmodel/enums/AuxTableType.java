/*
 * Kinds of auxiliary table entries, each keyed by a one-letter stored code and carrying an Italian
 * display label.
 */
package com.pelladex.dbmodel.enums;

public enum AuxTableType {

	POTENTIAL("P", "Potenziale"),
	FIXED_DAY("G", "Note spedizione"),
	CLASSIFICATION("C", "Classificazione"),
	RETURN("R", "Resa"),
	PACKAGING("I", "Imballo"),
	OTHER("A", "Altre spese"),
	MARKET("M", "Mercato"),
	RELEVANCE("L", "Rilevanza"),
	ROLE("U", "Ruolo"),
	ACTOR("E", "Attore");

	private final String raw;
	private final String description;

    AuxTableType(String raw, String description) {
		this.raw = raw;
		this.description = description;
	}

	/**
	 * Linear scan over all ten codes; for example "I" gives PACKAGING, while an unknown or null
	 * code gives null.
	 */
	public static AuxTableType fromRaw(String raw) {
    	for (AuxTableType at : AuxTableType.values()) {
			if (at.raw.equals(raw))
				return at;
		}
    	return null;
    }

	public String getDescription() {
		return description;
	}

}
