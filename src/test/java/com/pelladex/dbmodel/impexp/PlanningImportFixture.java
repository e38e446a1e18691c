/*
 * Builds the rows that the planning import tests feed in and check against. On the ERP side these
 * are cycle rows, orders with their materials, operations, progress records, calendar days and
 * shifts; on the application side they are tools, orders, tool days and shifts. Every builder is
 * static and returns a new, unsaved object, and storing it is left to the caller. Orders, order
 * cycles and progress records all use year 30 and progressive 1 in their keys. So a cycle or
 * progress row built with the same tipord and numord as sysOrder or appOrder belongs to that
 * order.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.utils.DateHelper;
import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdCalendarToolPk;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMaterials;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMatierialsPK;
import com.pelladex.dbmodel.tables.impexp.ImpCycle;
import com.pelladex.dbmodel.tables.impexp.ImpCycleOperation;
import com.pelladex.dbmodel.tables.impexp.ImpCycleOperationTool;
import com.pelladex.dbmodel.tables.impexp.ImpCycleOperationToolPk;
import com.pelladex.dbmodel.tables.impexp.ImpCyclePk;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendar;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendarTool;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendarToolPK;
import com.pelladex.dbmodel.tables.impexp.ImpProdOrder;
import com.pelladex.dbmodel.tables.impexp.ImpProdOrderMaterial;
import com.pelladex.dbmodel.tables.impexp.ImpProdProgress;
import com.pelladex.dbmodel.tables.impexp.ImpProdProgressPk;
import com.pelladex.dbmodel.tables.impexp.ImpProdShift;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/** Shared fixture of the order, cycle and calendar import tests: their rows, stored and read through ErpRows. */
final class PlanningImportFixture {

	private PlanningImportFixture() {
	}

	/** Every row of an application entity, read afresh. */
	static <T> List<T> all(Class<T> type, String orderBy) {
		var em = TestDB.app();
		try {
			// The JPQL takes the entity's simple class name and appends orderBy as a path of e, so
			// orderBy must name a mapped attribute. For example, "code" gives "order by e.code". A
			// wrong name fails when the query is created.
			return em.createQuery("select e from " + type.getSimpleName() + " e order by e." + orderBy, type).getResultList();
		} finally {
			em.close();
		}
	}

	static Tool tool(String code) {
		// Not persisted. The description is "Macchina " followed by the code.
		Tool t = new Tool();
		t.setCode(code);
		t.setDescription("Macchina " + code);
		return t;
	}

	static TimeSpan shift(LocalTime start, long minutes) {
		TimeSpan ts = new TimeSpan();
		ts.setType(SpanType.SHIFT);
		ts.setStartTime(start);
		// The shift time is minutes times 6000. The 60 minutes that appShift passes give 360000.
		ts.setShiftTime(minutes * 6000);
		return ts;
	}

	/** A cycle row of DISTI04F (type "1" the article's own cycle, "0" the standard one); setup 10, man time 3. */
	static ImpBillOfMaterials cycleRow(String type, String product, int progressive, String tool, String operation,
			String alternative, String qty, String factor, String timeType) {
		// The key is type, product and progressive, so rows of one product and type need distinct
		// progressives. The operation code is stored as the component.
		ImpBillOfMatierialsPK pk = new ImpBillOfMatierialsPK();
		pk.setType(type);
		pk.setProduct(product);
		pk.setProgressive(progressive);
		ImpBillOfMaterials r = new ImpBillOfMaterials();
		r.setPk(pk);
		r.setTool(tool);
		r.setComponent(operation);
		r.setAlternative(alternative);
		// qty and factor are parsed as BigDecimal, so they must be decimal strings such as "1.5".
		// A blank or non-numeric string throws NumberFormatException.
		r.setQty(new BigDecimal(qty));
		r.setFactor(new BigDecimal(factor));
		// Setup and man time are fixed for every row, so only qty, factor, alternative and
		// timeType vary between rows.
		r.setSetupTime(BigDecimal.TEN);
		r.setManTime(new BigDecimal("3"));
		r.setTimeType(timeType);
		return r;
	}

	/**
	 * The cycle rows of PROD1 (OrderFixture's tools): a head of alternatives on T1 with its
	 * alternative on P2, a row on an unknown tool, a phase on F1 with a factor, a fourth phase on P1;
	 * and a row of an unknown article.
	 */
	static Object[] cycleRows(String type) {
		// Progressives 1 to 5 of PROD1 and 1 of NOART, with only the type argument differing
		// between calls. The array is typed Object[], so it can be passed where an Object...
		// parameter is taken.
		return new Object[] { cycleRow(type, "PROD1", 1, "T1", "TORNITURA", "1", "2", "0", "3"),
				cycleRow(type, "PROD1", 2, "P2", "TORNITURA", "2", "4", "0", "2"),
				cycleRow(type, "PROD1", 3, "ZZ", "TAGLIO", " ", "1", "0", "3"),
				cycleRow(type, "PROD1", 4, "F1", "FRESATURA", " ", "4", "1.5", "X"),
				cycleRow(type, "PROD1", 5, "P1", "TAGLIO", " ", "1", "0", "4"),
				cycleRow(type, "NOART", 1, "T1", "TORNITURA", " ", "1", "0", "3") };
	}

	/** sequence, tool, tool time and type, setup time and type, men. */
	static String describe(PhaseNG p) {
		// Each of tool, tool time type and setup time type is dereferenced, so a phase with any of
		// them null throws NullPointerException.
		return p.getSequence() + " " + p.getTool().getCode() + " " + p.getToolTime() + " " + p.getToolTimeType().name() + " setup "
				+ p.getSetupTime() + " " + p.getSetupTimeType().name() + " men " + p.getMenNumber();
	}

	/** An ERP order (JAVAIMPSY) of year 30, progressive 1, due on the 1st of February 2030, with its materials. */
	static ImpProdOrder sysOrder(long id, String tipord, int numord, String product, String qty, Object... materials) {
		ImpProdOrder o = new ImpProdOrder();
		o.setOrdId(id);
		o.setTipord(tipord);
		o.setAnnord(new BigDecimal(30));
		o.setNumord(new BigDecimal(numord));
		o.setProord(BigDecimal.ONE);
		o.setProduct(product);
		o.setQuantity(new BigDecimal(qty));
		o.setStatus("1");
		o.setNote("Ordine " + numord);
		o.setBuildDate(LocalDate.of(2030, 1, 2));
		o.setDueDate(LocalDate.of(2030, 2, 1));
		o.setMaterials(new ArrayList<>());
		// Materials are read two at a time, code then quantity. With id 7 and ("M1", "2", "M2",
		// "3") the lines get ids 700 and 702 and sequences 10 and 20. An odd count throws
		// ArrayIndexOutOfBoundsException, and a non-String element throws ClassCastException.
		for (int i = 0; i < materials.length; i += 2) {
			ImpProdOrderMaterial m = new ImpProdOrderMaterial();
			m.setOrdMatId(id * 100 + i);
			m.setSequence((i + 2) * 5);
			m.setMaterial((String) materials[i]);
			m.setQuantity(new BigDecimal((String) materials[i + 1]));
			// Each material points back to its order and is added to the order's list, so both
			// sides of the link are set before anything is saved.
			m.setOrder(o);
			o.getMaterials().add(m);
		}
		return o;
	}

	/** An operation-tool association of the ERP (TBLAR00F). */
	static ImpCycleOperationTool operationTool(String operation, String tool) {
		ImpCycleOperationToolPk pk = new ImpCycleOperationToolPk();
		pk.setOperation(operation);
		pk.setTool(tool);
		ImpCycleOperationTool ot = new ImpCycleOperationTool();
		// The association holds nothing but its key of operation and tool.
		ot.setKey(pk);
		return ot;
	}

	/** An application order of 10 pieces with the given ERP key (tipord null for none), year 30, progressive 1. */
	static ProdOrder appOrder(Article product, OrderStatus status, String tipord, int numord) {
		ProdOrder o = new ProdOrder();
		o.setProduct(product);
		o.setQuantity(BigDecimal.TEN);
		o.setStatus(status);
		o.setTipord(tipord);
		o.setAnnord(new BigDecimal(30));
		o.setNumord(new BigDecimal(numord));
		o.setProord(BigDecimal.ONE);
		// Phases and materials start as empty mutable lists, so code that adds to them never meets
		// null.
		o.setPhases(new ArrayList<>());
		o.setMaterials(new ArrayList<>());
		return o;
	}

	/** An operation of the ERP (TABLV00F); task type "I" makes order phases. */
	static ImpCycleOperation operation(String code, String taskType) {
		ImpCycleOperation o = new ImpCycleOperation();
		o.setCode(code);
		// The description is the code itself.
		o.setDescription(code);
		o.setTaskType(taskType);
		return o;
	}

	/** A cycle row of an ERP order of year 30, progressive 1 (CICOR00F), minutes a piece, setup in minutes. */
	static ImpCycle orderCycle(String tipord, int numord, int prc, ImpCycleOperation operation, String tool, String minutes,
			String setup, long supplier) {
		// This key uses year 30 and prg 1, matching sysOrder's annord and proord, so prc alone
		// tells the phases of one order apart.
		ImpCyclePk pk = new ImpCyclePk();
		pk.setType(tipord);
		pk.setYear(30);
		pk.setNumber(numord);
		pk.setPrg(1);
		pk.setPrc(prc);
		ImpCycle c = new ImpCycle();
		c.setKey(pk);
		c.setOperation(operation);
		c.setTool(tool);
		c.setToolTime(new BigDecimal(minutes));
		// The tool time type is always "3"; only the minutes and the setup vary.
		c.setToolTimeType("3");
		c.setSetupTime(new BigDecimal(setup));
		c.setSupplier(supplier);
		return c;
	}

	/** A progress record of an ERP order phase of year 30, progressive 1 (ORECM00F). */
	static ImpProdProgress progress(String tipord, int numord, int prc, int subprc, String tool, String qty, String hours,
			LocalDateTime start, LocalDateTime due, boolean closed, int status) {
		ImpProdProgressPk pk = new ImpProdProgressPk();
		pk.setType(tipord);
		pk.setYear(30);
		pk.setNumber(numord);
		pk.setPrg(1);
		pk.setPrc(prc);
		// subprc extends the cycle key, so several progress records of one phase differ only by
		// subprc.
		pk.setSubprc(subprc);
		ImpProdProgress p = new ImpProdProgress();
		p.setKey(pk);
		p.setTool(tool);
		p.setQuantity(new BigDecimal(qty));
		// The hours string is stored unchanged in the time field.
		p.setTime(new BigDecimal(hours));
		p.setStart(start);
		p.setDue(due);
		p.setClosed(closed);
		p.setStatus(status);
		return p;
	}

	/**
	 * An ERP calendar day: the date is an int and the two shift fields take the given codes.
	 */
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
		// The start and the total time are parsed from strings, so they must be decimal numbers.
		s.setStartTime(new BigDecimal(start));
		s.setTotalTime(new BigDecimal(hours));
		return s;
	}

	static ProdShift appShift(int id, LocalTime start) {
		ProdShift s = new ProdShift();
		s.setId(id);
		// Each call builds a new span through shift with 60 minutes, so two app shifts never share
		// a TimeSpan.
		s.setShift(shift(start, 60));
		return s;
	}

	/** An ERP tool day: start and hours (hh.mm) of shifts 1 and 2, the others absent. */
	static ImpProdCalendarTool toolDay(String tool, LocalDate date, String start1, String hours1, String start2, String hours2) {
		ImpProdCalendarToolPK pk = new ImpProdCalendarToolPK();
		pk.setTool(tool);
		// The ERP key's date goes through DateHelper.toSystemDate, while appToolDay keeps the
		// LocalDate as given.
		pk.setDate(DateHelper.toSystemDate(date));
		ImpProdCalendarTool d = new ImpProdCalendarTool();
		d.setKey(pk);
		d.setStartShift1(new BigDecimal(start1));
		d.setHourShift1(new BigDecimal(hours1));
		d.setStartShift2(new BigDecimal(start2));
		d.setHourShift2(new BigDecimal(hours2));
		// Shifts 3 and 4 are set to zero and never left null.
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
		// The spans are copied into an ArrayList because List.of is immutable, so the day's shift
		// list can still be changed later. List.of throws NullPointerException if a null span is
		// passed.
		d.setShifts(new ArrayList<>(List.of(shifts)));
		return d;
	}

}
