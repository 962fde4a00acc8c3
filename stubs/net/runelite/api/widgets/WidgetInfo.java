// Stand-in for the game client: the interface components that the plug-in names.
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum WidgetInfo
{
	INVENTORY(9764864);

	private final int id;
}
