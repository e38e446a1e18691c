/*
 * Guards exports with one time-stamped row, id 1, in the export database. A stamp less than 240000
 * ms old makes the export fail. Otherwise the row is created or restamped with now, and DBExport's
 * commit stores it.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.impexp.ExpLock;
import com.pelladex.exceptions.VImportException;

import jakarta.persistence.EntityManager;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public class LockExport implements IExportable {
	
	// LOCK ----------------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void exportData(EntityManager manager, EntityManager managerExp, DBParms parms) throws Exception {
		LocalDateTime now = LocalDateTime.now();
		ExpLock expLock = managerExp.find(ExpLock.class, 1L);
		if ( expLock != null ) {
			// Example: a stamp of 10:00:00 checked at 10:03:00 gives 180000 ms and throws, while
			// at 10:05:00 it gives 300000 and goes on. A stamp in the future gives a negative span
			// and also throws.
			if ( expLock.getLockDate() != null )
				if ( expLock.getLockDate().until(now,  ChronoUnit.MILLIS) < 240000 )
					throw new VImportException("Non è possibile procedere all'esportazione in questo momento, esportazione gia' in corso da altra postazione");
		}
		if ( expLock == null ) {
			expLock = new ExpLock();
			expLock.setLockId(1L);
			expLock.setLockDate(now);
			managerExp.persist(expLock);
		}
		else
			expLock.setLockDate(now);

	}
}
