package com.pelladex.dbmodel.managers.filters;

/**
 * Marker interface for manager filters.
 */
public interface IDBFilter {
  // Interface for filter definition

}
