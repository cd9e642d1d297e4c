// Stand-in of the game client (stubs/), not the client: the tiles between two corners, both in.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class RectangularArea extends WorldArea
{
	public RectangularArea(WorldPoint first, WorldPoint second)
	{
		super(Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()),
			Math.abs(first.getX() - second.getX()) + 1, Math.abs(first.getY() - second.getY()) + 1, first.getPlane());
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + (width - 1) / 2, y + (height - 1) / 2, plane);
	}
}
