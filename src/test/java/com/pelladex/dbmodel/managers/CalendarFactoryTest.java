/*
 * Tests CalendarFactory on the test database. Rows are saved with MasterDataFixture.save and read
 * back through getDftCalendar, getToolCalendar and getProdShifts. forceShifts is then checked on
 * one day that exists and one that does not. setUp resets the DB and sets dbService before calling
 * activateService, and every test relies on that order. day(n) is the n-th day of one fixed month,
 * so day ranges compare by n.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.MasterDataFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdCalendarToolPk;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;

import jakarta.persistence.EntityManager;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** M5, M6: the factory calendar, the tools' calendars and the shifts. */
class CalendarFactoryTest {

	/**
	 * Never saved here. The tool days refer to the tool by its code "T1", and t1 is only passed as
	 * the tool argument.
	 */
	private final Tool t1 = simple(new Tool(), "T1", "Tornio");
	private CalendarFactory factory;

	@BeforeEach
	void setUp() {
		TestDB.reset();
		factory = new CalendarFactory();
		factory.dbService = TestDB.MANAGER;
		factory.activateService();
	}

	private static TimeSpan shift(int hour) {
		TimeSpan ts = new TimeSpan();
		ts.setType(SpanType.SHIFT);
		ts.setStartTime(LocalTime.of(hour, 0));
		// Every span gets the same shift time; only the start hour varies.
		ts.setShiftTime(8 * 360000);
		return ts;
	}

	private static ProdShift prodShift(int id, TimeSpan span) {
		ProdShift s = new ProdShift();
		s.setId(id);
		s.setShift(span);
		return s;
	}

	private static ProdCalendar calendarDay(int day) {
		ProdCalendar c = new ProdCalendar();
		c.setDate(day(day));
		// Only shift 1 is set on each factory calendar day.
		c.setShift1(true);
		return c;
	}

	private static ProdCalendarTool toolDay(String tool, int day, TimeSpan... shifts) {
		ProdCalendarToolPk key = new ProdCalendarToolPk();
		key.setTool(tool);
		key.setDate(day(day));
		ProdCalendarTool c = new ProdCalendarTool();
		c.setKey(key);
		c.setShifts(new ArrayList<>(List.of(shifts)));
		return c;
	}

	private static List<Object> starts(ProdCalendarTool day) {
		return each(day.getShifts(), TimeSpan::getStartTime);
	}

	@Test
	void calendarsAndShifts() {
		// The fixture includes shift 3 without a span, a T1 day 3 with no shifts and a T2 day, and
		// each of these must stay out of the results below.
		save(calendarDay(1), calendarDay(2), calendarDay(3), prodShift(2, shift(14)), prodShift(1, shift(6)),
				prodShift(3, null), toolDay("T1", 1, shift(22)), toolDay("T1", 3), toolDay("T2", 1));

		// The range includes both ends and leaves day 3 out. The result is compared as a set
		// because its order is not checked.
		assertEquals(Set.of(day(1), day(2)), new HashSet<>(each(factory.getDftCalendar(day(1), day(2)), ProdCalendar::getDate)));
		// T1's day 3 lies outside the range and the T2 day belongs to another tool, so only day 1
		// comes back.
		List<ProdCalendarTool> tool = factory.getToolCalendar(t1, day(1), day(2));
		assertEquals(List.of(day(1)), each(tool, (ProdCalendarTool c) -> c.getKey().getDate()));
		assertEquals(List.of(LocalTime.of(22, 0)), starts(tool.get(0)));
		// The shift without a span is left out by the inner join.
		assertEquals(List.of(LocalTime.of(6, 0), LocalTime.of(14, 0)),
				each(factory.getProdShifts(), (ProdShift s) -> s.getShift().getStartTime()));
	}

	@Test
	void forcedShiftsOnExistingAndNewDays() {
		save(prodShift(1, shift(6)), prodShift(2, shift(14)), toolDay("T1", 1, shift(22)));
		List<ProdShift> shifts = factory.getProdShifts();
		Map<LocalDate, ProdCalendarTool> values = new LinkedHashMap<>();
		values.put(day(1), factory.getToolCalendar(t1, day(1), day(1)).get(0));
		// A null value marks a day with no stored tool calendar, so forceShifts has to create it.
		values.put(day(2), null);

		// The null between the two shifts is passed on purpose; the result shows only the 06:00
		// and 14:00 shifts on each day.
		factory.forceShifts(t1, values, shifts.get(0), null, shifts.get(1));

		List<ProdCalendarTool> days = factory.getToolCalendar(t1, day(1), day(2));
		assertEquals(2, days.size());
		for (ProdCalendarTool d : days) {
			assertEquals(List.of(LocalTime.of(6, 0), LocalTime.of(14, 0)), starts(d));
			// The day holds its own copy of the span, not the span of the given shift.
			assertNotEquals(shifts.get(0).getShift().getSpanId(), d.getShifts().get(0).getSpanId());
		}
		// The old 22:00 span is gone: the 2 given shifts and their 4 copies are left.
		EntityManager em = TestDB.app();
		// The count is 2 shift spans plus 2 copies on each of the 2 days, which makes 6. The old
		// 22:00 span is no longer counted.
		assertEquals(6L, em.createQuery("select count(t) from TimeSpan t").getSingleResult());
		em.close();
	}

}
