/*
 * Implements each ongoing-order callback with an empty body, so a listener can extend this class
 * and override only the events it handles. None of these bodies reads its event argument, so any
 * event not overridden is dropped without effect, even a null one.
 */
package com.pelladex.dbmodel.managers.events;

/**
 * No-op adapter for ongoing order listeners.
 */
public class OrderOngoingEventAdapter implements IOrderOngoingListener {

  @Override
  public void orderCreation(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void discartOrder(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void orderQtyMod(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void orderBOMMod(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void updateOrderBOMRow(OrderBOMEvent oe) {
    // Nothing
  }

  @Override
  public void orderStatusMod(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void orderPCMod(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void updateOrderPCRow(OrderPCEvent oe) {
    // Nothing
  }

  @Override
  public void orderAnnotationMod(OrderEvent oe) {
    // Nothing
  }

  @Override
  public void forcedBillMod(OrderEvent oe) {
    // Nothing

  }

}
