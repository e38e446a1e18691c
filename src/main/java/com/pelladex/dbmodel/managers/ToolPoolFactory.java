/*
 * Lists tool pools and tools for an OSGi component. Each list is cached in a field after its first
 * successful query, and later calls return that same list object. The injected dbService is
 * exposed through getDbManager, and open and close follow component activation and deactivation.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.exceptions.VDBException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service=ToolPoolFactory.class, property= {"osgi.command.scope=test","osgi.command.function=toolPoolFactory"})
public class ToolPoolFactory extends ATableFactory {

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
	
	// Nothing in this class clears either cache, so rows stored later are not seen by this
	// instance, and all callers share the returned list.
	private List<?> cachedElements = null ;
	private List<Tool> cachedTools = null ;

	@Override
	public List<?> getElements(IDBFilter filter) {
		if (filter != null) {
			throw new RuntimeException("Filtro non valido per questo modello");	
		}
		// A non-null filter is rejected even when a cached list exists, because the filter check
		// runs first.
		if (cachedElements != null) {
			return cachedElements ;
		}
		EntityManager entity = null ;
		try {
			entity = getEntityManager() ;
			String sql = "Select t FROM ToolPool t order by t.description" ;
			TypedQuery<ToolPool> q = entity.createQuery(sql, ToolPool.class) ;
			cachedElements = q.getResultList() ;
			return cachedElements ;
		} catch (Exception e) {
			throw new RuntimeException("Errore in fase di visualizzazione reparti",e) ;
		} finally {
			if (entity != null) entity.close();
		}
	}

	
	public List<Tool> getTools() throws VDBException {
		if (cachedTools != null) {
			return cachedTools ;
		}
		EntityManager entity = null ;
		try {
			entity = getEntityManager() ;
			// A failed query leaves cachedTools null, so the next call queries again. The failure
			// is wrapped in a checked VDBException, unlike in getElements.
			cachedTools = entity.createNamedQuery("toolList", Tool.class).getResultList() ;
			return cachedTools ;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di reperimento macchine",e) ;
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
