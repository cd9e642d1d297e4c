// Stand-in of the game client (stubs/), not the client: a line with a text on the left and one on
// the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private String left;
	private String right;
	private int width;

	@Override
	public void setPreferredSize(Dimension preferredSize)
	{
		width = preferredSize.width;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		graphics.setColor(Color.WHITE);
		if (left != null)
			graphics.drawString(left, 0, metrics.getAscent());
		if (right != null)
			graphics.drawString(right, width - metrics.stringWidth(right), metrics.getAscent());
		return new Dimension(width, metrics.getHeight());
	}
}
