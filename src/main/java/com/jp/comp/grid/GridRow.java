package com.jp.comp.grid;

/**
 * A row of a Grid as its view shows it.
 */
public class GridRow {
	private final boolean dataRow;
	private final int dataIndex;
	public GridRow(boolean dataRow, int dataIndex) {
		this.dataRow = dataRow;
		this.dataIndex = dataIndex;
	}
	/**
	 * @return Whether the row shows a row of the table model.
	 */
	public boolean isDataRow() {
		return dataRow;
	}
	/**
	 * @return The row of the table model that the row shows.
	 */
	public int getDataIndex() {
		return dataIndex;
	}
}
