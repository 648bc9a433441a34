package com.jp.comp.grid.panel;

import com.jp.comp.grid.Grid;
import com.jp.comp.grid.filter.FilterSource;

import javax.swing.JPanel;

/**
 * A panel that edits the filter of a filter source shown in a grid.
 */
public abstract class BaseFilterPanel extends JPanel {
	public static int modeFlag;
	protected Grid grid;
	protected Object editorContext;
	protected FilterSource filterSource;
	/**
	 * Hands in what the panel edits; call before load().
	 * @param grid The grid whose columns the filter tests.
	 * @param editorContext Handed on to the condition editor.
	 * @param filterSource The holder of the edited filter.
	 */
	public void setFilterSource(Grid grid, Object editorContext, FilterSource filterSource) {
		this.grid = grid;
		this.editorContext = editorContext;
		this.filterSource = filterSource;
	}
	/**
	 * Shows the filter source's filter.
	 */
	public abstract void load();
	/**
	 * Writes the edited filter back to the filter source.
	 */
	public abstract void save();
	/**
	 * Clears the edited filter.
	 */
	public abstract void reset();
	public abstract boolean isInputValid();
}
