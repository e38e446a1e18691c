/*
 * Runs the shared article import restricted to materials, so only material articles are flagged
 * old and reloaded from the material query.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;

import jakarta.persistence.EntityManager;

public class ArticleMaterialImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		ArticleImport ai = new ArticleImport(ArticleImport.ArtType.MATERIAL);
		ai.importData(manager, managerInp, parms);		
	}

	@Override
	public void postImportData(EntityManager manager) {
	}

}
