// Stand-in for the game client: a setting changed.
package net.runelite.client.events;

public class ConfigChanged
{
}
