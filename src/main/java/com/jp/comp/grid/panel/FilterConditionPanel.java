/*
 * Lets a user view and edit a grid filter's conditions in a table, pick whether all or any of them
 * must match, and reorder, add, edit or delete rows through buttons and key bindings. load()
 * builds a fresh BeanTableModel over a copy of the filter's condition list, the editing methods
 * change that model's rows, and save() writes the rows and the match choice back to the filter.
 * conditionModel stays null until load() runs, so load() must come before save(), reset() or any
 * method that updates the buttons. The static initializer and configureColumns use the same
 * property names, which ties each column to its registered column class.
 */
package com.jp.comp.grid.panel;

import com.jp.comp.grid.FilterConditionEditor;
import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;
import com.jp.comp.grid.filter.FilterValueViewer;

import dev.gui.actions.BasicAction;
import dev.gui.TableViewport;
import dev.gui.table.BeanTableModel;
import dev.gui.table.TableColumnEx;
import dev.util.collections.BoundList;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class FilterConditionPanel extends BaseFilterPanel {
	JPanel matchPanel = new JPanel(new GridBagLayout());
	ButtonGroup matchGroup = new ButtonGroup();
	JRadioButton matchAllButton = new JRadioButton();
	JRadioButton matchAnyButton = new JRadioButton();
	JScrollPane scrollPane = new JScrollPane();
	JTable conditionTable = new JTable();
	JPanel buttonPanel = new JPanel(new GridBagLayout());
	JButton upButton = new JButton();
	JButton downButton = new JButton();
	JButton newButton = new JButton();
	JButton editButton = new JButton();
	JButton deleteButton = new JButton();
	/**
	 * Interned strings looked up by index throughout the class; the same entry can serve as a
	 * property name, button text or action-map key, such as index 14, which is both the Delete
	 * action key and the delete button's text.
	 */
	private static final String[] labels = new String[] { unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")),
			unscrambleString(toScrambledChars("")), unscrambleString(toScrambledChars("")) };
	/**
	 * These columns are static, so every panel instance shares them, and each constructor call
	 * sets their titles, property names and widths again.
	 */
	protected static final TableColumnEx firstColumn = new TableColumnEx(0);
	protected static final TableColumnEx secondColumn = new TableColumnEx(1);
	protected static final TableColumnEx thirdColumn = new TableColumnEx(2);
	protected static final TableColumnEx columns[] = { firstColumn, secondColumn, thirdColumn };
	/**
	 * moveRow treats MOVE_UP as the only special value; any other direction moves the row down.
	 */
	protected static final int MOVE_UP = 0;
	protected static final int MOVE_DOWN = 1;
	static Class<?> filterConditionClass = FilterCondition.class, fieldNameClass = FieldNameColumn.class, operatorClass = OperatorColumn.class, valueClass = ValueColumn.class;
	static {
		// Associates each of the three condition property names (entries 5, 3 and 6) with its
		// column class, using the same names configureColumns assigns to the columns.
		dev.PropertyClassRegistry.getInstance().register(filterConditionClass == null ? filterConditionClass = loadClass(labels[9]) : filterConditionClass, labels[5], fieldNameClass == null ? fieldNameClass = loadClass(unscrambleString(toScrambledChars(""))) : fieldNameClass);
		dev.PropertyClassRegistry.getInstance().register(filterConditionClass == null ? filterConditionClass = loadClass(labels[9]) : filterConditionClass, labels[3], operatorClass == null ? operatorClass = loadClass(unscrambleString(toScrambledChars(""))) : operatorClass);
		dev.PropertyClassRegistry.getInstance().register(filterConditionClass == null ? filterConditionClass = loadClass(labels[9]) : filterConditionClass, labels[6], valueClass == null ? valueClass = loadClass(unscrambleString(toScrambledChars(""))) : valueClass);
	}
	/**
	 * Replaced by a new model on every load(); updateMoveButtons reads it, so it must not be used
	 * before load().
	 */
	protected BeanTableModel conditionModel;
	public FilterConditionPanel() {
		try {
			buildUi();
			configureColumns();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Builds the user interface.
	 * @throws java.lang.Exception Thrown if an exception occurs.
	 */
	void buildUi() throws Exception {
		int flag = BaseFilterPanel.modeFlag;
		setLayout(new BorderLayout());
		// The table is placed in a TableViewport, and the mouse listener also goes on the
		// viewport, so clicks in the empty area below the rows reach the panel too.
		scrollPane.setViewport(new TableViewport());
		scrollPane.getViewport().add(conditionTable, null);
		scrollPane.getViewport().addMouseListener(new ViewportMouseListener(this));
		// Single selection keeps moveRow, editCondition and deleteCondition acting on exactly one
		// getSelectedRow() index.
		conditionTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Without this, setModel in load() would discard the columns added by configureColumns and
		// rebuild them from the model.
		conditionTable.setAutoCreateColumnsFromModel(false);
		conditionTable.addMouseListener(new TableMouseListener(this));
		conditionTable.getSelectionModel().addListSelectionListener(new SelectionListener(this));
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Enter, Insert and Delete fire while focus is in
		// the table or inside it, for example in a cell editor; each key is linked to its action
		// by a shared action-map key.
		conditionTable.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), labels[20]);
		conditionTable.getActionMap().put(labels[20], new EnterKeyAction(this));
		conditionTable.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), labels[15]);
		conditionTable.getActionMap().put(labels[15], new InsertKeyAction(this));
		conditionTable.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), labels[14]);
		conditionTable.getActionMap().put(labels[14], new DeleteKeyAction(this));
		upButton.setMnemonic('U');
		upButton.setText(labels[18]);
		upButton.addActionListener(new UpListener(this));
		downButton.setMnemonic('M');
		downButton.setText(labels[10]);
		downButton.addActionListener(new DownListener(this));
		newButton.setMnemonic('N');
		newButton.setText(labels[21]);
		newButton.addActionListener(new NewListener(this));
		editButton.setMnemonic('E');
		editButton.setText(labels[12]);
		editButton.addActionListener(new EditListener(this));
		deleteButton.setMnemonic('D');
		deleteButton.setText(labels[14]);
		deleteButton.addActionListener(new DeleteListener(this));
		matchAllButton.setMnemonic('M');
		matchAllButton.setText(labels[13]);
		// Match-all is the default choice, and the ButtonGroup keeps the two radio buttons
		// exclusive.
		matchAllButton.setSelected(true);
		matchAnyButton.setMnemonic('A');
		matchAnyButton.setText(labels[19]);
		matchGroup.add(matchAllButton);
		matchGroup.add(matchAnyButton);
		// The label entries passed here serve as BorderLayout constraint strings that place the
		// three sub-panels.
		add(matchPanel, labels[17]);
		add(scrollPane, labels[11]);
		add(buttonPanel, labels[16]);
		// Up and down sit at the left; the empty JPanel in grid column 2 has weightx 1.0, so it
		// takes all extra width and pushes new, edit and delete to the right edge.
		buttonPanel.add(upButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		buttonPanel.add(downButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		buttonPanel.add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(newButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		buttonPanel.add(editButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
		buttonPanel.add(deleteButton, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		// The filler in column 2 again takes the extra width, keeping both radio buttons at the
		// left.
		matchPanel.add(matchAllButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		matchPanel.add(matchAnyButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		matchPanel.add(new JPanel(), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		if (flag != 0) {
			BasicAction.modeCount++;
		}
	}
	/**
	 * Configures the columns.
	 */
	protected void configureColumns() {
		int flag = BaseFilterPanel.modeFlag;
		// The property names must match those registered in the static initializer so each column
		// uses its registered class; preferred widths are 150, 100 and 200.
		firstColumn.setPropertyName(labels[5]);
		firstColumn.setTitle(labels[8]);
		firstColumn.setPreferredWidth(150);
		secondColumn.setPropertyName(labels[3]);
		secondColumn.setTitle(labels[7]);
		secondColumn.setPreferredWidth(100);
		thirdColumn.setPropertyName(labels[6]);
		thirdColumn.setTitle(labels[4]);
		thirdColumn.setPreferredWidth(200);
		TableColumnModel columnModel = conditionTable.getColumnModel();
		for (int i = 0; i < columns.length; i++) {
			columnModel.addColumn(columns[i]);
			if (flag != 0) {
				break;
			}
		}
	}
	/**
	 * Moves the currently selected row up or down.
	 * @param direction Int indicating the direction to move the row.
	 */
	protected void moveRow(int direction) {
		// Needs a selected row with a neighbour in the chosen direction, which updateMoveButtons
		// enforces through the button states; for rows [A,B,C] with row 1 selected, MOVE_UP gives
		// newRow 0 and the list becomes [B,A,C].
		int selectedRow = conditionTable.getSelectedRow();
		int newRow = direction == MOVE_UP ? selectedRow - 1 : selectedRow + 1;
		FilterCondition cond = (FilterCondition) conditionModel.getRows().get(selectedRow);
		// A swap keeps the row count the same, so two row-updated events are enough and no insert
		// or delete events are needed.
		conditionModel.getRows().set(selectedRow, conditionModel.getRows().get(newRow));
		conditionModel.getRows().set(newRow, cond);
		conditionModel.fireTableRowsUpdated(selectedRow, selectedRow);
		conditionModel.fireTableRowsUpdated(newRow, newRow);
		// The selection follows the moved condition, so pressing the button again keeps moving the
		// same row.
		conditionTable.setRowSelectionInterval(newRow, newRow);
		conditionTable.scrollRectToVisible(conditionTable.getCellRect(newRow, 0, true));
		updateMoveButtons();
	}
	/**
	 * Adds a new condition.
	 */
	protected void addCondition() {
		// A null condition asks the dialog for a new one; a null result leaves the list untouched.
		FilterCondition cond = FilterConditionEditor.showDialog(this, null, labels[2], grid, editorContext);
		if (cond != null) {
			conditionModel.getRows().add(cond);
			// The new row is appended, so with three rows before the add, lastRow is 3.
			int lastRow = conditionModel.getRows().size() - 1;
			conditionModel.fireTableRowsInserted(lastRow, lastRow);
			conditionTable.setRowSelectionInterval(lastRow, lastRow);
			conditionTable.scrollRectToVisible(conditionTable.getCellRect(lastRow, 0, true));
			updateEditButtons();
		}
	}
	/**
	 * Edits the currently selected condition.
	 */
	protected void editCondition() {
		// The button's enabled state stands in for the precondition that a row is selected;
		// otherwise nothing happens.
		if (editButton.isEnabled()) {
			int selectedRow = conditionTable.getSelectedRow();
			// The returned condition is not stored back into the list; a non-null result only
			// repaints the selected row.
			FilterCondition cond = FilterConditionEditor.showDialog(this, (FilterCondition) conditionModel.getRows().get(selectedRow), labels[0], grid, editorContext);
			if (cond != null) {
				conditionModel.fireTableRowsUpdated(selectedRow, selectedRow);
			}
		}
	}
	/**
	 * Deletes the currently selected condition.
	 */
	protected void deleteCondition() {
		if (deleteButton.isEnabled()) {
			if (JOptionPane.showConfirmDialog(JOptionPane.getFrameForComponent(this), labels[1], JOptionPane.getFrameForComponent(this).getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				int selectedRow = conditionTable.getSelectedRow();
				conditionModel.getRows().remove(selectedRow);
				conditionModel.fireTableRowsDeleted(selectedRow, selectedRow);
				// The same index now points at the following row; if the last row was removed,
				// selection steps back one: with 3 rows, deleting index 2 leaves size 2 and
				// selects row 1, while deleting the only row leaves -1 and no selection.
				if (selectedRow >= conditionModel.getRows().size()) {
					selectedRow--;
				}
				if (selectedRow >= 0) {
					conditionTable.setRowSelectionInterval(selectedRow, selectedRow);
				}
				updateEditButtons();
			}
		}
	}
	/**
	 * Updates the edit buttons.
	 */
	protected void updateEditButtons() {
		// Edit and delete need at least one row and a selection.
		editButton.setEnabled(conditionTable.getRowCount() > 0 && conditionTable.getSelectedRow() != -1);
		deleteButton.setEnabled(conditionTable.getRowCount() > 0 && conditionTable.getSelectedRow() != -1);
		updateMoveButtons();
	}
	/**
	 * Updates the move buttons.
	 */
	protected void updateMoveButtons() {
		// Up needs a selected index above 0 and down needs one below size - 1, so with a single
		// row both are disabled.
		upButton.setEnabled(conditionModel.getRows().size() > 0 && conditionTable.getSelectedRow() > 0);
		downButton.setEnabled(conditionModel.getRows().size() > 0 && conditionTable.getSelectedRow() != -1 && conditionTable.getSelectedRow() < conditionModel.getRows().size() - 1);
	}
	/**
	 * Gets the display value for the filter condition.
	 * @param condition The filter condition.
	 * @return Object containing the display value for the condition.
	 */
	protected Object getDisplayValue(FilterCondition condition) {
		// Falls back to the raw condition value when no viewer is configured for it.
		FilterValueViewer viewer = findValueViewer(condition);
		if (viewer == null) {
			return condition.getValue();
		} else {
			return viewer.getValue(condition.getValue());
		}
	}
	/**
	 * Finds the FilterValueViewer for the specified condition.
	 * @param condition FilterCondition to lookup viewer for.
	 * @return The FilterValueViewer, if one was found.
	 */
	protected FilterValueViewer findValueViewer(FilterCondition condition) {
		// First looks up a data type by the condition's column model index; if that gives none, it
		// uses the data type for that column's class in the grid's table model.
		FilterDataType dataType = grid.getFilterConfiguration().getDataTypeByColumnType(condition.getColumnModelIndex());
		if (dataType == null) {
			dataType = grid.getFilterConfiguration().getDataTypeByColumnType(grid.getTableModel().getColumnClass(condition.getColumnModelIndex()));
		}
		// The viewer is chosen by data type, operator and column index and may be null, which
		// getDisplayValue handles.
		return grid.getFilterConfiguration().getFilterValueViewer(dataType, condition.getOperator(), condition.getColumnModelIndex());
	}
	/**
	 * Loads the filter condition data.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void load() {
		conditionTable.setModel(conditionModel = new BeanTableModel(
				columns, filterConditionClass == null ? filterConditionClass = loadClass(labels[9]) : filterConditionClass, 
				null, this));
		// The list is copied, so adding, removing or reordering rows leaves the filter's own list
		// alone until save(); the condition objects themselves are still the filter's.
		conditionModel.setRows(new ArrayList(filterSource.getFilter().getConditions()));
		// The radio buttons start from the filter's stored match mode.
		if (filterSource.getFilter().isMatchAll()) {
			matchAllButton.setSelected(true);
			if (BaseFilterPanel.modeFlag != 0) {
				matchAnyButton.setSelected(true);
			}
		} else  {
			matchAnyButton.setSelected(true);
		}
		// Selecting the first row, when there is one, lets updateEditButtons enable edit, delete
		// and down right away.
		if (conditionTable.getRowCount() > 0) {
			conditionTable.setRowSelectionInterval(0, 0);
		}
		updateEditButtons();
	}
	/**
	 * Saves the filter condition data.
	 */
	@Override
	public void save() {
		// Casts the model's rows to BoundList, so it depends on the model wrapping the list given
		// to setRows; the match mode comes from the match-all radio button.
		filterSource.getFilter().setConditions(((BoundList) conditionModel.getRows()).getContainedList());
		filterSource.getFilter().setMatchAll(matchAllButton.isSelected());
	}
	/**
	 * Resets the filter condition data.
	 */
	@Override
	public void reset() {
		// Only the panel is cleared; the filter keeps its conditions until save() is called.
		conditionModel.setRows(new ArrayList());
		matchAllButton.setSelected(true);
		updateEditButtons();
	}
	/**
	 * Returns <code>true</code>; this panel's input is always accepted.
	 * @return Flag indicating the panel has valid input.
	 */
	@Override
	public boolean isInputValid() {
		return true;
	}
	/**
	 * Gives focus to the condition table.
	 */
	@Override
	public void requestFocus() {
		conditionTable.requestFocus();
	}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the static
	 * initializer and load() need no checked-exception handling.
	 */
	static Class<?> loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Descrambles the specified char array to produce a 
	 * String instance.
	 * @param data The char array to decode.
	 * @return A new instance of String containing the decoded data.
	 */
	private static String unscrambleString(char[] data) {
		for (int i = 0; i < data.length; i++) {
			// Each char is XORed in place with a key that repeats every five positions, chosen by
			// i % 5, so the passed array is changed; for example, index 7 uses the key for 7 % 5 =
			// 2. The result is interned so equal strings share one instance.
			data[i] ^= (i % 5 == 0) ? 'R' : ((i % 5 == 1) ? 'd' : ((i % 5 == 2) ? 'd' : ((i % 5 == 3) ? 'k' : 15)));
		}
		return new String(data).intern();
	}
	/**
	 * Converts the String to a char array, flipping the first char
	 * of strings shorter than two chars.
	 * @param data The String to convert.
	 * @return The char array.
	 */
	private static char[] toScrambledChars(String data) {
		char[] chars = data.toCharArray();
		// Only a one-char array is changed here: its single char is XORed with 15, and longer or
		// empty arrays are returned unchanged.
		if (chars.length == 1) {
			chars[0] ^= 15;
		}
		return chars;
	}
}
