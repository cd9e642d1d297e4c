package app.quabetia.tasks;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

public final class NpcLocator
{
	private NpcLocator()
	{
	}

	/**
	 * The kebbit to catch: the nearest NPC whose name holds the word kebbit.
	 */
	public static NPC findNpc()
	{
		return NPCs.getNearest(Players.getLocal().getWorldLocation(),
			npc -> npc.getName() != null && npc.getName().toLowerCase().contains("kebbit"));
	}
}
