// Stand-in of the game client (stubs/), not the client: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends SceneEntity
{
	public TileItem(int id, String name, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
	}
}
