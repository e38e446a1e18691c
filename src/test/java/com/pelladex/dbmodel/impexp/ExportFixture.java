/*
 * Builds application data for the export tests: pools with one tool each, placed orders with
 * phases, tasks and materials, proposals and deletion markers, each written in its own
 * transaction. It also makes ERP-side order and proposal entities and a DBExport wired to a given
 * manager. Orders must be built after the pool they use, because the tool is found by its derived
 * code.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.dbmodel.tables.ProdOrderDeleted;
import com.pelladex.dbmodel.tables.ProdOrderMaterial;
import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.dbmodel.tables.impexp.ExpProdOrder;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrder;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

/** Application rows for the exports, put in directly with the entities, and the exporter as SCR builds it. */
final class ExportFixture {

	/**
	 * Fixed start of every built schedule; task times and proposal due dates are all worked out
	 * from it.
	 */
	static final LocalDateTime START = LocalDateTime.of(2030, 3, 4, 6, 0);

	private ExportFixture() {
	}

	static DBExport exporter(IDBManager db) {
		DBExport e = new DBExport();
		e.dbService = db;
		return e;
	}

	static DBParms parms(ToolPool... pools) {
		DBParms p = new DBParms();
		p.setStartDate(START);
		// With no pools given, setPools is never called and DBParms keeps its own default.
		if (pools.length > 0)
			p.setPools(Arrays.asList(pools));
		return p;
	}

	static <T> T read(EntityManager em, Function<EntityManager, T> work) {
		try {
			return work.apply(em);
		} finally {
			em.close();
		}
	}

	/** A pool with one tool of the same code plus "-T". */
	static ToolPool pool(String code) {
		ToolPool p = new ToolPool();
		p.setCode(code);
		p.setDescription(code);
		Tool t = new Tool();
		t.setCode(code + "-T");
		t.setDescription(code);
		t.setPool(p);
		// Pool and tool go in one transaction, so the tool's link to the pool is written with both
		// present.
		TestDB.tx(TestDB.app(), em -> {
			em.persist(p);
			em.persist(t);
		});
		return p;
	}

	/**
	 * A placed order of product code on the pool's tool, due on due, with phases 10 (split in
	 * subsequences 1 and 2) and 20, whose tasks run from START to 20:00 of the due day, and one
	 * material row per code (quantity 2, 4, ...). Returns its id.
	 */
	static long order(String product, ToolPool pool, LocalDate due, boolean syncNeed, String... materials) {
		ProdOrder o = new ProdOrder();
		TestDB.tx(TestDB.app(), em -> {
			// Found by the "-T" code that pool() gives its tool, so pool must have been called
			// first or the phases get a null tool.
			Tool tool = em.find(Tool.class, pool.getCode() + "-T");
			o.setProduct(article(em, product));
			o.setQuantity(new BigDecimal("100"));
			o.setStatus(OrderStatus.PLACED);
			o.setDueDate(due);
			o.setBuildDate(START.toLocalDate());
			o.setAnnotation("nota " + product);
			o.setSyncNeed(syncNeed);
			o.setPhases(new ArrayList<>());
			o.setMaterials(new ArrayList<>());
			// Task i runs from times[i] to times[i + 1]. Phase 10/1 runs from START to START+2h,
			// 10/2 from START+2h to START+5h, and 20/1 from START+5h to 20:00 on the due day.
			LocalDateTime[] times = { START, START.plusHours(2), START.plusHours(5), due.atTime(20, 0) };
			int[][] seq = { { 10, 1 }, { 10, 2 }, { 20, 1 } };
			for (int i = 0; i < seq.length; i++) {
				TaskNG task = new TaskNG();
				task.setTool(tool);
				task.setStartDate(times[i]);
				task.setDueDate(times[i + 1]);
				// Each task is persisted on its own before the phase that refers to it.
				em.persist(task);
				ProdOrderPhaseNG ph = new ProdOrderPhaseNG();
				ph.setOrder(o);
				ph.setSequence(seq[i][0]);
				ph.setSubsequence(seq[i][1]);
				ph.setOperation("OP" + seq[i][0]);
				ph.setTool(tool);
				ph.setTask(task);
				o.getPhases().add(ph);
			}
			for (int i = 0; i < materials.length; i++) {
				Material m = new Material();
				m.setCode(article(em, materials[i]));
				ProdOrderMaterial pm = new ProdOrderMaterial();
				pm.setOrder(o);
				pm.setMaterial(m);
				pm.setSequence(i + 1);
				// Quantity is twice the 1-based position, so materials "A", "B" get 2 and 4.
				pm.setQuantity(new BigDecimal(2 * (i + 1)));
				o.getMaterials().add(pm);
			}
			// Persisted only after its lists are filled; the id is read after commit through the
			// captured object.
			em.persist(o);
		});
		return o.getOrdId();
	}

	/**
	 * Finds the article or creates it, so repeated codes across orders and proposals reuse one row
	 * instead of clashing on the key.
	 */
	private static Article article(EntityManager em, String code) {
		Article a = em.find(Article.class, code);
		if (a == null) {
			a = new Article();
			a.setCode(code);
			a.setDescription(code);
			em.persist(a);
		}
		return a;
	}

	/** A proposal of 50 pieces of product, due on START's date plus three days. Returns its id. */
	static long proposal(String product, long foreignId, boolean syncNeed, boolean deleted, boolean used) {
		ProposedOrder p = new ProposedOrder();
		TestDB.tx(TestDB.app(), em -> {
			p.setProduct(article(em, product));
			p.setQuantity(new BigDecimal("50"));
			// Due three days after START's date, with quantity 50 fixed whatever the arguments.
			p.setDueDate(START.toLocalDate().plusDays(3));
			p.setForeignId(foreignId);
			p.setSyncNeed(syncNeed);
			p.setDeleted(deleted);
			p.setUsed(used);
			em.persist(p);
		});
		return p.getPropId();
	}

	static ExpProdOrder erpOrder(long id, String tipord, String annord, String numord, String status) {
		ExpProdOrder e = new ExpProdOrder();
		e.setOrdId(id);
		e.setTipord(tipord);
		// annord and numord are parsed as BigDecimal, so non-numeric text throws
		// NumberFormatException.
		e.setAnnord(new BigDecimal(annord));
		e.setNumord(new BigDecimal(numord));
		e.setStatus(status);
		return e;
	}

	static ImpExpProposedOrder erpProposal(long id, String status) {
		ImpExpProposedOrder e = new ImpExpProposedOrder();
		e.setOrdId(id);
		e.setStatus(status);
		return e;
	}

	/**
	 * Writes a ProdOrderDeleted row carrying the given order id in its own transaction; the order
	 * itself is not touched.
	 */
	static void tombstone(long orderId) {
		ProdOrderDeleted d = new ProdOrderDeleted();
		d.setOrderId(orderId);
		TestDB.tx(TestDB.app(), em -> em.persist(d));
	}

}
