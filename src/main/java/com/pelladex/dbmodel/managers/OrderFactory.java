/*
 * Manages production orders in memory and in the database. createOrder builds an order from an
 * orderable item by copying the product's bill of materials into material rows and its processing
 * cycle into phase rows, each with quantities and times computed from the order quantity. The
 * update methods edit single material or phase rows and recompute the dependent values. saveOrder
 * then adds, updates or deletes the order and refreshes due date, stock and status. Ongoing
 * listeners hear about in-progress edits, order listeners about saves, and a task listener
 * registered by setTaskListener keeps the order due date in step with the due dates of its phase
 * tasks.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.PgmParameters;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.TaskStatus;
import com.pelladex.dbmodel.enums.TimeType;
import com.pelladex.dbmodel.managers.events.IOrderListener;
import com.pelladex.dbmodel.managers.events.IOrderOngoingListener;
import com.pelladex.dbmodel.managers.events.OrderBOMEvent;
import com.pelladex.dbmodel.managers.events.OrderEvent;
import com.pelladex.dbmodel.managers.events.OrderPCEvent;
import com.pelladex.dbmodel.managers.events.TaskEvent;
import com.pelladex.dbmodel.managers.events.TaskEventAdapter;
import com.pelladex.dbmodel.managers.events.TaskEventToken;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.managers.filters.OrderFilter;
import com.pelladex.dbmodel.managers.support.OrderHints;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.BillOfMaterials;
import com.pelladex.dbmodel.tables.IEditable;
import com.pelladex.dbmodel.tables.IOrderable;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.OperationTool;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.PhaseOrderAlternativeNG;
import com.pelladex.dbmodel.tables.PhaseOrderPrimaryNG;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderDeleted;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.exceptions.VDBException;
import com.pelladex.exceptions.VTaskException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * Registers the factory as an OSGi component under its own class, with command properties that
 * expose it as a shell command in scope test; activation opens the base factory and deactivation
 * closes it.
 */
@Component (
        service = OrderFactory.class, 
        property = {
                "osgi.command.scope=test",
            "osgi.command.function=orderFactory"
            
            }
        )
public class OrderFactory extends ATableFactory {

    // Injected database manager, handed to the base class through getDbManager.
    @Reference
    IDBManager dbService;
    @Reference
    ArticleFactory articleFactory;
    
    // Stays null until setTaskListener runs, and the ERP branch of a saveOrder delete and
    // updateOrderStatus both call through it, so setTaskListener must run before either of them.
    private TaskFactory taskFactory;

    // Both listener lists are changed only through the synchronized add and remove methods, and
    // are copied on write, so events fired meanwhile iterate over an unchanged list.
    private final List<IOrderListener> listeners = new CopyOnWriteArrayList<>();
    private final List<IOrderOngoingListener> onListeners = new CopyOnWriteArrayList<>();
    
    // Created together with taskFactory in setTaskListener; close uses a non-null value to tell
    // that the adapter must be unregistered.
    private TaskEventAdapter taskAdapter = null;
    
    @Activate
    protected void activateService() {
        open();
    }
    
    @Deactivate
    protected void deactivateService() {
        close();
    }
 
    // Fetches orders sorted by due date, filtered first in the query and then, for a tool
    // criterion, in memory. A null filter returns every order, and any filter that is not an
    // OrderFilter is rejected.
    @Override
    public List<?> getElements(IDBFilter filter) {

        // filtro l'elenco in base al filtro specificato e restituisco l'elenco degli ordini compatibili
        if (filter != null && !(filter instanceof OrderFilter)) {
            throw new RuntimeException("Filtro inserito di tipo non valido");
        }

        OrderFilter of = filter != null ? (OrderFilter) filter : null;
        EntityManager entity = null;

        try {
            entity = getEntityManager();

            // buildFilters and loadFilters test exactly the same conditions, so every named
            // parameter in the query gets a value; changing one method without the other leaves a
            // parameter unbound or sets one that does not exist.
            String sql = "Select o FROM ProdOrder o";
            sql = buildFilters(sql, of);
            sql += " order by o.dueDate";
            TypedQuery<ProdOrder> q = entity.createQuery(sql, ProdOrder.class);

            loadFilters(q, of);

            List<ProdOrder> l = q.getResultList();
            // The tool criterion is applied after the query. Without searchOnlyPf an order passes
            // if any of its phases uses the tool; with it, only the first phase in list order
            // counts. For phases on tools A, B with filter tool B, the first case keeps the order
            // and the second drops it.
            if (of != null && of.getTool() != null && !of.isSearchOnlyPf()) {
                return l.stream()
                        .filter(p -> p.getPhases().stream().filter(p1 -> p1.getTool() != null).map(p1 -> p1.getTool())
                                .anyMatch(p1 -> p1.equals(of.getTool())))
                        .collect(Collectors.toList());
            } else {
                if (of == null || of.getTool() == null) {
                    return l;
                } else {
                    // Orders without phases, or whose first phase has no tool, are excluded here
                    // because the Optional falls back to false.
                    return l.stream()
                            .filter(p -> !p.getPhases().isEmpty() && Optional
                                    .ofNullable(p.getPhases().get(0).getTool()).map(t -> t.equals(of.getTool()))
                                    .orElse(false))
                            .collect(Collectors.toList());
                }
            }
        } catch (Exception e) {
            // Any failure, including a bad query, reaches the caller as an unchecked exception
            // carrying the cause.
            throw new RuntimeException("Errore in fase di visualizzazione ordini", e);
        } finally {
            // The entity manager is closed on every path, so the returned entities are no longer
            // managed by it.
            if (entity != null) entity.close();
        }
    }

    // Binds the values for the clauses built by buildFilters. Article code becomes a prefix
    // pattern, "AB" giving "AB%", and description a contains pattern, "bolt" giving "%bolt%";
    // empty strings add neither clause nor parameter.
    private void loadFilters(Query q, OrderFilter orderFilter) {
        if (orderFilter == null) {
            return;
        }
        if (orderFilter.getFromDate() != null) {
            q.setParameter("fromDate", orderFilter.getFromDate());
        }
        if (orderFilter.getToDate() != null) {
            q.setParameter("toDate", orderFilter.getToDate());
        }
        if (orderFilter.getFromStatus() != null) {
            q.setParameter("fromStatus", orderFilter.getFromStatus());
        }
        if (orderFilter.getToStatus() != null) {
            q.setParameter("toStatus", orderFilter.getToStatus());
        }
        if (orderFilter.getArticleCode() != null && !orderFilter.getArticleCode().isEmpty()) {
            q.setParameter("articleCode", orderFilter.getArticleCode() + "%");
        }
        if (orderFilter.getArticleDescription() != null && !orderFilter.getArticleDescription().isEmpty()) {
            q.setParameter("articleDescription", "%" + orderFilter.getArticleDescription() + "%");
        }
        if (orderFilter.getArticlePattern() != null) {
            q.setParameter("articlePattern", orderFilter.getArticlePattern());
        }
        if (orderFilter.getNumord() != null) {
            q.setParameter("numord", orderFilter.getNumord());
        }
        if (orderFilter.getTipord() != null) {
            q.setParameter("tipord", orderFilter.getTipord());
        }
    }

    // Appends one condition per set criterion, the first flag choosing "where" for the first and
    // "and" for the rest. With fromDate and toStatus set the result is the base query plus " where
    // (o.dueDate >= :fromDate or o.dueDate is null) and  o.status <= :toStatus". Orders without a
    // due date always pass both date bounds.
    private String buildFilters(String sql, OrderFilter orderFilter) {
        if (orderFilter == null) {
            return sql;
        }
        boolean first = true;
        if (orderFilter.getFromDate() != null) {
            sql += (first ? " where " : " and ") + " (o.dueDate >= :fromDate or o.dueDate is null)";
            first = false;
        }
        if (orderFilter.getToDate() != null) {
            sql += (first ? " where " : " and ") + " (o.dueDate <= :toDate or o.dueDate is null)";
            first = false;
        }
        if (orderFilter.getFromStatus() != null) {
            sql += (first ? " where " : " and ") + " o.status >= :fromStatus";
            first = false;
        }
        if (orderFilter.getToStatus() != null) {
            sql += (first ? " where " : " and ") + " o.status <= :toStatus";
            first = false;
        }
        if (orderFilter.getArticleCode() != null && !orderFilter.getArticleCode().isEmpty()) {
            sql += (first ? " where " : " and ") + " o.product.code like :articleCode";
            first = false;
        }
        if (orderFilter.getArticleDescription() != null && !orderFilter.getArticleDescription().isEmpty()) {
            sql += (first ? " where " : " and ") + " o.product.description like :articleDescription";
            first = false;
        }
        if (orderFilter.getArticlePattern() != null) {
            sql += (first ? " where " : " and ") + " o.product.pattern = :articlePattern";
            first = false;
        }
        if (orderFilter.getNumord() != null) {
            sql += (first ? " where " : " and ") + " o.numord = :numord";
            first = false;
        }
        if (orderFilter.getTipord() != null) {
            sql += (first ? " where " : " and ") + " o.tipord = :tipord";
            first = false;
        }
        return sql;
    }

    // Checks existence by looking up the object's own class with its primary key. An object that
    // is not IEditable, or is null, fails inside the try and is rethrown as a VDBException.
    @Override
    public boolean exists(Object obj) throws VDBException {
        EntityManager em = null;
        try {
            em = getEntityManager();
            return em.find(obj.getClass(), ((IEditable) obj).getPrimaryKey()) != null;
        } catch (Exception e) {
            if (e instanceof VDBException) {
                throw (VDBException) e;
            } else {
                throw new VDBException("Errore in fase di verifica esistenza ordine", e);
            }
        } finally {
            if (em != null) em.close();
        }
    }

    // Builds a new, unpersisted order from the orderable and returns null when there is none. The
    // quantity is set before materials and phases because computeMaterialQty and computePhaseQty
    // read the order quantity to size each row. Only ongoing listeners are told, with a null
    // context, since nothing is saved yet.
    public ProdOrder createOrder(Context context, IOrderable orderable,
                                OrderHints hints) {
        if (orderable == null) {
            return null;
        }
        ProdOrder tmp = new ProdOrder();

        tmp.setBuildDate(LocalDate.now());
        tmp.setProduct(orderable.getProduct());
        tmp.setQuantity(orderable.getQuantity());
        tmp.setAnnotation(orderable.getOrderNote());
        tmp.setLastDate(LocalDate.now());
        tmp.setMaterials(loadOrderMaterials(context, orderable.getProduct(), tmp));
        tmp.setPhases(loadProcessingPhases(context, orderable.getProduct(), tmp, hints));
        
        tmp.setTipord(orderable.getTipord());
        tmp.setAnnord(orderable.getAnnord());
        tmp.setNumord(orderable.getNumord());
        tmp.setProord(orderable.getProord());
        tmp.setSystemStatus("");
        tmp.setPlaced();
        
        fireOngoingOrderEvent(new OrderEvent(null, tmp), OrderOperation.CREATE);

        return tmp;
    }
    
    // Adds the processing cycle to an existing order only when it has none. It returns null for a
    // null order or one that already has phases, so the caller cannot tell these two cases apart.
    public ProdOrder createOrderCycle(Context context, ProdOrder order,
                                OrderHints hints) {
        if (order == null) {
            return null;
        }
        if (order.getPhases() != null && order.getPhases().size() != 0) {
            return null;
        }
        order.setPhases(loadProcessingPhases(context, order.getProduct(), order, hints));
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_PC);
        return order;
    }
    
    // Re-enables every excluded phase that offers a variant for the given tool. changePhase copies
    // that variant's times and shifts before computePhaseQty, because the totals depend on them.
    // It returns false without any event when no phase qualifies.
    public boolean enableOrderCycle(Context context, ProdOrder order, Tool tool) {
        if (order == null) {
            return false;
        }
        if (order.getPhases() == null) {
            return false;
        }
        if (tool == null) {
            return false;
        }
        boolean found = false;
        for (Iterator<ProdOrderPhaseNG> i = order.getPhases().iterator(); i.hasNext();) {
            ProdOrderPhaseNG phase = i.next();
            if (phase.isExcluded() && phase.getPhase(tool) != null) {
                phase.setTool(tool);
                changePhase(context, phase);
                computePhaseQty(context, phase);
                phase.setExcluded(false);
                found = true;
            }
        }
        if (found) {
            fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_PC);
        }
        return found;        
    }
    
    // Adds a single-component row for the article with factor 1 and multiplicator 1, so its
    // quantity equals the order quantity. The sequence follows the highest existing one, so rows
    // 10 and 20 give 21 and an empty list gives 1. The row also marks the bill as forced.
    public void addMaterial(Context context, Article article, ProdOrder order) throws VelaException {
        Material m = new Material();
        m.setCode(article);
        m.setFactor(1);
        m.setAlternatives(new ArrayList<>());
        List<Material> lm = new ArrayList<>();
        List<ProdOrderMaterial> omList = order.getMaterials();
        int i = 0;
        for (ProdOrderMaterial pom : omList) {
            i = Math.max(i, pom.getSequence());
        }
        m.setSequence(i + 1);
        lm.add(m);
        addMaterials(context, order, lm, omList, 1);
        updateForcedBill(context, order, true);
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_BOM);
    }

    // Removes the row from the order, then deletes each alternative of its material, the material
    // itself and finally the row. Alternatives are removed from the list while iterating so the
    // material no longer refers to deleted rows.
    public void removeMaterial(Context context, ProdOrderMaterial opm, ProdOrder order) throws VelaException {
        order.getMaterials().remove(opm);
        Material material = opm.getMaterial();
        for (Iterator<Material> i = material.getAlternatives().iterator(); i.hasNext();) {
            delete(context, i.next());
            i.remove();
        }
        delete(context, material);
        delete(context, opm);
        updateForcedBill(context, order, true);
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_BOM);
    }

    // Replaces a material row with the components of that material's own article bill, scaled by
    // the row's effective factor. Nothing happens when the article has no bill or the bill has no
    // materials.
    public void billExplode(Context context, ProdOrderMaterial pom) throws VelaException {
        
        BillOfMaterials bom = null;
        if ((bom = pom.getMaterial().getCode().getBillOfMaterial()) == null) {
            return;
        }
        
        // se il materiale non ha una distinta automatica, non faccio nulla
        List<Material> matList = bom.getMaterials();
        if (matList == null || matList.isEmpty()) {
            return;
        }
        
        ProdOrder order = pom.getOrder();
        // ok scompongo la distinta materiali dell'ordine di  produzione
        List<ProdOrderMaterial> omList = order.getMaterials();
        // A multiplicator of 0 means unset, so the material factor alone is used. Factor 2 with
        // multiplicator 3 gives 6, and each component's own factor is then multiplied by 6 in
        // computeMaterialQty.
        double multiplicator = pom.getMultiplicator() == 0 ? pom.getMaterial().getFactor()
                : pom.getMaterial().getFactor() * pom.getMultiplicator();
        addMaterials(context, order, matList, omList, multiplicator);
        // The exploded row is deleted through the entity manager only if it was actually in the
        // order's list.
        if (omList.remove(pom)) {
            context.getEntityManager().remove(pom);
        }

        updateForcedBill(context, order, true);
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_BOM);
    }

    // Returns null rather than an empty list when the product, its bill or the bill's material
    // list is missing. Multiplicator 0 makes each row use its material factor unchanged.
    private List<ProdOrderMaterial> loadOrderMaterials(Context context, Article product, ProdOrder order) {
        if (product == null || product.getBillOfMaterial() == null) {
            return null;
        }
        List<Material> matList = product.getBillOfMaterial().getMaterials();
        if (matList == null) {
            return null;
        }

        List<ProdOrderMaterial> omList = new ArrayList<>();
        addMaterials(context, order, matList, omList, 0);

        return omList;
    }

    // Each source material is cloned and detached from its bill, together with its alternatives,
    // so the order rows get their own Material records instead of sharing the article's bill rows.
    // A failed clone stops the whole loop with an unchecked exception, after the rows already
    // added.
    private void addMaterials(Context context, ProdOrder order, List<Material> matList, List<ProdOrderMaterial> omList,
            double multiplicator) {
        for (Material mat : matList) {
            try {
                mat = mat.clone();
                mat.setBill(null);
                for (Material m1 : mat.getAlternatives()) {
                    m1.setBill(null);
                }
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
            ProdOrderMaterial om = new ProdOrderMaterial();
            om.setMaterial(mat);
            om.setSequence(mat.getSequence());
            om.setOrder(order);
            om.setMultiplicator(multiplicator);

            computeMaterialQty(context, om);
            omList.add(om);
        }
    }

    // Quantity is order quantity times the effective factor. With order quantity 10, factor 0.25
    // and multiplicator 3 the product is 7.5: an article that rounds gets 8 (ceiling to an
    // integer), any other gets 7.50 (two decimals, half up). A null order quantity leaves the row
    // quantity null.
    private void computeMaterialQty(Context context, ProdOrderMaterial om) {
        if (om.getOrder().getQuantity() == null) {
            om.setQuantity(null);
            return;
        }
        double factor = (om.getMultiplicator() != 0 ? om.getMaterial().getFactor() * om.getMultiplicator()
                : om.getMaterial().getFactor());
        boolean round = om.getMaterial().getCode().isRoundQty();
        if (round) {
            om.setQuantity(om.getOrder().getQuantity().multiply(BigDecimal.valueOf(factor)).setScale(0, RoundingMode.CEILING));
        } else {
            om.setQuantity(
                    om.getOrder().getQuantity().multiply(BigDecimal.valueOf(factor)).setScale(2, RoundingMode.HALF_UP));
        }
    }

    // Chooses the pattern phases unless the standard-cycle parameter is on, and falls back to the
    // processing cycle when the pattern gives no phases. Phases that have a primary are variants
    // and are skipped, so only primary phases become order phases, each with alternatives built
    // from the tools allowed for its operation.
    private List<ProdOrderPhaseNG> loadProcessingPhases(Context context, Article product, ProdOrder order, OrderHints hints) {

        if (product == null) {
            return null;
        }

        List<? extends PhaseNG> phaseList = null;
        if (!PgmParameters.STD_CYCLE && product.getPattern() != null && product.getPattern().getPhases() != null) {
            phaseList = product.getPattern().getPhases();
        }
        if (product.getProcessingCycle() != null && product.getProcessingCycle().getPhases() != null
                && (phaseList == null || phaseList.size() == 0)) {
            phaseList = product.getProcessingCycle().getPhases();
        }
        if (phaseList == null) {
            return null;
        }
        
        List<ProdOrderPhaseNG> opList = new ArrayList<>();
        for (int i = 0; i < phaseList.size(); i++) {
            PhaseNG phase = phaseList.get(i);
            // No cycle hint is passed, so applyPhaseHints picks the tool from the order hints or
            // from the primary phase.
            PhaseNG phaseHint = null;
          
            if (phase.getPrimary() != null) {
                continue;
            }
            
            ProdOrderPhaseNG op = new ProdOrderPhaseNG();
            
            PhaseOrderPrimaryNG primary = new PhaseOrderPrimaryNG(op, phase);
            loadDftAlternatives(primary, context.getEntityManager()
                    .createNamedQuery("OperationTool.toolsPerOperation", OperationTool.class)
                    .setParameter("operation", phase.getOperation()).getResultList());
            op.setPhase(primary);
            // Must run before setTool because it also decides the excluded flag and the base date
            // hint from the hints.
            Tool hint = applyPhaseHints(hints, op, phaseHint);
            
            op.setSequence(phase.getSequence());
            // Subsequence 0 marks a main row; computePhaseQty copies the order quantity only into
            // rows below 1, so split rows created with subsequence 2 keep their own quantity.
            op.setSubsequence(0);
            op.setOperation(phase.getOperation());
            op.setOrder(order);
            op.setTool(hint);
            
            // changePhase needs the tool set just above, because it loads the data of the variant
            // matching that tool.
            changePhase(context, op);
            computePhaseQty(context, op);
            opList.add(op);
        }
        
        return opList;
    }

    // Adds one alternative per allowed tool, skipping the primary's tool and any tool already
    // present, so repeated calls add no duplicates. For tools A (primary), B, B and C the result
    // is alternatives B and C. Each alternative copies the primary's times, type settings and crew
    // size and differs only in the tool.
    private void loadDftAlternatives(PhaseOrderPrimaryNG phase, List<OperationTool> opTools) {
        if (opTools == null || opTools.isEmpty()) {
            return;
        }
        if (phase.getAlternatives() == null) {
            phase.setAlternatives(new ArrayList<>());
        }
        
        for (OperationTool ot : opTools) {
            if (ot.getTool().equals(phase.getTool())) {
                continue;
            }
            if (phase.getAlternatives().stream().anyMatch(n -> n.getTool().equals(ot.getTool()))) {
                continue;
            }
            
            PhaseOrderAlternativeNG p2 = new PhaseOrderAlternativeNG();
            p2.setAnnotation(phase.getAnnotation());
            p2.setMenNumber(phase.getMenNumber());
            p2.setSequence(phase.getSequence());
            p2.setOperation(phase.getOperation());
            p2.setSetupTime(phase.getSetupTime());
            p2.setSetupTimeType(phase.getSetupTimeType());
            p2.setTool(ot.getTool());
            p2.setToolTime(phase.getToolTime());
            p2.setToolTimeType(phase.getToolTimeType());
            p2.setPrimary(phase);
            
            phase.getAlternatives().add(p2);
        }
    }

    // Marks the phase excluded when a tool hint is given but the phase has no variant for it. The
    // tool comes from the usable hint, then from the cycle hint, then from the primary phase. The
    // base date hint is stored only when a tool was found, otherwise null is returned and the hint
    // is ignored.
    private Tool applyPhaseHints(OrderHints hints, ProdOrderPhaseNG op, PhaseNG cycleHint) {
        Tool hint = null;
        op.setExcluded(hints != null && hints.getToolHint() != null && op.getPhase(hints.getToolHint()) == null);
        if (hints != null && hints.getToolHint() != null && op.getPhase(hints.getToolHint()) != null) {
            hint = hints.getToolHint();
        } else if (cycleHint != null && cycleHint.getTool() != null) {
            hint = cycleHint.getTool();
        } else {
            hint = op.getPhase().getTool();
        }
        if (hint == null) {
            return null;
        }
        op.setBaseDateHint(hints != null ? hints.getBaseDateHint() : null);
        return hint;
    }

    // A null order quantity clears the row quantity and zeroes both totals instead of computing
    // times.
    private void computePhaseQty(Context context, ProdOrderPhaseNG op) {
        if (op.getOrder().getQuantity() == null) {
        
            op.setQuantity(null);
            op.setSetupTotalTime(0);
            op.setToolTotalTime(0);
            
            return;
        }
        if (op.getSubsequence() < 1) {
        	op.setQuantity(op.getOrder().getQuantity());
        }
        computePhaseTimes(context, op);
    }

    // Copies annotation, tool, times, time types and crew size from the variant that matches the
    // row's current tool, then brings the shifts in line. If getPhase finds no variant the next
    // line fails with a NullPointerException.
    private void changePhase(Context context, ProdOrderPhaseNG op) {
        PhaseNG phase = op.getPhase(op.getTool());
        op.setAnnotation(phase.getAnnotation());
        op.setTool(phase.getTool());
        op.setSetupTimeType(phase.getSetupTimeType());
        op.setToolTimeType(phase.getToolTimeType());
        op.setSetupTime(phase.getSetupTime());
        op.setToolTime(phase.getToolTime());
        op.setMenNumber(phase.getMenNumber());
        cloneShifts(context, phase.getTool(), op);
    }

    // Leaves the row's shifts alone when they already match the tool's. Otherwise it removes every
    // old shift, from the entity manager as well when a context is given, and attaches a persisted
    // clone of each tool shift. With a null context the change stays in memory only.
    private void cloneShifts(Context context, Tool tool, ProdOrderPhaseNG op) {
    	
    	if (validateShifts(tool.getShifts(), op.getShifts())){
    		return;
    	}

    	if ( op.getShifts() != null ){
    		for (Iterator<TimeSpan> iterator = op.getShifts().iterator(); iterator.hasNext();) {
    			TimeSpan ts = iterator.next();
    			if ( context != null )
    				context.getEntityManager().remove(ts);
    			iterator.remove();
    		}
    	}

    	// fatta la pulizia, copio i turni della macchina
    	if ( tool.getShifts() == null )
    		return;

    	if ( op.getShifts() == null )
    		op.setShifts(new ArrayList<>());

    	for (TimeSpan ts : tool.getShifts()) {
    		TimeSpan ts1 = ts.clone();
    		if ( context != null )
    			context.getEntityManager().persist(ts1);
    		op.getShifts().add(ts1);
    	}
    }

    // Returns true only when both lists exist, have the same size and match pair by pair on lock,
    // dates, times and type. Two null lists give false, so cloneShifts goes on and stops once it
    // finds no tool shifts.
    private boolean validateShifts(List<TimeSpan> shifts, List<TimeSpan> shifts2) {
		// precondizioni
    	if (shifts == null || shifts2 == null)
    		return false;
    	if (shifts.size() != shifts2.size())
    		return false;
    	for (int i = 0; i < shifts.size(); i++) {
			TimeSpan s1 = shifts.get(i);
			TimeSpan s2 = shifts2.get(i);
			if (s1.isLocked() != s2.isLocked())
				return false;
			if ((s1.getDueDate() == null && s2.getDueDate() != null) ||
				(s1.getDueDate() != null && s2.getDueDate() == null) ||
				(s1.getDueDate() != null && s2.getDueDate() != null && s1.getDueDate().compareTo(s2.getDueDate()) != 0))
				return false;
			if (s1.getShiftTime() != s2.getShiftTime())
				return false;
			if (s1.getSpanTime() != s2.getSpanTime())
				return false;
			if ((s1.getStartDate() == null && s2.getStartDate() != null) ||
					(s1.getStartDate() != null && s2.getStartDate() == null)||
					(s1.getStartDate() != null && s2.getStartDate() != null && s1.getStartDate().compareTo(s2.getStartDate()) != 0))
					return false;
			if ((s1.getStartTime() == null && s2.getStartTime() != null) ||
				(s1.getStartTime() != null && s2.getStartTime() == null)||
				(s1.getStartTime() != null && s2.getStartTime() != null && s1.getStartTime().compareTo(s2.getStartTime()) != 0))
				return false;
			if (s1.getType() != s2.getType() )
				return false;
		}
		return true;
	}

	// Both totals are derived from the workable quantity with each time's own type, so they must
	// be recomputed after a change of quantity, unit time or time type.
	private void computePhaseTimes(Context context, ProdOrderPhaseNG op) {
        op.setToolTotalTime(TimeType.computeTotalTimeInCents(op.getToolTimeType(), op.getWorkableQuantity(), op.getToolTime()));
        op.setSetupTotalTime(TimeType.computeTotalTimeInCents(op.getSetupTimeType(), op.getWorkableQuantity(), op.getSetupTime()));
    }
    
    // Recomputes every material row from the current order quantity and notifies ongoing listeners
    // of a bill change.
    private void updateBOM(Context context, ProdOrder order) {
        List<ProdOrderMaterial> matList = order.getMaterials();
        if (matList == null) {
            return;
        }
        for (ProdOrderMaterial om : matList) {
            computeMaterialQty(context, om);
        }
        
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_BOM);
    }

    // Marks every phase as changed and recomputes quantities and totals, so main rows take the new
    // order quantity.
    private void updatePC(Context context, ProdOrder order) {
        List<ProdOrderPhaseNG> phaseList = order.getPhases();
        if (phaseList == null) {
            return;
        }
        
        for (ProdOrderPhaseNG op : phaseList) {
            op.setChanged(true);
            computePhaseQty(context, op);
        }
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_PC);
    }

    // Only a quantity change triggers recomputation. For example updateQuantity leads to a bill
    // event, a cycle event and then the quantity event, in that order; any other operation only
    // fires its own event.
    public void updateOngoingOrder(Context context, ProdOrder order, OrderOperation operation) {
        switch (operation) {
        case CHANGE_QUANTITY:
            updateBOM(context, order);
            updatePC(context, order);
            break;
        default:
            break;
        }
        fireOngoingOrderEvent(new OrderEvent(null, order), operation);
    }
    
    // Marks any proposed order as used and deleted first, and keeps a pending sync flag set once
    // it is on. An add or update fires order events only when asked, then sets the due date from
    // the phase tasks, updates the product stock and re-checks the placed status. An update is
    // flushed before its event.
    public void saveOrder(Context context, ProdOrder order, ProposedOrder proposedOrd, SaveOperation operation, boolean needSync, boolean fireEvents, boolean forceDelete) throws VelaException {
        if (order == null) {
            return;
        }
        
        StockSupport ss = ArticleFactory.getStockSupport();
        if (proposedOrd != null) {
            proposedOrd.setUsed(true);
            proposedOrd.setDeleted(true);
            update(context, proposedOrd);
        }
        
        order.setSyncNeed(needSync || order.isSyncNeed());
        switch (operation) {
            case ADD:
                add(context, order);
                if (fireEvents) {
                    fireOrderEvent(new OrderEvent(context, order), OrderOperation.ADD);
                }
                setDueDate(order);
                ss.updateStock(context, order.getProduct());
                validateOrderStatus(order);
                break;
            case UPD:
                update(context, order);
                context.getEntityManager().flush();
                if (fireEvents) {
                    fireOrderEvent(new OrderEvent(context, order), OrderOperation.UPDATE);
                }
                setDueDate(order);
                ss.updateStock(context, order.getProduct());
                validateOrderStatus(order);
                break;
            case DEL:
                // An order owned by the ERP is kept: its phase tasks are deleted and the order
                // waits for scheduling again. forceDelete, disabled events or a missing order type
                // lead to a real delete.
                if (PgmParameters.ERP_OWN_ORDERS && fireEvents && order.getTipord() != null && !forceDelete) {
                    // l'ordine appartiene all'erp: cancello solo i task delle fasi e lo rimetto in attesa di schedulazione
                    for (ProdOrderPhaseNG p : order.getPhases()) {
                        if (p.getTask() != null) {
                            TaskNG t = p.getTask();
                            // Both sides of the phase–task link are cleared before the task is
                            // deleted, and the phase is excluded so it is not planned again.
                            p.setTask(null);
                            t.setTaskSource(null);
                            p.setExcluded(true);
                            taskFactory.deleteTask(context, t);
                        }
                    }
                    order.setStatus(OrderStatus.SCHEDULE_WAIT);
                    
                } else {
                    // elimino sia le fasi che gli ordini
                    if (fireEvents) {
                        fireOrderEvent(new OrderEvent(context, order), OrderOperation.DELETE);
                    }
                    delete(context, order);
                    // The deleted order's ID is recorded in a separate table, since the order row
                    // itself is gone.
                    ProdOrderDeleted pod = new ProdOrderDeleted();
                    pod.setOrderId(order.getOrdId());
                    context.getEntityManager().persist(pod);
                    ss.updateStock(context, order.getProduct());
                }
                break;
            default:
                break;          
        }
    }
    
    // Calls setPlaced again only for orders still placed or partly placed; any other status is
    // left as it is.
    private void validateOrderStatus(ProdOrder order) {
        if (order.getStatus() == OrderStatus.PLACED || order.getStatus() == OrderStatus.PARTIAL_PLACED) {
            order.setPlaced();
        }
    }
    
    // Takes the due date of the last scheduled, non-excluded phase in list order, not the latest
    // date. Due dates on the 5th, 9th and 7th give the 7th. When no such date exists the order
    // keeps its current due date.
    private void setDueDate(ProdOrder order) {
        if (order.getPhases() == null) {
            return;
        }
        LocalDateTime c = order.getPhases().stream().filter(p -> !p.isExcluded() && p.getTask() != null).map(p -> p.getTask().getDueDate()).filter(d -> d != null).reduce((a, b) -> b).orElse(null);
        if (c == null) 
            return;
        order.setDueDate(c.toLocalDate());
    }
    
    // Discards the order through the base class and then tells ongoing listeners, passing the
    // context.
    public void discartOrder(Context context, ProdOrder order) throws VelaException {
        if (order == null) {
            return;
        }
        
        discart(context, order);
        
        fireOngoingOrderEvent(new OrderEvent(context, order), OrderOperation.DISCART);
    }

    // A material or factor change recomputes the row quantity; a quantity change keeps the value
    // entered. Every row edit marks the bill as forced, which itself fires a forced-bill event,
    // before the row event.
    public void updateBOMRow(Context context, ProdOrderMaterial orderMaterial, OrderBOMOperation operation) throws VelaException {
        switch (operation) {
        case CHANGE_MATERIAL:
        case CHANGE_FACTOR:
            computeMaterialQty(context, orderMaterial);
            break;
        default:
            break;
        }
        updateForcedBill(context, orderMaterial.getOrder(), true);
        fireOrderBOMEvent(new OrderBOMEvent(orderMaterial), operation);
    }
    
    // A phase change falls through on purpose, so after copying the new variant it also recomputes
    // totals, as do unit time and quantity changes. Other operations, such as total time or crew
    // size, keep the values already set and only mark the row as changed.
    public void updatePCRow(Context context, ProdOrderPhaseNG orderPhase, OrderPCOperation operation) {
        switch (operation) {
        case CHANGE_PHASE:
            changePhase(context, orderPhase);
        case CHANGE_UNIT_TIME:
        case CHANGE_QUANTITY:
            computePhaseTimes(context, orderPhase);
            break;
        default:
            break;
        }
        orderPhase.setChanged(true);
        fireOrderPCMEvent(new OrderPCEvent(orderPhase), operation);
    }
    
    
    /*
     * gestione listener ::
     */    
    public synchronized void addOrderListener(IOrderListener listener) {
        listeners.add(listener);
    }
    public synchronized void removeOrderListener(IOrderListener listener) {
        listeners.remove(listener);
    }

    // Only add, update and delete reach order listeners; other operations are ignored here.
    protected void fireOrderEvent(OrderEvent oe, OrderOperation oet) {
        for (IOrderListener iol : listeners) {
            switch (oet) {
            case ADD:
                iol.addOrder(oe);
                break;
            case UPDATE:
                iol.updateOrder(oe);
                break;
            case DELETE:
                iol.deleteOrder(oe);
                break;
            default:
                break;              
            }
        }
    }
    
    
    /*
     * gestione listener orderOngoing ::
     */
    public synchronized void addOngoingOrderListener(IOrderOngoingListener listener) {
        onListeners.add(listener);
    }
    public synchronized void removeOngoingOrderListener(IOrderOngoingListener listener) {
        onListeners.remove(listener);
    }

    // Add, update, delete and last-date changes have no case here, so updateLastDate reaches no
    // ongoing listener.
    protected void fireOngoingOrderEvent(OrderEvent oe, OrderOperation oet) {
        for (IOrderOngoingListener iol : onListeners) {
            switch (oet) {
            case CREATE:
                iol.orderCreation(oe);
                break;
            case DISCART:
                iol.discartOrder(oe);
                break;
            case CHANGE_QUANTITY:
                iol.orderQtyMod(oe);
                break;
            case CHANGE_STATUS:
                iol.orderStatusMod(oe);
                break;
            case CHANGE_BOM:
                iol.orderBOMMod(oe);
                break;
            case CHANGE_PC:
                iol.orderPCMod(oe);
                break;
            case CHANGE_ANNOTATION:
                iol.orderAnnotationMod(oe);
                break;
            case CHANGE_FORCED_BILL:
                iol.forcedBillMod(oe);
                break;
            default:
                break;
            } 
        }
    }
    
    // Every ongoing listener receives the row event whatever the operation.
    protected void fireOrderBOMEvent(OrderBOMEvent oe, OrderBOMOperation oet) {
        for (IOrderOngoingListener iol : onListeners) {
            iol.updateOrderBOMRow(oe);
        }
    }

    protected void fireOrderPCMEvent(OrderPCEvent oe, OrderPCOperation oet) {
        for (IOrderOngoingListener iol : onListeners) {
            iol.updateOrderPCRow(oe);
        }
    }
    
    
    // CREATE to DELETE and DISCART select order or discard events; the CHANGE values are
    // dispatched to ongoing listeners by fireOngoingOrderEvent.
    public enum OrderOperation {
        CREATE, ADD, UPDATE, DELETE, DISCART, CHANGE_QUANTITY, CHANGE_STATUS, CHANGE_BOM, CHANGE_PC, CHANGE_ANNOTATION, CHANGE_LAST_DATE, CHANGE_FORCED_BILL
    }
    
    public static enum OrderBOMOperation {
        CHANGE_QUANTITY, CHANGE_MATERIAL, CHANGE_FACTOR
    }
    
    public static enum OrderPCOperation {
        CHANGE_UNIT_TIME, CHANGE_QUANTITY, CHANGE_PHASE, CHANGE_MEN_NUMBER, CHANGE_TOTAL_TIME, CHANGE_ANNOTATION, CHANGED_EXCLUDED, CHANGE_SPLIT_MERGE
    }

    // Opens the base factory and registers an adapter on the task factory. Adding or updating a
    // task recomputes the due date of the order that owns the task's phase; deleting a task
    // changes nothing.
    void setTaskListener(TaskFactory tf) {
        super.open();
        taskAdapter = new TaskEventAdapter() {
            
            @Override
            public TaskEventToken getToken() {
                return null;
            }
            
            @Override
            public void deleteTask(TaskEvent te) {
                
            }
            
            @Override
            public void addTask(TaskEvent te) {
                setDueDate(te);
            }

            @Override
            public void updateTask(TaskEvent te) {
                setDueDate(te);
            }
            
            // Handles only tasks whose source is an order phase, and only orders managed by the
            // event's entity manager. Unlike the private setDueDate of the factory, it clears the
            // due date when no scheduled phase has one, and it always flags the order for sync.
            private void setDueDate(TaskEvent te) {
                // Quando aggiungo o modifico un task, aggiorno la data di consegna dell'ordine padre
                if (!(te.getSource()
                        .getTaskSource() instanceof ProdOrderPhaseNG))
                    return;
                ProdOrderPhaseNG pof = (ProdOrderPhaseNG) te.getSource().getTaskSource();
                ProdOrder o = pof.getOrder();
                if (!te.getContext().getEntityManager().contains(o))
                    return;
                
                LocalDateTime c = o.getPhases().stream().filter(p -> !p.isExcluded() && p.getTask() != null).map(p -> p.getTask().getDueDate())
                        .filter(n -> n != null).reduce((a, b) -> b).orElse(null); 
                o.setDueDate(c != null ? c.toLocalDate() : null);
                o.setSyncNeed(true);                
            }
        };
        tf.addTaskListener(taskAdapter);
        
        taskFactory = tf;
    }
    
    // Unregisters the task adapter before the base close; any failure there is swallowed so the
    // base close always runs.
    @Override
    public void close() {
        if (taskAdapter != null) {
            try {
                taskFactory.removeTaskListener(taskAdapter);
            } catch (Exception e) {
                // eccezione ignorata
            }
        }
        super.close();
    }

    // Reads the tool's tasks in the period, then in one transaction moves each order whose phase
    // owns one of them from any of the given statuses to the new one, saving with sync and events.
    // For statuses PLACED and CONFIRMED and new status WIP, an order reached by several tasks
    // changes once, as it no longer matches afterwards.
    public void updateOrderStatus(LocalDateTime startDate, LocalDateTime dueDate, Tool tool, OrderStatus newStatus, OrderStatus... actualStatus) throws VelaException {
        List<TaskNG> tasks = taskFactory.getTasksPerToolDate(tool, startDate, dueDate, false);
        Context context = startTransaction();
        try {
            for (TaskNG t : tasks) {
                if (t.getTaskSource() instanceof ProdOrderPhaseNG) {
                    ProdOrder order = ((ProdOrderPhaseNG) t.getTaskSource()).getOrder();                        
                    for (OrderStatus status : actualStatus) {
                        if (order.getStatus() == status) {
                            order = (ProdOrder) edit(context, order);
                            order.setStatus(newStatus);
                            saveOrder(context, order, null, SaveOperation.UPD, true, true, false);
                            break;
                        }
                    }
                }
            }
            endTransaction(context, false);
        } catch (VelaException | RuntimeException e) {
            // On any failure the transaction is ended with the flag true and the exception is
            // rethrown.
            endTransaction(context, true);
            throw e;
        }
    }

    // Merges the article first so the material refers to an instance managed by the context's
    // entity manager.
    public void updateMaterialCode(Context context, ProdOrderMaterial orderMaterial, Article code) throws VelaException {
        code = context.getEntityManager().merge(code);
        orderMaterial.getMaterial().setCode(code);
        updateForcedBill(context, orderMaterial.getOrder(), true);
        fireOrderBOMEvent(new OrderBOMEvent(orderMaterial), OrderBOMOperation.CHANGE_MATERIAL);
    }

    // Rebuilds the material rows of the orders returned by the named query for the given date,
    // limited to the chosen pools. Old rows are deleted and cleared from the same list that
    // addMaterials then refills from the product bill, and each order is saved as an update with
    // sync set but no events.
    public void refreshBills(Context context, LocalDate startDate, List<ToolPool> pools) throws VelaException {
        for ( ProdOrder po : context.getEntityManager().createNamedQuery("orderToRebill", ProdOrder.class).setParameter("dueDate", startDate).getResultList()) {
            if ( !checkPools(po, pools))
                continue;
            List<Material> matList = po.getProduct().getBillOfMaterial().getMaterials();
            // ok scompongo la distinta materiali dell'ordine di  produzione
            List<ProdOrderMaterial> omList = po.getMaterials();
            for (Iterator<ProdOrderMaterial> i = po.getMaterials().iterator(); i.hasNext();) {
            	delete(context, i.next());
                i.remove();
            }
            addMaterials(context, po, matList, omList, 0);
            saveOrder(context, po, null, SaveOperation.UPD, true, false, false);

        }
    }

    // A null pool list accepts every order; otherwise at least one phase tool must belong to a
    // listed pool.
    private boolean checkPools(ProdOrder po, List<ToolPool> pools) {
		if ( pools == null )
			return true;
    	for (ProdOrderPhaseNG pop : po.getPhases()) {
			Tool t = pop.getTool();
			if ( t != null && pools.contains(t.getPool()))
				return true;
		}
		return false;
	}

	@Override
    protected IDBManager getDbManager() {
        return dbService;
    }

    // Setting the quantity and then running CHANGE_QUANTITY recomputes every material and phase
    // row of the order.
    public void updateQuantity(Context context, ProdOrder order, BigDecimal newQty) throws VelaException {
        order.setQuantity(newQty);
        updateOngoingOrder(context, order, OrderOperation.CHANGE_QUANTITY);
    }

    // Sets the status with no recomputation; only ongoing listeners are told.
    public void updateStatus(Context context, ProdOrder order, OrderStatus status) throws VelaException {
        order.setStatus(status);
        updateOngoingOrder(context, order, OrderOperation.CHANGE_STATUS);
    }

    // Every bill edit above calls this with true.
    public void updateForcedBill(Context context, ProdOrder order, boolean forcedBill) throws VelaException {
        order.setForcedBill(forcedBill);
        updateOngoingOrder(context, order, OrderOperation.CHANGE_FORCED_BILL);
    }

    public void updateAnnotation(Context context, ProdOrder order, String annotation) throws VelaException {
        order.setAnnotation(annotation);
        updateOngoingOrder(context, order, OrderOperation.CHANGE_ANNOTATION);
    }

    public void updateLastDate(Context context, ProdOrder order, LocalDate lastDate) throws VelaException {
        order.setLastDate(lastDate);
        updateOngoingOrder(context, order, OrderOperation.CHANGE_LAST_DATE);
    }

    // Ranks the phase tasks: placed gives 0, started or on hold gives 1, closed leaves the rank
    // unchanged, so the rank can only be -1, 0 or 1. Placed plus closed tasks give CONFIRMED, any
    // started task gives WIP, and only closed tasks, or none at all, give CLOSED.
    public void computeStatusByPhase(Context context, ProdOrder order) throws VelaException {
        int status = -1;
        for (ProdOrderPhaseNG pop: order.getPhases() ) {
            if (pop.getTask() == null) continue;
            switch (pop.getTask().getTaskStatus() ) {
            case PLACED:
                status = Math.max(status, 0);
                break;
            case STARTED:
                status = Math.max(status, 1);
                break;
            case HOLD:
                status = Math.max(status, 1);
                break;
            case CLOSED:
                status = Math.max(status, -1);
                break;
            default:
                break;
            }
        }
        switch (status) {
        case -1:
            updateStatus(context, order, OrderStatus.CLOSED);
            return;
        case 0:
            updateStatus(context, order, OrderStatus.CONFIRMED);
            return;
        case 1:
            updateStatus(context, order, OrderStatus.WIP);
            return;
        default:
            break;
        }
    }

    // The entered quantity is kept and the totals are recomputed from it.
    public void updatePCQty(Context context, ProdOrderPhaseNG pf, BigDecimal newQty) throws VelaException {
        pf.setQuantity(newQty);
        updatePCRow(context, pf, OrderPCOperation.CHANGE_QUANTITY);
    }

    // Only the tool is taken from the given phase; changePhase then loads all data from the row's
    // own variant for that tool.
    public void updatePCPhase(Context context, ProdOrderPhaseNG pf, PhaseNG phase) throws VelaException {
        pf.setTool(phase.getTool());
        updatePCRow(context, pf, OrderPCOperation.CHANGE_PHASE);
    }

    // Stores the unit time with its type for setup or tooling and recomputes both totals.
    public void updatePCUnitTime(Context context, ProdOrderPhaseNG pf, long unitTime, TimeType timeType, boolean setup) throws VelaException {
        if (setup) {
            pf.setSetupTime(unitTime);
            pf.setSetupTimeType(timeType);            
        } else {
            pf.setToolTime(unitTime);
            pf.setToolTimeType(timeType);            
        }
        updatePCRow(context, pf, OrderPCOperation.CHANGE_UNIT_TIME);
    }

    public void updatePCTimeType(Context context, ProdOrderPhaseNG pf, TimeType tt, boolean setup) throws VelaException {
        if (setup) {
            pf.setSetupTimeType(tt);            
        } else {
            pf.setToolTimeType(tt);            
        }
        updatePCRow(context, pf, OrderPCOperation.CHANGE_UNIT_TIME);
    }
    
    // Crew size changes do not recompute times.
    public void updateNumOfPeople(Context context, ProdOrderPhaseNG pf, double numOfPeople) throws VelaException {
        pf.setMenNumber(numOfPeople);
        updatePCRow(context, pf, OrderPCOperation.CHANGE_MEN_NUMBER);
    }

    // A total set by hand is kept, since this operation does not recompute.
    public void updatePCTotalTime(Context context, ProdOrderPhaseNG pf, long tt, boolean setup) throws VelaException {
        if (setup) {
            pf.setSetupTotalTime(tt);
        } else {
            pf.setToolTotalTime(tt);
        }
        updatePCRow(context, pf, OrderPCOperation.CHANGE_TOTAL_TIME);
    }

    public void updatePCAnnotation(Context context, ProdOrderPhaseNG pf, String note) throws VelaException {
        pf.setAnnotation(note);
        updatePCRow(context, pf, OrderPCOperation.CHANGE_ANNOTATION);
    }

    // A phase that has a task cannot be excluded; including a phase, or excluding one without a
    // task, always goes through.
    public void updatePCExcluded(Context context, ProdOrderPhaseNG pf, boolean excluded) throws VelaException {
        if (!pf.isExcluded() && pf.getTask() != null && excluded) {
            return;
        }
        pf.setExcluded(excluded);
        updatePCRow(context, pf, OrderPCOperation.CHANGED_EXCLUDED);
    }

    // Ignores a null or unchanged tool and rejects a tool for which the phase has no variant,
    // throwing VTaskException.
    public void updateTool(Context context, ProdOrderPhaseNG pf,
            Tool tool) throws VelaException {
        if (tool == null) {
            return;
        }
        if (pf.getTool().equals(tool)) {
            return;
        }
        
        PhaseNG pong = pf.getPhase(tool);
        if ( pong != null )
            // la macchina e' prevista per questa fase
            updatePCPhase(context, pf, pong);
        else 
            throw new VTaskException("Macchina non prevista per questo task");
    }

    // The quantity is stored as entered and not recomputed from the factor.
    public void updateBOMQty(Context context, ProdOrderMaterial pom, BigDecimal newQty) throws VelaException {
        pom.setQuantity(newQty);
        updateBOMRow(context, pom, OrderBOMOperation.CHANGE_QUANTITY);
    }

    // The factor is stored as a double, then the row quantity is recomputed from it.
    public void updateBOMFactor(Context context, ProdOrderMaterial pom, BigDecimal newFactor) throws VelaException {
        pom.getMaterial().setFactor(newFactor.doubleValue());
        updateBOMRow(context, pom, OrderBOMOperation.CHANGE_FACTOR);
    }

    // The quantity is recomputed with the new material's factor and the row's existing
    // multiplicator.
    public void updateBOMMaterial(Context context, ProdOrderMaterial pom, Material material) throws VelaException {
        pom.setMaterial(material);
        updateBOMRow(context, pom, OrderBOMOperation.CHANGE_MATERIAL);
    }

    // Removing only marks the row to be wiped. Adding creates a split row with the same sequence,
    // operation and tool, empty quantity and zero totals, persisted at once; subsequence 2 keeps
    // later quantity updates from overwriting it with the order quantity.
    public void managePCSplit(Context context, ProdOrderPhaseNG pf, boolean add) {
        ProdOrder order = pf.getOrder();
        if (!add) {
            pf.setWipe(true);
            updatePCRow(context, pf, OrderPCOperation.CHANGE_SPLIT_MERGE);            
        } else {
            ProdOrderPhaseNG pop = new ProdOrderPhaseNG();
            pop.setPhase(new PhaseOrderPrimaryNG(pop, pf.getPhase()));
            pop.setSequence(pf.getSequence());
            pop.setSubsequence(2);
            pop.setOperation(pf.getOperation());
            pop.setOrder(order);
            pop.setTool(pf.getTool());

            changePhase(context, pop);
            pop.setQuantity(null);
            pop.setSetupTotalTime(0);
            pop.setToolTotalTime(0);
            
            order.getPhases().add(pop);
            context.getEntityManager().persist(pop);
            updatePCRow(context, pop, OrderPCOperation.CHANGE_SPLIT_MERGE);   
        }
        fireOngoingOrderEvent(new OrderEvent(null, order), OrderOperation.CHANGE_PC);   
    }

    // Rebuilds the alternatives of a cycle phase from the current tool list; tools already present
    // are not added again.
    public void refreshCyclePhase(Context context,PhaseOrderPrimaryNG phase) {
        loadDftAlternatives(phase, context.getEntityManager()
                .createNamedQuery("OperationTool.toolsPerOperation", OperationTool.class)
                .setParameter("operation", phase.getOperation()).getResultList());
    }

}
