/*
 * Export step contract: read through manager and write through managerExp, inside DBExport's open
 * transaction.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;

import jakarta.persistence.EntityManager;

public interface IExportable {
	public void exportData(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception;
}
