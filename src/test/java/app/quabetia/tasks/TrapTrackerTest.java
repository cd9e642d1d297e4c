/*
 * Checks the trap tracker: which spawns it records as the player's traps and which states they
 * take, how net traps are keyed, the trap limit by Hunter level and wilderness, pruning on a tick,
 * free tiles, the young tree test for net traps and the cap on trap item use. The track helper
 * puts a trap straight into the tracker's map, so tests can set up traps without spawning them.
 */
package app.quabetia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TrapTrackerTest extends HunterTest
{
	private static final WorldPoint PLACE = QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint();

	/**
	 * Keys a 9345 trap object by its own point and returns it so a test can age it.
	 */
	private Trap track(WorldPoint at)
	{
		Trap trap = new Trap(new GameObject(9345, "Trap", at, 1, 0));
		tracker.getTrapsByPoint().put(at, trap);
		return trap;
	}

	@Test
	void recordsOwnTrapsWhereThePlayerStoodAndFollowsTheirState() throws Exception
	{
		start(TrapType.CHINS, PLACE);
		tick();
		spawn(9345, PLACE.dx(1), 0);
		// A trap one tile from where the player stood is not the player's, so nothing is recorded.
		assertTrue(tracker.getTrapsByPoint().isEmpty());

		spawn(9345, PLACE, 0);
		Map<WorldPoint, Trap> traps = tracker.getTrapsByPoint();
		assertEquals(Set.of(PLACE), traps.keySet());
		assertEquals(TrapState.OPEN, traps.get(PLACE).getState());
		// Each spawn on the tracked tile moves its state: 9348 to FULL, 9385 to EMPTY, 9346 to
		// TRANSITION.
		for (Object[] change : new Object[][]{{9348, TrapState.FULL}, {9385, TrapState.EMPTY}, {9346, TrapState.TRANSITION}})
		{
			spawn((Integer) change[0], PLACE, 0);
			assertEquals(change[1], traps.get(PLACE).getState());
		}
		// A change where no trap is tracked records nothing
		spawn(9348, PLACE.dx(1), 0);
		assertEquals(Set.of(PLACE), traps.keySet());
	}

	@Test
	void netTrapsFacingWestOrSouthAreKeyedOneTileOver() throws Exception
	{
		start(TrapType.SALLIES, PLACE);
		tick();
		spawn(9343, PLACE, 512);
		spawn(9343, PLACE, 0);
		spawn(9343, PLACE, 1024);
		Map<WorldPoint, Trap> traps = tracker.getTrapsByPoint();
		// Orientation 512 keys the trap one tile west, 0 one tile south, 1024 on its own tile.
		assertEquals(Set.of(PLACE.dx(-1), PLACE.dy(-1), PLACE), traps.keySet());
		// The key moves but the trap keeps its object's real location.
		assertEquals(PLACE, traps.get(PLACE.dx(-1)).getLocation());
	}

	@Test
	void trapLimitFollowsHunterLevelAndWilderness() throws Exception
	{
		start(TrapType.BIRDS, PLACE, new Item(ItemID.BIRD_SNARE, "Bird snare"));
		scene.levels.put(Skill.HUNTER, 59);
		track(PLACE);
		track(PLACE.dx(2));
		assertTrue(tracker.needsMoreTraps());
		track(PLACE.dy(2));
		// At level 59 three traps fill the limit: two leave room, a third does not.
		assertFalse(tracker.needsMoreTraps());

		scene.levels.put(Skill.HUNTER, 60);
		// Level 60 raises the limit above three.
		assertTrue(tracker.needsMoreTraps());
		scene.levels.put(Skill.HUNTER, 59);
		scene.wildernessLevel = 10;
		// A wilderness level of 10 also raises it.
		assertTrue(tracker.needsMoreTraps());
		scene.world = new World(true);
		// With World(true) the wilderness level no longer raises it.
		assertFalse(tracker.needsMoreTraps());

		// No trap item of the method: no more traps
		scene.world = new World(false);
		scene.inventory.clear();
		// With no trap item of the method held, no more traps are wanted whatever the limit.
		assertFalse(tracker.needsMoreTraps());
	}

	@Test
	void tickPrunesExpiredTrapsTrapsWithTheBaseBackAndEmptyTiles() throws Exception
	{
		start(TrapType.CHINS, PLACE);
		WorldPoint expired = PLACE.dx(1);
		WorldPoint refreshed = PLACE.dx(2);
		WorldPoint baseBack = PLACE.dx(3);
		WorldPoint empty = PLACE.dx(4);
		WorldPoint kept = PLACE.dx(5);
		WorldPoint unloaded = PLACE.dx(60);
		for (WorldPoint point : List.of(expired, refreshed, kept, unloaded))
			scene.objects.add(new GameObject(9345, "Trap", point, 1, 0));
		scene.objects.add(new GameObject(9385, "Trap", baseBack, 1, 0));
		scene.objects.add(new GameObject(8732, "Young tree", baseBack, 1, 0));
		// Twice the lifetime plus one second ago, past any expiry.
		Instant old = Instant.now().minus(Trap.lifetime.multipliedBy(2).plusSeconds(1));
		set(track(expired), Trap.class, "placedAt", old);
		set(track(refreshed), Trap.class, "placedAt", old);
		track(baseBack);
		track(empty);
		track(kept);
		// Its tile has left the loaded scene
		track(unloaded);

		// A full trap restarts its expiry clock
		spawn(9348, refreshed, 0);
		// The tick keeps only the refreshed trap, whose FULL change restarted its clock, and the
		// kept one; the expired trap, the trap whose tile holds a 9385 object and a young tree,
		// the tile with no object and the tile out of the scene are dropped.
		tick();
		assertEquals(Set.of(refreshed, kept), tracker.getTrapsByPoint().keySet());
		// The player started on PLACE, so the tick stores it as the last point.
		assertEquals(PLACE, tracker.getLastPoint());
	}

	@Test
	void freeTilesAreTheNearestUntrackedSpotsUpToTheLimit() throws Exception
	{
		start(TrapType.BIRDS, PLACE.dx(3));
		QuabeTiaLocation place = QuabeTiaLocation.COPPER_LONGTAILS;
		// At level 1 the one spot is PLACE, free even with the player three tiles east; once
		// tracked, no tile is free.
		assertEquals(PLACE, tracker.findFreeTileNear(place));
		track(PLACE);
		assertNull(tracker.findFreeTileNear(place));

		scene.levels.put(Skill.HUNTER, 40);
		// Level 40 allows a second spot, PLACE.dx(2), which is free.
		assertEquals(PLACE.dx(2), tracker.findFreeTileNear(place));
		AreaSelector range = AreaSelector.GREY_CHINCHOMPAS;
		// Of the first three box tiles, (2345, 3585) is nearest the player at (2345, 3598),
		// thirteen tiles against fourteen for the place, so it is returned.
		assertEquals(range.getTiles(3).get(1), tracker.findFreeTileInRange(range));
	}

	@Test
	void firstYoungTreeWithinTwelveTilesDecidesWhetherANetTrapCanBeSet() throws Exception
	{
		String setTrap = text(TrapTracker.class, "strings", 0);
		start(TrapType.SALLIES, PLACE, new Item(ItemID.SMALL_FISHING_NET, "Small fishing net"), new Item(ItemID.ROPE, "Rope"));
		scene.objects.add(new GameObject(8732, "Young tree", PLACE.dx(13), 1, 0, setTrap));
		// The only tree is thirteen tiles off, out of reach.
		assertFalse(tracker.canUseNearbyTrap());

		scene.objects.add(new GameObject(8990, "Young tree", PLACE.dx(12), 1, 0));
		scene.objects.add(new GameObject(9000, "Young tree", PLACE.dx(1), 1, 0, setTrap));
		// The tree twelve tiles off comes first and has no set action, so the nearer tree with one
		// is not used.
		assertFalse(tracker.canUseNearbyTrap());
		scene.objects.remove(1);
		// Removing the twelve-tile tree lets the tree one tile off decide.
		assertTrue(tracker.canUseNearbyTrap());

		scene.inventory.remove(1);
		// Removing the rope leaves the net alone, which is not enough.
		assertFalse(tracker.canUseNearbyTrap());
	}

	@Test
	void trapItemsAreUsedNineAtMost() throws Exception
	{
		String release = text(TrapTracker.class, "strings", 2);
		start(TrapType.SALLIES, PLACE);
		assertFalse(tracker.interactWithTrapItems());
		for (int i = 0; i < 10; i++)
			scene.inventory.add(new Item(10147, "Salamander", release));
		assertTrue(tracker.interactWithTrapItems());
		// Ten salamanders give nine interactions: a call uses nine items at most.
		assertEquals(9, scene.log.size());
		assertEquals("interact [" + text(TrapTracker.class, "strings", 1) + "] Salamander #10147", scene.log.get(0));
	}
}
