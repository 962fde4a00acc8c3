// Stand-in for the game client: reads a world file, one thing a line, into the stand-in Client.
package net.runelite.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import lombok.Getter;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.account.AccountType;

@Getter
public class WorldFile
{
	private final Client client = new Client();
	private final Map<Integer, List<ChatMessage>> chats = new HashMap<>();
	private String png = "overlays.png";

	public static WorldFile read(Path path) throws Exception
	{
		return parse(Files.readAllLines(path));
	}

	public static WorldFile parse(List<String> lines)
	{
		WorldFile world = new WorldFile();
		boolean sceneSet = false;
		for (String line : lines)
		{
			List<String> t = tokens(line);
			if (!t.isEmpty())
			{
				sceneSet |= world.apply(t.get(0), t.subList(1, t.size()));
			}
		}
		Client client = world.client;
		if (!sceneSet && client.getLocalPlayer() != null)
		{
			client.setBaseX(client.getLocalPlayer().getWorldLocation().getX() - LocalPoint.SCENE_SIZE / 2);
			client.setBaseY(client.getLocalPlayer().getWorldLocation().getY() - LocalPoint.SCENE_SIZE / 2);
		}
		return world;
	}

	// Words split on blanks; "double quotes" keep blanks and may be empty; # starts a comment
	static List<String> tokens(String line)
	{
		List<String> tokens = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (char c : line.toCharArray())
		{
			if (c == '"')
			{
				quoted = !quoted;
				word = word == null ? new StringBuilder() : word;
			}
			else if (!quoted && (Character.isWhitespace(c) || c == '#'))
			{
				if (word != null)
				{
					tokens.add(word.toString());
					word = null;
				}
				if (c == '#')
				{
					return tokens;
				}
			}
			else
			{
				word = (word == null ? new StringBuilder() : word).append(c);
			}
		}
		if (word != null)
		{
			tokens.add(word.toString());
		}
		return tokens;
	}

	private static int n(String s)
	{
		return Integer.parseInt(s);
	}

	private static WorldPoint tile(List<String> v, int at)
	{
		return new WorldPoint(n(v.get(at)), n(v.get(at + 1)), n(v.get(at + 2)));
	}

	// Trailing options: dead, moving, size=N, actions=a,b
	private static <T extends Entity> T options(T entity, List<String> v, int from)
	{
		for (String option : v.subList(Math.min(from, v.size()), v.size()))
		{
			if (option.startsWith("actions="))
			{
				entity.setActions(new ArrayList<>(Arrays.asList(option.substring(8).split(","))));
			}
			else if (option.startsWith("size="))
			{
				((NPC) entity).setSize(n(option.substring(5)));
			}
			else if (option.equals("dead"))
			{
				((NPC) entity).setDead(true);
			}
			else if (option.equals("moving"))
			{
				((Player) entity).setMoving(true);
			}
		}
		return entity;
	}

	private boolean apply(String key, List<String> v)
	{
		switch (key)
		{
			case "player":
				client.setLocalPlayer(options(new Player("player", tile(v, 0)), v, 3));
				break;
			case "target":
				client.getLocalPlayer().setInteracting(client.getNpcs().stream().filter(npc -> npc.getName().equals(v.get(0))).findFirst().orElse(null));
				break;
			case "scene":
				client.setBaseX(n(v.get(0)));
				client.setBaseY(n(v.get(1)));
				return true;
			case "instanced":
				client.setInInstancedRegion(true);
				break;
			case "regions":
				client.setMapRegions(v.stream().mapToInt(WorldFile::n).toArray());
				break;
			case "npc":
				client.getNpcs().add(options(new NPC(v.get(0), n(v.get(1)), tile(v, 2)), v, 5));
				break;
			case "object":
				client.getTileObjects().add(options(new TileObject(v.get(0), n(v.get(1)), tile(v, 2)), v, 5));
				break;
			case "ground":
				client.getGroundItems().add(new TileItem(v.get(0), n(v.get(1)), tile(v, 2)));
				break;
			case "graphic":
				client.getGraphicsObjects().add(new GraphicsObject(n(v.get(0)), tile(v, 1)));
				break;
			case "projectile":
				client.getProjectiles().add(new Projectile(n(v.get(0)), n(v.get(1)), tile(v, 2)));
				break;
			case "item":
				client.addInventory(options(new Item(v.get(0), n(v.get(1)), n(v.get(2))), v, 3));
				break;
			case "equip":
				client.getEquipment().put(EquipmentInventorySlot.valueOf(v.get(0)), new Item(v.get(1), n(v.get(2)), 1));
				break;
			case "bank":
				client.getBank().add(options(new Item(v.get(0), n(v.get(1)), n(v.get(2))), v, 3));
				break;
			case "skill":
				client.getRealLevels().put(Skill.valueOf(v.get(0)), n(v.get(1)));
				client.getBoostedLevels().put(Skill.valueOf(v.get(0)), n(v.get(v.size() > 2 ? 2 : 1)));
				break;
			case "run":
				client.setRunEnergy(n(v.get(0)));
				client.setRunEnabled(v.get(1).equals("on"));
				client.setStaminaBoosted(v.contains("stamina"));
				break;
			case "spec":
				client.setSpecEnergy(n(v.get(0)));
				client.setSpecEnabled(v.get(1).equals("on"));
				break;
			case "varbit":
				client.getVarbits().put(n(v.get(0)), n(v.get(1)));
				break;
			case "enum":
				client.getEnum(n(v.get(0))).put(n(v.get(1)), n(v.get(2)));
				break;
			case "spell":
				client.getCastableSpells().add(v.get(0));
				break;
			case "blocked":
				client.getBlockedTiles().add(tile(v, 0));
				break;
			case "account":
				client.setAccountType(AccountType.valueOf(v.get(0)));
				break;
			case "dialog":
				client.getDialogOptions().addAll(v);
				break;
			case "config":
				client.getConfig().put(v.get(0), v.get(1));
				break;
			case "setup":
				Map<EquipmentInventorySlot, Integer> worn = new EnumMap<>(EquipmentInventorySlot.class);
				v.subList(1, v.size()).forEach(s -> worn.put(EquipmentInventorySlot.valueOf(s.split("=")[0]), n(s.split("=")[1])));
				client.getEquipmentSetups().put(v.get(0), new EquipmentSetup(v.get(0), worn));
				break;
			case "loadout":
				Map<Integer, Integer> items = new LinkedHashMap<>();
				v.subList(2, v.size()).forEach(s -> items.put(n(s.split("=")[0]), n(s.split("=")[1])));
				client.getBankLoadouts().put(v.get(0), new BankLoadout(v.get(0), v.get(1), items));
				break;
			case "offensive":
				v.forEach(p -> client.getOffensivePrayers().add(Prayer.valueOf(p)));
				break;
			case "chat":
				chats.computeIfAbsent(n(v.get(0)), k -> new ArrayList<>()).add(new ChatMessage(ChatMessageType.valueOf(v.get(1)), v.get(2)));
				break;
			case "png":
				png = v.get(0);
				break;
			case "paint":
				client.setPaintDisabled(v.get(0).equals("off"));
				break;
			default:
				throw new IllegalArgumentException("unknown world line: " + key);
		}
		return false;
	}
}
