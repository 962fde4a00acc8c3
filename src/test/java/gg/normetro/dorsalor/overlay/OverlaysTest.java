package gg.normetro.dorsalor.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.Harness;
import dorsalor.tasks.PathOverlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import gg.normetro.client.plugins.SquirePlugin;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import org.junit.jupiter.api.Test;

class OverlaysTest
{
	private static <T> T overlay(Harness h, Class<T> type)
	{
		List<Overlay> overlays = h.launcher.getInjector().getInstance(OverlayManager.class).getOverlays();
		// The first registered overlay of the type; the lookup throws if there is none.
		return type.cast(overlays.stream().filter(type::isInstance).findFirst().orElseThrow());
	}

	private static List<Object> children(OverlayPanel panel) throws Exception
	{
		// The panel component is private, so it is read reflectively to inspect the lines.
		Field field = OverlayPanel.class.getDeclaredField("panelComponent");
		field.setAccessible(true);
		return ((PanelComponent) field.get(panel)).getChildren();
	}

	@Test
	void statsBoxAddsTitleAndRunTimeThenFormatsKillsWithTheLabelItHolds() throws Exception
	{
		Harness h = Harness.lair();
		SquireDorsalorBox box = overlay(h, SquireDorsalorBox.class);
		Graphics2D graphics = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).createGraphics();

		// The kills line's format label was emptied, so the render stops there
		assertNull(Harness.held(SquireDorsalorBox.class, "labels", 3));
		assertThrows(NullPointerException.class, () -> box.render(graphics));
		List<Object> lines = children(box);
		assertEquals(2, lines.size());
		assertEquals(Harness.held(SquireDorsalorBox.class, "labels", 0), ((TitleComponent) lines.get(0)).getText());
		LineComponent runTime = (LineComponent) lines.get(1);
		assertEquals(Harness.held(SquireDorsalorBox.class, "labels", 1), runTime.getLeft());
		// Run time is hh:mm:ss and still under ten seconds at this point.
		assertTrue(runTime.getRight().matches("00:00:0\\d"));

		lines.clear();
		// With painting disabled render returns null and adds no lines.
		h.client.setPaintDisabled(true);
		assertNull(box.render(graphics));
		assertTrue(lines.isEmpty());
	}

	@Test
	void killsPerHourScaleWithTheRunTime() throws Exception
	{
		Harness h = Harness.lair();
		SquireDorsalorBox box = overlay(h, SquireDorsalorBox.class);
		Field started = SquirePlugin.class.getDeclaredField("started");
		started.setAccessible(true);
		// Start moved 30 minutes back: 6 kills in half an hour is 12 an hour, and 0 kills gives
		// 0.0.
		started.set(h.plugin, Instant.now().minus(Duration.ofMinutes(30)));
		assertEquals(12.0, box.perHour(6), 0.01);
		assertEquals(12L, box.perHourLong(6));
		assertEquals(0.0, box.perHour(0));
	}

	@Test
	void pathOverlayOutlinesOnlyTheTilesLoadedInTheScene() throws Exception
	{
		Harness h = Harness.lair();
		PathOverlay path = overlay(h, PathOverlay.class);
		BufferedImage image = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		assertNull(path.render(graphics));

		// The scene starts 52 tiles south-west of the player: scene tile (53, 52) is drawn at (424, 408)
		path.drawPath(List.of(new WorldPoint(3296, 9865, 0), new WorldPoint(3000, 9000, 0), new WorldPoint(3296, 9866, 1)), graphics, Color.RED);
		assertEquals(Color.RED.getRGB(), image.getRGB(424, 408));
		// (424, 408) and (432, 416) are opposite corners of one outline, so a tile spans 8 pixels.
		assertEquals(Color.RED.getRGB(), image.getRGB(432, 416));
		int red = 0;
		for (int x = 0; x < 832; x++)
		{
			for (int y = 0; y < 832; y++)
			{
				red += image.getRGB(x, y) == Color.RED.getRGB() ? 1 : 0;
			}
		}
		// Only the first point is drawn, since the second lies outside the scene and the third on
		// another plane. An 8-pixel square outline is 4 x 8 = 32 pixels.
		assertEquals(32, red);
	}
}
