// Stand-in for the game client: the skills.
package net.runelite.api;

public enum Skill
{
	STRENGTH, HITPOINTS, PRAYER
}
