/*
 * OSGi component that adds no queries of its own and supplies only the injected database manager,
 * so callers use the inherited transaction, write and lookup methods.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.managers.filters.IDBFilter;
import com.pelladex.exceptions.VDBException;

import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = GenericFactory.class, property = { "osgi.command.scope=test",
		"osgi.command.function=genericFactory" })
public class GenericFactory extends ATableFactory {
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
	public boolean exists(Object obj) throws VDBException {
		return false;
	}

	@Override
	public List<?> getElements(IDBFilter dataFilter) {
		// Returns null rather than an empty list, so a caller must check the result before
		// iterating.
		return null;
	}

	@Override
	protected IDBManager getDbManager() {
		return dbService;
	}
}
