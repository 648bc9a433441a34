/*
 * Registers itself on the component when constructed, then checks for the popup trigger on both
 * press and release, since platforms differ on which of the two carries it. On a trigger it can
 * first select the JTree or JTable row under the mouse, so the menu acts on that row, then shows
 * the popup at the mouse.
 */
package dev.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.PopupMenuListener;

/**
 * Shows a popup menu at the mouse on a component's popup trigger, first selecting the tree
 * or table row under the mouse when asked to.
 */
public class PopupMenuHandler extends MouseAdapter
{
	private final JComponent component;
	private final JPopupMenu popup;
	private final boolean selectUnderMouse;
	
	public PopupMenuHandler(JComponent component, JPopupMenu popup, PopupMenuListener listener,
			boolean selectUnderMouse)
	{
		this.component = component;
		this.popup = popup;
		this.selectUnderMouse = selectUnderMouse;
		if (listener != null)
		{
			popup.addPopupMenuListener(listener);
		}
		// Because of this call, constructing two handlers for one component adds two listeners.
		component.addMouseListener(this);
	}
	
	@Override
	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}
	
	private void showPopup(MouseEvent e)
	{
		if (!e.isPopupTrigger())
		{
			return;
		}
		if (selectUnderMouse && component instanceof JTree)
		{
			JTree tree = (JTree)component;
			int row = tree.getRowForLocation(e.getX(), e.getY());
			// A negative row means the click hit no row, so the selection is left unchanged.
			if (row >= 0)
			{
				tree.setSelectionRow(row);
			}
		}
		if (selectUnderMouse && component instanceof JTable)
		{
			JTable table = (JTable)component;
			int row = table.rowAtPoint(e.getPoint());
			if (row >= 0)
			{
				table.setRowSelectionInterval(row, row);
			}
		}
		// The popup is shown even when no row lay under the mouse.
		popup.show(component, e.getX(), e.getY());
	}
}
