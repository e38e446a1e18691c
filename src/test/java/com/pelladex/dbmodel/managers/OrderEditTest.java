package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.ChainSupport.*;
import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrderEditTest {

	private OrderFixture fx;
	private ChainSupport cs;

	@BeforeEach
	void setUp() {
		fx = new OrderFixture();
		cs = new ChainSupport(fx);
	}

	/** Runs the edits on the order (managed in the transaction) and saves it with UPD. */
	private void editAndSave(long ordId, OrderFixture.Work<?> edits) throws Exception {
		fx.inTransaction(ctx -> {
			edits.run(ctx);
			fx.orderFactory.saveOrder(ctx, (ProdOrder) fx.orderFactory.edit(ctx, fx.order(ordId)), null, SaveOperation.UPD,
					true, true, false);
			return null;
		});
	}

	// O3; the slip of TaskFactory.java:1216: after the event-driven ADD every phase ended with
	// subsequence 1, and updateQuantity left the phases at the old quantity.
	@Test
	void orderEditsAreSavedAndTheTasksBelowFollow() throws Exception {
		long[] ids = cs.orders(100, 100);
		assertEquals(List.of("0 06:00-0 16:30", "0 16:30-1 11:00"), spans(cs.tasks(P1)));

		editAndSave(ids[0], ctx -> {
			ProdOrder o = (ProdOrder) fx.orderFactory.edit(ctx, fx.order(ids[0]));
			fx.orderFactory.updateQuantity(ctx, o, new BigDecimal("50"));
			fx.orderFactory.updateAnnotation(ctx, o, "Urgente");
			fx.orderFactory.updateLastDate(ctx, o, LocalDate.of(2030, 2, 1));
			fx.orderFactory.updateStatus(ctx, o, OrderStatus.CONFIRMED);
			return null;
		});

		ProdOrder o = cs.order(ids[0]);
		assertEquals("Urgente", o.getAnnotation());
		assertEquals(LocalDate.of(2030, 2, 1), o.getLastDate());
		assertEquals(OrderStatus.CONFIRMED, o.getStatus());
		assertEquals(List.of(0, 0), o.getPhases().stream().map(ProdOrderPhaseNG::getSubsequence).toList());
		assertEquals(List.of(50, 50), o.getPhases().stream().map(p -> p.getQuantity().intValue()).toList());
		assertEquals(List.of(100, 25), o.getMaterials().stream().map(m -> m.getQuantity().intValue()).toList());
		// 30 minutes of setup and 50 × 6 minutes on P1; the second order's task follows it.
		assertEquals(List.of("0 06:00-0 11:30", "0 11:30-0 22:00"), spans(cs.tasks(P1)));
		assertEquals(List.of("0 08:00-0 10:30", "0 10:30-0 15:30"), spans(cs.tasks(F1)));
	}

}
