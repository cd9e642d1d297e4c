// Stand-in of the game client (stubs/), not the client: what draws itself and tells its size.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);

	default void setPreferredSize(Dimension preferredSize)
	{
	}
}
