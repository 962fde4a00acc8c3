// Stand-in for the game client: a panel line, text on the left and on the right.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LineComponent
{
	String left;
	String right;

	@Override
	public String toString()
	{
		return left + ": " + right;
	}
}
