// Stand-in for the task framework: a setting that selects one of the named bank loadouts or equipment setups.
package net.runelite.client.plugins.squire;

import lombok.Getter;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class ConfigSelection
{
	@Getter
	private final String selected;

	public ConfigSelection(String selected)
	{
		this.selected = selected;
	}

	// The selected loadout or setup, or null when none is chosen
	public <T> T selected(Class<T> type)
	{
		if (selected == null)
		{
			return null;
		}
		return type.cast(type == BankLoadout.class
			? Static.getClient().getBankLoadouts().get(selected)
			: Static.getClient().getEquipmentSetups().get(selected));
	}
}
