/*
 * Checked exception raised when a task cannot be built or placed, below VelaException.
 */
package com.pelladex.exceptions;

/**
 * Error while building or placing a task.
 */
public class VTaskException extends VelaException {

	private static final long serialVersionUID = 1L;

	public VTaskException(String message) {
		super(message);
	}

	public VTaskException(String message, Throwable cause) {
		super(message, cause);
	}

}
