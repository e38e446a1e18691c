/*
 * Three authorization levels, READ, RW and NONE, with no attached data.
 */
package com.pelladex.dbmodel.enums;

public enum AuthType {
	READ,
    RW,
    NONE;
}
