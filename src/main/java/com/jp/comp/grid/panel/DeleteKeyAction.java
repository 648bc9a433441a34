package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Delete key on the condition table: deletes the selected condition.
 */
class DeleteKeyAction extends AbstractAction {
	final FilterConditionPanel panel;
	DeleteKeyAction(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.deleteCondition();
	}
}
