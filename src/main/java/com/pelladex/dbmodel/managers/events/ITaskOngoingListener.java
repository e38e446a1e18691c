package com.pelladex.dbmodel.managers.events;

/**
 * Listener interface for ongoing task lifecycle events.
 */
public interface ITaskOngoingListener {

  /**
   * Handles task discard events.
   *
   * @param te the task event
   */
  void discartTask(TaskEvent te);

  /**
   * Handles task start date modifications.
   *
   * @param te the task event
   */
  void modStartDate(TaskEvent te);

  /**
   * Handles task due date modifications.
   *
   * @param te the task event
   */
  void modDueDate(TaskEvent te);

  /**
   * Handles task rebuild events.
   *
   * @param te the task event
   */
  void rebuild(TaskEvent te);

  /**
   * Handles task span modifications.
   *
   * @param te the task event
   */
  void modSpans(TaskEvent te);

  /**
   * Handles task shift modifications.
   *
   * @param te the task event
   */
  void modShifts(TaskEvent te);
}
