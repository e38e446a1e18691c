/*
 * Carries a date range and a tool as optional task-query criteria. The setters store values as
 * given; nothing here checks that fromDate comes before toDate.
 */
package com.pelladex.dbmodel.managers.filters;

import com.pelladex.dbmodel.tables.Tool;

import java.time.LocalDateTime;

/**
 * Filter parameters for task queries. Each criterion starts null.
 */
public class TaskFilter implements IDBFilter {

  private LocalDateTime fromDate = null;
  private LocalDateTime toDate = null;
  private Tool tool = null;

  public LocalDateTime getFromDate() {
    return fromDate;
  }

  public void setFromDate(LocalDateTime fromDate) {
    this.fromDate = fromDate;
  }

  public LocalDateTime getToDate() {
    return toDate;
  }

  public void setToDate(LocalDateTime toDate) {
    this.toDate = toDate;
  }

  public Tool getTool() {
    return tool;
  }

  public void setTool(Tool tool) {
    this.tool = tool;
  }
}
