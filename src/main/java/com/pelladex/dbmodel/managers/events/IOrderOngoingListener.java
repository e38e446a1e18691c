package com.pelladex.dbmodel.managers.events;

/**
 * Listener interface for ongoing order lifecycle events.
 */
public interface IOrderOngoingListener {

  /**
   * Handles order creation events.
   *
   * @param oe the order event
   */
  void orderCreation(OrderEvent oe);

  /**
   * Handles order discard events.
   *
   * @param oe the order event
   */
  void discartOrder(OrderEvent oe);

  /**
   * Handles order quantity modifications.
   *
   * @param oe the order event
   */
  void orderQtyMod(OrderEvent oe);

  /**
   * Handles order status modifications.
   *
   * @param oe the order event
   */
  void orderStatusMod(OrderEvent oe);

  /**
   * Handles order annotation modifications.
   *
   * @param oe the order event
   */
  void orderAnnotationMod(OrderEvent oe);

  /**
   * Handles order BOM modifications.
   *
   * @param oe the order event
   */
  void orderBOMMod(OrderEvent oe);

  /**
   * Handles order BOM row updates.
   *
   * @param oe the order BOM event
   */
  void updateOrderBOMRow(OrderBOMEvent oe);

  /**
   * Handles order phase modifications.
   *
   * @param oe the order event
   */
  void orderPCMod(OrderEvent oe);

  /**
   * Handles order phase row updates.
   *
   * @param oe the order PC event
   */
  void updateOrderPCRow(OrderPCEvent oe);

  /**
   * Handles forced billing modifications.
   *
   * @param oe the order event
   */
  void forcedBillMod(OrderEvent oe);
}
