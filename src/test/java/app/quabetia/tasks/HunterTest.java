package app.quabetia.tasks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.client.plugins.ExampleClient;

/**
 * Runs the plug-in as the example client joins it, on a scene that each test fills.
 */
public abstract class HunterTest
{
	protected ExampleClient client;
	protected Client scene;
	protected TrapTracker tracker;

	/**
	 * Starts the plug-in for the method, with a Hunter level of 1 (one trap) and the player at the
	 * point holding the items.
	 */
	protected void start(TrapType method, WorldPoint at, Item... inventory) throws Exception
	{
		client = new ExampleClient();
		scene = client.scene;
		scene.levels.put(Skill.HUNTER, 1);
		scene.localPlayer = new Player("Squire", at);
		scene.inventory.addAll(List.of(inventory));
		client.configure("method", method);
		client.start();
		tracker = client.injector.getInstance(TrapTracker.class);
	}

	/**
	 * Posts one game tick and returns what the code asked the game to do during it.
	 */
	protected List<String> tick()
	{
		int before = scene.log.size();
		client.tick(1);
		return new ArrayList<>(scene.log.subList(before, scene.log.size()));
	}

	protected GameObject spawn(int id, WorldPoint at, int orientation)
	{
		GameObject object = new GameObject(id, "Trap", at, 1, orientation);
		client.post(new GameObjectSpawned(object));
		return object;
	}

	/**
	 * Reads an entry of a class's hidden string table, as the class itself decoded it.
	 */
	public static String text(Class<?> type, String table, int index) throws ReflectiveOperationException
	{
		return ((String[]) field(type, table).get(null))[index];
	}

	public static void set(Object target, Class<?> type, String name, Object value) throws ReflectiveOperationException
	{
		field(type, name).set(target, value);
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
