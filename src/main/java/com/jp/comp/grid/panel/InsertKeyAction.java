package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The Insert key on the condition table: adds a condition.
 */
class InsertKeyAction extends AbstractAction {
	final FilterConditionPanel panel;
	InsertKeyAction(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.addCondition();
	}
}
