/*
 * Tests GenericFactory's transaction cycle and its reads on the test database. It adds, edits,
 * refreshes and deletes StandingCause rows, rolls back an add, and looks up Tool rows by key and
 * through named queries. A listener registered in setUp records the name of each property change
 * the factory fires, so the first test can check the exact sequence of events.
 */
package com.pelladex.dbmodel.managers;

import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.tables.StandingCause;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.exceptions.VDBException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GenericFactoryTest {

	private GenericFactory factory;
	private final List<String> events = new ArrayList<>();

	@BeforeEach
	void setUp() {
		TestDB.reset();
		factory = new GenericFactory();
		factory.dbService = TestDB.MANAGER;
		factory.activateService();
		// The events list belongs to the test instance and starts empty in each test, so it only
		// holds that test's events.
		factory.getEvtSupport().addPropertyChangeListener(e -> events.add(e.getPropertyName()));
	}

	private static StandingCause cause(String code, String description) {
		StandingCause c = new StandingCause();
		c.setCode(code);
		c.setDescription(description);
		return c;
	}

	@Test
	void transactionsCommitEditAndRollBack() throws Exception {
		Context ctx = factory.startTransaction();
		factory.add(ctx, cause("C1", "Guasto"), cause("C2", "Pulizia"));
		// With two rows added, this first commit follows two "db" events.
		factory.endTransaction(ctx, false, StandingCause.class);
		assertEquals("Guasto", factory.find(StandingCause.class, "C1").getDescription());

		ctx = factory.startTransaction();
		// The probe carries only the key. Its null description is replaced by the stored values,
		// as the refresh of C2 below shows.
		StandingCause c1 = (StandingCause) factory.edit(ctx, cause("C1", null));
		c1.setDescription("Guasto meccanico");
		c1.setDefaultTime(30);
		factory.update(ctx, c1);
		StandingCause c2 = (StandingCause) factory.edit(ctx, cause("C2", null));
		c2.setDescription("changed, then reloaded");
		// refresh discards the unsaved description and returns the stored "Pulizia".
		c2 = (StandingCause) factory.refresh(ctx, c2);
		assertEquals("Pulizia", c2.getDescription());
		factory.delete(ctx, c2);
		factory.endTransaction(ctx, false);
		assertEquals(30, factory.find(StandingCause.class, "C1").getDefaultTime());
		assertEquals("Guasto meccanico", factory.find(StandingCause.class, "C1").getDescription());
		assertNull(factory.find(StandingCause.class, "C2"));

		ctx = factory.startTransaction();
		factory.add(ctx, cause("C3", "Mai salvato"));
		factory.endTransaction(ctx, true);
		assertNull(factory.find(StandingCause.class, "C3"));

		// Each added row, update and delete gives one "db" event. So the three transactions are 2
		// adds then a commit, an update and a delete then a commit, and 1 add then a rollback.
		assertEquals(List.of("db", "db", "commit", "db", "db", "commit", "db", "rollback"), events);
	}

	@Test
	void readsOutsideTransactions() throws Exception {
		Context ctx = factory.startTransaction();
		Tool t1 = new Tool();
		t1.setCode("T1");
		t1.setDescription("Pressa");
		Tool t2 = new Tool();
		t2.setCode("T2");
		t2.setDescription("Fresa");
		factory.add(ctx, t1, t2);
		factory.endTransaction(ctx, false);

		assertEquals("Pressa", ((Tool) factory.getByKey("T1", Tool.class)).getDescription());
		assertEquals(List.of("T2", "T1"), factory.executeQuery(Tool.class, "toolList").stream().map(Tool::getCode).toList());
		List<Tool> last = factory.executeQuery(Tool.class, "toolList");
		assertEquals(2, last.size());
		assertThrows(VDBException.class, () -> factory.executeQuery(Tool.class, "lastTaskTool", "tool"));
		// After the cache is emptied, find still returns the committed row from the database.
		factory.evictCache();
		assertEquals("Fresa", factory.find(Tool.class, "T2").getDescription());
	}

}
