package com.pelladex.dbmodel.managers.events;

import com.pelladex.dbmodel.tables.ProdOrderMaterial;

import java.util.EventObject;

/**
 * Event indicating changes on an order BOM row.
 */
public class OrderBOMEvent extends EventObject {

  /**
   * Keep this value fixed so serialized events stay readable. EventObject never serializes its
   * source.
   */
  private static final long serialVersionUID = 2914734708964849752L;

  /**
   * Creates an order BOM event.
   *
   * @param source the BOM row.
   */
  public OrderBOMEvent(ProdOrderMaterial source) {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source);
  }

  @Override
  public ProdOrderMaterial getSource() {
    // The cast cannot fail because the constructor accepts only ProdOrderMaterial.
    return (ProdOrderMaterial) super.getSource();
  }
}
