/*
 * Lists proposed orders for an OSGi component, optionally narrowed by a ProposedOrderFilter, and
 * returns them sorted by due date. buildFilters adds one where/and clause for each filter field
 * that is set, and loadFilters binds the same named parameters, so the two methods must apply
 * matching tests. exists looks rows up by primary key. rescheduleProps moves orders to a new due
 * date inside a caller's Context. The injected dbService reaches the base class through
 * getDbManager.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.managers.filters.ProposedOrderFilter;
import com.pelladex.dbmodel.tables.IEditable;
import com.pelladex.dbmodel.tables.ProposedOrder;
import com.pelladex.exceptions.VDBException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;

import java.time.LocalDate;
import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service=ProposedOrderFactory.class, property= {"osgi.command.scope=test","osgi.command.function=proposedOrderFactory"})
public class ProposedOrderFactory extends ATableFactory {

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
		if ((filter != null) && (!(filter instanceof ProposedOrderFilter))) {
			throw new RuntimeException("Filtro inserito di tipo non valido");	
		}
		
		ProposedOrderFilter of = (filter != null) ? (ProposedOrderFilter) filter : null;
		EntityManager entity = null ;
		try {
			entity = getEntityManager() ;
			String sql = "Select o FROM ProposedOrder o" ;
			// Example: with fromDate set, deleted proposals not requested and article code X, the
			// query is "... where  o.dueDate >= :fromDate and  o.deleted=false and  o.product.code
			// like :articleCode order by o.dueDate", and :articleCode is bound to X%.
			sql = buildFilters(sql, of) + " order by o.dueDate" ;

			TypedQuery<ProposedOrder> q = entity.createQuery(sql, ProposedOrder.class) ;
			loadFilters(q, of) ;
			return q.getResultList() ;
		} catch (Exception e) {
			throw new RuntimeException("Errore in fase di visualizzazione proposte d'ordine",e) ;
		} finally {
			if (entity != null) entity.close();
		}
	}

	private void loadFilters(Query q, ProposedOrderFilter of) {
		if (of == null) {
			return ;
		}
		if (of.getFromDate() != null) {
			q.setParameter("fromDate", of.getFromDate());
		}
		if (of.getToDate() != null) {
			q.setParameter("toDate", of.getToDate());
		}
		// An empty code string or description string adds no condition, matching the test in
		// buildFilters. The pattern is checked only for null.
		if ((of.getArticleCode() != null) && (!of.getArticleCode().isEmpty())) {
			q.setParameter("articleCode", of.getArticleCode() + "%");
		}
		if ((of.getArticleDescription() != null) && (!of.getArticleDescription().isEmpty())) {
			q.setParameter("articleDescription", "%" + of.getArticleDescription() + "%");
		}
		if (of.getArticlePattern() != null) {
			q.setParameter("articlePattern", of.getArticlePattern());
		}
	}

	private String buildFilters(String sql, ProposedOrderFilter of) {
		if (of == null) {
			return sql ;
		}
		boolean first = true ;
		// fromDate and toDate each bound the due date inclusively, and either one can be set
		// alone.
		if (of.getFromDate() != null) {
			sql += ((first) ? " where " : " and ") + " o.dueDate >= :fromDate" ;
			first = false ;
		}
		if (of.getToDate() != null) {
			sql += ((first) ? " where " : " and ") + " o.dueDate <= :toDate" ;
			first = false ;
		}
		// Deleted proposals are excluded unless the filter asks for them, so this clause appears
		// even when every other field is empty.
		if (!of.isDeletedProposed()) {
			sql += ((first) ? " where " : " and ") + " o.deleted=false" ;
			first = false ;			
		}
		if ((of.getArticleCode() != null) && (!of.getArticleCode().isEmpty())) {
			sql += ((first) ? " where " : " and ") + " o.product.code like :articleCode" ;
			first = false ;
		}
		if ((of.getArticleDescription() != null) && (!of.getArticleDescription().isEmpty())) {
			sql += ((first) ? " where " : " and ") + " o.product.description like :articleDescription" ;
			first = false ;
		}
		if (of.getArticlePattern() != null) {
			sql += ((first) ? " where " : " and ") + " o.product.pattern = :articlePattern" ;
			first = false ;
		}

		return sql ;
	}
	
	// Reports whether a row with obj's primary key is stored.
	// A VDBException passes through unchanged; any other failure is wrapped in one.
	@Override
	public boolean exists(Object obj) throws VDBException {
		EntityManager em = null ;
		try {
			em = getEntityManager() ;
			// find uses the object's runtime class as the entity type, and obj must implement
			// IEditable to supply the key.
			return em.find(obj.getClass(), ((IEditable) obj).getPrimaryKey()) != null ;
		} catch (Exception e) {
			if (e instanceof VDBException) {
				throw (VDBException) e ;
			} else {
				throw new VDBException("Errore in fase di verifica esistenza proposta d'ordine",e) ;
			}
		} finally {
			if (em != null) em.close();
		}
	}
	
	@Override
	public void close ( ) {
		super.close() ;
	}
	
	// Each order is merged into the context's entity manager, and the new date and sync flag are
	// set on the managed copy that merge returns, not on the caller's instance. An empty argument
	// list does nothing.
	public void rescheduleProps(Context context, LocalDate newDate, ProposedOrder... orders) throws VelaException {
		for (ProposedOrder order : orders ) {
			order = context.getEntityManager().merge(order) ;
			order.setDueDate(newDate);
			order.setSyncNeed(true) ;
			update(context, order);
		}
	}
	
	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}
}
