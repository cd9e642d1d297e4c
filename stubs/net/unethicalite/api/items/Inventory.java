// Stand-in of the game client (stubs/), not the client: queries on the inventory; dropping, as
// interacting, only adds a line to the scene's log.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	private Inventory()
	{
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Client.ids(ids)::test);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(Client.names(names)::test);
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(Client.names(names)::test);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	/**
	 * Interacts with the first item that passes the filter.
	 */
	public static void interact(Predicate<Item> filter, String action)
	{
		Item item = getFirst(filter);
		if (item != null)
			item.interact(action);
	}

	public static void dropAll(Predicate<Item> filter)
	{
		getAll(filter).forEach(item -> Static.getClient().log("drop " + item));
	}
}
