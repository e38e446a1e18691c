package com.pelladex.dbmodel;

/**
 * Each flag is read once from a JVM system property when the class loads, and is false unless that
 * property is "true" (case ignored).
 */
public class PgmParameters {

	/**
	 * Abilita il ciclo standard (proprietà di sistema com.pelladex.ciclostd).
	 */
	public static final boolean STD_CYCLE = Boolean.getBoolean("com.pelladex.ciclostd");

	/**
	 * Abilita la gestione degli ordini propri dell'ERP (proprietà di sistema com.pelladex.erporders).
	 */
	public static final boolean ERP_OWN_ORDERS = Boolean.getBoolean("com.pelladex.erporders");

	/**
	 * Determina se dal sistema debbano essere importati soltanto i nuovi ordini.
	 */
	public static final boolean IMPORT_ONLY_NEW_ORDERS = Boolean.getBoolean("com.pelladex.import.nuoviordini");

}
