/*
 * Tests a table filter that joins column conditions by all or any. It also tests how one condition
 * compares a cell: as numbers when both sides parse as numbers, otherwise as text with case
 * ignored.
 */
package com.jp.comp.grid.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

public class FilterTest {
	/** A condition on the column with the operator and value; FilterConditionPanelTest uses it too. */
	public static FilterCondition condition(int column, int operator, Object value) {
		FilterCondition c = new FilterCondition();
		c.setColumnModelIndex(column);
		c.setOperator(operator);
		c.setValue(value);
		return c;
	}

	@Test
	void matchesAllOrAnyCondition() {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "apple", 5 }, { "Banana", 12 }, { "cherry", 1 } }, new Object[] { "Name", "Count" });
		Filter filter = new Filter();
		// With no conditions, every row matches.
		assertTrue(filter.matches(model, 2));
		filter.setConditions(List.of(condition(0, FilterCondition.CONTAINS, "a"), condition(1, FilterCondition.GREATER, 4)));
		// Row 0 holds "apple", which contains "a", and 5 > 4; row 2's "cherry" has no "a", so
		// all-match fails.
		assertTrue(filter.matches(model, 0));
		assertFalse(filter.matches(model, 2));
		filter.setMatchAll(false);
		filter.setConditions(List.of(condition(0, FilterCondition.EQUAL, "cherry"), condition(1, FilterCondition.LESS, 3)));
		// Any-match passes row 2 through the name alone; row 1 fails both, since "Banana" isn't
		// "cherry" and 12 isn't below 3.
		assertTrue(filter.matches(model, 2));
		assertFalse(filter.matches(model, 1));
	}

	@Test
	void comparesNumbersAsNumbersElseTextIgnoringCase() {
		// The string "5.0" and the integer 5 compare equal as numbers.
		assertTrue(condition(0, FilterCondition.EQUAL, "5.0").matches(5));
		assertTrue(condition(0, FilterCondition.LESS, "10").matches("9"));
		// "9x" doesn't parse as a number, so it is compared as text, where "9x" sorts after "10".
		assertTrue(condition(0, FilterCondition.GREATER, "10").matches("9x"));
		assertTrue(condition(0, FilterCondition.EQUAL, "APPLE").matches("apple"));
		assertFalse(condition(0, FilterCondition.NOT_EQUAL, "APPLE").matches("apple"));
		assertTrue(condition(0, FilterCondition.NOT_EQUAL, 2).matches(3));
		assertTrue(condition(0, FilterCondition.CONTAINS, "NAN").matches("banana"));
		// A null cell contains nothing.
		assertFalse(condition(0, FilterCondition.CONTAINS, "x").matches(null));
	}
}
