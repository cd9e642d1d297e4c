package app.quabetia.tasks;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;

/**
 * The animals that pitfall traps catch.
 */
public enum AnimalSettings
{
	SPINED_LARUPIA("Spined larupia", "larupia", null),
	HORNED_GRAAHK("Horned graahk", "graahk", new RectangularArea(new WorldPoint(2758, 3001, 0), new WorldPoint(2790, 3018, 0))),
	SABRE_TOOTHED_KYATT("Sabre-toothed kyatt", "kyatt", null);

	private final String animalName;
	private final String name;
	private final RectangularArea area;

	AnimalSettings(String animalName, String name, RectangularArea area)
	{
		this.animalName = animalName;
		this.name = name;
		this.area = area;
	}

	/**
	 * The NPC's name.
	 */
	public String getAnimalName()
	{
		return animalName;
	}

	/**
	 * The word that the animal's drops are named by.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Where the animal roams, or null where any place will do.
	 */
	public RectangularArea getArea()
	{
		return area;
	}
}
