package com.pelladex.dbmodel.managers.events;

/**
 * Listener interface for order events (add/update/delete).
 */
public interface IOrderListener {

  /**
   * Called when an order is added.
   *
   * @param oe the order event
   */
  public void addOrder(OrderEvent oe);

  /**
   * Called when an order is updated.
   *
   * @param oe the order event
   */
  public void updateOrder(OrderEvent oe);

  /**
   * Called when an order is deleted.
   *
   * @param oe the order event
   */
  public void deleteOrder(OrderEvent oe);
}
