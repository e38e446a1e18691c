/*
 * Declares four task states; their ordinals follow the declared order, PLACED first.
 */
package com.pelladex.dbmodel.enums;

/**
 * State of a task on its tool: placed in the plan, started, held, closed.
 */
public enum TaskStatus {
	PLACED, STARTED, HOLD, CLOSED
}
