package com.jp.comp.grid;

import com.jp.comp.grid.filter.Filter;
import com.jp.comp.grid.filter.FilterConfiguration;
import com.jp.comp.grid.filter.FilterSource;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A scrolled table that sorts its rows, shows only those that meet its Filter,
 * and styles its cells with a CellStyleProvider.
 */
public class Grid extends JScrollPane implements FilterSource {
	private final TableModel tableModel;
	private final JTable table;
	private final Filter filter = new Filter();
	private final FilterConfiguration filterConfiguration = new FilterConfiguration();
	private CellStyleProvider cellStyleProvider;
	public Grid(TableModel tableModel) {
		this.tableModel = tableModel;
		table = new JTable(tableModel) {
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				return cellStyleProvider == null ? super.prepareRenderer(renderer, row, column) : prepareStyledRenderer(renderer, row, column);
			}
		};
		TableRowSorter<TableModel> sorter = new TableRowSorter<>(tableModel);
		sorter.setRowFilter(new RowFilter<TableModel, Integer>() {
			@Override
			public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
				return filter.matches(tableModel, entry.getIdentifier());
			}
		});
		table.setRowSorter(sorter);
		filter.addPropertyChangeListener(e -> sorter.sort());
		setViewportView(table);
	}
	/**
	 * Renders a cell as the cell style provider says: selected only when the
	 * provider is selectable, in its style's font style, and in its colour when
	 * not selected.
	 */
	Component prepareStyledRenderer(TableCellRenderer renderer, int row, int column) {
		Object value = table.getValueAt(row, column);
		boolean selected = cellStyleProvider.isSelectable() && table.isCellSelected(row, column);
		boolean focused = table.isFocusOwner() && table.getSelectionModel().getLeadSelectionIndex() == row
				&& table.getColumnModel().getSelectionModel().getLeadSelectionIndex() == column;
		Component c = renderer.getTableCellRendererComponent(table, value, selected, focused, row, column);
		CellStyle style = cellStyleProvider.getCellStyle(row, column, value, focused, selected);
		c.setFont(style == null ? table.getFont() : table.getFont().deriveFont(style.getStyle()));
		if (!selected) {
			// set on every unselected cell, as a renderer may keep the last colour it was given
			c.setForeground(style == null || style.getColor() == null ? table.getForeground() : style.getColor());
		}
		return c;
	}
	public JTable getTable() {
		return table;
	}
	public TableModel getTableModel() {
		return tableModel;
	}
	@Override
	public Filter getFilter() {
		return filter;
	}
	public FilterConfiguration getFilterConfiguration() {
		return filterConfiguration;
	}
	/**
	 * @param viewRow A row of the table's view.
	 * @return The data row that the view row shows, or null outside the rows.
	 */
	public GridRow getRow(int viewRow) {
		return viewRow < 0 || viewRow >= table.getRowCount() ? null : new GridRow(true, table.convertRowIndexToModel(viewRow));
	}
	public void setCellStyleProvider(CellStyleProvider cellStyleProvider) {
		this.cellStyleProvider = cellStyleProvider;
		table.repaint();
	}
}
