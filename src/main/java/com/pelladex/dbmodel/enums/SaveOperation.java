/*
 * Three save actions, ADD, UPD and DEL, with no attached data.
 */
package com.pelladex.dbmodel.enums;

public enum SaveOperation {

	ADD,
	UPD,
	DEL;

}
