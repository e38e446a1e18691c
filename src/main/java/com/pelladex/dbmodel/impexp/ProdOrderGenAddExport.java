/*
 * Writes back the order identifiers assigned in the export database onto production orders and
 * clears the sync markers, all in one transaction on the main manager.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.impexp.ExpProdOrder;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;

import java.math.BigDecimal;

public class ProdOrderGenAddExport implements IExportable {

	@Override
	public void exportData(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		updateOrders(manager, managerExp, parms);

	}

	private void updateOrders(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		
		try {
			manager.getTransaction().begin();
			// The bulk update clears the sync flag of every proposed order; it shares the
			// transaction with the order updates, so a failure rolls both back.
			Query q = manager.createQuery("update ProposedOrder p set p.syncNeed=false where p.syncNeed=true");
			q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
			q.executeUpdate();
			
			for (ProdOrder po : manager.createNamedQuery("orderToSync", ProdOrder.class)
					.setParameter("dueDate", parms.getStartDate().toLocalDate())
					.setHint("eclipselink.cache-usage", "DoNotCheckCache")
					.getResultList()) {
				if (!ProdOrderExport.isIncluded(parms, po)) {
					continue;
				}
				ExpProdOrder eop = managerExp.find(ExpProdOrder.class, po.getOrdId());
				// Only export rows with a non-blank order type are copied back; rows built by the
				// order export without a type hold a single space, which trims to empty, so they
				// wait until a type is assigned.
				if (eop != null && !eop.getTipord().trim().isEmpty()) {
					po = manager.merge(po);
					po.setTipord(eop.getTipord());
					po.setAnnord(eop.getAnnord());
					po.setNumord(eop.getNumord());
					po.setSystemStatus(eop.getStatus());
					po.setProord(BigDecimal.TEN);
					po.setSyncNeed(false);
					manager.persist(po);
					managerExp.detach(eop);
				}
				
			}

			manager.getTransaction().commit();
		} catch (Exception e) {
			// A failing rollback is swallowed so that the original exception is the one rethrown.
			try {
				manager.getTransaction().rollback();
			} catch (Exception e1) {
				
			}
			throw e;
		}

	}

}
