// Stand-in for the game client: casting.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

/**
 * Casts only log; no spell happens.
 */
public class Magic
{
	public static void cast(SpellBook.Spell spell)
	{
		Static.getClient().log("cast " + spell.name());
	}

	public static void cast(SpellBook.Spell spell, int index, int action)
	{
		Static.getClient().log("cast " + spell.name() + " " + index + "/" + action);
	}
}
