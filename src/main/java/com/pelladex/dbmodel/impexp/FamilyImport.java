/*
 * Mirrors article families from the import source by mark and sweep. importData flags every
 * existing family for wiping, then clears the flag on each code found in the source, updating the
 * description or persisting a new family. postImportData deletes the families still flagged.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.ArticleFamily;
import com.pelladex.dbmodel.tables.impexp.ImpArticleFamily;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

public class FamilyImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		manager.createQuery("update ArticleFamily a set a.wipe=true").executeUpdate();
		TypedQuery<ImpArticleFamily> q = managerInp.createNamedQuery("impFamily", ImpArticleFamily.class);
		for ( ImpArticleFamily iaf : q.getResultList() ) {
			
			// A code repeated in the source finds the instance already updated or persisted in
			// this persistence context, so its last description wins.
			ArticleFamily af = manager.find(ArticleFamily.class, iaf.getCode());
			boolean upd = true;
			if ( af == null ) {
				upd = false;
				af = new ArticleFamily();
				af.setCode(iaf.getCode());
			}
			af.setDescription(iaf.getDescription());
			af.setWipe(false);
			if (!upd )
				manager.persist(af);
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
		manager.createQuery("delete from ArticleFamily a where a.wipe=true").executeUpdate();
	}
}
