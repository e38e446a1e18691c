package com.pelladex.dbmodel.managers;

import com.pelladex.dbmodel.tables.TaskNG;
import com.pelladex.dbmodel.tables.TimeSpan;
import com.pelladex.dbmodel.tables.Tool;

import java.time.LocalDateTime;

/**
 * Mutable holder for a task's scheduling inputs: start, due and hint dates, starting shift,
 * aboveTask, belowTask and tool. Every field starts null or false. No setter rejects null or
 * checks that startDate precedes dueDate, so callers must keep those consistent.
 */
public class TaskToken {
	private LocalDateTime startDate = null ;
	private LocalDateTime dueDate = null ;
	private LocalDateTime hintDate = null ;
	private TimeSpan startShift = null ;
	private TaskNG aboveTask = null ;
	private TaskNG belowTask = null ;
	private Tool tool = null ;
	/**
	 * One flag per weekday, Sunday first. All start false and each is set on its own; none affects
	 * another.
	 */
	private boolean forceSun = false ;
	private boolean forceMon = false ;
	private boolean forceTue = false ;
	private boolean forceWed = false ;
	private boolean forceThu = false ;
	private boolean forceFri = false ;
	private boolean forceSat = false ;
	public void setStartDate(LocalDateTime startDate) {
		this.startDate = startDate;
	}
	public LocalDateTime getStartDate() {
		return startDate;
	}
	public void setDueDate(LocalDateTime dueDate) {
		this.dueDate = dueDate;
	}
	public LocalDateTime getDueDate() {
		return dueDate;
	}
	public void setStartShift(TimeSpan shift) {
		this.startShift = shift ;
	}
	public TimeSpan getStartShift() {
		return startShift;
	}
	/**
	 * @param hintDate the hintDate to set
	 */
	public void setHintDate(LocalDateTime hintDate) {
		this.hintDate = hintDate;
	}
	/**
	 * @return the hintDate
	 */
	public LocalDateTime getHintDate() {
		return hintDate;
	}
	/**
	 * @param aboveTask the aboveTask to set
	 */
	public void setAboveTask(TaskNG aboveTask) {
		this.aboveTask = aboveTask;
	}
	/**
	 * @return the aboveTask
	 */
	public TaskNG getAboveTask() {
		return aboveTask;
	}
	/**
	 * @param belowTask the belowTask to set
	 */
	public void setBelowTask(TaskNG belowTask) {
		this.belowTask = belowTask;
	}
	/**
	 * @return the belowTask
	 */
	public TaskNG getBelowTask() {
		return belowTask;
	}
	public void setTool(Tool tool) {
		this.tool = tool;
	}
	public Tool getTool() {
		return tool;
	}
	/**
	 * @return the forceSun
	 */
	public boolean isForceSun() {
		return forceSun;
	}
	/**
	 * @param forceSun the forceSun to set
	 */
	public void setForceSun(boolean forceSun) {
		this.forceSun = forceSun;
	}
	/**
	 * @return the forceMon
	 */
	public boolean isForceMon() {
		return forceMon;
	}
	/**
	 * @param forceMon the forceMon to set
	 */
	public void setForceMon(boolean forceMon) {
		this.forceMon = forceMon;
	}
	/**
	 * @return the forceTue
	 */
	public boolean isForceTue() {
		return forceTue;
	}
	/**
	 * @param forceTue the forceTue to set
	 */
	public void setForceTue(boolean forceTue) {
		this.forceTue = forceTue;
	}
	/**
	 * @return the forceWed
	 */
	public boolean isForceWed() {
		return forceWed;
	}
	/**
	 * @param forceWed the forceWed to set
	 */
	public void setForceWed(boolean forceWed) {
		this.forceWed = forceWed;
	}
	/**
	 * @return the forceThu
	 */
	public boolean isForceThu() {
		return forceThu;
	}
	/**
	 * @param forceThu the forceThu to set
	 */
	public void setForceThu(boolean forceThu) {
		this.forceThu = forceThu;
	}
	/**
	 * @return the forceFri
	 */
	public boolean isForceFri() {
		return forceFri;
	}
	/**
	 * @param forceFri the forceFri to set
	 */
	public void setForceFri(boolean forceFri) {
		this.forceFri = forceFri;
	}
	/**
	 * @return the forceSat
	 */
	public boolean isForceSat() {
		return forceSat;
	}
	/**
	 * @param forceSat the forceSat to set
	 */
	public void setForceSat(boolean forceSat) {
		this.forceSat = forceSat;
	}
}
