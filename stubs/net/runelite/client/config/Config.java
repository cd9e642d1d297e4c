// Stand-in of the game client (stubs/), not the client: what a plug-in's config interface extends.
package net.runelite.client.config;

public interface Config
{
}
