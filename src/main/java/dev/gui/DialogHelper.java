package dev.gui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Shows a component in a modal dialog with OK and Cancel.
 */
public class DialogHelper {

    /**
     * Shows content in a modal dialog over parent's window.
     * @return 1 when OK was pressed, 0 otherwise.
     */
    public static int showDialog(Component parent, String title, JComponent content) {
        return JOptionPane.showConfirmDialog(parent, content, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION ? 1 : 0;
    }
}
