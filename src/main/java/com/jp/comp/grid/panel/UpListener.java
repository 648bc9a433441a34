package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The up button: moves the selected condition up.
 */
class UpListener implements ActionListener {
	final FilterConditionPanel panel;
	UpListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.moveRow(FilterConditionPanel.MOVE_UP);
	}
}
