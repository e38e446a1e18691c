/*
 * OSGi component that returns all article families ordered by code, loading them once and keeping
 * the list in memory. Later calls return that same list without querying, so rows added afterwards
 * do not show up for this instance.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.tables.ArticleFamily;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = ArticleFamilyFactory.class, property = { "osgi.command.scope=test",
		"osgi.command.function=articleFamilyFactory" })
public class ArticleFamilyFactory extends ATableFactory {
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

	private List<?> cachedElements = null;

	@Override
	public List<?> getElements(IDBFilter filter) {
		// Any filter is rejected; only null is accepted.
		if (filter != null)
			throw new RuntimeException("Filtro non valido per questo modello");
		// The first successful load is kept for the component's life, while a failed load leaves
		// the field null so the next call retries.
		if (cachedElements != null)
			return cachedElements;
		EntityManager entity = null;
		try {
			entity = this.getEntityManager();
			String sql = "Select a FROM ArticleFamily a order by a.code";
			TypedQuery<ArticleFamily> q = entity.createQuery(sql, ArticleFamily.class);
			cachedElements = q.getResultList();
			return cachedElements;
		} catch (Exception e) {
			throw new RuntimeException("Errore in fase di visualizzazione delle famiglie articolo", e);
		} finally {
			if (entity != null) entity.close();
		}
	}

	@Override
	public boolean exists(Object obj) throws VDBException {
		return false;
	}

	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}
}
