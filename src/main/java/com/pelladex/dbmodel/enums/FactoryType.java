/*
 * Registry of table factories: each constant pairs an ATableFactory subclass with an autostart
 * flag, exposed through getFactory and isAutostart. Only ORDER, PROPOSED_ORDER and TASK have the
 * flag set; the other six are false.
 */
package com.pelladex.dbmodel.enums;

import com.pelladex.dbmodel.managers.ATableFactory;
import com.pelladex.dbmodel.managers.ArticleFactory;
import com.pelladex.dbmodel.managers.ArticleFamilyFactory;
import com.pelladex.dbmodel.managers.GenericFactory;
import com.pelladex.dbmodel.managers.OrderFactory;
import com.pelladex.dbmodel.managers.ProductionDataFactory;
import com.pelladex.dbmodel.managers.ProposedOrderFactory;
import com.pelladex.dbmodel.managers.StandingCauseFactory;
import com.pelladex.dbmodel.managers.TaskFactory;
import com.pelladex.dbmodel.managers.ToolPoolFactory;

public enum FactoryType {

	/**
	 * Declaration order is the order values() returns, so code looping over all factories meets
	 * ARTICLE first and ARTICLE_FAMILY last.
	 */
	ARTICLE(ArticleFactory.class, false),
	PRODUCT_DATA(ProductionDataFactory.class, false),
	GENERIC(GenericFactory.class, false),
	STANDING_CAUSE (StandingCauseFactory.class, false),
	TOOLPOOL(ToolPoolFactory.class, false),
	ORDER(OrderFactory.class, true),
	PROPOSED_ORDER(ProposedOrderFactory.class, true),
	TASK(TaskFactory.class, true),
	ARTICLE_FAMILY(ArticleFamilyFactory.class, false);

	/**
	 * Holds the class, not an instance.
	 */
	private final Class<? extends ATableFactory> factory;
	private final boolean autostart;

	FactoryType(Class<? extends ATableFactory> factory, boolean autostart) {
		this.factory = factory;
		this.autostart = autostart;
	}

	public Class<? extends ATableFactory> getFactory() {
		return factory;
	}

	public boolean isAutostart() {
		return autostart;
	}
}
