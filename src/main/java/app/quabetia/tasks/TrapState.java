/*
 * The four states a tracked trap takes as its object changes.
 */
package app.quabetia.tasks;

public enum TrapState
{
	OPEN,
	FULL,
	EMPTY,
	TRANSITION
}
