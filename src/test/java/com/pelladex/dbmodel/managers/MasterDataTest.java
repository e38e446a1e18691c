/*
 * Tests the list queries of the master-data factories for articles, families, production data,
 * proposals, standing causes and tool pools. Each test resets the DB, saves its rows through
 * MasterDataFixture.save, and builds the factory it checks, wired to TestDB.MANAGER and activated.
 * Results are compared by code or key in the order the factory returns them. Every factory must
 * throw when given a filter of the wrong class. ToolPoolFactory is also run against a DBManager
 * that cannot give an entity manager, to check how the error is wrapped.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.MasterDataFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.common.db.DBManager;
import com.pelladex.common.db.IDBManager.DBType;
import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.managers.filters.ArticleFilter;
import com.pelladex.dbmodel.managers.filters.ProposedOrderFilter;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleFamily;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.ProductionData;
import com.pelladex.dbmodel.tables.ProductionPrint;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.StandingCause;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** M1, M2, M4, M7..M10: the lists of the master-data factories. */
class MasterDataTest {

	/**
	 * JUnit builds a new instance for each test, so these patterns are new objects every time;
	 * only the tests that pass them to save store them.
	 */
	private final ArticlePatternNG p1 = simple(new ArticlePatternNG(), "P1", "Formato 1");
	private final ArticlePatternNG p2 = simple(new ArticlePatternNG(), "P2", "Formato 2");

	@BeforeEach
	void setUp() {
		TestDB.reset();
	}

	private static ArticleFilter filter(String code, String description, ArticlePatternNG pattern, ArticleFilter.Type type) {
		ArticleFilter f = new ArticleFilter();
		f.setCode(code);
		f.setDescription(description);
		f.setPattern(pattern);
		f.setType(type);
		return f;
	}

	@Test
	void articlesByFilterWithoutOldOnes() {
		Article old = article("A102", "Vite vecchia", ArticleType.PRODUCT, p1);
		// A102 is marked old, so every article list below leaves it out.
		old.setOld(true);
		save(p1, article("A100", "Vite esagonale", ArticleType.PRODUCT, p1), article("A101", "Dado", ArticleType.MATERIAL, null),
				old, article("B200", "Rondella per vite", ArticleType.WIP, null));
		ArticleFactory f = articleFactory();

		assertEquals(List.of("A100", "A101", "B200"), codes(f.getElements(null)));
		// A100 and A101 match "A1", and A102 stays out because it is old.
		assertEquals(List.of("A100", "A101"), codes(f.getElements(filter("A1", null, null, null))));
		// B200's "Rondella per vite" is not matched, and A102's "Vite vecchia" is old, so only
		// A100 remains.
		assertEquals(List.of("A100"), codes(f.getElements(filter(null, "Vite", null, null))));
		assertEquals(List.of("A100"), codes(f.getElements(filter(null, null, p1, null))));
		assertEquals(List.of("A101"), codes(f.getElements(filter(null, null, null, ArticleFilter.Type.MATERIAL))));
		// This type filter returns the PRODUCT and WIP articles and leaves out the MATERIAL A101.
		assertEquals(List.of("A100", "B200"), codes(f.getElements(filter(null, null, null, ArticleFilter.Type.PRODUCTION_PRINT))));
		assertThrows(RuntimeException.class, () -> f.getElements(new ProposedOrderFilter()));
	}

	@Test
	void patternsListed() throws Exception {
		save(p1, p2);
		ArticleFactory f = articleFactory();
		assertEquals(Set.of("P1", "P2"), new HashSet<>(codes(f.getPatterns())));
	}

	@Test
	void familiesByCode() {
		save(simple(new ArticleFamily(), "F2", "Viti"), simple(new ArticleFamily(), "F1", "Dadi"));
		ArticleFamilyFactory f = new ArticleFamilyFactory();
		f.dbService = TestDB.MANAGER;
		f.activateService();
		// F1 comes first although F2 was saved first.
		assertEquals(List.of("F1", "F2"), codes(f.getElements(null)));
		assertThrows(RuntimeException.class, () -> f.getElements(new ArticleFilter()));
	}

	private static Article produced(String code, ArticleType type, ArticlePatternNG pattern, String stock) {
		Article a = article(code, "Articolo " + code, type, pattern);
		ProductionData d = new ProductionData();
		d.setStock(new BigDecimal(stock));
		a.setProducData(d);
		return a;
	}

	private static ProductionPrint print(Article article, int nbr) {
		ProductionPrint p = new ProductionPrint();
		p.setArticle(article);
		p.setPoNbr(nbr);
		return p;
	}

	@Test
	void productionDataAndPrints() {
		Article a100 = produced("A100", ArticleType.PRODUCT, p1, "7");
		Article a103 = produced("A103", ArticleType.PRODUCT, p2, "3");
		save(p1, p2, a100, produced("A101", ArticleType.MATERIAL, p1, "1"), a103,
				article("B200", "Senza dati", ArticleType.WIP, null), print(a100, 1), print(a103, 3), print(a100, 2));
		ProductionDataFactory f = new ProductionDataFactory();
		f.dbService = TestDB.MANAGER;
		f.activateService();

		// A101, a material, and B200, with no production data, are both still listed.
		assertEquals(List.of("A100", "A101", "A103", "B200"), codes(f.getElements(null)));
		List<?> products = f.getElements(filter("A", null, null, null));
		assertEquals(List.of("A100", "A103"), codes(products));
		assertQty("7", ((Article) products.get(0)).getProducData().getStock());
		assertEquals(List.of("A103"), codes(f.getElements(filter(null, "103", p2, null))));
		// With this filter the factory returns ProductionPrint rows, not articles, in the order 1,
		// 2, 3, although they were saved as 1, 3, 2.
		assertEquals(List.of(1, 2, 3), each(f.getElements(filter(null, null, null, ArticleFilter.Type.PRODUCTION_PRINT)),
				ProductionPrint::getPoNbr));
		// Code "A" together with pattern p2 leaves only A103's print 3.
		assertEquals(List.of(3), each(f.getElements(filter("A", null, p2, ArticleFilter.Type.PRODUCTION_PRINT)),
				ProductionPrint::getPoNbr));
		assertThrows(RuntimeException.class, () -> f.getElements(new ProposedOrderFilter()));
	}

	private static ProposedOrder proposal(long id, Article product, int day, boolean deleted) {
		ProposedOrder o = new ProposedOrder();
		o.setForeignId(id);
		o.setProduct(product);
		o.setQuantity(new BigDecimal("10"));
		o.setDueDate(day(day));
		o.setDeleted(deleted);
		return o;
	}

	private static ProposedOrderFilter proposals(int from, int to, boolean deleted, String code, String description,
			ArticlePatternNG pattern) {
		ProposedOrderFilter f = new ProposedOrderFilter();
		// 0 stands for no bound, and the filter then gets null.
		f.setFromDate(from == 0 ? null : day(from));
		f.setToDate(to == 0 ? null : day(to));
		f.setDeletedProposed(deleted);
		f.setArticleCode(code);
		f.setArticleDescription(description);
		f.setArticlePattern(pattern);
		return f;
	}

	private ProposedOrderFactory proposalFactory() {
		Article a100 = article("A100", "Vite esagonale", ArticleType.PRODUCT, null);
		Article a200 = article("A200", "Dado cieco", ArticleType.PRODUCT, p1);
		// Ids 3, 1 and 2 fall due on days 15, 5 and 10, and id 2 is deleted.
		save(p1, a100, a200, proposal(3, a200, 15, false), proposal(1, a100, 5, false), proposal(2, a200, 10, true));
		ProposedOrderFactory f = new ProposedOrderFactory();
		f.dbService = TestDB.MANAGER;
		f.activateService();
		return f;
	}

	@Test
	void proposalsByFilter() throws Exception {
		ProposedOrderFactory f = proposalFactory();
		// The null filter also returns the deleted id 2.
		assertEquals(List.of(1L, 2L, 3L), each(f.getElements(null), ProposedOrder::getForeignId));
		assertTrue(f.exists(f.getElements(null).get(0)));
		assertFalse(f.exists(new ProposedOrder()));
		// With deleted set to false, id 2 is left out, and the empty strings do not narrow the
		// result.
		assertEquals(List.of(1L, 3L), each(f.getElements(proposals(0, 0, false, "", "", null)), ProposedOrder::getForeignId));
		// The lower bound is inclusive: id 2 on day 10 and id 3 on day 15 pass.
		assertEquals(List.of(2L, 3L), each(f.getElements(proposals(10, 0, true, null, null, null)), ProposedOrder::getForeignId));
		// The upper bound is inclusive: id 1 on day 5 and id 2 on day 10 pass.
		assertEquals(List.of(1L, 2L), each(f.getElements(proposals(0, 10, true, null, null, null)), ProposedOrder::getForeignId));
		// "A2" selects A200's proposals, and its deleted id 2 is dropped because deleted is false.
		assertEquals(List.of(3L), each(f.getElements(proposals(0, 0, false, "A2", null, null)), ProposedOrder::getForeignId));
		assertEquals(List.of(1L), each(f.getElements(proposals(0, 0, false, null, "esagon", null)), ProposedOrder::getForeignId));
		// Pattern p1 belongs to A200 alone, and with deleted allowed both of its proposals come
		// back.
		assertEquals(List.of(2L, 3L), each(f.getElements(proposals(0, 0, true, null, null, p1)), ProposedOrder::getForeignId));
		assertThrows(RuntimeException.class, () -> f.getElements(new ArticleFilter()));
	}

	@Test
	void proposalsRescheduled() throws Exception {
		ProposedOrderFactory f = proposalFactory();
		ProposedOrder first = (ProposedOrder) f.getElements(null).get(0);
		Context ctx = f.startTransaction();
		f.rescheduleProps(ctx, day(20), first);
		f.endTransaction(ctx, false);
		// The cache is emptied so that the list below is read from the DB after the commit.
		f.evictCache();
		List<?> after = f.getElements(null);
		// Id 1 moves to day 20 and now comes last, after days 10 and 15, which shows the list
		// follows the due date.
		assertEquals(List.of(2L, 3L, 1L), each(after, ProposedOrder::getForeignId));
		assertEquals(day(20), ((ProposedOrder) after.get(2)).getDueDate());
		// Only the rescheduled proposal is flagged as needing sync.
		assertEquals(List.of(false, false, true), each(after, ProposedOrder::isSyncNeed));
	}

	@Test
	void standingCauses() {
		save(simple(new StandingCause(), "C1", "Guasto"), simple(new StandingCause(), "C2", "Pulizia"));
		StandingCauseFactory f = new StandingCauseFactory();
		f.dbService = TestDB.MANAGER;
		f.activateService();
		assertEquals(Set.of("C1", "C2"), new HashSet<>(codes(f.getElements(null))));
		assertThrows(RuntimeException.class, () -> f.getElements(new ArticleFilter()));
	}

	@Test
	void toolPoolsAndTools() throws Exception {
		ToolPool r1 = simple(new ToolPool(), "R1", "Reparto B");
		ToolPool r2 = simple(new ToolPool(), "R2", "Reparto A");
		Tool t1 = simple(new Tool(), "T1", "Tornio");
		t1.setPool(r1);
		Tool t2 = simple(new Tool(), "T2", "Pressa");
		t2.setPool(r2);
		save(r1, r2, t1, t2);
		ToolPoolFactory f = new ToolPoolFactory();
		f.dbService = TestDB.MANAGER;
		f.activateService();
		// R2 comes first although its code is higher and it was saved second.
		assertEquals(List.of("R2", "R1"), codes(f.getElements(null)));
		assertEquals(List.of("T2", "T1"), codes(f.getTools()));
		// Each tool comes back with its pool set.
		assertEquals(List.of("R2", "R1"), each(f.getTools(), (Tool t) -> t.getPool().getCode()));
		assertThrows(RuntimeException.class, () -> f.getElements(new ArticleFilter()));

		ToolPoolFactory down = new ToolPoolFactory();
		// Every request for an entity manager throws, so every query of this factory fails before
		// it runs.
		down.dbService = new DBManager() {
			@Override
			public EntityManager getEntityManager(DBType type, ClassLoader loader) {
				throw new IllegalStateException("DB non raggiungibile");
			}
		};
		// getTools throws VDBException, and getElements throws a RuntimeException; both keep the
		// original exception as their cause.
		assertEquals("DB non raggiungibile", assertThrows(VDBException.class, down::getTools).getCause().getMessage());
		assertEquals("DB non raggiungibile", assertThrows(RuntimeException.class, () -> down.getElements(null)).getCause().getMessage());
	}

}
