// Stand-in of the game client (stubs/), not the client: the one scene of the game world that its
// caller fills, and the log of what the code asks the game to do. It plays no game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;

public class Client
{
	public Player localPlayer = new Player("Player", new WorldPoint(0, 0, 0));
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public int wildernessLevel;
	public World world = new World(false);
	public boolean runEnabled = true;
	public int runEnergy = 100;
	public final List<Item> inventory = new ArrayList<>();
	public final List<GameObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public String dialogText;
	public boolean dialogCanContinue;
	public final List<String> dialogOptions = new ArrayList<>();
	public NPC hintArrowNpc;
	public final List<String> log = new ArrayList<>();

	public NPC getHintArrowNpc()
	{
		return hintArrowNpc;
	}

	public void log(String line)
	{
		log.add(line);
	}

	/**
	 * The entity that passes the filter at the least distance from the point; the first in scene
	 * order on a tie.
	 */
	public static <T extends Locatable> T nearest(List<? extends T> all, WorldPoint from, Predicate<? super T> filter)
	{
		return all.stream()
			.filter(filter)
			.min(Comparator.comparingInt((T entity) -> entity.distanceTo(from)))
			.orElse(null);
	}

	public static Predicate<SceneEntity> ids(int... ids)
	{
		return entity -> Arrays.stream(ids).anyMatch(id -> id == entity.getId());
	}

	public static Predicate<SceneEntity> names(String... names)
	{
		return entity -> Arrays.asList(names).contains(entity.getName());
	}
}
