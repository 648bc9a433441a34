package com.talrito;

import java.awt.Color;

import javax.swing.JTextArea;

/**
 * The body of an AboutPanel: a text area on the panel's background, so it reads as text on the panel.
 */
class AboutTextArea extends JTextArea
{
    final AboutPanel panel;

    AboutTextArea(AboutPanel panel)
    {
        this.panel = panel;
    }

    public Color getBackground()
    {
        return panel != null ? panel.getBackground() : super.getBackground();
    }
}
