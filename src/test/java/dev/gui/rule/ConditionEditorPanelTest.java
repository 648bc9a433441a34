/*
 * Tests ConditionEditorPanel against a fixed tree of conditions: root holds a, a group and d, and
 * the group holds b and c. Each test changes the tree through the panel, then checks that the
 * visible JTree rows, the selected condition and the ComplexCondition lists underneath still
 * agree. Dialogs.answer gets a lambda that fills in the modal dialog's form and returns the option
 * the dialog should report, so the add and edit methods run without a user. The last test shows
 * the panel in a real frame and opens a popup menu of delegating actions.
 */
package dev.gui.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.gui.Dialogs;
import dev.gui.PopupMenuHandler;
import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.DelegatingAction;
import dev.kit.appshell.comp.menu.ActionPopupMenu;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConditionEditorPanelTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test starts with fresh conditions
	 * and a fresh panel.
	 */
	Settings settings = new Settings();
	ConditionEditorPanel panel = new ConditionEditorPanel(settings);
	JTree tree = panel.conditionTree;
	ComplexCondition root = new ComplexCondition();
	ComplexCondition group = new ComplexCondition();
	BasicCondition a = basic("a", "1");
	BasicCondition b = basic("b", "2");
	BasicCondition c = basic("c", "3");
	BasicCondition d = basic("d", "4");
	
	/**
	 * Builds a BasicCondition with only a field name and a value, and leaves its operator at the
	 * default.
	 */
	static BasicCondition basic(String fieldName, Object value)
	{
		BasicCondition condition = new BasicCondition();
		condition.setFieldName(fieldName);
		condition.setValue(value);
		return condition;
	}
	
	@BeforeEach
	void setUp()
	{
		// Both lists are filled before setRootCondition, so the tree is built from the whole
		// structure.
		group.getConditions().addAll(List.of(b, c));
		root.getConditions().addAll(List.of(a, group, d));
		panel.setRootCondition(root);
	}
	
	/**
	 * Returns the user objects of the visible rows in display order; children of a collapsed group
	 * are left out, so the result depends on which rows are expanded.
	 */
	List rows()
	{
		List rows = new ArrayList();
		for (int i = 0; i < tree.getRowCount(); i++)
		{
			rows.add(((DefaultMutableTreeNode)tree.getPathForRow(i).getLastPathComponent())
				.getUserObject());
		}
		return rows;
	}
	
	@Test
	void setRootConditionBuildsTheRowsOfTheTree()
	{
		// The group starts collapsed, so b and c are hidden, and the first row is selected.
		assertEquals(List.of(a, group, d), rows());
		assertSame(a, panel.getSelectedCondition());
		tree.expandRow(1);
		assertEquals(List.of(a, group, b, c, d), rows());
		// Renders row 1, the group, as unselected, expanded and not a leaf, so its label is the
		// text for a match-all group.
		JLabel label = (JLabel)tree.getCellRenderer().getTreeCellRendererComponent(tree,
			tree.getPathForRow(1).getLastPathComponent(), false, true, false, 1, false);
		assertEquals("All of these conditions", label.getText());
	}
	
	@Test
	void moveUpAndDownReorderTheTreeAndTheGroup()
	{
		// Row 2 is d, so moving it up swaps d with the group in root's list and in the tree, and
		// the selection stays on d.
		tree.setSelectionRow(2);
		panel.moveUp();
		assertEquals(List.of(a, d, group), root.getConditions());
		assertEquals(List.of(a, d, group), rows());
		assertSame(d, panel.getSelectedCondition());
		panel.moveDown();
		panel.moveDown(); // already last: stays
		assertEquals(List.of(a, group, d), root.getConditions());
		assertEquals(List.of(a, group, d), rows());
		
		// Once the group is expanded the rows are a, group, b, c, d, so row 3 is c and moving it
		// only reorders the group's own list.
		tree.expandRow(1);
		tree.setSelectionRow(3);
		panel.moveUp();
		assertEquals(List.of(c, b), group.getConditions());
		assertEquals(List.of(a, group, c, b, d), rows());
		panel.moveUp(); // already first: stays
		assertEquals(List.of(c, b), group.getConditions());
	}
	
	@Test
	void deleteSelectedRemovesFromTreeAndGroup()
	{
		// Deleting row 1 removes the whole group together with b and c, and the row that takes its
		// place, d, is selected.
		tree.setSelectionRow(1);
		panel.deleteSelected();
		assertEquals(List.of(a, d), root.getConditions());
		assertEquals(List.of(a, d), rows());
		assertSame(d, panel.getSelectedCondition());
		panel.deleteSelected(); // the last row: the one before it is selected
		assertEquals(List.of(a), root.getConditions());
		assertSame(a, panel.getSelectedCondition());
	}
	
	@Test
	void describeConditionTranslatesFieldsAndValues()
	{
		// Maps field "price" to the label "Price" and the value 1 to "one". "price" <= "1" is
		// shown as "Price <=one"; "2" has no format, so it is quoted; "qty" has no translation and
		// is shown as it is; IS_NOT_EMPTY shows no value; with no field name the field number 5 is
		// shown and a null value prints as null.
		settings.addTranslation(new Translation("price", "Price",
			new ValueFormat[] { new ValueFormat(1, "one") }));
		BasicCondition condition = basic("price", "1");
		condition.setOperator(BasicCondition.LESS_OR_EQUAL);
		assertEquals("Price <=one", panel.describeCondition(condition));
		condition.setValue("2");
		assertEquals("Price <=\"2\"", panel.describeCondition(condition));
		condition.setFieldName("qty");
		assertEquals("qty <=\"2\"", panel.describeCondition(condition));
		condition.setOperator(BasicCondition.IS_NOT_EMPTY);
		assertEquals("qty is not empty", panel.describeCondition(condition));
		condition.setFieldName(null);
		condition.setField(5);
		condition.setOperator(BasicCondition.EQUAL);
		condition.setValue(null);
		assertEquals("5 =null", panel.describeCondition(condition));
	}
	
	@Test
	void addConditionInsertsBesideOrIntoTheSelectedGroup()
	{
		// The script never picks a field, yet the added condition gets "price", the only
		// translated field.
		settings.addTranslation(new Translation("price", "Price", null));
		EditorController form = panel.editorController;
		// Row 1 is the group and the add-to-selection box is ticked, so the new condition goes to
		// the end of the group (index 2). IS_EMPTY leaves its value null and disables the value
		// field.
		tree.setSelectionRow(1);
		Dialogs.answer(dialog -> {
			form.operatorCombo.setSelectedIndex(BasicCondition.IS_EMPTY);
			form.addToSelectionBox.setSelected(true);
			return JOptionPane.OK_OPTION;
		});
		panel.addCondition();
		BasicCondition added = (BasicCondition)group.getConditions().get(2);
		assertEquals("price", added.getFieldName());
		assertEquals(BasicCondition.IS_EMPTY, added.getOperator());
		assertEquals(null, added.getValue());
		assertSame(added, panel.getSelectedCondition());
		assertFalse(form.valueField.isEnabled());
		
		// With the box left unticked, the new condition is added beside the selected group and
		// ends up last in root (index 3). The group stays expanded from the first addition.
		tree.setSelectionRow(1);
		Dialogs.answer(dialog -> {
			((JTextField)form.fieldCombo.getEditor().getEditorComponent()).setText("qty");
			form.operatorCombo.setSelectedIndex(BasicCondition.GREATER);
			form.valueField.setText("5");
			return JOptionPane.OK_OPTION;
		});
		panel.addCondition();
		BasicCondition beside = (BasicCondition)root.getConditions().get(3);
		assertEquals("qty", beside.getFieldName());
		assertEquals("5", beside.getValue());
		assertEquals(List.of(a, group, b, c, added, d, beside), rows());
	}
	
	@Test
	void addComplexConditionIntoTheSelectedGroup()
	{
		// Choosing the second radio button makes the new group match any condition, and the check
		// box places it inside the selected group.
		tree.setSelectionRow(1);
		Dialogs.answer(dialog -> {
			Dialogs.all(dialog, JRadioButton.class).get(1).setSelected(true);
			Dialogs.find(dialog, JCheckBox.class).setSelected(true);
			return JOptionPane.OK_OPTION;
		});
		panel.addComplexCondition();
		ComplexCondition added = (ComplexCondition)group.getConditions().get(2);
		assertFalse(added.isMatchAll());
		assertSame(added, panel.getSelectedCondition());
	}
	
	@Test
	void editSelectedUpdatesConditionsOnOkOnly()
	{
		// Even though a has a value name, after the edit the label shows the typed value in
		// quotes.
		a.setValueName("Jane Doe");
		Dialogs.answer(dialog -> {
			panel.editorController.valueField.setText("7");
			return JOptionPane.OK_OPTION;
		});
		panel.editSelected();
		assertEquals("7", a.getValue());
		JLabel label = (JLabel)tree.getCellRenderer().getTreeCellRendererComponent(tree,
			tree.getPathForRow(0).getLastPathComponent(), true, false, true, 0, false);
		assertEquals("a =\"7\"", label.getText());
		assertEquals("a", a.getFieldName());
		// The edit changes a in place; the list still holds the same object.
		assertSame(a, root.getConditions().get(0));
		
		// Cancelling the dialog leaves the value typed here unapplied.
		Dialogs.answer(dialog -> {
			panel.editorController.valueField.setText("8");
			return JOptionPane.CANCEL_OPTION;
		});
		panel.editSelected();
		assertEquals("7", a.getValue());
		
		// Row 1 is the group, so editing it opens the group dialog, and the second radio button
		// clears matchAll.
		tree.setSelectionRow(1);
		Dialogs.answer(dialog -> {
			Dialogs.all(dialog, JRadioButton.class).get(1).setSelected(true);
			return JOptionPane.OK_OPTION;
		});
		panel.editSelected();
		assertFalse(group.isMatchAll());
	}
	
	/**
	 * For the action named "go" the test expects go_actionUpdate to be called with the tree as its
	 * source when the menu opens, and go_actionPerformed to be called with the command "go" when
	 * the item is clicked.
	 */
	public static class Target
	{
		Object updatedFor;
		String command;
		
		public void go_actionPerformed(Object source, String command)
		{
			this.command = command;
		}
		
		public void go_actionUpdate(Object source, BasicAction action)
		{
			updatedFor = source;
			action.setEnabled(true);
		}
	}
	
	@Test
	void popupMenuUpdatesAndRunsDelegatingActions()
		throws Exception
	{
		Target target = new Target();
		DelegatingAction go = new DelegatingAction(target, "go");
		// Starting disabled lets the isEnabled check prove that the update method ran.
		go.setEnabled(false);
		ActionGroup actions = new ActionGroup();
		ActionGroup more = new ActionGroup("More", 'M');
		more.setPopup(true);
		// Target has no methods for "none"; clicking this item at the end must not throw.
		more.add(new DelegatingAction(target, "none"));
		actions.add(more);
		ActionGroup plain = new ActionGroup();
		plain.add(go);
		actions.add(plain);
		ActionPopupMenu menu = new ActionPopupMenu(actions);
		new PopupMenuHandler(tree, menu, null, true);
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.setSize(400, 300);
		// The frame has to be shown and laid out on the event thread before getRowBounds(2) gives
		// the bounds of row 2, which is d while the group is collapsed.
		SwingUtilities.invokeAndWait(() -> {
			frame.setVisible(true);
			frame.validate();
			Rectangle bounds = tree.getRowBounds(2);
			// A right-button press flagged as a popup trigger; it selects d and opens the menu.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0,
				bounds.x + 2, bounds.y + 2, 1, true, MouseEvent.BUTTON3));
		});
		try
		{
			assertTrue(menu.isVisible());
			assertSame(d, panel.getSelectedCondition());
			assertSame(tree, target.updatedFor);
			assertTrue(go.isEnabled());
			assertEquals("More", ((JMenu)menu.getComponent(0)).getText());
			// Index 0 is the More submenu, and index 2 holds the go item from the second group.
			SwingUtilities.invokeAndWait(() -> ((JMenuItem)menu.getComponent(2)).doClick());
			assertEquals("go", target.command);
			((JMenu)menu.getComponent(0)).getItem(0).doClick(); // a target without the method
		}
		finally
		{
			// Disposing in finally closes the frame on the event thread even when an assertion
			// fails.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
