// Stand-in of the game client (stubs/), not the client: posted once a game tick.
package net.runelite.api.events;

public class GameTick
{
}
