/*
 * Checked exception for database access failures, so callers can catch them apart from other
 * VelaException kinds.
 */
package com.pelladex.exceptions;

/**
 * Error while reaching or updating a database.
 */
public class VDBException extends VelaException {

	private static final long serialVersionUID = 1L;

	public VDBException(String message) {
		super(message);
	}

	public VDBException(String message, Throwable cause) {
		super(message, cause);
	}

}
