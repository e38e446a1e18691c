/*
 * Tests DBImport's master-data imports: families, materials, products, standing causes, patterns
 * and bills of materials, then the post-import cleanup and the rollback of a whole run. Each test
 * seeds application rows with app and ERP rows with erp, runs importData with a new DBParms and
 * checks the application side through find, all and codes. Entries missing from the ERP are
 * usually kept and flagged as wipe or old; postImportData is what deletes them.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.TestDB;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleFamily;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.BillOfMaterials;
import com.pelladex.dbmodel.tables.Material;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.dbmodel.tables.StandingCause;
import com.pelladex.dbmodel.tables.impexp.ImpArticle;
import com.pelladex.dbmodel.tables.impexp.ImpArticlePattern;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMaterials;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMatierialsPK;
import com.pelladex.dbmodel.tables.impexp.ImpOrderType;
import com.pelladex.dbmodel.tables.impexp.ImpStandingCause;
import com.pelladex.exceptions.VImportException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ImportMasterDataTest {

	/**
	 * Recreated after every reset; the standing-cause test runs this same instance twice.
	 */
	private DBImport importer;

	@BeforeEach
	void setUp() {
		TestDB.reset();
		importer = importer();
	}

	@Test
	void familiesAreImportedAndTheMissingOnesMarked() throws Exception {
		app(simple(ArticleFamily::new, "F1", "Vecchia descrizione"), simple(ArticleFamily::new, "OLD", "Non più in ERP"));
		// F3 (flag S) and F4 (value 1) are not imported; OLD is kept and marked wipe, and F1 takes
		// the ERP description.
		erp(family("F1", "Viti", 0, "N"), family("F2", "Dadi", 0, "N"), family("F3", "Dismessa", 0, "S"),
				family("F4", "Annullata", 1, "N"));

		assertTrue(importer.importData(new DBParms(), ImportType.FAMILY));

		assertEquals(List.of("F1", "F2", "OLD"), codes(all(ArticleFamily.class)));
		assertEquals("Viti", find(ArticleFamily.class, "F1").getDescription());
		assertEquals("Dadi", find(ArticleFamily.class, "F2").getDescription());
		assertFalse(find(ArticleFamily.class, "F1").isWipe());
		assertTrue(find(ArticleFamily.class, "OLD").isWipe());
	}

	@Test
	void materialsAreImportedAndTheMissingOnesMarkedOld() throws Exception {
		app(simple(ArticleFamily::new, "F1", "Viti"), article("M9", ArticleType.MATERIAL), article("P9", ArticleType.PRODUCT));
		ImpArticle m1 = erpArticle("M1", "5", "F1", "");
		m1.setRoundQty("S");
		// M1 has roundQty S; M2's family ZZ is unknown, so its family becomes null; P1 is type 1,
		// a product, and the material import skips it.
		erp(m1, erpArticle("M2", "5", "ZZ", ""), erpArticle("P1", "1", "F1", ""));

		importer.importData(new DBParms(), ImportType.ARTICLE_MATERIAL);

		assertEquals(List.of("M1", "M2", "M9", "P9"), codes(all(Article.class)));
		Article a = find(Article.class, "M1");
		assertEquals(ArticleType.MATERIAL, a.getType());
		assertEquals("F1", a.getFamily().getCode());
		assertTrue(a.isRoundQty());
		assertFalse(a.isOld());
		assertValue("100", a.getPalletPcs());
		assertNull(find(Article.class, "M2").getFamily());
		// M9, missing from the ERP, is marked old, while product P9 is left alone by the material
		// import.
		assertTrue(find(Article.class, "M9").isOld());
		assertFalse(find(Article.class, "P9").isOld());
	}

	@Test
	void productsAreImportedWithFamilyPatternAndOrderType() throws Exception {
		app(simple(ArticleFamily::new, "F1", "Viti"), simple(ArticlePatternNG::new, "D1", "Disegno 1"),
				article("P9", ArticleType.PRODUCT), article("M9", ArticleType.MATERIAL));
		ImpOrderType ac = new ImpOrderType();
		ac.setId("AC");
		ImpArticle p1 = erpArticle("P1", "1", "F1", "D1");
		p1.setOrderType("AC");
		ImpArticle w1 = erpArticle("W1", "9", "F1", "DX");
		w1.setOld("S");
		w1.setOrderType("XX");
		// P1 gets pattern D1 and supplOrders because order type AC exists in the ERP table; W1 is
		// type 9, becomes WIP, and its pattern DX and order type XX match nothing; type-5 M1 is
		// left out.
		erp(ac, p1, w1, erpArticle("M1", "5", "F1", "D1"));

		importer.importData(new DBParms(), ImportType.ARTICLE_PRODUCT);

		assertEquals(List.of("M9", "P1", "P9", "W1"), codes(all(Article.class)));
		Article a = find(Article.class, "P1");
		assertEquals(ArticleType.PRODUCT, a.getType());
		assertEquals("Articolo P1", a.getDescription());
		assertEquals("D1", a.getPattern().getCode());
		assertTrue(a.isSupplOrders());
		assertFalse(a.isOld());
		Article w = find(Article.class, "W1");
		assertEquals(ArticleType.WIP, w.getType());
		assertNull(w.getPattern());
		assertFalse(w.isSupplOrders());
		assertTrue(w.isOld());
		// P9, missing from the ERP, is marked old, while material M9 is left alone by the product
		// import.
		assertTrue(find(Article.class, "P9").isOld());
		assertFalse(find(Article.class, "M9").isOld());
	}

	@Test
	void standingCausesAreImportedWithTheirTimeTimes100() throws Exception {
		app(simple(StandingCause::new, "C1", "Vecchia"));
		ImpStandingCause c1 = new ImpStandingCause();
		c1.setCode("C1");
		c1.setDescription("Guasto");
		c1.setDefaultTime(5);
		ImpStandingCause c2 = new ImpStandingCause();
		c2.setCode("C2");
		c2.setDescription("Pulizia");
		c2.setDefaultTime(12);
		erp(c1, c2);

		// The ERP default time is multiplied by 100: 5 becomes 500 and 12 becomes 1200.
		importer.importData(new DBParms(), ImportType.STANDING_CAUSE);

		assertEquals("Guasto", find(StandingCause.class, "C1").getDescription());
		assertEquals(500, find(StandingCause.class, "C1").getDefaultTime());
		assertEquals(1200, find(StandingCause.class, "C2").getDefaultTime());

		// the ERP renames a cause between two imports of the same running program
		erpSql("update TABLP00F set TBADES = ? where TBACAU = ?", "Rottura", "C1");
		// The second run must read the renamed description, not an entity kept from the first run.
		importer.importData(new DBParms(), ImportType.STANDING_CAUSE);
		assertEquals("Rottura", find(StandingCause.class, "C1").getDescription());
	}

	private static ImpArticlePattern pattern(String code, String description, String version) {
		ImpArticlePattern p = new ImpArticlePattern();
		p.setCode(code);
		p.setDescription(description);
		p.setVersion(version);
		return p;
	}

	@Test
	void patternsOfVersionZeroAreImported() throws Exception {
		app(simple(ArticlePatternNG::new, "D1", "Vecchio"), simple(ArticlePatternNG::new, "D9", "Solo qui"));
		erp(pattern("D1", "Disegno 1", "0"), pattern("D2", "Disegno 2", "0"), pattern("D3", "Revisione", "1"));

		// D3 has version 1 and is skipped; D9 exists only on the application side and is kept; D1
		// takes the ERP description.
		importer.importData(new DBParms(), ImportType.ARTICLE_PATTERN);

		assertEquals(List.of("D1", "D2", "D9"), codes(all(ArticlePatternNG.class)));
		assertEquals("Disegno 1", find(ArticlePatternNG.class, "D1").getDescription());
		assertEquals("Disegno 2", find(ArticlePatternNG.class, "D2").getDescription());
	}

	private static ImpBillOfMaterials bomRow(String type, String product, int progressive, String component, String alternative,
			String qty, String factor) {
		// type, product and progressive together form the row key.
		ImpBillOfMatierialsPK pk = new ImpBillOfMatierialsPK();
		pk.setType(type);
		pk.setProduct(product);
		pk.setProgressive(progressive);
		ImpBillOfMaterials b = new ImpBillOfMaterials();
		b.setPk(pk);
		b.setComponent(component);
		b.setAlternative(alternative);
		b.setQty(new BigDecimal(qty));
		b.setFactor(new BigDecimal(factor));
		return b;
	}

	@Test
	void billsOfMaterialsReplaceTheArticlesBill() throws Exception {
		Article p1 = article("P1", ArticleType.PRODUCT);
		Material old = new Material();
		old.setFactor(9);
		BillOfMaterials bill = new BillOfMaterials();
		bill.setType("A");
		bill.setMaterials(new ArrayList<>(List.of(old)));
		old.setBill(bill);
		p1.setBillOfMaterial(bill);
		Article m1 = article("M1", ArticleType.MATERIAL);
		old.setCode(m1);
		app(m1, article("M2", ArticleType.MATERIAL), article("M3", ArticleType.MATERIAL), p1);
		// Rows of type 0 and rows for product PX are not part of P1's type-A bill, and row 4 names
		// the unknown component ZZ.
		erp(bomRow("A", "P1", 1, "M1", "0", "2", "0"), bomRow("A", "P1", 2, "M2", "1", "1.5", "2"),
				bomRow("A", "P1", 3, "M3", "2", "1", "0"), bomRow("A", "P1", 4, "ZZ", "0", "1", "0"),
				bomRow("A", "P1", 5, "M3", "0", "4", "0.25"), bomRow("0", "P1", 6, "M1", "0", "7", "0"),
				bomRow("A", "PX", 1, "M1", "0", "1", "0"));

		// The factor is the quantity when the ERP factor is 0, otherwise quantity times factor: M1
		// gives 2.0, M2 gives 1.5*2 = 3.0, and row 5's M3 gives 4*0.25 = 1.0.
		importer.importData(new DBParms(), ImportType.BILL_OF_MATERIALS);

		BillOfMaterials b = find(Article.class, "P1").getBillOfMaterial();
		assertEquals("A", b.getType());
		List<Material> ms = b.getMaterials().stream().sorted(Comparator.comparingInt(Material::getSequence)).toList();
		assertEquals(List.of("M1", "M2", "M3"), ms.stream().map(m -> m.getCode().getCode()).toList());
		// Main materials are numbered 10, 20 and 30 in row order.
		assertEquals(List.of(10, 20, 30), ms.stream().map(Material::getSequence).toList());
		assertEquals(List.of(2.0, 3.0, 1.0), ms.stream().map(Material::getFactor).toList());
		// Row 3's M3 ends up as the alternative of M2 and shares its sequence 20.
		Material alt = ms.get(1).getAlternatives().get(0);
		assertEquals("M3", alt.getCode().getCode());
		assertEquals(20, alt.getSequence());
		assertEquals(1, all(BillOfMaterials.class).size());
		// One bill and four materials (three main ones plus one alternative) remain, so the old
		// material with factor 9 is gone.
		assertEquals(4, all(Material.class).size());
	}

	@Test
	void postImportDeletesTheFamiliesAndProposalsNoLongerInTheErp() throws Exception {
		Article p1 = article("P1", ArticleType.PRODUCT);
		ProposedOrder stale = new ProposedOrder();
		stale.setProduct(p1);
		stale.setForeignId(99);
		stale.setQuantity(BigDecimal.ONE);
		app(p1, stale, simple(ArticleFamily::new, "OLD", "Non più in ERP"));
		erp(family("F1", "Viti", 0, "N"), proposal(1, "P1", "10", LocalDate.of(2025, 3, 1)));

		// importData alone keeps the stale proposal, giving two rows; only postImportData removes
		// family OLD and the proposal with foreign id 99.
		importer.importData(new DBParms(), ImportType.FAMILY, ImportType.PROPOSED_ORDERS);
		assertEquals(2, all(ProposedOrder.class).size());
		assertTrue(importer.postImportData(ImportType.FAMILY, ImportType.PROPOSED_ORDERS));

		assertEquals(List.of("F1"), codes(all(ArticleFamily.class)));
		assertEquals(List.of(1L), all(ProposedOrder.class).stream().map(ProposedOrder::getForeignId).toList());
	}

	@Test
	void aFailingTypeRollsBackEveryTypeOfTheRun() throws Exception {
		app(simple(ArticleFamily::new, "OLD", "Non più in ERP"));
		ImpArticle broken = erpArticle("P1", "1", "F1", "D1");
		// The null old flag is the only difference from a valid product row, and it makes
		// ARTICLE_PRODUCT fail.
		broken.setOld(null);
		erp(family("F1", "Viti", 0, "N"), pattern("D1", "Disegno 1", "0"), broken);

		assertThrows(VImportException.class, () -> importer.importData(new DBParms(), ImportType.FAMILY,
				ImportType.ARTICLE_PATTERN, ImportType.ARTICLE_PRODUCT));

		// The three types share one run, so the family and pattern changes are undone too: F1 and
		// D1 never appear and OLD is not marked wipe.
		assertEquals(List.of("OLD"), codes(all(ArticleFamily.class)));
		assertFalse(find(ArticleFamily.class, "OLD").isWipe());
		assertTrue(all(ArticlePatternNG.class).isEmpty());
		assertTrue(all(Article.class).isEmpty());
	}

}
