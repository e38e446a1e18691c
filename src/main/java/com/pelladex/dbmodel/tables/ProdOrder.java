/*
 * Maps a production order: its product and quantity, a status stored as a one-character code,
 * lazily loaded material and phase lists, and the order's coordinates in an external system
 * (tipord, annord, numord, proord). The named queries pick orders by due date, status, sync flag
 * and those coordinates. Two transient values, the WIP material array and the foreign-key string,
 * are built on the first getter call and then cached, so later changes to materials or coordinates
 * do not show in them. Status helpers derive the remaining quantity and the placed state from the
 * phases.
 */
package com.pelladex.dbmodel.tables;

import com.pelladex.common.utils.DateHelper;
import com.pelladex.dbmodel.enums.OrderStatus;
import com.pelladex.dbmodel.utils.ArticleUtils;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;

@Entity
@ObjectTypeConverter(name = "OrderStatus", objectType = OrderStatus.class, dataType = String.class, conversionValues = {
		@ConversionValue(dataValue = "0", objectValue = "SCHEDULE_WAIT"),
		@ConversionValue(dataValue = "1", objectValue = "PLACED"),
		@ConversionValue(dataValue = "2", objectValue = "PARTIAL_PLACED"),
		@ConversionValue(dataValue = "3", objectValue = "CONFIRMED"),
		@ConversionValue(dataValue = "4", objectValue = "WIP"),
		@ConversionValue(dataValue = "5", objectValue = "CLOSED") })
@NamedQueries(value = { @NamedQuery(name = "orderToRebill", query = "SELECT p FROM ProdOrder p where p.dueDate>=:dueDate and p.forcedBill=false and (p.status=com.pelladex.dbmodel.enums.OrderStatus.PLACED or p.status=com.pelladex.dbmodel.enums.OrderStatus.PARTIAL_PLACED)"),
						@NamedQuery(name = "orderByDueDate", query = "SELECT p FROM ProdOrder p where p.dueDate>=:dueDate and p.status!=com.pelladex.dbmodel.enums.OrderStatus.SCHEDULE_WAIT"),
						@NamedQuery(name = "openOrders", query = "SELECT p FROM ProdOrder p where p.status!=com.pelladex.dbmodel.enums.OrderStatus.CLOSED and p.status!=com.pelladex.dbmodel.enums.OrderStatus.SCHEDULE_WAIT and p.tipord is not null"),
						@NamedQuery(name = "orderToSync", query = "SELECT p FROM ProdOrder p where p.syncNeed=true and p.dueDate>=:dueDate"),
						@NamedQuery(name = "orderSysSync", query = "SELECT p FROM ProdOrder p where p.tipord=:tipord and p.annord=:annord and p.numord=:numord and p.proord=:proord"),
						@NamedQuery(name = "orderToRemove", query = "SELECT p FROM ProdOrder p where p.dueDate<=:dueDate  and p.status=com.pelladex.dbmodel.enums.OrderStatus.CLOSED"),
						// order to close (w/o syncNeed ?)
						@NamedQuery(name = "orderToClose", query = "SELECT p FROM ProdOrder p where  p.status<>com.pelladex.dbmodel.enums.OrderStatus.CLOSED and p.tipord is not null and p.tipord<>''"),
						@NamedQuery(name = "orderByProduct", query = "SELECT p FROM ProdOrder p where p.product=:product and p.status!=com.pelladex.dbmodel.enums.OrderStatus.CLOSED") })
public class ProdOrder implements IEditable, Cloneable {

	// Zero means the order has not been persisted yet; equals and hashCode depend on that.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE)
	@Getter
	@Setter
	private long ordId = 0;

	@ManyToOne
	@Getter
	@Setter
	private Article product = null;

	@Column(precision = 11, scale = 2)
	@Getter
	@Setter
	private BigDecimal quantity = null;

	// With cascade ALL and orphanRemoval, dropping a material from this list deletes its row when
	// the order is saved.
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "order", orphanRemoval = true)
	@OrderBy("sequence")
	@Getter
	@Setter
	private List<ProdOrderMaterial> materials = null;

	// The sort by sequence then subsequence makes the last element the final phase, which
	// getRemainingQty uses.
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "order", orphanRemoval = true)
	@OrderBy("sequence, subsequence")
	@Getter
	@Setter
	private List<ProdOrderPhaseNG> phases = null;

	// Filled only by getWips and never cleared.
	@Getter
	@Transient
	private ProdOrderMaterial[] wips = null;

	@Convert("OrderStatus")
	@Getter
	@Setter
	private OrderStatus status = null;

	@Getter
	@Setter
	private LocalDate lastDate = null;

	@Getter
	@Setter
	private LocalDate dueDate = null;

	@Getter
	@Setter
	private LocalDate buildDate = null;

	@Getter
	@Setter
	private String annotation = null;

	@Getter
	@Setter
	private boolean wipe = false;

	@Getter
	@Setter
	private boolean syncNeed = false;

	@Getter
	@Setter
	private LocalDateTime lastProgress = null;

	// Cached by getForeignKey.
	@Getter
	@Transient
	private String foreignKey = null;

	@Getter
	@Setter
	private String tipord = null;

	@Column(precision = 4, scale = 0)
	@Getter
	@Setter
	private BigDecimal annord = null;

	@Column(precision = 10, scale = 0)
	@Getter
	@Setter
	private BigDecimal numord = null;

	@Getter
	@Setter
	@Column(precision = 10, scale = 0)
	private BigDecimal proord = null;

	@Getter
	@Setter
	private boolean forcedBill = false;

	@Getter
	@Setter
	private boolean supplOrder = false;
	
	@Getter
	@Setter
	private String systemStatus = null;

	public ProdOrder() {
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the high and low 32 bits of the id; every unsaved order (id 0) hashes to 31.
		result = prime * result + (int) (ordId ^ (ordId >>> 32));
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
		ProdOrder other = (ProdOrder) obj;
		// If either side is unsaved, Object identity is used, so two distinct unsaved orders are
		// never equal.
		if (ordId == 0 || other.ordId == 0)
			return super.equals(obj);
		if (ordId != other.ordId)
			return false;
		return true;
	}

	public String toString() {
		return "ord="+getForeignKey()+" prod="+product;
	}

	public ProdOrderMaterial[] getWips() {
		if (wips != null)
			return wips;
		else {
			// A TreeMap keyed by material code returns WIP materials sorted by code; two materials
			// with the same code keep only the later one. The materials list must be non-null
			// here.
			Map<String, ProdOrderMaterial> wipsM = new TreeMap<>();
			for (ProdOrderMaterial m : getMaterials()) {
				if (!ArticleUtils.getDefault().isWip(m.getMaterial().getCode()))
					continue;
				wipsM.put(m.getMaterial().getCode().getCode(), m);
			}
			// Cached: materials added afterwards will not appear.
			return wips = wipsM.values().toArray(new ProdOrderMaterial[0]);
		}
	}


	@Override
	public Object getPrimaryKey() {
		return getOrdId();
	}
	
	@Override
	public boolean isWipe() {
		return wipe;
	}
	
	@Override
	public void setWipe(boolean wipe) {
		this.wipe=wipe;
	}

	public String getForeignKey() {
		// A null key is not cached, so the build runs again on each call while tipord is null.
		if (foreignKey == null)
			return foreignKey = buildForeignKey();
		else
			return foreignKey;
	}

	private String buildForeignKey() {

		if (getTipord() == null)
			return null;
		try {

			// Gives "tipord-year-numord", for example "OP-<year>-1234" for numord 1234. Any
			// failure, such as a null annord or numord, is rethrown unchecked.
			return getTipord() + "-" + DateHelper.fromSystemYear(getAnnord().intValue()) + "-"
					+ getNumord().toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public BigDecimal getRemainingQty() {
		// Closed orders have nothing left; a WIP order with phases reports what its final phase's
		// task source can still work; any other order reports its full quantity.
		if (getStatus() == OrderStatus.CLOSED)
			return BigDecimal.ZERO;
		if (getStatus() == OrderStatus.WIP && getPhases().size()!=0) {
			return getPhases().get(getPhases().size() - 1).getTask().getTaskSource()
					.getWorkableQuantity();
		}

		return getQuantity();
	}

	public void setPlaced() {
		// Any excluded phase makes the placement partial; a null phase list counts as fully
		// placed.
		if (getPhases()!=null && getPhases().stream().anyMatch(x->x.isExcluded()))
			setStatus(OrderStatus.PARTIAL_PLACED);
		else
			setStatus(OrderStatus.PLACED);
	}

}
