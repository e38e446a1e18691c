package com.pelladex.dbmodel.enums;

/**
 * Enumeratore per la gestione del TARGET ERP.<br>
 * Sono gestiti tutta una serie di valori noti e comuni per rispondere
 * ai casi d'uso più importanti, ma il target NON si limita a questi,
 * anche se in fase di importazione dei dati si devono considerare
 * solo i target censiti (per la cui aggiunta è necessario, quindi,
 * aggiungere il valore all'enumeratore).
 *
 * <pre>
 * Universe                                          |
 * <span style="color:yellow">| Target         |             POTENZIALITA'             |</span>
 * | Provinciale    |                           PENETRAZIONE     |
 * </pre>
 */
public enum DataTarget {

	/**
	 * Codes 1 to 6 are consecutive and 999 stands apart; every code must stay unique across
	 * constants.
	 */
	T1(1, "Clienti Attivi"),
	T2(2, "Clienti Sviluppo"),
	T3(3, "Clienti Potenziali"),
	T4(4, "Clienti Mercato"),
	T5(5, "Clienti Web"),
	T6(6, "Clienti Dormienti"),
	T999(999, "Clienti Spot");

    private final int value;
	private final String description;

    DataTarget(int value, String description) {
		this.value = value;
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns null for any unlisted code such as 7 or 0. With duplicate codes, the later constant
	 * would never be returned.
	 */
	public static DataTarget fromRaw(int raw) {
		for (DataTarget t : DataTarget.values()) {
			if (t.value == raw)
				return t;
		}
		return null;
	}

	public int toRaw() {
		return value;
	}
}
