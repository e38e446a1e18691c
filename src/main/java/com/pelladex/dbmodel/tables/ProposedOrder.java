/*
 * Maps a proposed order row through JPA. Each row has a sequence-generated id, an optional link to
 * an Article, a quantity with two decimals, a due date, a free-text annotation and four status
 * flags, plus an external order number split over tipord, annord, numord and proord. The named
 * queries select rows by the deleted and syncNeed flags or by foreignId, so those setters decide
 * which query returns a row. Identity rests on propId alone, with a fallback for rows not yet
 * given an id. The IEditable and IOrderable methods mostly forward to the plain getters.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Calendar;

@NamedQueries(
		{
			// closedProps returns only rows flagged deleted, while syncProps returns rows that are
			// not deleted and still have syncNeed set, so setting deleted drops a row from the
			// sync list. propsPerForeignKey needs its id parameter bound to a long matching
			// foreignId.
			@NamedQuery(name="closedProps",query="SELECT p FROM ProposedOrder p where p.deleted=true"),
			@NamedQuery(name="syncProps",query="SELECT p FROM ProposedOrder p where p.deleted=false and p.syncNeed=true"),
			@NamedQuery(name="propsPerForeignKey",query="SELECT p FROM ProposedOrder p where p.foreignId=:id")
		}
)

@Entity
public class ProposedOrder implements IEditable,IOrderable,Cloneable
{
	// Zero marks an instance not yet persisted, and equals relies on that value.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	private long propId=0;
	
	private long foreignId=0;
	
	@ManyToOne
	private Article product=null;
	
	// Precision 11 with scale 2 leaves nine digits before the decimal point, up to 999999999.99.
	@Column(precision=11,scale=2)
	private BigDecimal quantity=null;
	
	private LocalDate dueDate=null;
	
	private String annotation = null;
	
	private boolean wipe=false;
	private boolean used=false;
	private boolean deleted=false;	
	private boolean syncNeed=false;
	
	private String tipord=null;
	
	@Column(precision=4,scale=0)
	private BigDecimal annord=null;
	
	@Column(precision=10,scale=0)
	private BigDecimal numord=null;
	
	@Column(precision=10,scale=0)
	private BigDecimal proord=null;
	
	public void setPropId(long propId) {
		this.propId = propId;
	}

	public long getPropId() {
		return propId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the high 32 bits into the low ones before the int cast. For propId 5 the result is
		// 31 + 5 = 36, and every instance without an id hashes to 31.
		result = prime * result + (int) (propId ^ (propId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProposedOrder other = (ProposedOrder) obj;
		// With either id still 0, this falls back to Object reference identity, which the first
		// check already ruled out, so two distinct unsaved instances are never equal.
		if ( (this.propId == 0) || (other.propId == 0))
			return super.equals(obj);
		if (propId != other.propId)
			return false;

		return true;
	}
	
	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setProduct(Article product) {
		this.product = product;
	}

	public Article getProduct() {
		return product;
	}

	public void setDueDate(LocalDate date) {
		this.dueDate = date;
	}

	public LocalDate getDueDate() {
		return dueDate;
	}

	@Override
	public String toString() {
		return "ProposedOrder [product=" + product + "]";
	}
	
	@Override
	public Object getPrimaryKey() {
		// The long id is boxed into a Long to satisfy the Object return type.
		return getPropId();
	}

	@Override
	public boolean isWipe() {
		return wipe;
	}

	@Override
	public void setWipe(boolean wipe) {
		this.wipe = wipe;
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	@Override
	public String getOrderNote() {
		return this.getAnnotation();
	}

	@Override
	public long getProposedId() {
		return this.getPropId();
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public long getForeignId() {
		return foreignId;
	}

	public void setForeignId(long foreignId) {
		this.foreignId = foreignId;
	}

	public boolean isSyncNeed() {
		return syncNeed;
	}

	public void setSyncNeed(boolean syncNeed) {
		this.syncNeed = syncNeed;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	@Override
	public Calendar getLastDate() {
		// Always null for this type.
		return null;
	}

	public String getExternalOrderNo() 
	{
		// Returns null whenever tipord is null. Otherwise annord and numord must both be set, and
		// the parts are joined with hyphens: tipord A, annord 24 and numord 105 give A-24-105.
		// intValue drops any fraction of annord.
		if (this.tipord==null) return null;
		return tipord+'-'+annord.intValue()+'-'+numord.toString();
	}

	/* (non-Javadoc)
	 * @see com.pelladex.dbmodel.tables.IOrderable#getTipord()
	 */
	@Override
	public String getTipord() {
		return tipord;
	}

	/* (non-Javadoc)
	 * @see com.pelladex.dbmodel.tables.IOrderable#getAnnord()
	 */
	@Override
	public BigDecimal getAnnord() {
		return annord;
	}

	/* (non-Javadoc)
	 * @see com.pelladex.dbmodel.tables.IOrderable#getNumord()
	 */
	@Override
	public BigDecimal getNumord() {
		return numord;
	}

	/* (non-Javadoc)
	 * @see com.pelladex.dbmodel.tables.IOrderable#getProord()
	 */
	@Override
	public BigDecimal getProord() {
		return proord;
	}

	public void setTipord(String tipord) {
		this.tipord = tipord;
	}

	public void setAnnord(BigDecimal annord) {
		this.annord = annord;
	}

	public void setNumord(BigDecimal numord) {
		this.numord = numord;
	}

	public void setProord(BigDecimal proord) {
		this.proord = proord;
	}
}
