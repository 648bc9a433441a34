/*
 * Shows a ComplexCondition and its nested conditions as a JTree and lets the user add, edit,
 * delete and reorder them with buttons, Enter and Delete keys, and a popup menu. Each tree node's
 * user object is a Condition, and every operation first changes the parent ComplexCondition's list
 * and then the matching tree node, so list order and child-node order must stay in step.
 * setRootCondition, directly or through showDialog, must run before any editing, because until
 * then the hidden root node holds a text label and the selection helpers cast that root's user
 * object to ComplexCondition. Basic conditions are edited through the EditorController, which also
 * owns the Settings used for translations; groups are edited through the ConditionFactory.
 */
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
	/**
	 * Created in the constructor from the given Settings; getSettings and setSettings delegate to
	 * it, and it opens the editor for basic conditions and reports whether a new one goes into the
	 * selected group.
	 */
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
	/**
	 * Opens the editor for groups and reports, after a new group is edited, whether it goes into
	 * the selected group.
	 */
	protected ConditionFactory conditionFactory = new ConditionFactory();
	/**
	 * The root starts as a node holding a table string; buildTree later installs a new root node
	 * holding the root ComplexCondition. The root stays hidden, so the root group's direct
	 * children are the top rows.
	 */
	protected DefaultTreeModel treeModel = new DefaultTreeModel(
		new DefaultMutableTreeNode(ConditionEditorPanel.strings[0]));
	/**
	 * Compared by identity in addCondition and addComplexCondition, so the root group is never
	 * treated as a selected group.
	 */
	protected ComplexCondition rootCondition;
	public static final ImageIcon newIcon;
	public static final ImageIcon editIcon;
	public static final ImageIcon deleteIcon;
	JButton newComplexConditionButton = new JButton();
	/**
	 * The edit and delete actions are bound to Enter and Delete in initActions and listed in the
	 * popup menu; their command names are the same table entries used as action-map keys there.
	 */
	protected BasicAction editAction = new DelegatingAction(this, ConditionEditorPanel.strings[2]);
	protected BasicAction deleteAction = new DelegatingAction(this, ConditionEditorPanel.strings[1]);
	protected BasicAction moveUpAction = new DelegatingAction(this, ConditionEditorPanel.strings[4]);
	protected BasicAction moveDownAction = new DelegatingAction(this,
		ConditionEditorPanel.strings[3]);
	/**
	 * Text table used by index throughout the class: labels, tooltips, action command names,
	 * accelerator specs and the fragments joined by describeCondition. Each entry is built once,
	 * at class initialization, by passing it through xorChars and then xorString.
	 */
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
		// Loaded once for the class, with resource names built the same way as the strings table.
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
		// JPanel's constructor calls updateUI before this class's fields are set, so the
		// controller can still be null here.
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
		// Uses the shared default Settings.
		this(Settings.getDefault());
	}
	
	public ConditionEditorPanel(Settings settings)
	{
		editorController = new EditorController(settings);
		// Any exception from building components, actions or the popup menu is only printed, and
		// the constructor still returns, leaving a partly set-up panel.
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
	
	protected String translate(String key)
	{
		Translation translation = getSettings().getTranslation(key);
		// Falls back to the key itself, so a field with no translation shows its raw name.
		return translation != null ? translation.getText() : key;
	}
	
	/**
	 * Scans the field's translation formats in order and keeps the text of the first one whose
	 * matches(value) is true; with no match, or no formats, it uses BasicCondition.format(value).
	 * Example: with formats [A, B] and a value only B matches, i=0 fails, i=1 sets the text, and
	 * the next pass stops the loop.
	 */
	protected String formatCondition(BasicCondition condition, String fieldName, Object value)
	{
		boolean flag = Translation.debugMode;
		String text = null;
		Translation translation = getSettings().getTranslation(fieldName);
		if (translation != null && translation.getFormats() != null &&
				translation.getFormats().length > 0)
		{
			int i = 0;
			do
			{
				if (text != null || i >= translation.getFormats().length)
				{
					break;
				}
				ValueFormat valueformat = translation.getFormats()[i];
				if (valueformat.matches(value))
				{
					text = valueformat.getText();
				}
				i++;
			}
			while (!flag);
			
		}
		return text != null ? text
			: BasicCondition.format(value);
	}
	
	/**
	 * Builds a tree label from table fragments, starting with entry 12 and ending with entry 13.
	 * When Translation.debugMode is false, the field part is the translated field name, or,
	 * without a name, the formatted field between entries 11 and 10. Then come entry 14, a space,
	 * the operator text and entry 10. If the operator needs a value, the translated value name
	 * follows, or else entry 11, the value formatted through the field's translations (or plainly
	 * when there is no field name) and entry 10.
	 */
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
		// The renderer gets this panel so it can call back into it for node text.
		conditionTree.setCellRenderer(new ConditionCellRenderer(this));
		conditionTree.setModel(treeModel);
		// Root handles let top-level groups show expand controls even though the root itself is
		// hidden.
		conditionTree.setRootVisible(false);
		conditionTree.setShowsRootHandles(true);
		newConditionButton.addActionListener(this);
		// Edit, delete and move buttons start disabled; updateButtonStates enables them once
		// something is selected.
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
		// A zero preferred size leaves sizing to the container; showDialog replaces it with
		// 500x300.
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
		// Mouse events on the tree are routed to editAction through ActionMouseListener.
		conditionTree.addMouseListener(new ActionMouseListener(editAction));
		conditionTree.addTreeSelectionListener(this);
		newComplexConditionButton.setToolTipText(strings[18]);
		newComplexConditionButton.setMnemonic('X');
		newComplexConditionButton.setText(strings[22]);
		newComplexConditionButton.addActionListener(this);
		treeScrollPane.getViewport().add(conditionTree);
		add(conditionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Only the tree cell has weight 1.0, so it takes all extra space while the button column
		// keeps its natural width.
		add(treeScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0));
		add(buttonPanel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Buttons are added out of order, but gridy sets the column: new 0, new group 1, edit 2,
		// delete 3, move up 4, move down 5. The 15-pixel top inset on move up sets the move pair
		// apart.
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
	
	/**
	 * Dispatches on the identity of the event source; when Translation.debugMode is false, only
	 * the first matching button's operation runs.
	 */
	public void actionPerformed(ActionEvent e)
	{
		boolean flag = Translation.debugMode;
		if (e.getSource() == newConditionButton)
		{
			addCondition();
			if (!flag)
			{
				return;
			}
		}
		if (e.getSource() == newComplexConditionButton)
		{
			addComplexCondition();
			if (!flag)
			{
				return;
			}
		}
		if (e.getSource() == editButton)
		{
			editSelected();
			if (!flag)
			{
				return;
			}
		}
		if (e.getSource() == deleteButton)
		{
			deleteSelected();
			if (!flag)
			{
				return;
			}
		}
		if (e.getSource() == moveUpButton)
		{
			moveUp();
			if (!flag)
			{
				return;
			}
		}
		if (e.getSource() == moveDownButton)
		{
			moveDown();
		}
	}
	
	/**
	 * The new condition goes beside the selection, under the selection's parent or the root when
	 * nothing is selected. If a non-root group is selected and the controller reports
	 * add-to-selection, it goes inside that group instead. A null result from the editor means
	 * cancel, and nothing is inserted.
	 */
	protected void addCondition()
	{
		ComplexCondition parent = getSelectedParentCondition();
		Condition selected = getSelectedCondition();
		boolean groupSelected = selected instanceof ComplexCondition &&
			selected !=
			rootCondition;
		BasicCondition condition = editorController.editCondition(this, null, groupSelected);
		if (condition != null)
		{
			insertCondition(parent, condition,
				groupSelected && editorController.isAddToSelection());
		}
	}
	
	protected void addComplexCondition()
	{
		ComplexCondition parent = getSelectedParentCondition();
		Condition selected = getSelectedCondition();
		boolean groupSelected = selected instanceof ComplexCondition &&
			selected !=
			rootCondition;
		// The group is created empty and edited with true as the third argument here, whereas
		// editSelected passes false for an existing group.
		ComplexCondition group = new ComplexCondition();
		if (conditionFactory.editComplexCondition(this, group, true,
			groupSelected))
		{
			insertCondition(parent, group,
				groupSelected && conditionFactory.isAddToSelection());
		}
	}
	
	/**
	 * Appends to both the condition list and the tree node at the end (index = child count), which
	 * keeps the two orders equal. The node chosen by getTargetParentNode is replaced when
	 * intoSelection is true. Selecting the new node fires valueChanged, which refreshes the
	 * buttons.
	 */
	private void insertCondition(ComplexCondition parent,
			Condition condition, boolean intoSelection)
	{
		DefaultMutableTreeNode parentNode = getTargetParentNode();
		if (intoSelection)
		{
			parent = (ComplexCondition)getSelectedCondition();
			parentNode = getSelectedNode();
		}
		parent.getConditions().add(condition);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
			condition);
		treeModel.insertNodeInto(node,
			parentNode, parentNode.getChildCount());
		conditionTree.setSelectionPath(new TreePath(node
			.getPath()));
	}
	
	/**
	 * Null when nothing is selected.
	 */
	protected DefaultMutableTreeNode getSelectedNode()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ? (DefaultMutableTreeNode)treepath
			.getLastPathComponent() : null;
	}
	
	/**
	 * Node-side counterpart of getSelectedParentCondition: the parent of the selected node, or the
	 * model root when nothing is selected.
	 */
	protected DefaultMutableTreeNode getTargetParentNode()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ? (DefaultMutableTreeNode)treepath
			.getParentPath().getLastPathComponent()
			: (DefaultMutableTreeNode)treeModel.getRoot();
	}
	
	/**
	 * For a basic condition, the editor returns null on cancel, the same object when it edited in
	 * place (the node is only repainted), or a new object. A new object replaces the old one at
	 * the same index. Example: at index 2 it is removed and the new one added at 2, then set as
	 * the node's user object. Groups are edited in place, and the model is told the group node's
	 * structure changed.
	 */
	protected void editSelected()
	{
		boolean flag = Translation.debugMode;
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			if (condition instanceof BasicCondition)
			{
				BasicCondition edited =
					editorController.editCondition(this,
						(BasicCondition)condition, false);
				if (edited != null)
				{
					if (edited == condition)
					{
						treeModel.nodeChanged(getSelectedNode());
						if (!flag)
						{
							return;
						}
					}
					ComplexCondition parent = getSelectedParentCondition();
					int index =
						parent.getConditions()
							.indexOf(condition);
					parent.getConditions().remove(condition);
					parent.getConditions().add(index, edited);
					DefaultMutableTreeNode node = getSelectedNode();
					node.setUserObject(edited);
					treeModel.nodeChanged(node);
				}
				if (!flag)
				{
					return;
				}
			}
			if (condition instanceof ComplexCondition)
			{
				ComplexCondition group = (ComplexCondition)condition;
				if (conditionFactory.editComplexCondition(this,
					group, false, false))
				{
					treeModel.nodeStructureChanged(getSelectedNode());
				}
			}
		}
	}
	
	/**
	 * Removes the condition from its parent's list and then its node, which drops a group's whole
	 * subtree with it. The same row is then reselected, or the new last row if the deleted one was
	 * last. Example: with rows 0 to 4 and row 4 deleted, the count is 4, so row 3 is selected; an
	 * empty tree leaves nothing selected.
	 */
	protected void deleteSelected()
	{
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			ComplexCondition parent = getSelectedParentCondition();
			parent.getConditions().remove(condition);
			DefaultMutableTreeNode node = getSelectedNode();
			int row =
				conditionTree.getRowForPath(new TreePath(
					node.getPath()));
			treeModel.removeNodeFromParent(node);
			if (row >= conditionTree.getRowCount())
			{
				row = conditionTree.getRowCount() - 1;
			}
			if (conditionTree.getRowCount() > 0)
			{
				conditionTree.setSelectionRow(row);
			}
		}
	}
	
	protected void moveDown()
	{
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			ComplexCondition parent = getSelectedParentCondition();
			int index = parent.getConditions().indexOf(condition);
			// Does nothing for the last child, matching the disabled move-down button.
			if (index < parent.getConditions().size() - 1)
			{
				moveNode(condition, parent, index + 1);
			}
		}
	}
	
	/**
	 * The index is the target position after removal. Example: with [a, b, c], moving c up calls
	 * this with index 1, and removal then insertion gives [a, c, b]. The parent node and the
	 * expansion state are read before the node is removed, because removing the selected node
	 * clears the selection and drops its expansion.
	 */
	private void moveNode(Condition condition,
			ComplexCondition parent, int index)
	{
		parent.getConditions().remove(condition);
		parent.getConditions().add(index, condition);
		DefaultMutableTreeNode node = getSelectedNode();
		boolean expanded =
			conditionTree.isExpanded(new TreePath(node
				.getPath()));
		DefaultMutableTreeNode parentNode = getTargetParentNode();
		treeModel.removeNodeFromParent(node);
		treeModel.insertNodeInto(node,
			parentNode, index);
		TreePath path =
			new TreePath(node.getPath());
		conditionTree.setSelectionPath(path);
		// Re-inserting the node may change its expansion state; restore it
		if (expanded != conditionTree.isExpanded(path))
		{
			if (expanded)
			{
				conditionTree.expandPath(path);
				if (!Translation.debugMode)
				{
					return;
				}
			}
			conditionTree.collapsePath(path);
		}
	}
	
	protected void moveUp()
	{
		Condition condition = getSelectedCondition();
		if (condition != null)
		{
			ComplexCondition parent = getSelectedParentCondition();
			int index = parent.getConditions().indexOf(condition);
			// Does nothing for the first child.
			if (index > 0)
			{
				moveNode(condition, parent, index - 1);
			}
		}
	}
	
	/**
	 * The cast holds because only group nodes get children, both in buildTree and in
	 * insertCondition, where insertion into the selection happens only when the selection is a
	 * group.
	 */
	public ComplexCondition getSelectedParentCondition()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ? (ComplexCondition)((DefaultMutableTreeNode)treepath
			.getParentPath().getLastPathComponent()).getUserObject()
			: (ComplexCondition)((DefaultMutableTreeNode)treeModel
				.getRoot()).getUserObject();
	}
	
	/**
	 * Null when nothing is selected.
	 */
	public Condition getSelectedCondition()
	{
		TreePath treepath = conditionTree.getSelectionPath();
		return treepath != null ?
			(Condition)((DefaultMutableTreeNode)treepath
				.getLastPathComponent()).getUserObject()
			: null;
	}
	
	public void valueChanged(TreeSelectionEvent e)
	{
		updateButtonStates();
	}
	
	/**
	 * Edit and delete need only a selection. Move up and move down also need a sibling on that
	 * side; for example, the first child of a group gets move up disabled and, if it has a
	 * following sibling, move down enabled.
	 */
	protected void updateButtonStates()
	{
		DefaultMutableTreeNode node = conditionTree
			.getSelectionPath() != null ? (DefaultMutableTreeNode)conditionTree
			.getSelectionPath().getLastPathComponent()
			: null;
		boolean selected = node != null;
		editButton.setEnabled(selected);
		deleteButton.setEnabled(selected);
		if (selected)
		{
			moveUpButton
				.setEnabled(node.getPreviousSibling() != null);
			moveDownButton
				.setEnabled(node.getNextSibling() != null);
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
	
	/**
	 * The condition must not be null. Old children are cleared and buildTree installs a fresh root
	 * node for the condition. Selecting row 0 when the group has children enables the buttons at
	 * once.
	 */
	public void setRootCondition(ComplexCondition condition)
	{
		rootCondition = condition;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel
			.getRoot();
		root.removeAllChildren();
		buildTree(null, rootCondition);
		treeModel.nodeStructureChanged(root);
		if (!condition.getConditions().isEmpty())
		{
			conditionTree.setSelectionRow(0);
		}
	}
	
	/**
	 * Recursive: a group gets a node with one child per list entry, in list order, and anything
	 * else becomes a leaf added to parentNode. A null parentNode is passed only for the root,
	 * which becomes the model root, so the root must be a ComplexCondition.
	 */
	protected void buildTree(DefaultMutableTreeNode parentNode,
			Condition condition)
	{
		boolean flag = Translation.debugMode;
		if (condition instanceof ComplexCondition)
		{
			ComplexCondition group = (ComplexCondition)condition;
			DefaultMutableTreeNode node =
				new DefaultMutableTreeNode(condition);
			if (parentNode != null)
			{
				parentNode.add(node);
				if (flag)
				{
					treeModel.setRoot(node);
				}
			}
			else
			{
				treeModel.setRoot(node);
			}
			for (Iterator iterator = group.getConditions()
				.iterator(); iterator.hasNext();)
			{
				Condition child =
					(Condition)iterator.next();
				buildTree(node, child);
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
		parentNode.add(new DefaultMutableTreeNode(condition));
	}
	
	/**
	 * Enter and Delete are mapped in the tree's input map to the same command names the edit and
	 * delete actions carry, so those keys work while the tree has focus. The move actions get
	 * their accelerator specs and descriptions from the table.
	 */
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
	
	/**
	 * The popup has two sections: a submenu with mnemonic N holding move up and move down, and a
	 * section with edit and delete. PopupMenuHandler attaches it to the tree.
	 */
	protected void initPopupMenu()
	{
		boolean flag = Translation.debugMode;
		ActionGroup popupGroup = new ActionGroup();
		ActionGroup moveGroup = new ActionGroup();
		ActionGroup moveMenu = new ActionGroup(strings[9],
			KeyEvent.VK_N);
		moveMenu.setPopup(true);
		moveMenu.add(moveUpAction);
		moveMenu.add(moveDownAction);
		moveGroup.add(moveMenu);
		popupGroup.add(moveGroup);
		ActionGroup editGroup = new ActionGroup();
		editGroup.add(editAction);
		editGroup.add(deleteAction);
		popupGroup.add(editGroup);
		new PopupMenuHandler(conditionTree, new ActionPopupMenu(
			popupGroup), null, true);
		if (flag)
		{
			BasicAction.debugLevel++;
		}
	}
	
	public void edit_actionPerformed(Object source, String command)
	{
		editSelected();
	}
	
	public void edit_actionUpdate(Object source, BasicAction action)
	{
		// Keeps the action enabled only while a node is selected, like the edit button.
		action.setEnabled(getSelectedNode() != null);
	}
	
	public void delete_actionPerformed(Object source, String command)
	{
		deleteSelected();
	}
	
	public void delete_actionUpdate(Object source, BasicAction action)
	{
		action.setEnabled(getSelectedNode() != null);
	}
	
	public void newCondition_actionPerformed(Object source, String command)
	{
		addCondition();
	}
	
	/**
	 * Left empty, so the new-condition action's enabled state is never changed here.
	 */
	public void newCondition_actionUpdate(Object source, BasicAction action)
	{
	}
	
	public void newComplexCondition_actionPerformed(Object source, String command)
	{
		addComplexCondition();
	}
	
	public void newComplexCondition_actionUpdate(Object source,
			BasicAction action)
	{
	}
	
	/**
	 * Sizes the panel for a dialog and loads the condition. Edits change the passed condition's
	 * lists directly as they happen, so they stay in it whatever the dialog returns; true means
	 * only that DialogHelper returned 1.
	 */
	public boolean showDialog(Component parent, String title,
			ComplexCondition condition)
	{
		setPreferredSize(new Dimension(500, 300));
		setBorder(new EmptyBorder(5, 10, 5, 10));
		setRootCondition(condition);
		return DialogHelper.showDialog(parent, title, this) == 1;
	}
	
	// First step of decoding the obfuscated string constants
	private static char[] xorChars(String s) {
		// Only a one-character string is changed, with its character XORed by 41; empty and longer
		// strings come back unchanged.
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
		// XORs each character with a key that repeats every five positions: 45, 4, 44, 13, 41.
		// Example: index 7 gives 7 % 5 = 2, so key 44. The result is interned, so equal entries
		// share one instance.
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
