/*
 * Rebuilds stock data from the import tables. It runs UT379 on DB2 in its own committed
 * transaction on the input manager, empties ArticleStock, ArticleOrders and ArticleJoins, and
 * refills them from the import rows whose articles exist here. Finally it passes each article from
 * productStockList to StockSupport.updateBulkStock. Because the tables are deleted before the
 * inserts, nothing in them survives an import.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.common.db.IDBManager;
import com.pelladex.common.db.ProgramDefinition;
import com.pelladex.dbmodel.managers.ArticleFactory;
import com.pelladex.dbmodel.managers.Context;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.StockSupport;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleJoins;
import com.pelladex.dbmodel.tables.ArticleOrders;
import com.pelladex.dbmodel.tables.ArticleStock;
import com.pelladex.dbmodel.tables.impexp.ImpArticleJoins;
import com.pelladex.dbmodel.tables.impexp.ImpArticleOrders;
import com.pelladex.dbmodel.tables.impexp.ImpArticleStock;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.util.List;

/**
 * Permette di ricaricare l'importazione delle giacenze dall'apposita tabella del
 * database di import
 * 
 */
public class StocksImport implements IImportable {

	/**
	 * Runs UT379, replaces every stock, order and join row with the ERP's, then recalculates the
	 * stock of every article that has a stock or orders.
	 */
	@Override
	public void importData(EntityManager manager, EntityManager managerInp,
			DBParms parms) throws Exception {
		// eseguo il programma UT379 sul sistema
		ProgramDefinition pd = new ProgramDefinition("UT379", managerInp);
		// The program call is committed before any of the import queries below run.
		managerInp.getTransaction().begin();
		parms.getDbManager().call(IDBManager.DBType.DB2, pd);
		managerInp.getTransaction().commit();
		// leggo prima le giacenze stocks
		manager.createQuery("delete from ArticleStock a").executeUpdate();
		manager.createQuery("delete from ArticleOrders a").executeUpdate();
		manager.createQuery("delete from ArticleJoins a").executeUpdate();
		for (ImpArticleStock ias : managerInp.createNamedQuery("impSystemStocks", ImpArticleStock.class)
				.getResultList()) {
			Article a = manager.find(Article.class, ias.getArticle());
			if (a == null) continue;
			ArticleStock as = new ArticleStock();
			as.setItem(a);
			// Each new stock starts dirty, with zero ordered and reserved totals; the per-date
			// figures go into ArticleOrders below.
			as.setDirty(true);
			as.setStock(ias.getStock());
			as.setTotOrdered(BigDecimal.ZERO);
			as.setTotReserved(BigDecimal.ZERO);
			// Setting the article side as well lets later code in this persistence context reach
			// the new stock from the Article.
			a.setStock(as);
			manager.persist(as);
		}
		String preItem = "\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7\u00a7";
		// preItem and a cache the last article lookup, so consecutive rows with the same code
		// reuse a and rows A, A, B cost two finds. A missing article is cached as null, so all its
		// consecutive rows are skipped.
		Article a = null;
		for (ImpArticleOrders iao : managerInp.createNamedQuery("impSystemArtOrders", ImpArticleOrders.class)
				.getResultList()) {
			if (!iao.getArticle().equals(preItem)) {
				a = manager.find(Article.class, iao.getArticle());
				preItem = iao.getArticle();
			}
			if (a == null) {
				continue;
			}
			ArticleOrders ao = new ArticleOrders();
			ao.setArticle(a);
			ao.setDate(iao.getDate());
			ao.setOrdered(iao.getOrdered());
			ao.setReserved(iao.getReserved());
			manager.persist(ao);
		}
		for (ImpArticleJoins iaj : managerInp.createNamedQuery("impSystemJoins", ImpArticleJoins.class)
				.getResultList()) {
			// A join row needs both the article and the joined article to exist here; a is reused
			// only as a scratch variable.
			a = manager.find(Article.class, iaj.getArticle());
			Article jArticle = manager.find(Article.class, iaj.getjArticle());
			if (a == null || jArticle == null) continue;
			ArticleJoins aj = new ArticleJoins();
			aj.setArticle(a);
			aj.setjArticle(jArticle);
			aj.setFactor(iaj.getFactor());
			manager.persist(aj);
		}
		// dopo avere importato giacenze ed impegni lancio l'update di tutti i prodotti
		// con evasione delle quantità essendo variate
		TypedQuery<Article> tq = manager.createNamedQuery("productStockList", Article.class);
		Context context = new Context(manager);
		StockSupport ss = ArticleFactory.getStockSupport();
        List<Article> arts = tq.getResultList();
        for (Article art : arts) ss.updateBulkStock(context, art);
	}
	
	@Override
	public void postImportData(EntityManager manager) {
	}

}
