package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.PlanningImportFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.common.utils.DateHelper;
import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdCalendarToolPk;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendar;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendarTool;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendarToolPK;
import com.pelladex.dbmodel.tables.impexp.ImpProdShift;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImportCalendarTest {

	@BeforeEach
	void setUp() {
		TestDB.reset();
	}

	static ImpProdCalendar day(int date, String s1, String s2) {
		ImpProdCalendar d = new ImpProdCalendar();
		d.setDate(date);
		d.setShift1(s1);
		d.setShift2(s2);
		return d;
	}

	static ImpProdShift erpShift(String code, int no, String start, String hours) {
		ImpProdShift s = new ImpProdShift();
		s.setCode(code);
		s.setShiftNo(no);
		s.setStartTime(new BigDecimal(start));
		s.setTotalTime(new BigDecimal(hours));
		return s;
	}

	static ProdShift appShift(int id, LocalTime start) {
		ProdShift s = new ProdShift();
		s.setId(id);
		s.setShift(shift(start, 60));
		return s;
	}

	/** An ERP tool day: start and hours (hh.mm) of shifts 1 and 2, the others absent. */
	static ImpProdCalendarTool toolDay(String tool, LocalDate date, String start1, String hours1, String start2, String hours2) {
		ImpProdCalendarToolPK pk = new ImpProdCalendarToolPK();
		pk.setTool(tool);
		pk.setDate(DateHelper.toSystemDate(date));
		ImpProdCalendarTool d = new ImpProdCalendarTool();
		d.setKey(pk);
		d.setStartShift1(new BigDecimal(start1));
		d.setHourShift1(new BigDecimal(hours1));
		d.setStartShift2(new BigDecimal(start2));
		d.setHourShift2(new BigDecimal(hours2));
		d.setStartShift3(BigDecimal.ZERO);
		d.setHourShift3(BigDecimal.ZERO);
		d.setStartShift4(BigDecimal.ZERO);
		d.setHourShift4(BigDecimal.ZERO);
		return d;
	}

	static ProdCalendarTool appToolDay(String tool, LocalDate date, TimeSpan... shifts) {
		ProdCalendarToolPk pk = new ProdCalendarToolPk();
		pk.setTool(tool);
		pk.setDate(date);
		ProdCalendarTool d = new ProdCalendarTool();
		d.setKey(pk);
		d.setShifts(new ArrayList<>(List.of(shifts)));
		return d;
	}

	@Test
	void calendarReplacesTheDaysAndSyncsTheShifts() throws Exception {
		ProdCalendar old = new ProdCalendar();
		old.setDate(LocalDate.of(2020, 1, 1));
		app(old, appShift(1, LocalTime.of(5, 0)), appShift(3, LocalTime.of(22, 0)));
		erp(day(20240102, "X", "X"), day(20240103, "X", ""),
				erpShift("A", 1, "6.53", "8.00"), erpShift("B", 2, "14.00", "7.45"));

		assertTrue(dbImport().importData(new DBParms(), ImportType.CALENDAR));

		List<ProdCalendar> days = all(ProdCalendar.class, "date");
		assertEquals(List.of(LocalDate.of(2024, 1, 2), LocalDate.of(2024, 1, 3)), days.stream().map(ProdCalendar::getDate).toList());
		assertTrue(days.get(0).isShift1() && days.get(0).isShift2() && !days.get(0).isShift3());
		assertTrue(days.get(1).isShift1() && !days.get(1).isShift2());
		List<ProdShift> shifts = all(ProdShift.class, "id");
		assertEquals(List.of(1, 2, 3), shifts.stream().map(ProdShift::getId).toList());
		assertEquals(LocalTime.of(6, 53), shifts.get(0).getShift().getStartTime());
		assertEquals(480 * 6000, shifts.get(0).getShift().getShiftTime());
		assertEquals(LocalTime.of(14, 0), shifts.get(1).getShift().getStartTime());
		assertEquals((7 * 60 + 45) * 6000, shifts.get(1).getShift().getShiftTime());
		assertEquals(List.of(false, false, true), shifts.stream().map(ProdShift::isWipe).toList());
	}

	@Test
	void toolCalendarRebuildsTheDaysOfKnownToolsFromAMonthBack() throws Exception {
		LocalDate today = LocalDate.now();
		LocalDate old = today.minusMonths(2);
		app(tool("T1"), tool("T2"));
		app(appToolDay("T1", today.plusDays(1), shift(LocalTime.of(5, 0), 30)), appToolDay("T1", old));
		erp(toolDay("T1", today.plusDays(1), "6.53", "8.00", "14.00", "7.45"),
				toolDay("T2", today.plusDays(2), "22.00", "8.00", "0", "0"),
				toolDay("ZZ", today, "6.00", "8.00", "0", "0"),
				toolDay("T2", old, "6.00", "8.00", "0", "0"));

		assertTrue(dbImport().importData(new DBParms(), ImportType.CALENDAR_TOOL));

		List<ProdCalendarTool> days = all(ProdCalendarTool.class, "key.date");
		assertEquals(List.of("T1/" + old, "T1/" + today.plusDays(1), "T2/" + today.plusDays(2)),
				days.stream().map(d -> d.getKey().getTool() + "/" + d.getKey().getDate()).toList());
		assertEquals(List.of(true, false, false), days.stream().map(ProdCalendarTool::isWipe).toList());
		assertEquals(List.of(LocalTime.of(6, 53), LocalTime.of(14, 0)), days.get(1).getShifts().stream().map(TimeSpan::getStartTime).toList());
		assertEquals(List.of(480 * 6000L, 465 * 6000L), days.get(1).getShifts().stream().map(TimeSpan::getShiftTime).toList());
		assertEquals(List.of(LocalTime.of(22, 0)), days.get(2).getShifts().stream().map(TimeSpan::getStartTime).toList());
		assertEquals(3, all(TimeSpan.class, "spanId").size(), "the replaced span is removed");
	}

}
