// Stand-in for the task framework: a named set of items, with the equipment setup worn with them.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Map;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class BankLoadout
{
	private final String name;
	private final String equipmentSetupName;
	private final Map<Integer, Integer> items;

	// Banking is needed while an item it lists is short in the inventory
	public boolean needsToBank()
	{
		return items.entrySet().stream().anyMatch(e -> Inventory.getCount(i -> i.getId() == e.getKey()) < e.getValue());
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return Static.getClient().getEquipmentSetups().get(equipmentSetupName);
	}
}
