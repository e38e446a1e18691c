package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.impexp.ExpLock;

import jakarta.persistence.EntityManager;

/**
 * Non è un vero export, ma è il "rilascio" del lock sul database di INTEGRATOR
 * 
 *
 */
public class UnlockExport implements IExportable {
	
	@Override
	public void exportData(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		// The lock is the row with id 1. A null date releases it. If there is no row, nothing
		// happens, and no transaction is opened here.
		ExpLock expLock = managerExp.find(ExpLock.class, 1L);
		if (expLock != null) expLock.setLockDate(null);
	}
	
}
