/*
 * Wraps the entity manager of one transaction; getEntityManager fails once that manager is closed,
 * and a null manager is passed through.
 */
package com.pelladex.dbmodel.managers;

import jakarta.persistence.EntityManager;

public class Context {
	private final EntityManager entityManager;

	public Context(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	public EntityManager getEntityManager() {
		if (entityManager != null && !entityManager.isOpen())
			throw new RuntimeException("Entity manager chiusa");
		return entityManager;
	}

}
