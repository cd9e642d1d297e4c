// Stand-in of the game client (stubs/), not the client: a rectangle of tiles on one plane.
package net.runelite.api.coords;

public class WorldArea
{
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	protected final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}
}
