// Stand-in for the game client: the prayers that the plug-in names.
package net.runelite.api;

public enum Prayer
{
	STEEL_SKIN, ULTIMATE_STRENGTH, INCREDIBLE_REFLEXES, PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, PIETY
}
