/*
 * OSGi component that lists articles for a filter and reads the article pattern table, using the
 * injected database manager for its entity managers. getElements turns an ArticleFilter into a
 * JPQL string with buildFilters and then binds values with loadFilters, so the two methods must
 * add and bind the same named parameters under the same conditions. Each query opens its own
 * entity manager and closes it before returning.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.managers.filters.ArticleFilter;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = ArticleFactory.class, property = { "osgi.command.scope=test",
		"osgi.command.function=articleFactory" })
public class ArticleFactory extends ATableFactory {
	// One StockSupport shared by every ArticleFactory instance through the static getter.
	private static final StockSupport stockSupport = new StockSupport();
	@Reference
	IDBManager dbService;

	@Activate
	protected void activateService() {
		open();
	}

	@Deactivate
	protected void deactivateService() {
		close();
	}

	@Override
	public List<?> getElements(IDBFilter filter) {
		// Only an ArticleFilter or null is accepted; null becomes an empty filter, so only the
		// exclusion of old articles applies.
		if (filter != null && !(filter instanceof ArticleFilter))
			throw new RuntimeException("Filtro inserito di tipo non valido");
		ArticleFilter af = (ArticleFilter) (filter != null ? filter : new ArticleFilter());
		EntityManager entity = null;
		try {
			entity = this.getEntityManager();
			String sql = "Select a FROM Article a";
			sql = buildFilters(sql, af) + " order by a.code";
			TypedQuery<Article> q = entity.createQuery(sql, Article.class);
			loadFilters(q, af);
			return q.getResultList();
		} catch (Exception e) {
			throw new RuntimeException("Errore in fase di visualizzazione articoli", e);
		} finally {
			if (entity != null) entity.close();
		}
	}

	// Binds a parameter only for the fields that buildFilters put into the query, because
	// setParameter on a name the query lacks fails. Code is a prefix match and description a
	// substring match: code "AB" becomes "AB%", description "vite" becomes "%vite%".
	private void loadFilters(Query q, ArticleFilter af) {
		if (af == null)
			return;
		if (af.getCode() != null)
			q.setParameter("code", af.getCode() + "%");
		if (af.getDescription() != null)
			q.setParameter("description", "%" + af.getDescription() + "%");
		if (af.getPattern() != null)
			q.setParameter("pattern", af.getPattern());
		// MATERIAL is bound whatever type the filter holds; buildFilters has already chosen = or
		// <>, so a filter type other than MATERIAL selects every article type except MATERIAL.
		if (af.getType() != null)
			q.setParameter("type", ArticleType.MATERIAL);
	}

	// Appends one condition per non-null filter field, the first with where and the rest with and.
	// A filter with a code and type MATERIAL yields "Select a FROM Article a where a.code like
	// :code and a.type = :type and a.old=false" before the ordering is added.
	private String buildFilters(String sql, ArticleFilter af) {
		if (af == null)
			return sql;
		boolean first = true;
		if (af.getCode() != null) {
			sql += (first ? " where " : " and ") + " a.code like :code";
			first = false;
		}
		if (af.getDescription() != null) {
			sql += (first ? " where " : " and ") + " a.description like :description";
			first = false;
		}
		if (af.getPattern() != null) {
			sql += (first ? " where " : " and ") + " a.pattern = :pattern";
			first = false;
		}
		if (af.getType() != null) {
			sql += (first ? " where " : " and ") + " a.type "
					+ (af.getType() == ArticleFilter.Type.MATERIAL ? "=" : "<>") + " :type";
			first = false;
		}
		// Escludo sempre i vecchi articoli
		sql += (first ? " where " : " and ") + " a.old=false";
		first = false;
		return sql;

	}

	@Override
	public boolean exists(Object obj) throws VDBException {
		return false;
	}

	public List<?> getPatterns() throws VDBException {
		EntityManager entity = null;
		try {
			entity = this.getEntityManager();
			String sql = "Select a FROM ArticlePatternNG a";
			TypedQuery<ArticlePatternNG> q = entity.createQuery(sql, ArticlePatternNG.class);
			return q.getResultList();
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento formati disegno", e);
		} finally {
			if (entity != null) entity.close();
		}
	}

	public static StockSupport getStockSupport() {
		return stockSupport;
	}

	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}
}
