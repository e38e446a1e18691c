/*
 * Registry of export jobs: each constant binds an IExportable implementation class, an Italian
 * label and a flag telling whether commit errors may be ignored. Callers obtain the class through
 * getExportClass and the flag through isIgnCommitErrors.
 */
package com.pelladex.dbmodel.enums;

import com.pelladex.dbmodel.impexp.IExportable;
import com.pelladex.dbmodel.impexp.LockExport;
import com.pelladex.dbmodel.impexp.ProdOrderExport;
import com.pelladex.dbmodel.impexp.ProdOrderGenAddExport;
import com.pelladex.dbmodel.impexp.ProdOrderGenExport;
import com.pelladex.dbmodel.impexp.UnlockExport;

public enum ExportType {

	LOCK(LockExport.class, "Blocco archivi", false),
	UNLOCK(UnlockExport.class, "Sblocco archivi", false),
	PROD_ORDER(ProdOrderExport.class, "Ordini di produzione", false),
	/**
	 * The only constant with the ignore-commit-errors flag set; its companion
	 * PROD_ORDER_GENERATOR_ADD keeps it off.
	 */
	PROD_ORDER_GENERATOR(ProdOrderGenExport.class, "Generazione ordini di produzione", true),
	PROD_ORDER_GENERATOR_ADD(ProdOrderGenAddExport.class, "Generazione ordini di produzione, tasks addizionali", false);

	/**
	 * Holds class objects only; no instances are created here.
	 */
	private final Class<? extends IExportable> exportClass;
	private final String description;
    private final boolean ignCommitErrors;

    ExportType(Class<? extends IExportable> exportClass, String description, boolean ignCommitErrors) {
		this.exportClass = exportClass;
		this.description = description;
        this.ignCommitErrors = ignCommitErrors;
	}

    public Class<? extends IExportable> getExportClass() {
		return exportClass;
	}

	public String getDescription() {
		return description;
	}

    public boolean isIgnCommitErrors() {
        return ignCommitErrors;
    }
}
