/*
 * Runs the shared article import for products, meaning every article type except materials,
 * through the finished-product query.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;

import jakarta.persistence.EntityManager;

public class ArticleProductImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		ArticleImport ai = new ArticleImport(ArticleImport.ArtType.PRODUCT);
		ai.importData(manager, managerInp, parms);		
	}

	@Override
	public void postImportData(EntityManager manager) {
	}

}
