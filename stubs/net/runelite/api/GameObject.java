// Stand-in of the game client (stubs/), not the client: a tile object with a size and an
// orientation (0 to 2047, 0 facing south).
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	private final int size;
	private final int orientation;

	public GameObject(int id, String name, WorldPoint location, int size, int orientation, String... actions)
	{
		super(id, name, location, actions);
		this.size = size;
		this.orientation = orientation;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public WorldArea getWorldArea()
	{
		WorldPoint location = getWorldLocation();
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}
}
