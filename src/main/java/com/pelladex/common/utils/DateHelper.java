/*
 * Converts ERP integer dates and years by plain decimal arithmetic.
 */
package com.pelladex.common.utils;

import java.time.LocalDate;

/**
 * Conversions of the ERP's dates (yyyyMMdd integers) and two-digit years.
 */
public final class DateHelper {

	private DateHelper() {
	}

	public static int toSystemDate(LocalDate date) {
		return date.getYear() * 10000 + date.getMonthValue() * 100 + date.getDayOfMonth();
	}

	public static LocalDate fromSystemDateToLD(int date) {
		// Splits by division: /10000 gives the year, /100 % 100 the month, % 100 the day; an
		// impossible month or day makes LocalDate.of throw.
		return LocalDate.of(date / 10000, date / 100 % 100, date % 100);
	}

	public static int fromSystemYear(int year) {
		// Every value under 100 lands in the 2000s, so 99 gives 2099.
		return year < 100 ? 2000 + year : year;
	}

}
