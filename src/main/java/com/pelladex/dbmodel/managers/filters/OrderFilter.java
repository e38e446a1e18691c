/*
 * Holds optional criteria for a production order query, each set and read through a plain setter
 * and getter pair. A new filter has every reference criterion null and searchOnlyPf false. Setters
 * store the value exactly as given, with no checks between related fields. Implementing the
 * IDBFilter marker is the only thing tying it to the managers, since that interface declares no
 * methods.
 */
package com.pelladex.dbmodel.managers.filters;

import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.Tool;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Filter parameters for production order queries.
 */
public class OrderFilter implements IDBFilter {

  /**
   * The date pair is stored independently, so a fromDate later than toDate is accepted unchanged.
   */
  private LocalDate fromDate = null;
  private LocalDate toDate = null;
  /**
   * As with the dates, the two statuses are kept separately and nothing compares or orders them
   * here.
   */
  private OrderStatus fromStatus = null;
  private OrderStatus toStatus = null;
  private String articleCode = null;
  private String articleDescription = null;
  /**
   * Kept as the caller's reference, not a copy, so later changes to that object are seen through
   * the filter.
   */
  private ArticlePatternNG articlePattern = null;
  private Tool tool = null;
  /**
   * A primitive with no initializer, so it starts false and, unlike the other criteria, can never
   * be null.
   */
  private boolean searchOnlyPf;
  private String tipord = null;
  /**
   * LocalDate, BigDecimal and String values are immutable, so callers holding a returned value
   * cannot change the filter's state through it.
   */
  private BigDecimal numord = null;

  public void setFromDate(LocalDate fromDate) {

    this.fromDate = fromDate;

  }

  public LocalDate getFromDate() {

    return this.fromDate;

  }

  public void setToDate(LocalDate toDate) {

    this.toDate = toDate;

  }

  public LocalDate getToDate() {

    return this.toDate;

  }

  public void setFromStatus(OrderStatus fromStatus) {

    this.fromStatus = fromStatus;

  }

  public OrderStatus getFromStatus() {

    return this.fromStatus;

  }

  public void setToStatus(OrderStatus toStatus) {

    this.toStatus = toStatus;

  }

  public OrderStatus getToStatus() {

    return this.toStatus;

  }

  public void setArticleCode(String articleCode) {

    this.articleCode = articleCode;

  }

  public void setArticleDescription(String articleDescription) {

    this.articleDescription = articleDescription;

  }

  public void setArticlePattern(ArticlePatternNG articlePattern) {

    this.articlePattern = articlePattern;

  }

  public String getArticleCode() {

    return this.articleCode;

  }

  public String getArticleDescription() {

    return this.articleDescription;

  }

  public ArticlePatternNG getArticlePattern() {

    return this.articlePattern;

  }

  public BigDecimal getNumord() {

    return this.numord;

  }

  public void setNumord(BigDecimal numord) {

    this.numord = numord;

  }

  public Tool getTool() {

    return this.tool;

  }

  public void setTool(Tool tool) {

    this.tool = tool;

  }

  public boolean isSearchOnlyPf() {

    return searchOnlyPf;

  }

  public void setSearchOnlyPf(boolean searchOnlyPf) {

    this.searchOnlyPf = searchOnlyPf;

  }

	public String getTipord() {
	
    return tipord;
  
  }

	public void setTipord(String tipord) {
	
    this.tipord = tipord;
  
  }

}
