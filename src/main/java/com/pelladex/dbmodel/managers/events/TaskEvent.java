package com.pelladex.dbmodel.managers.events;

import com.pelladex.dbmodel.managers.Context;
import com.pelladex.dbmodel.tables.TaskNG;

import java.util.EventObject;

/**
 * Event wrapper for {@link TaskNG} updates.
 */
public class TaskEvent extends EventObject {

  /**
   * Keep this value fixed so serialized events stay readable.
   */
  private static final long serialVersionUID = -2676722327929003250L;

  private final Context context;

  /**
   * Creates a task event.
   *
   * @param context the database context
   * @param source  the task that changed
   */
  public TaskEvent(Context context, TaskNG source) {

    // EventObject rejects a null source with IllegalArgumentException. The context is stored
    // unchecked and may be null.
    super(source);
    this.context = context;

  }

  @Override
  public TaskNG getSource() {

    // The cast cannot fail because the constructor accepts only TaskNG.
    return (TaskNG) super.getSource();

  }

  /**
   * Returns the context associated to the event.
   *
   * @return the context.
   */
  public Context getContext() {

    return context;

  }

}
