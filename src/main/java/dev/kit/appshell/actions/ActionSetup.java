package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;

import java.awt.event.KeyEvent;

import javax.swing.Action;

/**
 * Gives common actions their names, mnemonics and keys.
 */
public class ActionSetup
{
	public static void configureEditAction(BasicAction action)
	{
		action.putValue(Action.NAME, "Edit");
		action.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_E);
	}
	
	public static void configureDeleteAction(BasicAction action)
	{
		action.putValue(Action.NAME, "Delete");
		action.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_D);
		action.setAccelerator("DELETE");
	}
	
	/** Names a menu's action after its command when it has no name. */
	public static void configureMenuAction(BasicAction action)
	{
		if (action.getValue(Action.NAME) == null)
		{
			action.putValue(Action.NAME, action.getValue(Action.ACTION_COMMAND_KEY));
		}
	}
}
