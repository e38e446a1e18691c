/*
 * Checks saveOrder DEL on an order carrying ERP keys against one without them. Deleting the keyed
 * order without forceDelete (the last argument) keeps it in the database, waiting for scheduling,
 * with its phases excluded and taskless. The other order's tasks move up meanwhile. Only
 * forceDelete removes it and records it in deletedOrders.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderDeleted;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Runs with -Dcom.pelladex.erporders=true: the ERP's own orders are kept on delete. */
class OrderFactoryErpOrdersTest {

	// O4 (ERP-own-orders branch)
	@Test
	void saveOrderDeleteKeepsTheErpOrderAndDropsItsTasks() throws Exception {
		OrderFixture fx = new OrderFixture();
		OrderFactory of = fx.orderFactory;
		// The proposal with tipord OP and numord 7 gives an order with ERP keys; the default
		// proposal has none.
		long erp = fx.addOrderFromProposal(fx.proposal(PROD1, new BigDecimal(100), "OP", 7), null);
		long own = fx.addOrderFromProposal(null);
		OrderFixture.Work<Void> deleteErp = ctx -> {
			of.saveOrder(ctx, (ProdOrder) of.edit(ctx, fx.order(erp)), null, SaveOperation.DEL, true, true, false);
			return null;
		};
		fx.inTransaction(deleteErp);
		ProdOrder e = fx.order(erp);
		assertEquals(OrderStatus.SCHEDULE_WAIT, e.getStatus());
		for (ProdOrderPhaseNG p : e.getPhases()) {
			assertTrue(p.isExcluded());
			assertNull(p.getTask());
		}
		// the other order's tasks move up
		List<ProdOrderPhaseNG> ph = fx.order(own).getPhases();
		// The own order was laid after the ERP order, so its tasks now start at the shift starts:
		// 630 minutes on P1 from 06:00 and 300 minutes on F1 from 08:00.
		OrderFactoryTest.assertTask(ph.get(0), P1, at(0, 6, 0), at(0, 16, 30));
		assertNull(ph.get(0).getTask().getAboveTask());
		OrderFactoryTest.assertTask(ph.get(1), F1, at(0, 8, 0), at(0, 13, 0));
		assertEquals(List.of(), of.executeQuery(ProdOrderDeleted.class, "deletedOrders"));

		// an order of our own, and an ERP order with forceDelete, are deleted
		fx.inTransaction(ctx -> {
			of.saveOrder(ctx, (ProdOrder) of.edit(ctx, fx.order(own)), null, SaveOperation.DEL, true, true, false);
			of.saveOrder(ctx, (ProdOrder) of.edit(ctx, fx.order(erp)), null, SaveOperation.DEL, true, true, true);
			return null;
		});
		assertNull(fx.order(own));
		assertNull(fx.order(erp));
		assertEquals(Set.of(own, erp), of.executeQuery(ProdOrderDeleted.class, "deletedOrders").stream()
				.map(ProdOrderDeleted::getOrderId).collect(Collectors.toSet()));
	}

}
