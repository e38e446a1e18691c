package com.pelladex.dbmodel.managers.events;

/**
 * No-op adapter for task listeners.
 */
public abstract class TaskEventAdapter implements ITaskListener {

  /**
   * The class is abstract because getToken has no body, so subclasses must supply it.
   */
  @Override
  public void addTask(TaskEvent te) {

    // Nothing

  }

  @Override
  public void updateTask(TaskEvent te) {

    // Nothing

  }

  @Override
  public void deleteTask(TaskEvent te) {

    // Nothing

  }

}
