// Stand-in of the game client (stubs/), not the client: the open dialog of the scene; answering
// it only adds a line to the scene's log.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogCanContinue;
	}

	public static void continueSpace()
	{
		Static.getClient().log("continue");
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static void chooseOption(Predicate<String> filter)
	{
		Static.getClient().dialogOptions.stream()
			.filter(filter)
			.findFirst()
			.ifPresent(option -> Static.getClient().log("choose " + option));
	}
}
