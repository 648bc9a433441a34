package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The down button: moves the selected condition down.
 */
class DownListener implements ActionListener {
	final FilterConditionPanel panel;
	DownListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.moveRow(FilterConditionPanel.MOVE_DOWN);
	}
}
