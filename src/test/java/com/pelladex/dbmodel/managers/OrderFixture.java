package com.pelladex.dbmodel.managers;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.enums.SaveOperation;
import com.pelladex.dbmodel.enums.SpanType;
import com.pelladex.dbmodel.enums.TimeType;
import com.pelladex.dbmodel.managers.support.OrderHints;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.ArticlePatternPhaseNG;
import com.pelladex.dbmodel.tables.BillOfMaterials;
import com.pelladex.dbmodel.tables.CycleNG;
import com.pelladex.dbmodel.tables.CyclePhaseNG;
import com.pelladex.dbmodel.tables.IOrderable;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.OperationTool;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.ProdCalendar;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The production-order area's fixture: the three factories created and joined as SCR does, and the
 * application rows an order needs.
 *
 * <p>Data (all times in the units of TimeType):
 * <ul>
 * <li>pool POOL1 with tools P1 (press: SHIFT 06:00-14:00 and 14:00-22:00), P2 (press, same shifts),
 * P3 (press, one SHIFT 08:00-16:00), F1 (mill, one SHIFT 08:00-16:00), T1 (lathe, one SHIFT
 * 08:00-16:00);</li>
 * <li>materials MAT1, MAT2, MAT3 (MAT3 rounds quantities up);</li>
 * <li>pattern PAT1: phase 10 TAGLIO on P1 (setup 30 CROSSING_TIME_MINUTE, 6 MINUTE a piece, 1 man)
 * with a pattern alternative on P2 (setup 20, 5 MINUTE a piece); phase 20 FRESATURA on F1 (3 MINUTE
 * a piece, no setup);</li>
 * <li>OperationTool: TAGLIO also on P3, FRESATURA also on F1 (the primary's own tool, skipped);</li>
 * <li>article PROD1 (PRODUCT, pattern PAT1): bill MAT1 factor 2 (sequence 10), MAT2 factor 0.5 with
 * alternative MAT3 (sequence 20); processing cycle: phase 10 TORNITURA on T1 (2 MINUTE a piece),
 * phase 20 TAGLIO on P1 (1 MINUTE a piece);</li>
 * <li>article PROD2 (PRODUCT, "Staffa" description, no pattern, no bill, no cycle);</li>
 * <li>ProdCalendar days from {@link #BASE} - 14 days to + 120 days: weekdays with all four shifts
 * on, Saturdays and Sundays off;</li>
 * <li>proposed order of 100 PROD1 due {@link #BASE} + 14 days (see {@link #proposalId}).</li>
 * </ul>
 * The task factory's base date is {@link #BASE}, a Monday.
 */
public final class OrderFixture {

	/** A Monday at midnight: the task factory's base date. */
	public static final LocalDateTime BASE = LocalDateTime.of(2030, 1, 7, 0, 0);
	public static final LocalDate FIRST_DAY = BASE.toLocalDate().minusDays(14);
	public static final LocalDate LAST_DAY = BASE.toLocalDate().plusDays(120);

	public static final String POOL = "POOL1";
	public static final String P1 = "P1", P2 = "P2", P3 = "P3", F1 = "F1", T1 = "T1";
	public static final String PROD1 = "PROD1", PROD2 = "PROD2", MAT1 = "MAT1", MAT2 = "MAT2", MAT3 = "MAT3";
	public static final String PAT1 = "PAT1";
	public static final String TAGLIO = "TAGLIO", FRESATURA = "FRESATURA", TORNITURA = "TORNITURA";

	public final ArticleFactory articleFactory;
	public final OrderFactory orderFactory;
	public final TaskFactory taskFactory;

	/** The id of the proposed order of 100 PROD1. */
	public final long proposalId;

	/** Empties both databases, creates the factories as SCR does and puts the data in. */
	public OrderFixture() {
		TestDB.reset();
		articleFactory = new ArticleFactory();
		articleFactory.dbService = TestDB.MANAGER;
		articleFactory.activateService();
		orderFactory = new OrderFactory();
		orderFactory.dbService = TestDB.MANAGER;
		orderFactory.articleFactory = articleFactory;
		orderFactory.activateService();
		taskFactory = new TaskFactory();
		taskFactory.dbService = TestDB.MANAGER;
		taskFactory.orderFactory = orderFactory;
		taskFactory.activateService();
		taskFactory.setBaseDate(BASE);

		long[] id = new long[1];
		TestDB.tx(TestDB.app(), em -> {
			ToolPool pool = new ToolPool();
			pool.setCode(POOL);
			pool.setDescription("Reparto");
			em.persist(pool);
			Tool p1 = tool(em, pool, P1, "Pressa 1", LocalTime.of(6, 0), LocalTime.of(14, 0));
			Tool p2 = tool(em, pool, P2, "Pressa 2", LocalTime.of(6, 0), LocalTime.of(14, 0));
			Tool p3 = tool(em, pool, P3, "Pressa 3", LocalTime.of(8, 0));
			Tool f1 = tool(em, pool, F1, "Fresa", LocalTime.of(8, 0));
			Tool t1 = tool(em, pool, T1, "Tornio", LocalTime.of(8, 0));

			Article mat1 = article(em, MAT1, "Lamiera", ArticleType.MATERIAL);
			Article mat2 = article(em, MAT2, "Vite", ArticleType.MATERIAL);
			Article mat3 = article(em, MAT3, "Vite inox", ArticleType.MATERIAL);
			mat3.setRoundQty(true);

			ArticlePatternNG pattern = new ArticlePatternNG();
			pattern.setCode(PAT1);
			pattern.setDescription("Formato staffa");
			pattern.setPhases(new ArrayList<>());
			ArticlePatternPhaseNG cut = patternPhase(pattern, 10, TAGLIO, p1, 30, 6);
			ArticlePatternPhaseNG cutAlt = patternPhase(pattern, 10, TAGLIO, p2, 20, 5);
			cutAlt.setPrimary(cut);
			cut.getAlternatives().add(cutAlt);
			pattern.getPhases().remove(cutAlt);
			patternPhase(pattern, 20, FRESATURA, f1, 0, 3);
			em.persist(pattern);

			operationTool(em, TAGLIO, p3);
			operationTool(em, FRESATURA, f1);

			Article prod1 = article(em, PROD1, "Staffa zincata", ArticleType.PRODUCT);
			prod1.setPattern(pattern);
			BillOfMaterials bill = new BillOfMaterials();
			bill.setMaterials(new ArrayList<>());
			material(bill, 10, mat1, 2);
			Material m2 = material(bill, 20, mat2, 0.5);
			Material m3 = new Material();
			m3.setCode(mat3);
			m3.setFactor(0.5);
			m3.setSequence(20);
			m3.setAlternatives(new ArrayList<>());
			m3.setPrimary(m2);
			m2.getAlternatives().add(m3);
			prod1.setBillOfMaterial(bill);
			CycleNG cycle = new CycleNG();
			cycle.setPhases(new ArrayList<>());
			cyclePhase(cycle, 10, TORNITURA, t1, 2);
			cyclePhase(cycle, 20, TAGLIO, p1, 1);
			prod1.setProcessingCycle(cycle);
			em.persist(prod1);

			article(em, PROD2, "Staffa grezza", ArticleType.PRODUCT);

			for (LocalDate d = FIRST_DAY; !d.isAfter(LAST_DAY); d = d.plusDays(1)) {
				ProdCalendar day = new ProdCalendar();
				day.setDate(d);
				boolean on = d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
				day.setShift1(on);
				day.setShift2(on);
				day.setShift3(on);
				day.setShift4(on);
				em.persist(day);
			}

			ProposedOrder prop = new ProposedOrder();
			prop.setProduct(prod1);
			prop.setQuantity(new BigDecimal("100"));
			prop.setDueDate(BASE.toLocalDate().plusDays(14));
			prop.setAnnotation("Proposta");
			em.persist(prop);
			em.flush();
			id[0] = prop.getPropId();
		});
		proposalId = id[0];
		orderFactory.evictCache();
	}

	// ---- reads (each through a new entity manager, so they see what was committed) --------------

	public Tool tool(String code) {
		return articleFactory.find(Tool.class, code);
	}

	public Article article(String code) {
		return articleFactory.find(Article.class, code);
	}

	public ProposedOrder proposal() {
		return articleFactory.find(ProposedOrder.class, proposalId);
	}

	public ProdOrder order(long ordId) {
		return orderFactory.find(ProdOrder.class, ordId);
	}

	/** An OrderHints with the given tool hint (may be null) and no base date hint. */
	public static OrderHints hints(Tool tool) {
		OrderHints h = new OrderHints();
		h.setToolHint(tool);
		return h;
	}

	// ---- the jobs' usual sequences, through the factories' public calls --------------------------

	/** A unit of work run inside a transaction of the order factory. */
	public interface Work<T> {
		T run(Context ctx) throws Exception;
	}

	/** Runs the work in a transaction of the order factory: committed, or rolled back on failure. */
	public <T> T inTransaction(Work<T> work) throws Exception {
		Context ctx = orderFactory.startTransaction();
		try {
			T result = work.run(ctx);
			orderFactory.endTransaction(ctx, false);
			return result;
		} catch (Exception | Error e) {
			orderFactory.endTransaction(ctx, true);
			throw e;
		}
	}

	/** createOrder and saveOrder(ADD) of the proposed order, in one transaction: the new order's id. */
	public long addOrderFromProposal(Tool toolHint) throws Exception {
		return inTransaction(ctx -> {
			ProposedOrder prop = (ProposedOrder) orderFactory.edit(ctx, proposal());
			ProdOrder o = orderFactory.createOrder(ctx, prop, hints(toolHint));
			orderFactory.saveOrder(ctx, o, prop, SaveOperation.ADD, true, true, false);
			ctx.getEntityManager().flush();
			return o.getOrdId();
		});
	}

	/** createOrder and saveOrder(ADD) of an orderable (an article, quantity set by the caller's
	 *  orderable), in one transaction: the new order's id. */
	public long addOrder(IOrderable orderable, BigDecimal quantity, Tool toolHint) throws Exception {
		return inTransaction(ctx -> {
			ProdOrder o = orderFactory.createOrder(ctx, orderable, hints(toolHint));
			if (quantity != null)
				o.setQuantity(quantity);
			orderFactory.updateOngoingOrder(ctx, o, OrderFactory.OrderOperation.CHANGE_QUANTITY);
			orderFactory.saveOrder(ctx, o, null, SaveOperation.ADD, true, true, false);
			ctx.getEntityManager().flush();
			return o.getOrdId();
		});
	}

	// ---- builders -------------------------------------------------------------------------------

	private static Tool tool(EntityManager em, ToolPool pool, String code, String description, LocalTime... shiftStarts) {
		Tool t = new Tool();
		t.setCode(code);
		t.setDescription(description);
		t.setPool(pool);
		List<TimeSpan> shifts = new ArrayList<>();
		for (LocalTime start : shiftStarts)
			shifts.add(shift(start, 8));
		t.setShifts(shifts);
		em.persist(t);
		return t;
	}

	/** A SHIFT span starting at the given time, lasting the given hours. */
	public static TimeSpan shift(LocalTime start, int hours) {
		TimeSpan s = new TimeSpan();
		s.setType(SpanType.SHIFT);
		s.setStartTime(start);
		s.setShiftTime(hours * 60L * 60 * 100);
		return s;
	}

	private static Article article(EntityManager em, String code, String description, ArticleType type) {
		Article a = new Article();
		a.setCode(code);
		a.setDescription(description);
		a.setType(type);
		em.persist(a);
		return a;
	}

	private static ArticlePatternPhaseNG patternPhase(ArticlePatternNG pattern, int sequence, String operation, Tool tool,
			long setupMinutes, long minutesPerPiece) {
		ArticlePatternPhaseNG p = new ArticlePatternPhaseNG();
		p.setPattern(pattern);
		p.setAlternatives(new ArrayList<>());
		phase(p, sequence, operation, tool, setupMinutes, minutesPerPiece);
		pattern.getPhases().add(p);
		return p;
	}

	private static void cyclePhase(CycleNG cycle, int sequence, String operation, Tool tool, long minutesPerPiece) {
		CyclePhaseNG p = new CyclePhaseNG();
		p.setCycle(cycle);
		p.setAlternatives(new ArrayList<>());
		phase(p, sequence, operation, tool, 0, minutesPerPiece);
		cycle.getPhases().add(p);
	}

	private static void phase(PhaseNG p, int sequence, String operation, Tool tool, long setupMinutes, long minutesPerPiece) {
		p.setSequence(sequence);
		p.setOperation(operation);
		p.setTool(tool);
		p.setAnnotation(operation + " su " + tool.getCode());
		p.setMenNumber(1);
		p.setSetupTime(setupMinutes);
		p.setSetupTimeType(TimeType.CROSSING_TIME_MINUTE);
		p.setToolTime(minutesPerPiece);
		p.setToolTimeType(TimeType.MINUTE);
	}

	private static void operationTool(EntityManager em, String operation, Tool tool) {
		OperationTool ot = new OperationTool();
		ot.setOperation(operation);
		ot.setTool(tool);
		em.persist(ot);
	}

	private static Material material(BillOfMaterials bill, int sequence, Article code, double factor) {
		Material m = new Material();
		m.setBill(bill);
		m.setCode(code);
		m.setFactor(factor);
		m.setSequence(sequence);
		m.setAlternatives(new ArrayList<>());
		bill.getMaterials().add(m);
		return m;
	}

}
