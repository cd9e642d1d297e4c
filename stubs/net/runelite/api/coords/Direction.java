// Stand-in of the game client (stubs/), not the client.
package net.runelite.api.coords;

public enum Direction
{
	SOUTH,
	WEST,
	NORTH,
	EAST
}
