package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Enter key on the condition table: edits the selected condition.
 */
class EnterKeyAction extends AbstractAction {
	final FilterConditionPanel panel;
	EnterKeyAction(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editCondition();
	}
}
