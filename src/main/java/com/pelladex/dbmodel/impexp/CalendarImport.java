/*
 * Reloads the production calendar and the shift definitions from the import source. Calendar days
 * are replaced wholesale by a bulk delete and fresh inserts. Shifts use mark-and-sweep:
 * importShifts flags every existing shift for wiping, clears the flag on each shift the import
 * still has, and postImportData then removes those still flagged, so it must run after importData.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.utils.DateHelper;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.impexp.ImpProdCalendar;
import com.pelladex.dbmodel.tables.impexp.ImpProdShift;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.util.Iterator;
import java.util.List;

public class CalendarImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		Query q = manager.createQuery("delete from ProdCalendar");
		q.executeUpdate();
		ProdCalendar pc;
		for (ImpProdCalendar ipc : managerInp.createNamedQuery("impProdCalendar", ImpProdCalendar.class).getResultList()) {
			pc = new ProdCalendar();
			pc.setDate(DateHelper.fromSystemDateToLD(ipc.getDate()));
			// Each shift flag is true only for the exact text "X"; calling equals on the literal
			// also makes a null value false.
			pc.setShift1("X".equals(ipc.getShift1()));
			pc.setShift2("X".equals(ipc.getShift2()));
			pc.setShift3("X".equals(ipc.getShift3()));
			pc.setShift4("X".equals(ipc.getShift4()));
			manager.persist(pc);
		}
		importShifts(manager, managerInp);
	}

	private void importShifts(EntityManager manager, EntityManager managerInp) {
		ProdShift ps;
		TimeSpan ts;
		for (ProdShift pp: manager.createQuery("select p from ProdShift p", ProdShift.class).getResultList()) {
			pp.setWipe(true);
		}
		for (ImpProdShift ips : managerInp.createNamedQuery("getImpProdShifts", ImpProdShift.class).getResultList()) {
			ps  = manager.find(ProdShift.class, ips.getShiftNo());
			if (ps==null) {
				ps = new ProdShift();
				ps.setId(ips.getShiftNo());
				manager.persist(ps);
				// Start and total time are decoded by CalendarToolImport.buildShift, e.g. start
				// 6.00 gives a shift starting at 06:00.
				ps.setShift(CalendarToolImport.buildShift(ips.getStartTime(), ips.getTotalTime()));
			} else {
				ps.setWipe(false);
				ts = CalendarToolImport.buildShift(ips.getStartTime(), ips.getTotalTime());
				// The existing TimeSpan is updated in place rather than replaced.
				ps.getShift().setStartTime(ts.getStartTime());
				ps.getShift().setShiftTime(ts.getShiftTime());
			}
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
		TypedQuery<ProdShift> q = manager.createQuery("select p from ProdShift p where p.wipe=true", ProdShift.class);
		List<ProdShift> list = q.getResultList();
		Iterator<ProdShift> iterator = list.iterator();
		while(iterator.hasNext()) {
			ProdShift shift = iterator.next();
			manager.remove(shift);
			// Removing from the result list only empties the local list; the entity removal above
			// is what deletes the shift.
			iterator.remove();
		}
	}

}
