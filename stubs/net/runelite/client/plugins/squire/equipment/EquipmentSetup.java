// Stand-in for the task framework: a named set of worn items, one a slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class EquipmentSetup
{
	private final String name;
	private final Map<EquipmentInventorySlot, Integer> items;

	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	// Equipped while all its items are worn
	public boolean isEquipped()
	{
		Map<EquipmentInventorySlot, Item> worn = Static.getClient().getEquipment();
		return items.entrySet().stream().allMatch(e -> worn.containsKey(e.getKey()) && worn.get(e.getKey()).getId() == e.getValue());
	}

	public void swap()
	{
		Client client = Static.getClient();
		client.log("swap " + name);
		items.forEach((slot, id) -> client.getEquipment().put(slot, new Item(name, id, 1)));
	}
}
