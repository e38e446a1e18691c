package com.pelladex.dbmodel.managers.events;

import com.pelladex.dbmodel.tables.Tool;

import java.time.LocalDateTime;

/**
 * Optional context hint for task events.
 */
public class TaskEventToken {

  /**
   * All three hints stay null until set.
   */
  private Tool[] tools = null;
  private LocalDateTime startDate = null;
  private LocalDateTime dueDate = null;

  /**
   * Sets the tools involved in the task.
   *
   * @param tools the tools involved
   */
  public void setTools(Tool... tools) {

    // Stores the varargs array itself, not a copy. Calling with no arguments stores an empty array
    // rather than null.
    this.tools = tools;

  }

  /**
   * Returns the tools involved in the task.
   *
   * @return the tools involved
   */
  public Tool[] getTools() {

    // Returns the stored array, so changes made by the caller also change this token.
    return this.tools;

  }

  /**
   * Sets the start date of the task.
   *
   * @param startDate the start date
   */
  public void setStartDate(LocalDateTime startDate) {

    this.startDate = startDate;

  }

  /**
   * Returns the start date of the task.
   *
   * @return the start date
   */
  public LocalDateTime getStartDate() {

    return this.startDate;

  }

  /**
   * Sets the due date of the task.
   *
   * @param dueDate the due date
   */
  public void setDueDate(LocalDateTime dueDate) {

    this.dueDate = dueDate;

  }

  /**
   * Returns the due date of the task.
   *
   * @return the due date
   */
  public LocalDateTime getDueDate() {

    return this.dueDate;

  }

}
