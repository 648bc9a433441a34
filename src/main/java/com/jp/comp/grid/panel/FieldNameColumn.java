/*
 * Reads each condition's column name from the grid's table model, read-only, through the panel
 * given as context to setDescriptor.
 */
package com.jp.comp.grid.panel;

import com.jp.comp.grid.filter.FilterCondition;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

/**
 * The condition table's column of the grid's name of each condition's column.
 */
public class FieldNameColumn implements PropertyAccessor {
	private FilterConditionPanel panel;
	public FieldNameColumn() {
	}
	@Override
	public Object getValue(Object row) {
		return panel.grid.getTableModel().getColumnName(((FilterCondition) row).getColumnModelIndex());
	}
	@Override
	public void setValue(Object row, Object value) {
	}
	@Override
	public void setDescriptor(Object context, PropertyDescriptor descriptor) {
		// Must run before getValue, or panel is still null there.
		panel = (FilterConditionPanel) context;
	}
}
