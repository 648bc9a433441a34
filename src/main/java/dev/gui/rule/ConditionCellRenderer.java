package dev.gui.rule;

import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the condition tree of a ConditionEditorPanel: a basic condition by the panel's
 * description of it, a group by whether all or any of its conditions must hold.
 */
public class ConditionCellRenderer extends DefaultTreeCellRenderer
{
	private final ConditionEditorPanel panel;
	
	public ConditionCellRenderer(ConditionEditorPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		Object condition = ((DefaultMutableTreeNode)value).getUserObject();
		if (condition instanceof BasicCondition)
		{
			value = panel.describeCondition((BasicCondition)condition);
		}
		else if (condition instanceof ComplexCondition)
		{
			value = ((ComplexCondition)condition).isMatchAll() ? "All of these conditions"
				: "Any of these conditions";
		}
		return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row,
			hasFocus);
	}
}
