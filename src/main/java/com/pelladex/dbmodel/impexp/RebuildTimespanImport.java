/*
 * Rebuilds the TaskShift table from scratch: every TaskShift is removed, then, for each phase of
 * the open orders, the task factory's dynamic spans for that phase's task are cloned and stored,
 * each as a TaskShift carrying that task's id.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.Context;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskShift;
import com.pelladex.dbmodel.tables.TimeSpan;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;

/**
 * Rigenerazione degli span statici
 * 
 *
 */
public class RebuildTimespanImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		// resetto i vari TaskShift
		manager.createQuery("select t from TaskShift t", TaskShift.class)
			.getResultList().forEach(manager::remove);
		// per ogni fase degli ordini aperti re-inserisco i suoi span
		TypedQuery<ProdOrder> tq = manager.createNamedQuery("openOrders", ProdOrder.class);
		for (ProdOrder po : tq.getResultList()) {
			for (ProdOrderPhaseNG pop : po.getPhases()) {
				// Excluded phases and phases without a task get no rows.
				if (pop.isExcluded() || pop.getTask() == null) continue;
				List<TimeSpan> tmpSpans = parms.getTaskFactory().getDynSpans(new Context(manager), pop.getTask());
				// Each span is attached through TimeSpan.clone rather than as the instance
				// getDynSpans returned, and one TaskShift is persisted per span.
				tmpSpans.stream()
					.map(TimeSpan::clone)
					.map(t -> {
						TaskShift pp = new TaskShift();
						pp.setTaskId(pop.getTask().getTaskId());
						pp.setSpan(t);
						return pp;
					})
				.forEach(manager::persist);
			}
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
	}
}
