package com.talrito;

import java.awt.Component;
import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Opens the action target of an AboutPanel's details in the browser, asking first where needed.
 */
public class InfoActions
{
    public static boolean controlFlag;

    // Opens target through java.awt.Desktop; where that can't be done, shows a message naming it.
    public static void openTarget(Component parent, String title, String target)
    {
        try
        {
            Desktop.getDesktop().browse(new URI(target));
        }
        catch(Exception exception)
        {
            JOptionPane.showMessageDialog(parent, target, title, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    // Asks yes or no whether to open target, opens it on yes, and returns whether it did.
    public static boolean confirmTarget(Component parent, String title, String target)
    {
        if(JOptionPane.showConfirmDialog(parent, target, title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return false;
        openTarget(parent, title, target);
        return true;
    }
}
