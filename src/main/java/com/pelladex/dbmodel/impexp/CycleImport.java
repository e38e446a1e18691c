/*
 * Rebuilds each article's processing cycle from bill-of-material rows of one type, '0' when
 * PgmParameters.STD_CYCLE is set and '1' otherwise. On each new product the old cycle and its
 * phases are removed and an empty cycle is attached; every row whose tool still exists then
 * becomes a phase, with the component as its operation and times set by computeTime, numbered and
 * grouped into alternatives as materials are in a bill.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.PgmParameters;
import com.pelladex.dbmodel.enums.TimeType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.CycleNG;
import com.pelladex.dbmodel.tables.CyclePhaseNG;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpBillOfMaterials;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CycleImport implements IImportable {

	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {

		String preProd = null;
		CyclePhaseNG alt = null;
		Article art = null; 
		int sequence = 0;
		CycleNG pc;
		CyclePhaseNG pp;
		Tool tool;
		// select per poter controllare ProcessingCycle su articolo mancante
		TypedQuery<ImpBillOfMaterials> q = managerInp.createQuery(PgmParameters.STD_CYCLE?
				"select b from ImpBillOfMaterials b where b.status=0 and b.pk.type='0' order by b.pk.type, b.pk.product, b.pk.progressive":
				"select b from ImpBillOfMaterials b where b.status=0 and b.pk.type='1' order by b.pk.type, b.pk.product, b.pk.progressive", 
				ImpBillOfMaterials.class);
		for (ImpBillOfMaterials ibm : q.getResultList()) {
			// The query orders rows by product and progressive, so a product change is the only
			// point where a cycle is replaced and the sequence and alternative head reset.
			if (preProd==null || !preProd.equals(ibm.getPk().getProduct())) {
				// elimino il ciclo di lavorazione dell'articolo per ricrearlo
				art = manager.find(Article.class, ibm.getPk().getProduct());
				pc = art!=null?art.getProcessingCycle():null;
				if (pc!=null) {
					deletePhases(manager, pc);
					manager.remove(pc);
				}
				pc = new CycleNG();
				pc.setType(ibm.getPk().getType());
				pc.setPhases(new ArrayList<CyclePhaseNG>());
				if (art!=null)
					art.setProcessingCycle(pc);
				preProd = ibm.getPk().getProduct();
				sequence = 0;
				alt = null;
			}
			// Without STD_CYCLE only two numbered phases are kept: the check runs before the
			// increment, so it sees 0 and then 10 for them, and at 20 every later row of the
			// product, alternatives included, is skipped.
			if (art==null || (sequence>10 && !PgmParameters.STD_CYCLE))
				continue;
			// vedo se esiste ancora l'attrezzatura
			tool = manager.find(Tool.class, ibm.getTool());
			if (tool==null)
				continue;
			pp = new CyclePhaseNG();
			pp.setTool(tool);
			pp.setOperation(ibm.getComponent());
			// The row's quantity is passed as the tool time.
			computeTime(pp, ibm.getQty(), ibm.getSetupTime(), ibm.getManTime(), ibm.getFactor(), ibm.getTimeType());
			if (!ibm.getAlternative().equals("2"))
				sequence += 10;
			pp.setSequence(sequence);
			if (ibm.getAlternative().equals("1")) {
				// inizio nodo di alternative
				alt = pp;
				alt.setAlternatives(new ArrayList<CyclePhaseNG>());
				art.getProcessingCycle().getPhases().add(pp);
				pp.setCycle(art.getProcessingCycle());
			} else if (ibm.getAlternative().equals("2")) {
				// aggiungo un'alternativa
				if (alt!=null) {
					// An alternative without a preceding head is built but linked to neither the
					// cycle nor a head.
					alt.getAlternatives().add(pp);
					pp.setPrimary(alt);
				}
			} else {
				pp.setCycle(art.getProcessingCycle());
				art.getProcessingCycle().getPhases().add(pp);
			}
		}
	}

	/**
	 * Phases are removed before their cycle is; the cycle's phase list itself is left unchanged.
	 */
	private void deletePhases(EntityManager manager, CycleNG pc) throws Exception {
		List<CyclePhaseNG> phases = pc.getPhases();
		for (CyclePhaseNG phase : phases) {
			manager.remove(phase);
		}
	}

	static void computeTime(PhaseNG pp, BigDecimal toolTime, BigDecimal setupTime, BigDecimal manTime, BigDecimal factor, String timeType) {
		// Codes 1 to 5 set the tool time type from MILLISECOND to DAY, 6 and 7 crossing times in
		// hours or days, A to E the PIECES types from milliseconds to days; any other code falls
		// back to the same pair as D.
		if (timeType.equals("1")) {
			pp.setToolTimeType(TimeType.MILLISECOND);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_MILLISECOND);
		} else if (timeType.equals("2")) {
			pp.setToolTimeType(TimeType.SECOND);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_SECOND);
		} else if (timeType.equals("3")) {
			pp.setToolTimeType(TimeType.MINUTE);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_MINUTE);
		} else if (timeType.equals("4")) {
			pp.setToolTimeType(TimeType.HOUR);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_HOUR);
		} else if (timeType.equals("5")) {
			pp.setToolTimeType(TimeType.DAY);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_DAY);
		} else if (timeType.equals("6")) {
			pp.setToolTimeType(TimeType.CROSSING_TIME_HOUR);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_HOUR);
		} else if (timeType.equals("7")) {
			pp.setToolTimeType(TimeType.CROSSING_TIME_DAY);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_DAY);
		} else if (timeType.equals("A")) {
			pp.setToolTimeType(TimeType.PIECES_MILLISECOND);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_MILLISECOND);
		} else if (timeType.equals("B")) {
			pp.setToolTimeType(TimeType.PIECES_SECOND);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_SECOND);
		} else if (timeType.equals("C")) {
			pp.setToolTimeType(TimeType.PIECES_MINUTE);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_MINUTE);
		} else if (timeType.equals("D")) {
			pp.setToolTimeType(TimeType.PIECES_HOUR);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_HOUR);
		} else if (timeType.equals("E")) {
			pp.setToolTimeType(TimeType.PIECES_DAY);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_DAY);
		} else {
			pp.setToolTimeType(TimeType.PIECES_HOUR);
			pp.setSetupTimeType(TimeType.CROSSING_TIME_HOUR);
		}
		// The men number is manTime/toolTime rounded up to a whole number, e.g. 90 and 60 give
		// 1.5, rounded to 2; a zero tool time gives 0 and skips the division.
		if (toolTime.compareTo(BigDecimal.ZERO)!=0)
			pp.setMenNumber(manTime.divide(toolTime, 0, RoundingMode.CEILING).doubleValue());
		else
			pp.setMenNumber(0);
		// A nonzero factor scales both times before truncation to long: tool 2.5 with factor 10
		// gives 25, while tool 0.4 with factor zero truncates to 0.
		if (factor.compareTo(BigDecimal.ZERO)==0) {
			pp.setToolTime(toolTime.longValue());
			pp.setSetupTime(setupTime.longValue());
		} else {
			pp.setToolTime(toolTime.multiply(factor).longValue());
			pp.setSetupTime(setupTime.multiply(factor).longValue());
		}
		// A tool time of zero, including one truncated to zero, is raised to 1.
		if (pp.getToolTime()==0)
			pp.setToolTime(1);
	}

	@Override
	public void postImportData(EntityManager manager) {
	}

}
