/*
 * Read-only accessors for an item that can be ordered; implementors also declare identity through
 * equals and hashCode.
 */
package com.pelladex.dbmodel.tables;

import java.math.BigDecimal;
import java.util.Calendar;

public interface IOrderable {
	Article getProduct();
	BigDecimal getQuantity();
	String getOrderNote();
	Calendar getLastDate();
	String getTipord();
	BigDecimal getAnnord();
	BigDecimal getNumord();
	BigDecimal getProord();
	long getProposedId();
	int hashCode();
	boolean equals(Object obj);

}
