/*
 * Exercises DBExport against two test databases: the application side (TestDB.app) holds orders,
 * proposals and pools, and the ERP side (TestDB.erp) holds the lock and export tables that the
 * exporter writes. Each test resets both databases and the recorded ERP command list, then builds
 * rows with the ExportFixture helpers. It runs exportData with one ExportType and reads the
 * results back through read. Several tests change ERP rows with raw SQL between two exports,
 * acting as the ERP taking the rows, so they check how a re-export reacts to what the ERP did. All
 * lock checks go through the single lock row with id 1.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ExportFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ExportType;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.dbmodel.tables.impexp.ExpLock;
import com.pelladex.dbmodel.tables.impexp.ExpProdOrder;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrder;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrderId;
import com.pelladex.exceptions.VImportException;
import com.pelladex.stubs.ErpCommandProcessor;

import jakarta.persistence.EntityManager;
import jakarta.persistence.FlushModeType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExportTest {

	/**
	 * Three days after the fixture's start date, so orders due then fall inside the export window
	 * that opens on the start day; the expected strings show the start day as 2030-03-04 and DUE
	 * as 2030-03-07.
	 */
	private static final LocalDate DUE = START.toLocalDate().plusDays(3);

	/**
	 * Built from the shared test manager; the database state each test sees comes from the reset
	 * in setUp, not from this field.
	 */
	private final DBExport export = exporter(TestDB.MANAGER);

	@BeforeEach
	void setUp() {
		// Both resets are needed: the command list is static and collects every ERP program call,
		// so entries left by an earlier test would break the exact list comparisons below.
		TestDB.reset();
		ErpCommandProcessor.commands().clear();
	}

	private static ExpLock lock() {
		// Every lock, unlock and raw SQL update in these tests touches lock id 1; em.find gives
		// null when the row is absent.
		return read(TestDB.erp(), em -> em.find(ExpLock.class, 1L));
	}

	/**
	 * Returns null when no export row exists for the id, which the pool and window test relies on.
	 */
	private static ExpProdOrder exported(long id) {
		return read(TestDB.erp(), em -> {
			ExpProdOrder o = em.find(ExpProdOrder.class, id);
			if (o != null) {
				// Calling size loads both collections inside read, so callers can walk materials
				// and tasks after it returns.
				o.getMaterials().size();
				o.getTasks().size();
			}
			return o;
		});
	}

	private static List<String> materials(ExpProdOrder e) {
		// Sorting by sequence makes the comparison independent of collection order; each entry
		// reads material:sequence:quantity, for example M1:1:2.00.
		return e.getMaterials().stream().sorted(Comparator.comparing(m -> m.getSequence()))
				.map(m -> m.getMaterial() + ":" + m.getSequence() + ":" + m.getQuantity()).toList();
	}

	// E1
	@Test
	void lockWritesTheLockRowAndRefusesASecondLock() throws Exception {
		// The first LOCK stamps the row with the current time; a second LOCK a moment later must
		// throw and leave that stamp as it was.
		assertTrue(export.exportData(parms(), ExportType.LOCK));
		LocalDateTime locked = lock().getLockDate();
		assertTrue(locked.isAfter(LocalDateTime.now().minusMinutes(1)));

		assertThrows(VImportException.class, () -> export.exportData(parms(), ExportType.LOCK));
		assertEquals(locked, lock().getLockDate());
	}

	@Test
	void lockOlderThanFourMinutesIsTakenOver() throws Exception {
		// A lock dated five minutes ago counts as abandoned, so LOCK overwrites its date with the
		// current time instead of refusing.
		ExpLock stale = new ExpLock();
		stale.setLockId(1L);
		stale.setLockDate(LocalDateTime.now().minusMinutes(5));
		TestDB.tx(TestDB.erp(), em -> em.persist(stale));

		assertTrue(export.exportData(parms(), ExportType.LOCK));
		assertTrue(lock().getLockDate().isAfter(LocalDateTime.now().minusMinutes(1)));
	}

	// E2
	@Test
	void unlockClearsTheLockSoItCanBeTakenAgain() throws Exception {
		export.exportData(parms(), ExportType.LOCK);
		// UNLOCK nulls the date and keeps the row, and a null date lets the next LOCK succeed.
		assertTrue(export.exportData(parms(), ExportType.UNLOCK));
		assertNull(lock().getLockDate());
		assertTrue(export.exportData(parms(), ExportType.LOCK));
		export.exportData(parms(), ExportType.UNLOCK);

		// another station locks, straight in the ERP's table
		ErpRows.erpSql("update JAVALCK set LOCKDATE = ? where LOCKID = 1", LocalDateTime.now().minusSeconds(20));
		// A date twenty seconds old is a live lock, so LOCK must refuse even though this station
		// released its own lock just before.
		assertThrows(VImportException.class, () -> export.exportData(parms(), ExportType.LOCK));
	}

	// E3
	@Test
	void prodOrderWritesOrdersMaterialsPhasesProposalsAndDeletions() throws Exception {
		// One placed order on PL1 with materials M1 and M2, a new proposal with ERP id -1 (the
		// numbering test shows -1 gets a fresh id), and ERP order 999 that tombstone records as
		// deleted on the application side.
		long id = order("P1", pool("PL1"), DUE, false, "M1", "M2");
		proposal("P2", -1, true, false, false);
		TestDB.tx(TestDB.erp(), em -> em.persist(erpOrder(999, "A", "30", "7", "1")));
		tombstone(999);

		assertTrue(export.exportData(parms(), ExportType.PROD_ORDER));

		ExpProdOrder e = exported(id);
		// Start date and time come from the order's phases (they are null for the order without
		// phases below), the due date is DUE at 20:00, the status is 1 and tipord is blank because
		// the ERP has not numbered the row yet.
		assertEquals("P1 100.00 1 [ ] 2030-03-04 06:00 2030-03-07 20:00 nota P1", e.getProduct() + " " + e.getQuantity() + " "
				+ e.getStatus() + " [" + e.getTipord() + "] " + e.getStartDate() + " " + e.getStartTime() + " "
				+ e.getDueDate() + " " + e.getDueTime() + " " + e.getNote());
		// A row written for the first time is both updated and in need of printing.
		assertTrue(e.isUpdated() && e.isPrintNeed() && !e.isDeleted());
		assertEquals(List.of("M1:1:2.00", "M2:2:4.00"), materials(e));
		// Each task reads sequence:operation:proposed tool:task type; both phases on pool PL1 get
		// PL1-T as proposed tool.
		assertEquals(List.of("10:OP10:PL1-T:N", "20:OP20:PL1-T:N"), e.getTasks().stream()
				.sorted(Comparator.comparing(t -> t.getSequence()))
				.map(t -> t.getSequence() + ":" + t.getTask() + ":" + t.getPropTool() + ":" + t.getTaskType()).toList());
		// No id sequence row is set up here, so the new proposal gets export id 1.
		ImpExpProposedOrder p = read(TestDB.erp(), em -> em.find(ImpExpProposedOrder.class, 1L));
		assertEquals("P2 50.00 P 2030-03-07 true", p.getProduct() + " " + p.getQuantity() + " " + p.getStatus() + " "
				+ p.getDueDate() + " " + p.isUpdated());
		// Order 999 is kept in the ERP table but flagged deleted and updated, and the
		// deletedOrders list on the application side ends empty.
		assertTrue(exported(999).isDeleted() && exported(999).isUpdated());
		assertEquals(0, read(TestDB.app(), em -> em.createNamedQuery("deletedOrders").getResultList()).size());
	}

	@Test
	void prodOrderTakesPlacedOrdersDueFromTheStartDayOnTheGivenPools() throws Exception {
		ToolPool pl1 = pool("PL1");
		long onDay = order("P1", pl1, START.toLocalDate(), false);
		long before = order("P2", pl1, START.toLocalDate().minusDays(1), false);
		long waiting = order("P3", pl1, DUE, false);
		TestDB.tx(TestDB.app(), em -> em.find(ProdOrder.class, waiting).setStatus(OrderStatus.SCHEDULE_WAIT));
		long otherPool = order("P4", pool("PL2"), DUE, false);

		// Only onDay is exported: before is due the day before the start day, waiting has status
		// SCHEDULE_WAIT, and otherPool sits on PL2, which parms(pl1) leaves out.
		export.exportData(parms(pl1), ExportType.PROD_ORDER);

		assertNotNull(exported(onDay));
		assertNull(exported(before));
		assertNull(exported(waiting));
		assertNull(exported(otherPool));
	}

	@Test
	void prodOrderReExportFlagsUpdatedOnlyOnChangeAndRebuildsOrdersNeedingSync() throws Exception {
		long id = order("P1", pool("PL1"), DUE, false, "M1", "M2");
		export.exportData(parms(), ExportType.PROD_ORDER);
		// the ERP takes the row: it numbers it and clears its flags
		ErpRows.erpSql("update JAVAIMPOP set TIPORD = 'A', UPDATED = false, PRINTNEED = false where ORDID = ?", id);

		// Nothing changed since the ERP cleared the flags, so this export must leave UPDATED
		// false.
		export.exportData(parms(), ExportType.PROD_ORDER);
		assertFalse(exported(id).isUpdated());

		// A quantity change sets UPDATED again but not PRINTNEED, which stays as the ERP cleared
		// it.
		TestDB.tx(TestDB.app(), em -> em.find(ProdOrder.class, id).setQuantity(new BigDecimal("120")));
		export.exportData(parms(), ExportType.PROD_ORDER);
		ExpProdOrder e = exported(id);
		assertTrue(e.isUpdated() && !e.isPrintNeed());
		assertEquals(0, new BigDecimal("120").compareTo(e.getQuantity()));

		// Dropping material 2 and setting syncNeed makes the export rebuild materials and tasks
		// and set PRINTNEED, while keeping the tipord the ERP wrote.
		TestDB.tx(TestDB.app(), em -> {
			ProdOrder o = em.find(ProdOrder.class, id);
			o.getMaterials().removeIf(m -> m.getSequence() == 2);
			o.setSyncNeed(true);
		});
		export.exportData(parms(), ExportType.PROD_ORDER);
		e = exported(id);
		assertTrue(e.isPrintNeed());
		assertEquals("A", e.getTipord());
		assertEquals(List.of("M1:1:2.00"), materials(e));
		assertEquals(2, e.getTasks().size());
	}

	@Test
	void prodOrderSyncsExistingProposalsNumbersNewOnesAndFlagsClosedOnes() throws Exception {
		TestDB.tx(TestDB.erp(), em -> {
			// The id sequence row holds 41, so the one new proposal row is numbered 42.
			ImpExpProposedOrderId seq = new ImpExpProposedOrderId();
			seq.setId(1L);
			seq.setSeq(41L);
			em.persist(seq);
			em.persist(erpProposal(7, "P"));
			em.persist(erpProposal(9, "P"));
			em.persist(erpProposal(10, "P"));
		});
		proposal("P1", 7, true, false, false);
		long fresh = proposal("P2", -1, true, false, false);
		proposal("P3", 9, false, true, true);
		proposal("P4", 10, false, true, false);

		export.exportData(parms(), ExportType.PROD_ORDER);

		List<ImpExpProposedOrder> rows = read(TestDB.erp(),
				em -> em.createQuery("select p from ImpExpProposedOrder p order by p.ordId", ImpExpProposedOrder.class).getResultList());
		// Rows 7 and 42 carry quantity 50.00, while rows 9 and 10 are flagged deleted with a null
		// quantity; only row 9 switches to status U. Every row ends updated.
		assertEquals(List.of("7 P 50.00 false", "9 U null true", "10 P null true", "42 P 50.00 false"), rows.stream()
				.peek(r -> assertTrue(r.isUpdated()))
				.map(r -> r.getOrdId() + " " + r.getStatus() + " " + r.getQuantity() + " " + r.isDeleted()).toList());
		assertEquals(42, read(TestDB.app(), em -> em.find(ProposedOrder.class, fresh)).getForeignId(),
				"the new export row's id goes back to the proposal");
	}

	@Test
	void prodOrderExportsOrdersWithoutPhasesOrWithAPhaseWithoutToolAndTask() throws Exception {
		// bare loses all its phases; partial keeps phase 10, and phase 20 loses both its tool and
		// its task.
		long bare = order("P1", pool("PL1"), DUE, false);
		long partial = order("P2", pool("PL2"), DUE, false);
		TestDB.tx(TestDB.app(), em -> {
			ProdOrder o = em.find(ProdOrder.class, bare);
			o.getPhases().forEach(em::remove);
			o.getPhases().clear();
			ProdOrderPhaseNG last = em.find(ProdOrder.class, partial).getPhases().stream().filter(p -> p.getSequence() == 20).findFirst().orElseThrow();
			last.setTool(null);
			last.setTask(null);
		});

		// The second export after clearing UPDATED must find nothing changed, so the null start
		// fields and times must not count as a change.
		export.exportData(parms(), ExportType.PROD_ORDER);
		ErpRows.erpSql("update JAVAIMPOP set UPDATED = false");
		export.exportData(parms(), ExportType.PROD_ORDER);

		ExpProdOrder e = exported(bare);
		assertEquals("null null 2030-03-07 null false", e.getStartDate() + " " + e.getStartTime() + " " + e.getDueDate() + " " + e.getDueTime() + " " + e.isUpdated());
		e = exported(partial);
		assertEquals("2030-03-04 06:00 null false", e.getStartDate() + " " + e.getStartTime() + " " + e.getDueTime() + " " + e.isUpdated());
		// Phase 20's proposed tool is written as an empty string, since a null would print as
		// 20:null.
		assertEquals(List.of("10:PL2-T", "20:"), e.getTasks().stream().sorted(Comparator.comparing(t -> t.getSequence()))
				.map(t -> t.getSequence() + ":" + t.getPropTool()).toList());
	}

	// E4
	@Test
	void prodOrderGeneratorRunsOp009Twice() throws Exception {
		// The generator only calls OP009 twice, with these arguments and in this order.
		assertTrue(export.exportData(parms(), ExportType.PROD_ORDER_GENERATOR));
		assertEquals(List.of("OP009 O", "OP009 P S"), ErpCommandProcessor.commands());
	}

	@Test
	void aFailingCommitIsIgnoredForTheGeneratorOnly() throws Exception {
		// an ERP manager holding a row that only the commit writes, and cannot (tipord is one character long)
		IDBManager failing = new IDBManager() {
			// The two-argument overload passes straight through; only entity managers asked for by
			// unit get the bad row.
			public EntityManager getEntityManager(DBType type, ClassLoader loader) {
				return TestDB.MANAGER.getEntityManager(type, loader);
			}

			public EntityManager getEntityManager(DBType type, ClassLoader loader, String unit) {
				EntityManager em = TestDB.MANAGER.getEntityManager(type, loader, unit);
				// With COMMIT flush mode the bad row stays unwritten until commit, so only the
				// commit fails, not the persist or earlier queries.
				em.setFlushMode(FlushModeType.COMMIT);
				em.persist(erpOrder(1, "TOO LONG", "0", "0", "1"));
				return em;
			}

			public void call(DBType type, ProgramDefinition program) {
				TestDB.MANAGER.call(type, program);
			}
		};

		// The generator still returns true and runs both commands despite the failing commit,
		// while UNLOCK throws on the same failure and the bad row never reaches the ERP table.
		assertTrue(exporter(failing).exportData(parms(), ExportType.PROD_ORDER_GENERATOR));
		assertEquals(List.of("OP009 O", "OP009 P S"), ErpCommandProcessor.commands());
		assertThrows(VImportException.class, () -> exporter(failing).exportData(parms(), ExportType.UNLOCK));
		assertNull(exported(1));
	}

	// E5
	@Test
	void prodOrderGeneratorAddCopiesTheErpKeysBack() throws Exception {
		// Both orders are exported, but the raw SQL below numbers only numbered; pending stays
		// without ERP keys.
		ToolPool pool = pool("PL1");
		long numbered = order("P1", pool, DUE, true);
		long pending = order("P2", pool, DUE, true);
		long prop = proposal("P3", 7, true, false, false);
		export.exportData(parms(), ExportType.PROD_ORDER);
		// OP009 numbers one of the exported orders
		ErpRows.erpSql("update JAVAIMPOP set TIPORD = 'A', ANNORD = 30, NUMORD = 105, STATUS = '3' where ORDID = ?", numbered);

		// GENERATOR_ADD copies A-30-105 and status 3 back onto numbered and clears its syncNeed,
		// while pending keeps a null tipord and syncNeed true.
		assertTrue(export.exportData(parms(), ExportType.PROD_ORDER_GENERATOR_ADD));

		ProdOrder o = read(TestDB.app(), em -> em.find(ProdOrder.class, numbered));
		assertEquals("A-30-105 3 10", o.getTipord() + "-" + o.getAnnord() + "-" + o.getNumord() + " " + o.getSystemStatus()
				+ " " + o.getProord());
		assertFalse(o.isSyncNeed());
		ProdOrder p = read(TestDB.app(), em -> em.find(ProdOrder.class, pending));
		assertNull(p.getTipord());
		assertTrue(p.isSyncNeed());
		// The proposal already tied to ERP id 7 also ends with syncNeed cleared.
		assertFalse(read(TestDB.app(), em -> em.find(ProposedOrder.class, prop)).isSyncNeed());
	}

}
