/*
 * Checks the PATTERN_TIME import. Time rows built by the time helper are stored as ERP rows, and
 * the importer runs. The test then reads back both the processing cycle of PROD1 and the phases of
 * pattern PAT1. Rows that name an article change that article's cycle, while rows with an empty
 * article rebuild the pattern's phases and their alternatives.
 */
package com.pelladex.dbmodel.impexp;

import static com.pelladex.dbmodel.impexp.ErpRows.erp;
import static com.pelladex.dbmodel.impexp.ErpRows.importer;
import static com.pelladex.dbmodel.impexp.PlanningImportFixture.*;
import static com.pelladex.dbmodel.managers.OrderFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.dbmodel.managers.DBParms;
import com.pelladex.dbmodel.managers.OrderFixture;
import com.pelladex.dbmodel.tables.ArticlePatternNG;
import com.pelladex.dbmodel.tables.ArticlePatternPhaseNG;
import com.pelladex.dbmodel.tables.impexp.ImpPatternTime;
import com.pelladex.dbmodel.tables.impexp.ImpPatternTimePK;

import java.util.List;

import org.junit.jupiter.api.Test;

class ImportPatternTimeTest {

	/**
	 * Builds one ERP time row. Pattern, tool, article code, type and version form the composite
	 * key, so two rows that differ only in type or version are distinct rows.
	 */
	static ImpPatternTime time(String pattern, String tool, String article, String type, String version, int seconds,
			float men, String preferential) {
		ImpPatternTimePK pk = new ImpPatternTimePK();
		pk.setPattern(pattern);
		pk.setTool(tool);
		pk.setCode(article);
		pk.setType(type);
		pk.setVersion(version);
		ImpPatternTime t = new ImpPatternTime();
		t.setPk(pk);
		t.setSeconds(seconds);
		t.setMen(men);
		t.setPreferential(preferential);
		return t;
	}

	@Test
	void patternTimesSetArticleCyclesAndRebuildPatternPhases() throws Exception {
		OrderFixture f = new OrderFixture();
		// The first three rows name PROD1 or the unknown article NOART. The rest have an empty
		// article and feed the pattern; the P2 row is the only one with preferential 1.
		erp(time(PAT1, T1, PROD1, "M", "0", 120, 2, "0"),
				time(PAT1, "ZZ", PROD1, "M", "0", 60, 5, "0"),
				time(PAT1, T1, "NOART", "M", "0", 10, 5, "0"),
				time(PAT1, "", "", "M", "0", 100, 1, "0"),
				time(PAT1, "", "", "A", "0", 50, 1, "0"),
				time(PAT1, P2, "", "M", "0", 90, 1, "1"),
				time(PAT1, F1, "", "M", "0", 200, 3, "0"),
				time(PAT1, P3, "", "M", "1", 30, 1, "0"));

		assertTrue(importer().importData(new DBParms(), ImportType.PATTERN_TIME));

		// Each phase is described by PlanningImportFixture.describe; the P1 phase is listed
		// unchanged next to the updated T1 phase.
		assertEquals(List.of("10 T1 3000 PIECES_HOUR setup 0 CROSSING_TIME_MINUTE men 2.0",
				"20 P1 1 MINUTE setup 0 CROSSING_TIME_MINUTE men 1.0"),
				f.article(PROD1).getProcessingCycle().getPhases().stream().map(PlanningImportFixture::describe).toList(),
				"only the phase on T1 changes; the row of the unknown tool ZZ changes nothing");
		// The pattern ends up with a single phase, on the preferential tool P2, and the other
		// tools become that phase's alternatives.
		List<ArticlePatternPhaseNG> phases = f.articleFactory.find(ArticlePatternNG.class, PAT1).getPhases();
		assertEquals(List.of("10 P2 4000 PIECES_HOUR men 1.0"), phases.stream().map(ImportPatternTimeTest::brief).toList());
		// Alternatives are sorted by their description, so the assertion does not depend on the
		// order in which the import stores them. All of them get sequence 11.
		assertEquals(List.of("11 F1 1800 PIECES_HOUR men 3.0", "11 P1 3600 PIECES_HOUR men 1.0", "11 P3 3600 PIECES_HOUR men 1.0",
				"11 T1 3600 PIECES_HOUR men 1.0"),
				phases.get(0).getAlternatives().stream().map(ImportPatternTimeTest::brief).sorted().toList());
		assertTrue(phases.get(0).getAlternatives().stream().allMatch(p -> "LAV".equals(p.getOperation())));
	}

	/**
	 * Flattens a pattern phase to its sequence, tool code, tool time, time type and men, so phases
	 * compare as strings.
	 */
	private static String brief(ArticlePatternPhaseNG p) {
		return p.getSequence() + " " + p.getTool().getCode() + " " + p.getToolTime() + " " + p.getToolTimeType().name() + " men "
				+ p.getMenNumber();
	}

}
