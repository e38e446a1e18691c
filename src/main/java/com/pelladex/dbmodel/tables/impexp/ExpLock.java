/*
 * JPA entity mapped to table JAVALCK that stores a lock id and a lock date.
 */
package com.pelladex.dbmodel.tables.impexp;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

@Entity
@Table(name = "JAVALCK")
public class ExpLock {
    private long lockId;
    private LocalDateTime lockDate;

    public ExpLock() {
        // The id is not generated, so callers must set it before persisting.
        lockId = 0l;
        lockDate = null;
    }

    @Id
    public long getLockId() {
        return lockId;
    }
    public void setLockId(long lockId) {
        this.lockId = lockId;
    }
    
    public LocalDateTime getLockDate() {
        return lockDate;
    }
    public void setLockDate(LocalDateTime lockDate) {
        this.lockDate = lockDate;
    }
}
