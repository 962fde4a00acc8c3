// Stand-in for the game client: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Item extends Entity
{
	private int quantity;
	private int slot;

	public Item(String name, int id, int quantity)
	{
		super(name, id, null);
		this.quantity = quantity;
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().log("interact " + identifier + "/" + opcode + "/" + param0 + "/" + param1 + " -> " + getName());
	}
}
