package gg.normetro.client.plugins.fw;

/**
 * A step of a plug-in that the TaskManager runs on each game tick.
 */
public abstract class Task
{
	private int sleepTicks;

	/**
	 * Returns true when the task has acted.
	 */
	public abstract boolean run();

	/**
	 * The manager runs no task for the given number of game ticks.
	 */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	int takeSleepTicks()
	{
		int ticks = sleepTicks;
		sleepTicks = 0;
		return ticks;
	}
}
