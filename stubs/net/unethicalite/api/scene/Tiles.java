// Stand-in of the game client (stubs/), not the client.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public final class Tiles
{
	private Tiles()
	{
	}

	public static Tile getAt(WorldPoint point)
	{
		return new Tile(point);
	}
}
