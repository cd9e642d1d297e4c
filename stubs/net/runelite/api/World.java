// Stand-in of the game client (stubs/), not the client: the world that the player is on.
package net.runelite.api;

public class World
{
	private final boolean allPkWorld;

	public World(boolean allPkWorld)
	{
		this.allPkWorld = allPkWorld;
	}

	public boolean isAllPkWorld()
	{
		return allPkWorld;
	}
}
