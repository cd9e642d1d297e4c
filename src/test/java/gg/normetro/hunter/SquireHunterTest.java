package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.quabetia.tasks.HunterTest;
import app.quabetia.tasks.LootBoxTrapTask;
import app.quabetia.tasks.QuabeTiaLocation;
import app.quabetia.tasks.TrapType;
import app.quabetia.tasks.WalkToChangingNetTrapTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import org.junit.jupiter.api.Test;

class SquireHunterTest extends HunterTest
{
	private static final Item SNARE = new Item(ItemID.BIRD_SNARE, "Bird snare");

	@Test
	void startCreatesAndRegistersEverythingAndStopUndoesIt() throws Exception
	{
		start(TrapType.BIRDS, QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint(), SNARE);
		List<Class<?>> created = client.plugin.getManager().getTasks().stream().map(Object::getClass).collect(Collectors.toList());
		assertEquals(19, created.size());
		assertTrue(created.containsAll(List.of(LootBoxTrapTask.class, WalkToChangingNetTrapTask.class)));
		List<?> overlays = client.injector.getInstance(OverlayManager.class).getOverlays();
		assertEquals(List.of(client.injector.getInstance(HunterInfoBox.class).getClass()),
			overlays.stream().map(Object::getClass).collect(Collectors.toList()));

		long ticks = tracker.getTickCount().get();
		assertEquals(1, tick().size());
		assertEquals(ticks + 1, tracker.getTickCount().get());

		client.stop();
		assertTrue(overlays.isEmpty());
		assertEquals(List.of(), tick());
		assertEquals(ticks + 1, tracker.getTickCount().get());
	}

	@Test
	void countsHunterExperienceDropsOnlyAndRestartsTheCount() throws Exception
	{
		start(TrapType.BIRDS, QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint());
		client.post(new ExperienceGained(Skill.HUNTER));
		client.post(new ExperienceGained(Skill.WOODCUTTING));
		client.post(new ExperienceGained(Skill.HUNTER));
		assertEquals(2, client.plugin.getEventCount());

		client.stop();
		client.start();
		assertEquals(0, client.plugin.getEventCount());
	}

	@Test
	void overlayShowsRunTimeCurrentTaskAndHourlyRateUnlessPaintIsDisabled() throws Exception
	{
		start(TrapType.BIRDS, QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint(), SNARE);
		tick();
		client.post(new ExperienceGained(Skill.HUNTER));
		client.post(new ExperienceGained(Skill.HUNTER));
		set(client.plugin, SquirePlugin.class, "started", Instant.now().minus(Duration.ofHours(1)));

		List<String> labels = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			labels.add(text(HunterInfoBox.class, "strings", i));
		// Two drops in a little over an hour: a rate of 1 an hour; empty texts draw nothing
		List<String> expected = Stream.of(labels.get(0), labels.get(1), labels.get(2), labels.get(3), "01:00:00",
			labels.get(4), "Setup Bird Snare", labels.get(5), "2" + "1")
			.filter(label -> label != null && !label.isEmpty()).collect(Collectors.toList());
		assertEquals(expected, client.renderOverlays());

		client.plugin.setPaintDisabled(true);
		assertEquals(List.of(), client.renderOverlays());
	}
}
