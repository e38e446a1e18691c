package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ExportFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ExportType;
import com.pelladex.dbmodel.tables.impexp.ExpLock;
import com.pelladex.dbmodel.tables.impexp.ExpProdOrder;
import com.pelladex.exceptions.VImportException;
import com.pelladex.stubs.ErpCommandProcessor;

import jakarta.persistence.EntityManager;
import jakarta.persistence.FlushModeType;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExportTest {

	private final DBExport export = exporter(TestDB.MANAGER);

	@BeforeEach
	void setUp() {
		TestDB.reset();
		ErpCommandProcessor.commands().clear();
	}

	private static ExpLock lock() {
		return read(TestDB.erp(), em -> em.find(ExpLock.class, 1L));
	}

	private static ExpProdOrder exported(long id) {
		return read(TestDB.erp(), em -> {
			ExpProdOrder o = em.find(ExpProdOrder.class, id);
			if (o != null) {
				o.getMaterials().size();
				o.getTasks().size();
			}
			return o;
		});
	}

	// E1
	@Test
	void lockWritesTheLockRowAndRefusesASecondLock() throws Exception {
		assertTrue(export.exportData(parms(), ExportType.LOCK));
		LocalDateTime locked = lock().getLockDate();
		assertTrue(locked.isAfter(LocalDateTime.now().minusMinutes(1)));

		assertThrows(VImportException.class, () -> export.exportData(parms(), ExportType.LOCK));
		assertEquals(locked, lock().getLockDate());
	}

	@Test
	void lockOlderThanFourMinutesIsTakenOver() throws Exception {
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
		assertTrue(export.exportData(parms(), ExportType.UNLOCK));
		assertNull(lock().getLockDate());
		assertTrue(export.exportData(parms(), ExportType.LOCK));
	}

	// E4
	@Test
	void prodOrderGeneratorRunsOp009Twice() throws Exception {
		assertTrue(export.exportData(parms(), ExportType.PROD_ORDER_GENERATOR));
		assertEquals(List.of("OP009 O", "OP009 P S"), ErpCommandProcessor.commands());
	}

	@Test
	void aFailingCommitIsIgnoredForTheGeneratorOnly() throws Exception {
		// an ERP manager holding a row that only the commit writes, and cannot (tipord is one character long)
		IDBManager failing = new IDBManager() {
			public EntityManager getEntityManager(DBType type, ClassLoader loader) {
				return TestDB.MANAGER.getEntityManager(type, loader);
			}

			public EntityManager getEntityManager(DBType type, ClassLoader loader, String unit) {
				EntityManager em = TestDB.MANAGER.getEntityManager(type, loader, unit);
				em.setFlushMode(FlushModeType.COMMIT);
				em.persist(erpOrder(1, "TOO LONG", "0", "0", "1"));
				return em;
			}

			public void call(DBType type, ProgramDefinition program) {
				TestDB.MANAGER.call(type, program);
			}
		};

		assertTrue(exporter(failing).exportData(parms(), ExportType.PROD_ORDER_GENERATOR));
		assertEquals(List.of("OP009 O", "OP009 P S"), ErpCommandProcessor.commands());
		assertThrows(VImportException.class, () -> exporter(failing).exportData(parms(), ExportType.UNLOCK));
		assertNull(exported(1));
	}

}
