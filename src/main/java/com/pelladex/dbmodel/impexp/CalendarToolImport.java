/*
 * Loads per-tool production calendars from the import source for dates from one month before
 * today, rebuilding the shift list of each tool-day and dropping tool-days the import no longer
 * has. A bulk update first flags all existing rows for wiping; each imported tool-day clears its
 * flag, and postImportData deletes the rest along with their TimeSpan shifts. buildShift turns
 * decimal hour.minute values into TimeSpans and is shared with CalendarImport.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.utils.DateHelper;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdCalendarToolPk;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendarTool;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CalendarToolImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {

		Tool t = null;
		// Starting value makes the first row trigger a tool lookup unless its code equals this
		// text; later rows reuse the found Tool, or its null for unknown codes, while the code
		// stays the same.
		String preTool = "§§§§";
		String tool;
		ProdCalendarTool pc;
		boolean exists;
		
		Query q = manager.createQuery("update ProdCalendarTool p set p.wipe=true");
		q.executeUpdate();
		
		LocalDate from = LocalDate.now().minus(1, ChronoUnit.MONTHS);
		
		for (ImpProdCalendarTool ipc : managerInp.createNamedQuery("impProdCalendarTool", ImpProdCalendarTool.class)
				.setParameter("date", DateHelper.toSystemDate(from))
				.getResultList()) {
			tool = ipc.getKey().getTool();
			if (!tool.equals(preTool)) {
				preTool = tool;
				t  = manager.find(Tool.class, tool);
			}
			if (t==null)
				continue;
			LocalDate date = DateHelper.fromSystemDateToLD(ipc.getKey().getDate());
			ProdCalendarToolPk pk = new ProdCalendarToolPk();
			pk.setDate(date);
			pk.setTool(t.getCode());
			pc  = manager.find(ProdCalendarTool.class, pk);
			exists = pc!=null;
			if (!exists)
				pc = new ProdCalendarTool();
			pc.setKey(pk);
			// Old shifts are removed one by one and dropped from the list, so the day is rebuilt
			// only from the four imported slots.
			if (pc.getShifts()!=null) {
				Iterator<TimeSpan> i = pc.getShifts().iterator();
				while (i.hasNext()) {
					manager.remove(i.next());
					i.remove();
				}
			} else {
				pc.setShifts(new ArrayList<TimeSpan>());
			}
			addShift(pc.getShifts(), ipc.getStartShift1(), ipc.getHourShift1());
			addShift(pc.getShifts(), ipc.getStartShift2(), ipc.getHourShift2());
			addShift(pc.getShifts(), ipc.getStartShift3(), ipc.getHourShift3());
			addShift(pc.getShifts(), ipc.getStartShift4(), ipc.getHourShift4());
			
			pc.setWipe(false);
			if (!exists)
				manager.persist(pc);
		}
	}

	private void addShift(List<TimeSpan> list, BigDecimal start, BigDecimal hour) {
		
		// A slot with both start and hours zero means no shift; a zero start with nonzero hours
		// still makes a shift starting at midnight.
		if (start.compareTo(BigDecimal.ZERO)==0  && hour.compareTo(BigDecimal.ZERO)==0)
			return;
		list.add(buildShift(start, hour));
	}

	public static TimeSpan buildShift(BigDecimal start, BigDecimal hour) {
		int h = start.intValue();
		// The two decimals after the point are read as minutes and truncated: 8.305 gives 30, so
		// it starts at 08:30; LocalTime.of rejects 8.75, whose minute part is 75.
		int m = start.subtract(new BigDecimal(h)).movePointRight(2).intValue();
		TimeSpan ts = new TimeSpan();
		ts.setType(SpanType.SHIFT);
		ts.setStartTime(LocalTime.of(h, m));
		
		h = hour.intValue();
		m = hour.subtract(new BigDecimal(h)).movePointRight(2).intValue();
		// Duration in units of 6000 per minute: 7.45 gives (7*60+45)*6000 = 2,790,000.
		ts.setShiftTime((h*60+m)*6000);
		return ts;
	}

	@Override
	public void postImportData(EntityManager manager) {

		TypedQuery<ProdCalendarTool> q = manager.createQuery("select p from ProdCalendarTool p where p.wipe=true", ProdCalendarTool.class);
		List<ProdCalendarTool> list = q.getResultList();
		Iterator<ProdCalendarTool> iterator = list.iterator();
		while(iterator.hasNext()) {
			ProdCalendarTool pct = iterator.next();
			if (pct.getShifts()!=null) {
				Iterator<TimeSpan> i = pct.getShifts().iterator();
				while (i.hasNext()) {
					manager.remove(i.next());
					i.remove();
				}
			}
			manager.remove(pct);
			iterator.remove();
		}
	}
	
}
