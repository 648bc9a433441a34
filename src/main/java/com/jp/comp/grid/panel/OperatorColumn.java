/*
 * Shows each condition's operator as its display text, read-only; it needs no context.
 */
package com.jp.comp.grid.panel;

import com.jp.comp.grid.filter.FilterCondition;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

/**
 * The condition table's column of each condition's operator text.
 */
public class OperatorColumn implements PropertyAccessor {
	public OperatorColumn() {
	}
	@Override
	public Object getValue(Object row) {
		// An operator code from 0 to 4 gives its text, so 2 gives "contains"; a code outside that
		// range throws.
		return FilterCondition.getOperatorText(((FilterCondition) row).getOperator());
	}
	@Override
	public void setValue(Object row, Object value) {
	}
	@Override
	public void setDescriptor(Object context, PropertyDescriptor descriptor) {
	}
}
