// Stand-in for the game client: the one object that holds the world's state.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.account.AccountType;

@Getter
@Setter
public class Client
{
	private Player localPlayer;
	private boolean inInstancedRegion;
	private int[] mapRegions = new int[0];
	private int baseX;
	private int baseY;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Projectile> projectiles = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<Item> bank = new ArrayList<>();
	private final Map<Skill, Integer> realLevels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private int runEnergy;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private int specEnergy;
	private boolean specEnabled;
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private final Set<String> castableSpells = new HashSet<>();
	private final Set<WorldPoint> blockedTiles = new HashSet<>();
	private AccountType accountType = AccountType.NORMAL;
	private final List<String> dialogOptions = new ArrayList<>();
	private final Map<String, String> config = new HashMap<>();
	private final Map<String, EquipmentSetup> equipmentSetups = new LinkedHashMap<>();
	private final Map<String, BankLoadout> bankLoadouts = new LinkedHashMap<>();
	private final Set<Prayer> activePrayers = new HashSet<>();
	private final List<Prayer> offensivePrayers = new ArrayList<>();
	private boolean paintDisabled;
	private final List<String> actionLog = new ArrayList<>();

	public void log(String action)
	{
		actionLog.add(action);
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public EnumComposition getEnum(int id)
	{
		return enums.computeIfAbsent(id, k -> new EnumComposition());
	}

	public int getPlane()
	{
		return localPlayer == null ? 0 : localPlayer.getWorldLocation().getPlane();
	}

	public void addInventory(Item item)
	{
		item.setSlot(inventory.size());
		inventory.add(item);
	}
}
