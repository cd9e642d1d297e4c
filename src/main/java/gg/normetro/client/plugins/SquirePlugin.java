package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * Base of a task-driven plug-in: on start-up it creates the subclass's tasks through the plug-in's
 * injector and hands them to its TaskManager, which runs them on each game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	private Instant started;
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
			tasks.add((Task) injector.getInstance(type));
		manager.setTasks(tasks);
		// The subclass's own listeners are registered first, so they take each event before the tasks
		onStart();
		eventBus.register(manager);
		registeredTasks().forEach(eventBus::register);
		started = Instant.now();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		eventBus.unregister(manager);
		registeredTasks().forEach(eventBus::unregister);
	}

	private Stream<Task> registeredTasks()
	{
		return manager.getTasks().stream().filter(task -> TaskManager.describe(task).register());
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
