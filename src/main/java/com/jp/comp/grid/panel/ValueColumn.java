package com.jp.comp.grid.panel;

import com.jp.comp.grid.filter.FilterCondition;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

/**
 * The condition table's column of each condition's value, in its display form.
 */
public class ValueColumn implements PropertyAccessor {
	private FilterConditionPanel panel;
	public ValueColumn() {
	}
	@Override
	public Object getValue(Object row) {
		return panel.getDisplayValue((FilterCondition) row);
	}
	@Override
	public void setValue(Object row, Object value) {
	}
	@Override
	public void setDescriptor(Object context, PropertyDescriptor descriptor) {
		panel = (FilterConditionPanel) context;
	}
}
