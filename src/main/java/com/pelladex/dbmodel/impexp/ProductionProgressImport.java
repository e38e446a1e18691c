package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.managers.Context;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFactory;
import com.pelladex.dbmodel.managers.TaskFactory;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskConstraint;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpExpProdOrderPhase;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Import per l'avanzamento della produzione
 *
 */
public class ProductionProgressImport implements IImportable {
	/**
	 * Marks every progress row due by the start date as processed, updates the matching task, then
	 * rebases all tools and recomputes each touched order. Only the managerInp transaction is
	 * opened and committed here.
	 */
	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		try {
			Context context = new Context(manager);
			managerInp.getTransaction().begin();
			// tengo traccia delle testate che usate per la variazione delle date, in
			// modo da ottimizzare la procedura finale
			Map<Long, ProdOrder> orders = new HashMap<Long, ProdOrder>();
			TaskFactory factory = parms.getTaskFactory();
			OrderFactory oFactory = parms.getOrderFactory();
			TypedQuery<ImpExpProdOrderPhase> q = managerInp.createNamedQuery("impProgress", ImpExpProdOrderPhase.class);
			q.setParameter("dueDate", parms.getStartDate().toLocalDate());
			List<ImpExpProdOrderPhase> res = q.getResultList();
			for (ImpExpProdOrderPhase ip : res) {
				// The row is marked before the phase lookup, so rows with no phase or no task are
				// also marked processed when the transaction commits.
				ip.setToProcess(false);
				ProdOrderPhaseNG phase = manager.find(ProdOrderPhaseNG.class, ip.getOrdTaskId());
				if (phase != null && phase.getTask() != null) {
					TaskNG task = phase.getTask();
					// Keyed by order id, so an order with many imported phases is recomputed and
					// saved only once.
					orders.put(phase.getOrder().getOrdId(), phase.getOrder());
					updateStatus(task, ip);
					LocalDateTime start = buildDate(ip.getStartDate(), ip.getStartTime());
					LocalDateTime due = buildDate(ip.getDueDate(), ip.getDueTime());
					// se la data di fine lavorazioni è successiva all'attuale last progress sulla
					// testata la aggiorno
					if (due != null && (phase.getOrder().getLastProgress() == null
							|| phase.getOrder().getLastProgress().compareTo(due) < 0))
						phase.getOrder().setLastProgress(due);
					// This switches on the status already set by updateStatus from the imported
					// code.
					switch (task.getTaskStatus()) {
					case PLACED:
						task.setHold(false);
						task.setWorkedQuantity(BigDecimal.ZERO);
						// il taskshift deve comunque essere ubbigato anche su task in stato placed,
						// poichè nel caso quest'ultimo già avesse uo shift siamo sicuri che verrebbe
						// cancellato
						setWorkedShift(task, context, start, due);
						break;
					case STARTED:
					case HOLD:
						task.setHold(true);
						task.setWorkedQuantity(ip.getQuantity());
						updateTool(phase, ip, context, oFactory);
						updateTime(phase, ip, context, oFactory);
						setWorkedShift(task, context, start, due);
						// decido che la data di inizio è la momento di import
						// scelto dall'utente
						// nota che il task, non essendo raggiungbile a causa dello hold,
						// va a finire sotto l'elenco di quelli manuali nella fase di rebase
						LocalDateTime newStart = parms.getDueDate() != null ?parms.getDueDate() : start;
						factory.updateStartDate(context, task, newStart);
						break;
					case CLOSED:
						task.setHold(true);
						task.setWorkedQuantity(ip.getQuantity());
						// A closed phase with no tool only gets hold and quantity; its spans,
						// times and dates are left as they are.
						if (ip.getTool() != null) {
							updateTool(phase, ip, context, oFactory);
							updateTime(phase, ip, context, oFactory);
							setWorkedShift(task, context, start, due);
							task.setDynSpans(null);
							factory.updateStartDate(context, task, start);
							factory.updateDueDate(context, task, due);
						}
						break;
					default:
						break;
					}
					// non voglio che i l progress invalidi il padri e i padri sopra ancora
					TaskConstraint constr = new TaskConstraint();
					constr.setIgnoreDescendentPropagation(true);
					factory.saveTask(context, task, SaveOperation.UPD, constr);
				}
			}
			// finito col resettare le date, rimando le tabelle solo quelle delle macchine in modo
			// da ottimizzare il tema tutto
			List<Tool> tools = manager.createNamedQuery("toolList", Tool.class).getResultList();
			// Every tool from toolList is rebased, not only the tools of the imported phases.
			for (Tool tool : tools) factory.rebaseTasks(context, tool, parms.getStartDate(), parms.getDueDate());
			// e a questo punto sottopongo alla rilettura degli sfort tutti gli ordini
			// passati con l'import
			for (ProdOrder prodOrd : orders.values()) {
				// The status is recomputed from the phases before the save, so the saved order
				// carries it.
				oFactory.computeStatusByPhase(context, prodOrd);
				oFactory.saveOrder(context, prodOrd, null, SaveOperation.UPD, false, false, false);
			}
		managerInp.getTransaction().commit();
		} finally {
			// Reached with an active transaction only when the commit was skipped by an exception.
			// Then the processed flags and other changes on managerInp are rolled back.
			if (managerInp.getTransaction().isActive()) managerInp.getTransaction().rollback();
		}		
	}

	/**
	 * Any previous hold span is always removed first. With both dates null the task ends with no
	 * hold span. Otherwise it gets a new locked span, and either end may be null.
	 */
	private void setWorkedShift(TaskNG task, Context context, LocalDateTime start, LocalDateTime due) {
		if (task.getHoldSpan() != null) {
			context.getEntityManager().remove(task.getHoldSpan());
			task.setHoldSpan(null);
		}
		if (start == null && due == null) return;
		TimeSpan ts = new TimeSpan();
		ts.setType(SpanType.SPAN);
		ts.setStartDate(start);
		ts.setDueDate(due);
    	ts.setLocked(true);
		task.setHoldSpan(ts);
	}

	/**
	 * permette di variare la macchina nella fase
	 * 
	 * @param pop
	 * @param ip
	 * @param context
	 * @param factory
	 * @return true se la macchina della fase è stata variata
	 * @throws VelaException 
	 */
	private boolean updateTool(ProdOrderPhaseNG pop, ImpExpProdOrderPhase ip,
			Context context, OrderFactory factory) throws VelaException {
		// A missing or the same tool code means no change.
		if (ip.getTool() == null || ip.getTool().equals(pop.getTool().getCode())) return false;
		// Looks for the phase variant for the imported tool. If there is none, the tool stays as
		// it was and the problem is only printed to stderr.
		PhaseNG pong = pop.getPhase(ip.getTool());
		if (pong != null) {
			factory.updatePCPhase(context, pop, pong);
			return true;
		} else {
			System.err.println("Non è stato possibile associare la macchina " + ip.getTool()
					+ " all'ordine nr " + ip.getOrder().toString());
			return false;
		}
	}

	/**
	 * aggiustamenti ai tempi di lavorazione, e soppattuto legguemnte allo smenarmetno
	 * 
	 * @param pop
	 * @param ip
	 * @param context
	 * @param factory
	 * @throws VelaException
	 */
	private void updateTime(ProdOrderPhaseNG pop, ImpExpProdOrderPhase ip, Context context,
			OrderFactory factory) throws VelaException {
		// Runs after updateTool, so it uses the times of the phase that may have just changed. The
		// flag is true only for the setup time.
		factory.updatePCUnitTime(context, pop, pop.getSetupTime(), pop.getSetupTimeType(), true);
		factory.updatePCUnitTime(context, pop, pop.getToolTime(), pop.getToolTimeType(), false);
	}

	/**
	 * The fraction of the time is read as hundredths of an hour, and digits past the second are
	 * dropped. For example 8.50 becomes 08:30 and 8.30 becomes 08:18.
	 */
	private LocalDateTime buildDate(LocalDate date, BigDecimal time) {
		// in alcuni casi mi può arrivare solo la data di inizio
		if (date == null || time == null) return null;
		int h = time.intValue();
		int m = Math.round(time.subtract(new BigDecimal(h)).movePointRight(2).intValue() / 100F * 60F);
		return date.atTime(h, m);
	}

	private void updateStatus(TaskNG task, ImpExpProdOrderPhase ip) {
		// A null code means PLACED. Then "N" means PLACED, "I" STARTED and "S" CLOSED, and any
		// other code leaves the status alone. The color is reset on every change, and also on
		// every null code.
		if (ip.getStatus() == null || (ip.getStatus().equals("N") && task.getTaskStatus() != TaskStatus.PLACED)) {
			task.setTaskStatus(TaskStatus.PLACED);
			task.setDefaultColor();
		} else if (ip.getStatus().equals("I") && task.getTaskStatus() != TaskStatus.STARTED) {
			task.setTaskStatus(TaskStatus.STARTED);
			task.setDefaultColor();
		} else if (ip.getStatus().equals("S") && task.getTaskStatus() != TaskStatus.CLOSED) {
			task.setTaskStatus(TaskStatus.CLOSED);
			task.setDefaultColor();
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
	}

}
