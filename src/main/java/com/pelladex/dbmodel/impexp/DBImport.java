/*
 * Runs import steps as an OSGi shell command, reading through a DB2 entity manager opened with
 * "imp" and writing through the SQLSERVER one. importData runs each given ImportType's importData
 * in one SQLSERVER transaction, and postImportData runs their postImportData in a second
 * transaction. For FamilyImport the second call belongs after the first, because it deletes the
 * rows the first one left flagged. Any failure in either method, a VelaException included, is
 * wrapped in a VImportException.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.IDBManager.DBType;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.exceptions.VImportException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;

import java.util.Date;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

@Component(service = DBImport.class,
property = {"osgi.command.scope=test", "osgi.command.function=dbImport" })
public class DBImport {

	@Reference
	IDBManager dbService;

	public boolean importData( DBParms ieParms, ImportType... type) throws VelaException {
		
		EntityManager manager = null;
		EntityManager managerInp = null;
		ieParms.setDbManager(dbService);
		try {
			manager = dbService.getEntityManager(DBType.SQLSERVER, getClass().getClassLoader());
			managerInp = dbService.getEntityManager(DBType.DB2, getClass().getClassLoader(), "imp");
			manager.getEntityManagerFactory().getCache().evictAll();
			
			manager.getTransaction().begin();
			// Types run in the order given, all inside one transaction. If the third fails, the
			// finally block rolls back the changes of the first two as well. An empty list commits
			// an empty transaction.
			for ( ImportType it : type ) {
				System.out.println("Start " + new Date().toString() + " " +  it.toString());
				IImportable importable = it.getImportClass().getConstructor().newInstance();
				importable.importData(manager, managerInp, ieParms);
				System.out.println("End " + new Date().toString() + " " +  it.toString());
			}
			manager.getTransaction().commit();
		} catch (Exception e) {
			e.printStackTrace();
			throw new VImportException("Errore in fase di importazione dei dati dal sistema gestionale", e);
		} finally {
			// The cache is cleared again so later readers do not get entries for rows that were
			// rolled back or changed in bulk.
			if ( manager != null )
				manager.getEntityManagerFactory().getCache().evictAll();
			try {
				if ( manager != null )  {
					if ( manager.getTransaction().isActive() )
						manager.getTransaction().rollback();
					manager.close();
				}
				if ( managerInp != null )
					managerInp.close();
			} catch ( Exception e ) { }
		}
		return true;
	}

	public boolean postImportData( ImportType... type) throws VelaException {
		
		EntityManager manager = null;
		try {
			manager = dbService.getEntityManager(DBType.SQLSERVER, getClass().getClassLoader());
			manager.getEntityManagerFactory().getCache().evictAll();
			
			manager.getTransaction().begin();
			for ( ImportType it : type ) {
				System.out.println("Start cleanup" + new Date().toString() + " " +  it.toString());
				IImportable importable = it.getImportClass().getConstructor().newInstance();
				importable.postImportData(manager);
				// This sends the step's pending entity changes to the database before the next
				// type runs, while the transaction is still uncommitted.
				manager.flush();
				System.out.println("End cleanup" + new Date().toString() + " " +  it.toString());
			}
			manager.getTransaction().commit();
		} catch (Exception e) {
			e.printStackTrace();
			throw new VImportException("Errore in fase di importazione dei dati dal sistema gestionale", e);
		} finally {
			if ( manager != null )
				manager.getEntityManagerFactory().getCache().evictAll();
			try {
				if ( manager != null )  {
					if ( manager.getTransaction().isActive() )
						manager.getTransaction().rollback();
					manager.clear();
					manager.close();
				}
			} catch ( Exception e ) { }
		}
		return true;
	}

}
