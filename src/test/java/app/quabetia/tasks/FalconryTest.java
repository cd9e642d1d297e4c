/*
 * Checks falconry: turning run on, retrieving a marked falcon, walking to the hunting area,
 * catching the nearest kebbit, dropping the catch past a threshold and getting a falcon through
 * the dialog after a game message. The hunting area and trap spot are fixed points the tasks head
 * for.
 */
package app.quabetia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

class FalconryTest extends HunterTest
{
	private static final WorldPoint HUNTING_AREA = new WorldPoint(2370, 3589, 0);
	private static final WorldPoint TRAP_SPOT = new WorldPoint(2373, 3602, 0);

	@Test
	void turnsRunOnRetrievesTheFalconWalksToTheAreaAndCatchesAKebbit() throws Exception
	{
		start(TrapType.FALCONRY, TRAP_SPOT);
		scene.runEnabled = false;
		// With run off, turning it on comes before anything else.
		assertEquals(List.of("toggle run"), tick());

		scene.runEnabled = true;
		NPC falcon = new NPC(1342, "Gyr falcon", HUNTING_AREA, text(KebbitHunting.class, "strings", 3));
		scene.hintArrowNpc = falcon;
		// A falcon under the hint arrow is retrieved with the fourth task string.
		assertEquals(List.of("interact [" + text(KebbitHunting.class, "strings", 4) + "] Gyr falcon #1342"), tick());

		scene.hintArrowNpc = null;
		// With no falcon to fetch, the player is sent to the hunting area by destination.
		assertEquals(List.of("destination " + HUNTING_AREA), tick());

		scene.localPlayer = new Player("Squire", HUNTING_AREA.dx(10));
		scene.npcs.add(new NPC(1340, "Gyr falcon", HUNTING_AREA.dx(9)));
		scene.npcs.add(new NPC(5531, "Spotted kebbit", HUNTING_AREA));
		// The kebbit ten tiles off is caught; the falcon nine tiles off is not, as only names
		// holding kebbit count.
		assertEquals(List.of("interact [" + text(KebbitHunting.class, "strings", 5) + "] Spotted kebbit #5531"), tick());
	}

	@Test
	void dropsTheCatchOnceItPassesTheThreshold() throws Exception
	{
		start(TrapType.FALCONRY, HUNTING_AREA, new Item(526, "Bones"), new Item(10125, "Spotted kebbit fur"));
		// Two catch items stay under the threshold and the tick is idle; a third makes all three
		// be dropped in inventory order.
		assertEquals(List.of(), tick());

		scene.inventory.add(new Item(526, "Bones"));
		String drop = text(KebbitHunting.class, "strings", 12);
		assertEquals(List.of("interact [" + drop + "] Bones #526", "interact [" + drop + "] Spotted kebbit fur #10125",
			"interact [" + drop + "] Bones #526"), tick());
	}

	@Test
	void getsAFalconThroughTheDialogAfterAGameMessage() throws Exception
	{
		start(TrapType.FALCONRY, HUNTING_AREA.dx(20));
		NPC falconer = new NPC(5531, text(KebbitHunting.class, "strings", 7), TRAP_SPOT);
		scene.dialogCanContinue = true;
		client.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "Hello"));
		// A public chat message leaves the open dialog alone, so the player heads for the area.
		assertEquals(List.of("destination " + HUNTING_AREA), tick());

		client.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Hello"));
		// A game message lets the open dialog be continued.
		assertEquals(List.of("continue"), tick());

		scene.dialogCanContinue = false;
		assertEquals(List.of("walk " + TRAP_SPOT), tick());
		scene.npcs.add(falconer);
		// The falconer is spoken to once it is in the scene; before that the player walks to the
		// trap spot.
		assertEquals(List.of("interact [" + text(KebbitHunting.class, "strings", 8) + "] " + falconer), tick());
	}
}
