package com.jp.comp.grid.filter;

/**
 * A named data type of filtered columns, by which a FilterConfiguration finds
 * the FilterValueViewer of a condition's value.
 */
public class FilterDataType {
	private final String name;
	public FilterDataType(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
