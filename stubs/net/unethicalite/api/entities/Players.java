// Stand-in of the game client (stubs/), not the client: queries on the scene's players.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}
}
