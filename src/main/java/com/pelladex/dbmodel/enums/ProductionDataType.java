/*
 * Production data kinds, keyed by a one-letter code with a short label.
 */
package com.pelladex.dbmodel.enums;

public enum ProductionDataType {

	ARTICLE("A", "Art."),
	MIXED("M", "Mix");

	private final String raw;
	private final String description;

	ProductionDataType(String raw, String description) {
		this.raw = raw;
		this.description = description;
	}

	/**
	 * For example "M" gives MIXED; any other code, or null, gives null.
	 */
	public static ProductionDataType fromRaw(String raw) {
    	for (ProductionDataType at : ProductionDataType.values()) {
			if (at.raw.equals(raw))
				return at;
		}
    	return null;
    }

	public String getDescription() {
		return description;
	}

}
