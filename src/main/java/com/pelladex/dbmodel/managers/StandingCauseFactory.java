/*
 * Returns every StandingCause row as an OSGi component. The injected dbService is exposed through
 * getDbManager, and open and close follow component activation and deactivation.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.tables.StandingCause;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service=StandingCauseFactory.class, property= {"osgi.command.scope=test","osgi.command.function=standingCauseFactory"})
public class StandingCauseFactory extends ATableFactory {

	//Service
	@Reference
	IDBManager dbService ;
	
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
		// Filtering is not supported, so any non-null filter is rejected before a query runs.
		if (filter != null) {
			throw new RuntimeException("Filtro non supportato");			
		}
		EntityManager entity = null ;
		try {
			entity = getEntityManager() ;
			// The query has no order by clause, so rows come back in whatever order the database
			// returns them.
			String sql = "Select s FROM StandingCause s" ;
			TypedQuery<StandingCause> q = entity.createQuery(sql, StandingCause.class) ;
			return q.getResultList() ;
		} catch (Exception e) {
			// Failures are rethrown unchecked, and the finally block closes the entity manager.
			throw new RuntimeException("Errore in fase di visualizzazione causali di fermo",e) ;
		} finally {
			if (entity != null) entity.close();
		}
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
