// Stand-in of the game client (stubs/), not the client: it does the client's part for the hunter
// plug-in. It loads the plug-in as the client loads one (an injector with the plug-in as its
// module, the plug-in on the EventBus), starts and stops it, posts the game's events and renders
// its overlays; main runs a short example on a scene that it fills.
package net.runelite.client.plugins;

import app.quabetia.tasks.QuabeTiaLocation;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.client.Static;

import org.jfree.svg.SVGGraphics2D;

public class ExampleClient
{
	private static final Pattern TEXT = Pattern.compile("<text[^>]*>([^<]*)</text>");

	public final Client scene = new Client();
	public final SquireHunter plugin = new SquireHunter();
	public final Injector injector;

	public ExampleClient()
	{
		Static.setClient(scene);
		injector = Guice.createInjector(plugin, binder -> binder.bind(SquireHunter.class).toInstance(plugin));
		injector.getInstance(EventBus.class).register(plugin);
	}

	public void configure(String key, Object value)
	{
		String group = SquireHunterConfig.class.getAnnotation(ConfigGroup.class).value();
		injector.getInstance(ConfigManager.class).setConfiguration(group, key, value);
	}

	public void start() throws Exception
	{
		((Plugin) plugin).startUp();
	}

	public void stop() throws Exception
	{
		((Plugin) plugin).shutDown();
	}

	public void post(Object event)
	{
		injector.getInstance(EventBus.class).post(event);
	}

	public void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
			post(new GameTick());
	}

	/**
	 * Renders the overlays once and returns the texts that they drew, in order.
	 */
	public List<String> renderOverlays()
	{
		SVGGraphics2D graphics = new SVGGraphics2D(400, 300);
		for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays())
			overlay.render(graphics);
		List<String> texts = new ArrayList<>();
		Matcher matcher = TEXT.matcher(graphics.getSVGElement());
		while (matcher.find())
			texts.add(matcher.group(1));
		return texts;
	}

	public static void main(String[] args) throws Exception
	{
		ExampleClient client = new ExampleClient();
		client.scene.levels.put(Skill.HUNTER, 59);
		client.scene.inventory.add(new Item(ItemID.BIRD_SNARE, "Bird snare"));
		client.scene.inventory.add(new Item(ItemID.BIRD_SNARE, "Bird snare"));
		client.scene.localPlayer = new Player("Squire", QuabeTiaLocation.COPPER_LONGTAILS.getWorldPoint());
		client.start();
		client.tick(3);
		client.post(new ExperienceGained(Skill.HUNTER));
		System.out.println("Scene log:");
		client.scene.log.forEach(System.out::println);
		System.out.println("Overlay:");
		client.renderOverlays().forEach(System.out::println);
		client.stop();
	}
}
