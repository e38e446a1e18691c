/*
 * Runs two programs, "OP009 O" and then "OP009 P S", on DB2 through the configured database
 * manager, each bound to the export manager.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.dbmodel.managers.DBParms;

import jakarta.persistence.EntityManager;

public class ProdOrderGenExport implements IExportable {

	@Override
	public void exportData(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		
		ProgramDefinition pd= new ProgramDefinition("OP009 O", managerExp);		
		parms.getDbManager().call(IDBManager.DBType.DB2, pd);
		pd= new ProgramDefinition("OP009 P S", managerExp);		
		parms.getDbManager().call(IDBManager.DBType.DB2, pd);
	}

}
