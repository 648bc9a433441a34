package com.talrito;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The mouse listener of an AboutPanel's action link: a click calls the panel's handleClick.
 */
class ContactFormPanel extends MouseAdapter
{
    final AboutPanel panel;

    ContactFormPanel(AboutPanel panel)
    {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent e)
    {
        panel.handleClick(e);
    }
}
