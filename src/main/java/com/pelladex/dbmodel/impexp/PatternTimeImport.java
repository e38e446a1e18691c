/*
 * Loads working times from the import source unless PgmParameters.STD_CYCLE is set. First, each
 * article time row updates that article's cycle phases. Then every pattern has its phases deleted
 * and rebuilt, one per tool that has either its own time or the pattern's generic time.
 * computeTime turns seconds into a pieces-per-hour value.
 */
package com.pelladex.dbmodel.impexp;

import com.pelladex.dbmodel.PgmParameters;
import com.pelladex.dbmodel.enums.TimeType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.tables.Article;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.ArticlePatternPhaseNG;
import com.pelladex.dbmodel.tables.CycleNG;
import com.pelladex.dbmodel.tables.CyclePhaseNG;
import com.pelladex.dbmodel.tables.PhaseNG;
import com.pelladex.dbmodel.tables.Tool;
import com.pelladex.dbmodel.tables.impexp.ImpPatternTime;
import com.pelladex.dbmodel.tables.impexp.ImpPatternTimePK;

import jakarta.persistence.EntityManager;
import jakarta.persistence.TypedQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PatternTimeImport implements IImportable {
	
	@SuppressWarnings("resource")
	@Override
	public void importData(EntityManager manager, EntityManager managerInp, DBParms parms) throws Exception {
		
		if ( PgmParameters.STD_CYCLE )
			return;
		TypedQuery<ImpPatternTime> q = managerInp.createNamedQuery("impPatternTimeArticle", ImpPatternTime.class);
		List<ImpPatternTime> res = q.getResultList();
		// Cycle phases changed in updateCycle are managed entities, so DBImport's commit stores
		// them without a persist.
		for ( ImpPatternTime time : res ) {
			Article art = manager.find(Article.class, time.getPk().getCode());
			if ( art != null )
				updateCycle(manager, time, art);
		}
		
		List<Tool> tools = manager.createNamedQuery("toolList", Tool.class).getResultList();
		List<ArticlePatternNG> patterns = manager.createNamedQuery("patternList", ArticlePatternNG.class).getResultList();
		for ( ArticlePatternNG pattern : patterns ) {
			
			if ( pattern.getPhases() == null )
				pattern.setPhases(new ArrayList<ArticlePatternPhaseNG>());
			Iterator<ArticlePatternPhaseNG> iterator = pattern.getPhases().iterator();
			// Removing through the iterator keeps the in-memory list in step with the deletes, so
			// the size check below starts from empty.
			while ( iterator.hasNext() ) {
				manager.remove(iterator.next());
				iterator.remove();
			}
			ImpPatternTime generic = getTime(pattern.getCode(), "", managerInp);
			List<ArticlePatternPhaseNG> phases = new ArrayList<>();
			List<ImpPatternTime> specifics = managerInp.createNamedQuery("impPatternTimeTool", ImpPatternTime.class)
					.setParameter("pattern", pattern.getCode())
					.getResultList();
			for ( Tool tool : tools ) {
				ImpPatternTime specific = getSpecificTime(tool.getCode(), specifics);
				if ( specific != null || generic != null ) {
					ArticlePatternPhaseNG p = new ArticlePatternPhaseNG();
					p.setSequence(10);
					p.setTool(tool);
					p.setOperation("LAV");
					computeTime(p, specific != null ? specific : generic);
					// Preferential phases go to the head. Example: tools T1, T2 and T3 with a
					// generic time, T2 specific and preferential and T3 specific but not
					// preferential, give the list T2, T1, T3.
					if ( specific != null && specific.getPreferential().equals("1") )
						phases.add(0, p);
					else
						phases.add(p);
				}
			}
			// The first phase becomes the primary with sequence 10, and each later one becomes its
			// alternative with sequence 11, so T2 leads with T1 and T3 as alternatives. A pattern
			// with no time of either kind is left with no phases.
			for ( ArticlePatternPhaseNG p : phases ) {
				if ( pattern.getPhases().size() == 0 ) {
					pattern.getPhases().add(p);
					p.setPattern(pattern);
				}
				else {
					ArticlePatternPhaseNG pri = pattern.getPhases().get(0);
					if ( pri.getAlternatives() == null )
						pri.setAlternatives(new ArrayList<>());
					pri.getAlternatives().add(p);
					p.setPrimary(pri);
					p.setSequence(11);
				}
				manager.persist(p);
			}
		}
	}

	private ImpPatternTime getSpecificTime(String tool, List<ImpPatternTime> specifics) {
		for ( ImpPatternTime ipt : specifics ) {
			if ( ipt.getPk().getTool().equals(tool) )
				return ipt;
		}
		return null;
	}

	/**
	 * Looks up the row with empty code and version "0", trying type "M" before "A". Any exception
	 * yields null.
	 */
	private ImpPatternTime getTime(String pattern, String tool, EntityManager managerInp) {
		try {
			ImpPatternTimePK pk = new ImpPatternTimePK();
			pk.setCode("");
			pk.setPattern(pattern);
			pk.setTool(tool);
			pk.setType("M");
			pk.setVersion("0");
			ImpPatternTime ipt = managerInp.find(ImpPatternTime.class, pk);
			if ( ipt == null ) {
				pk.setType("A");
				ipt = managerInp.find(ImpPatternTime.class, pk);
			}
			return ipt;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Nothing changes without a cycle or when the tool code is not found. An empty tool code
	 * applies the time to every phase and alternative; otherwise only those whose tool equals the
	 * found one are updated.
	 */
	private void updateCycle(EntityManager manager, ImpPatternTime time, Article art) throws Exception {
		CycleNG cycle = art.getProcessingCycle();
		if ( cycle == null )
			return;
		String toolCode = time.getPk().getTool();
		Tool tool = null;
		if ( !toolCode.isEmpty() ) {
			tool = manager.find(Tool.class, toolCode);
			if ( tool == null )
				return;
		}
		List<CyclePhaseNG> phases = cycle.getPhases();
		for ( CyclePhaseNG phase : phases ){
			if ( tool != null && tool.equals(phase.getTool()) )
				computeTime(phase, time);
			if ( tool != null && phase.getAlternatives() != null )
				for ( PhaseNG alternative : phase.getAlternatives() ) {
					if ( tool.equals(alternative.getTool()) )
						computeTime(alternative, time);
				}
			if ( tool == null )
				computeTime(phase, time);
			if ( tool == null && phase.getAlternatives() != null )
				for ( PhaseNG alternative : phase.getAlternatives() ) 
					computeTime(alternative, time);
		}
	}

	/**
	 * A zero seconds value leaves the phase untouched and avoids dividing by zero. Example: 120
	 * seconds gives 360000 / 120 = 3000.
	 */
	private void computeTime(PhaseNG phase, ImpPatternTime time) {
		if ( time.getSeconds() == 0 )
			return;
		phase.setMenNumber(time.getMen());
		phase.setToolTimeType(TimeType.PIECES_HOUR);
		phase.setToolTime(360000 / time.getSeconds());
		
	}



	@Override
	public void postImportData(EntityManager manager) {
	}
}
