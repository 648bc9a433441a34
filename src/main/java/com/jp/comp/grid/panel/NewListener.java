/*
 * Hands the new button's action to the panel, which adds a condition.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The new button: adds a condition.
 */
class NewListener implements ActionListener {
	final FilterConditionPanel panel;
	NewListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.addCondition();
	}
}
