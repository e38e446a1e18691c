/*
 * Root of the checked exceptions below it; catching it catches the database, import, task and time
 * kinds alike.
 */
package com.pelladex.exceptions;

/**
 * Base checked exception of the application's layers.
 */
public class VelaException extends Exception {

	private static final long serialVersionUID = 1L;

	public VelaException(String message) {
		super(message);
	}

	public VelaException(String message, Throwable cause) {
		super(message, cause);
	}

}
