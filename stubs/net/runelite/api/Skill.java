// Stand-in for the game client: the skills.
package net.runelite.api;

public enum Skill
{
	ATTACK, DEFENCE, STRENGTH, HITPOINTS, RANGED, PRAYER, MAGIC
}
