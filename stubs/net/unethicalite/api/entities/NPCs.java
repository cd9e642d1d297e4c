// Stand-in of the game client (stubs/), not the client: queries on the scene's NPCs.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(Players.getLocal().getWorldLocation(), Client.names(names)::test);
	}

	public static NPC getNearest(WorldPoint from, Predicate<NPC> filter)
	{
		return Client.nearest(Static.getClient().npcs, from, filter);
	}
}
