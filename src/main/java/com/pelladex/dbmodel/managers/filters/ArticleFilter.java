/*
 * Carries optional search criteria from a caller to article queries: code and description text, a
 * pattern entity and a kind chosen from Type. The setters only store what they are given, so
 * passing null clears a criterion, and nothing is validated or copied.
 */
package com.pelladex.dbmodel.managers.filters;

import com.pelladex.dbmodel.tables.ArticlePatternNG;

/**
 * Filter parameters for article and production data queries. Each criterion starts null.
 */
public class ArticleFilter implements IDBFilter {

  public enum Type {
    MATERIAL, PRODUCTION_PRINT
  }

  private String code = null;
  private String description = null;
  private ArticlePatternNG pattern = null;
  private Type type = null;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public ArticlePatternNG getPattern() {
    return pattern;
  }

  public void setPattern(ArticlePatternNG pattern) {
    this.pattern = pattern;
  }

  public Type getType() {
    return type;
  }

  public void setType(Type type) {
    this.type = type;
  }
}
