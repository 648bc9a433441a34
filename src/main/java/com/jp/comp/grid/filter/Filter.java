package com.jp.comp.grid.filter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The conditions that the rows of a grid must meet, all of them or any.
 */
public class Filter {
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private List conditions = new ArrayList();
	private boolean matchAll = true;
	public List getConditions() {
		return conditions;
	}
	/**
	 * Sets the conditions and tells the listeners, even of the same list, whose
	 * conditions may have been edited in place.
	 */
	public void setConditions(List conditions) {
		this.conditions = conditions;
		changeSupport.firePropertyChange("conditions", null, conditions);
	}
	public boolean isMatchAll() {
		return matchAll;
	}
	public void setMatchAll(boolean matchAll) {
		boolean old = this.matchAll;
		this.matchAll = matchAll;
		changeSupport.firePropertyChange("matchAll", old, matchAll);
	}
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
	/**
	 * @param model The filtered table model.
	 * @param modelRow A row of the model.
	 * @return Whether the row meets all (or any) of the conditions; true when there are none.
	 */
	public boolean matches(TableModel model, int modelRow) {
		if (conditions.isEmpty()) {
			return true;
		}
		for (Object o : conditions) {
			FilterCondition condition = (FilterCondition) o;
			if (condition.matches(model.getValueAt(modelRow, condition.getColumnModelIndex())) != matchAll) {
				return !matchAll;
			}
		}
		return matchAll;
	}
}
