/*
 * Copies production orders, proposed orders and deletions from the main database into export
 * tables read through managerExp. exportData first reads orders due from the start date, keeps
 * those that pass the pool filter, and either rebuilds each export row with its materials and
 * phases or only refreshes its dates and quantity. It then updates and closes proposed orders, and
 * finally, inside a transaction on the main manager, turns deleted-order records into deleted
 * flags. Export rows carry updated, deleted and printNeed flags that later readers use to tell
 * what changed.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderDeleted;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ExpProdOrder;
import com.pelladex.dbmodel.tables.impexp.ExpProdOrderMaterial;
import com.pelladex.dbmodel.tables.impexp.ImpExpProdOrderPhase;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrder;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrderId;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ProdOrderExport implements IExportable {

	@Override
	public void exportData(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		
		// The EclipseLink hint bypasses the shared cache, so the orders are read fresh from the
		// database rather than from earlier sessions' copies.
		TypedQuery<ProdOrder> q = manager.createNamedQuery("orderByDueDate", ProdOrder.class);
		q.setParameter("dueDate", parms.getStartDate().toLocalDate());
		q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
		
		
		for (ProdOrder po : q.getResultList()) {
			if (!isIncluded(parms, po)) {
				continue;
			}

			// The start time is taken from the first phase's task and the due time from the last
			// phase's task; with a single phase both come from that phase.
			LocalDateTime startDate = null;
			ProdOrderPhaseNG p = po.getPhases() != null && po.getPhases().size() > 0 ? po.getPhases().get(0) : null;
			if (p != null && p.getTask() != null) {
				startDate = p.getTask().getStartDate();
			}

			LocalDateTime dueDate = null;
			p = po.getPhases() != null && po.getPhases().size() > 0
					? po.getPhases().get(po.getPhases().size() - 1)
					: null;
			if (p != null && p.getTask() != null) {
				dueDate = p.getTask().getDueDate();
			}

			// A full rebuild happens when the order needs syncing or has no export row yet;
			// otherwise only the dates and quantity are refreshed.
			ExpProdOrder eop = managerExp.find(ExpProdOrder.class, po.getOrdId());
			if (po.isSyncNeed() || eop == null) {
				Map<Long, ExpProdOrderMaterial> mp = new HashMap<>();
				Map<Long, ImpExpProdOrderPhase> tp = new HashMap<>();
				// The existing material and task rows are moved into maps keyed by their ids and
				// emptied from the lists, so the lists can be refilled from the current order;
				// anything left in the maps afterwards is an orphan.
				if (eop != null) {
					for (Iterator<ExpProdOrderMaterial> iterator = eop.getMaterials().iterator(); iterator.hasNext();) {
						ExpProdOrderMaterial e = iterator.next();
						mp.put(e.getOrdMatId(), e);
						iterator.remove();
					}
					for (Iterator<ImpExpProdOrderPhase> iterator = eop.getTasks().iterator(); iterator.hasNext();) {
						ImpExpProdOrderPhase e = iterator.next();
						tp.put(e.getOrdTaskId(), e);
						iterator.remove();
					}
				} else {
					eop = new ExpProdOrder();
					eop.setMaterials(new ArrayList<>());
					eop.setTasks(new ArrayList<>());
					eop.setOrdId(po.getOrdId());
					// Without an order type the identifiers get placeholders of zero and a single
					// space.
					if (po.getTipord() != null) {
						eop.setAnnord(po.getAnnord());
						eop.setNumord(po.getNumord());
						eop.setTipord(po.getTipord());
					} else {
						eop.setAnnord(BigDecimal.ZERO);
						eop.setNumord(BigDecimal.ZERO);
						eop.setTipord(" ");
					}

				}
				eop.setBuildDate(po.getBuildDate());
				if (startDate != null) {
					eop.setStartDate(startDate.toLocalDate());
					eop.setStartTime(startDate.toLocalTime());
				}
				eop.setDueDate(po.getDueDate());
				if (dueDate != null) {
					eop.setDueTime(dueDate.toLocalTime());
				}
				eop.setProduct(po.getProduct().getCode());
				eop.setQuantity(po.getQuantity());
				eop.setNote(po.getAnnotation() != null ? po.getAnnotation() : "");
				eop.setStatus(po.getStatus().getKey());
				eop.setUpdated(true);
				eop.setPrintNeed(true);
				eop.setDeleted(false);
				for (ProdOrderMaterial m : po.getMaterials()) {

					// Reusing a matched row and taking it out of the map keeps it from being
					// removed as an orphan below.
					ExpProdOrderMaterial em = mp.get(m.getOrdMatId());
					if (em != null) {
						mp.remove(m.getOrdMatId());
					} else {
						em = new ExpProdOrderMaterial();
					}
					em.setOrdMatId(m.getOrdMatId());
					em.setMaterial(m.getMaterial().getCode().getCode());
					em.setQuantity(m.getQuantity());
					em.setSequence(m.getSequence());
					em.setOrder(eop);
					eop.getMaterials().add(em);
				}
				for (ProdOrderPhaseNG ph : po.getPhases()) {
					// Only phases with a subsequence of 1 or less are exported; a phase with
					// subsequence 2 is skipped.
					if (ph.getSubsequence() > 1) {
						continue;
					}

					ImpExpProdOrderPhase et = tp.get(ph.getPhaseId());
					if (et != null) {
						tp.remove(ph.getPhaseId());
					} else {
						et = new ImpExpProdOrderPhase();
					}
					et.setOrdTaskId(ph.getPhaseId());
					et.setSequence(ph.getSequence());
					et.setTask(Optional.ofNullable(ph.getOperation()).orElse(""));
					et.setTaskType("N");
					et.setPropTool(Optional.ofNullable(ph.getTool()).map(Tool::getCode).orElse(""));
					et.setOrder(eop);
					eop.getTasks().add(et);
				}
				// Entries still in the maps no longer match any material or phase of the order, so
				// they are removed from the export database.
				for (Iterator<ExpProdOrderMaterial> iterator = mp.values().iterator(); iterator.hasNext();) {
					managerExp.remove(iterator.next());
				}
				for (Iterator<ImpExpProdOrderPhase> iterator = tp.values().iterator(); iterator.hasNext();) {
					managerExp.remove(iterator.next());
				}

				managerExp.persist(eop);
			} else {
				// && binds tighter than ||, so a row already marked updated stays updated.
				// Otherwise it is set only for non-closed orders whose dates, times or quantity
				// differ. Times compare to the minute, so 08:15:30 and 08:15:00 count as equal. An
				// order without phases has no start or due time: those are neither compared nor
				// changed, as in a full rebuild.
				eop.setUpdated(eop.isUpdated() || po.getStatus() != OrderStatus.CLOSED
						&& (startDate != null && !startDate.toLocalDate().equals(eop.getStartDate())
								|| po.getDueDate().compareTo(eop.getDueDate()) != 0
								|| startDate != null && (eop.getStartTime() == null
										|| startDate.toLocalTime().withSecond(0).withNano(0)
												.compareTo(eop.getStartTime().withSecond(0).withNano(0)) != 0)
								|| dueDate != null && (eop.getDueTime() == null
										|| dueDate.toLocalTime().withSecond(0).withNano(0)
												.compareTo(eop.getDueTime().withSecond(0).withNano(0)) != 0)
								|| po.getQuantity().compareTo(eop.getQuantity()) != 0));
				eop.setDeleted(false);
				eop.setPrintNeed(false);
				eop.setStartDate(startDate != null ? startDate.toLocalDate() : eop.getStartDate());
				eop.setDueDate(po.getDueDate());
				eop.setStartTime(startDate != null ? startDate.toLocalTime() : eop.getStartTime());
				eop.setDueTime(dueDate != null ? dueDate.toLocalTime() : eop.getDueTime());
				eop.setQuantity(po.getQuantity());
				managerExp.persist(eop);
			}

		}
		// Proposals are handled only after every order, first the synced ones and then the closed
		// ones.
		updateProps(manager, managerExp, parms);
		closeProps(manager, managerExp, parms);
		try {
			// The deleted-order records are removed from the main database, so this step runs in
			// its own transaction. A record is removed even when it has no export row.
			manager.getTransaction().begin();
			TypedQuery<ProdOrderDeleted> q1 = manager.createNamedQuery("deletedOrders", ProdOrderDeleted.class);
			q1.setHint("eclipselink.cache-usage", "DoNotCheckCache");
			for (ProdOrderDeleted pod : q1.getResultList()) {
				ExpProdOrder eop = managerExp.find(ExpProdOrder.class, pod.getOrderId());
				if (eop != null) {
					eop.setUpdated(true);
					eop.setDeleted(true);
					managerExp.persist(eop);
				}
				manager.remove(pod);
			}
			manager.getTransaction().commit();
		} catch (Exception e) {
			manager.getTransaction().rollback();
			throw(e);
		}
	}

	/**
	 * With no pool filter every order passes. Otherwise an order passes when at least one phase's
	 * tool belongs to a listed pool, so an order without phases or tools fails. It is
	 * package-visible and static because the add export uses the same filter.
	 */
	static boolean isIncluded(DBParms parms, ProdOrder po) {
		if (parms.getPools()==null) {
			return true;
		}
		for (ProdOrderPhaseNG pop : po.getPhases()) {
			
			Tool t = pop.getTool();
			if (t!=null && parms.getPools().contains(t.getPool())) {
				return true;
			}
		}
		return false;
	}

	private void updateProps(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		Query q = manager.createNamedQuery("syncProps");
		q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
		List<?> res = q.getResultList();
		for (Object o : res) {
			// The query result is untyped, so rows that are not proposed orders are skipped.
			if (!(o instanceof ProposedOrder)) {
				continue;
			}
			ProposedOrder po = (ProposedOrder) o;
			ImpExpProposedOrder eop = null;

			// A negative foreign id marks a proposal that was never exported, so a new export row
			// is built for it and its id becomes the proposal's foreign id.
			if (po.getForeignId() >= 0) {
				eop = managerExp.find(ImpExpProposedOrder.class, po.getForeignId());
			} else {
				eop = buildProposedOrder(managerExp, po);				
				po.setForeignId(eop.getOrdId());
			}
			// A proposal whose foreign id has no export row is skipped.
			if (eop == null) {
				continue;
			}
			eop.setUpdated(true);
			eop.setDeleted(false);
			// Both the start date and the due date take the proposal's due date.
			eop.setStartDate(po.getDueDate());
			eop.setDueDate(po.getDueDate());
			eop.setQuantity(po.getQuantity());
			eop.setNote(po.getAnnotation());
			managerExp.persist(eop);
		}
	}

	/**
	 * The counter row with id 1 holds the last assigned export id. It starts at 0 when missing, so
	 * the first new proposal gets id 1, the next 2, and so on. Only the counter is persisted here;
	 * the caller fills the remaining fields and persists the returned order.
	 */
	private ImpExpProposedOrder buildProposedOrder(EntityManager managerExp, ProposedOrder po) {
		ImpExpProposedOrderId eopId = managerExp.find(ImpExpProposedOrderId.class, 1L) ;
		if (eopId == null) {
			eopId = new ImpExpProposedOrderId();
			eopId.setSeq(0L);
			eopId.setId(1L);
		}
		eopId.setSeq(eopId.getSeq()+1L);
		ImpExpProposedOrder iepo = new ImpExpProposedOrder();
		iepo.setAnnord(BigDecimal.ZERO);
		iepo.setBuildDate(LocalDate.now());
		iepo.setNumord(BigDecimal.ZERO);
		iepo.setOrdId(eopId.getSeq());
		iepo.setProduct(po.getProduct().getCode());
		iepo.setStatus("P");
		iepo.setTipord("");
		managerExp.persist(eopId);
		return iepo;
	}

	/**
	 * Closed proposals are flagged updated and deleted in the export table. Status "U" is set only
	 * for used proposals, so the others keep their previous status.
	 */
	private void closeProps(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		Query q = manager.createNamedQuery("closedProps");
		q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
		List<?> res = q.getResultList();
		for (Object o : res) {
			if (!(o instanceof ProposedOrder)) {
				continue;
			}
			ProposedOrder po = (ProposedOrder) o;
			ImpExpProposedOrder eop = managerExp.find(ImpExpProposedOrder.class, po.getForeignId());
			if (eop == null) {
				continue;
			}
			if (po.isUsed()) {
				eop.setStatus("U");
			}
			eop.setUpdated(true);
			eop.setDeleted(true);
			managerExp.persist(eop);

		}

	}

}
