package app.quabetia.tasks;

/**
 * The ways of hunting; only the tasks of the configured one act.
 */
public enum TrapType
{
	BIRDS,
	CHINS,
	SALLIES,
	FALCONRY,
	PITFALL
}
