package dev.gui;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A JComboBox whose preferred and minimum widths can be fixed.
 */
public class JComboBoxEx extends JComboBox {

    private int preferredWidth = -1;
    private int minimumWidth = -1;

    public JComboBoxEx(Object[] items) {
        super(items);
    }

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
        return withWidth(super.getPreferredSize(), preferredWidth);
    }

    @Override
    public Dimension getMinimumSize() {
        return withWidth(super.getMinimumSize(), minimumWidth);
    }

    /** The size with its width replaced by width, when that is set (not negative). */
    static Dimension withWidth(Dimension size, int width) {
        if (width >= 0)
            size.width = width;
        return size;
    }
}
