/*
 * Synchronises proposed orders in two steps: importData flags every ProposedOrder with wipe, then
 * updates or creates one per imported row whose product is a known Article and clears its flag.
 * postImportData then deletes every proposal still flagged, so importData must run first.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrder;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

/**
 * Sincronizzazione degli ordini proposti: insert/update di quelli importati, cancellazione di quelli non più presenti.
 */
public class ProposedOrdersImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		Query q = manager
				.createQuery("update ProposedOrder p set p.wipe=true");
		q.executeUpdate();
		boolean exists = false;
		for (ImpExpProposedOrder ipo : managerInp.createNamedQuery("impProposedOrders", ImpExpProposedOrder.class)
				.getResultList()) {
			Article a = manager.find(Article.class, ipo.getProduct());
			// Rows with an unknown product are skipped, so a proposal they would have matched
			// keeps its wipe flag and is deleted afterwards.
			if (a == null) continue;
			TypedQuery<ProposedOrder> q1 = manager.createNamedQuery("propsPerForeignKey", ProposedOrder.class);
			q1.setParameter("id", Long.valueOf(ipo.getOrdId()));
			ProposedOrder po = null;
			// getSingleResult throws when no proposal has this foreign id; the empty catch leaves
			// po null, so a new one is created.
			try {
				po = q1.getSingleResult();
				// Read again: the bulk update above does not reach a proposal already managed.
				manager.refresh(po);
			} catch (Exception e) {
			}
			exists = po != null;
			if (!exists) {
				po = new ProposedOrder();
				po.setUsed(false);
				po.setDeleted(false);
			}
			po.setProduct(a);
			po.setAnnotation(ipo.getNote());
			po.setDueDate(ipo.getDueDate());
			po.setForeignId(ipo.getOrdId());
			po.setQuantity(ipo.getQuantity());
			po.setWipe(false);
			// Proposals that were found are already managed, so only new ones need persist.
			if (!exists)
				manager.persist(po);
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
		manager.createQuery("delete from ProposedOrder p where p.wipe=true").executeUpdate();
	}

}
