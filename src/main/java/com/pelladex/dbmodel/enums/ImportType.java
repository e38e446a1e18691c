/*
 * Registry of import jobs: each of the eighteen constants binds an IImportable implementation
 * class to an Italian label, exposed through getImportClass and getDescription. No lookup by code
 * exists here, so callers pick constants directly or iterate values().
 */
package com.pelladex.dbmodel.enums;

import com.pelladex.dbmodel.impexp.ArticleMaterialImport;
import com.pelladex.dbmodel.impexp.ArticlePatternImport;
import com.pelladex.dbmodel.impexp.ArticleProductImport;
import com.pelladex.dbmodel.impexp.BillOfMaterialsImport;
import com.pelladex.dbmodel.impexp.CalendarImport;
import com.pelladex.dbmodel.impexp.CalendarToolImport;
import com.pelladex.dbmodel.impexp.CycleImport;
import com.pelladex.dbmodel.impexp.FamilyImport;
import com.pelladex.dbmodel.impexp.IImportable;
import com.pelladex.dbmodel.impexp.PatternTimeImport;
import com.pelladex.dbmodel.impexp.ProductDataImport;
import com.pelladex.dbmodel.impexp.ProductionProgressImport;
import com.pelladex.dbmodel.impexp.ProposedOrdersImport;
import com.pelladex.dbmodel.impexp.RebuildTimespanImport;
import com.pelladex.dbmodel.impexp.StandingCauseImport;
import com.pelladex.dbmodel.impexp.StocksImport;
import com.pelladex.dbmodel.impexp.SystemOrdersImport;
import com.pelladex.dbmodel.impexp.ToolImport;
import com.pelladex.dbmodel.impexp.ToolPoolImport;

public enum ImportType {

	/**
	 * values() returns constants in declaration order, starting from article families and ending
	 * with timespan rebuilding; any loop over all imports follows that sequence, so inserting a
	 * constant changes its position in such a loop.
	 */
	FAMILY(FamilyImport.class, "Famiglie articolo"),
	ARTICLE_MATERIAL(ArticleMaterialImport.class, "Componenti"),
	ARTICLE_PRODUCT(ArticleProductImport.class, "Prodotti"),
	STANDING_CAUSE(StandingCauseImport.class, "Causali di fermo"),
	ARTICLE_PATTERN(ArticlePatternImport.class, "Formati disegno"),
	PRODUCT_DATA(ProductDataImport.class, "Dati di produzione"),
	PROPOSED_ORDERS(ProposedOrdersImport.class, "Proposte ordine"),
	SYSTEM_ORDERS(SystemOrdersImport.class, "Ordini da schedulare a sistema"),
	STOCKS(StocksImport.class, "Giacenze di magazzino"),
	TOOL_POOL(ToolPoolImport.class, "Reparti"),
	TOOL(ToolImport.class, "Macchine"),
	BILL_OF_MATERIALS(BillOfMaterialsImport.class, "Distinte base"),
	CYCLE(CycleImport.class, "Cicli"),
	CALENDAR(CalendarImport.class, "Calendario di fabbrica"),
	CALENDAR_TOOL(CalendarToolImport.class, "Calendario di fabbrica per macchina"),
	PATTERN_TIME(PatternTimeImport.class, "Tempi di lavoro per formato disegno"),
	PRODUCTION_PROGRESS(ProductionProgressImport.class, "Avanzamento della produzione"),
	REBUILD_TIMESPAN(RebuildTimespanImport.class, "Ricostruzione turni per lavoro");

	/**
	 * Stored as a class object bounded by IImportable, so only implementations of that interface
	 * can be registered.
	 */
	private final Class<? extends IImportable> importClass;
	private final String description;

	ImportType(Class<? extends IImportable> importClass, String description) {
		this.importClass = importClass;
		this.description = description;
	}

	/**
	 * Returns the class object itself; creating an instance is left to the caller.
	 */
	public Class<? extends IImportable> getImportClass() {
		return importClass;
	}

	/**
	 * Italian label, for example "Cicli" for CYCLE.
	 */
	public String getDescription() {
		return description;
	}
}
