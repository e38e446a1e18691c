/*
 * Checks the stock recalculation for article A, which holds 10 in stock, has an order of 5 placed
 * for day 1 and has reservations of 8 on day 1 and 6 on day 2. It also checks article B, which is
 * joined to A with a factor of 2. The data are saved once, then updateStock runs on A in two
 * separate transactions. The stock rows of both articles are then read back through a fresh entity
 * manager, which checks what was committed rather than what is held in memory.
 */
package com.pelladex.dbmodel.managers;

import static com.pelladex.dbmodel.managers.MasterDataFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleJoins;
import com.pelladex.dbmodel.tables.ArticleOrders;
import com.pelladex.dbmodel.tables.ArticleStock;
import com.pelladex.dbmodel.tables.ProdOrder;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/** M3: the stock recalculation of ArticleFactory's StockSupport. */
class StockSupportTest {

	/**
	 * Builds a reservation row with its ordered quantity at zero, so that it adds only to the
	 * reserved total. It is not saved here; the caller passes it to save.
	 */
	private static ArticleOrders reserved(Article a, int day, String qty) {
		ArticleOrders o = new ArticleOrders();
		o.setArticle(a);
		o.setDate(day(day));
		o.setOrdered(BigDecimal.ZERO);
		o.setReserved(new BigDecimal(qty));
		return o;
	}

	/**
	 * Each read opens its own application entity manager and closes it in finally. getSingleResult
	 * throws unless exactly one stock row exists for the code. B is saved with no ArticleStock, so
	 * the row read for B must be created by updateStock.
	 */
	private static ArticleStock stockOf(String code) {
		EntityManager em = TestDB.app();
		try {
			return em.createQuery("select s from ArticleStock s where s.item.code = :c", ArticleStock.class)
					.setParameter("c", code).getSingleResult();
		} finally {
			em.close();
		}
	}

	@Test
	void totalsAndBreaksOfTheArticleAndItsJoined() throws Exception {
		TestDB.reset();
		Article a = article("A", "Vite", ArticleType.PRODUCT, null);
		ArticleStock stock = new ArticleStock();
		stock.setItem(a);
		stock.setStock(new BigDecimal("10"));
		ProdOrder placed = new ProdOrder();
		placed.setProduct(a);
		placed.setQuantity(new BigDecimal("5"));
		placed.setDueDate(day(1));
		placed.setStatus(OrderStatus.PLACED);
		// B holds no stock of its own: it is made of 2 A each.
		Article b = article("B", "Kit viti", ArticleType.PRODUCT, null);
		ArticleJoins join = new ArticleJoins();
		join.setArticle(b);
		join.setjArticle(a);
		join.setFactor(new BigDecimal("2"));
		save(a, stock, placed, reserved(a, 1, "8"), reserved(a, 2, "6"), b, join);
		ArticleFactory f = articleFactory();

		// The second run must leave the same totals as the first: the asserted 5 and 14 are single
		// sums. So a recalculation that added to the stored totals instead of recomputing them
		// would fail here.
		for (int run = 0; run < 2; run++) {
			Context ctx = f.startTransaction();
			assertTrue(ArticleFactory.getStockSupport().updateStock(ctx, f.find(Article.class, "A")));
			f.endTransaction(ctx, false);
		}

		// Pessimistic 10-8 = 2, then 2-6 = -4 on day 2; optimistic 10-8+5 = 7, then 7-6 = 1.
		ArticleStock sa = stockOf("A");
		assertQty("5", sa.getTotOrdered());
		assertQty("14", sa.getTotReserved());
		assertEquals(day(2), sa.getPesBreakDate());
		assertQty("-4", sa.getPesBreakQty());
		assertNull(sa.getOptBreakDate());
		assertNull(sa.getOptBreakQty());
		// B: 20-16 = 4, then 4-12 = -8 on day 2; optimistic 20-16+10 = 14, then 2.
		ArticleStock sb = stockOf("B");
		// B's totals are A's scaled by the join factor: ordered 5 × 2 = 10 and reserved 14 × 2 =
		// 28.
		assertQty("0", sb.getStock());
		assertQty("10", sb.getTotOrdered());
		assertQty("28", sb.getTotReserved());
		assertEquals(day(2), sb.getPesBreakDate());
		assertQty("-8", sb.getPesBreakQty());
		assertNull(sb.getOptBreakDate());
	}

}
