// Stand-in for the game client: drawing helpers.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Shape polygon, Color color)
	{
		// This draws only the outline, unlike RuneLite, which also fills the shape translucently.
		graphics.setColor(color);
		graphics.draw(polygon);
	}
}
