package dev.kit.appshell.actions;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * A named group of actions and groups, with an optional mnemonic; a popup group is shown as
 * a submenu.
 */
public class ActionGroup
{
	private final String name;
	private final int mnemonic;
	private final List items = new ArrayList();
	private boolean popup;
	
	public ActionGroup()
	{
		this(null, 0);
	}
	
	public ActionGroup(String name, int mnemonic)
	{
		this.name = name;
		this.mnemonic = mnemonic;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getMnemonic()
	{
		return mnemonic;
	}
	
	public boolean isPopup()
	{
		return popup;
	}
	
	public void setPopup(boolean popup)
	{
		this.popup = popup;
	}
	
	public void add(Action action)
	{
		items.add(action);
	}
	
	public void add(ActionGroup group)
	{
		items.add(group);
	}
	
	/** The actions and groups, in the order added. */
	public List getItems()
	{
		return items;
	}
}
