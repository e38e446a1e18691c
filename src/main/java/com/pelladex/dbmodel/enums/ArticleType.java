/*
 * Article kinds, each tied to a one-character stored code.
 */
package com.pelladex.dbmodel.enums;

public enum ArticleType {

	PRODUCT("1"), WIP("9"), MATERIAL("5");

	private String raw = null;

	ArticleType(String raw) {
		this.raw = raw;
	}

	/**
	 * Unknown or null codes yield null.
	 */
	public static ArticleType fromRaw(String raw) {
		for (ArticleType at : values())
			if (at.raw.equals(raw))
				return at;
		return null;
	}

}
