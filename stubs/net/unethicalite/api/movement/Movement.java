// Stand-in of the game client (stubs/), not the client: walking and running only add a line to
// the scene's log; the player stays where the scene puts it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	/**
	 * A new walk is worth asking for while the player stands still.
	 */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().log("walk " + destination);
	}

	public static void walkTo(WorldPoint destination, boolean flag)
	{
		walkTo(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("destination " + destination);
	}

	public static void setDestination(int sceneX, int sceneY)
	{
		Static.getClient().log("destination scene (" + sceneX + ", " + sceneY + ")");
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		Static.getClient().log("toggle run");
	}
}
