/*
 * Checks salamander net traps: releasing caught salamanders, setting a trap on a nearby young
 * tree, taking the rope and net of a failed trap, and walking to a trap whose object is changing.
 * All tests start at the same place with Hunter level 1.
 */
package app.quabetia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class NetTrapTest extends HunterTest
{
	private static final WorldPoint PLACE = new WorldPoint(3536, 3449, 0);

	@Test
	void setsATrapOnAYoungTreeNearReleasingCaughtSalamandersFirst() throws Exception
	{
		String release = text(TrapTracker.class, "strings", 2);
		Item salamander = new Item(10147, "Salamander", release, text(SetupNetTrapTask.class, "strings", 1));
		start(TrapType.SALLIES, PLACE, new Item(ItemID.SMALL_FISHING_NET, "Small fishing net"), new Item(ItemID.ROPE, "Rope"), salamander);
		scene.runEnabled = false;
		scene.objects.add(new GameObject(8732, "Young tree", PLACE.dx(2), 1, 0, text(TrapTracker.class, "strings", 0)));

		// All three actions come in one tick, in this order, so none of them ends the pass.
		assertEquals(List.of("toggle run",
			"interact [" + text(TrapTracker.class, "strings", 1) + "] Salamander #10147",
			"interact [" + text(SetupNetTrapTask.class, "strings", 0) + "] Young tree #8732"), tick());

		// Not while the player is walking
		scene.localPlayer.setMoving(true);
		assertEquals(List.of(), tick());
	}

	@Test
	void takesTheRopeAndNetOfAFailedTrap() throws Exception
	{
		start(TrapType.SALLIES, PLACE);
		scene.groundItems.add(new TileItem(ItemID.ROPE, "Rope", PLACE.dx(13)));
		// A rope thirteen tiles off is left; the net twelve tiles off is taken, and only it is
		// logged.
		assertEquals(List.of(), tick());
		scene.groundItems.add(new TileItem(ItemID.SMALL_FISHING_NET, "Small fishing net", PLACE.dx(12)));
		assertEquals(List.of("interact [" + text(LootFailedTrapTask.class, "strings", 0) + "] Small fishing net #303"), tick());
	}

	@Test
	void walksToATrapThatIsChangingUnlessOneIsFull() throws Exception
	{
		start(TrapType.SALLIES, PLACE);
		tick();
		spawn(9343, PLACE, 1024);
		spawn(8974, PLACE, 1024);
		String name = text(WalkToChangingNetTrapTask.class, "strings", 0);
		scene.objects.add(new GameObject(8974, "Net trap " + name, PLACE, 1, 0));
		// The 8974 object on the tracked trap sends the player to that trap's scene point.
		assertEquals(List.of("destination scene (" + PLACE.getX() + ", " + PLACE.getY() + ")"), tick());

		GameObject fullObject = new GameObject(9343, "Net trap", PLACE.dx(4), 1, 1024);
		scene.objects.add(fullObject);
		Trap full = new Trap(fullObject);
		full.setState(TrapState.FULL);
		tracker.getTrapsByPoint().put(PLACE.dx(4), full);
		// A tracked FULL trap four tiles east keeps the walk from happening, leaving the tick
		// idle.
		assertEquals(List.of(), tick());
	}
}
