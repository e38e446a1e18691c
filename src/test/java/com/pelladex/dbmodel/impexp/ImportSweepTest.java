/*
 * Checks that postImportData removes what the SYSTEM_ORDERS, CALENDAR and CALENDAR_TOOL imports
 * marked. One importer runs the three imports, and the test counts the time spans. The sweep then
 * runs with the same types. The orders, shifts, tool days and spans that are left are compared
 * with what the ERP sent.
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
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImportSweepTest {

	@Test
	void postImportRemovesWhatTheOrderAndCalendarImportsMarked() throws Exception {
		OrderFixture f = new OrderFixture();
		// Dates are relative to today, so tomorrow is always ahead and the old tool day always two
		// months back, whatever day the test runs.
		LocalDate tomorrow = LocalDate.now().plusDays(1), old = LocalDate.now().minusMonths(2);
		// The app has waiting order 1 and placed order 2, shifts 1 and 3, and two tool days of P1.
		// The old tool day has two spans.
		app(appOrder(f.article(PROD2), OrderStatus.SCHEDULE_WAIT, "A", 1), appOrder(f.article(PROD2), OrderStatus.PLACED, "A", 2),
				appShift(1, LocalTime.of(6, 0)), appShift(3, LocalTime.of(22, 0)),
				appToolDay(P1, tomorrow), appToolDay(P1, old, shift(LocalTime.of(6, 0), 480), shift(LocalTime.of(14, 0), 480)));
		// The ERP sends orders 3 and 4, shifts 1 and 2, and tomorrow's days of P1 and P2. It does
		// not send order 1, shift 3 or the old day.
		erp(sysOrder(1, "A", 3, PROD1, "10"), sysOrder(2, "A", 4, PROD2, "20"), erpShift("A", 1, "6.00", "8.00"), erpShift("B", 2, "14.00", "8.00"),
				toolDay(P1, tomorrow, "6.00", "8.00", "0", "0"), toolDay(P2, tomorrow, "6.00", "8.00", "0", "0"));
		DBImport imp = importer();
		imp.importData(new DBParms(), ImportType.SYSTEM_ORDERS, ImportType.CALENDAR, ImportType.CALENDAR_TOOL);
		// Counted after the imports but before the sweep, so the difference below is exactly what
		// the sweep removed.
		int spans = all(TimeSpan.class, "spanId").size();

		assertTrue(imp.postImportData(ImportType.SYSTEM_ORDERS, ImportType.CALENDAR, ImportType.CALENDAR_TOOL));

		// Order 1 waited and was not sent, so it goes. Placed order 2 stays even though it was not
		// sent either.
		assertEquals(List.of("A/2 PLACED", "A/3 SCHEDULE_WAIT", "A/4 SCHEDULE_WAIT"), all(ProdOrder.class, "numord").stream()
				.map(o -> o.getTipord() + "/" + o.getNumord() + " " + o.getStatus().name()).toList(), "the waiting order left out is removed");
		assertEquals(List.of(1, 2), all(ProdShift.class, "id").stream().map(ProdShift::getId).toList());
		assertEquals(List.of(P1 + "/" + tomorrow, P2 + "/" + tomorrow), all(ProdCalendarTool.class, "key.tool").stream()
				.map(d -> d.getKey().getTool() + "/" + d.getKey().getDate()).toList());
		// The old tool day had two spans, and the removed shift accounts for the third.
		assertEquals(spans - 3, all(TimeSpan.class, "spanId").size(), "the spans of the removed shift and tool day go with them");
	}

}
