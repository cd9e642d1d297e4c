// Stand-in of the game client (stubs/), not the client: an item in the inventory.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends SceneEntity
{
	public Item(int id, String name, String... actions)
	{
		super(id, name, null, actions);
	}

	public void useOn(Item target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}
}
