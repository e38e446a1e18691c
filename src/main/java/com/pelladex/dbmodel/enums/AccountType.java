/*
 * Distinguishes the two kinds of account: customer and supplier.
 */
package com.pelladex.dbmodel.enums;

public enum AccountType {
	CUSTOMER,
	SUPPLIER;
}
