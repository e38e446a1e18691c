/*
 * Runs one export step as an OSGi shell command: it reads through the SQLSERVER entity manager and
 * writes through a DB2 one opened with "imp", inside a single transaction on the DB2 side. The
 * ExportType picks the IExportable class, which is built through its no-argument constructor.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.IDBManager.DBType;
import com.pelladex.dbmodel.enums.ExportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.exceptions.VImportException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component(service = DBExport.class,
property = {"osgi.command.scope=test", "osgi.command.function=dbExport" })
public class DBExport {

	@Reference
	IDBManager dbService;

	public boolean exportData( DBParms parms, ExportType type) throws VelaException {
		
		EntityManager manager = null;
		EntityManager managerExp = null;
		boolean inCommit = false;
		parms.setDbManager(dbService);
		try {
			manager = dbService.getEntityManager(DBType.SQLSERVER, getClass().getClassLoader());
			managerExp = dbService.getEntityManager(DBType.DB2, getClass().getClassLoader(), "imp");
			// The shared cache is cleared before and after the step, so finds read current rows
			// rather than cached copies.
			manager.getEntityManagerFactory().getCache().evictAll();
			
			managerExp.getTransaction().begin();
			IExportable exportable = type.getExportClass().getConstructor().newInstance();
			exportable.exportData(manager, managerExp, parms);
			// This is set just before commit so the catch can tell a commit failure from a failure
			// in the export itself. Only a commit failure can be ignored, when the type's
			// isIgnCommitErrors is true, and then the method still returns true.
			inCommit = true;
			managerExp.getTransaction().commit();
		} catch (Exception e) {
			if ( !type.isIgnCommitErrors() || !inCommit )  {
				e.printStackTrace();
				if ( e instanceof VelaException )
					throw (VelaException) e;
				throw new VImportException("Errore in fase di esportazione dei dati dal sistema gestionale", e);
			}
		} finally {
			if ( manager != null )
				manager.getEntityManagerFactory().getCache().evictAll();
			try {
				if ( managerExp != null )  {
					if ( managerExp.getTransaction().isActive() )
						managerExp.getTransaction().rollback();
					managerExp.close();
				}					
				if ( manager != null )
					manager.close();
			} catch ( Exception e ) { }
		}
		return true;
	}
}
