package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs the plug-in's tasks on each game tick, highest priority first.
 */
public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int sleepTicks;

	/**
	 * The sort is stable, so equal priorities keep their list order.
	 */
	public void setTasks(List<Task> newTasks)
	{
		tasks.clear();
		tasks.addAll(newTasks);
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	/**
	 * The name of the last task that acted, or null before any has.
	 */
	public String getCurrentTask()
	{
		return currentTask;
	}

	/**
	 * A blocking task that acts, or a task that sleeps, ends the pass; a sleep then skips its ticks.
	 */
	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			boolean acted = task.run();
			sleepTicks = task.takeSleepTicks();
			if (acted)
				currentTask = desc.name();
			if (sleepTicks > 0 || (acted && desc.blocking()))
				return;
		}
	}

	public static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
