package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double-click on the empty area below the condition table adds a condition.
 */
class ViewportMouseListener extends MouseAdapter {
	final FilterConditionPanel panel;
	ViewportMouseListener(FilterConditionPanel panel) {
		this.panel = panel;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			panel.addCondition();
		}
	}
}
