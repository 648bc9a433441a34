/*
 * Turns a left-button double-click into a call of the wrapped action, passing the click's source
 * and the action's command, and ignores clicks while the action is disabled.
 */
package dev.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * Runs an action on a left double-click, when the action is enabled.
 */
public class ActionMouseListener extends MouseAdapter
{
	private final Action action;
	
	public ActionMouseListener(Action action)
	{
		this.action = action;
	}
	
	@Override
	public void mouseClicked(MouseEvent e)
	{
		// A triple click counts 3 and is skipped.
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && action.isEnabled())
		{
			action.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED,
				(String)action.getValue(Action.ACTION_COMMAND_KEY)));
		}
	}
}
