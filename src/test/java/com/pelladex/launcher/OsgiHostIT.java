/*
 * Starts the launcher's OSGi framework from the paths in the host.bundles and host.product system
 * properties, runs autostart, then asks the Service Component Runtime which components ended up
 * active and which only satisfied. It then compares the lines from Launcher.example with the
 * expected families, pools and tools. The framework is stopped in finally, so it goes down even
 * when an assertion fails.
 */
package com.pelladex.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

/** The packaged bundle in the launcher's Felix host (run by failsafe, after package). */
class OsgiHostIT {

	/**
	 * The values of the DS ComponentConfigurationDTO states, used as keys of the map that states()
	 * builds.
	 */
	static final int SATISFIED = 4, ACTIVE = 8;

	@Test
	void componentsSatisfiedAutostartActiveAndImportListed() throws Exception {
		Framework host = Launcher.start(Path.of(System.getProperty("host.bundles")), Path.of(System.getProperty("host.product")));
		try {
			Launcher.autostart(host.getBundleContext());
			Map<Integer, Set<String>> states = states(Launcher.service(host.getBundleContext(),
					"org.osgi.service.component.runtime.ServiceComponentRuntime"));
			assertEquals(Set.of("ArticleFactory", "DBManager", "OrderFactory", "ProposedOrderFactory", "TaskFactory"),
					states.get(ACTIVE));
			assertEquals(Set.of("ArticleFamilyFactory", "CalendarFactory", "DBExport", "DBImport", "GenericFactory",
					"ProductionDataFactory", "StandingCauseFactory", "ToolPoolFactory"), states.get(SATISFIED));
			// Exactly two keys means no configuration is in any other state, such as unsatisfied.
			assertEquals(2, states.size());

			assertEquals(List.of("ArticleFamilyFactory: family F1 Flanges", "ArticleFamilyFactory: family F2 Gaskets",
					"ToolPoolFactory: pool P2 Lathes", "ToolPoolFactory: pool P1 Presses",
					"ToolPoolFactory: tool T2 Lathe 1, pool P2, shifts from [06:30]",
					"ToolPoolFactory: tool T1 Press 1, pool P1, shifts from [06:00, 14:00]"),
					Launcher.example(host.getBundleContext()));
		} finally {
			host.stop();
			// A timeout of 0 waits until the framework has fully stopped.
			host.waitForStop(0);
		}
	}

	/** The simple names of the components, by the state of their configuration (SCR's DTOs). */
	static Map<Integer, Set<String>> states(Object scr) throws Exception {
		Map<Integer, Set<String>> states = new TreeMap<>();
		// An empty bundle array asks SCR for the descriptions of all bundles; a component with no
		// configuration adds nothing to the map.
		for (Object d : (Collection<?>) Launcher.call(scr, "getComponentDescriptionDTOs", (Object) new Bundle[0])) {
			String name = (String) d.getClass().getField("name").get(d);
			for (Object c : (Collection<?>) Launcher.call(scr, "getComponentConfigurationDTOs", d))
				states.computeIfAbsent((Integer) c.getClass().getField("state").get(c), k -> new TreeSet<>())
						.add(name.substring(name.lastIndexOf('.') + 1));
		}
		return states;
	}

}
