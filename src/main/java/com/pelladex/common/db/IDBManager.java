/*
 * Declares the database service: callers pick a database by DBType and pass the class loader that
 * DBManager gives the provider to find their entity classes and persistence unit.
 */
package com.pelladex.common.db;

import jakarta.persistence.EntityManager;

/**
 * Service that hands out the entity managers of the application's database and of the ERP's, and
 * runs the ERP's programs.
 */
public interface IDBManager {

	/**
	 * The databases served; DBManager lower-cases the constant's name to find its properties.
	 */
	enum DBType {
		SQLSERVER, DB2
	}

	/** A new entity manager on the default unit of the database; the caller closes it. */
	EntityManager getEntityManager(DBType type, ClassLoader loader);

	/** A new entity manager on the named persistence unit of the database; the caller closes it. */
	EntityManager getEntityManager(DBType type, ClassLoader loader, String unit);

	/** Runs an ERP program on the definition's entity manager. */
	void call(DBType type, ProgramDefinition program);

}
