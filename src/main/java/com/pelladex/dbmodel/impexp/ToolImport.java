/*
 * Inserts or updates tools from the import rows, but only for rows whose pool code is non-blank
 * and names an existing ToolPool. Each accepted tool gets its description and pool set, and its
 * shifts are rebuilt from up to four start and duration pairs.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.dbmodel.tables.impexp.ImpTool;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Permette di caricare i dati relativi alle macchine sulle tabelle di produzione
 * 
 */
public class ToolImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp,
			DBParms parms) throws Exception {
		boolean upd;
		for (ImpTool it : managerInp.createNamedQuery("impTool", ImpTool.class).getResultList()) {
			if (it.getPool().trim().isEmpty()) continue;
			ToolPool tp = manager.find(ToolPool.class, it.getPool());
			if (tp == null) continue;
			Tool t = manager.find(Tool.class, it.getCode());
			upd = true;
			if (t == null) {
				upd = false;
				t = new Tool();
				t.setCode(it.getCode());
			}
			t.setDescription(it.getDescription());
			// Old shifts are deleted from the database and taken out of the list before the new
			// ones are added; a new tool starts with an empty list instead.
			if (t.getShifts() != null) {
				Iterator<TimeSpan> i = t.getShifts().iterator();
				while (i.hasNext()) {					
					manager.remove(i.next());
					i.remove();
				}
			} else t.setShifts(new ArrayList<TimeSpan>());
			addShift(t.getShifts(), it.getStartShift1(), it.getHourShift1());
			addShift(t.getShifts(), it.getStartShift2(), it.getHourShift2());
			addShift(t.getShifts(), it.getStartShift3(), it.getHourShift3());
			addShift(t.getShifts(), it.getStartShift4(), it.getHourShift4());
			t.setPool(tp);
			if (!upd) manager.persist(t);
		}
	}
	
	private void addShift(List<TimeSpan> list, BigDecimal start, BigDecimal hour) {
		// A pair of zeros means that shift slot is unused.
		if (start.compareTo(BigDecimal.ZERO) == 0 && hour.compareTo(BigDecimal.ZERO) == 0) {
			return;
		}
		// il db gestisce gli orari nel formato ore.minuti
		int h = start.intValue();
		int m = start.subtract(new BigDecimal(h)).movePointRight(2).intValue();
		TimeSpan ts = new TimeSpan();
		ts.setType(SpanType.SHIFT);
		ts.setStartTime(LocalTime.of(h, m));
		h = hour.intValue();
		m = hour.subtract(new BigDecimal(h)).movePointRight(2).intValue();
		// A duration of 8.15 gives (8 * 60 + 15) * 6000 = 2,970,000.
		ts.setShiftTime((h * 60 + m) * 6000);
		list.add(ts);
	}

	@Override
	public void postImportData(EntityManager manager) {
	}
}
