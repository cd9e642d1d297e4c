// Stand-in of the game client (stubs/), not the client: queries on the items lying on the ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class TileItems
{
	private TileItems()
	{
	}

	/**
	 * The items of those ids within radius tiles of the point, in scene order.
	 */
	public static List<TileItem> getSurrounding(WorldPoint point, int radius, int... ids)
	{
		return Static.getClient().groundItems.stream()
			.filter(Client.ids(ids))
			.filter(item -> item.distanceTo(point) <= radius)
			.collect(Collectors.toList());
	}
}
