/*
 * Import step contract: importData copies from managerInp into manager, and postImportData later
 * cleans up in a separate DBImport transaction.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;

import jakarta.persistence.EntityManager;

public interface IImportable {
	
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception;
	public void postImportData(EntityManager manager);
	
}
