package com.pelladex.dbmodel.managers.events;

import com.pelladex.dbmodel.tables.ProdOrderPhaseNG;

import java.util.EventObject;

/**
 * Event indicating changes to a production order phase row.
 */
public class OrderPCEvent extends EventObject {

  private static final long serialVersionUID = -632792694422505007L;

  /**
   * Creates an order phase event.
   *
   * @param source the order phase row.
   */
  public OrderPCEvent(ProdOrderPhaseNG source) {

    // EventObject rejects a null source with IllegalArgumentException.
    super(source);

  }

  @Override
  public ProdOrderPhaseNG getSource() {

    // The cast cannot fail because the constructor accepts only ProdOrderPhaseNG.
    return (ProdOrderPhaseNG) super.getSource();

  }

}
