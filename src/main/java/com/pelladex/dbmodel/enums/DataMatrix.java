package com.pelladex.dbmodel.enums;

/**
 * Enumeratore per la gestione della MATRICE di potenzialità ERP.<br>
 * Sono gestiti tutta una serie di valori noti e comuni per rispondere
 * ai casi d'uso più importanti, ma la matrice NON si limita a questi,
 * anche se in fase di importazione dei dati si devono considerare
 * solo le possibilità censite (per la cui aggiunta è necessario,
 * quindi, aggiungere il valore all'enumeratore).
 *
 * <pre>
 * Universe                                          |
 * | Target         |             <span style="color:yellow">POTENZIALITA'             |</span>
 * | Provinciale    |                           <span style="color:red">PENETRAZIONE     |</span>
 * </pre>
 */
public enum DataMatrix {

	/**
	 * Each value is the penetration level times ten plus the potential level, both 1 to 3, e.g.
	 * PE2_PO3 is 2*10+3 = 23.
	 */
	PE1_PO1(11, "Pen.Bassa - Pot. Basso"),
	PE2_PO1(21, "Pen.Media - Pot. Basso"),
	PE3_PO1(31, "Pen.Alta - Pot. Basso"),

	PE1_PO2(12, "Pen.Bassa - Pot. Medio"),
	PE2_PO2(22, "Pen.Media - Pot. Medio"),
	PE3_PO2(32, "Pen.Alta - Pot. Medio"),

	PE1_PO3(13, "Pen.Bassa - Pot. Alto"),
	PE2_PO3(23, "Pen.Media - Pot. Alto"),
	PE3_PO3(33, "Pen.Alta - Pot. Alto");

    private final int value;
	private final String description;

    DataMatrix(int value, String description) {
		this.value = value;
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Only the nine listed codes map; any other code, e.g. 14 or 0, returns null, so a new cell
	 * needs a new constant.
	 */
	public static DataMatrix fromRaw(int raw) {
		for (DataMatrix t : DataMatrix.values()) {
			if (t.value == raw)
				return t;
		}
		return null;
	}

	public int toRaw() {
		return value;
	}
}
