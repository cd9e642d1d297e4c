/*
 * Checks the TaskManager through the plug-in: a blocking task that acts ends the pass while others
 * let later tasks act, a sleeping task skips the next tick, and only tasks of the configured
 * method act. Each test reads the manager's current task name or the tick's logged actions.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quabetia.tasks.DropItemsTask;
import app.quabetia.tasks.HunterTest;
import app.quabetia.tasks.LootSnareTask;
import app.quabetia.tasks.NetTrapCheck;
import app.quabetia.tasks.QuabeTiaLocation;
import app.quabetia.tasks.TrapType;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TaskManagerTest extends HunterTest
{
	private static final WorldPoint PLACE = QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint();

	@Test
	void blockingTaskThatActsEndsThePassAndOthersLetItGoOn() throws Exception
	{
		Item snare = new Item(ItemID.BIRD_SNARE, "Bird snare");
		Item meat = new Item(9978, "Raw bird meat");
		start(TrapType.BIRDS, PLACE, snare, meat);
		// The snare lying three tiles off gives the looting task something to do once laying
		// stops.
		scene.groundItems.add(new TileItem(ItemID.BIRD_SNARE, "Bird snare", PLACE.dx(3)));

		// Laying the snare (priority 20, blocking) keeps the looting and dropping tasks from acting
		assertEquals(1, tick().size());
		// The acting task's TaskDesc name becomes the current task.
		assertEquals("Setup Bird Snare", client.plugin.getManager().getCurrentTask());

		// With no snare left to lay, both priority 1 tasks act in list order, looting first
		scene.inventory.remove(snare);
		assertEquals(List.of(
			"interact [" + text(LootSnareTask.class, "lootStrings", 0) + "] Bird snare #10006",
			"interact [" + text(DropItemsTask.class, "dropStrings", 1) + "] Raw bird meat #9978"), tick());
		// The last task to act in the pass, dropping, sets the name.
		assertEquals("Dropping Items", client.plugin.getManager().getCurrentTask());
	}

	@Test
	void sleepSkipsTicks() throws Exception
	{
		start(TrapType.SALLIES, PLACE);
		tick();
		// The 9343 spawn on the player's tile tracks the trap; the 8734 object makes it one to
		// check.
		spawn(9343, PLACE, 1024);
		GameObject full = spawn(8734, PLACE, 1024);
		scene.objects.add(full);

		// Checking the full net trap sleeps for one tick
		String check = "interact [" + text(NetTrapCheck.class, "strings", 0) + "] Trap #8734";
		assertEquals(List.of(check), tick());
		// The check asked for one sleep tick, so this tick is skipped and the next checks again.
		assertEquals(List.of(), tick());
		assertEquals(List.of(check), tick());
	}

	@Test
	void onlyTasksOfTheConfiguredMethodAct() throws Exception
	{
		start(TrapType.CHINS, PLACE, new Item(ItemID.BIRD_SNARE, "Bird snare"), new Item(9978, "Raw bird meat"));
		assertEquals(List.of(), tick());
		// As no task acted, the current task stays null.
		assertTrue(client.plugin.getManager().getCurrentTask() == null);
	}
}
