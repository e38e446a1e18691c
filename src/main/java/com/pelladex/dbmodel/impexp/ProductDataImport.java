/*
 * Imports production statistics and open production print lines for articles into the main
 * database, then runs the proposed-order import. Rows whose article code is unknown are skipped.
 * Each article's production data is created when missing and overwritten field by field. Print
 * lines replace an article's earlier prints, which are deleted once, on the first row seen for
 * each code.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.enums.ProductionDataType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ProductionData;
import com.pelladex.dbmodel.tables.ProductionPrint;
import com.pelladex.dbmodel.tables.impexp.ImpProductionData;
import com.pelladex.dbmodel.tables.impexp.ImpProductionPrint;

import jakarta.persistence.EntityManager;

import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalQueries;
import java.util.ArrayList;
import java.util.Iterator;

public class ProductDataImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("ddMMyyyy");
		for (ImpProductionData ipd : managerInp.createNamedQuery("impProductData", ImpProductionData.class)
				.getResultList()) {
			Article a = manager.find(Article.class, ipd.getCode());
			if (a == null) {
				continue;
			}
			ProductionData pd = a.getProducData();
			if (a.getProducData() == null) {
				pd = new ProductionData();
				a.setProducData(pd);
			}
			
			pd.setAvailability(ipd.getAvailability());
			pd.setAvgBudgetW1(ipd.getAvgBudgetW1());
			pd.setAvgBudgetW2(ipd.getAvgBudgetW2());
			pd.setAvgBudgetW3(ipd.getAvgBudgetW3());
			pd.setAvgBudgetW4(ipd.getAvgBudgetW4());
			pd.setAvgOrdered13(ipd.getAvgOrdered13());
			pd.setAvgOrdered4(ipd.getAvgOrdered4());
			pd.setAvgSelled13(ipd.getAvgSelled13());
			pd.setAvgSelled4(ipd.getAvgSelled4());
			pd.setDelay(ipd.getDelay());
			// An empty mixed code clears the link; otherwise the link becomes the matching
			// article, or null when none is found.
			if (ipd.getMixed().isEmpty()) {
				pd.setMixed(null);
			} else {
				pd.setMixed(manager.find(Article.class, ipd.getMixed()));
			}
			pd.setOrdered(ipd.getOrdered());
			pd.setStock(ipd.getStock());
			pd.setTheoricalStock(ipd.getTheoricalStock());
			pd.setWeekBudget(ipd.getWeekBudget());
			pd.setWeekSelled(ipd.getWeekSelled());
			pd.setType(ProductionDataType.fromRaw(ipd.getType()));
		}

		formatter = DateTimeFormatter.ofPattern("ddMMyy");
		String preart = null;
		Article a = null;
		for (ImpProductionPrint ipp : managerInp.createNamedQuery("impProductPrint", ImpProductionPrint.class)
				.getResultList()) {

			// Rows of one code must arrive consecutively: a code seen again after a different one
			// counts as new, and the prints already imported for it are deleted. An unknown code
			// still updates preart, so its later rows are skipped by the check below.
			if (preart == null || !ipp.getCode().equals(preart)) {
				preart = ipp.getCode();
				a = manager.find(Article.class, ipp.getCode());
				if (a == null) {
					continue;
				}
				if (a.getProducPrint() != null) {
					for (Iterator<ProductionPrint> i = a.getProducPrint().iterator(); i.hasNext();) {
						manager.remove(i.next());
						i.remove();
					}
					a.setProducPrint(new ArrayList<>());
				}
			}
			if (a == null) {
				continue;
			}
			ProductionPrint print = new ProductionPrint();
			print.setArticle(a);
			print.setEngadged(ipp.getEngadged());
			print.setOrdered(ipp.getOrdered());
			print.setPoCustomer(ipp.getPoCustomer());
			print.setPoNbr(ipp.getPoNbr());
			print.setPoType(ipp.getPoType());
			print.setPoYear(ipp.getPoYear());

			print.setStock(ipp.getStock());

			try {
				// The due date arrives as a ddMMyy integer in which 0 means no date; a day below
				// 10 loses its leading zero, so 50324 becomes "050324", that is 5 March 2024.
				// Parse errors are ignored and leave the date unset.
				if (ipp.getPoDueDate() != 0) {
					String d = Integer.toString(ipp.getPoDueDate());
					if (d.length() == 5) {
						d = "0" + d;
					}
					print.setPoDueDate(formatter.parse(d, TemporalQueries.localDate()));
				}
			} catch (Exception e) {

			}
			a.getProducPrint().add(print);
		}
		
		//import proposed
		ProposedOrdersImport poi = new ProposedOrdersImport();
		poi.importData(manager, managerInp, parms);
	}

	/**
	 * No follow-up work is needed after this import.
	 */
	@Override
	public void postImportData(EntityManager manager) {
	

	}

}
