package com.pelladex.dbmodel.managers.events;

/**
 * Listener interface for task events (add/update/delete).
 */
public interface ITaskListener {

  /**
   * Returns the token for this listener.
   *
   * @return the task event token
   */
  public TaskEventToken getToken();

  /**
   * Called when a task is added.
   *
   * @param te the task event
   */
  public void addTask(TaskEvent te);

  /**
   * Called when a task is updated.
   *
   * @param te the task event
   */
  public void updateTask(TaskEvent te);

  /**
   * Called when a task is deleted.
   *
   * @param te the task event
   */
  public void deleteTask(TaskEvent te);
}
