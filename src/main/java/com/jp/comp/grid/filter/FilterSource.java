package com.jp.comp.grid.filter;

/**
 * Something that holds a Filter.
 */
public interface FilterSource {
	Filter getFilter();
}
