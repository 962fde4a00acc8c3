// Stand-in for the game client: the spells that the plug-in casts; castable while the world lists them.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public interface SpellBook
{
	interface Spell
	{
		String name();

		default boolean canCast()
		{
			return Static.getClient().getCastableSpells().contains(name());
		}
	}

	enum Standard implements Spell
	{
		HIGH_LEVEL_ALCHEMY
	}

	enum Necromancy implements Spell
	{
		RESURRECT_GREATER_GHOST
	}
}
