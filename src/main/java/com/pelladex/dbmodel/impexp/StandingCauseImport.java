/*
 * Inserts or updates standing causes keyed by code, copying the description and default time from
 * each imported row; causes absent from the import are left as they are.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.StandingCause;
import com.pelladex.dbmodel.tables.impexp.ImpStandingCause;

import jakarta.persistence.EntityManager;

/**
 * Import dei motivi di fermo
 *
 */
public class StandingCauseImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		boolean upd;
		for (ImpStandingCause isc : managerInp.createNamedQuery("impStandingCause", ImpStandingCause.class).getResultList()) {
			StandingCause sc = manager.find(StandingCause.class, isc.getCode());
			upd = true;
			if (sc==null) {
				upd = false;
				sc = new StandingCause();
				sc.setCode(isc.getCode());
			}
			sc.setDescription(isc.getDescription());
			// The imported default time is scaled by 100, so 5 is stored as 500.
			sc.setDefaultTime(isc.getDefaultTime() * 100);
			if (!upd) manager.persist(sc);
		}
	}
	
	@Override
	public void postImportData(EntityManager manager) {
	}
}
