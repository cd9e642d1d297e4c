package app.quabetia.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;

/**
 * Places to lay box traps.
 */
public enum AreaSelector
{
	GREY_CHINCHOMPAS(new WorldPoint(2344, 3584, 0)),
	RED_CHINCHOMPAS(new WorldPoint(2556, 2934, 0)),
	BLACK_CHINCHOMPAS(new WorldPoint(3144, 3772, 0));

	// Box traps stand on the corners of a square around the place, and on the place itself
	private static final int[][] TILES = {{0, 0}, {1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {0, 2}};

	private final WorldPoint location;

	AreaSelector(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getLocation()
	{
		return location;
	}

	/**
	 * The first count tiles to lay box traps on here.
	 */
	public List<WorldPoint> getTiles(int count)
	{
		return Arrays.stream(TILES).limit(count).map(tile -> location.dx(tile[0]).dy(tile[1])).collect(Collectors.toList());
	}
}
