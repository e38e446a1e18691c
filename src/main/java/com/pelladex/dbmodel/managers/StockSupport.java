/*
 * Recalculates an article's stock projection using a caller-supplied Context. Quantities from
 * production orders and article orders are grouped by date in ascending order, then walked to find
 * the first date on which stock would go negative. The pessimistic count subtracts only reserved
 * quantities, while the optimistic count also adds ordered ones. Articles linked through
 * ArticleJoins add their own stock and orders, scaled by the join factor. updateStock also
 * recalculates the article of each join returned for the given article.
 */
package com.pelladex.dbmodel.managers;

import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticleJoins;
import com.pelladex.dbmodel.tables.ArticleOrders;
import com.pelladex.dbmodel.tables.ArticleStock;
import com.pelladex.dbmodel.tables.ProdOrder;
import com.pelladex.exceptions.VDBException;
import com.pelladex.exceptions.VelaException;

import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StockSupport {

	
	/**
	 * The constructor is package-private, so only code in this package creates instances.
	 */
	StockSupport( ) {
	
	}
	
	/**
	 * Returns the AND of every recalculation. updateBulkStock either returns true or throws, so
	 * the result is true unless an exception escapes.
	 */
	public boolean updateStock(Context context, Article article) throws VelaException {
		boolean result = true ;
		result &= updateBulkStock(context, article) ;
		//Check if it appertain to other articles
		TypedQuery<ArticleJoins> q = context.getEntityManager().createNamedQuery("joinsByJoined", ArticleJoins.class) ;
		q.setParameter("article", article) ;
		List<ArticleJoins> ajs = q.getResultList() ;
		if ((ajs == null) || (ajs.isEmpty())) {
			return result ;
		}
		for (ArticleJoins articleJoins : ajs) {
			result &= updateBulkStock(context, articleJoins.getArticle()) ;
		}
		
		
		return result ;
	}
	
	
	/**
	 * Simplified algorithm to calculate well enough articles stock. It's only necessary to calculate an optimistic and a pessimistic break 
	 * point date. That date it's the date when it's necessary to refill the stock. That's the day in which the product is empty in the most 
	 * pessimistic scenario or in the most optimistic scenario
	 */
	public boolean updateBulkStock(Context context, Article article) throws VelaException {
		if (context == null) {
			throw new VDBException("Impossibile ricalcolare lo stock senza un contesto valido") ;
		}
		//Make sure the article is managed
		article = context.getEntityManager().merge(article) ;
		//Get or create stock
		ArticleStock stock = article.getStock() ;
		// A missing stock row is created at zero and persisted. An existing row is merged so that
		// the updates below land on a managed instance.
		if (stock == null) {
			stock = new ArticleStock() ;
			stock.setItem(article) ;
			stock.setStock(BigDecimal.ZERO) ;
			stock.setTotOrdered(BigDecimal.ZERO) ;
			stock.setTotReserved(BigDecimal.ZERO) ;
			article.setStock(stock) ;
			context.getEntityManager().persist(stock) ;
		} else {
			stock = context.getEntityManager().merge(stock) ;	
		}
		// The comparator sorts null dates before every real date, so the TreeMap can hold orders
		// that have no date and counts them first.
		Map<LocalDate, OrderPerDate> orders = new TreeMap<LocalDate, StockSupport.OrderPerDate>(new Comparator<LocalDate>() {

			@Override
			public int compare(LocalDate o1, LocalDate o2) {
				// Accounting of null dates
				if (o1 == null && o2 == null) return 0 ;
				if (o1 == null) return -1 ;
				if (o2 == null)	return 1 ;
				return o1.compareTo(o2);
			}
		}) ;
		addProdOrders(context, orders, article, null) ;
		addArticleOrders(context, orders, article, null) ;
		
		BigDecimal pesCount = stock.getStock() ;
		//Get stock from fathers
		if (article.getJoins() != null && article.getJoins().size() > 0) {
			for ( ArticleJoins aj : article.getJoins() ) {
				Article jArt = aj.getjArticle() ;
				if (jArt.getStock() != null && jArt.getStock().getStock() != null) {
					// Joined stock is scaled by the join factor and rounded up when the joined
					// article rounds quantities.
					pesCount = pesCount.add(applyFactor(jArt.getStock().getStock(),aj.getFactor(), jArt.isRoundQty()));
				}
				addProdOrders(context, orders, jArt, aj.getFactor()) ;
				addArticleOrders(context, orders, jArt, aj.getFactor()) ;				
			}
		}
		
		BigDecimal optCount = pesCount ;
		stock.setOptBreakDate(null) ;
		stock.setPesBreakDate(null) ;
		stock.setOptBreakQty(null) ;
		stock.setPesBreakQty(null) ;

		
		// Totals start at zero on every run, so a recalculation does not add onto the stored ones.
		stock.setTotOrdered(BigDecimal.ZERO) ;
		stock.setTotReserved(BigDecimal.ZERO) ;
		
		// Example: stock 10 with D1 (reserved 6), D2 (reserved 8, ordered 5) and D3 (reserved 3).
		// Pessimistic goes 4, then -4, breaking on D2 with -4. Optimistic goes 4, 1, then -2,
		// breaking on D3 with -2. Once a break date is set, that count stops changing, but the
		// totals keep summing every date.
		for ( OrderPerDate opd : orders.values() ) {
			if (opd.getOrdered() != null) {
				stock.setTotOrdered(stock.getTotOrdered().add(opd.getOrdered()));	
			}
			if (opd.getReserved() != null) {
				stock.setTotReserved(stock.getTotReserved().add(opd.getReserved()));	
			}
			if (stock.getPesBreakDate() == null ) {
				pesCount = pesCount.subtract(opd.getReserved()) ;
				if (pesCount.compareTo(BigDecimal.ZERO) < 0) {
					stock.setPesBreakDate(opd.getDate()) ;
					stock.setPesBreakQty(pesCount);
				}
			}
			if (stock.getOptBreakDate() == null ) {
				optCount = optCount.subtract(opd.getReserved()).add(opd.getOrdered()) ;
				if (optCount.compareTo(BigDecimal.ZERO) < 0) {
					stock.setOptBreakDate(opd.getDate());
					stock.setOptBreakQty(optCount) ;
				}
			}
		}
		return true ;
	}

	private void addArticleOrders(Context context, Map<LocalDate, OrderPerDate> orders, Article item,
			BigDecimal factor) {
		TypedQuery<ArticleOrders> query = context.getEntityManager().createNamedQuery("orderByItem", ArticleOrders.class) ;
		query.setParameter("article", item) ;
		List<ArticleOrders> pos = query.getResultList() ;
		for ( ArticleOrders ao : pos ) {
			OrderPerDate opd = orders.get(ao.getDate()) ;
			if (opd == null) {
				opd = new OrderPerDate(ao.getDate());
				orders.put(ao.getDate(), opd);
			}
			// Quantities that share a date add into one bucket, scaled by the factor when the item
			// is a joined article.
			opd.setOrdered(opd.getOrdered().add(applyFactor(ao.getOrdered(), factor, item.isRoundQty()))) ;
			opd.setReserved(opd.getReserved().add(applyFactor(ao.getReserved(), factor, item.isRoundQty()))) ;
		}
	}

	private void addProdOrders(Context context, Map<LocalDate, OrderPerDate> orders, Article item, BigDecimal factor) {
		TypedQuery<ProdOrder> query = context.getEntityManager().createNamedQuery("orderByProduct", ProdOrder.class) ;
		query.setParameter("product", item) ;
		List<ProdOrder> pos = query.getResultList() ;
		for ( ProdOrder po : pos ) {
			OrderPerDate opd = orders.get(po.getDueDate()) ;
			if (opd == null) {
				opd = new OrderPerDate(po.getDueDate());
				orders.put(po.getDueDate(), opd);
			}
			// Production orders add only their remaining quantity as ordered stock and never add
			// to reserved.
			opd.setOrdered(opd.getOrdered().add(applyFactor(po.getRemainingQty(), factor, item.isRoundQty()))) ;			
		}
	}

	/**
	 * With no factor the number is returned unchanged, even when round is true. Otherwise the
	 * product is rounded away from zero to a whole number when round is set, so 2.5 × 0.3 = 0.75
	 * becomes 1.
	 */
	private BigDecimal applyFactor(BigDecimal number, BigDecimal factor, boolean round) {
		if (factor == null) {
			return number ;
		}
		
		return  ((round)?(number.multiply(factor)).setScale(0, RoundingMode.UP):(number.multiply(factor)));
	}

	/**
	 * Holds the summed quantities for one date. Both start at zero, so the add calls above never
	 * receive null.
	 */
	private class OrderPerDate {
		private final LocalDate date ;
		private BigDecimal ordered = null ;
		private BigDecimal reserved = null ;
		public OrderPerDate(LocalDate date) {
			this.date = date ;
			ordered = BigDecimal.ZERO ;
			reserved = BigDecimal.ZERO ;
		}
		public LocalDate getDate() {
			return date;
		}
		public BigDecimal getOrdered() {
			return ordered;
		}
		public void setOrdered(BigDecimal ordered) {
			this.ordered = ordered;
		}
		public BigDecimal getReserved() {
			return reserved;
		}
		public void setReserved(BigDecimal reserved) {
			this.reserved = reserved;
		}
	}
}
