// Stand-in for the game client: an interface component.
package net.runelite.api.widgets;

public class Widget
{
}
