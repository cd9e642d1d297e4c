// Stand-in of the game client (stubs/), not the client: an orientation of 0 to 2047 units, a
// quarter turn being 512, counted from south through west.
package net.runelite.api.coords;

public class Angle
{
	private final int angle;

	public Angle(int angle)
	{
		this.angle = angle;
	}

	public Direction getNearestDirection()
	{
		return Direction.values()[((angle + 256) & 2047) / 512];
	}
}
