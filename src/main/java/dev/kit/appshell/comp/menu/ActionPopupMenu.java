package dev.kit.appshell.comp.menu;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.DelegatingAction;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * The popup menu of an action group: an item an action, a submenu a popup group, and
 * separators around plain nested groups.
 */
public class ActionPopupMenu extends JPopupMenu
{
	private final List delegatingActions = new ArrayList();
	
	public ActionPopupMenu(ActionGroup group)
	{
		fill(this, group);
	}
	
	private void fill(JPopupMenu menu, ActionGroup group)
	{
		boolean separate = false;
		for (Object item : group.getItems())
		{
			boolean plainGroup = item instanceof ActionGroup && !((ActionGroup)item).isPopup();
			if ((plainGroup || separate) && menu.getComponentCount() > 0)
			{
				menu.addSeparator();
			}
			separate = plainGroup;
			if (plainGroup)
			{
				fill(menu, (ActionGroup)item);
			}
			else if (item instanceof ActionGroup)
			{
				ActionGroup subgroup = (ActionGroup)item;
				JMenu submenu = new JMenu(subgroup.getName());
				submenu.setMnemonic(subgroup.getMnemonic());
				fill(submenu.getPopupMenu(), subgroup);
				menu.add(submenu);
			}
			else
			{
				menu.add((Action)item);
				if (item instanceof DelegatingAction)
				{
					delegatingActions.add(item);
				}
			}
		}
	}
	
	/** Lets each delegating action update itself for the invoker, then shows the menu. */
	@Override
	public void show(Component invoker, int x, int y)
	{
		for (Object action : delegatingActions)
		{
			((DelegatingAction)action).update(invoker);
		}
		super.show(invoker, x, y);
	}
}
