/*
 * Holds optional criteria for a proposed production order query: a date pair, article code,
 * description and pattern, and a flag for deleted proposals. A new filter has every reference
 * field null and the flag false. Each setter stores its argument as given, with no validation, and
 * each getter returns that stored value.
 */
package com.pelladex.dbmodel.managers.filters;

import com.pelladex.dbmodel.tables.ArticlePatternNG;

import java.time.LocalDate;

/**
 * Filter parameters for proposed production order queries.
 */
public class ProposedOrderFilter implements IDBFilter {

  private LocalDate fromDate = null;
  private LocalDate toDate = null;
  /**
   * These three article criteria are independent fields, and nothing here checks that they agree
   * with one another.
   */
  private String articleCode = null;
  private String articleDescription = null;
  private ArticlePatternNG articlePattern = null;
  /**
   * Primitive, so it can only be true or false, never null.
   */
  private boolean deletedProposed = false;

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

  public boolean isDeletedProposed() {

    return deletedProposed;

  }

  public void setDeletedProposed(boolean deletedProposed) {

    this.deletedProposed = deletedProposed;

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

}
