package dev.kit.appshell.actions;

import dev.gui.actions.BasicAction;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An action that hands its work to the public methods of a target named after the action:
 * name_actionPerformed(Object source, String command) runs it, and
 * name_actionUpdate(Object source, BasicAction action) updates it. A target without such a
 * method is left alone.
 */
public class DelegatingAction extends BasicAction
{
	private final Object target;
	private final String name;
	
	public DelegatingAction(Object target, String name)
	{
		this.target = target;
		this.name = name;
		putValue(ACTION_COMMAND_KEY, name);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		invoke("_actionPerformed", String.class, e.getSource(), e.getActionCommand());
	}
	
	/** Lets the target update this action, its enabled state say, for source. */
	public void update(Object source)
	{
		invoke("_actionUpdate", BasicAction.class, source, this);
	}
	
	private void invoke(String suffix, Class argumentType, Object source, Object argument)
	{
		Method method;
		try
		{
			method = target.getClass().getMethod(name + suffix, Object.class, argumentType);
		}
		catch (NoSuchMethodException ex)
		{
			return;
		}
		try
		{
			method.invoke(target, source, argument);
		}
		catch (ReflectiveOperationException ex)
		{
			throw new RuntimeException(ex instanceof InvocationTargetException ? ex.getCause() : ex);
		}
	}
}
