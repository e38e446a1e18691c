/*
 * JPA entity for a pool of tools with a factory value, whose tools list is the inverse side of
 * Tool.pool.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;

import java.util.List;

@Entity
public class ToolPool extends ASimpleTable {
    // ---- Private Members --------------------------------------------------------
    @OneToMany(mappedBy = "pool", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @OrderBy("code") 
    private List<Tool> tools = null;

    private String factory = null;

    // ---- Access to private fields -----------------------------------------------
    public void setTools(List<Tool> tools) {
        // Only Tool.pool is written to the database, so each tool added here also needs its pool
        // set; cascade ALL still saves or removes listed tools with the pool.
        this.tools = tools;
    }

    public List<Tool> getTools() {
        return tools;
    }

    public String getFactory() {
        return factory;
    }
    
    public void setFactory(String factory) {
        this.factory = factory;
    }
}
