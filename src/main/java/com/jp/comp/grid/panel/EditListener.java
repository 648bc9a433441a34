/*
 * Hands the edit button's action to the panel, which edits its selected condition.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The edit button: edits the selected condition.
 */
class EditListener implements ActionListener {
	final FilterConditionPanel panel;
	EditListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editCondition();
	}
}
