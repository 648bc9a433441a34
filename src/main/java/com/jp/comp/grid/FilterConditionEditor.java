package com.jp.comp.grid;

import com.jp.comp.grid.filter.FilterCondition;

import dev.gui.DialogHelper;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Edits a filter condition in a dialog: its column, operator and value.
 */
public class FilterConditionEditor {
	/**
	 * Shows the dialog.
	 * @param condition The condition to edit, or null for a new one.
	 * @param grid The grid whose model columns the condition may test.
	 * @param editorContext The filter panel's editor context.
	 * @return The condition, or null when the dialog was cancelled.
	 */
	public static FilterCondition showDialog(Component parent, FilterCondition condition, String title, Grid grid, Object editorContext) {
		TableModel model = grid.getTableModel();
		String[] columnNames = new String[model.getColumnCount()];
		for (int i = 0; i < columnNames.length; i++) {
			columnNames[i] = model.getColumnName(i);
		}
		String[] operatorTexts = new String[FilterCondition.GREATER + 1];
		for (int i = 0; i < operatorTexts.length; i++) {
			operatorTexts[i] = FilterCondition.getOperatorText(i);
		}
		JComboBox<String> columnCombo = new JComboBox<>(columnNames);
		JComboBox<String> operatorCombo = new JComboBox<>(operatorTexts);
		JTextField valueField = new JTextField(15);
		if (condition != null) {
			columnCombo.setSelectedIndex(condition.getColumnModelIndex());
			operatorCombo.setSelectedIndex(condition.getOperator());
			valueField.setText(condition.getValue() == null ? "" : condition.getValue().toString());
		}
		JPanel panel = new JPanel();
		panel.add(columnCombo);
		panel.add(operatorCombo);
		panel.add(valueField);
		if (DialogHelper.showDialog(parent, title, panel) != 1) {
			return null;
		}
		if (condition == null) {
			condition = new FilterCondition();
		}
		condition.setColumnModelIndex(columnCombo.getSelectedIndex());
		condition.setOperator(operatorCombo.getSelectedIndex());
		condition.setValue(valueField.getText());
		return condition;
	}
}
