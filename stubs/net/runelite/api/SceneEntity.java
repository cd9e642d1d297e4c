// Stand-in of the game client (stubs/), not the client: the common part of what the scene holds.
// Interacting only adds a line to the scene's log.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class SceneEntity implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final String[] actions;

	protected SceneEntity(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String action)
	{
		Static.getClient().log("interact [" + action + "] " + this);
	}

	@Override
	public String toString()
	{
		return name + " #" + id;
	}
}
