// Stand-in of the game client (stubs/), not the client.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Tiles
{
	private Tiles()
	{
	}

	/**
	 * The loaded scene spans 104 by 104 tiles around the player; a tile outside it is null.
	 */
	public static Tile getAt(WorldPoint point)
	{
		return point.distanceTo(Players.getLocal()) < 52 ? new Tile(point) : null;
	}
}
