/*
 * Checks the bird snare tasks tick by tick: laying a snare, checking a full one, resetting
 * another, and dropping or burying bones. Each test starts the BIRDS method at the copper longtail
 * place with Hunter level 1, so only one snare may stand, and compares what one tick logs with
 * entries read from the tasks' string tables.
 */
package app.quabetia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BirdSnareTest extends HunterTest
{
	private static final WorldPoint PLACE = QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint();

	@Test
	void laysASnareOnAFreeSpotTakingOneFromTheGroundFirst() throws Exception
	{
		// The player stands four tiles east holding one snare, yet a snare lying on the spot is
		// picked up before anything is laid.
		start(TrapType.BIRDS, PLACE.dx(4), new Item(ItemID.BIRD_SNARE, "Bird snare"));
		TileItem lying = new TileItem(ItemID.BIRD_SNARE, "Bird snare", PLACE);
		scene.groundItems.add(lying);
		assertEquals(List.of("interact [" + text(SetupQuabeTiaTask.class, "actions", 0) + "] Bird snare #10006"), tick());

		scene.groundItems.remove(lying);
		// With the ground clear and the player off the spot, the task walks to the spot first.
		assertEquals(List.of("walk " + PLACE), tick());

		scene.localPlayer = new Player("Squire", PLACE);
		// Standing on the spot, the held snare is laid with the task's second action.
		assertEquals(List.of("interact [" + text(SetupQuabeTiaTask.class, "actions", 1) + "] Bird snare #10006"), tick());

		// The next tick waits for the snare, walking towards the snare area
		assertEquals(List.of("walk " + PLACE), tick());

		// Early in an animation nothing is laid
		scene.localPlayer.setAnimation(5208);
		assertEquals(List.of(), tick());

		// The laid snare fills the one spot of level 1
		scene.localPlayer.setAnimation(-1);
		scene.objects.add(spawn(9345, PLACE, 0));
		// Level 1 allows one trap, so once the snare's object spawns under the player there is
		// nothing left to do.
		assertEquals(List.of(), tick());
	}

	@Test
	void checksAFullSnareAndResetsACollapsedOne() throws Exception
	{
		start(TrapType.BIRDS, PLACE);
		// This tick stores the player's point, so the 9345 spawn there is recorded as the player's
		// own trap.
		tick();
		spawn(9345, PLACE, 0);
		// The 9348 object on the same tile turns the tracked trap FULL, so it is checked.
		scene.objects.add(spawn(9348, PLACE, 0));
		String check = "interact [" + text(CheckSnareTask.class, "lookupStrings", 0) + "] Trap #9348";
		assertEquals(List.of(check), tick());

		// Not while the player moves
		scene.localPlayer.setMoving(true);
		assertEquals(List.of(), tick());

		scene.localPlayer.setMoving(false);
		scene.objects.add(spawn(9344, PLACE, 0));
		// A 9344 object on the trap's tile brings the reset task's first action.
		assertEquals(List.of("interact [" + text(ResetSnareTask.class, "resetStrings", 0) + "] Trap #9344"), tick());
	}

	@Test
	void buriesOrDropsBones() throws Exception
	{
		start(TrapType.BIRDS, PLACE, new Item(526, "Bones"));
		String drop = "interact [" + text(DropItemsTask.class, "dropStrings", 2) + "] Bones #526";
		// Bury bones is off by default, so the third drop action is used; setting it switches to
		// the first.
		assertEquals(List.of(drop), tick());

		client.configure("buryBones", true);
		assertEquals(List.of("interact [" + text(DropItemsTask.class, "dropStrings", 0) + "] Bones #526"), tick());
	}

	@Test
	void leavesSnaresOnTheGroundWhileAnimating() throws Exception
	{
		start(TrapType.BIRDS, PLACE);
		scene.groundItems.add(new TileItem(ItemID.BIRD_SNARE, "Bird snare", PLACE.dy(3)));
		scene.localPlayer.setAnimation(5208);
		assertEquals(List.of(), tick());
		scene.localPlayer.setAnimation(-1);
		// Once the animation stops, the snare three tiles off is taken in a single action.
		assertEquals(1, tick().size());
	}
}
