// Stand-in of the game client (stubs/), not the client.
package net.runelite.api;

public enum Skill
{
	HUNTER,
	WOODCUTTING
}
