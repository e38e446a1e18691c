/*
 * OSGi component that reads the production calendar, a tool's calendar and the shift definitions
 * through named queries, and rewrites a tool's shifts for chosen dates. The read methods open an
 * entity manager in try-with-resources, so it closes on return. forceShifts opens and commits its
 * own entity manager and transaction and takes no Context.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdCalendarTool;
import com.pelladex.dbmodel.tables.ProdCalendarToolPk;
import com.pelladex.dbmodel.tables.ProdShift;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = CalendarFactory.class, property = { "osgi.command.scope=test",
		"osgi.command.function=calendarFactory" })
public class CalendarFactory extends ATableFactory {
	@Reference
	IDBManager dbService;

	@Activate
	protected void activateService() {
		open();
	}

	@Deactivate
	protected void deactivateService() {
		close();
	}

	// Listing is not offered; callers use the specific query methods below.
	@Override
	public List<?> getElements(IDBFilter dataFilter) {
		throw new UnsupportedOperationException("Operazione non supportata da questa classe");
	}

	@Override
	public boolean exists(Object obj) throws VDBException {
		return false;
	}

	public List<ProdCalendar> getDftCalendar(LocalDate from, LocalDate to) {
		try (EntityManager em = this.getEntityManager();) {
			return em.createNamedQuery("getProdCalendar", ProdCalendar.class).setParameter("from", from)
					.setParameter("to", to).getResultList();
		}
	}

	// The named query receives the tool's code rather than the Tool entity, together with the date
	// range.
	public List<ProdCalendarTool> getToolCalendar(Tool tool, LocalDate from, LocalDate to) {
		try (EntityManager em = this.getEntityManager();) {
			return em.createNamedQuery("getProdCalendarTool", ProdCalendarTool.class)
					.setParameter("tool", tool.getCode()).setParameter("from", from).setParameter("to", to)
					.getResultList();
		}
	}

	public List<ProdShift> getProdShifts() {
		try (EntityManager em = this.getEntityManager();) {
			return em.createNamedQuery("getProdShift", ProdShift.class).getResultList();
		}
	}

	// Risale alla configurazione di riferimento
	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}

	// For each date in values, replaces the tool's shifts with copies of the given shifts. It runs
	// in its own transaction, apart from any Context. A null map value creates a new row for that
	// date and tool. A failure rolls the whole transaction back.
	public void forceShifts(Tool tool, Map<LocalDate, ProdCalendarTool> values, ProdShift... shifts) {
		EntityManager em = this.getEntityManager();
		try {
			em.getTransaction().begin();
			for (LocalDate c : values.keySet()) {
				ProdCalendarTool pcc = values.get(c);
				if (pcc != null) {
					// A row passed in is looked up again by key so that this entity manager
					// manages it and saves its changes at commit.
					pcc = em.find(ProdCalendarTool.class, pcc.getKey());
				} else {
					// A missing row is created with the date and the tool's code as key and an
					// empty shift list, then persisted.
					pcc = new ProdCalendarTool();
					ProdCalendarToolPk key = new ProdCalendarToolPk();
					key.setDate(c);
					key.setTool(tool.getCode());
					pcc.setKey(key);
					pcc.setShifts(new ArrayList<TimeSpan>());
					em.persist(pcc);
				}
				// Reset turni
				for (Iterator<TimeSpan> i = pcc.getShifts().iterator(); i.hasNext();) {
					// Each old TimeSpan is deleted as an entity and also dropped from the list
					// through the iterator, which avoids a ConcurrentModificationException.
					em.remove(i.next());
					i.remove();
				}
				// The clone of each shift's TimeSpan is added, not the TimeSpan itself; null
				// shifts and shifts without a TimeSpan are skipped.
				for (ProdShift shift : shifts) {
					if (shift != null && shift.getShift() != null)
						pcc.getShifts().add(shift.getShift().clone());
				}
			}
			em.getTransaction().commit();
		} finally {
			// The transaction is still active here only if something threw before commit, and that
			// rollback undoes the changes for every date, not just the failing one.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}

}
