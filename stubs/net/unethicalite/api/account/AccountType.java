// Stand-in for the game client: the kinds of account.
package net.unethicalite.api.account;

public enum AccountType
{
	NORMAL, IRONMAN, ULTIMATE_IRONMAN, GROUP_IRONMAN;

	public boolean isIronman()
	{
		return this == IRONMAN || this == ULTIMATE_IRONMAN;
	}

	public boolean isGroupIronman()
	{
		return this == GROUP_IRONMAN;
	}
}
