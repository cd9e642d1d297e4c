// Stand-in of the game client (stubs/), not the client: the item ids that the plug-in names.
package net.runelite.api;

public final class ItemID
{
	public static final int SMALL_FISHING_NET = 303;
	public static final int ROPE = 954;
	public static final int BIRD_SNARE = 10006;
	public static final int BOX_TRAP = 10008;

	private ItemID()
	{
	}
}
