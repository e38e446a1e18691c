/*
 * Checks the SYSTEM_ORDERS import from end to end. Application orders and ERP rows (operation
 * tools and system orders) are seeded through ErpRows, and the importer runs once. The test then
 * reads back the ERP commands that were sent, the synced operation tools, and the resulting
 * ProdOrder rows with their materials. The material helper flattens a material row into one
 * comparable string.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.app;
import static com.pelladex.dbmodel.impexp.ErpRows.erp;
import static com.pelladex.dbmodel.impexp.ErpRows.importer;
import static com.pelladex.dbmodel.impexp.PlanningImportFixture.*;
import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFixture;
import com.pelladex.dbmodel.tables.OperationTool;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.stubs.ErpCommandProcessor;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImportOrdersTest {

	@Test
	void systemOrdersAreAddedAsWaitingAndTheOperationToolsSynced() throws Exception {
		OrderFixture f = new OrderFixture();
		// Two existing orders on PROD2: one waits and has no ERP key, and one is placed under key
		// A/2. Neither is among the ERP rows below.
		app(appOrder(f.article(PROD2), OrderStatus.SCHEDULE_WAIT, null, 1), appOrder(f.article(PROD2), OrderStatus.PLACED, "A", 2));
		// The ZZ tool, the NOMAT material and the NOART article are codes the fixture does not
		// know. The assertions show they are dropped: order 12 never appears, and order 10 keeps
		// only its two known materials.
		erp(operationTool(TAGLIO, P3), operationTool(TAGLIO, P1), operationTool(TORNITURA, "ZZ"),
				sysOrder(1, "A", 10, PROD1, "100", MAT1, "200", MAT2, "25", "NOMAT", "1"),
				sysOrder(2, "A", 11, PROD2, "50"),
				sysOrder(3, "A", 12, "NOART", "5"));
		// Clears commands left by earlier tests, so the assertion below sees only the one command
		// this import sends.
		ErpCommandProcessor.commands().clear();

		assertTrue(importer().importData(new DBParms(), ImportType.SYSTEM_ORDERS));

		assertEquals(List.of("UT371"), ErpCommandProcessor.commands());
		// Only the TAGLIO rows on known tools P1 and P3 are kept, listed by tool code.
		assertEquals(List.of("TAGLIO P1", "TAGLIO P3"), all(OperationTool.class, "tool.code").stream()
				.map(o -> o.getOperation() + " " + o.getTool().getCode()).toList());
		List<ProdOrder> orders = all(ProdOrder.class, "ordId");
		// The waiting order without a key stays but is flagged wipe, and the placed order is
		// untouched. ERP orders 10 and 11 arrive as SCHEDULE_WAIT, and sorting by ordId puts the
		// existing orders before them.
		assertEquals(List.of("null/1 SCHEDULE_WAIT wipe", "A/2 PLACED", "A/10 SCHEDULE_WAIT", "A/11 SCHEDULE_WAIT"),
				orders.stream().map(o -> o.getTipord() + "/" + o.getNumord() + " " + o.getStatus().name() + (o.isWipe() ? " wipe" : "")).toList());
		ProdOrder o = orders.get(2);
		assertEquals(PROD1, o.getProduct().getCode());
		// compareTo ignores scale, so the imported quantity matches 100 whether it is stored as
		// 100 or 100.00.
		assertEquals(0, new BigDecimal("100").compareTo(o.getQuantity()));
		assertEquals("1", o.getSystemStatus());
		assertEquals("Ordine 10", o.getAnnotation());
		assertEquals(LocalDate.of(2030, 2, 1), o.getDueDate());
		assertEquals(LocalDate.of(2030, 1, 2), o.getBuildDate());
		// Each material shows its sequence, code, quantity and factor. The factor equals the
		// material quantity over the order quantity: 200 / 100 = 2.0 and 25 / 100 = 0.25.
		assertEquals(List.of("10 MAT1 200.00 2.0", "20 MAT2 25.00 0.25"), o.getMaterials().stream().map(ImportOrdersTest::material).toList());
		assertTrue(orders.get(3).getMaterials().isEmpty());
	}

	/**
	 * Joins sequence, material code, quantity and factor with spaces, so a list of materials
	 * compares as a list of strings.
	 */
	static String material(ProdOrderMaterial m) {
		return m.getSequence() + " " + m.getMaterial().getCode().getCode() + " " + m.getQuantity() + " " + m.getMaterial().getFactor();
	}

}
