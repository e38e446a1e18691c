/*
 * JPA entity over table JAVAAJOINS, each row pairing an article code with a jArticle code and a
 * BigDecimal factor. The named query impSystemJoins loads every row without filtering. Annotations
 * are on the getters, so the provider goes through the accessor pairs.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.math.BigDecimal;

@Entity
@Table(name = "JAVAAJOINS")
@NamedQueries({
    @NamedQuery(name = "impSystemJoins", query = "SELECT a FROM ImpArticleJoins a")})
public class ImpArticleJoins {

  private long id;
  private String article;
  private String jArticle;
  private BigDecimal factor;

  public ImpArticleJoins() {
    this.id = 0;
    this.article = null;
    this.jArticle = null;
    this.factor = null;
  }

  public void setId(long id) {
    this.id = id;
  }

  // No generator is declared, so callers must set a unique id before persisting; the constructor
  // leaves it at 0.
  @Id
  public long getId() {
    return id;
  }

  public void setArticle(String article) {
    this.article = article;
  }

  @Column(length = 15)
  public String getArticle() {
    return article;
  }

  public void setFactor(BigDecimal factor) {
    this.factor = factor;
  }

  // Precision 30 with scale 9 leaves 21 digits before the decimal point.
  @Column(precision = 30, scale = 9)
  public BigDecimal getFactor() {
    return factor;
  }
  
  @Column(length = 15)
  public String getjArticle() {
    return jArticle;
  }

  public void setjArticle(String jArticle) {
    this.jArticle = jArticle;
  }
  
}
