package com.jp.comp.grid.filter;

/**
 * Gives the display form of a filter condition's value.
 */
public interface FilterValueViewer {
	Object getValue(Object value);
}
