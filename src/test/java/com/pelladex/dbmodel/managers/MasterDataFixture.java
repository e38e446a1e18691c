/*
 * Helpers of the master-data tests. save persists rows in one committed transaction and then
 * empties the shared cache. articleFactory wires an ArticleFactory the way the tests wire their
 * other factories. The remaining helpers build rows and turn result lists into plain values for
 * comparison.
 */
package com.pelladex.dbmodel.managers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.tables.ASimpleTable;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticlePatternNG;

import jakarta.persistence.Cache;
import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;

/** Rows of the master-data tests, put in the application DB. */
final class MasterDataFixture {

	private MasterDataFixture() {
	}

	/**
	 * Persists the rows, in order, in one committed transaction, then empties the shared cache so
	 * that the factories read them as the DB holds them (inverse sides included).
	 */
	static void save(Object... rows) {
		EntityManager em = TestDB.app();
		Cache cache = em.getEntityManagerFactory().getCache();
		TestDB.tx(em, e -> {
			for (Object r : rows)
				e.persist(r);
		});
		// The cache is emptied after the commit, so the next read loads each entity from the DB
		// with its inverse sides filled.
		cache.evictAll();
	}

	/** Created as SCR creates it; StockSupportTest needs it too. */
	static ArticleFactory articleFactory() {
		ArticleFactory f = new ArticleFactory();
		f.dbService = TestDB.MANAGER;
		f.activateService();
		return f;
	}

	static <T extends ASimpleTable> T simple(T row, String code, String description) {
		row.setCode(code);
		row.setDescription(description);
		return row;
	}

	static Article article(String code, String description, ArticleType type, ArticlePatternNG pattern) {
		Article a = new Article();
		a.setCode(code);
		a.setDescription(description);
		a.setType(type);
		a.setPattern(pattern);
		return a;
	}

	static LocalDate day(int n) {
		// Every date falls in one fixed month, so n must be a valid day of that month or
		// LocalDate.of throws DateTimeException.
		return LocalDate.of(2024, 3, n);
	}

	/** The rows mapped to one value each, in the order they came. */
	@SuppressWarnings("unchecked")
	static <T> List<Object> each(List<?> rows, Function<T, ?> value) {
		// The cast is unchecked, so a function of the wrong type fails with ClassCastException
		// when it is applied. The returned list cannot be changed.
		return rows.stream().map(r -> (Object) value.apply((T) r)).toList();
	}

	static List<Object> codes(List<?> rows) {
		// Any row that is neither an Article nor an ASimpleTable throws ClassCastException.
		return each(rows, (Object r) -> r instanceof Article a ? a.getCode() : ((ASimpleTable) r).getCode());
	}

	static void assertQty(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "7" matches 7.00. The failure message is only built when the
		// check fails.
		assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " <> " + actual);
	}

}
