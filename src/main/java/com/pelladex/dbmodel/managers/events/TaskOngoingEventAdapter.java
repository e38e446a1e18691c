package com.pelladex.dbmodel.managers.events;

/**
 * No-op adapter for ongoing task listeners.
 */
public abstract class TaskOngoingEventAdapter implements ITaskOngoingListener {

  /**
   * Every callback is empty. The class is abstract, so it is used only through a subclass that
   * overrides what it needs.
   */
  @Override
  public void discartTask(TaskEvent te) {

    // Nothing

  }

  @Override
  public void modStartDate(TaskEvent te) {

    // Nothing

  }

  @Override
  public void modDueDate(TaskEvent te) {

    // Nothing

  }

  @Override
  public void rebuild(TaskEvent te) {

    // Nothing

  }

  @Override
  public void modSpans(TaskEvent te) {

    // Nothing

  }

  @Override
  public void modShifts(TaskEvent te) {

    // Nothing

  }

}
