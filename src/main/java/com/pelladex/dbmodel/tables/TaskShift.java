/*
 * Persists the link between a task, referenced only by its numeric id, and a TimeSpan used as that
 * task's shift; the named query shiftPerTask finds these rows by task id.
 */
package com.pelladex.dbmodel.tables;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;

import lombok.Getter;
import lombok.Setter;

/**
 *Classe che rappresenta un task usato come turno
 */
@NamedQuery(name = "shiftPerTask", query = "select t from TaskShift t where t.taskId=:task")
@Entity
@Getter
@Setter
public class TaskShift  {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE)
    private long id;

    private long taskId;

    /**
     * Every entity operation on this row cascades to the referenced span.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    private TimeSpan span;

    public TaskShift() {
        id=0L;
    }
}
