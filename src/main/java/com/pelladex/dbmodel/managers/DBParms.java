/*
 * Mutable holder that carries a date window, a flag, the tool pools involved and references to the
 * database manager and the task and order factories, so they travel as one object. It does no
 * checks or copying: each getter returns what its setter last stored, and unset fields stay null,
 * or false for the flag.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.common.db.IDBManager;
import com.pelladex.dbmodel.tables.ToolPool;

import java.time.LocalDateTime;
import java.util.List;

public class DBParms {
	private LocalDateTime startDate = null;
	private LocalDateTime dueDate = null;
	private boolean billUpdate = false;
	private IDBManager dbManager;
	private TaskFactory taskFactory;
	private OrderFactory orderFactory;

	public LocalDateTime getStartDate() {
		return startDate;
	}

	public void setStartDate(LocalDateTime startDate) {
		this.startDate = startDate;
	}

	public LocalDateTime getDueDate() {
		return dueDate;
	}

	public void setDueDate(LocalDateTime dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * Reads the pools field declared below the setters; setPools stores the caller's list
	 * reference as given.
	 */
	public List<ToolPool> getPools() {
		return pools;
	}

	public void setPools(List<ToolPool> pools) {
		this.pools = pools;
	}

	// Per tool pools interessati
	private List<ToolPool> pools = null;

	public boolean isBillUpdate() {
		return billUpdate;
	}

	public void setBillUpdate(boolean billUpdate) {
		this.billUpdate = billUpdate;
	}

	public TaskFactory getTaskFactory() {
		return taskFactory;
	}

	public void setTaskFactory(TaskFactory taskFactory) {
		this.taskFactory = taskFactory;
	}

	public OrderFactory getOrderFactory() {
		return orderFactory;
	}

	public void setOrderFactory(OrderFactory orderFactory) {
		this.orderFactory = orderFactory;
	}

	public IDBManager getDbManager() {
		return dbManager;
	}

	public void setDbManager(IDBManager dbManager) {
		this.dbManager = dbManager;
	}
}
