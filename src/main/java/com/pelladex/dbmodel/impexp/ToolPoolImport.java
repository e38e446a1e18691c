/*
 * Inserts or updates tool pools by code, setting their description and factory, and detaches every
 * tool from each pool already present. In the shown code, only ToolImport sets a tool's pool
 * again.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.ToolPool;
import com.pelladex.dbmodel.tables.impexp.ImpToolPool;

import jakarta.persistence.EntityManager;

import java.util.Iterator;

/**
 * Permette di caricare l'elenco dei pool
 * 
 *
 */
public class ToolPoolImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp,
			DBParms parms) throws Exception {
		boolean upd;
		for (ImpToolPool itp : managerInp.createNamedQuery("impToolPool", ImpToolPool.class).getResultList()) {
			ToolPool tp = manager.find(ToolPool.class, itp.getCode());
			upd = true;
			if (tp == null) {
				upd = false;
				tp = new ToolPool();
				tp.setCode(itp.getCode());
			}
			tp.setDescription(itp.getDescription());
			tp.setFactory(itp.getFactory());
			if (tp.getTools() != null) {
				Iterator<Tool> i = tp.getTools().iterator();
				while (i.hasNext()) {
					Tool t = i.next();
					// Both sides are cleared: the tool loses its pool and the pool's list loses
					// the tool, removed through the iterator so the loop can go on.
					t.setPool(null);
					i.remove();
				}
			}
			if (!upd) manager.persist(tp);
		}
	}
	
	@Override
	public void postImportData(EntityManager manager) {
	}

}
