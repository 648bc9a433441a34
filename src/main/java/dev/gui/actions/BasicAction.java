package dev.gui.actions;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * Base of the library's actions.
 */
public abstract class BasicAction extends AbstractAction {

    public static int debugLevel;
    public static int modeCount;
    public static int counter;

    /** Sets the accelerator from a key stroke text (KeyStroke.getKeyStroke); a blank text sets none. */
    public void setAccelerator(String keyStroke) {
        putValue(ACCELERATOR_KEY, keyStroke == null || keyStroke.trim().isEmpty() ? null : KeyStroke.getKeyStroke(keyStroke));
    }

    public void setDescription(String description) {
        putValue(SHORT_DESCRIPTION, description);
    }
}
