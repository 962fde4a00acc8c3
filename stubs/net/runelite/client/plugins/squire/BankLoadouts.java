// Stand-in for the task framework: withdraws a bank loadout.
package net.runelite.client.plugins.squire;

import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

/**
 * Each retry tops up every short item from the client's bank list, skipping absent stock or a full
 * inventory.
 */
public class BankLoadouts
{
	// Moves what the inventory lacks from the bank; true once the loadout is complete
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		Client client = Static.getClient();
		for (int attempt = 0; attempt < retries && loadout.needsToBank(); attempt++)
		{
			for (Map.Entry<Integer, Integer> wanted : loadout.getItems().entrySet())
			{
				int missing = wanted.getValue() - Inventory.getCount(i -> i.getId() == wanted.getKey());
				Item banked = client.getBank().stream().filter(i -> i.getId() == wanted.getKey()).findFirst().orElse(null);
				if (missing <= 0 || banked == null || banked.getQuantity() <= 0 || Inventory.isFull())
				{
					continue;
				}
				int amount = Math.min(missing, banked.getQuantity());
				banked.setQuantity(banked.getQuantity() - amount);
				Item withdrawn = new Item(banked.getName(), banked.getId(), amount);
				withdrawn.setActions(banked.getActions());
				client.addInventory(withdrawn);
				client.log("withdraw " + amount + " x " + banked.getName());
			}
		}
		return !loadout.needsToBank();
	}
}
