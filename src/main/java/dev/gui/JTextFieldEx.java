package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTextField;

/**
 * A JTextField whose preferred and minimum widths can be fixed, and which
 * paints a small marker in its top right corner while it has a mark.
 */
public class JTextFieldEx extends JTextField implements Markable {

    private int preferredWidth = -1;
    private int minimumWidth = -1;
    private String mark;

    public void setPreferredWidth(int width) {
        preferredWidth = width;
        revalidate();
    }

    public void setMinimumWidth(int width) {
        minimumWidth = width;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        return JComboBoxEx.withWidth(super.getPreferredSize(), preferredWidth);
    }

    @Override
    public Dimension getMinimumSize() {
        return JComboBoxEx.withWidth(super.getMinimumSize(), minimumWidth);
    }

    @Override
    public void setMark(String mark) {
        this.mark = mark;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (mark != null) {
            int w = getWidth();
            g.setColor(Color.RED);
            g.fillPolygon(new int[] { w - 7, w, w }, new int[] { 0, 0, 7 }, 3);
        }
    }
}
