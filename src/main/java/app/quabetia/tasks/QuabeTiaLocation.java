package app.quabetia.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;

/**
 * Places to lay bird snares.
 */
public enum QuabeTiaLocation
{
	COPPER_LONGTAILS(new WorldPoint(2342, 3598, 0)),
	CRIMSON_SWIFTS(new WorldPoint(2608, 2927, 0)),
	TROPICAL_WAGTAILS(new WorldPoint(2535, 2894, 0));

	// Snares are laid two tiles apart, starting on the place itself
	private static final int[][] SPOTS = {{0, 0}, {2, 0}, {0, 2}, {2, 2}, {-2, 0}, {0, -2}};

	private final WorldPoint worldPoint;

	QuabeTiaLocation(WorldPoint worldPoint)
	{
		this.worldPoint = worldPoint;
	}

	public WorldPoint getWorldPoint()
	{
		return worldPoint;
	}

	/**
	 * The first count tiles to lay snares on here.
	 */
	public List<WorldPoint> getSpots(int count)
	{
		return Arrays.stream(SPOTS).limit(count).map(spot -> worldPoint.dx(spot[0]).dy(spot[1])).collect(Collectors.toList());
	}
}
