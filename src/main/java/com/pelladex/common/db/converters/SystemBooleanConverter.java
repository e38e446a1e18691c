/*
 * Maps Boolean attributes to one-character ERP flags; null is written as "N", and a null or
 * lower-case "s" column reads as false.
 */
package com.pelladex.common.db.converters;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

/**
 * The ERP's flags: "S" is true, anything else false.
 */
@Converter
public class SystemBooleanConverter implements AttributeConverter<Boolean, String> {

	@Override
	public String convertToDatabaseColumn(Boolean value) {
		return Boolean.TRUE.equals(value) ? "S" : "N";
	}

	@Override
	public Boolean convertToEntityAttribute(String value) {
		return "S".equals(value);
	}

}
