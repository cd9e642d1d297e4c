// Stand-in of the game client (stubs/), not the client: one tile of the scene.
package net.runelite.api;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Tile
{
	private final WorldPoint location;

	public Tile(WorldPoint location)
	{
		this.location = location;
	}

	public GameObject[] getGameObjects()
	{
		return Static.getClient().objects.stream()
			.filter(object -> object.getWorldLocation().equals(location))
			.toArray(GameObject[]::new);
	}

	public List<TileItem> getGroundItems()
	{
		return Static.getClient().groundItems.stream()
			.filter(item -> item.getWorldLocation().equals(location))
			.collect(Collectors.toList());
	}
}
