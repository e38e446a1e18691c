/*
 * JPA entity for a tool that belongs to one ToolPool and owns an ordered list of TimeSpan shifts;
 * the named query toolList loads every tool sorted by description.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;

import java.util.List;

@Entity
@NamedQueries({
        @NamedQuery(name = "toolList", query = "SELECT t FROM Tool t order by t.description") 
})
public class Tool extends ASimpleTable {
    // ---- Private Members --------------------------------------------------------
    @ManyToOne
    private ToolPool pool = null;

    // Shifts load lazily, sorted by startTime, and every persistence operation cascades to them; a
    // TimeSpan removed from this list is deleted as an orphan.
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("startTime") 
    private List<TimeSpan> shifts = null;

    // ---- Access to private fields -----------------------------------------------
    public void setPool(ToolPool pool) {
        // This many-to-one side holds the pool foreign key, so setting it here is what stores the
        // link.
        this.pool = pool;
    }

    public ToolPool getPool() {
        return pool;
    }

    public void setShifts(List<TimeSpan> shifts) {
        this.shifts = shifts;
    }

    public List<TimeSpan> getShifts() {
        return this.shifts;
    }
}
