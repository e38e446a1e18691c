/*
 * Base for the OSGi table factories: it opens entity managers from the subclass's database
 * manager, runs grouped writes inside a transaction the caller holds, and offers short lookups. A
 * write starts with startTransaction, which returns a Context holding one entity manager with an
 * open transaction. add, update, delete, edit and refresh then act on that Context, and
 * endTransaction commits or rolls back and closes it. Writes and transaction ends fire
 * property-change events through one shared PropertyChangeSupport, while find, executeQuery and
 * getByKey each open their own entity manager and close it before returning.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.dbmodel.tables.IEditable;
import com.pelladex.exceptions.VDBException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.List;

/*
 * Manager per il DB che deve implementare alcuni metodi standard
 */
public abstract class ATableFactory {
	/**
	 * Default filter kept only for callers through its getter and setter; getElements receives its
	 * filter as an argument, and nothing in this class reads this field.
	 */
	private IDBFilter dataFilter = null;

	// Listeners per varie occorrenze
	private final PropertyChangeSupport evtSupport = new PropertyChangeSupport(this);

	/**
	 * Subclasses in this package call this when their component activates.
	 */
	protected void open() {
		// Di default non faccio nulla
	}

	/**
	 * Applies one operation to each object in order, inside the Context's entity manager, and
	 * fires a "db" event per object; because one side of each event is null, PropertyChangeSupport
	 * always delivers it. The first failure stops the loop and is wrapped in VDBException, while
	 * earlier changes stay pending in the transaction for endTransaction to commit or roll back.
	 * Returns the same array it was given.
	 */
	private Object[] operate(Context context, OpType type, IEditable... objs) throws VelaException {
		try {
			EntityManager em = context.getEntityManager();
			for (IEditable obj : objs) {
				switch (type) {
				case ADD -> {
					// persist only queues the insert; the row reaches the database on flush or
					// commit.
					em.persist(obj);
					evtSupport.firePropertyChange(new PropertyChangeEvent(this, "db", obj, null));
				}
				case DEL -> {
					// Se sul DB non esiste, non faccio nulla
					Object o = connect(context, obj, false);
					if (o == null)
						continue;
					em.remove(o);
					evtSupport.firePropertyChange(new PropertyChangeEvent(this, "db", null, obj));
				}
				case UPD -> {
					// Makes no database call: changes to a managed object are written at commit
					// anyway, so this only announces it, and an object that is not managed is
					// skipped.
					if (em.contains(obj))
						evtSupport.firePropertyChange(new PropertyChangeEvent(this, "db", obj, null));
				}
				case DSC -> {
					// Reloads a managed object from the database, dropping its unsaved changes;
					// the event fires whether or not the object was managed.
					if (em.contains(obj))
						em.refresh(obj);
					evtSupport.firePropertyChange(new PropertyChangeEvent(this, "db", null, obj));
				}
				}
			}
			return objs;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di gestione di " + objs.toString() + " nel DB", e);
		}
	}

	/**
	 * Returns the database-backed instance of obj, or null when no row has its primary key.
	 * Without refresh, an object already managed here is returned as is; otherwise it is found by
	 * class and key and then either reloaded from the row (refresh) or passed through merge. When
	 * obj was not managed, the returned instance is the one to change, since obj's own field
	 * values are never copied onto it.
	 */
	private Object connect(Context context, IEditable obj, boolean refresh) throws VelaException {
		try {
			// Controllo la presenza dell'elemento sul DB!
			EntityManager em = context.getEntityManager();

			if (!refresh && em.contains(obj))
				return obj;
			Object o = em.find(obj.getClass(), obj.getPrimaryKey());
			if (o == null)
				return null;
			if (refresh) {
				// refresh overwrites the found instance with the current row, discarding anything
				// changed on it in this Context.
				em.refresh(o);
				return o;
			}
			return em.merge(o);
		} catch (Exception e) {
			throw new VDBException("Errore in fase di connessione di " + obj.toString() + " nel DB", e);
		}
	}

	/**
	 * Gives the managed instance to modify inside the Context; its changes are saved when the
	 * transaction commits.
	 */
	public Object edit(Context context, IEditable obj) throws VelaException {
		return connect(context, obj, false);
	}

	public Object refresh(Context context, IEditable obj) throws VelaException {
		return connect(context, obj, true);
	}

	public Object[] add(Context context, IEditable... obj) throws VelaException {
		return operate(context, OpType.ADD, obj);
	}

	public Object[] update(Context context, IEditable... obj) throws VelaException {
		return operate(context, OpType.UPD, obj);
	}

	public Object[] delete(Context context, IEditable... obj) throws VelaException {
		return operate(context, OpType.DEL, obj);
	}

	/**
	 * Package-private: undoes in-memory changes on managed objects by reloading them from the
	 * database.
	 */
	Object[] discart(Context context, IEditable... obj) throws VelaException {
		return operate(context, OpType.DSC, obj);
	}

	// Inizio una transazione
	public Context startTransaction() throws VelaException {
		EntityManager em = null;
		try {
			// Each transaction gets its own entity manager; the returned Context owns it, and
			// endTransaction must be called to commit or roll back and close it.
			em = loadEntityManager();
			// begin throws on a transaction that is already active, so any leftover one is rolled
			// back first.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.getTransaction().begin();
			return new Context(em);
		} catch (Exception e) {
			// Best-effort rollback and close. Their own errors are swallowed so the original cause is
			// the one thrown.
			try {
				if (em != null && em.getTransaction().isActive())
					em.getTransaction().rollback();
				if (em != null)
					em.close();
			} catch (Exception e1) {
			}
			throw new VDBException("Errore in fase di avvio delle transazioni nel DB", e);
		}
	}

	// Termino la transazione
	public void endTransaction(Context context, boolean rollback) throws VelaException {
		// The one-element array holding null evicts no class, because the loop in the other
		// overload skips null entries; only the persistence context is cleared.
		endTransaction(context, rollback, new Class<?>[] { null });
	}

	/**
	 * Commits unless rollback is true, then fires "commit", clears the persistence context, evicts
	 * the given classes from the shared second-level cache and closes the entity manager. With
	 * rollback true the early return still runs the finally block, which rolls back, fires
	 * "rollback" and closes. A failed commit is wrapped in VDBException after the finally block
	 * has closed the manager.
	 */
	public void endTransaction(Context context, boolean rollback, Class<?>... evictClass) throws VelaException {
		try {
			if (rollback)
				return;
			context.getEntityManager().getTransaction().commit();

			evtSupport.firePropertyChange(new PropertyChangeEvent(this, "commit", context, null));

			// clear detaches every entity loaded in this Context, so objects the caller still
			// holds are detached from here on.
			context.getEntityManager().clear();
			// Pulisco eventualmente le classi richieste
			if (evictClass != null && evictClass.length > 0) {
				for (Class<?> cls : evictClass) {
					if (cls != null)
						context.getEntityManager().getEntityManagerFactory().getCache().evict(cls);
				}
			}
			context.getEntityManager().close();
			// Nulling the local variable tells the finally block that the manager is already
			// closed and there is nothing to roll back.
			context = null;
		} catch (Exception e) {
			throw new VDBException("Errore in fase di commit delle transazioni nel DB", e);
		} finally {
			try {
				if (context != null && context.getEntityManager().getTransaction().isActive()) {
					context.getEntityManager().getTransaction().rollback();
					evtSupport.firePropertyChange(new PropertyChangeEvent(this, "rollback", context, null));
					context.getEntityManager().clear();
				}
				// Closed after a rollback, and also after a failed commit, which has already ended
				// the transaction.
				if (context != null && context.getEntityManager().isOpen())
					context.getEntityManager().close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Empties the whole second-level cache of the entity manager factory; a temporary manager is
	 * opened only to reach that factory and is then closed.
	 */
	public void evictCache() {
		EntityManager em = getEntityManager();
		em.getEntityManagerFactory().getCache().evictAll();
		em.close();
	}

	/**
	 * The manager closes before returning, so the entity comes back detached; a missing key gives
	 * null. Unlike getByKey, persistence exceptions are not wrapped.
	 */
	public <T> T find(Class<T> type, Object key) {
		EntityManager em = null;
		try {
			em = getEntityManager();
			return em.find(type, key);
		} finally {
			if (em != null) em.close();
		}
	}

	/**
	 * Runs the named query with parameters given as alternating name and value, the name taken
	 * from toString: ("code", "A1", "qty", 5) binds :code to "A1" and :qty to 5. An odd count
	 * leaves the last name without a value, and the out-of-range index is wrapped in VDBException
	 * like any query error. The results are detached once the manager closes.
	 */
	public <T> List<T> executeQuery(Class<T> type, String query, Object... parms) throws VelaException {
		EntityManager em = null;
		try {
			em = getEntityManager();
			TypedQuery<T> q = em.createNamedQuery(query, type);
			for (int i = 0; i < parms.length; i += 2) {
				q.setParameter(parms[i].toString(), parms[i + 1]);
			}
			return q.getResultList();
		} catch (Exception e) {
			throw new VDBException("Errore in fase di creazione del query " + query, e);
		} finally {
			if (em != null) em.close();
		}
	}

	/**
	 * Subclasses call this when their component deactivates; the base does nothing here.
	 */
	public void close() {
	}

	/**
	 * Subclass queries open their managers through this, and each caller in this package closes
	 * the manager it gets.
	 */
	protected EntityManager getEntityManager() {
		return loadEntityManager();
	}

	protected abstract IDBManager getDbManager();

	/**
	 * Always asks for the SQL Server database and passes the class loader of the concrete
	 * subclass, not of this base class.
	 */
	private EntityManager loadEntityManager() {
		return getDbManager().getEntityManager(IDBManager.DBType.SQLSERVER, this.getClass().getClassLoader());
	}

	/**
	 * Each subclass decides which filter types it accepts and what a null filter means.
	 */
	public abstract List<?> getElements(IDBFilter dataFilter);

	public abstract boolean exists(Object obj) throws VDBException;

	public void setDefaultDataFilter(IDBFilter dataFilter) {
		this.dataFilter = dataFilter;
	}

	public IDBFilter getDefaultDataFilter() {
		return dataFilter;
	}

	// Ascoltatore sulle modifiche al DB
	public PropertyChangeSupport getEvtSupport() {
		// Listeners added here get "db" events from add, update, delete and discart, and "commit"
		// and "rollback" events that carry the Context as old value.
		return evtSupport;
	}

	/**
	 * Same lookup as find but untyped, with any failure wrapped in VDBException; the entity comes
	 * back detached.
	 */
	public Object getByKey(Object key, Class<?> c) throws VDBException {
		EntityManager entity = null;
		try {
			entity = this.getEntityManager();
			return entity.find(c, key);
		} catch (Exception e) {
			throw new VDBException("Errore reperendo l'oggetto dalla chiave", e);
		} finally {
			if (entity != null) entity.close();
		}
	}

	/**
	 * Selects the branch taken in operate; DSC is the discard case.
	 */
	private enum OpType {
		ADD, DEL, UPD, DSC
	}

}
