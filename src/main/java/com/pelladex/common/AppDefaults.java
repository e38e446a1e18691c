/*
 * Keeps application-wide constants in a class that has no instances; the shared formatter is
 * immutable, so every thread may use it.
 */
package com.pelladex.common;

import java.time.format.DateTimeFormatter;

/**
 * Defaults shared by the application's bundles.
 */
public final class AppDefaults {

	/** Day and time as shown to the user. */
	public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

	private AppDefaults() {
	}

}
