// Stand-in of the game client (stubs/), not the client.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Game
{
	private Game()
	{
	}

	public static int getWildyLevel()
	{
		return Static.getClient().wildernessLevel;
	}
}
