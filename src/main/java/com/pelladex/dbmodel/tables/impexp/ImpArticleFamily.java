/*
 * JPA entity for rows of table TABEL0FF, keyed by KEYTAB and holding a description, a status and a
 * discUse flag. The named query impFamily loads only rows whose status is 0 and whose discUse
 * differs from 'S'. Mapping annotations sit on the getters, so the provider reads and writes state
 * through the getter/setter pairs.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Table(name = "TABEL0FF")
@NamedQuery(name = "impFamily", query = "select f from ImpArticleFamily f where f.status=0 and f.discUse<>'S'")
public class ImpArticleFamily {
  
  private String code;
  private String description;
  private String discUse;
  private byte status;
  
  public ImpArticleFamily() {
    this.code = null;
    this.description = null;
    this.discUse = null;
    this.status = 0;
  }
  
  public void setCode(String code) {
    this.code = code;
  }
  
  @Id
  @Column(name = "KEYTAB")
  public String getCode() {
    return code;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }
  
  @Column(name = "TDECOS")
  public String getDescription() {
    return description;
  }
  
  public void setStatus(byte status) {
    this.status = status;
  }
  
  @Column(name = "TSTREC")
  public byte getStatus() {
    return status;
  }

  @Column(name = "TSCOSN")
  public String getDiscUse() {
    return discUse;
  }

  public void setDiscUse(String discUse) {
    this.discUse = discUse;
  }  
}
