package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * Estrazione gruppi per statistiche
 *
 */
@NamedQuery(name = "impStatisticGroups", query = "select s from ImpStatisticGroup s where s.type=4 or s.type=5")
@Entity
@Table(name = "TABGR00F")
public class ImpStatisticGroup {
	
	private String code;
	private String description;
	/**
	 * Tipo gruppo: la query estrae solo i tipi 4 e 5
	 */
	private byte type;

	public ImpStatisticGroup() {
		this.code = null;
		this.description = null;
		this.type = 0;
	}
	
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return the code
	 */
	@Id
	@Column(name = "TGGRUP")
	public String getCode() {
		return code;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the description
	 */
	@Column(name = "TGDESG")
	public String getDescription() {
		return description;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(byte type) {
		this.type = type;
	}
	/**
	 * @return the type
	 */
	@Column(name = "TGTIPO")
	public byte getType() {
		return type;
	}
	
	
}
