package com.pelladex.dbmodel.managers.events;

/**
 * No-op adapter for order listeners.
 */
public class OrderEventAdapter implements IOrderListener {

  /**
   * Subclasses override only the callbacks they need, and the rest ignore the event.
   */
  @Override
  public void addOrder(OrderEvent oe) {
    // Nothing

  }

  @Override
  public void updateOrder(OrderEvent oe) {
    // Nothing

  }

  @Override
  public void deleteOrder(OrderEvent oe) {
    // Nothing

  }

}
