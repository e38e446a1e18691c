/*
 * Imports production orders from an input database into the scheduling model, along one of two
 * paths picked by a global flag. Both paths first run a stored program through the DB manager in a
 * transaction on the input manager. They then mark waiting orders for wiping, rebuild the
 * operation-to-tool rows, and turn each imported order whose product exists into an order with a
 * bill of materials. The ERP path also matches existing orders by type, year, number and
 * progressive, rebuilds their phases from cycle rows, and applies progress records to phases and
 * tasks. It commits in batches and rebases tasks on touched tools. postImportData then deletes
 * orders still marked for wiping.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.dbmodel.PgmParameters;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.enums.TaskColor;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.enums.TimeType;
import com.pelladex.dbmodel.managers.Context;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFactory;
import com.pelladex.dbmodel.managers.TaskFactory;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.OperationTool;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.PhaseOrderAlternativeNG;
import com.pelladex.dbmodel.tables.PhaseOrderPrimaryNG;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.TaskConstraint;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpCycle;
import com.pelladex.dbmodel.tables.impexp.ImpCycleOperationTool;
import com.pelladex.dbmodel.tables.impexp.ImpOrderType;
import com.pelladex.dbmodel.tables.impexp.ImpProdOrder;
import com.pelladex.dbmodel.tables.impexp.ImpProdOrderMaterial;
import com.pelladex.dbmodel.tables.impexp.ImpProdProgress;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.NonUniqueResultException;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class SystemOrdersImport implements IImportable {
	@Override
	public void importData(EntityManager manager, EntityManager managerInp, final DBParms parms) throws Exception {
		// PgmParameters.ERP_OWN_ORDERS picks the path; both paths read the same impSystemOrders
		// query and build materials the same way.
		if(PgmParameters.ERP_OWN_ORDERS)
			importErp(manager, managerInp, parms);
		else
			importStd(manager, managerInp, parms);
	}

	private void importStd(EntityManager manager, EntityManager managerInp, final DBParms parms) {
		// The program call is committed before any named query reads the input manager, so those
		// queries see what the program left there.
		final ProgramDefinition pd=new ProgramDefinition("UT371", managerInp);
		managerInp.getTransaction().begin();
		parms.getDbManager().call(IDBManager.DBType.DB2, pd);
		managerInp.getTransaction().commit();
		
		// When all orders are reimported, every waiting order is flagged for wiping first. This
		// path never clears the flag, so postImportData deletes each old waiting order and only
		// the orders persisted below remain.
		if(!PgmParameters.IMPORT_ONLY_NEW_ORDERS) {
			final TypedQuery<ProdOrder> q=manager.createQuery("select p from ProdOrder p where p.status=com.pelladex.dbmodel.enums.OrderStatus.SCHEDULE_WAIT", 
					ProdOrder.class);
			// The hint makes EclipseLink read the rows from the database instead of its shared
			// cache.
			q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
			for(ProdOrder op : q.getResultList())
				op.setWipe(true);
		}
		
		final Map<String, List<Tool>> toolsJoins= loadToolsJoins(manager, managerInp);
		loadToolsAssociation(manager, managerInp, toolsJoins);
		
		// An imported order whose product has no Article row is skipped entirely, with no order
		// and no materials.
		for(final ImpProdOrder ipo: managerInp.createNamedQuery("impSystemOrders", ImpProdOrder.class).getResultList()){
			final Article a=manager.find(Article.class, ipo.getProduct());
			if (a == null)
				continue;
			
			final ProdOrder po=new ProdOrder();
			po.setAnnotation(ipo.getNote());
			po.setBuildDate(ipo.getBuildDate());
			po.setDueDate(ipo.getDueDate());
			po.setTipord(ipo.getTipord());
			po.setAnnord(ipo.getAnnord());
			po.setNumord(ipo.getNumord());
			po.setProord(ipo.getProord());
			po.setSystemStatus(ipo.getStatus());
			po.setProduct(a);
			po.setQuantity(ipo.getQuantity());
			po.setStatus(OrderStatus.SCHEDULE_WAIT);
			// buildBOM persists each material row with po as its order before po itself is
			// persisted.
			po.setMaterials(buildBOM(manager, po, ipo.getMaterials()));
			manager.persist(po);
		}
		
	}
	
	/**
	 * Brings the OperationTool table in line with toolsJoins. Every existing row is flagged for
	 * wiping, and a row that matches an (operation, tool) pair loses the flag. A pair with no row
	 * gets a new row, and the rows still flagged at the end are removed. Example: the table holds
	 * (OP1,T1) and (OP1,T2) and the map holds OP1 with [T1,T3]. Then (OP1,T1) is kept, (OP1,T3) is
	 * created and (OP1,T2) is removed.
	 */
	private void loadToolsAssociation(EntityManager manager, EntityManager managerInp,
			final Map<String, List<Tool>> toolsJoins) {
		final List<OperationTool> ot=manager.createQuery("select e from OperationTool e ", OperationTool.class).getResultList();
		for(final OperationTool o: ot)
			o.setWipe(true);
		
		for(final String operation: toolsJoins.keySet()){
			final List<Tool> tools=toolsJoins.get(operation);
			for(final Tool t:tools){
				boolean found=false;
				for(final OperationTool o: ot)
					if (o.getOperation().equals(operation) && t.equals(o.getTool())) {
						o.setWipe(false);
						found=true;
						break;
					}
				if (!found) {
					final OperationTool otl=new OperationTool();
					otl.setOperation(operation);
					otl.setTool(t);
					manager.persist(otl);
				}
			}
		}
		// Only rows loaded at the start are checked here; rows persisted in this call are not in
		// ot, so they are never removed.
		for(final OperationTool o: ot)
			if (o.isWipe())
				manager.remove(o);
	}

	/**
	 * Commits on manager and begins a new transaction on it, so a transaction must already be open
	 * on manager when this is called; one is open again on return.
	 */
	private void importErp(EntityManager manager, EntityManager managerInp, final DBParms parms) throws VelaException{
		final Context context=new Context(manager);
		final TaskFactory factory=parms.getTaskFactory();
		final OrderFactory oFactory=parms.getOrderFactory();
		// Collects the tools whose tasks were added, changed or deleted, so their tasks can be
		// rebased once after all orders are saved.
		final Set<Tool> updatedTools=new HashSet<>();
		LocalDateTime start=null;
		
		// The program argument depends on whether only new orders are imported; both variants run
		// before AP312 and before any input query.
		ProgramDefinition pd=new ProgramDefinition(PgmParameters.IMPORT_ONLY_NEW_ORDERS ? "UT371 OWN(D)" : "UT371 OWN(S)", managerInp);
		managerInp.getTransaction().begin();
		parms.getDbManager().call(IDBManager.DBType.DB2, pd);
		managerInp.getTransaction().commit();
		
		pd=new ProgramDefinition("AP312", managerInp);
		managerInp.getTransaction().begin();
		parms.getDbManager().call(IDBManager.DBType.DB2, pd);
		managerInp.getTransaction().commit();
		
		// marco gli ordini in attesa, così se non sono più presenti vengono rimossi
		if(!PgmParameters.IMPORT_ONLY_NEW_ORDERS) {
			final TypedQuery<ProdOrder> q=manager.createQuery("select p from ProdOrder p where p.status=com.pelladex.dbmodel.enums.OrderStatus.SCHEDULE_WAIT", 
				ProdOrder.class);
			q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
			for(ProdOrder op : q.getResultList())
				op.setWipe(true);
		}
		
		final Map<String, List<Tool>> toolsJoins= loadToolsJoins(manager, managerInp);
		loadToolsAssociation(manager, managerInp, toolsJoins);
		
		// count drives the batch commit below; mcycle numbers the batches in the console message.
		int count=0;
		int mcycle=0;
		// Holds the ids from impOrderType; a newly created order is flagged as a suppl order when
		// its type is among them.
		final List<String> supplOrders = managerInp.createNamedQuery("impOrderType", ImpOrderType.class).getResultList()
				.stream().map(d -> d.getId())
				.collect(Collectors.toList());
		
		for(final ImpProdOrder ipo: managerInp.createNamedQuery("impSystemOrders", ImpProdOrder.class).getResultList()){
			final Article a=manager.find(Article.class, ipo.getProduct());
			if (a == null)
				continue;

			ProdOrder po=null;
			boolean found=false;
			
			// The four key fields must match exactly one scheduler order. A match clears its wipe
			// flag, so postImportData keeps it, and it takes the new system status.
			try {
				po= manager.createNamedQuery("orderSysSync", ProdOrder.class)
					.setParameter("tipord", ipo.getTipord())
					.setParameter("annord", ipo.getAnnord())
					.setParameter("numord", ipo.getNumord())
					.setParameter("proord", ipo.getProord())
					.getSingleResult();
				po.setWipe(false);
				po.setSystemStatus(ipo.getStatus());
				found=true;
			} catch(NoResultException nre) {
				po=new ProdOrder();
				po.setTipord(ipo.getTipord());
				po.setAnnord(ipo.getAnnord());
				po.setNumord(ipo.getNumord());
				po.setProord(ipo.getProord());
				po.setPhases(new ArrayList<>());
				po.setSupplOrder(supplOrders.contains(ipo.getTipord()));
				po.setSystemStatus(ipo.getStatus());
				po.setStatus(OrderStatus.SCHEDULE_WAIT);
			} catch(NonUniqueResultException nue) {
				System.err.println(MessageFormat.format("L''ordine {0}-{1}-{2}-{3} è presente più volte nello schedulatore e non viene più importato", 
						ipo.getTipord(), 
						ipo.getAnnord(), 
						ipo.getNumord(), 
						ipo.getProord()));
				continue;
			}
			
			final List<ImpProdProgress> prodProgress = managerInp.createNamedQuery("impProdProgress", ImpProdProgress.class)
					.setParameter("type",po.getTipord())
					.setParameter("year", po.getAnnord())
					.setParameter("number", po.getNumord())
					.setParameter("prg", po.getProord())
					.getResultList();
			
			// Latest due date among the progress records that have one.
			final Optional<LocalDateTime> od = prodProgress.stream()
				.map(p -> p.getDue())
				.filter(d -> d != null)
				.reduce((c,b) -> c.compareTo(b)>0 ? c : b);
			
			// lastProgress only moves forward: it takes the latest progress due date when nothing
			// is stored yet or the stored value is earlier. A later stored value is kept.
			if(od.isPresent() && (po.getLastProgress()==null || po.getLastProgress().compareTo(od.get())<0))
				po.setLastProgress(od.get());
			
			po.setAnnotation(ipo.getNote());
			po.setBuildDate(ipo.getBuildDate());
			po.setDueDate(ipo.getDueDate());
			po.setProduct(a);
			po.setQuantity(ipo.getQuantity());
			// An existing order loses its old material rows, from the database and from its list,
			// so buildBOM can replace them without leaving duplicates.
			if(found && po.getMaterials()!=null) {
				final Iterator<ProdOrderMaterial> i=po.getMaterials().iterator();
				while (i.hasNext()) {
					manager.remove(i.next());
					i.remove();
				}
			}
			
			// Phases must be rebuilt before the status check below, since that check reads their
			// tasks.
			updateCycle(oFactory, factory, po, prodProgress, manager, managerInp, toolsJoins, updatedTools);
			po.setMaterials(buildBOM(manager, po, ipo.getMaterials()));
			//Controllo lo stato dell'ordine
			if(po.getPhases()==null || po.getPhases().size()==0)
				po.setStatus(OrderStatus.CLOSED);
			else {
				boolean allPlaced=true;
				for(final ProdOrderPhaseNG p : po.getPhases()) {
					allPlaced &= p.getTask()!=null;
					if(p.getTask()!=null && po.getStatus()==OrderStatus.SCHEDULE_WAIT)
						po.setStatus(OrderStatus.PARTIAL_PLACED);
						
					if(p.getTask() != null && p.getTask().getStartDate()!=null) {
						if(start == null || p.getTask().getStartDate().compareTo(start)<0)
							start = p.getTask().getStartDate();
					}
				}
				if(allPlaced)
					po.setStatus(OrderStatus.PLACED);
			}
			
			oFactory.saveOrder(context, po, null, found ? SaveOperation.UPD : SaveOperation.ADD, false, false, false);
			// The post-increment means the commit runs when count is already 11, so every twelfth
			// order, and count restarts at 0. clear then detaches all managed entities before the
			// next transaction begins.
			if (count++ > 10) {
				count = 0;
				manager.getTransaction().commit();
				manager.clear();
				System.out.println("Ciclo di sincronizzazione avanzamenti " + ++mcycle);
				manager.getTransaction().begin();
			}
			
		}
		
		// An order returned by orderToClose is closed when ordin01f has no row for its type, year
		// and number with ostato 0 and ostaor below '5'; the progressive is not part of this
		// check.
		for(ProdOrder p : manager.createNamedQuery("orderToClose", ProdOrder.class).getResultList()) {
			try {
				managerInp.createNativeQuery("select otipor from ordin01f where otipor=? and oanno=? and onumor=? and ostato=0 and ostaor<'5'")
				.setParameter(1, p.getTipord())
				.setParameter(2, p.getAnnord())
				.setParameter(3, p.getNumord())
				.getSingleResult();
			} catch(NoResultException e) {
				p.setStatus(OrderStatus.CLOSED);
			}
		}
		
		// The final commit makes every order change visible. The new transaction lets the task
		// rebasing below, and the caller, keep working.
		manager.getTransaction().commit();
		manager.getTransaction().begin();
		// Each touched tool has its tasks rebased from seven days before now.
		start=LocalDateTime.now().minus(7, ChronoUnit.DAYS);
		for(final Tool tool:updatedTools)
			factory.rebaseTasks(context, tool, start, null);
	}
	
	/**
	 * Syncs the order's phases with the input cycle rows and progress records. First, phases whose
	 * sequence has no cycle row are dropped. Then buildCycle adds phases for missing cycle rows
	 * and updatePhaseQty sets their quantities. Last, each sequence's progress records are matched
	 * by position to its phases, creating extra phases when there are more records. Each matched
	 * phase gets a task, which is updated from its record and saved.
	 */
	private void updateCycle(final OrderFactory oFactory, final TaskFactory factory, final ProdOrder po, final List<ImpProdProgress> prodProgress,
			final EntityManager manager, final EntityManager managerInp, final Map<String, List<Tool>> toolsJoins, final Set<Tool> updatedTools) throws VelaException{
		final Context context=new Context(manager);
		if (po.getPhases() == null)
			po.setPhases(new ArrayList<>());
		
		final List<ImpCycle> impCycles=managerInp.createNamedQuery("impCycleDetail", ImpCycle.class)
				.setParameter("type", po.getTipord())
				.setParameter("year", Integer.valueOf(po.getAnnord().intValue()))
				.setParameter("number", Integer.valueOf(po.getNumord().intValue()))
				.setParameter("prg", Integer.valueOf(po.getProord().intValue())).getResultList();
		
		for(Iterator<ProdOrderPhaseNG> i=po.getPhases().iterator();i.hasNext();) {
			final ProdOrderPhaseNG phase=i.next();
			// A phase matches the first cycle row whose prc equals its sequence.
			final Optional<ImpCycle> cycle=impCycles.stream().filter(p -> p.getKey().getPrc()==phase.getSequence()).findFirst();
			if(cycle.isEmpty()) {
				updatedTools.add(phase.getTool());
				// A phase with no task is removed as an entity; a phase with a task has its task
				// deleted via the task factory. Either way it leaves the order's list and its tool
				// is marked for rebasing.
				if((phase.isExcluded() && phase.getTask()==null) || phase.getTask()==null)
					manager.remove(phase);
				else
					factory.saveTask(context, phase.getTask(), SaveOperation.DEL, null);
				i.remove();
			} else {
				phase.setOperation(cycle.get().getOperation().getCode());
			}
		}
		
		buildCycle(manager, managerInp, po, toolsJoins, impCycles);
		updatePhaseQty(po);

		// Progress records are grouped by prc, and phases by sequence in a TreeMap, so sequences
		// are handled in ascending order.
		final Map<Integer,List<ImpProdProgress>> progress=new HashMap<>();
		for(final ImpProdProgress impPrg : prodProgress) 
			progress.computeIfAbsent(impPrg.getKey().getPrc(), k -> new ArrayList<>()).add(impPrg);
		
		final Map<Integer, List<ProdOrderPhaseNG>> prodPhase = new TreeMap<>();
		for(final ProdOrderPhaseNG phase: po.getPhases()) 
			prodPhase.computeIfAbsent(phase.getSequence(), k -> new ArrayList<>()).add(phase);
		
		// A sequence with no progress records keeps the quantities set by updatePhaseQty.
		for(final Integer key:prodPhase.keySet()) {
			if(!progress.containsKey(key))
				continue;
		
			final List<ImpProdProgress> seqProgress=progress.get(key);
			final List<ProdOrderPhaseNG> seqPhases = prodPhase.get(key);
			
			final BigDecimal teoricQty = po.getQuantity();
			final BigDecimal workedQty = seqProgress.stream().map(mv -> mv.getQuantity()).reduce(BigDecimal.ZERO, (a,b)->a.add(b));
			final boolean allclosed=!(seqProgress.stream().anyMatch(x -> !x.isClosed()));
			
			// Extra phases are needed when there are more records than phases, or when counts
			// match, all records are closed and less than the order quantity was worked. Example:
			// order 100, two phases, two closed records of 40 and 30. Worked 70 is below 100, so
			// limit is 3 and one phase is added.
			if(seqProgress.size()>seqPhases.size() || (seqProgress.size()==seqPhases.size() && teoricQty.compareTo(workedQty)>0 && allclosed)) {
				// A single phase becomes subsequence 1, so added phases follow as 2, 3 and so on.
				if(seqPhases.size()==1)
					seqPhases.get(0).setSubsequence(1);
				
				final Optional<ImpCycle> cycle=impCycles.stream().filter(s -> s.getKey().getPrc() == seqPhases.get(0).getSequence()).findFirst();
				// Without a cycle row the sequence is left as it is: no quantity split and no
				// progress applied.
				if(cycle.isEmpty())
					continue;
				
				int subsequence=seqPhases.get(seqPhases.size() - 1).getSubsequence();
				// One phase per record, plus one more to carry the unworked remainder when less
				// than the order quantity was worked.
				final int limit=teoricQty.compareTo(workedQty)>0 ? seqProgress.size()+1 : seqProgress.size();
				for(int k=seqPhases.size();k<limit;k++) {
					// buildCyclePhase returns null when the operation has no tools, and then no
					// phase is added. A phase it does return is also appended to the order's own
					// list.
					final ProdOrderPhaseNG ppng=buildCyclePhase(cycle.get(), po, toolsJoins, ++subsequence);
					if(ppng != null)
						seqPhases.add(ppng);
				}
			}
			
			// The split starts from the larger of ordered and worked quantity. Earlier phases take
			// their record's quantity when that record is closed or exceeds the phase quantity;
			// otherwise the phase is capped at the remainder. The last phase takes whatever is
			// left. Example: 100 ordered with closed records 40 and 30 over three phases gives 40,
			// 30 and 30.
			BigDecimal qty=teoricQty.compareTo(workedQty)>0 ? teoricQty : workedQty;
			for(int k=0;k<seqPhases.size();k++) {
				if (k==seqPhases.size()-1) {
					seqPhases.get(k).setQuantity(qty);
				} else if(k<seqProgress.size() && ((seqProgress.get(k).isClosed() || seqProgress.get(k).getQuantity().compareTo(seqPhases.get(k).getQuantity())>0))) {
					seqPhases.get(k).setQuantity(seqProgress.get(k).getQuantity());
					qty=qty.subtract(seqProgress.get(k).getQuantity());
					if(qty.compareTo(BigDecimal.ZERO)<0)
						qty=BigDecimal.ZERO;
				} else {
					if(seqPhases.get(k).getQuantity().compareTo(qty)>0) seqPhases.get(k).setQuantity(qty);
					qty=qty.subtract(seqPhases.get(k).getQuantity());
					if(qty.compareTo(BigDecimal.ZERO)<0)
						qty=BigDecimal.ZERO;
				}
				// Total times are recomputed after each quantity change, since both depend on the
				// workable quantity.
				seqPhases.get(k).setToolTotalTime(TimeType.computeTotalTimeInCents(seqPhases.get(k).getToolTimeType(), seqPhases.get(k).getWorkableQuantity(), seqPhases.get(k).getToolTime()));
				seqPhases.get(k).setSetupTotalTime(TimeType.computeTotalTimeInCents(seqPhases.get(k).getSetupTimeType(), seqPhases.get(k).getWorkableQuantity(), seqPhases.get(k).getSetupTime()));
				seqPhases.get(k).setChanged(true);
			}
			
			// ogni avanzamento viene associato alla fase corrispondente per posizione
			final Iterator<ProdOrderPhaseNG> phases=seqPhases.iterator();
			for(final ImpProdProgress ipp:seqProgress) {
				if(!phases.hasNext())
					break;
				final ProdOrderPhaseNG phase=phases.next();
				// A task is built only for a phase without one. On failure the phase stays without
				// a task and this record is skipped; it is not passed to the next phase.
				if(phase.getTask() == null) {
					try {
						factory.buildTasks(context, phase);
						phase.setExcluded(false);
					} catch (Exception e) {
						System.err.println("Errore in fase di creazione task");
						e.printStackTrace();
						// The phase stays without a task, and its progress record is skipped.
						phase.setTask(null);
						continue;
					}
				}
				// The tool is recorded both before and after updateTool, so the old and the new
				// tool are both rebased if that call changes it.
				updatedTools.add(phase.getTool());
				updateTool(phase, ipp, context, oFactory);
				updatedTools.add(phase.getTool());
				
				// With no tool time set, a unit time in seconds is derived from the record: time
				// times 3600, divided by quantity, rounded half-even. Example: 2 over 120 pieces
				// gives 7200/120 = 60 seconds. A zero quantity is skipped, since the division
				// would throw.
				if (phase.getToolTime() == 0 && ipp.getQuantity().compareTo(BigDecimal.ZERO) != 0) {
					phase.setToolTime(ipp.getTime().multiply(new BigDecimal("3600")).divide(ipp.getQuantity(), 0, RoundingMode.HALF_EVEN).longValue());
					phase.setToolTimeType(TimeType.SECOND);
				}
				
				phase.getTask().setHold(true);
				phase.getTask().setWorkedQuantity(ipp.getQuantity());
				if (ipp.isClosed())
					phase.getTask().setTaskStatus(TaskStatus.CLOSED);
				else
					phase.getTask().setTaskStatus(TaskStatus.STARTED);
				
				// Setup time (flag true) and tool time (flag false) are pushed through the order
				// factory after the tool time may have been filled in above.
				oFactory.updatePCUnitTime(context, phase, phase.getSetupTime(), phase.getSetupTimeType(), true);
				oFactory.updatePCUnitTime(context, phase, phase.getToolTime(), phase.getToolTimeType(), false);
				
				setWorkedShift(phase.getTask(), context, ipp.getStart(), ipp.getDue());
				phase.getTask().setStartDate(ipp.getStart());
				// Dynamic spans are cleared. The due date comes from the record only when no
				// workable quantity remains; a closed record also fixes it through updateDueDate.
				phase.getTask().setDynSpans(null);
				if (phase.getWorkableQuantity().compareTo(BigDecimal.ZERO)==0)
					phase.getTask().setDueDate(ipp.getDue());
				factory.updateStartDate(context, phase.getTask(), ipp.getStart());
				if (ipp.isClosed())
					factory.updateDueDate(context, phase.getTask(), ipp.getDue());
				
				// Record statuses 1, 3, 4, 5 and 6 pick fixed colours; any other status resets the
				// task to its default colour.
				switch(ipp.getStatus()) {
					case 1 -> phase.getTask().setTaskColor(TaskColor.YELLOW_GREEN);
					case 3, 4 -> phase.getTask().setTaskColor(TaskColor.ORANGE);
					case 5 -> phase.getTask().setTaskColor(TaskColor.ORANGE_RED);
					case 6 -> phase.getTask().setTaskColor(TaskColor.DARK_ORANGE);
					default -> phase.getTask().setDefaultColor();
				}
				
				TaskConstraint constr=new TaskConstraint();
				constr.setIgnoreDescendentPropagation(true);
				factory.saveTask(context, phase.getTask(), SaveOperation.UPD, constr);
			}
		}
	}

	/**
	 * Replaces the task's hold span. The old span is removed from the entity manager. When both
	 * dates are null the task is left with no hold span; otherwise it gets a new locked SPAN
	 * covering start to due, where either end may be null.
	 */
	private void setWorkedShift(final TaskNG task, final Context context, final LocalDateTime start, final LocalDateTime due) {
		if(task.getHoldSpan() !=null) {
			context.getEntityManager().remove(task.getHoldSpan());
			task.setHoldSpan(null);
		}
		
		if(start==null && due==null) return;
		
		final TimeSpan ts=new TimeSpan();
		ts.setType(SpanType.SPAN);
		ts.setStartDate(start);
		ts.setDueDate(due);
		ts.setLocked(true);
		
		task.setHoldSpan(ts);
	}

	/**
	 * Returns false at once when the record names the phase's current tool. Otherwise it looks up
	 * the phase entry for the record's tool code; if one exists the order factory switches the
	 * phase to it and true is returned. A missing entry is logged and false is returned.
	 */
	private boolean updateTool(final ProdOrderPhaseNG pop, final ImpProdProgress ip, final Context context, final OrderFactory factory) throws VelaException{
		if(ip.getTool().equals(pop.getTool().getCode())) return false;
		
		final PhaseNG pong=pop.getPhase(ip.getTool());
		
		if (pong != null) {
			factory.updatePCPhase(context, pop, pong);
			return true;
		} else {
			System.err.println("Non è stato possibile associare la macchina "+ip.getTool()+" all'ordine nr "+ip.getKey().toString());
		}
		
		return false;
	}

	/**
	 * Phases with subsequence 0 get the full order quantity. The others are grouped by runs of
	 * equal sequence and each run goes to updatePhaseMultiQty. Same-sequence phases must be
	 * adjacent in the list; one split by another sequence is treated as two groups. The first
	 * flush, with an empty list, does nothing.
	 */
	private void updatePhaseQty(ProdOrder po) {
		final List<ProdOrderPhaseNG> ph=new ArrayList<>();
		int prvs=-1;
		for(ProdOrderPhaseNG phase:po.getPhases()){
			if(phase.getSubsequence()==0)
				phase.setQuantity(po.getQuantity());
			else {
				if (prvs!=phase.getSequence()){
					updatePhaseMultiQty(ph, po.getQuantity());
					ph.clear();
					prvs=phase.getSequence();
				}
				ph.add(phase);
			}
		}
		updatePhaseMultiQty(ph, po.getQuantity());
	}

	/**
	 * Fits a group's quantities to the order quantity. Each phase is capped at what remains, and
	 * any surplus goes to the first phase with a quantity. Phases with a null quantity are
	 * skipped. Example with 100: phases 60 and 50 become 60 and 40; phases 30 and 20 become 80 and
	 * 20. Once nothing remains, later phases are set to zero.
	 */
	private void updatePhaseMultiQty(final List<ProdOrderPhaseNG> ph, BigDecimal quantity) {
		ProdOrderPhaseNG first=null;
		for(final ProdOrderPhaseNG p : ph) {
			if(p.getQuantity()==null) continue;
			if(first==null)
				first=p;
			if(p.getQuantity().compareTo(quantity)>0){
				p.setQuantity(quantity);
				quantity=BigDecimal.ZERO;
			} else
				quantity=quantity.subtract(p.getQuantity());
		}
		if(quantity.compareTo(BigDecimal.ZERO)>0 && first!=null)
			first.setQuantity(first.getQuantity().add(quantity));
	}

	/**
	 * Maps each input operation code to the scheduler tools linked to it, in input order.
	 * Associations whose tool code is not in toolList are dropped, and an operation with no known
	 * tool gets no entry.
	 */
	private Map<String, List<Tool>> loadToolsJoins(final EntityManager manager, final EntityManager managerInp) {
		final List<Tool> tools=manager.createNamedQuery("toolList", Tool.class).getResultList();
		final List<ImpCycleOperationTool> to=managerInp.createNamedQuery("impCycleAssociations", ImpCycleOperationTool.class).getResultList();
		final Map<String, List<Tool>> data=new HashMap<>();
		for(final ImpCycleOperationTool iot:to) {
			final Tool tool=tools.stream()
				.filter(t -> t.getCode().equals(iot.getKey().getTool()))
				.findAny().orElse(null);
			if (tool == null)
				continue;

			final List<Tool> avTools=data.computeIfAbsent(iot.getKey().getOperation(), k -> new ArrayList<Tool>());
			avTools.add(tool);
		}
		return data;
	}

	/**
	 * Only cycle rows whose operation has task type "I" are considered; a row with a null
	 * operation counts as "" and is skipped. A row with no phase of the same sequence gets a new
	 * phase at subsequence 0. Then total times are recomputed for every phase.
	 */
	private void buildCycle(final EntityManager manager, final EntityManager managerInp, final ProdOrder po, final Map<String, List<Tool>> toolsJoins, final List<ImpCycle> impCycles) {
		for(final ImpCycle impCycle : impCycles){
			if(!(Optional.ofNullable(impCycle.getOperation()).map(i -> i.getTaskType()).orElse("")).equals("I")) continue;
			boolean found=false;
			for(ProdOrderPhaseNG p:po.getPhases()){
				if (p.getSequence() == impCycle.getKey().getPrc()){
					found=true;
					break;
				}
			}
			if (!found)	buildCyclePhase(impCycle, po, toolsJoins, 0);
		}
		
		for(final ProdOrderPhaseNG op : po.getPhases()) {
			op.setToolTotalTime(TimeType.computeTotalTimeInCents(op.getToolTimeType(), op.getWorkableQuantity(), op.getToolTime()));
			op.setSetupTotalTime(TimeType.computeTotalTimeInCents(op.getSetupTimeType(), op.getWorkableQuantity(), op.getSetupTime()));
			op.setChanged(true);
		}
	}
	
	/**
	 * Returns null when the operation has no tools. The main tool is the cycle's tool if it is
	 * available, otherwise the first available tool. The phase starts excluded; it is set to
	 * included only once a task is built for it in updateCycle.
	 */
	private ProdOrderPhaseNG buildCyclePhase(final ImpCycle impCycle, final ProdOrder po, final Map<String, List<Tool>> toolsJoins, final int subsequence) {
		final List<Tool> avTools=toolsJoins.get(impCycle.getOperation().getCode());
		if(avTools==null || avTools.isEmpty())
			return null;
		
		final Tool mainTool=avTools.stream()
			.filter(a -> a.getCode().equals(impCycle.getTool()))
			.findAny().orElseGet(() -> avTools.get(0));
		final ProdOrderPhaseNG op=new ProdOrderPhaseNG();
		op.setPhase(buildPhase(op, mainTool, avTools, impCycle));
		op.setSequence(impCycle.getKey().getPrc());
		op.setSubsequence(subsequence);
		op.setOperation(impCycle.getOperation().getCode());
		op.setOrder(po);
		op.setTool(mainTool);
		op.setExcluded(true);
		op.setQuantity(po.getQuantity());
		po.getPhases().add(op);
		op.setToolTotalTime(TimeType.computeTotalTimeInCents(op.getToolTimeType(), op.getWorkableQuantity(), op.getToolTime()));
		op.setSetupTotalTime(TimeType.computeTotalTimeInCents(op.getSetupTimeType(), op.getWorkableQuantity(), op.getSetupTime()));
		op.setChanged(true);
		
		return op;
	}

	/**
	 * Builds the primary phase entry, with one man and an empty annotation, timed through
	 * CycleImport.computeTime. Each other available tool gets an alternative that copies the
	 * primary's times. The primary's tool, times and men are then copied onto the order phase.
	 */
	private PhaseOrderPrimaryNG buildPhase(final ProdOrderPhaseNG op, final Tool mainTool, final List<Tool> avTools, final ImpCycle impCycle){
		final PhaseOrderPrimaryNG primary = new PhaseOrderPrimaryNG();
		primary.setAlternatives(new ArrayList<>());
		primary.setAnnotation("");
		primary.setMenNumber(1.0);
		primary.setOperation(impCycle.getOperation().getCode());
		primary.setProdOrderPhase(op);
		primary.setSequence(impCycle.getKey().getPrc());
		CycleImport.computeTime(primary, impCycle.getToolTime(),impCycle.getSetupTime(), impCycle.getToolTime(), BigDecimal.ZERO, impCycle.getToolTimeType());
		primary.setTool(mainTool);
		for(final Tool tool:avTools) {
			if(tool.equals(mainTool))
				continue;
			final PhaseOrderAlternativeNG alternative = new PhaseOrderAlternativeNG();
			alternative.setAnnotation(primary.getAnnotation());
			alternative.setMenNumber(primary.getMenNumber());
			alternative.setSequence(primary.getSequence());
			alternative.setOperation(primary.getOperation());
			alternative.setSetupTime(primary.getSetupTime());
			alternative.setSetupTimeType(primary.getSetupTimeType());
			alternative.setTool(tool);
			alternative.setToolTime(primary.getToolTime());
			alternative.setToolTimeType(primary.getToolTimeType());
			alternative.setPrimary(primary);
			primary.getAlternatives().add(alternative);
		}
		
		op.setAnnotation(primary.getAnnotation());
		op.setTool(primary.getTool());
		op.setSetupTimeType(primary.getSetupTimeType());
		op.setToolTimeType(primary.getToolTimeType());
		op.setSetupTime(primary.getSetupTime());
		op.setToolTime(primary.getToolTime());
		op.setMenNumber(primary.getMenNumber());

		return primary;
	}
	
	/**
	 * Materials whose article does not exist are skipped. The factor is material quantity over
	 * order quantity, to 10 decimals, half-up. Example: 25 for an order of 100 gives 0.25. A zero
	 * order quantity makes the division throw ArithmeticException.
	 */
	private List<ProdOrderMaterial> buildBOM(final EntityManager manager, final ProdOrder po, final List<ImpProdOrderMaterial> materials){
		final List<ProdOrderMaterial> mats=new ArrayList<>();
		for(final ImpProdOrderMaterial m : materials) {
			final Article a=manager.find(Article.class, m.getMaterial());
			if (a == null)
				continue;
			
			final ProdOrderMaterial pom=new ProdOrderMaterial();
			pom.setMultiplicator(0d);
			pom.setOrder(po);
			pom.setQuantity(m.getQuantity());
			pom.setSequence(m.getSequence());
			final Material material=new Material();
			material.setCode(a);
			material.setFactor(m.getQuantity().divide(po.getQuantity(), 10, RoundingMode.HALF_UP).doubleValue());
			material.setSequence(m.getSequence());
			pom.setMaterial(material);
			mats.add(pom);
			manager.persist(material);
			manager.persist(pom);
		}
		return mats;
	}
	
	/**
	 * Runs after the import. Unless only new orders are imported, every order still flagged for
	 * wiping is deleted, which covers waiting orders that were flagged and not found again. The
	 * query bypasses the shared cache.
	 */
	@Override
	public void postImportData(final EntityManager manager) {
		if(PgmParameters.IMPORT_ONLY_NEW_ORDERS) return;
		
		final TypedQuery<ProdOrder> q=manager.createQuery("select p from ProdOrder p where p.wipe=true", ProdOrder.class);
		q.setHint("eclipselink.cache-usage", "DoNotCheckCache");
		for(final ProdOrder po : q.getResultList())
			manager.remove(po);
	}
}
