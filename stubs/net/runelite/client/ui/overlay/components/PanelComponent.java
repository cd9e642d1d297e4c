// Stand-in of the game client (stubs/), not the client: draws its children one under another
// inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(130, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	/**
	 * The rectangle's x, y, width and height are the left, top, right and bottom margins.
	 */
	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	@Override
	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(preferredSize.width - border.x - border.width, 0));
			graphics.translate(border.x, y);
			int height = child.render(graphics).height;
			graphics.translate(-border.x, -y);
			y += height;
		}
		return new Dimension(preferredSize.width, y + border.height);
	}
}
