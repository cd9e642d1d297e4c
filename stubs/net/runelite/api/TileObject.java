// Stand-in of the game client (stubs/), not the client: an object standing on a tile.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class TileObject extends SceneEntity
{
	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
	}

	/**
	 * The stand-in's scene starts at the world's origin, so scene and world coordinates agree.
	 */
	public LocalPoint getLocalLocation()
	{
		return new LocalPoint(getWorldLocation().getX(), getWorldLocation().getY());
	}
}
