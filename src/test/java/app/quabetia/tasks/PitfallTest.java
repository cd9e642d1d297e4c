/*
 * Checks pitfall hunting: teasing the animal, jumping the pit while it follows, waiting around the
 * tease, getting a log when the animal is by the pit, keeping to the chosen animal's area and
 * dropping the catch. Each test starts two tiles west of the pit with a larupia five tiles east of
 * it.
 */
package app.quabetia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PitfallTest extends HunterTest
{
	private static final WorldPoint PIT = new WorldPoint(2549, 2906, 0);

	private GameObject pit;
	private NPC larupia;

	@BeforeEach
	void startAtThePit() throws Exception
	{
		start(TrapType.PITFALL, PIT.dx(-2));
		pit = new GameObject(19227, text(PitfallTask.class, "lookupStrings", 2), PIT, 3, 0, text(PitfallTask.class, "lookupStrings", 3));
		scene.objects.add(pit);
		larupia = new NPC(5904, "Spined larupia", PIT.dx(5));
		scene.npcs.add(larupia);
	}

	@Test
	void teasesTheAnimalThenJumpsThePitWhileItFollows() throws Exception
	{
		String tease = "interact [" + text(TeaseAnimalTask.class, "stringConstants", 0) + "] Spined larupia #5904";
		// A larupia that is not following is teased first.
		assertEquals(List.of(tease), tick());

		// The animal follows the player: jump, then wait two ticks as the animal is far
		larupia.setInteracting(scene.localPlayer);
		String jump = "interact [" + text(PitfallTrapTask.class, "strings", 0) + "] " + pit;
		assertEquals(List.of(jump), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(), tick());
		// After the two idle ticks the jump is repeated while the larupia still follows.
		assertEquals(List.of(jump), tick());
	}

	@Test
	void waitsWhileTeasingAndLeavesAnAnimalInThePit() throws Exception
	{
		scene.localPlayer.setAnimation(TeaseAnimalTask.TEASE_ANIMATION);
		// During the tease animation and for four ticks after it nothing is done; the fifth tick
		// acts once.
		assertEquals(List.of(), tick());
		scene.localPlayer.setAnimation(-1);
		for (int i = 0; i < 4; i++)
			assertEquals(List.of(), tick());
		assertEquals(1, tick().size());

		scene.npcs.set(0, new NPC(5904, "Spined larupia", PIT.dx(1)));
		// A larupia one tile from the pit is left alone.
		assertEquals(List.of(), tick());
	}

	@Test
	void getsALogWhenTheAnimalIsInThePit() throws Exception
	{
		scene.npcs.set(0, new NPC(5904, "Spined larupia", PIT.dx(2).dy(2)));
		scene.objects.add(new GameObject(19839, text(ObtainLogTask.class, "strings", 1), PIT.dy(-3), 1, 0, text(ObtainLogTask.class, "strings", 2)));
		// With the larupia two tiles off on each axis, the object three tiles south is used to get
		// a log.
		assertEquals(List.of("interact [" + text(ObtainLogTask.class, "strings", 0) + "] " + scene.objects.get(1)), tick());
	}

	@Test
	void takesOnlyAnimalsOfTheChosenKindWhereTheyRoam() throws Exception
	{
		client.configure("pitfallAnimal", AnimalSettings.HORNED_GRAAHK);
		scene.npcs.add(new NPC(5105, "Horned graahk", PIT.dx(6)));
		// A graahk six tiles from the pit lies outside its roaming area, so it is not teased.
		assertEquals(List.of(), tick());

		WorldPoint roaming = AnimalSettings.HORNED_GRAAHK.getArea().getCenter();
		scene.npcs.add(new NPC(5105, "Horned graahk", roaming));
		assertEquals(List.of("interact [" + text(TeaseAnimalTask.class, "stringConstants", 0) + "] Horned graahk #5105"), tick());
	}

	@Test
	void dropsTheAnimalsCatch() throws Exception
	{
		scene.npcs.clear();
		scene.inventory.add(new Item(10095, "Tatty larupia fur"));
		List<String> log = tick();
		// The drop is the last action logged in the tick.
		assertEquals("drop Tatty larupia fur #10095", log.get(log.size() - 1));
	}
}
