package com.pelladex.dbmodel.managers.support;

import com.pelladex.dbmodel.tables.Tool;

import java.time.LocalDateTime;

/**
 * Optional hints for order scheduling.
 */
public class OrderHints {

  /**
   * Both hints are null until set. Setters store values unchecked, so passing null clears a hint.
   * The base date keeps its time of day.
   */
  private Tool toolHint = null;
  private LocalDateTime baseDateHint = null;

  /**
   * Sets the tool hint.
   *
   * @param toolHint the tool hint
   */
  public void setToolHint(Tool toolHint) {

    this.toolHint = toolHint;

  }

  /**
   * Returns the tool hint.
   *
   * @return the tool hint
   */
  public Tool getToolHint() {

    return this.toolHint;

  }

  /**
   * Returns the base date hint.
   *
   * @return the base date hint
   */
  public LocalDateTime getBaseDateHint() {

    return this.baseDateHint;

  }

  /**
   * Sets the base date hint.
   *
   * @param baseDateHint the base date hint
   */
  public void setBaseDateHint(LocalDateTime baseDateHint) {

    this.baseDateHint = baseDateHint;

  }

}
