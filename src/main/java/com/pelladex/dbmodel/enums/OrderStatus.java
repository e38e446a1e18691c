/*
 * Order lifecycle states, each with an Italian label and a one-digit key from "0" to "5".
 */
package com.pelladex.dbmodel.enums;

public enum OrderStatus {

	SCHEDULE_WAIT("Da schedulare", "0"),
	PLACED("Emesso", "1"),
	PARTIAL_PLACED("Schedulato parzialmente", "2"),
	CONFIRMED("Confermato", "3"),
	WIP("In produzione", "4"),
	CLOSED("Chiuso", "5");

	private final String description;
	private final String key;

	OrderStatus(String description, String key) {
		this.description = description;
		this.key = key;
	}

	/**
	 * Returns the label, so use name() when the constant name is needed.
	 */
	@Override
	public String toString() {
		return description;
	}

	public String getKey() {
		return key;
	}
}
