package com.jp.comp.grid.panel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the edit buttons as the condition table's selection changes.
 */
class SelectionListener implements ListSelectionListener {
	final FilterConditionPanel panel;
	SelectionListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void valueChanged(ListSelectionEvent e) {
		panel.updateEditButtons();
	}
}
