/*
 * Contact categories, each carrying an Italian label that is also used for reverse lookup.
 */
package com.pelladex.dbmodel.enums;

public enum ContactCatType {

	UI("Generico"),
	UC("Contabilità"),
	UA("Acquisti"),
	UV("Vendite"),
	UM("Magazzino"),
	UN("Note Spedizioni"),
	UP("Ufficio Pagamenti"),
	PC("PEC");

	private final String description;

	ContactCatType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Exact, case-sensitive label match: "Vendite" gives UV, while "vendite" or null gives null.
	 */
	public static ContactCatType getByDescription(String text) {
		for (ContactCatType cct : values()) {
			if (cct.getDescription().equals(text))
				return cct;
		}
		return null;
	}

}
