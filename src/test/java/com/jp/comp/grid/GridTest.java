/*
 * Tests that a grid maps view rows to model rows through its filter, and that a cell style
 * provider styles cells by their data. When the provider says it isn't selectable, the selection
 * colours aren't shown.
 */
package com.jp.comp.grid;

import static org.junit.jupiter.api.Assertions.*;

import com.jp.comp.grid.filter.FilterCondition;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class GridTest {
	@Test
	void rowsAndCellStylesFollowTheView() {
		Grid grid = new Grid(new DefaultTableModel(new Object[][] { { "a" }, { "b" }, { "c" } }, new Object[] { "Name" }));
		FilterCondition notA = new FilterCondition();
		notA.setOperator(FilterCondition.NOT_EQUAL);
		notA.setValue("a");
		grid.getFilter().setConditions(List.of(notA));
		// Filtering out "a" leaves view rows "b" and "c", so view row 1 is model row 2 and view
		// row 2 doesn't exist.
		assertEquals(2, grid.getRow(1).getDataIndex());
		assertNull(grid.getRow(2));
		CellStyle style = new CellStyle();
		style.setStyle(Font.ITALIC);
		style.setColor(Color.RED);
		// An array, so the anonymous provider reads a value the test changes later.
		boolean[] selectable = { false };
		grid.setCellStyleProvider(new CellStyleProvider() {
			@Override
			public CellStyle getCellStyle(int row, int column, Object data, boolean focused, boolean selected) {
				return "b".equals(data) ? style : null;
			}
			@Override
			public boolean isSelectable() {
				return selectable[0];
			}
		});
		JTable table = grid.getTable();
		// Both rows are selected, yet while isSelectable is false the unstyled row keeps the
		// table's normal foreground.
		table.setRowSelectionInterval(0, 1);
		Component styled = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
		assertEquals(Color.RED, styled.getForeground());
		assertTrue(styled.getFont().isItalic());
		Component plain = table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0);
		assertEquals(table.getForeground(), plain.getForeground());
		assertFalse(plain.getFont().isItalic());
		// Once isSelectable is true, the selection foreground wins over the provider's red on the
		// selected styled row.
		selectable[0] = true;
		assertEquals(table.getSelectionForeground(), table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0).getForeground());
	}
}
