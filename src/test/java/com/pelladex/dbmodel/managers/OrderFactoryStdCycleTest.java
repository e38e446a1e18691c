/*
 * Checks that, with the processing-cycle setting on, an order from the default proposal takes
 * PROD1's cycle phases and tools. It gets only OperationTool alternatives and is scheduled from
 * each tool's first shift.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Runs with -Dcom.pelladex.ciclostd=true: orders take the article's processing cycle. */
class OrderFactoryStdCycleTest {

	// O1 (ciclostd)
	@Test
	void createOrderTakesTheCyclePhases() throws Exception {
		OrderFixture fx = new OrderFixture();
		long id = fx.addOrderFromProposal(null);
		List<ProdOrderPhaseNG> ph = fx.order(id).getPhases();
		assertEquals(List.of(TORNITURA, TAGLIO), ph.stream().map(ProdOrderPhaseNG::getOperation).toList());
		assertEquals(List.of(T1, P1), ph.stream().map(p -> p.getTool().getCode()).toList());
		// the cycle has no alternatives of its own: only OperationTool's P3 for TAGLIO
		assertEquals(List.of(), OrderFactoryTest.toolCodes(ph.get(0).getPhase().getAlternatives()));
		assertEquals(List.of(P3), OrderFactoryTest.toolCodes(ph.get(1).getPhase().getAlternatives()));
		// TORNITURA at 2 minutes a piece: 100 × 2 × 6000 hundredths, that is 200 minutes.
		assertEquals(100 * 2 * 6000, ph.get(0).getToolTotalTime());
		assertEquals(0, new BigDecimal(100).compareTo(ph.get(1).getQuantity()));
		// T1: 200' from 08:00; P1: 100' from 06:00
		OrderFactoryTest.assertTask(ph.get(0), T1, at(0, 8, 0), at(0, 11, 20));
		OrderFactoryTest.assertTask(ph.get(1), P1, at(0, 6, 0), at(0, 7, 40));
	}

}
