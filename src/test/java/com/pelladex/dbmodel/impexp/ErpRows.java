/*
 * Helpers for import tests: one builds a DBImport wired to TestDB's manager, and others persist
 * rows into the ERP or application database. Each write runs in its own committed transaction, and
 * each read opens a new manager that is closed as soon as the result is taken. Factories build
 * filled-in application and ERP entities, and the assertions compare codes and decimal values.
 */
package com.pelladex.dbmodel.impexp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.tables.ASimpleTable;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.impexp.ImpArticle;
import com.pelladex.dbmodel.tables.impexp.ImpArticleFamily;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrder;
import com.pelladex.dbmodel.tables.impexp.ImpTool;

import jakarta.persistence.EntityManager;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Shared fixture of the import tests of master data: DBImport created as SCR creates it, rows put in
 * the ERP and application databases, rows read back.
 */
final class ErpRows {

	private ErpRows() {
	}

	static DBImport importer() {
		// The dbService field is set directly, with no container; it is the same manager TestDB
		// uses, so both sides see the same data.
		DBImport i = new DBImport();
		i.dbService = TestDB.MANAGER;
		return i;
	}

	/** Rows put in the ERP database. */
	static void erp(Object... rows) {
		// All rows are persisted in one transaction, so one failing row leaves none behind;
		// List.of rejects a null row.
		TestDB.tx(TestDB.erp(), e -> List.of(rows).forEach(e::persist));
	}

	/** A row put in the ERP database by SQL, for tables whose entity cannot write it as it is. */
	static void erpSql(String sql, Object... values) {
		TestDB.tx(TestDB.erp(), e -> {
			var q = e.createNativeQuery(sql);
			// Parameters are positional and 1-based, so values[0] binds to ?1.
			for (int i = 0; i < values.length; i++)
				q.setParameter(i + 1, values[i]);
			q.executeUpdate();
		});
	}

	static Object erpValue(String sql, Object... values) {
		return read(TestDB.erp(), e -> {
			var q = e.createNativeQuery(sql);
			for (int i = 0; i < values.length; i++)
				q.setParameter(i + 1, values[i]);
			// getSingleResult expects exactly one row and throws on none or several.
			return q.getSingleResult();
		});
	}

	static void app(Object... rows) {
		TestDB.tx(TestDB.app(), e -> List.of(rows).forEach(e::persist));
	}

	static <T> T find(Class<T> type, Object key) {
		return read(TestDB.app(), e -> e.find(type, key));
	}

	static <T> List<T> all(Class<T> type) {
		// The JPQL uses the class's simple name as the entity name, so it fits entities with no
		// custom name.
		return read(TestDB.app(), e -> e.createQuery("select x from " + type.getSimpleName() + " x", type).getResultList());
	}

	/** The codes of articles or simple tables, sorted. */
	static List<String> codes(List<?> rows) {
		// Articles give their own code; any other row is cast to ASimpleTable, so a different type
		// throws ClassCastException.
		return rows.stream().map(r -> r instanceof Article a ? a.getCode() : ((ASimpleTable) r).getCode()).sorted().toList();
	}

	/** Equal in value, whatever the scale. */
	static void assertValue(String expected, BigDecimal actual) {
		// compareTo ignores scale, so "100" matches 100.00, which BigDecimal.equals would reject.
		assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " <> " + actual);
	}

	private static <R> R read(EntityManager em, Function<EntityManager, R> work) {
		try {
			return work.apply(em);
		} finally {
			// Closed even when the work throws, so a failed read leaves no open manager.
			em.close();
		}
	}

	// ---- application rows

	static <T extends ASimpleTable> T simple(Supplier<T> kind, String code, String description) {
		T t = kind.get();
		t.setCode(code);
		t.setDescription(description);
		return t;
	}

	static Article article(String code, ArticleType type) {
		Article a = new Article();
		a.setCode(code);
		a.setDescription("Articolo " + code);
		a.setType(type);
		return a;
	}

	// ---- ERP rows

	static ImpArticleFamily family(String code, String description, int status, String discUse) {
		ImpArticleFamily f = new ImpArticleFamily();
		f.setCode(code);
		f.setDescription(description);
		// The int is narrowed to a byte, so values outside -128 to 127 wrap around.
		f.setStatus((byte) status);
		f.setDiscUse(discUse);
		return f;
	}

	/** An article of the ERP master: not rounded, not old, no order type. */
	static ImpArticle erpArticle(String code, String type, String family, String pattern) {
		ImpArticle a = new ImpArticle();
		a.setCode(code);
		a.setDescription("Articolo " + code);
		a.setType(type);
		a.setFamily(family);
		a.setPattern(pattern);
		// Fixed defaults: 100.00 pieces per pallet, "N" for rounding and old, and an empty order
		// type.
		a.setPalletPcs(new BigDecimal("100.00"));
		a.setRoundQty("N");
		a.setOld("N");
		a.setOrderType("");
		return a;
	}

	static ImpExpProposedOrder proposal(long id, String product, String quantity, LocalDate due) {
		ImpExpProposedOrder p = new ImpExpProposedOrder();
		p.setOrdId(id);
		p.setProduct(product);
		p.setQuantity(new BigDecimal(quantity));
		p.setDueDate(due);
		// The note is built from the id, e.g. id 7 gives "Proposta 7", so tests can match a
		// proposal by its note.
		p.setNote("Proposta " + id);
		return p;
	}

	/** A tool of the ERP with up to four shifts given as start, hours pairs in the hh.mm form. */
	static ImpTool tool(String code, String pool, int status, String... shifts) {
		ImpTool t = new ImpTool();
		t.setCode(code);
		t.setDescription("Macchina " + code);
		t.setPool(pool);
		t.setStatus((byte) status);
		// Eight slots, start then hours for each of four shifts. Missing values become ZERO and
		// extra ones are ignored. For example, tool("M1", "P", 1, "6.00", "8.00") gives shift 1
		// starting at 6.00 for 8.00, and shifts 2 to 4 all zero.
		BigDecimal[] v = new BigDecimal[8];
		for (int i = 0; i < v.length; i++)
			v[i] = i < shifts.length ? new BigDecimal(shifts[i]) : BigDecimal.ZERO;
		t.setStartShift1(v[0]);
		t.setHourShift1(v[1]);
		t.setStartShift2(v[2]);
		t.setHourShift2(v[3]);
		t.setStartShift3(v[4]);
		t.setHourShift3(v[5]);
		t.setStartShift4(v[6]);
		t.setHourShift4(v[7]);
		return t;
	}

}
