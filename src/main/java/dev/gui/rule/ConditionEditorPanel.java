package dev.gui.rule;

import dev.gui.ActionMouseListener;
import dev.gui.DialogHelper;
import dev.gui.IconLoader;
import dev.gui.PopupMenuHandler;
import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionSetup;
import dev.kit.appshell.actions.DelegatingAction;
import dev.kit.appshell.comp.menu.ActionPopupMenu;
import dev.util.rule.BasicCondition;
import dev.util.rule.ComplexCondition;
import dev.util.rule.Condition;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ConditionEditorPanel extends JPanel
	implements ActionListener, TreeSelectionListener
{
	protected EditorController editorController;
	GridBagLayout mainLayout = new GridBagLayout();
	JLabel conditionLabel = new JLabel();
	JScrollPane treeScrollPane = new JScrollPane();
	JTree conditionTree = new JTree();
	JPanel buttonPanel = new JPanel();
	JButton moveDownButton = new JButton();
	JButton moveUpButton = new JButton();
	JButton deleteButton = new JButton();
	GridBagLayout buttonLayout = new GridBagLayout();
	JButton editButton = new JButton();
	JButton newConditionButton = new JButton();
	protected ConditionFactory conditionFactory = new ConditionFactory();
	protected DefaultTreeModel treeModel = new DefaultTreeModel(
		new DefaultMutableTreeNode(ConditionEditorPanel.strings[0]));
	protected ComplexCondition rootCondition;
	public static final ImageIcon newIcon;
	public static final ImageIcon editIcon;
	public static final ImageIcon deleteIcon;
	JButton newComplexConditionButton = new JButton();
	protected BasicAction editAction = new DelegatingAction(this, ConditionEditorPanel.strings[2]);
	protected BasicAction deleteAction = new DelegatingAction(this, ConditionEditorPanel.strings[1]);
	protected BasicAction moveUpAction = new DelegatingAction(this, ConditionEditorPanel.strings[4]);
	protected BasicAction moveDownAction = new DelegatingAction(this,
		ConditionEditorPanel.strings[3]);
	private static final String strings[] = { xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")),
		xorString(xorChars("")) };
	
	static {
		newIcon = IconLoader.load(ConditionEditorPanel.class,
			xorString(xorChars("")));
		editIcon = IconLoader.load(ConditionEditorPanel.class,
			xorString(xorChars("")));
		deleteIcon = IconLoader.load(ConditionEditorPanel.class,
			xorString(xorChars("")));
	}
	
	@Override
	public void updateUI()
	{
		super.updateUI();
		if (editorController != null)
		{
			SwingUtilities.updateComponentTreeUI(editorController);
		}
	}
	
	public Settings getSettings()
	{
		return editorController.getSettings();
	}
	
	public void setSettings(Settings settings)
	{
		editorController.setSettings(settings);
	}
	
	public ConditionEditorPanel()
	{
		this(Settings.getDefault());
	}
	
	public ConditionEditorPanel(Settings settings)
	{
		editorController = new EditorController(settings);
		try
		{
			initComponents();
			initActions();
			initPopupMenu();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	protected String translate(String s)
	{
		Translation translation = getSettings().getTranslation(s);
		return translation != null ? translation.getText() : s;
	}
	
	protected String formatCondition(BasicCondition condition, String s, Object obj)
	{
		boolean flag = Translation.debugMode;
		String s1 = null;
		Translation translation = getSettings().getTranslation(s);
		if (translation != null && translation.getFormats() != null &&
				translation.getFormats().length > 0)
		{
			int i = 0;
			do
			{
				if (s1 != null || i >= translation.getFormats().length)
				{
					break;
				}
				ValueFormat valueformat = translation.getFormats()[i];
				if (valueformat.matches(obj))
				{
					s1 = valueformat.getText();
				}
				i++;
			}
			while (!flag);
			
		}
		return s1 != null ? s1
			: BasicCondition.format(obj);
	}
	
	protected String describeCondition(BasicCondition condition)
	{
		boolean flag = Translation.debugMode;
		String s = strings[12];
		field:
		{
			if (condition.getFieldName() != null)
			{
				s += translate(condition.getFieldName());
				if (!flag)
				{
					break field;
				}
			}
			s += strings[11];
			s += BasicCondition.format(condition.getField());
			s += strings[10];
		}
		s += strings[14];
		s += " ";
		s += condition.getOperatorText(condition.getOperator());
		s += strings[10];
		operand:
		{
			if (condition.requiresValue(condition.getOperator()))
			{
				if (condition.getValueName() != null)
				{
					s += translate(condition.getValueName());
					if (!flag)
					{
						break operand;
					}
				}
				s += strings[11];
				value:
				{
					if (condition.getFieldName() != null)
					{
						s +=
							formatCondition(condition, condition.getFieldName(),
								condition.getValue());
						if (!flag)
						{
							break value;
						}
					}
					s +=
						BasicCondition.format(condition.getValue());
				}
				s += strings[10];
			}
		}
		s += strings[13];
		if (BasicAction.debugLevel != 0)
		{
			Translation.debugMode = !flag;
		}
		return s;
	}
	
	private void initComponents()
		throws Exception
	{
		conditionTree.setCellRenderer(new ConditionCellRenderer(this));
		conditionTree.setModel(treeModel);
		conditionTree.setRootVisible(false);
		conditionTree.setShowsRootHandles(true);
		newConditionButton.addActionListener(this);
		editButton.setEnabled(false);
		editButton.setMnemonic('E');
		editButton.addActionListener(this);
		deleteButton.setEnabled(false);
		deleteButton.setMnemonic('D');
		deleteButton.addActionListener(this);
		moveUpButton.setEnabled(false);
		moveUpButton.addActionListener(this);
		moveDownButton.setEnabled(false);
		moveDownButton.setMnemonic('M');
		moveDownButton.addActionListener(this);
		setLayout(mainLayout);
		conditionLabel.setDisplayedMnemonic('C');
		conditionLabel.setLabelFor(conditionTree);
		conditionLabel.setText(strings[23]);
		setPreferredSize(new Dimension(0, 0));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		moveDownButton.setText(strings[16]);
		moveUpButton.setToolTipText("");
		moveUpButton.setMnemonic('U');
		moveUpButton.setText(strings[17]);
		deleteButton.setText(strings[15]);
		buttonPanel.setLayout(buttonLayout);
		editButton.setText(strings[21]);
		newConditionButton.setToolTipText(strings[20]);
		newConditionButton.setMnemonic('N');
		newConditionButton.setText(strings[19]);
		conditionTree.addMouseListener(new ActionMouseListener(editAction));
		conditionTree.addTreeSelectionListener(this);
		newComplexConditionButton.setToolTipText(strings[18]);
		newComplexConditionButton.setMnemonic('X');
		newComplexConditionButton.setText(strings[22]);
		newComplexConditionButton.addActionListener(this);
		treeScrollPane.getViewport().add(conditionTree);
		add(conditionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(treeScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0));
		add(buttonPanel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(newConditionButton, new GridBagConstraints(0, 0, 1, 1,
			0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		buttonPanel.add(deleteButton, new GridBagConstraints(0, 3, 1, 1, 0.0D,
			0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
		buttonPanel.add(moveDownButton, new GridBagConstraints(0, 5, 1, 1,
			0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
		buttonPanel.add(moveUpButton, new GridBagConstraints(0, 4, 1, 1, 0.0D,
			0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 0, 0), 0, 0));
		buttonPanel.add(newComplexConditionButton, new GridBagConstraints(0, 1,
			1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
		buttonPanel.add(editButton, new GridBagConstraints(0, 2, 1, 1, 0.0D,
			0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
	}
	
	public void actionPerformed(ActionEvent actionevent)
	{
		boolean flag = Translation.debugMode;
		if (actionevent.getSource() == newConditionButton)
		{
			addCondition();
			if (!flag)
			{
				return;
			}
		}
		if (actionevent.getSource() == newComplexConditionButton)
		{
			addComplexCondition();
			if (!flag)
			{
				return;
			}
		}
		if (actionevent.getSource() == editButton)
		{
			editSelected();
			if (!flag)
			{
				return;
			}
		}
		if (actionevent.getSource() == deleteButton)
		{
			deleteSelected();
			if (!flag)
			{
				return;
			}
		}
		if (actionevent.getSource() == moveUpButton)
		{
			moveUp();
			if (!flag)
			{
				return;
			}
		}
		if (actionevent.getSource() == moveDownButton)
		{
			moveDown();
		}
	}
	
	protected void addCondition()
	{
		ComplexCondition complexcondition = getSelectedParentCondition();
		Condition condition1 = getSelectedCondition();
		boolean flag = condition1 instanceof ComplexCondition &&
			condition1 !=
			rootCondition;
		BasicCondition condition = editorController.editCondition(this, null, flag);
		if (condition != null)
		{
			insertCondition(complexcondition, condition,
				flag && editorController.isAddToSelection());
		}
	}
	
	protected void addComplexCondition()
	{
		ComplexCondition complexcondition = getSelectedParentCondition();
		Condition condition = getSelectedCondition();
		boolean flag = condition instanceof ComplexCondition &&
			condition !=
			rootCondition;
		ComplexCondition complexcondition1 = new ComplexCondition();
		if (conditionFactory.editComplexCondition(this, complexcondition1, true,
			flag))
		{
			insertCondition(complexcondition, complexcondition1,
				flag && conditionFactory.isAddToSelection());
		}
	}
	
	private void insertCondition(ComplexCondition complexcondition,
			Condition condition, boolean flag)
	{
		DefaultMutableTreeNode defaultmutabletreenode = getTargetParentNode();
		if (flag)
		{
			complexcondition = (ComplexCondition)getSelectedCondition();
			defaultmutabletreenode = getSelectedNode();
		}
		complexcondition.getConditions().add(condition);
		DefaultMutableTreeNode defaultmutabletreenode1 = new DefaultMutableTreeNode(
			condition);
		treeModel.insertNodeInto(defaultmutabletreenode1,
			defaultmutabletreenode, defaultmutabletreenode.getChildCount());
		conditionTree.setSelectionPath(new TreePath(defaultmutabletreenode1
			.getPath()));
	}
	
	protected DefaultMutableTreeNode getSelectedNode()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ? (DefaultMutableTreeNode)treepath
			.getLastPathComponent() : null;
	}
	
	protected DefaultMutableTreeNode getTargetParentNode()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ? (DefaultMutableTreeNode)treepath
			.getParentPath().getLastPathComponent()
			: (DefaultMutableTreeNode)treeModel.getRoot();
	}
	
	protected void editSelected()
	{
		boolean flag = Translation.debugMode;
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			if (condition instanceof BasicCondition)
			{
				BasicCondition basiccondition =
					editorController.editCondition(this,
						(BasicCondition)condition, false);
				if (basiccondition != null)
				{
					if (basiccondition == condition)
					{
						treeModel.nodeChanged(getSelectedNode());
						if (!flag)
						{
							return;
						}
					}
					ComplexCondition complexcondition = getSelectedParentCondition();
					int i =
						complexcondition.getConditions()
							.indexOf(condition);
					complexcondition.getConditions().remove(condition);
					complexcondition.getConditions().add(i, basiccondition);
					DefaultMutableTreeNode defaultmutabletreenode = getSelectedNode();
					defaultmutabletreenode.setUserObject(basiccondition);
					treeModel.nodeChanged(defaultmutabletreenode);
				}
				if (!flag)
				{
					return;
				}
			}
			if (condition instanceof ComplexCondition)
			{
				ComplexCondition complexcondition1 = (ComplexCondition)condition;
				if (conditionFactory.editComplexCondition(this,
					complexcondition1, false, false))
				{
					treeModel.nodeStructureChanged(getSelectedNode());
				}
			}
		}
	}
	
	protected void deleteSelected()
	{
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			ComplexCondition complexcondition = getSelectedParentCondition();
			complexcondition.getConditions().remove(condition);
			DefaultMutableTreeNode defaultmutabletreenode = getSelectedNode();
			int i =
				conditionTree.getRowForPath(new TreePath(
					defaultmutabletreenode.getPath()));
			treeModel.removeNodeFromParent(defaultmutabletreenode);
			if (i >= conditionTree.getRowCount())
			{
				i = conditionTree.getRowCount() - 1;
			}
			if (conditionTree.getRowCount() > 0)
			{
				conditionTree.setSelectionRow(i);
			}
		}
	}
	
	protected void moveDown()
	{
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			ComplexCondition complexcondition = getSelectedParentCondition();
			int i = complexcondition.getConditions().indexOf(condition);
			if (i < complexcondition.getConditions().size() - 1)
			{
				moveNode(condition, complexcondition, i + 1);
			}
		}
	}
	
	private void moveNode(Condition condition,
			ComplexCondition complexcondition, int i)
	{
		complexcondition.getConditions().remove(condition);
		complexcondition.getConditions().add(i, condition);
		DefaultMutableTreeNode defaultmutabletreenode = getSelectedNode();
		boolean flag =
			conditionTree.isExpanded(new TreePath(defaultmutabletreenode
				.getPath()));
		DefaultMutableTreeNode defaultmutabletreenode1 = getTargetParentNode();
		treeModel.removeNodeFromParent(defaultmutabletreenode);
		treeModel.insertNodeInto(defaultmutabletreenode,
			defaultmutabletreenode1, i);
		TreePath treepath =
			new TreePath(defaultmutabletreenode.getPath());
		conditionTree.setSelectionPath(treepath);
		// Re-inserting the node may change its expansion state; restore it
		if (flag != conditionTree.isExpanded(treepath))
		{
			if (flag)
			{
				conditionTree.expandPath(treepath);
				if (!Translation.debugMode)
				{
					return;
				}
			}
			conditionTree.collapsePath(treepath);
		}
	}
	
	protected void moveUp()
	{
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			ComplexCondition complexcondition = getSelectedParentCondition();
			int i = complexcondition.getConditions().indexOf(condition);
			if (i > 0)
			{
				moveNode(condition, complexcondition, i - 1);
			}
		}
	}
	
	public ComplexCondition getSelectedParentCondition()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ? (ComplexCondition)((DefaultMutableTreeNode)treepath
			.getParentPath().getLastPathComponent()).getUserObject()
			: (ComplexCondition)((DefaultMutableTreeNode)treeModel
				.getRoot()).getUserObject();
	}
	
	public Condition getSelectedCondition()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ?
			(Condition)((DefaultMutableTreeNode)treepath
				.getLastPathComponent()).getUserObject()
			: null;
	}
	
	public void valueChanged(TreeSelectionEvent treeselectionevent)
	{
		updateButtonStates();
	}
	
	protected void updateButtonStates()
	{
		DefaultMutableTreeNode defaultmutabletreenode = conditionTree
			.getSelectionPath() != null ? (DefaultMutableTreeNode)conditionTree
			.getSelectionPath().getLastPathComponent()
			: null;
		boolean flag = defaultmutabletreenode != null;
		editButton.setEnabled(flag);
		deleteButton.setEnabled(flag);
		if (flag)
		{
			moveUpButton
				.setEnabled(defaultmutabletreenode.getPreviousSibling() != null);
			moveDownButton
				.setEnabled(defaultmutabletreenode.getNextSibling() != null);
			if (!Translation.debugMode)
			{
				return;
			}
		}
		moveUpButton.setEnabled(false);
		moveDownButton.setEnabled(false);
	}
	
	public ComplexCondition getRootCondition()
	{
		return rootCondition;
	}
	
	public void setRootCondition(ComplexCondition complexcondition)
	{
		rootCondition = complexcondition;
		DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode)treeModel
			.getRoot();
		defaultmutabletreenode.removeAllChildren();
		buildTree(null, rootCondition);
		treeModel.nodeStructureChanged(defaultmutabletreenode);
		if (!complexcondition.getConditions().isEmpty())
		{
			conditionTree.setSelectionRow(0);
		}
	}
	
	protected void buildTree(DefaultMutableTreeNode defaultmutabletreenode,
			Condition condition)
	{
		boolean flag = Translation.debugMode;
		if (condition instanceof ComplexCondition)
		{
			ComplexCondition complexcondition = (ComplexCondition)condition;
			DefaultMutableTreeNode defaultmutabletreenode1 =
				new DefaultMutableTreeNode(condition);
			if (defaultmutabletreenode != null)
			{
				defaultmutabletreenode.add(defaultmutabletreenode1);
				if (flag)
				{
					treeModel.setRoot(defaultmutabletreenode1);
				}
			}
			else
			{
				treeModel.setRoot(defaultmutabletreenode1);
			}
			for (Iterator iterator = complexcondition.getConditions()
				.iterator(); iterator.hasNext();)
			{
				Condition condition1 =
					(Condition)iterator.next();
				buildTree(defaultmutabletreenode1, condition1);
				if (flag)
				{
					break;
				}
			}
			
			if (!flag)
			{
				return;
			}
		}
		defaultmutabletreenode.add(new DefaultMutableTreeNode(condition));
	}
	
	protected void initActions()
	{
		ActionSetup.configureEditAction(editAction);
		ActionSetup.configureDeleteAction(deleteAction);
		ActionSetup.configureMenuAction(moveUpAction);
		moveUpAction.setAccelerator(strings[8]);
		moveUpAction.setDescription(strings[6]);
		ActionSetup.configureMenuAction(moveDownAction);
		moveDownAction.setAccelerator(strings[7]);
		moveDownAction.setDescription(strings[5]);
		conditionTree.getActionMap().put(strings[2], editAction);
		conditionTree.getInputMap().put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
			strings[2]);
		conditionTree.getActionMap().put(strings[1], deleteAction);
		conditionTree.getInputMap().put(
			KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
			strings[1]);
	}
	
	protected void initPopupMenu()
	{
		boolean flag = Translation.debugMode;
		ActionGroup actiongroup = new ActionGroup();
		ActionGroup actiongroup1 = new ActionGroup();
		ActionGroup actiongroup2 = new ActionGroup(strings[9],
			KeyEvent.VK_N);
		actiongroup2.setPopup(true);
		actiongroup2.add(moveUpAction);
		actiongroup2.add(moveDownAction);
		actiongroup1.add(actiongroup2);
		actiongroup.add(actiongroup1);
		ActionGroup actiongroup3 = new ActionGroup();
		actiongroup3.add(editAction);
		actiongroup3.add(deleteAction);
		actiongroup.add(actiongroup3);
		new PopupMenuHandler(conditionTree, new ActionPopupMenu(
			actiongroup), null, true);
		if (flag)
		{
			BasicAction.debugLevel++;
		}
	}
	
	public void edit_actionPerformed(Object obj, String s)
	{
		editSelected();
	}
	
	public void edit_actionUpdate(Object obj, BasicAction basicaction)
	{
		basicaction.setEnabled(getSelectedNode() != null);
	}
	
	public void delete_actionPerformed(Object obj, String s)
	{
		deleteSelected();
	}
	
	public void delete_actionUpdate(Object obj, BasicAction basicaction)
	{
		basicaction.setEnabled(getSelectedNode() != null);
	}
	
	public void newCondition_actionPerformed(Object obj, String s)
	{
		addCondition();
	}
	
	public void newCondition_actionUpdate(Object obj, BasicAction basicaction)
	{
	}
	
	public void newComplexCondition_actionPerformed(Object obj, String s)
	{
		addComplexCondition();
	}
	
	public void newComplexCondition_actionUpdate(Object obj,
			BasicAction basicaction)
	{
	}
	
	public boolean showDialog(Component component, String s,
			ComplexCondition complexcondition)
	{
		setPreferredSize(new Dimension(500, 300));
		setBorder(new EmptyBorder(5, 10, 5, 10));
		setRootCondition(complexcondition);
		return DialogHelper.showDialog(component, s, this) == 1;
	}
	
	// First step of decoding the obfuscated string constants
	private static char[] xorChars(String s) {
		char result[] = s.toCharArray();
		if (result.length < 2) {
			if (result.length == 0) {
				return result;
			}
			result[0] ^= 41;
		}
		
		return result;
	}
	
	// Second step of decoding the obfuscated string constants
	private static String xorString(char str[]) {
		for (int i = 0; i < str.length; i++) {
			final char key;
			switch (i % 5) {
			case 0:
				key = 45;
				break;
			case 1:
				key = 4;
				break;
			case 2:
				key = 44;
				break;
			case 3:
				key = 13;
				break;
			default:
				key = 41;
				break;
			}
			str[i] = (char)(str[i] ^ key);
		}
		return new String(str).intern();
	}
}
