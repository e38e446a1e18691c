/*
 * Holds constraint settings in memory only, since the class carries no persistence annotations.
 * The settings are a pair of TaskNG references named above and below, a Tool, an optional hint
 * date-time and a group of boolean flags. Every member is a plain getter or setter with no checks.
 * Nulls and any mix of flags are stored exactly as given.
 */
package com.pelladex.dbmodel.tables;

import java.time.LocalDateTime;

public class TaskConstraint {
	
	/**
	 * Both references start null, and the setters accept null to clear them.
	 */
	private TaskNG above=null;
	private TaskNG below=null;
	
	private Tool tool=null;
	
	private boolean ignoreDescendentPropagation=false;
	
	/**
	 * LocalDateTime carries no time zone, so the hint is a local wall-clock value.
	 */
	private LocalDateTime hintDate=null;
	
	/**
	 * One flag for each weekday from Sunday through Saturday, all false by default and set
	 * independently of each other.
	 */
	private boolean forceSun=false;
	private boolean forceMon=false;
	private boolean forceTue=false;
	private boolean forceWed=false;
	private boolean forceThu=false;
	private boolean forceFri=false;
	private boolean forceSat=false;
	
	private boolean forceEdgeTask=false;
	
	private boolean spreadHintDate=false;
	
	private boolean forceLockBelow=false;
	
	/**
	 * No link is kept between above and below, so setting one leaves the other unchanged.
	 */
	public void setAbove(TaskNG above) {
		this.above = above;
	}

	public TaskNG getAbove() {
		return above;
	}
	
	public void setTool(Tool tool) {
		this.tool = tool;
	}

	public Tool getTool() {
		return tool;
	}
	
	public void setBelow(TaskNG below) {
		this.below = below;
	}

	public TaskNG getBelow() {
		return below;
	}

	public LocalDateTime getHintDate() {
		return hintDate;
	}

	public void setHintDate(LocalDateTime date) {
		this.hintDate = date;
	}

	public boolean isForceSun() {
		return forceSun;
	}

	public void setForceSun(boolean forceSun) {
		this.forceSun = forceSun;
	}

	public boolean isForceMon() {
		return forceMon;
	}

	public void setForceMon(boolean forceMon) {
		this.forceMon = forceMon;
	}

	public boolean isForceTue() {
		return forceTue;
	}

	public void setForceTue(boolean forceTue) {
		this.forceTue = forceTue;
	}

	public boolean isForceWed() {
		return forceWed;
	}

	public void setForceWed(boolean forceWed) {
		this.forceWed = forceWed;
	}

	public boolean isForceThu() {
		return forceThu;
	}

	public void setForceThu(boolean forceThu) {
		this.forceThu = forceThu;
	}

	public boolean isForceFri() {
		return forceFri;
	}

	public void setForceFri(boolean forceFri) {
		this.forceFri = forceFri;
	}

	public boolean isForceSat() {
		return forceSat;
	}

	public void setForceSat(boolean forceSat) {
		this.forceSat = forceSat;
	}

	public boolean isForceEdgeTask() {
		return forceEdgeTask;
	}

	public void setForceEdgeTask(boolean forceEdgeTask) {
		this.forceEdgeTask = forceEdgeTask;
	}

	public boolean isIgnoreDescendentPropagation() {
		return ignoreDescendentPropagation;
	}

	public void setIgnoreDescendentPropagation(boolean ignoreDescendentPropagation) {
		this.ignoreDescendentPropagation = ignoreDescendentPropagation;
	}

	public boolean isSpreadHintDate() {
		return spreadHintDate;
	}

	public void setSpreadHintDate(boolean spreadHintDate) {
		this.spreadHintDate = spreadHintDate;
	}

	public boolean isForceLockBelow() {
		return forceLockBelow;
	}

	public void setForceLockBelow(boolean forceLockBelow) {
		this.forceLockBelow = forceLockBelow;
	}
}
