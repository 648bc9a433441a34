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

    /** Answers the next modal option-pane dialogs, one after another, with the given options. */
    public static void answer(int... options) {
        ToIntFunction<JDialog>[] answerers = new ToIntFunction[options.length];
        for (int i = 0; i < options.length; i++) {
            int option = options[i];
            answerers[i] = d -> option;
        }
        answer(answerers);
    }

    /**
     * Waits on another thread for the next modal dialogs that the calling thread shows, one
     * after another; on the event thread runs each answerer (which may fill the dialog's
     * fields) and closes its dialog with the option it returns.
     */
    @SafeVarargs
    public static void answer(ToIntFunction<JDialog>... answerers) {
        Thread caller = Thread.currentThread();
        Thread t = new Thread(() -> {
            JDialog last = null;
            for (ToIntFunction<JDialog> answerer : answerers) {
                JDialog d = null;
                for (int i = 0; i < 400 && d == null; i++) {
                    try {
                        Thread.sleep(25);
                    } catch (InterruptedException e) {
                        return;
                    }
                    d = showing(last, caller);
                }
                if (d == null)
                    return;
                JDialog dialog = last = d;
                SwingUtilities.invokeLater(() -> find(dialog, JOptionPane.class).setValue(answerer.applyAsInt(dialog)));
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /**
     * A showing modal dialog other than last, once caller waits in a dialog's modal loop: a
     * dialog closed before its loop starts leaves the caller blocked, and one answered before
     * it has shown resets its answer.
     */
    private static JDialog showing(JDialog last, Thread caller) {
        boolean inModalLoop = false;
        for (StackTraceElement frame : caller.getStackTrace())
            inModalLoop |= frame.getClassName().equals("java.awt.WaitDispatchSupport");
        for (Window w : Window.getWindows()) {
            if (inModalLoop && w != last && w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
                return (JDialog) w;
        }
        return null;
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
