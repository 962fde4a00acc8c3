// Stand-in for the game client: loads SquireDorsalor over a world the way a client loads a plug-in and runs its loop tick by tick.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.dorsalor.SquireDorsalor;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@Getter
public class Launcher
{
	private final Client client;
	private final Injector injector;
	private final SquireDorsalor plugin = new SquireDorsalor();

	// A child injector with the plug-in bound and installed as a module, then registered and started
	public Launcher(Client client) throws Exception
	{
		this.client = client;
		Static.setClient(client);
		Injector host = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.bind(ConfigManager.class).toInstance(new ConfigManager());
		});
		injector = host.createChildInjector(binder -> binder.bind(SquireDorsalor.class).toInstance(plugin), plugin);
		injector.getInstance(EventBus.class).register(plugin);
		plugin.startUp();
	}

	// Posts the tick's chat messages and a GameTick, runs one loop pass; the actions it logged
	public List<String> tick(List<ChatMessage> chats) throws Exception
	{
		int from = client.getActionLog().size();
		EventBus eventBus = injector.getInstance(EventBus.class);
		for (ChatMessage chat : chats)
		{
			eventBus.post(chat);
		}
		eventBus.post(new GameTick());
		plugin.loop();
		return new ArrayList<>(client.getActionLog().subList(from, client.getActionLog().size()));
	}

	// Each overlay onto one image; a render that throws is printed and the rest go on
	public BufferedImage render()
	{
		int size = LocalPoint.SCENE_SIZE * Perspective.TILE_PIXELS;
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				System.out.println("render " + overlay.getClass().getSimpleName() + ": " + e);
			}
		}
		graphics.dispose();
		return image;
	}

	public static void main(String[] args) throws Exception
	{
		WorldFile world = WorldFile.read(Path.of(args[0]));
		Launcher launcher = new Launcher(world.getClient());
		SquireDorsalor plugin = launcher.getPlugin();
		for (int tick = 1; tick <= Integer.parseInt(args[1]) && !plugin.isStopped(); tick++)
		{
			List<String> actions = launcher.tick(world.getChats().getOrDefault(tick, List.of()));
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " | " + String.join("; ", actions));
		}
		ImageIO.write(launcher.render(), "png", new File(world.getPng()));
		System.out.println("wrote " + world.getPng());
		System.out.println("kills: " + plugin.getKillCount());
		if (!plugin.isStopped())
		{
			plugin.shutDown();
		}
	}
}
