/*
 * Offer outcomes, each matched against an uppercase Italian status text.
 */
package com.pelladex.dbmodel.enums;

public enum OfferType {

    WAITING("ATTESA RISPOSTA"),
    PARTIAL_APPROVED("OFF.PARZ.POSITIV."),
    APPROVED("OFFERTA POSITIVA"),
    NOT_APPROVED("OFFERTA NEGATIVA"),
    UNDEFINIED("OFF.DA DEFINIRE");

    private final String raw;

    OfferType(String raw) {
        this.raw = raw;
    }

    /**
     * Trims the input first, so " OFFERTA POSITIVA " gives APPROVED; input must be non-null, and
     * unmatched text gives null.
     */
    public static OfferType fromRaw(String input) {
        input = input.trim();
        for (OfferType ot : OfferType.values()) {
            if (ot.raw.equals(input))
                return ot;
        }
        return null;
    }
}
