// Stand-in for the game client: an overlay that draws a panel of lines as text.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	protected final PanelComponent panelComponent = new PanelComponent();

	// Draws the title and lines, then clears them: the overlay adds them afresh on each render
	@Override
	public Dimension render(Graphics2D graphics)
	{
		int y = 0;
		for (Object child : panelComponent.getChildren())
		{
			graphics.drawString(String.valueOf(child), 10, y += 16);
		}
		panelComponent.getChildren().clear();
		return new Dimension(panelComponent.getPreferredSize().width, y);
	}
}
