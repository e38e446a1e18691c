/*
 * Copies article patterns from the import source into the main model, matching by code: an
 * existing pattern gets its description replaced and an unknown code becomes a new persisted
 * pattern. Patterns missing from the import are left unchanged.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.impexp.ImpArticlePattern;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;

public class ArticlePatternImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {

		ArticlePatternNG ap;
		boolean upd;
		TypedQuery<ImpArticlePattern> q = managerInp.createNamedQuery("impArticlePattern", ImpArticlePattern.class);
		List<ImpArticlePattern> res = q.getResultList();
		for (ImpArticlePattern iap : res) {
			ap  = manager.find(ArticlePatternNG.class, iap.getCode());
			upd = true;
			if (ap==null) {
				upd = false;
				ap = new ArticlePatternNG();
				ap.setCode(iap.getCode());
			}
			ap.setDescription(iap.getDescription());
			// Found patterns are already managed; only new ones need persisting.
			if (!upd) {
				manager.persist(ap);				
			}
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
	}

}
