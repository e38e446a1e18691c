/*
 * Starts an Apache Felix framework from a folder of bundle jars plus the project's bundle. It
 * obtains the factory services marked for autostart and runs an import example against the
 * in-memory databases. Nothing of the bundle's API is linked directly. Classes are loaded from the
 * bundle by name, and methods are called by reflection through call, so the types used are always
 * the bundle's own. start must run first: it sets the context class loader and the database
 * properties that the services read when they connect.
 */
package com.pelladex.launcher;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The host's part, and no more: starts Apache Felix, installs and starts the host's bundles and the
 * project's, obtains the service of each FactoryType whose isAutostart() is true (so TaskFactory
 * joins OrderFactory), then runs the example: ERP rows of FAMILY, TOOL_POOL and TOOL put in the ERP
 * stand-in, DBImport.importData and postImportData, and the factories' listings printed.
 * <p>
 * The services' classes are the bundle's own, not those of this class path: they are reached by
 * name. Both databases are in-memory H2 unless the IDBManager system properties say otherwise. H2
 * is a bundle: the driver class is named, so EclipseLink loads it through the project's
 * DynamicImport-Package and connects with it once DriverManager finds none (Felix's implicit boot
 * delegation is off, or DriverManager would hand out the H2 of this class path instead). H2
 * imports no package of the ERP stand-in: it loads the QSYS2.QCMDEXC class and the classpath: INIT
 * script through the thread's context class loader, which is set to this class's.
 */
public final class Launcher {

	/**
	 * Package prefix of the project's classes, joined with a relative class name to load each
	 * class by name.
	 */
	static final String API = "com.pelladex.dbmodel.";

	private Launcher() {
	}

	/** Arguments: the folder of the host's bundles and the project's bundle jar. */
	public static void main(String[] args) throws Exception {
		// args[0] is the bundle folder and args[1] the project's jar; fewer than two arguments
		// fail here with an index error.
		Framework host = start(Path.of(args[0]), Path.of(args[1]));
		try {
			for (Object factory : autostart(host.getBundleContext()))
				System.out.println("Autostart: " + factory.getClass().getSimpleName());
			example(host.getBundleContext()).forEach(System.out::println);
		} finally {
			// The framework is stopped even if a step fails; waitForStop with 0 waits with no time
			// limit.
			host.stop();
			host.waitForStop(0);
		}
	}

	/** Starts Felix with every jar of the folder and the project's bundle, all started. */
	public static Framework start(Path bundles, Path product) throws Exception {
		// Set before anything else, so the H2 started later resolves its classpath: resources and
		// loaded classes through this class's loader.
		Thread.currentThread().setContextClassLoader(Launcher.class.getClassLoader());
		Properties sys = System.getProperties();
		// putIfAbsent keeps any value already given on the command line, so the H2 defaults apply
		// only where nothing was set.
		for (String type : new String[] { "sqlserver", "db2" }) {
			String p = "com.pelladex.db." + type + ".";
			sys.putIfAbsent(p + "driver", "org.h2.Driver");
			sys.putIfAbsent(p + "schema", "create");
		}
		sys.putIfAbsent("com.pelladex.db.sqlserver.url", "jdbc:h2:mem:app;DB_CLOSE_DELAY=-1");
		sys.putIfAbsent("com.pelladex.db.db2.url",
				"jdbc:h2:mem:erp;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:erp-host.sql'");
		// The bundle cache sits next to the bundle folder and is emptied on the first init, so
		// each run starts with no bundles from an earlier run.
		Framework host = new FrameworkFactory().newFramework(Map.of(
				Constants.FRAMEWORK_STORAGE, bundles.resolveSibling("felix-cache").toString(),
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT,
				"felix.bootdelegation.implicit", "false"));
		host.start();
		List<Bundle> installed = new ArrayList<>();
		try (Stream<Path> jars = Files.list(bundles)) {
			// Only top-level .jar files are taken, sorted by path for a repeatable install order,
			// and the project's jar is installed last.
			for (Path jar : Stream.concat(jars.filter(j -> j.toString().endsWith(".jar")).sorted(), Stream.of(product)).toList())
				installed.add(host.getBundleContext().installBundle(jar.toUri().toString()));
		}
		// All bundles are installed before any is started, so each one resolves against the full
		// set, whatever the install order.
		for (Bundle b : installed)
			b.start();
		return host;
	}

	/** Obtains the service of each FactoryType whose isAutostart() is true; returns them. */
	public static List<Object> autostart(BundleContext ctx) throws Exception {
		List<Object> factories = new ArrayList<>();
		// The FactoryType enum comes from the project bundle, and its constants are read by
		// reflection. Each constant whose isAutostart is true gives the name of its factory class,
		// and that name is what the service is looked up by.
		for (Object type : product(ctx).loadClass(API + "enums.FactoryType").getEnumConstants())
			if ((Boolean) call(type, "isAutostart"))
				factories.add(service(ctx, ((Class<?>) call(type, "getFactory")).getName()));
		return factories;
	}

	/** Imports FAMILY, TOOL_POOL and TOOL from the ERP stand-in; returns the factories' listings. */
	public static List<String> example(BundleContext ctx) throws Exception {
		Bundle product = product(ctx);
		// The ERP unit is opened once, so its schema generation makes the tables the rows go in.
		Object dbManager = service(ctx, "com.pelladex.common.db.IDBManager");
		Object db2 = product.loadClass("com.pelladex.common.db.IDBManager$DBType").getField("DB2").get(null);
		((AutoCloseable) call(dbManager, "getEntityManager", db2, dbManager.getClass().getClassLoader(), "imp")).close();
		// The driver is taken from the H2 bundle and connected directly, not through
		// DriverManager. The URL is the one start defaulted, or the one given on the command line.
		Driver h2 = (Driver) bundle(ctx, "com.h2database").loadClass("org.h2.Driver").getConstructor().newInstance();
		try (Connection c = h2.connect(System.getProperty("com.pelladex.db.db2.url"), new Properties())) {
			insert(c, "insert into TABEL0FF (KEYTAB, TDECOS, TSTREC, TSCOSN) values (?, ?, 0, ?)",
					new Object[][] { { "F1", "Flanges", "N" }, { "F2", "Gaskets", "N" }, { "F9", "Discontinued", "S" } });
			insert(c, "insert into TABIS00F (TISCOD, TISDES, TISSTAB) values (?, ?, '01')",
					new Object[][] { { "P1", "Presses" }, { "P2", "Lathes" } });
			insert(c, "insert into TABEL0KF (KEYTAB, TDESOT, TSTREC, TCDISO, TORI1, TORT1, TORI2, TORT2, TORI3, TORT3, TORI4, TORT4)"
					+ " values (?, ?, 0, ?, ?, ?, ?, ?, 0, 0, 0, 0)", new Object[][] {
							{ "T1", "Press 1", "P1", new BigDecimal("6"), new BigDecimal("8"), new BigDecimal("14"), new BigDecimal("8") },
							{ "T2", "Lathe 1", "P2", new BigDecimal("6.30"), new BigDecimal("7.30"), BigDecimal.ZERO, BigDecimal.ZERO } });
		}

		Class<?> importType = product.loadClass(API + "enums.ImportType");
		// A typed ImportType array is built because the bundle's class is known only at run time.
		// It is passed to call as a single argument, so importData and postImportData receive all
		// three types.
		Object types = Array.newInstance(importType, 3);
		int i = 0;
		for (String t : new String[] { "FAMILY", "TOOL_POOL", "TOOL" })
			Array.set(types, i++, importType.getField(t).get(null));
		Object dbImport = service(ctx, API + "impexp.DBImport");
		call(dbImport, "importData", product.loadClass(API + "managers.DBParms").getConstructor().newInstance(), types);
		call(dbImport, "postImportData", types);

		List<String> lines = new ArrayList<>();
		// The cast to Object makes null a single argument. A bare null would become the varargs
		// array itself, and call would then fail on args.length.
		for (Object f : (List<?>) call(service(ctx, API + "managers.ArticleFamilyFactory"), "getElements", (Object) null))
			lines.add("ArticleFamilyFactory: family " + call(f, "getCode") + " " + call(f, "getDescription"));
		Object pools = service(ctx, API + "managers.ToolPoolFactory");
		for (Object p : (List<?>) call(pools, "getElements", (Object) null))
			lines.add("ToolPoolFactory: pool " + call(p, "getCode") + " " + call(p, "getDescription"));
		for (Object t : (List<?>) call(pools, "getTools")) {
			List<Object> starts = new ArrayList<>();
			for (Object shift : (List<?>) call(t, "getShifts"))
				starts.add(call(shift, "getStartTime"));
			lines.add("ToolPoolFactory: tool " + call(t, "getCode") + " " + call(t, "getDescription") + ", pool "
					+ call(call(t, "getPool"), "getCode") + ", shifts from " + starts);
		}
		return lines;
	}

	private static void insert(Connection c, String sql, Object[][] rows) throws Exception {
		// One prepared statement serves every row. Parameters are numbered from 1, so each row
		// must supply exactly as many values as the statement has placeholders.
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (Object[] row : rows) {
				for (int i = 0; i < row.length; i++)
					ps.setObject(i + 1, row[i]);
				ps.executeUpdate();
			}
		}
	}

	/**
	 * The service of that class, waiting for SCR to register it. All services are tracked: this
	 * class path has the project's classes too, so the framework would hide the bundle's.
	 */
	public static Object service(BundleContext ctx, String className) throws Exception {
		ServiceTracker<Object, Object> tracker = new ServiceTracker<>(ctx, className, null);
		// Opening with true tracks every registered service of that name, including services whose
		// class this class path also has. waitForService returns null after 10 seconds without
		// one, and that null is turned into an exception.
		tracker.open(true);
		Object service = tracker.waitForService(10_000);
		if (service == null)
			throw new IllegalStateException("No service " + className);
		return service;
	}

	static Bundle product(BundleContext ctx) {
		return bundle(ctx, "com.pelladex.dbmodel");
	}

	static Bundle bundle(BundleContext ctx, String symbolicName) {
		// Returns the first installed bundle with that symbolic name.
		for (Bundle b : ctx.getBundles())
			if (symbolicName.equals(b.getSymbolicName()))
				return b;
		throw new IllegalStateException("No bundle " + symbolicName);
	}

	/** Calls the public method of that name and number of arguments. */
	public static Object call(Object target, String name, Object... args) throws Exception {
		// Matches on name and argument count only, taking the first match among the public
		// methods. So each name called here needs a single public method of that arity. An
		// exception thrown by the target arrives wrapped in an InvocationTargetException.
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == args.length)
				return m.invoke(target, args);
		throw new NoSuchMethodException(target.getClass().getName() + "." + name);
	}

}
