// Stand-in of the game client (stubs/), not the client: a place in scene coordinates.
package net.runelite.api.coords;

public class LocalPoint
{
	private final int sceneX;
	private final int sceneY;

	public LocalPoint(int sceneX, int sceneY)
	{
		this.sceneX = sceneX;
		this.sceneY = sceneY;
	}

	public int getSceneX()
	{
		return sceneX;
	}

	public int getSceneY()
	{
		return sceneY;
	}
}
