/*
 * Lists production data as an OSGi component. getElements reads either ProductionPrint rows or
 * Article rows, depending on the filter type, through an entity manager taken from the base
 * factory. buildFilters adds one where/and condition for each filter field that is set, and
 * loadFilters binds the matching named parameters, so the two methods must test the same
 * conditions. The injected dbService reaches the base class through getDbManager, and open and
 * close follow component activation and deactivation.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.enums.ArticleType;
import com.pelladex.dbmodel.managers.filters.ArticleFilter;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service=ProductionDataFactory.class, property= {"osgi.command.scope=test","osgi.command.function=productionDataFactory"})
public class ProductionDataFactory extends ATableFactory {

	//Service
	@Reference
	IDBManager dbService ;
	
	
	// Declarative Services binds the mandatory dbService reference before it calls this method.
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
		// A null filter is accepted and returns every Article ordered by code, with no type
		// condition and no production-data condition.
		if ((filter != null) && (!(filter instanceof ArticleFilter))) {
			throw new RuntimeException("Filtro inserito di tipo non valido");	
		}
		
		ArticleFilter af = (filter != null) ? (ArticleFilter) filter : null;
		EntityManager entity = null ;
		try {
			entity = getEntityManager() ;
			String sql ;
			// Example: an ArticleFilter with code AB and a type other than PRODUCTION_PRINT builds
			// "Select a FROM Article a where  a.code like :code and  a.type <> :type and
			// a.producData is not null order by a.code", and :code is bound to AB%.
			if ((af != null) && (af.getType() == ArticleFilter.Type.PRODUCTION_PRINT)) {
				sql = "Select p FROM ProductionPrint p" ;
				sql = buildFilters(sql, af) + " order by p.article.code, p.printId" ;
			} else {
				sql = "Select a FROM Article a" ;
				sql = buildFilters(sql, af) + " order by a.code" ;
			}
			Query q = entity.createQuery(sql) ;					
			loadFilters(q, af) ;
			return q.getResultList() ;
		} catch (Exception e) {
			// Any failure is rethrown unchecked, including a parameter that buildFilters and
			// loadFilters disagree on, and the finally block still closes the entity manager.
			throw new RuntimeException("Errore in fase di visualizzazione dati di produzione",e) ;
		} finally {
			if (entity != null) entity.close();
		}
	}


	private void loadFilters(Query q, ArticleFilter af) {
		if (af == null) {
			return ;
		}
		if (af.getCode() != null) {
			q.setParameter("code", af.getCode() + "%");
		}
		if (af.getDescription() != null) {
			q.setParameter("description", "%" + af.getDescription() + "%");
		}
		if (af.getPattern() != null) {
			q.setParameter("pattern", af.getPattern()) ;
		}
		// Only the article query has the :type parameter, matching the condition that buildFilters
		// adds.
		if (af.getType() != ArticleFilter.Type.PRODUCTION_PRINT) {
			q.setParameter("type", ArticleType.MATERIAL);
		}
	}


	private String buildFilters(String sql, ArticleFilter af) {
		if (af == null) {
			return sql ;
		}
		boolean first = true ;
		String prefix = (af.getType() == ArticleFilter.Type.PRODUCTION_PRINT) ? "p.article" : "a" ;
		if (af.getCode() != null) {
			sql += ((first) ? " where " : " and ") +  " " + prefix +  ".code like :code" ;
			first = false ;
		}
		if (af.getDescription() != null) {
			sql += ((first) ? " where " : " and ") +  " " + prefix + ".description like :description" ;
			first = false ;
		}
		if (af.getPattern() != null) {
			sql += ((first) ? " where " : " and ") + " " + prefix + ".pattern = :pattern" ;
			first = false ;
		} 		
		if (af.getType() != ArticleFilter.Type.PRODUCTION_PRINT) {
			sql += ((first) ? " where " : " and ") + " a.type <> :type" ;
			first = false ;
			sql += ((first) ? " where " : " and ") + " a.producData is not null";
		}
		first = false ;
		return sql ;
	}
	

	@Override
	public boolean exists(Object obj) throws VDBException {
		// NOT IMPLEMENTED
		return false;
	}

	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}
	
}
