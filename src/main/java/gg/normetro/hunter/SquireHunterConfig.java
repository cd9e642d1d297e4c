/*
 * Settings of the hunting plug-in, kept under the squirehunter group. The tests change them
 * through the example client's configure by each item's keyName, and each default method supplies
 * the value until its key is set. The method item chooses which tasks act at all, and the place
 * and animal items give those tasks their spots, tiles and target.
 */
package gg.normetro.hunter;

import app.quabetia.tasks.AnimalSettings;
import app.quabetia.tasks.AreaSelector;
import app.quabetia.tasks.QuabeTiaLocation;
import app.quabetia.tasks.TrapType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehunter")
public interface SquireHunterConfig extends Config
{
	/**
	 * BIRDS by default; TaskManagerTest shows that under CHINS the bird tasks leave a held snare
	 * and bird meat alone.
	 */
	@ConfigItem(keyName = "method", name = "Method", description = "The way of hunting whose tasks run")
	default TrapType method()
	{
		return TrapType.BIRDS;
	}

	/**
	 * Off by default, so bones are dropped; BirdSnareTest shows the other choice of action once it
	 * is set.
	 */
	@ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
	default boolean buryBones()
	{
		return false;
	}

	@ConfigItem(keyName = "chinLocation", name = "Box trap place", description = "Where box traps are laid")
	default AreaSelector chinLocation()
	{
		return AreaSelector.GREY_CHINCHOMPAS;
	}

	/**
	 * BoxTrapTest shows that, when set, a tick with the laying animation uses one held item on
	 * another, where otherwise it would stay idle.
	 */
	@ConfigItem(keyName = "tickManipulation", name = "Tick manipulation", description = "Use items on each other while a box trap is laid")
	default boolean tickManipulation()
	{
		return false;
	}

	@ConfigItem(keyName = "birdLocation", name = "Bird snare place", description = "Where bird snares are laid")
	default QuabeTiaLocation birdLocation()
	{
		return QuabeTiaLocation.COPPER_LONGTAILS;
	}

	/**
	 * Only HORNED_GRAAHK carries a roaming area; PitfallTest shows a graahk outside it is not
	 * teased.
	 */
	@ConfigItem(keyName = "pitfallAnimal", name = "Pitfall animal", description = "The animal that pitfall traps catch")
	default AnimalSettings pitfallAnimal()
	{
		return AnimalSettings.SPINED_LARUPIA;
	}
}
