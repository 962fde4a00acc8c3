/*
 * Runs the automated boss plugin. On start it registers the event handler with the event bus,
 * refreshes it, adds the info box and path overlays, resets the kill count and dead flag, and
 * reads the bank-on-start option from config; on stop it unregisters the handler and removes both
 * overlays. tasks() lists the task classes in a fixed order. Shared run state is exposed through
 * getters and setters: the hazard tile list, which the tile methods fill and drain, plus the kill
 * count and the progress, running and dead flags.
 */
package gg.normetro.dorsalor;

import dorsalor.tasks.AttackBossTask;
import dorsalor.tasks.DodgeRockfallTask;
import dorsalor.tasks.DrinkBoostTask;
import dorsalor.tasks.DrinkPrayerTask;
import dorsalor.tasks.EatFoodTask;
import dorsalor.tasks.GiantRatTask;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.LootBonesTask;
import dorsalor.tasks.LootingTask;
import dorsalor.tasks.PathOverlay;
import dorsalor.tasks.PathToBossTask;
import dorsalor.tasks.PrayerFlickTask;
import dorsalor.tasks.PrayerRestoreTask;
import dorsalor.tasks.RunToggleTask;
import dorsalor.tasks.DorsalorData;
import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.SpecGearTask;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.ThrallTask;
import dorsalor.tasks.WalkToBankTask;
import dorsalor.tasks.WithdrawItemsTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@PluginDescriptor(
		name = "Squire Dorsalor",
		description = "Squire Dorsalor",
		enabledByDefault = false,
		tags = {"Dorsalor", "rat", "king", "combat"}
)
public class SquireDorsalor extends SquirePlugin
{
	@Inject
	private SquireDorsalorBox overlayBox;

	@Inject
	private EventBus eventBus;

	// A set, so each prayer appears at most once; this class only creates it, and all reads and
	// writes go through the getter.
	@Getter
	private final HashSet<Prayer> prayers = new HashSet<>();
	// Replaced from the config on every start, so this initial false only matters before the first
	// start.
	@Getter
	@Setter
	boolean bankOnStart = false;



	@Inject
	private OverlayManager overlayManager;

	@Getter
	@Setter
	boolean inProgress;

	@Getter
	@Setter
	boolean running = true;

	@Inject
	private PathOverlay pathOverlay;

	@Inject
	private SquireDorsalorConfig config;


	@Getter
	@Setter
    int killCount;

	@Inject
	@Getter
	private DorsalorEventHandler tracker;

	// Plain list filled from world areas by the methods below; adds never check for duplicates, so
	// overlapping areas put the same tile in more than once.
	@Getter
	List<WorldPoint> hazardTiles = new ArrayList<>();

	@Setter
	@Getter
	boolean playerDead = false;







	// Any instanced region counts as the lair before the fixed lair area is checked, so standing
	// in an unrelated instance also returns true.
	public boolean isPlayerInArea()
	{
		if (Static.getClient().isInInstancedRegion())
		{
			return true;
		}
		if (DorsalorData.lairArea.contains(Players.getLocal()))
		{
			return true;
		}

		return false;
	}

	public void clearTiles()
	{
		hazardTiles.clear();
	}

	// Replaces the whole list: clears it, then appends every tile of each area in order; an empty
	// argument leaves the list empty.
	public void setTilesFromAreas(List<WorldArea> areas) {
		hazardTiles.clear();
		for (WorldArea area : areas) {
			hazardTiles.addAll(area.toWorldPointList());
		}
	}


	// Appends without clearing, unlike setTilesFromAreas.
	public void addTilesFromAreas(List<WorldArea> areas) {
		for (WorldArea area : areas) {
			hazardTiles.addAll(area.toWorldPointList());
		}
	}

	public void addAreaTiles(WorldArea area) {
		hazardTiles.addAll(area.toWorldPointList());
	}

	// List.remove drops only the first occurrence of each tile, so a tile added twice by
	// overlapping areas stays listed until it is removed a second time.
	public void removeAreaTiles(WorldArea area) {
		area.toWorldPointList().forEach(tile -> {
			if (hazardTiles.contains(tile))
			{
			hazardTiles.remove(tile);
		}});
	}

	// Same first-occurrence removal as removeAreaTiles, for explicit points.
	public void removeTiles(List<WorldPoint> tiles) {
		tiles.forEach(tile -> {
			if (hazardTiles.contains(tile)) {
			hazardTiles.remove(tile);
		}});
	}

	public void addTiles(List<WorldPoint> tiles) {
		hazardTiles.addAll(tiles);
	}




	@Provides
	SquireDorsalorConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireDorsalorConfig.class);
	}

	// The field initialiser already sets false; onStart later replaces it with the config value.
	public SquireDorsalor()
	{
		bankOnStart = false;
	}

	// Reverses onStart, so the handler stops receiving events and neither overlay is drawn.
	protected void onStop()
	{
		eventBus.unregister(this.tracker);
		overlayManager.remove(overlayBox);
		overlayManager.remove(pathOverlay);
	}

	// Resets per-run state, so the kill count and dead flag start fresh each time the plugin
	// starts.
	protected void onStart()
	{
		eventBus.register(tracker);
		tracker.refresh();
		overlayManager.add(overlayBox);
		overlayManager.add(this.pathOverlay);
		killCount = 0;
		bankOnStart = config.bankOnStart();
		setPlayerDead(false);
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged event)
	{
	}

	// Builds a new array on each call, keeping the classes in the listed order.
	protected Class<?>[] tasks()
	{
		return new Class<?>[]{
				PrayerRestoreTask.class,
				WalkToBankTask.class,
				PathToBossTask.class,
				WithdrawItemsTask.class,
				PathToBossTask.class,
				SpecGearTask.class,
				AttackBossTask.class,
				ThrallTask.class,
				GiantRatTask.class,
				DodgeRockfallTask.class,
				PrayerFlickTask.class,
				EatFoodTask.class,
				HighAlchLootTask.class,
				LootingTask.class,
				LootBonesTask.class,
				StaminaTask.class,
				DrinkBoostTask.class,
				DrinkPrayerTask.class,
				RunToggleTask.class
		};
	}

	// True for plain and for group ironman account types.
	public boolean isSoloIronman() {
		return LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman();
	}




	// Adds one kill; the overlay divides this count by elapsed time for its hourly rate.
	public void incrementKillCount()
	{
		this.killCount +=1;
	}


}
