/*
 * Maps a production order to the JAVAIMPOP table as a JPA entity; because @Id sits on a getter,
 * the provider reads and writes state through the getter and setter pairs rather than the fields.
 * Each order owns two child collections, materials and phases, which are saved and removed
 * together with it. The entity is keyed by ordId alone, while tipord, annord and numord are the
 * values its text form reports.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

/**
 * The persistent class for the JAVAIMPOP database table.
 * 
 */
@Entity
@Table(name="JAVAIMPOP")
public class ExpProdOrder {
	private long ordId;
	private String product;
	private BigDecimal quantity;
	private List<ExpProdOrderMaterial> materials;	
	private List<ImpExpProdOrderPhase> tasks;
	private String status;
	private LocalDate startDate;
	private LocalDate dueDate;
	private LocalTime startTime;
	private LocalTime dueTime;
	private LocalDate buildDate;
	private String tipord;
	private BigDecimal annord;
	private BigDecimal numord;
	private String note;
	private boolean deleted;
	private boolean updated;
	private boolean printNeed;

	/**
	 * Starts with ordId 0, every reference null and every flag false, so a new order has no dates,
	 * no children and no pending delete, update or print.
	 */
	public ExpProdOrder() {
		ordId=0;
		product=null;
		quantity=null;
		materials=null;
		tasks=null;
		status=null;
		startDate=null;
		dueDate=null;
		startTime=null;
		dueTime=null;
		buildDate=null;
		tipord=null;
		annord=null;
		numord=null;
		note=null;
		deleted=false;
		updated=false;
		printNeed=false;
	}

	public void setOrdId(long ordId) {
		this.ordId = ordId;
	}

	@Id
	public long getOrdId() {
		return this.ordId;
	}
	
	public void setProduct(String product) {
		this.product = product;
	}

	/**
	 * Column mapping lives on getters, so any annotation added to a field instead would be ignored
	 * under property access.
	 */
	@Column(length=15)
	public String getProduct() {
		return this.product;
	}
	
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	/**
	 * Precision 11 with scale 2 allows up to nine digits before the decimal point, for example
	 * 123456789.99.
	 */
	@Column(precision=11, scale=2)
	public BigDecimal getQuantity() {
		return this.quantity;
	}

	public void setMaterials(List<ExpProdOrderMaterial> materials) {
		this.materials = materials;
	}

	/**
	 * The child's order property owns the foreign key, so a material must have it set to be
	 * linked. Removing an element from this list deletes its row on flush, and the list loads only
	 * on first access inside an open persistence context.
	 */
	@OneToMany(fetch=FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "order")	
	public List<ExpProdOrderMaterial> getMaterials() {
		return this.materials;
	}
	
	public void setTasks(List<ImpExpProdOrderPhase> tasks) {
		this.tasks = tasks;
	}

	@OneToMany(fetch=FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "order")
	public List<ImpExpProdOrderPhase> getTasks() {
		return this.tasks;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	@Column(length=1)
	public String getStatus() {
		return this.status;
	}

	public void setDueDate(LocalDate date) {
		this.dueDate = date;
	}

	public LocalDate getDueDate() {
		return this.dueDate;
	}
	
	public void setStartDate(LocalDate date) {
		this.startDate = date;
	}

	public LocalDate getStartDate() {
		return this.startDate;
	}

	public void setBuildDate(LocalDate date) {
		this.buildDate = date;
	}

	public LocalDate getBuildDate() {
		return this.buildDate;
	}
	
	public void setTipord(String tipord) {
		this.tipord = tipord;
	}

	@Column(length=1)
	public String getTipord() {
		return this.tipord;
	}
	
	public void setAnnord(BigDecimal annord) {
		this.annord = annord;
	}

	/**
	 * Precision 2 with scale 0 limits the value to whole numbers of at most two digits, 0 to 99.
	 */
	@Column(precision=2, scale=0)
	public BigDecimal getAnnord() {
		return this.annord;
	}

	public void setNumord(BigDecimal numord) {
		this.numord = numord;
	}

	/**
	 * Whole numbers of up to five digits, so at most 99999.
	 */
	@Column(precision=5, scale=0)
	public BigDecimal getNumord() {
		return this.numord;
	}
	
	public void setDeleted(boolean delete) {
		this.deleted = delete;
	}

	public boolean isDeleted() {
		return this.deleted;
	}
	
	public void setUpdated(boolean update) {
		this.updated = update;
	}

	public boolean isUpdated() {
		return this.updated;
	}
	
	@Override
	public String toString() {
		// Prints only the parts that are non-null, for example tipord A, annord 24 and numord 15
		// give "ExpProdOrder [tipord=A, annord=24, numord=15]", while all null gives "ExpProdOrder
		// []".
		return "ExpProdOrder ["
                + (tipord != null ? "tipord="+tipord+", " : "")
				+ (annord != null ? "annord="+annord+", " : "")
           	    + (numord != null ? "numord="+numord : "")
                + "]";
	}

	@Column(length=1024)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public boolean isPrintNeed() {
		return printNeed;
	}

	public void setPrintNeed(boolean printNeed) {
		this.printNeed = printNeed;
	}

	public LocalTime getStartTime() {
		return startTime;
	}

	public void setStartTime(LocalTime startTime) {
		this.startTime = startTime;
	}

	public LocalTime getDueTime() {
		return dueTime;
	}

	public void setDueTime(LocalTime dueTime) {
		this.dueTime = dueTime;
	}

}
