/*
 * Checked exception for failures in moving data to or from the ERP, caught apart from other kinds.
 */
package com.pelladex.exceptions;

/**
 * Error while importing from or exporting to the ERP.
 */
public class VImportException extends VelaException {

	private static final long serialVersionUID = 1L;

	public VImportException(String message) {
		super(message);
	}

	public VImportException(String message, Throwable cause) {
		super(message, cause);
	}

}
