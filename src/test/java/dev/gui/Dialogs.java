package dev.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers the next modal dialog that shows, as a person would.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /** Answers the next modal option-pane dialog with the given option. */
    public static void answer(int option) {
        answer(d -> option);
    }

    /**
     * Waits on another thread for the next modal dialog, then on the event thread
     * runs answerer (which may fill the dialog's fields) and closes the dialog
     * with the option it returns.
     */
    public static void answer(ToIntFunction<JDialog> answerer) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 400; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                        JDialog d = (JDialog) w;
                        // show() posts COMPONENT_SHOWN, on which the pane resets its value, under this lock: answer after it
                        synchronized (d.getTreeLock()) {
                        }
                        SwingUtilities.invokeLater(() -> find(d, JOptionPane.class).setValue(answerer.applyAsInt(d)));
                        return;
                    }
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** The components of the given type inside c, depth first. */
    public static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(all((Container) child, type));
        }
        return found;
    }

    /** The first component of the given type inside c, or null. */
    public static <T> T find(Container c, Class<T> type) {
        List<T> found = all(c, type);
        return found.isEmpty() ? null : found.get(0);
    }
}
