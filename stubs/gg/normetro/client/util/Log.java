// Stand-in for the task framework: prints a line with its level and adds it to the action log.
package gg.normetro.client.util;

import net.unethicalite.client.Static;

public class Log
{
	public static void info(String message)
	{
		log("INFO", message);
	}

	public static void warn(String message)
	{
		log("WARN", message);
	}

	public static void error(String message)
	{
		log("ERROR", message);
	}

	private static void log(String level, String message)
	{
		System.out.println("[" + level + "] " + message);
		Static.getClient().log(level + " " + message);
	}
}
