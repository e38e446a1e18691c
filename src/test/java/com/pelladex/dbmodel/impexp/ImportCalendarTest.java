/*
 * Checks the two calendar imports of DBImport: CALENDAR replaces the factory days and rewrites the
 * shift definitions, and CALENDAR_TOOL rebuilds per-tool days. Rows are seeded with app on the
 * application side and erp on the ERP side, the import runs, and all reads the results sorted by
 * the named field. ERP times are hours.minutes decimals, for example 6.53 for 06:53 and 7.45 for 7
 * hours 45 minutes.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.app;
import static com.pelladex.dbmodel.impexp.ErpRows.erp;
import static com.pelladex.dbmodel.impexp.ErpRows.importer;
import static com.pelladex.dbmodel.impexp.PlanningImportFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImportCalendarTest {

	@BeforeEach
	void setUp() {
		TestDB.reset();
	}

	@Test
	void calendarReplacesTheDaysAndSyncsTheShifts() throws Exception {
		ProdCalendar old = new ProdCalendar();
		old.setDate(LocalDate.of(2020, 1, 1));
		// The 2020 day is not among the ERP days, so it must disappear; shift 3 exists only on the
		// application side.
		app(old, appShift(1, LocalTime.of(5, 0)), appShift(3, LocalTime.of(22, 0)));
		// X marks a shift as worked: 2024-01-02 works shifts 1 and 2, while 2024-01-03 works shift
		// 1 only.
		erp(day(20240102, "X", "X"), day(20240103, "X", ""),
				erpShift("A", 1, "6.53", "8.00"), erpShift("B", 2, "14.00", "7.45"));

		assertTrue(importer().importData(new DBParms(), ImportType.CALENDAR));

		List<ProdCalendar> days = all(ProdCalendar.class, "date");
		assertEquals(List.of(LocalDate.of(2024, 1, 2), LocalDate.of(2024, 1, 3)), days.stream().map(ProdCalendar::getDate).toList());
		assertTrue(days.get(0).isShift1() && days.get(0).isShift2() && !days.get(0).isShift3());
		assertTrue(days.get(1).isShift1() && !days.get(1).isShift2());
		List<ProdShift> shifts = all(ProdShift.class, "id");
		assertEquals(List.of(1, 2, 3), shifts.stream().map(ProdShift::getId).toList());
		assertEquals(LocalTime.of(6, 53), shifts.get(0).getShift().getStartTime());
		// Shift length is minutes times 6000: 8.00 is 480 minutes, so 2,880,000; 7.45 gives
		// (7*60+45)*6000 = 2,790,000.
		assertEquals(480 * 6000, shifts.get(0).getShift().getShiftTime());
		assertEquals(LocalTime.of(14, 0), shifts.get(1).getShift().getStartTime());
		assertEquals((7 * 60 + 45) * 6000, shifts.get(1).getShift().getShiftTime());
		// Shift 3, missing from the ERP rows, is kept and marked wipe rather than removed.
		assertEquals(List.of(false, false, true), shifts.stream().map(ProdShift::isWipe).toList());
	}

	@Test
	void toolCalendarRebuildsTheDaysOfKnownToolsFromAMonthBack() throws Exception {
		LocalDate today = LocalDate.now();
		LocalDate old = today.minusMonths(2);
		app(tool("T1"), tool("T2"));
		// old is two months back, before the one-month window, so T1's old day must stay as it is
		// and T2's old ERP row is not imported; ZZ is not a known tool and is skipped.
		app(appToolDay("T1", today.plusDays(1), shift(LocalTime.of(5, 0), 30)), appToolDay("T1", old));
		erp(toolDay("T1", today.plusDays(1), "6.53", "8.00", "14.00", "7.45"),
				toolDay("T2", today.plusDays(2), "22.00", "8.00", "0", "0"),
				toolDay("ZZ", today, "6.00", "8.00", "0", "0"),
				toolDay("T2", old, "6.00", "8.00", "0", "0"));

		assertTrue(importer().importData(new DBParms(), ImportType.CALENDAR_TOOL));

		List<ProdCalendarTool> days = all(ProdCalendarTool.class, "key.date");
		assertEquals(List.of("T1/" + old, "T1/" + today.plusDays(1), "T2/" + today.plusDays(2)),
				days.stream().map(d -> d.getKey().getTool() + "/" + d.getKey().getDate()).toList());
		// Only T1's old day is marked wipe; the two days inside the window are rebuilt fresh.
		assertEquals(List.of(true, false, false), days.stream().map(ProdCalendarTool::isWipe).toList());
		assertEquals(List.of(LocalTime.of(6, 53), LocalTime.of(14, 0)), days.get(1).getShifts().stream().map(TimeSpan::getStartTime).toList());
		// A pair of zeros gives no shift, so T2's day has one span while T1's day has two, lasting
		// 480 and 465 minutes.
		assertEquals(List.of(480 * 6000L, 465 * 6000L), days.get(1).getShifts().stream().map(TimeSpan::getShiftTime).toList());
		assertEquals(List.of(LocalTime.of(22, 0)), days.get(2).getShifts().stream().map(TimeSpan::getStartTime).toList());
		// Three spans remain: two for T1's new day and one for T2; T1's former 05:00 span is
		// removed.
		assertEquals(3, all(TimeSpan.class, "spanId").size(), "the replaced span is removed");
	}

}
