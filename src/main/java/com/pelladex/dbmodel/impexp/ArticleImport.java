/*
 * Copies articles of one kind, products or materials, from the import source into the main model,
 * matching by code so existing articles are updated and unknown codes become new ones. A bulk
 * update first flags every article of that kind as old, so articles absent from the import stay
 * flagged while each imported row sets its own old flag. Supplier-order marking uses order-type
 * ids read once from the import source.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleFamily;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.impexp.ImpArticle;
import com.pelladex.dbmodel.tables.impexp.ImpOrderType;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;
import java.util.stream.Collectors;

public class  ArticleImport implements IImportable {

	/**
	 * Selects both the import query and the old-flag update; PRODUCT covers every article type
	 * other than MATERIAL.
	 */
	enum ArtType {
		PRODUCT,
		MATERIAL
	}
	private ArtType type = null;
	
	public ArticleImport(ArtType type) {
		this.type = type;
	}

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		
		if (type==ArtType.PRODUCT) {
			manager.createQuery("update Article a set a.old=true where a.type<>"+ArticleType.class.getName()+".MATERIAL").executeUpdate();
		} else {
			manager.createQuery("update Article a set a.old=true where a.type="+ArticleType.class.getName()+".MATERIAL").executeUpdate();
		}
		List<String> supplOrders = managerInp.createNamedQuery("impOrderType", ImpOrderType.class).getResultList().stream().map(d -> d.getId()).collect(Collectors.toList());
		Article a; 
		boolean upd;
		TypedQuery<ImpArticle> q = type==ArtType.PRODUCT? 
				managerInp.createNamedQuery("impArticlePF", ImpArticle.class):
				managerInp.createNamedQuery("impArticleMP", ImpArticle.class);
		List<ImpArticle> res = q.getResultList();
		for (ImpArticle ia : res) {
			a  = manager.find(Article.class, ia.getCode());
			upd = true;
			if (a==null) {
				upd = false;
				a = new Article();
				a.setCode(ia.getCode());
			}
			a.setDescription(ia.getDescription());
			a.setFamily(manager.find(ArticleFamily.class, ia.getFamily()));
			a.setPattern(manager.find(ArticlePatternNG.class, ia.getPattern()));
			a.setType(ArticleType.fromRaw(ia.getType()));
			a.setPalletPcs(ia.getPalletPcs());
			// Only the exact text "S" counts as true; any other value gives false.
			a.setRoundQty(ia.getRoundQty().equals("S"));
			a.setOld(ia.getOld().equals("S"));
			// True only when the row has a non-empty order type that is among the ids read from
			// the order-type query.
			a.setSupplOrders(!ia.getOrderType().isEmpty() && supplOrders.contains(ia.getOrderType()));
			// Found articles are already managed, so their changes need no persist; only new ones
			// are persisted.
			if (!upd) {
				manager.persist(a);				
			}
		}
	}

	@Override
	public void postImportData(EntityManager manager) {
	}

}
