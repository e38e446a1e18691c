/*
 * A JPA entity that holds one row of decimal figures (stock, ordered, availability, delay, sales
 * averages and budgets) and two Article links, and works out coverage and projected weekly
 * balances from them when asked. Each stored field is read and written through a
 * _persistence_get_/_persistence_set_ pair. The getter checks the EclipseLink fetch group, and the
 * setter also reports the change to any registered PropertyChangeListener, so the public getters
 * and setters follow the same path. Each projected balance builds on the previous week's balance
 * and on a production figure that subtracts that same balance. Nothing is cached, so every call
 * recomputes from the stored fields. The other members hold the session, cache key, primary key,
 * fetch group and REST link state that EclipseLink's weaving interfaces need.
 */
package com.pelladex.dbmodel.tables;

import com.pelladex.dbmodel.enums.ProductionDataType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * Proporciona Información Estadistica para Manejo Entidad Production Data
 * 
 */
@Entity
@ObjectTypeConverter(name = "ProductionDataType", objectType = ProductionDataType.class, 
					dataType = String.class, 
					conversionValues = { @ConversionValue(dataValue = "A", objectValue = "ARTICLE"),
										@ConversionValue(dataValue = "M", objectValue = "MIXED") })
public class ProductionData implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {

	// Primary key taken from a database sequence. It stays 0 until assigned, and equals and
	// hashCode compare only this value.
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE)
	private long prodId;

	// Stored through the ProductionDataType converter declared on the class, so the column holds
	// "A" or "M" and loads back as ARTICLE or MIXED.
	@Convert(value = "ProductionDataType")
	private ProductionDataType type;
	// Many-to-one link to an Article. None of the calculations in this class read it.
	@ManyToOne
	private Article mixed;
	// Each decimal column allows 11 digits with 2 after the point, so values run up to
	// 999,999,999.99. Any field a derived method uses must be non-null before that method runs, or
	// it throws NullPointerException.
	@Column(precision=11, scale=2)
	private BigDecimal stock;
	@Column(precision=11, scale=2)
	private BigDecimal ordered;
	@Column(precision=11, scale=2)
	private BigDecimal availability;
	@Column(precision=11, scale=2)
	private BigDecimal weekBudget;
	@Column(precision=11, scale=2)
	private BigDecimal avgSelled4;
	@Column(precision=11, scale=2)
	private BigDecimal avgSelled13;
	@Column(precision=11, scale=2)
	private BigDecimal theoricalStock;
	@Column(precision=11, scale=2)
	private BigDecimal weekSelled;
	// Delay is used only in getBalanceWeek2, where it replaces twice avgSelled4 when it is larger.
	@Column(precision=11, scale=2)
	private BigDecimal delay;
	@Column(precision=11, scale=2)
	private BigDecimal avgOrdered4;
	@Column(precision=11, scale=2)
	private BigDecimal avgOrdered13;
	// Second Article link. Like mixed, no computation here reads it.
	@ManyToOne
	private Article wip;
	// Each of avgBudgetW1 to W4 is set against one projected balance: W1 against week 2, W2
	// against week 3, W3 against week 4 and W4 against week 8.
	@Column(precision=11, scale=2)
	private BigDecimal avgBudgetW1;
	@Column(precision=11, scale=2)
	private BigDecimal avgBudgetW2;
	@Column(precision=11, scale=2)
	private BigDecimal avgBudgetW3;
	@Column(precision=11, scale=2)
	private BigDecimal avgBudgetW4;

	// Assigns the values Java already gives these fields, so a new instance starts with id 0 and
	// every other field null. Derived getters throw until their inputs are set.
	public ProductionData() {
		this.prodId = 0;
		this.type = null;
		this.mixed = null;
		this.stock = null;
		this.ordered = null;
		this.availability = null;
		this.weekBudget = null;
		this.avgSelled4 = null;
		this.avgSelled13 = null;
		this.theoricalStock = null;
		this.weekSelled = null;
		this.delay = null;
		this.avgOrdered4 = null;
		this.avgOrdered13 = null;
		this.wip = null;
		this.avgBudgetW1 = null;
		this.avgBudgetW2 = null;
		this.avgBudgetW3 = null;
		this.avgBudgetW4 = null;
	}
	// Goes through the tracked setter, so the fetch-group check runs and any change listener sees
	// the new id.
	public void setProdId(long prodId) {
		_persistence_set_prodId(prodId);
	}

	public long getProdId() {
		return _persistence_get_prodId();
	}

	// The hash uses only prodId, folding the 64-bit id into an int by XOR of its high and low
	// halves. For example, id 5 gives 31 + 5 = 36, and every unsaved instance with id 0 hashes to
	// 31.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (_persistence_get_prodId() ^ _persistence_get_prodId() >>> 32);
		return result;
	}
	// Two instances are equal when they have exactly the same class and the same prodId. All other
	// fields are ignored, so two unsaved objects with id 0 compare equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProductionData other = (ProductionData) obj;
		if (_persistence_get_prodId() != other._persistence_get_prodId())
			return false;
		return true;
	}
	public ProductionDataType getType() {
		return _persistence_get_type();
	}
	public void setType(final ProductionDataType type) {
		_persistence_set_type(type);
	}
	public Article getMixed() {
		return _persistence_get_mixed();
	}
	public void setMixed(Article mixed) {
		_persistence_set_mixed(mixed);
	}
	public BigDecimal getStock() {
		return _persistence_get_stock();
	}
	public void setStock(BigDecimal stock) {
		_persistence_set_stock(stock);
	}
	public BigDecimal getOrdered() {
		return _persistence_get_ordered();
	}
	public void setOrdered(BigDecimal ordered) {
		_persistence_set_ordered(ordered);
	}
	public BigDecimal getAvailability() {
		return _persistence_get_availability();
	}
	public void setAvailability(BigDecimal availability) {
		_persistence_set_availability(availability);
	}
	public BigDecimal getWeekBudget() {
		return _persistence_get_weekBudget();
	}
	public void setWeekBudget(BigDecimal weekBudget) {
		_persistence_set_weekBudget(weekBudget);
	}
	public BigDecimal getAvgSelled4() {
		return _persistence_get_avgSelled4();
	}
	public void setAvgSelled4(BigDecimal avgSelled4) {
		_persistence_set_avgSelled4(avgSelled4);
	}
	public BigDecimal getAvgSelled13() {
		return _persistence_get_avgSelled13();
	}
	public void setAvgSelled13(BigDecimal avgSelled13) {
		_persistence_set_avgSelled13(avgSelled13);
	}
	public BigDecimal getTheoricalStock() {
		return _persistence_get_theoricalStock();
	}
	public void setTheoricalStock(BigDecimal theoricalStock) {
		_persistence_set_theoricalStock(theoricalStock);
	}
	public BigDecimal getWeekSelled() {
		return _persistence_get_weekSelled();
	}
	public void setWeekSelled(BigDecimal weekSelled) {
		_persistence_set_weekSelled(weekSelled);
	}
	public BigDecimal getDelay() {
		return _persistence_get_delay();
	}
	public void setDelay(BigDecimal delay) {
		_persistence_set_delay(delay);
	}
	public BigDecimal getAvgOrdered4() {
		return _persistence_get_avgOrdered4();
	}
	public void setAvgOrdered4(BigDecimal avgOrdered4) {
		_persistence_set_avgOrdered4(avgOrdered4);
	}
	public BigDecimal getAvgOrdered13() {
		return _persistence_get_avgOrdered13();
	}
	public void setAvgOrdered13(BigDecimal avgOrdered13) {
		_persistence_set_avgOrdered13(avgOrdered13);
	}
	// Multiplies availability by 5 and divides by avgSelled4, returning 0 when the average is zero
	// because dividing by zero would throw ArithmeticException. The quotient keeps availability's
	// scale and rounds half up. For example, availability 10.00 and average 3.00 give 16.67.
	public BigDecimal getCoverage4() {
		if(this.getAvgSelled4().doubleValue()==0)
			return BigDecimal.ZERO;
		else
			return this.getAvailability().multiply(new BigDecimal("5")).divide(this.getAvgSelled4(), RoundingMode.HALF_UP);
	}
	// Twice avgSelled4 minus availability, with no zero guard because nothing is divided. For
	// example, average 15 and availability 20 give 10. A negative result means availability is
	// more than twice the average.
	public BigDecimal getCoverage41() {
		return (this.getAvgSelled4().multiply(new BigDecimal("2"))).subtract(this.getAvailability());
	}
	// Same formula as getCoverage4 but divides by avgSelled13. The zero test goes through
	// doubleValue, so any value that converts to 0.0 returns 0.
	public BigDecimal getCoverage13() {
		if (this.getAvgSelled13().doubleValue()==0)
			return BigDecimal.ZERO;
		else
			return this.getAvailability().multiply(new BigDecimal("5")).divide(this.getAvgSelled13(), RoundingMode.HALF_UP);
	}
	// Counterpart of getCoverage41 that uses avgSelled13.
	public BigDecimal getCoverage131() {
		return (this.getAvgSelled13().multiply(new BigDecimal("2"))).subtract(this.getAvailability());
	}
	// Same pattern with weekBudget as the divisor. For example, availability 40.00 and budget 8.00
	// give 25.00.
	public BigDecimal getCoverageBdg() {
		if (this.getWeekBudget().doubleValue()==0)
			return BigDecimal.ZERO;
		else
			return this.getAvailability().multiply(new BigDecimal("5")).divide(this.getWeekBudget(), RoundingMode.HALF_UP);
	}
	// Twice weekBudget minus availability, which can be negative.
	public BigDecimal getCoverageBdg1() {
		return (this.getWeekBudget().multiply(new BigDecimal("2"))).subtract(this.getAvailability());
	}
	public Article getWip() {
		return _persistence_get_wip();
	}
	public void setWip(Article wip) {
		_persistence_set_wip(wip);
	}
	public BigDecimal getAvgBudgetW1() {
		return _persistence_get_avgBudgetW1();
	}
	public void setAvgBudgetW1(BigDecimal avgBudgetW1) {
		_persistence_set_avgBudgetW1(avgBudgetW1);
	}
	public BigDecimal getAvgBudgetW2() {
		return _persistence_get_avgBudgetW2();
	}
	public void setAvgBudgetW2(BigDecimal avgBudgetW2) {
		_persistence_set_avgBudgetW2(avgBudgetW2);
	}
	public BigDecimal getAvgBudgetW3() {
		return _persistence_get_avgBudgetW3();
	}
	public void setAvgBudgetW3(BigDecimal avgBudgetW3) {
		_persistence_set_avgBudgetW3(avgBudgetW3);
	}
	public BigDecimal getAvgBudgetW4() {
		return _persistence_get_avgBudgetW4();
	}
	public void setAvgBudgetW4(BigDecimal avgBudgetW4) {
		_persistence_set_avgBudgetW4(avgBudgetW4);
	}
	/*
	 **********************************************
	 * Metodos No Set ni Get para Proyectar Balance
	 **********************************************
	 */
	/** 
	 * Diferencial entre tres semanas de venta promedio (4 semanas) y el balance
	 * proyectado de la semana 2
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek3(){
		//balance con lo Esperado para S2
		return this.getAvgSelled4().multiply(new BigDecimal("3")).subtract(getBalanceWeek2()); 
	}
	/** 
	 * Diferencial entre el Budget promedio W1 y el balance proyectado de la semana 2
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek3obBdg(){
		//balance con lo Presupuestado para S2
		return this.getAvgBudgetW1().subtract(getBalanceWeek2()); 
	}
	/** 
	 * Diferencial entre tres semanas de venta promedio (4 semanas) y el balance
	 * proyectado de la semana 3
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek4(){
		//balance con lo Esperado para S3 
		return this.getAvgSelled4().multiply(new BigDecimal("3")).subtract(getBalanceWeek3()); 
	}
	/** 
	 * Diferencial entre el Budget promedio W2 y el balance proyectado de la semana 3
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek4obBdg(){
		//balance con lo Presupuestado para S3
		return this.getAvgBudgetW2().subtract(getBalanceWeek3()); 
	}
	/** 
	 * Diferencial entre seis semanas de venta promedio (4 semanas) y el balance
	 * proyectado de la semana 4
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek8(){
		//balance con lo Esperado para S4 
		return this.getAvgSelled4().multiply(new BigDecimal("6")).subtract(getBalanceWeek4()); 
	}
	/** 
	 * Diferencial entre el Budget promedio W3 y el balance proyectado de la semana 4
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek8obBdg(){
		//balance con lo Presupuestado para S4
		return this.getAvgBudgetW3().subtract(getBalanceWeek4()); 
	}
	/** 
	 * Diferencial entre siete semanas de venta promedio (4 semanas) y el balance
	 * proyectado de la semana 8
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek13(){
		//balance con lo Esperado para S8
		return this.getAvgSelled4().multiply(new BigDecimal("7")).subtract(getBalanceWeek8()); 
	}
	/** 
	 * Diferencial entre el Budget promedio W4 y el balance proyectado de la semana 8
	 * @return BigDecimal
	 */
	public BigDecimal getProductionWeek13obBdg(){
		//balance con lo Presupuestado para S8
		return this.getAvgBudgetW4().subtract(getBalanceWeek8()); 
	}
	/** 
	 * Balance proyectado de la semana 2: stock mas pedidos menos el mayor entre
	 * el atraso y dos semanas de venta promedio (4 semanas)
	 * @return BigDecimal
	 */
	public BigDecimal getBalanceWeek2() {
		// Consumption for the first two weeks is the larger of delay and 2·avg4. With stock 100,
		// ordered 20, delay 10 and avg4 15, consumption is 30 and the balance is 90. With delay 40
		// instead, the balance is 80.
		BigDecimal consumption = this.getAvgSelled4().multiply(new BigDecimal("2"));
		// compareTo ignores scale, so 30.00 and 30 count as equal and the doubled average is kept.
		// Only a strictly larger delay replaces it.
		if(this.getDelay().compareTo(consumption)>0) 
			consumption=this.getDelay();
		// Stock and ordered are added before the consumption is taken off, so a negative balance
		// means the consumption is more than stock plus ordered.
		return (this.getStock().add(this.getOrdered())).subtract(consumption);
	}
	/** 
	 * Balance proyectado de la semana 3, sumando la produccion de la semana 3 si es positiva
	 * @return BigDecimal
	 */
	public BigDecimal getBalanceWeek3() {
		// Week 3 starts from the week-2 balance minus one avgSelled4. getBalanceWeek2 runs twice
		// here, once directly and once inside getProductionWeek3.
		BigDecimal balance = this.getBalanceWeek2().subtract(this.getAvgSelled4());
		// Production is three times avgSelled4 minus the week-2 balance. Take stock 100, ordered
		// 20, delay 10 and average 15: the week-2 balance is 90 and production is -45, so week 3
		// stays at 90 - 15 = 75.
		BigDecimal production = this.getProductionWeek3();
		// The sign test uses doubleValue, so zero or negative production leaves the balance as it
		// is.
		if (production.doubleValue() > 0){
			// When production is positive, (B2 - a) + (3a - B2) gives exactly 2 times avgSelled4.
			// For example, an average of 15 with a week-2 balance of 20 gives 5 + 25 = 30.
			return balance.add(production);
		}
		return balance;
	}
	/** 
	 * Balance proyectado de la semana 4, sumando la produccion de la semana 4 si es positiva
	 * @return BigDecimal
	 */
	public BigDecimal getBalanceWeek4() {
		// Week 4 takes one more avgSelled4 off the week-3 balance. Continuing the example, 75 - 15
		// = 60, and production of 45 - 75 = -30 is dropped, so the result is 60.
		BigDecimal balance = this.getBalanceWeek3().subtract(this.getAvgSelled4());
		BigDecimal production = this.getProductionWeek4();
		// Positive production brings the result to exactly 2 times avgSelled4, since (B3 - a) +
		// (3a - B3) = 2a.
		if (production.doubleValue() > 0){
			return balance.add(production);
		}
		return balance;
	}
	/** 
	 * Balance proyectado de la semana 8, sumando la produccion de la semana 8 si es positiva
	 * @return BigDecimal
	 */
	public BigDecimal getBalanceWeek8() {
		// Takes four times avgSelled4 off the week-4 balance. In the example, 60 - 60 = 0.
		BigDecimal balance = this.getBalanceWeek4().subtract(this.getAvgSelled4().multiply(new BigDecimal("4")));
		// Production is six times the average minus the week-4 balance, so 90 - 60 = 30. That is
		// positive, so week 8 ends at 0 + 30 = 30. Any positive production gives exactly 2 times
		// avgSelled4 here.
		BigDecimal production = this.getProductionWeek8();
		if (production.doubleValue() > 0){
			return balance.add(production);
		}
		return balance;
	}
	/** 
	 * Balance proyectado de la semana 13, sumando la produccion de la semana 13 si es positiva
	 * @return BigDecimal
	 */
	public BigDecimal getBalanceWeek13() {
		// Takes five times avgSelled4 off the week-8 balance, giving 30 - 75 = -45 in the example.
		BigDecimal balance = this.getBalanceWeek8().subtract(this.getAvgSelled4().multiply(new BigDecimal("5")));
		// Production is seven times the average minus the week-8 balance, so 105 - 30 = 75 and
		// week 13 is -45 + 75 = 30. Positive production again gives exactly 2 times avgSelled4.
		// This chain re-evaluates every earlier week several times.
		BigDecimal production = this.getProductionWeek13();
		if (production.doubleValue() > 0){
			return balance.add(production);
		}
		return balance;
	}
// =================== > Propios del weaving de EclipseLink <================
public Object _persistence_post_clone()	{
		// Clears the listener, fetch group, session, primary key and cache key copied by the
		// shallow clone, so the copy shares none of that tracking state with its source. Returns
		// the copy itself.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		_persistence_cacheKey = null;
		return this;
	}
	public Object _persistence_shallow_clone()	{
		// Object.clone works because the class implements Cloneable. Any Throwable is rethrown
		// unchanged through sneakyThrow instead of being wrapped.
		try {	return super.clone();	} catch (Throwable thrown) {	throw sneakyThrow(thrown);}	
	}
	// relanza la excepcion original sin declararla
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so the original exception
		// propagates as it is, even when checked. The declared RuntimeException is never built;
		// the return type only lets callers write throw.
		throw (T) thrown;
	}
	// Primary key object held for EclipseLink, separate from prodId, and cleared on clone.
	transient protected Object _persistence_primaryKey;
	public Object _persistence_getId() {	return _persistence_primaryKey;	}
	public void _persistence_setId(Object id) {  _persistence_primaryKey = id;}
	// Cache key held for EclipseLink's identity map and cleared on clone.
	transient protected CacheKey _persistence_cacheKey;
	public CacheKey _persistence_getCacheKey() {	return _persistence_cacheKey;	}
	public void _persistence_setCacheKey(CacheKey cacheKey) {	_persistence_cacheKey = cacheKey;	}
	// New instances made for EclipseLink use the parent constructor, which skips the assignments
	// in the default one.
	public Object _persistence_new(PersistenceObject parent) {	return new ProductionData(parent);	}
	public ProductionData(PersistenceObject parent) {	}
	// Reads a field by attribute name. Names are matched with ==, by reference, so the interned
	// string literals used as attribute names match. An unknown name returns null, and prodId
	// comes back boxed as a Long.
	public Object _persistence_get(String field) {
		if (field == "ordered")	return ordered;
		if (field == "avgBudgetW1") return avgBudgetW1;
		if (field == "avgBudgetW2") return avgBudgetW2;
		if (field == "avgBudgetW3") return avgBudgetW3;
		if (field == "avgBudgetW4") return avgBudgetW4;
		if (field == "avgSelled4") return avgSelled4;
		if (field == "mixed") return mixed;
		if (field == "prodId")return prodId;
		if (field == "availability") return availability;
		if (field == "avgSelled13") return avgSelled13;
		if (field == "type") return type;
		if (field == "weekBudget") return weekBudget;
		if (field == "avgOrdered4") return avgOrdered4;
		if (field == "delay") return delay;
		if (field == "avgOrdered13" )return avgOrdered13;
		if (field == "stock") return stock;
		if (field == "weekSelled" )return weekSelled;
		if (field == "theoricalStock") return theoricalStock;
		if (field == "wip") return wip;
		return null;
	}
	public void _persistence_set(String field, Object value) {
		// Writes a field by name without the fetch check or change event that the typed setters
		// perform. Values are cast to the field type, so a wrong type throws ClassCastException
		// and a null for prodId throws NullPointerException when unboxed. Unknown names are
		// ignored.
		if (field == "ordered") ordered = (BigDecimal)value;
		else if (field == "avgBudgetW1") avgBudgetW1 = (BigDecimal)value;
		else if (field == "avgBudgetW2") avgBudgetW2 = (BigDecimal)value;
		else if (field == "avgBudgetW3") avgBudgetW3 = (BigDecimal)value;
		else if (field == "avgBudgetW4") avgBudgetW4 = (BigDecimal)value;
		else if (field == "avgSelled4") avgSelled4 = (BigDecimal)value;
		else if (field == "mixed") mixed = (Article)value;
		else if (field == "prodId") prodId = (Long)value;
		else if (field == "availability") availability = (BigDecimal)value;
		else if (field == "avgSelled13") avgSelled13 = (BigDecimal)value;
		else if (field == "type") type = (ProductionDataType)value;
		else if (field == "weekBudget") weekBudget = (BigDecimal)value;
		else if (field == "avgOrdered4") avgOrdered4 = (BigDecimal)value;
		else if (field == "delay") delay = (BigDecimal)value;
		else if (field == "avgOrdered13") avgOrdered13 = (BigDecimal)value;
		else if (field == "stock") stock = (BigDecimal)value;
		else if (field == "weekSelled") weekSelled = (BigDecimal)value;
		else if (field == "theoricalStock") theoricalStock = (BigDecimal)value;
		else if (field == "wip") wip = (Article)value;
	}
	// Each getter first checks that the attribute is in the loaded fetch group, then returns the
	// raw field.
	public BigDecimal _persistence_get_ordered() {
		_persistence_checkFetched("ordered");
		return ordered;
	}
	// Each setter runs the fetch check, then reports the old and new values before storing, so the
	// listener sees the prior value.
	public void _persistence_set_ordered(BigDecimal ordered) {
		_persistence_checkFetchedForSet("ordered");
		_persistence_propertyChange("ordered", this.ordered, ordered);
		this.ordered = ordered;
	}
	public BigDecimal _persistence_get_avgBudgetW1() {
		_persistence_checkFetched("avgBudgetW1");
		return avgBudgetW1;
	}
	public void _persistence_set_avgBudgetW1(BigDecimal avgBudgetW1) {
		_persistence_checkFetchedForSet("avgBudgetW1");
		_persistence_propertyChange("avgBudgetW1", this.avgBudgetW1, avgBudgetW1);
		this.avgBudgetW1 = avgBudgetW1;
	}
	public BigDecimal _persistence_get_avgBudgetW2() {
		_persistence_checkFetched("avgBudgetW2");
		return avgBudgetW2;
	}
	public void _persistence_set_avgBudgetW2(BigDecimal avgBudgetW2) {
		_persistence_checkFetchedForSet("avgBudgetW2");
		_persistence_propertyChange("avgBudgetW2", this.avgBudgetW2, avgBudgetW2);
		this.avgBudgetW2 = avgBudgetW2;
	}
	public BigDecimal _persistence_get_avgBudgetW3() {
		_persistence_checkFetched("avgBudgetW3");
		return avgBudgetW3;
	}
	public void _persistence_set_avgBudgetW3(BigDecimal avgBudgetW3) {
		_persistence_checkFetchedForSet("avgBudgetW3");
		_persistence_propertyChange("avgBudgetW3", this.avgBudgetW3, avgBudgetW3);
		this.avgBudgetW3 = avgBudgetW3;
	}
	public BigDecimal _persistence_get_avgBudgetW4() {
		_persistence_checkFetched("avgBudgetW4");
		return avgBudgetW4;
	}
	public void _persistence_set_avgBudgetW4(BigDecimal avgBudgetW4) {
		_persistence_checkFetchedForSet("avgBudgetW4");
		_persistence_propertyChange("avgBudgetW4", this.avgBudgetW4, avgBudgetW4);
		this.avgBudgetW4 = avgBudgetW4;
	}
	public BigDecimal _persistence_get_avgSelled4() {
		_persistence_checkFetched("avgSelled4");
		return avgSelled4;
	}
	public void _persistence_set_avgSelled4(BigDecimal avgSelled4) {
		_persistence_checkFetchedForSet("avgSelled4");
		_persistence_propertyChange("avgSelled4", this.avgSelled4, avgSelled4);
		this.avgSelled4 = avgSelled4;
	}
	public Article _persistence_get_mixed() {
		_persistence_checkFetched("mixed");
		return mixed;
	}
	public void _persistence_set_mixed(Article mixed) {
		_persistence_checkFetchedForSet("mixed");
		_persistence_propertyChange("mixed", this.mixed, mixed);
		this.mixed = mixed;
	}
	// The primitive id still goes through the fetch-group check.
	public long _persistence_get_prodId()	{	_persistence_checkFetched("prodId"); return prodId;	}
	@SuppressWarnings("deprecation")
	public void _persistence_set_prodId(long prodId) {
		_persistence_checkFetchedForSet("prodId");
		// Boxing with new Long makes two distinct objects, so the identity test in
		// _persistence_propertyChange passes and the listener is notified even when the id is
		// unchanged.
		_persistence_propertyChange("prodId", new Long(this.prodId), new Long(prodId));
		this.prodId = prodId;
	}
	public BigDecimal _persistence_get_availability() {
		_persistence_checkFetched("availability");
		return availability;
	}
	public void _persistence_set_availability(BigDecimal availability) {
		_persistence_checkFetchedForSet("availability");
		_persistence_propertyChange("availability", this.availability, availability);
		this.availability = availability;
	}
	public BigDecimal _persistence_get_avgSelled13() {
		_persistence_checkFetched("avgSelled13");
		return avgSelled13;
	}
	public void _persistence_set_avgSelled13(BigDecimal avgSelled13) {
		_persistence_checkFetchedForSet("avgSelled13");
		_persistence_propertyChange("avgSelled13", this.avgSelled13, avgSelled13);
		this.avgSelled13 = avgSelled13;
	}
	public ProductionDataType _persistence_get_type() {
		_persistence_checkFetched("type");
		return type;
	}
	public void _persistence_set_type(ProductionDataType type) {
		_persistence_checkFetchedForSet("type");
		_persistence_propertyChange("type", this.type, type);
		this.type = type;
	}
	public BigDecimal _persistence_get_weekBudget() {
		_persistence_checkFetched("weekBudget");
		return weekBudget;
	}
	public void _persistence_set_weekBudget(BigDecimal weekBudget) {
		_persistence_checkFetchedForSet("weekBudget");
		_persistence_propertyChange("weekBudget", this.weekBudget, weekBudget);
		this.weekBudget = weekBudget;
	}
	public BigDecimal _persistence_get_avgOrdered4() {
		_persistence_checkFetched("avgOrdered4");
		return avgOrdered4;
	}
	public void _persistence_set_avgOrdered4(BigDecimal avgOrdered4) {
		_persistence_checkFetchedForSet("avgOrdered4");
		_persistence_propertyChange("avgOrdered4", this.avgOrdered4, avgOrdered4);
		this.avgOrdered4 = avgOrdered4;
	}
	public BigDecimal _persistence_get_delay() {
		_persistence_checkFetched("delay");
		return delay;
	}
	public void _persistence_set_delay(BigDecimal delay) {
		_persistence_checkFetchedForSet("delay");
		_persistence_propertyChange("delay", this.delay, delay);
		this.delay = delay;
	}
	public BigDecimal _persistence_get_avgOrdered13() {
		_persistence_checkFetched("avgOrdered13");
		return avgOrdered13;
	}
	public void _persistence_set_avgOrdered13(BigDecimal avgOrdered13) {
		_persistence_checkFetchedForSet("avgOrdered13");
		_persistence_propertyChange("avgOrdered13", this.avgOrdered13, avgOrdered13);
		this.avgOrdered13 = avgOrdered13;
	}
	public BigDecimal _persistence_get_stock() {
		_persistence_checkFetched("stock");
		return stock;
	}
	public void _persistence_set_stock(BigDecimal stock) {
		_persistence_checkFetchedForSet("stock");
		_persistence_propertyChange("stock", this.stock, stock);
		this.stock = stock;
	}
	public BigDecimal _persistence_get_weekSelled() {
		_persistence_checkFetched("weekSelled");
		return weekSelled;
	}
	public void _persistence_set_weekSelled(BigDecimal weekSelled) {
		_persistence_checkFetchedForSet("weekSelled");
		_persistence_propertyChange("weekSelled", this.weekSelled, weekSelled);
		this.weekSelled = weekSelled;
	}
	public BigDecimal _persistence_get_theoricalStock() {
		_persistence_checkFetched("theoricalStock");
		return theoricalStock;
	}
	public void _persistence_set_theoricalStock(BigDecimal theoricalStock) {
		_persistence_checkFetchedForSet("theoricalStock");
		_persistence_propertyChange("theoricalStock", this.theoricalStock, theoricalStock);
		this.theoricalStock = theoricalStock;
	}
	public Article _persistence_get_wip() {
		_persistence_checkFetched("wip");
		return wip;
	}
	public void _persistence_set_wip(Article wip) {
		_persistence_checkFetchedForSet("wip");
		_persistence_propertyChange("wip", this.wip, wip);
		this.wip = wip;
	}
	// Change-tracking listener supplied by EclipseLink. While it is null, changes are not
	// reported.
	transient protected PropertyChangeListener _persistence_listener;
	public PropertyChangeListener _persistence_getPropertyChangeListener() {	return this._persistence_listener;	}
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {	this._persistence_listener = listener;	}
	public void _persistence_propertyChange(String property, Object oldValue, Object newValue)	{
		// Compares by reference, so an equal but distinct BigDecimal still counts as a change,
		// while setting the same instance again does not.
		if ((_persistence_listener != null) && (oldValue != newValue)){
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}
	// Fixed serialization version number.
	static final long serialVersionUID = -1309725416478554907L;
	public Session _persistence_getSession() {	return this._persistence_session;}
	public void _persistence_setSession(Session session) {	this._persistence_session = session;}
	// Session this entity is attached to. It is transient, so it is not serialized, and it is
	// cleared on clone.
	transient protected Session _persistence_session;
	
	
	// Fetch group listing which attributes are loaded. The JPA @Transient keeps it out of the
	// column mapping, and null means every attribute counts as loaded.
	@Transient
	protected FetchGroup _persistence_fetchGroup;
	public FetchGroup _persistence_getFetchGroup() {	return _persistence_fetchGroup;	}
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {	_persistence_fetchGroup = fetchGroup;}
	// Flag EclipseLink sets to request a fetch-group refresh. It is only stored and returned here.
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	public boolean _persistence_shouldRefreshFetchGroup() {	return _persistence_shouldRefreshFetchGroup;	}
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) { _persistence_shouldRefreshFetchGroup = shouldRefresh; }
	// Does nothing, so no fetch-group state is reset.
	public void _persistence_resetFetchGroup() {	}
	// An attribute counts as loaded when there is no fetch group or the group contains it.
	public boolean _persistence_isAttributeFetched(String attribute) { return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);	}
    // An unloaded attribute is passed to EntityManagerImpl before the getter reads the field.
    public void _persistence_checkFetched(String attribute) {	if(!_persistence_isAttributeFetched(attribute)) { EntityManagerImpl.processUnfetchedAttribute(this, attribute); }}
    // The same check for setters, sent to the set-specific handler.
    public void _persistence_checkFetchedForSet(String attribute) { if(!_persistence_isAttributeFetched(attribute)) { EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);	}}
	public List<RelationshipInfo> _persistence_getRelationships() {	return _persistence_relationshipInfo;	} 
	public void _persistence_setRelationships(List<RelationshipInfo> info) {	_persistence_relationshipInfo = info;	}
	// Relationship metadata for EclipseLink's REST support, marked transient.
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	public Link _persistence_getHref() {	return _persistence_href;}
	public void _persistence_setHref(Link href) {	_persistence_href = href;}
	// REST self-link, stored and returned as given.
	protected transient Link _persistence_href;
	public ItemLinks _persistence_getLinks() {	return _persistence_links;	}
	public void _persistence_setLinks(ItemLinks links) {	_persistence_links = links;}
	// REST item links, stored and returned as given.
	protected transient ItemLinks _persistence_links;
}
