package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * A viewport for a table that paints the area below the table's rows in the
 * table's background colour.
 */
public class TableViewport extends JViewport {

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Component view = getView();
        if (view instanceof JTable) {
            g.setColor(view.getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
