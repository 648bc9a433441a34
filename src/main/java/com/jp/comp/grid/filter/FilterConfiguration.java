package com.jp.comp.grid.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * The data types of a grid's columns, by model column and by column class,
 * and the FilterValueViewer of each data type.
 */
public class FilterConfiguration {
	private final Map<Integer, FilterDataType> dataTypesByColumn = new HashMap<>();
	private final Map<Class<?>, FilterDataType> dataTypesByClass = new HashMap<>();
	private final Map<FilterDataType, FilterValueViewer> viewers = new HashMap<>();
	public void setDataTypeByColumnType(int modelColumn, FilterDataType dataType) {
		dataTypesByColumn.put(modelColumn, dataType);
	}
	/**
	 * @return The data type of the model column, or null when none is set.
	 */
	public FilterDataType getDataTypeByColumnType(int modelColumn) {
		return dataTypesByColumn.get(modelColumn);
	}
	public void setDataTypeByColumnType(Class<?> columnClass, FilterDataType dataType) {
		dataTypesByClass.put(columnClass, dataType);
	}
	/**
	 * @return The data type of columns of the class, or null when none is set.
	 */
	public FilterDataType getDataTypeByColumnType(Class<?> columnClass) {
		return dataTypesByClass.get(columnClass);
	}
	public void setFilterValueViewer(FilterDataType dataType, FilterValueViewer viewer) {
		viewers.put(dataType, viewer);
	}
	/**
	 * @return The viewer of the data type's values, or null when none is set.
	 */
	public FilterValueViewer getFilterValueViewer(FilterDataType dataType, int operator, int modelColumn) {
		return viewers.get(dataType);
	}
}
