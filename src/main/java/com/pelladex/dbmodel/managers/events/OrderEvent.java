package com.pelladex.dbmodel.managers.events;

import com.pelladex.dbmodel.managers.Context;
import com.pelladex.dbmodel.tables.ProdOrder;

import java.util.EventObject;

/**
 * Event wrapper for {@link ProdOrder} updates.
 */
public class OrderEvent extends EventObject {

  /**
   * Keep this value fixed so serialized events stay readable.
   */
  private static final long serialVersionUID = 63696905021797924L;

  private final Context context;

  /**
   * Creates an order event.
   *
   * @param context the database context
   * @param source  the order that changed
   */
  public OrderEvent(Context context, ProdOrder source) {

    // EventObject rejects a null source with IllegalArgumentException. The context is stored
    // unchecked and may be null.
    super(source);
    this.context = context;

  }

  @Override
  public ProdOrder getSource() {

    // The cast cannot fail because the constructor accepts only ProdOrder.
    return (ProdOrder) super.getSource();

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
