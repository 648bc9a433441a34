/*
 * Deletes the panel's selected condition when the delete button fires, by handing the action to
 * the panel.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The delete button: deletes the selected condition.
 */
class DeleteListener implements ActionListener {
	final FilterConditionPanel panel;
	DeleteListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.deleteCondition();
	}
}
