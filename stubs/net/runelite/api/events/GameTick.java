// Stand-in for the game client: one game tick passing.
package net.runelite.api.events;

public class GameTick
{
}
