/*
 * Gives tests entity managers for the application and ERP test databases, runs work in a
 * transaction that always ends and closes its manager, and empties both databases between tests.
 */
package com.pelladex.dbmodel;

import com.pelladex.common.db.DBManager;
import com.pelladex.common.db.IDBManager.DBType;

import jakarta.persistence.EntityManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The two H2 databases of the tests (the connection is set by the system properties in pom.xml),
 * reached through one DBManager as the components reach them.
 */
public final class TestDB {

	/**
	 * One shared manager, so each call to app() or erp() draws from the same factories the tests
	 * and components use.
	 */
	public static final DBManager MANAGER = new DBManager();

	private TestDB() {
	}

	public static EntityManager app() {
		return MANAGER.getEntityManager(DBType.SQLSERVER, TestDB.class.getClassLoader());
	}

	/**
	 * Asks the same manager for the DB2-typed database under "imp", the second of the two.
	 */
	public static EntityManager erp() {
		return MANAGER.getEntityManager(DBType.DB2, TestDB.class.getClassLoader(), "imp");
	}

	/** Runs the work in a committed transaction of a new entity manager. */
	public static void tx(EntityManager em, Consumer<EntityManager> work) {
		// The passed manager is closed when this returns, so it cannot be reused afterwards.
		try {
			em.getTransaction().begin();
			work.accept(em);
			em.getTransaction().commit();
		} finally {
			// Still active only when work or commit threw; rolling back then keeps a half-done
			// test from leaving rows behind.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}

	/** Empties every table of both databases and their caches. */
	public static void reset() {
		// Each database gets its own transaction; every BASE TABLE in the PUBLIC and SAGAGEN
		// schemas is listed.
		for (EntityManager em : new EntityManager[] { app(), erp() })
			tx(em, e -> {
				try {
					Connection c = e.unwrap(Connection.class);
					List<String> tables = new ArrayList<>();
					try (Statement s = c.createStatement();
							ResultSet rs = s.executeQuery("select table_schema, table_name from information_schema.tables"
									+ " where table_type = 'BASE TABLE' and table_schema in ('PUBLIC', 'SAGAGEN')")) {
						while (rs.next())
							tables.add('"' + rs.getString(1) + "\".\"" + rs.getString(2) + '"');
					}
					try (Statement s = c.createStatement()) {
						// Turned off so tables can be truncated in any order despite foreign keys,
						// then turned back on.
						s.execute("set referential_integrity false");
						for (String t : tables)
							s.execute("truncate table " + t);
						s.execute("set referential_integrity true");
					}
				} catch (Exception ex) {
					throw new IllegalStateException(ex);
				}
				// Clears the shared cache too; otherwise find could still return entities whose
				// rows were just truncated.
				e.getEntityManagerFactory().getCache().evictAll();
			});
	}

}
