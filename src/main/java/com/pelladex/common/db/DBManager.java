/*
 * Creates EclipseLink entity manager factories lazily, one per database type and persistence unit,
 * and serves a new entity manager from the cached factory on every request. Connection properties
 * are read only when a factory is first built, so later changes apply only after deactivation
 * clears the cache. Program calls bypass the factories and run on the entity manager the caller
 * put in the definition.
 */
package com.pelladex.common.db;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.persistence.config.PersistenceUnitProperties;
import org.eclipse.persistence.jpa.PersistenceProvider;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

/**
 * The IDBManager service. Each DBType reads its connection from the system properties
 * com.pelladex.db.&lt;type&gt;.url, .user, .password and .driver (type in lower case: sqlserver, db2);
 * com.pelladex.db.&lt;type&gt;.schema, when set, is the schema-generation action (create,
 * drop-and-create) run on the mapped tables. One EntityManagerFactory is kept per DBType and
 * persistence unit.
 */
@Component(service = IDBManager.class)
public class DBManager implements IDBManager {

	/** The application's persistence unit, used when the caller names none. */
	public static final String DEFAULT_UNIT = "dbmodel";

	/**
	 * Keyed by "<TYPE>/<unit>", for example "DB2/dbmodel"; the concurrent map lets several threads
	 * ask for managers at once.
	 */
	private final Map<String, EntityManagerFactory> factories = new ConcurrentHashMap<>();

	@Override
	public EntityManager getEntityManager(DBType type, ClassLoader loader) {
		return getEntityManager(type, loader, DEFAULT_UNIT);
	}

	@Override
	public EntityManager getEntityManager(DBType type, ClassLoader loader, String unit) {
		// computeIfAbsent builds a factory at most once per key; if createFactory throws, nothing
		// is stored and the next call tries again.
		return factories.computeIfAbsent(type + "/" + unit, k -> createFactory(type, loader, unit)).createEntityManager();
	}

	private EntityManagerFactory createFactory(DBType type, ClassLoader loader, String unit) {
		// DB2 gives the prefix "com.pelladex.db.db2."; Locale.ROOT keeps the lower-casing
		// independent of the default locale.
		String prefix = "com.pelladex.db." + type.name().toLowerCase(Locale.ROOT) + ".";
		Map<String, Object> props = new HashMap<>();
		props.put(PersistenceUnitProperties.CLASSLOADER, loader);
		props.put(PersistenceUnitProperties.JDBC_URL, System.getProperty(prefix + "url"));
		props.put(PersistenceUnitProperties.JDBC_USER, System.getProperty(prefix + "user", ""));
		props.put(PersistenceUnitProperties.JDBC_PASSWORD, System.getProperty(prefix + "password", ""));
		if (System.getProperty(prefix + "driver") != null)
			props.put(PersistenceUnitProperties.JDBC_DRIVER, System.getProperty(prefix + "driver"));
		if (System.getProperty(prefix + "schema") != null)
			props.put(PersistenceUnitProperties.SCHEMA_GENERATION_DATABASE_ACTION, System.getProperty(prefix + "schema"));
		EntityManagerFactory emf = new PersistenceProvider().createEntityManagerFactory(unit, props);
		// A null factory means the provider found no unit of that name; throwing here also keeps
		// the null out of the cache.
		if (emf == null)
			throw new IllegalStateException("Unità di persistenza " + unit + " non trovata");
		return emf;
	}

	/**
	 * Runs the ERP command through the IBM i command processor, on the definition's entity
	 * manager and within its transaction.
	 */
	@Override
	public void call(DBType type, ProgramDefinition program) {
		// executeUpdate requires a transaction already begun on that entity manager.
		program.getEm().createNativeQuery("CALL QSYS2.QCMDEXC(?)").setParameter(1, program.getCommand()).executeUpdate();
	}

	@Deactivate
	protected void deactivate() {
		factories.values().forEach(EntityManagerFactory::close);
		// Clearing after closing means a later request builds a fresh factory instead of handing
		// out managers from a closed one.
		factories.clear();
	}

}
