/*
 * Maps one production order phase, a row of the JAVAIMPTA table, as a JPA entity. The @Id sits on
 * a getter, so the entity uses property access: the provider reads and writes each column through
 * the getter and setter pairs below, and takes the column sizes from the getter annotations. Each
 * phase holds an ExpProdOrder, a sequence number, tool and time figures, and a toProcess flag. The
 * impProgress named query needs its dueDate parameter bound before it runs.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Because of the or, a phase with toProcess set is returned even when its due date falls before
 * the bound date, while an unflagged phase is returned only when it is due on or after that date.
 */
@Entity
@Table(name="JAVAIMPTA")
/*
    Phases due on or after the given date, or still flagged for processing
 */
@NamedQuery(name = "impProgress", query = "select p from ImpExpProdOrderPhase p where p.dueDate>=:dueDate or p.toProcess=1")
public class ImpExpProdOrderPhase {

    private long ordTaskId;

    private ExpProdOrder order;

    private int sequence;

    private String task;

    private String taskType;

    private String tool;

    private String propTool;

    private BigDecimal quantity;

    private BigDecimal toolTotalTime;

    private BigDecimal setupTotalTime;

    private BigDecimal toolTime;

    private BigDecimal setupTime;

    private String toolTimeType;

    private String setupTimeType;

    private LocalDate startDate;

    private LocalDate dueDate;

    private String status;

    private BigDecimal startTime;

    private BigDecimal dueTime;

    private boolean toProcess;

    /**
     * JPA needs this public no-argument constructor to create instances before filling them
     * through the setters. Every object column starts null and the flag starts false, so any
     * column left unset is stored as null.
     */
    public ImpExpProdOrderPhase() {
        ordTaskId = 0;
        order = null;
        sequence = 0;
        tool = null;
        propTool = null;
        quantity = null;
        toolTotalTime = null;
        setupTotalTime = null;
        toolTime = null;
        setupTime = null;
        toolTimeType = null;
        setupTimeType = null;
        startDate = null;
        dueDate = null;
        status = null;
        startTime = null;
        dueTime = null;
        toProcess = false;
    }

    public void setOrdTaskId(long ordTaskId) {
        this.ordTaskId = ordTaskId;
    }

    @Id
    public long getOrdTaskId() {
        return this.ordTaskId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity=quantity;
    }

    /**
     * Precision 11 with scale 2 leaves nine integer digits, so the largest quantity that fits is
     * 999999999.99.
     */
    @Column(precision = 11, scale = 2)
    public BigDecimal getQuantity() {
        return this.quantity;
    }

    public void setOrder(ExpProdOrder order) {
        this.order=order;
    }

    public ExpProdOrder getOrder() {
        return this.order;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Column(length = 15)
    public String getTool() {
        return tool;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }

    /**
     * Precision 20 with scale 9 gives eleven integer digits and nine decimals. The three time
     * columns below use the same sizing.
     */
    @Column(precision = 20, scale = 9)
    public BigDecimal getToolTotalTime() {
        return toolTotalTime;
    }

    public void setToolTotalTime(BigDecimal toolTotalTime) {
        this.toolTotalTime = toolTotalTime;
    }

    @Column(precision = 20, scale = 9)
    public BigDecimal getSetupTotalTime() {
        return setupTotalTime;
    }

    public void setSetupTotalTime(BigDecimal setupTotalTime) {
        this.setupTotalTime = setupTotalTime;
    }

    @Column(precision = 20, scale = 9)
    public BigDecimal getToolTime() {
        return toolTime;
    }

    public void setToolTime(BigDecimal toolTime) {
        this.toolTime = toolTime;
    }

    @Column(precision = 20, scale = 9)
    public BigDecimal getSetupTime() {
        return setupTime;
    }

    public void setSetupTime(BigDecimal setupTime) {
        this.setupTime = setupTime;
    }

    /**
     * This is a one-character code column, like setupTimeType, status and taskType.
     */
    @Column(length = 1)
    public String getToolTimeType() {
        return toolTimeType;
    }

    public void setToolTimeType(String toolTimeType) {
        this.toolTimeType = toolTimeType;
    }

    @Column(length = 1)
    public String getSetupTimeType() {
        return setupTimeType;
    }

    public void setSetupTimeType(String setupTimeType) {
        this.setupTimeType = setupTimeType;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    @Column(length = 1)
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Precision 4 with scale 2 holds values up to 99.99, for example 13.45. dueTime uses the same
     * sizing.
     */
    @Column(precision = 4, scale = 2)
    public BigDecimal getStartTime() {
        return startTime;
    }

    public void setStartTime(BigDecimal startTime) {
        this.startTime = startTime;
    }

    @Column(precision = 4, scale = 2)
    public BigDecimal getDueTime() {
        return dueTime;
    }

    public void setDueTime(BigDecimal dueTime) {
        this.dueTime = dueTime;
    }

    @Column(length = 15)
    public String getPropTool() {
        return propTool;
    }

    public void setPropTool(String propTool) {
        this.propTool = propTool;
    }

    public boolean isToProcess() {
        return toProcess;
    }

    public void setToProcess(boolean toProcess) {
        this.toProcess = toProcess;
    }

    /**
     * Like tool and propTool, task is limited to 15 characters.
     */
    @Column(length = 15)
    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    @Column(length = 1)
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
