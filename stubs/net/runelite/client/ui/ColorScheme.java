// Stand-in of the game client (stubs/), not the client.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme
{
	public static final Color BRAND_YELLOW = new Color(240, 190, 40);

	private ColorScheme()
	{
	}
}
