package dev.gui.rule;

import dev.gui.DialogHelper;
import dev.util.rule.BasicCondition;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The form of one basic condition: a field (one of the settings' translations, or a typed name),
 * an operator and a value; editCondition shows it in a dialog.
 */
public class EditorController extends JPanel
{
	static final String ADD_TO_SELECTION = "Add to the selected group";
	JComboBox fieldCombo = new JComboBox();
	JComboBox operatorCombo = new JComboBox(BasicCondition.OPERATOR_TEXTS);
	JTextField valueField = new JTextField(20);
	JCheckBox addToSelectionBox = new JCheckBox(ADD_TO_SELECTION);
	private Settings settings;
	private boolean addToSelection;
	
	public EditorController(Settings settings)
	{
		super(new GridBagLayout());
		this.settings = settings;
		fieldCombo.setEditable(true);
		operatorCombo.addActionListener(e -> valueField.setEnabled(
			BasicCondition.requiresValue(operatorCombo.getSelectedIndex())));
		addRow(0, "Field", fieldCombo);
		addRow(1, "Operator", operatorCombo);
		addRow(2, "Value", valueField);
		add(addToSelectionBox, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	}
	
	private void addRow(int row, String label, JComponent component)
	{
		add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0.0D, 0.0D,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		add(component, new GridBagConstraints(1, row, 1, 1, 1.0D, 0.0D,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
	}
	
	public Settings getSettings()
	{
		return settings;
	}
	
	public void setSettings(Settings settings)
	{
		this.settings = settings;
	}
	
	/**
	 * Shows the form, filled from condition when it is not null.
	 * @return on OK, condition (a new one when it was null) with the entered field, operator
	 * and value; null when cancelled.
	 */
	public BasicCondition editCondition(Component parent, BasicCondition condition,
			boolean offerAddToSelection)
	{
		BasicCondition edited = condition != null ? condition : new BasicCondition();
		Object field = edited.getFieldName() != null ? edited.getFieldName() : edited.getField();
		Translation translation = settings.getTranslation(String.valueOf(field));
		fieldCombo.setModel(new DefaultComboBoxModel(settings.getTranslations().toArray()));
		if (field != null)
		{
			fieldCombo.setSelectedItem(translation != null ? translation : field);
		}
		operatorCombo.setSelectedIndex(edited.getOperator());
		String oldText = edited.getValue() != null ? String.valueOf(edited.getValue()) : "";
		valueField.setText(oldText);
		addToSelectionBox.setSelected(false);
		addToSelectionBox.setVisible(offerAddToSelection);
		if (DialogHelper.showDialog(parent, "Condition", this) != 1)
		{
			return null;
		}
		// the editor holds the selected translation, or the text typed in its place
		Object item = fieldCombo.getEditor().getItem();
		String name = item instanceof Translation ? ((Translation)item).getKey() : String.valueOf(item);
		edited.setField(name);
		edited.setFieldName(name);
		edited.setOperator(operatorCombo.getSelectedIndex());
		if (!valueField.getText().equals(oldText))
		{
			// the value name names the old value only
			edited.setValueName(null);
		}
		edited.setValue(valueField.isEnabled() ? valueField.getText() : null);
		addToSelection = addToSelectionBox.isSelected();
		return edited;
	}
	
	/** Whether "add to the selected group" was checked at the last OK. */
	public boolean isAddToSelection()
	{
		return addToSelection;
	}
}
