package dev.gui.rule;

import dev.gui.DialogHelper;
import dev.util.rule.ComplexCondition;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Edits a group of conditions in a dialog: whether all or any of them must hold.
 */
public class ConditionFactory
{
	private boolean addToSelection;
	
	/**
	 * Shows the choice of "all" or "any" for condition, and the "add to the selected group"
	 * check box when offered.
	 * @return true, with matchAll set, on OK; false when cancelled.
	 */
	public boolean editComplexCondition(Component parent, ComplexCondition condition,
			boolean isNew, boolean offerAddToSelection)
	{
		JRadioButton allButton = new JRadioButton("All of the conditions must hold",
			condition.isMatchAll());
		JRadioButton anyButton = new JRadioButton("Any of the conditions must hold",
			!condition.isMatchAll());
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(allButton);
		buttonGroup.add(anyButton);
		JCheckBox addToSelectionBox = new JCheckBox(EditorController.ADD_TO_SELECTION);
		addToSelectionBox.setVisible(offerAddToSelection);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(allButton);
		panel.add(anyButton);
		panel.add(addToSelectionBox);
		if (DialogHelper.showDialog(parent, isNew ? "New group" : "Edit group", panel) != 1)
		{
			return false;
		}
		condition.setMatchAll(allButton.isSelected());
		addToSelection = addToSelectionBox.isSelected();
		return true;
	}
	
	/** Whether "add to the selected group" was checked at the last OK. */
	public boolean isAddToSelection()
	{
		return addToSelection;
	}
}
