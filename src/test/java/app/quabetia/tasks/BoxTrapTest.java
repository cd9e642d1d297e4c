/*
 * Checks the box trap tasks at the grey chinchompa place: taking and laying traps, using items on
 * each other during the laying animation when tick manipulation is set, resetting the oldest
 * changed trap and looting traps lying near. Each tick's logged actions are compared with entries
 * of the tasks' string tables.
 */
package app.quabetia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BoxTrapTest extends HunterTest
{
	private static final WorldPoint PLACE = AreaSelector.GREY_CHINCHOMPAS.getLocation();

	@Test
	void laysABoxTrapOnAFreeTileOfThePlaceTakingOneFromTheGroundFirst() throws Exception
	{
		// Five tiles off the place with one trap held; a trap lying on the place is taken before
		// one is laid.
		start(TrapType.CHINS, PLACE.dx(5), new Item(ItemID.BOX_TRAP, "Box trap"));
		TileItem lying = new TileItem(ItemID.BOX_TRAP, "Box trap", PLACE);
		scene.groundItems.add(lying);
		assertEquals(List.of("interact [" + text(SetupBoxTrap.class, "STRINGS", 0) + "] Box trap #10008"), tick());

		scene.groundItems.remove(lying);
		assertEquals(List.of("walk " + PLACE), tick());

		scene.localPlayer = new Player("Squire", PLACE);
		// On the place, the held trap is laid with the second action.
		assertEquals(List.of("interact [" + text(SetupBoxTrap.class, "STRINGS", 1) + "] Box trap #10008"), tick());
	}

	@Test
	void spendsTheTicksOfLayingOnItemUseWhenTickManipulationIsSet() throws Exception
	{
		Item knife = new Item(946, "Knife");
		Item logs = new Item(6333, "Teak logs");
		start(TrapType.CHINS, PLACE, knife, logs);
		scene.localPlayer.setAnimation(5212);
		// With tick manipulation off, the laying animation leaves the tick idle.
		assertEquals(List.of(), tick());

		client.configure("tickManipulation", true);
		// Either pair of items shown here is used one on the other, first item on second.
		assertEquals(List.of("use Knife #946 on Teak logs #6333"), tick());

		scene.inventory.clear();
		scene.inventory.add(new Item(249, "Guam leaf"));
		scene.inventory.add(new Item(1939, "Swamp tar"));
		assertEquals(List.of("use Guam leaf #249 on Swamp tar #1939"), tick());
	}

	@Test
	void resetsTheOldestFullOrEmptyTrap() throws Exception
	{
		start(TrapType.CHINS, PLACE);
		tick();
		String action = text(ResetBoxTrapTask.class, "strings", 2);
		// Each pass stands the player on one of three tiles so that the 9380 spawn there is
		// tracked as the player's trap, then adds a shaking box there carrying the reset action.
		for (int i = 0; i < 3; i++)
		{
			WorldPoint tile = PLACE.dx(i);
			scene.localPlayer = new Player("Squire", tile);
			tick();
			spawn(9380, tile, 0);
			scene.objects.add(new GameObject(9382 + i, "Shaking box", tile, 1, 0, action));
		}
		// Only PLACE and PLACE.dx(1) get a changed object; the dx(2) trap keeps its laid one.
		spawn(9382, PLACE, 0);
		spawn(9385, PLACE.dx(1), 0);
		// dx(1) is aged 30 s and dx(2) 50 s; dx(2) is older, but its object never changed, so the
		// dx(1) box, older than PLACE, is reset.
		Trap oldest = tracker.getTrapsByPoint().get(PLACE.dx(1));
		set(oldest, Trap.class, "placedAt", Instant.now().minusSeconds(30));
		set(tracker.getTrapsByPoint().get(PLACE.dx(2)), Trap.class, "placedAt", Instant.now().minusSeconds(50));

		assertEquals(List.of("interact [" + text(ResetBoxTrapTask.class, "strings", 1) + "] Shaking box #9383"), tick());

		// Not while the player lays a trap
		scene.localPlayer.setAnimation(5212);
		assertEquals(List.of(), tick());
	}

	@Test
	void takesBoxTrapsLyingNear() throws Exception
	{
		start(TrapType.CHINS, PLACE);
		scene.groundItems.add(new TileItem(ItemID.BOX_TRAP, "Box trap", PLACE.dy(4)));
		// A box trap four tiles away is left; one three tiles away is taken.
		assertEquals(List.of(), tick());
		scene.groundItems.add(new TileItem(ItemID.BOX_TRAP, "Box trap", PLACE.dy(3)));
		assertEquals(List.of("interact [" + text(LootBoxTrapTask.class, "strings", 0) + "] Box trap #10008"), tick());
	}
}
