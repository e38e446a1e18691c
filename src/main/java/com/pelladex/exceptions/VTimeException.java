/*
 * Checked exception raised when a time span cannot be laid on shifts or calendars.
 */
package com.pelladex.exceptions;

/**
 * Error while laying a time span on shifts and calendars.
 */
public class VTimeException extends VelaException {

	private static final long serialVersionUID = 1L;

	public VTimeException(String message) {
		super(message);
	}

	public VTimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
