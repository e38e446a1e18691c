/*
 * Checks the STOCKS import. Stock, order and join rows are set in the ERP, and the importer sends
 * one command and replaces the application's stock, order and join tables. It drops rows of
 * unknown articles and recalculates each article's stock with its totals and break points. The
 * helpers each build one ERP row of their kind.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleJoins;
import com.pelladex.dbmodel.tables.ArticleOrders;
import com.pelladex.dbmodel.tables.ArticleStock;
import com.pelladex.dbmodel.tables.impexp.ImpArticleJoins;
import com.pelladex.dbmodel.tables.impexp.ImpArticleOrders;
import com.pelladex.dbmodel.tables.impexp.ImpArticleStock;
import com.pelladex.stubs.ErpCommandProcessor;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImportStocksTest {

	private static final LocalDate D1 = LocalDate.of(2025, 3, 10);
	private static final LocalDate D2 = LocalDate.of(2025, 3, 20);

	@BeforeEach
	void setUp() {
		// Resets both databases and clears earlier commands, so the command assertion sees only
		// this import.
		TestDB.reset();
		ErpCommandProcessor.commands().clear();
	}

	private static ImpArticleStock stock(String article, String qty) {
		ImpArticleStock s = new ImpArticleStock();
		s.setArticle(article);
		s.setStock(new BigDecimal(qty));
		return s;
	}

	private static ImpArticleOrders orders(long id, String article, LocalDate date, String ordered, String reserved) {
		ImpArticleOrders o = new ImpArticleOrders();
		o.setId(id);
		o.setArticle(article);
		o.setDate(date);
		o.setOrdered(new BigDecimal(ordered));
		o.setReserved(new BigDecimal(reserved));
		return o;
	}

	private static ImpArticleJoins join(long id, String article, String joined, String factor) {
		ImpArticleJoins j = new ImpArticleJoins();
		j.setId(id);
		j.setArticle(article);
		j.setjArticle(joined);
		j.setFactor(new BigDecimal(factor));
		return j;
	}

	@Test
	void stocksOrdersAndJoinsAreReloadedAfterUT379AndTheStockRecalculated() throws Exception {
		Article a2 = article("A2", ArticleType.PRODUCT);
		// The old stock of 99 and the old order of A2 must be replaced, not added to: the counts
		// below hold only the new rows.
		ArticleStock old = new ArticleStock();
		old.setItem(a2);
		old.setStock(new BigDecimal("99"));
		ArticleOrders oldOrder = new ArticleOrders();
		oldOrder.setArticle(a2);
		oldOrder.setDate(D1);
		oldOrder.setOrdered(new BigDecimal("50"));
		oldOrder.setReserved(new BigDecimal("50"));
		app(article("A1", ArticleType.PRODUCT), a2, old, oldOrder);
		// Rows and the join that name ZZ have no application article, so only the A1 and A2 rows
		// and the A2-A1 join remain.
		erp(stock("A1", "10"), stock("A2", "5"), stock("ZZ", "3"),
				orders(1, "A1", D1, "5", "8"), orders(2, "A1", D2, "0", "6"), orders(3, "ZZ", D1, "1", "1"),
				join(1, "A2", "A1", "0.5"), join(2, "A2", "ZZ", "1"));

		importer().importData(new DBParms(), ImportType.STOCKS);

		// The stock import sends exactly one command to the ERP.
		assertEquals(List.of("UT379"), ErpCommandProcessor.commands());
		assertEquals(2, all(ArticleStock.class).size());
		assertEquals(2, all(ArticleOrders.class).size());
		List<ArticleJoins> joins = all(ArticleJoins.class);
		assertEquals(1, joins.size());
		assertEquals("A2", joins.get(0).getArticle().getCode());
		assertEquals("A1", joins.get(0).getjArticle().getCode());

		ArticleStock s1 = find(Article.class, "A1").getStock();
		assertValue("10", s1.getStock());
		assertValue("5", s1.getTotOrdered());
		// A1 totals: ordered 5 + 0 = 5, reserved 8 + 6 = 14.
		assertValue("14", s1.getTotReserved());
		// The pessimistic run counts reserved only: 10 - 8 = 2 on D1, then 2 - 6 = -4 on D2, so
		// the break is D2 at -4. Adding the ordered 5 keeps the optimistic run at 7, then 1, so it
		// never breaks.
		assertEquals(D2, s1.getPesBreakDate());
		assertValue("-4", s1.getPesBreakQty());
		assertNull(s1.getOptBreakDate());
		ArticleStock s2 = find(Article.class, "A2").getStock();
		assertValue("5", s2.getStock());
		// A1's orders count for A2 through the join, at half: reserved 4 + 3, ordered 2.5; A1's stock
		// adds 5 to the start, so 10 - 4 - 3 never breaks
		assertValue("7", s2.getTotReserved());
		assertValue("2.5", s2.getTotOrdered());
		assertNull(s2.getPesBreakDate());
	}

}
