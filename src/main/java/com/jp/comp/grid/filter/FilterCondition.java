package com.jp.comp.grid.filter;

/**
 * A condition on the values of one column of a grid's table model.
 */
public class FilterCondition {
	public static final int EQUAL = 0;
	public static final int NOT_EQUAL = 1;
	public static final int CONTAINS = 2;
	public static final int LESS = 3;
	public static final int GREATER = 4;
	private static final String[] operatorTexts = { "equals", "does not equal", "contains", "is less than", "is greater than" };
	private int columnModelIndex;
	private int operator;
	private Object value;
	public int getColumnModelIndex() {
		return columnModelIndex;
	}
	public void setColumnModelIndex(int columnModelIndex) {
		this.columnModelIndex = columnModelIndex;
	}
	public int getOperator() {
		return operator;
	}
	public void setOperator(int operator) {
		this.operator = operator;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	/**
	 * @param operator One of the operator constants.
	 * @return The operator's display text.
	 */
	public static String getOperatorText(int operator) {
		return operatorTexts[operator];
	}
	/**
	 * Compares a cell's value with this condition's value: as numbers when both
	 * read as numbers, else as text, ignoring case.
	 * @param cellValue The value of the cell in this condition's column.
	 * @return Whether the value meets this condition.
	 */
	public boolean matches(Object cellValue) {
		String cellText = cellValue == null ? "" : cellValue.toString();
		String text = value == null ? "" : value.toString();
		if (operator == CONTAINS) {
			return cellText.toLowerCase().contains(text.toLowerCase());
		}
		Double cellNumber = toNumber(cellText);
		Double number = toNumber(text);
		int comparison = cellNumber != null && number != null ? cellNumber.compareTo(number) : cellText.compareToIgnoreCase(text);
		switch (operator) {
		case EQUAL:
			return comparison == 0;
		case NOT_EQUAL:
			return comparison != 0;
		case LESS:
			return comparison < 0;
		case GREATER:
			return comparison > 0;
		default:
			return false;
		}
	}
	private static Double toNumber(String text) {
		try {
			return Double.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
