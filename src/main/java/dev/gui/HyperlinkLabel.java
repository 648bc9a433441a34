package dev.gui;

import dev.util.StringUtils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * A label with a url: with a rollover colour, while the mouse is over it the text shows in that
 * colour with a hand cursor; a click opens the url, when it has one, through java.awt.Desktop where it can.
 */
public class HyperlinkLabel extends JLabel
{
    private String url;
    private Color rolloverColor;
    private Color plainColor;

    public HyperlinkLabel()
    {
        addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent e)
            {
                if(rolloverColor == null)
                    return;
                plainColor = getForeground();
                setForeground(rolloverColor);
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent e)
            {
                if(rolloverColor == null)
                    return;
                setForeground(plainColor);
                setCursor(null);
            }

            public void mouseClicked(MouseEvent e)
            {
                if(StringUtils.noValue(url) || !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                    return;
                try
                {
                    Desktop.getDesktop().browse(new URI(url));
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        });
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setRolloverColor(Color rolloverColor)
    {
        this.rolloverColor = rolloverColor;
    }
}
