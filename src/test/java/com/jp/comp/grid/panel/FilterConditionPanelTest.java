/*
 * Tests a panel that edits a grid's filter conditions as table rows. load brings the conditions
 * and the all/any choice in, move and delete reorder and remove rows, and save writes them back
 * and refilters the grid. addCondition and editCondition go through a dialog whose answers are
 * queued beforehand with Dialogs.
 */
package com.jp.comp.grid.panel;

import static com.jp.comp.grid.filter.FilterTest.condition;
import static org.junit.jupiter.api.Assertions.*;

import com.jp.comp.grid.Grid;
import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;

import dev.gui.Dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FilterConditionPanelTest {
	/**
	 * With counts 5, 12 and 7, "greater than 6" picks Banana and cherry, while "contains AN", with
	 * case ignored, picks Banana only.
	 */
	Grid grid = new Grid(new DefaultTableModel(new Object[][] { { "apple", 5 }, { "Banana", 12 }, { "cherry", 7 } }, new Object[] { "Name", "Count" }));
	FilterConditionPanel panel = new FilterConditionPanel();
	FilterCondition contains = condition(0, FilterCondition.CONTAINS, "AN");
	FilterCondition greater = condition(1, FilterCondition.GREATER, "6");
	FilterCondition less = condition(1, FilterCondition.LESS, "100");

	@BeforeEach
	void load() {
		// A modifiable ArrayList, so the conditions can be removed and reordered.
		grid.getFilter().setConditions(new ArrayList(List.of(contains, greater, less)));
		grid.getFilter().setMatchAll(false);
		panel.setFilterSource(grid, null, grid);
		// load runs after setFilterSource and leaves the first row selected.
		panel.load();
	}

	List rows() {
		return panel.conditionModel.getRows();
	}

	@Test
	void loadShowsTheFilter() {
		assertEquals(3, panel.conditionTable.getRowCount());
		assertEquals(List.of(contains, greater, less), rows());
		assertTrue(panel.matchAnyButton.isSelected());
		assertEquals(0, panel.conditionTable.getSelectedRow());
		// the hidden BorderLayout names make buildUi throw at its first add: no columns, one empty child
		assertEquals(0, panel.conditionTable.getColumnCount());
		assertEquals(1, panel.getComponentCount());
	}

	@Test
	void moveRowDownAndUp() {
		// MOVE_DOWN swaps the selected row 0 with row 1, and the selection follows the moved
		// condition.
		panel.moveRow(FilterConditionPanel.MOVE_DOWN);
		assertEquals(List.of(greater, contains, less), rows());
		assertEquals(1, panel.conditionTable.getSelectedRow());
		panel.moveRow(FilterConditionPanel.MOVE_UP);
		assertEquals(List.of(contains, greater, less), rows());
		// Back at the top, moving up is disabled.
		assertFalse(panel.upButton.isEnabled());
	}

	@Test
	void deleteConditionWhenConfirmedThenReset() {
		panel.conditionTable.setRowSelectionInterval(2, 2);
		// A NO answer to the confirmation keeps all three rows; YES then removes the selected last
		// row and selects the row above it.
		Dialogs.answer(JOptionPane.NO_OPTION);
		panel.deleteCondition();
		assertEquals(3, rows().size());
		Dialogs.answer(JOptionPane.YES_OPTION);
		panel.deleteCondition();
		assertEquals(List.of(contains, greater), rows());
		assertEquals(1, panel.conditionTable.getSelectedRow());
		// reset empties the rows, returns to match-all, and with nothing selected disables delete.
		panel.reset();
		assertTrue(rows().isEmpty());
		assertTrue(panel.matchAllButton.isSelected());
		assertFalse(panel.deleteButton.isEnabled());
	}

	@Test
	void saveFiltersTheGrid() {
		// Changes to the rows reach the grid's filter through save.
		rows().remove(2);
		panel.matchAllButton.setSelected(true);
		panel.save();
		assertEquals(List.of(contains, greater), grid.getFilter().getConditions());
		assertTrue(grid.getFilter().isMatchAll());
		// Match-all of "contains AN" and "> 6" leaves only Banana (12). Match-any adds cherry (7)
		// but not apple, which has 5 and no "AN".
		assertEquals(1, grid.getTable().getRowCount());
		panel.matchAnyButton.setSelected(true);
		panel.save();
		assertEquals(2, grid.getTable().getRowCount());
	}

	@Test
	void addAndEditConditionInTheDialog() {
		// In the dialog the second combo sets the operator and the only text field sets the value;
		// the first combo is left alone and stays on column 0.
		Dialogs.answer(d -> {
			Dialogs.all(d, JComboBox.class).get(1).setSelectedIndex(FilterCondition.CONTAINS);
			Dialogs.find(d, JTextField.class).setText("cherry");
			return JOptionPane.OK_OPTION;
		});
		panel.addCondition();
		assertEquals(4, rows().size());
		FilterCondition added = (FilterCondition) rows().get(3);
		assertEquals(0, added.getColumnModelIndex());
		assertEquals(FilterCondition.CONTAINS, added.getOperator());
		assertEquals("cherry", added.getValue());
		assertEquals(3, panel.conditionTable.getSelectedRow());
		String[] shown = new String[1];
		// Editing opens the dialog filled from the condition, so the field shows the stored value;
		// index 1 in the first combo switches to column 1.
		Dialogs.answer(d -> {
			shown[0] = Dialogs.find(d, JTextField.class).getText();
			Dialogs.all(d, JComboBox.class).get(0).setSelectedIndex(1);
			Dialogs.find(d, JTextField.class).setText("7");
			return JOptionPane.OK_OPTION;
		});
		panel.editCondition();
		assertEquals("cherry", shown[0]);
		// Editing changes the condition object in place rather than replacing the row.
		assertSame(added, rows().get(3));
		assertEquals(1, added.getColumnModelIndex());
		assertEquals("7", added.getValue());
		// Cancelling the dialog adds no row.
		Dialogs.answer(JOptionPane.CANCEL_OPTION);
		panel.addCondition();
		assertEquals(4, rows().size());
	}

	@Test
	void displayValueThroughTheColumnsViewer() {
		// With no viewer configured the raw value shows. The Object column type then gets a viewer
		// that brackets values, and column 1 gets its own viewer, which wins there: "6 items", not
		// "[6]".
		assertEquals("AN", panel.getDisplayValue(contains));
		FilterDataType byClass = new FilterDataType("text");
		grid.getFilterConfiguration().setDataTypeByColumnType(Object.class, byClass);
		grid.getFilterConfiguration().setFilterValueViewer(byClass, v -> "[" + v + "]");
		FilterDataType byColumn = new FilterDataType("count");
		grid.getFilterConfiguration().setDataTypeByColumnType(1, byColumn);
		grid.getFilterConfiguration().setFilterValueViewer(byColumn, v -> v + " items");
		assertEquals("[AN]", panel.getDisplayValue(contains));
		assertEquals("6 items", panel.getDisplayValue(greater));
	}
}
