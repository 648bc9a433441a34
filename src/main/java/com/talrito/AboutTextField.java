package com.talrito;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * A borderless text field on an AboutPanel's background, so its read-only text can be selected and copied.
 */
class AboutTextField extends JTextField
{
    final AboutPanel panel;

    AboutTextField(AboutPanel panel)
    {
        this.panel = panel;
        setBorder(BorderFactory.createEmptyBorder());
    }

    public Color getBackground()
    {
        return panel != null ? panel.getBackground() : super.getBackground();
    }
}
