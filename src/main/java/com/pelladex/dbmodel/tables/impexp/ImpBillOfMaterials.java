/*
 * Maps rows of table DISTI04F as a JPA entity whose mapping is read from the getters, since
 * @EmbeddedId and @Column sit on getter methods rather than on fields. One table holds two kinds
 * of rows, told apart by the key's type column. The two named queries load status-0 rows of type
 * 'A' or '0', ordered by type, product and progressive so that each product's lines arrive in
 * sequence.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Column;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.math.BigDecimal;

@Entity
@Table(name = "DISTI04F")
@NamedQueries({
        // Both queries filter on status 0, so a row whose status is set to any other value drops
        // out of both result sets; the '0' in the second query is a type string, not the status
        // number.
        @NamedQuery(name = "impBillOfMaterials", query = "select b from ImpBillOfMaterials b where b.status=0 and b.pk.type='A' order by b.pk.type, b.pk.product, b.pk.progressive"),
        @NamedQuery(name = "impProcessingCycle", query = "select b from ImpBillOfMaterials b where b.status=0 and b.pk.type='0' order by b.pk.type, b.pk.product, b.pk.progressive")
})
public class ImpBillOfMaterials {

    private ImpBillOfMatierialsPK pk;

    private byte status;

    private String component;

    private BigDecimal qty;

    private BigDecimal manTime;

    private BigDecimal setupTime;

    private String tool;

    private String timeType;

    private String alternative;

    private BigDecimal factor;

    // Every field starts empty and status starts at 0, the value both named queries select, so a
    // new instance persisted without a status would match them.
    public ImpBillOfMaterials() {
        this.pk = null;
        this.status = 0;
        this.component = null;
        this.qty = null;
        this.manTime = null;
        this.setupTime = null;
        this.tool = null;
        this.timeType = null;
        this.alternative = null;
        this.factor = null;
    }

    public void setPk(ImpBillOfMatierialsPK pk) {
        this.pk = pk;
    }

    @EmbeddedId
    public ImpBillOfMatierialsPK getPk() {
        return pk;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Column(name = "DISTAT")
    public byte getStatus() {
        return status;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    // Precision 11 with scale 4 leaves seven integer digits, so 1234567.1234 is the largest
    // magnitude that fits.
    @Column(name = "DIQTA", precision = 11, scale = 4)
    public BigDecimal getQty() {
        return qty;
    }

    public void setAlternative(String alternative) {
        this.alternative = alternative;
    }

    @Column(name = "DIALTE")
    public String getAlternative() {
        return alternative;
    }

    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    // Precision 12 with scale 9 leaves three integer digits, so values up to 999.999999999 fit.
    @Column(name = "DICOE1", precision = 12, scale = 9)
    public BigDecimal getFactor() {
        return factor;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    @Column(name = "DICDCO")
    public String getComponent() {
        return component;
    }

    public void setManTime(BigDecimal manTime) {
        this.manTime = manTime;
    }

    @Column(name = "DTIMEU")
    public BigDecimal getManTime() {
        return manTime;
    }

    public void setSetupTime(BigDecimal setupTime) {
        this.setupTime = setupTime;
    }

    @Column(name = "DTIMES")
    public BigDecimal getSetupTime() {
        return setupTime;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }

    @Column(name = "DIMACC")
    public String getTool() {
        return tool;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    @Column(name = "DITIUM")
    public String getTimeType() {
        return timeType;
    }
}
