// Stand-in for the game client: dialog options on screen.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("chooseOption " + option);
	}
}
