// Stand-in of the game client (stubs/), not the client: queries on the scene's tile objects.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Filters the scene's objects by id or predicate; nearest lookups start from the local player's
 * tile unless given a point.
 */
public final class TileObjects
{
	private TileObjects()
	{
	}

	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().objects.stream().filter(Client.ids(ids)).collect(Collectors.toList());
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(Client.ids(ids)::test);
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
	{
		return Client.nearest(Static.getClient().objects, from, filter);
	}

	public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream()
			.filter(object -> object.getWorldLocation().equals(point))
			.filter(filter)
			.findFirst()
			.orElse(null);
	}
}
