package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double-click on a row of the condition table edits its condition.
 */
class TableMouseListener extends MouseAdapter {
	final FilterConditionPanel panel;
	TableMouseListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && panel.conditionTable.rowAtPoint(e.getPoint()) != -1) {
			panel.editCondition();
		}
	}
}
