package com.pelladex.dbmodel.enums;

/**
 * Modalità di ricostruzione delle giornate lavorative. <br>
 * SPAN ricostruisce le giornate lavorative selezionate come tipo SPAN <br>
 * SHIFT ricostruisce le giornate valutando i set turno. <br>
 */
public enum SpanType {
	SPAN,
	SHIFT;
}
