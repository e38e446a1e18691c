/*
 * Shared contract for entities that expose a primary key and a wipe flag.
 */
package com.pelladex.dbmodel.tables;

public interface IEditable {
    public Object getPrimaryKey();
    public boolean isWipe();
    public void setWipe(boolean wipe);
}
