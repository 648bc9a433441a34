package com.talrito;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * The title of an AboutPanel: the label font, bold and larger.
 */
class AboutTitleLabel extends JLabel
{
    AboutTitleLabel(AboutPanel panel)
    {
        Font font = getFont();
        setFont(font.deriveFont(Font.BOLD, font.getSize2D() + 4));
    }
}
