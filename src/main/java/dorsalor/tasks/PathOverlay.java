package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PathOverlay extends Overlay
{
	private final SquireDorsalor plugin;

	@Inject
	public PathOverlay(SquireDorsalor plugin ) {
		this.plugin = plugin;
		setLayer( OverlayLayer.ABOVE_SCENE );
		setPosition(OverlayPosition.DYNAMIC);
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		return null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	// Outlines each tile of the path that is loaded in the current scene
	public void drawPath(List<WorldPoint> path, final Graphics2D graphics2D, final Color color) {
		for (WorldPoint tile : path) {
			LocalPoint lp = LocalPoint.fromWorld(Static.getClient(), tile);
			if (isNull(lp)) {
				continue;
			}
			else {
				OverlayUtil.renderPolygon(graphics2D, Perspective.getCanvasTilePoly(Static.getClient(), lp), color);
			}
		}
	}

}
