/*
 * Checks the PRODUCT_DATA, PROPOSED_ORDERS and STOCKS imports against a reset test database. ERP
 * production data rows are inserted by raw SQL through productData, print and proposal rows go in
 * through erp, and the application side goes in through app. Each test then runs the importer and
 * reads back the articles, prints and proposed orders. The tests cover averages computed on
 * import, replacement of existing prints, marking of proposals the ERP no longer sends, and
 * leaving the ERP rows unchanged when a later import in the same run commits.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.enums.ProductionDataType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ProductionData;
import com.pelladex.dbmodel.tables.ProductionPrint;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.impexp.ImpExpProposedOrder;
import com.pelladex.dbmodel.tables.impexp.ImpProductionPrint;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImportProductDataTest {

	/**
	 * Rebuilt in setUp after the reset, so every test gets its own importer.
	 */
	private DBImport importer;

	@BeforeEach
	void setUp() {
		// Empties both databases, so rows from earlier tests do not leak into the counts asserted
		// here.
		TestDB.reset();
		importer = importer();
	}

	/**
	 * A row of the ERP's production data, by SQL (its entity's getters divide the averages). The values are stock, ordered,
	 * availability, week budget, sold in 4 and 13 weeks, theorical stock, week sold, delay, ordered in 4 and 13 weeks, budget
	 * of weeks 1 to 4.
	 */
	private static void productData(String code, String type, String mixed, String... values) {
		// The first three parameters are the code, type and mixed article. The remaining values
		// follow as BigDecimal in the column order of the insert, so values must hold exactly the
		// fifteen numbers listed above.
		Object[] v = new Object[values.length + 3];
		v[0] = code;
		v[1] = type;
		v[2] = mixed;
		for (int i = 0; i < values.length; i++)
			v[i + 3] = new BigDecimal(values[i]);
		// UT5WIP is always written as an empty string, so no row here sets it.
		erpSql("insert into SAGAGEN.UTEM570F (UT5ART, UT5TYP, UT5MIS, UT5STK, UT5OP, UT5DIS, UT5SET, UT5MED4, UT5MED13,"
				+ " UT5STKT, UT5VEN, UT5RIT, UT5ORD4, UT5ORD13, UT5BD1, UT5BD2, UT5BD3, UT5BD4, UT5WIP)"
				+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '')", v);
	}

	/**
	 * The averages are divided from these values: sold in 4 weeks 10.00 / 4 = 2.50, in 13 weeks
	 * 26.00 / 13 = 2.00, ordered 8.00 / 4 = 2.00 and 39.00 / 13 = 3.00. The budgets of weeks 3 and
	 * 4 read 6.00 / 4 = 1.50 and 2.00 / 4 = 0.50, while weeks 1 and 2 come through as 4 and 5.
	 */
	private static final String[] A1_VALUES = { "100", "20", "80", "30", "10.00", "26.00", "90", "7", "1", "8.00", "39.00",
			"4", "5", "6.00", "2.00" };

	/**
	 * Builds an ERP print row whose order number is ten times its id, so prints 1 and 2 become
	 * order numbers 10 and 20. The due argument is the ERP's numeric date, and 0 leaves the
	 * imported due date null.
	 */
	private static ImpProductionPrint print(long id, String code, String type, int due) {
		ImpProductionPrint p = new ImpProductionPrint();
		p.setId(id);
		p.setCode(code);
		p.setType(type);
		p.setPoType("OC");
		p.setPoYear(24);
		p.setPoNbr((int) id * 10);
		p.setPoDueDate(due);
		p.setPoCustomer("Cliente " + id);
		p.setStock(new BigDecimal("5"));
		p.setOrdered(new BigDecimal("3"));
		p.setEngadged(new BigDecimal("2"));
		return p;
	}

	@Test
	void productionDataAndPrintsAreImportedOntoTheArticles() throws Exception {
		Article a1 = article("A1", ArticleType.PRODUCT);
		// An existing print on A1 that the import must replace: afterwards only the two new prints
		// exist.
		ProductionPrint old = new ProductionPrint();
		old.setArticle(a1);
		a1.setProducPrint(new ArrayList<>(List.of(old)));
		app(a1, article("A2", ArticleType.PRODUCT));
		// Type A yields an ARTICLE row linked to its mixed article A2, and type M yields a MIXED
		// row with no mixed link. ZZ has no application article.
		productData("A1", "A", "A2", A1_VALUES);
		productData("A2", "M", "", "1", "1", "1", "1", "4", "13", "1", "1", "1", "4", "13", "1", "1", "4", "4");
		productData("ZZ", "A", "", "1", "1", "1", "1", "4", "13", "1", "1", "1", "4", "13", "1", "1", "4", "4");
		// Only prints 1 and 2 reach A1: print 3 has type 2, and print 4 names the unknown ZZ.
		erp(print(1, "A1", "1", 10524), print(2, "A1", "1", 0), print(3, "A1", "2", 0), print(4, "ZZ", "1", 0));

		importer.importData(new DBParms(), ImportType.PRODUCT_DATA);

		Article a = find(Article.class, "A1");
		ProductionData pd = a.getProducData();
		assertEquals(ProductionDataType.ARTICLE, pd.getType());
		assertEquals("A2", pd.getMixed().getCode());
		assertValue("100", pd.getStock());
		assertValue("20", pd.getOrdered());
		assertValue("80", pd.getAvailability());
		assertValue("30", pd.getWeekBudget());
		assertValue("90", pd.getTheoricalStock());
		assertValue("7", pd.getWeekSelled());
		assertValue("1", pd.getDelay());
		assertValue("2.50", pd.getAvgSelled4());
		assertValue("2.00", pd.getAvgSelled13());
		assertValue("2.00", pd.getAvgOrdered4());
		assertValue("3.00", pd.getAvgOrdered13());
		assertValue("4", pd.getAvgBudgetW1());
		assertValue("5", pd.getAvgBudgetW2());
		assertValue("1.50", pd.getAvgBudgetW3());
		assertValue("0.50", pd.getAvgBudgetW4());
		assertEquals(ProductionDataType.MIXED, find(Article.class, "A2").getProducData().getType());
		assertNull(find(Article.class, "A2").getProducData().getMixed());

		// Sorted by order number, because the assertions do not rely on the order in which the
		// prints are stored.
		List<ProductionPrint> prints = a.getProducPrint().stream().sorted(Comparator.comparing(ProductionPrint::getPoNbr)).toList();
		assertEquals(List.of(10, 20), prints.stream().map(ProductionPrint::getPoNbr).toList());
		assertEquals(LocalDate.of(2024, 5, 1), prints.get(0).getPoDueDate());
		assertNull(prints.get(1).getPoDueDate());
		assertEquals("Cliente 1", prints.get(0).getPoCustomer());
		assertValue("2", prints.get(0).getEngadged());
		// Counts the whole print table, showing that the old print was removed rather than left
		// without its article.
		assertEquals(2, all(ProductionPrint.class).size());
	}

	@Test
	void productDataLeavesTheErpRowAsItWas() throws Exception {
		app(article("A1", ArticleType.PRODUCT));
		productData("A1", "A", "", A1_VALUES);

		// STOCKS commits on the ERP unit after PRODUCT_DATA has read it
		importer.importData(new DBParms(), ImportType.PRODUCT_DATA, ImportType.STOCKS);

		// The raw ERP figures are still there after STOCKS commits, while A1 holds the divided
		// average 10.00 / 4 = 2.50.
		assertValue("10.00", (BigDecimal) erpValue("select UT5MED4 from SAGAGEN.UTEM570F where UT5ART = ?", "A1"));
		assertValue("6.00", (BigDecimal) erpValue("select UT5BD3 from SAGAGEN.UTEM570F where UT5ART = ?", "A1"));
		assertValue("2.50", find(Article.class, "A1").getProducData().getAvgSelled4());
	}

	@Test
	void proposedOrdersAreImportedAndTheMissingOnesMarked() throws Exception {
		Article a1 = article("A1", ArticleType.PRODUCT);
		// Proposal 1 already exists and is used. The import takes the ERP quantity 10 but must
		// keep the used flag.
		ProposedOrder used = new ProposedOrder();
		used.setProduct(a1);
		used.setForeignId(1);
		used.setQuantity(new BigDecimal("5"));
		used.setUsed(true);
		// Proposal 7 is not among the ERP rows, so it must stay but be flagged wipe.
		ProposedOrder stale = new ProposedOrder();
		stale.setProduct(a1);
		stale.setForeignId(7);
		stale.setQuantity(new BigDecimal("5"));
		app(a1, article("A2", ArticleType.PRODUCT), used, stale);
		// Proposal 4 is flagged deleted in the ERP and is not imported; proposal 3 names the
		// unknown ZZ.
		ImpExpProposedOrder deleted = proposal(4, "A1", "40", LocalDate.of(2025, 3, 4));
		deleted.setDeleted(true);
		erp(proposal(1, "A1", "10", LocalDate.of(2025, 3, 1)), proposal(2, "A2", "20", LocalDate.of(2025, 3, 2)),
				proposal(3, "ZZ", "30", LocalDate.of(2025, 3, 3)), deleted);

		importer.importData(new DBParms(), ImportType.PROPOSED_ORDERS);

		List<ProposedOrder> props = all(ProposedOrder.class).stream().sorted(Comparator.comparing(ProposedOrder::getForeignId)).toList();
		// Foreign ids 1 and 2 come from the ERP; 7 is the stale row that was kept for the sweep.
		assertEquals(List.of(1L, 2L, 7L), props.stream().map(ProposedOrder::getForeignId).toList());
		ProposedOrder p1 = props.get(0);
		assertValue("10", p1.getQuantity());
		assertEquals(LocalDate.of(2025, 3, 1), p1.getDueDate());
		// The annotation is built from the proposal's id.
		assertEquals("Proposta 1", p1.getAnnotation());
		assertTrue(p1.isUsed());
		assertFalse(p1.isWipe());
		ProposedOrder p2 = props.get(1);
		assertEquals("A2", p2.getProduct().getCode());
		assertValue("20", p2.getQuantity());
		assertFalse(p2.isUsed());
		assertFalse(p2.isDeleted());
		assertTrue(props.get(2).isWipe());
	}

	@Test
	void aFullImportKeepsTheProposalsOfTheErp() throws Exception {
		Article a1 = article("A1", ArticleType.PRODUCT);
		ProposedOrder known = new ProposedOrder();
		known.setProduct(a1);
		known.setForeignId(1);
		known.setQuantity(new BigDecimal("5"));
		ProposedOrder gone = new ProposedOrder();
		gone.setProduct(a1);
		gone.setForeignId(7);
		gone.setQuantity(new BigDecimal("5"));
		app(a1, known, gone);
		erp(proposal(1, "A1", "10", LocalDate.of(2025, 3, 1)), proposal(2, "A1", "20", LocalDate.of(2025, 3, 2)));

		// PRODUCT_DATA imports the proposals too, then PROPOSED_ORDERS imports them again in the same run
		importer.importData(new DBParms(), ImportType.PRODUCT_DATA, ImportType.PROPOSED_ORDERS);
		// The sweep removes what the imports marked. Only proposal 7 goes, so the second pass must
		// not mark the proposals the first pass brought in.
		importer.postImportData(ImportType.PRODUCT_DATA, ImportType.PROPOSED_ORDERS);

		// Quantities come back with two decimals, so 10 is compared as 10.00.
		assertEquals(List.of("1 10.00", "2 20.00"), all(ProposedOrder.class).stream().sorted(Comparator.comparing(ProposedOrder::getForeignId))
				.map(p -> p.getForeignId() + " " + p.getQuantity()).toList());
	}

}
