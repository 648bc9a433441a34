package com.jp.comp.grid;

/**
 * Gives the cells of a Grid their style.
 */
public interface CellStyleProvider {
	/**
	 * @param row The view row of the cell.
	 * @param column The view column of the cell.
	 * @param data The cell's value.
	 * @return The cell's style, or null for the grid's own.
	 */
	CellStyle getCellStyle(int row, int column, Object data, boolean focused, boolean selected);
	/**
	 * @return Whether the grid shows its selected cells as selected.
	 */
	boolean isSelectable();
}
