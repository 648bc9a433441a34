package dev.util.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of conditions: all of them must hold (matchAll) or any one of them.
 */
public class ComplexCondition implements Condition
{
	private final List conditions = new ArrayList();
	private boolean matchAll = true;
	
	/** The child conditions; changes to the list change the group. */
	public List getConditions()
	{
		return conditions;
	}
	
	public boolean isMatchAll()
	{
		return matchAll;
	}
	
	public void setMatchAll(boolean matchAll)
	{
		this.matchAll = matchAll;
	}
}
