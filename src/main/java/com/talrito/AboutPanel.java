package com.talrito;

import dev.gui.HyperlinkLabel;
import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class AboutPanel extends JPanel
{
    /**
     * Loaded once in the static block; all localized texts are read from it by key, so a missing
     * key makes getString throw MissingResourceException, which the constructor catches and
     * prints.
     */
    static ResourceBundle resourceBundle;
    protected JLabel iconLabel = new JLabel();
    protected JLabel titleLabel = new AboutTitleLabel(this);
    protected JPanel detailsPanel = new JPanel();
    protected JLabel nameLabel = new JLabel();
    protected JLabel captionLabel = new JLabel();
    protected JLabel hintLabel = new JLabel();
    protected JLabel versionCaptionLabel = new JLabel();
    protected Border border;
    protected JLabel valueLabel = new JLabel();
    protected JLabel secondValueLabel = new JLabel();
    protected JLabel secondaryValueLabel = new JLabel();
    protected JPanel bodyPanel = new JPanel();
    protected JTextArea bodyArea = new AboutTextArea(this);
    protected BorderLayout borderLayout = new BorderLayout();
    protected JTextField inputField = new AboutTextField(this);
    protected JLabel subtitleLabel = new JLabel();
    protected HyperlinkLabel linkLabel = new HyperlinkLabel();
    protected JPanel footerPanel = new JPanel();
    protected JLabel copyrightLabel = new JLabel();
    protected HyperlinkLabel secondLinkLabel = new HyperlinkLabel();
    protected JLabel footerTextLabel = new JLabel();
    protected HyperlinkLabel actionLinkLabel = new HyperlinkLabel();
    protected FlowLayout flowLayout = new FlowLayout();
    GridBagLayout gridLayout = new GridBagLayout();
    /**
     * Placeholder text that setInfo writes into the detail fields when the info has no usable
     * data; read from the bundle during class initialization.
     */
    public static final String noValueText;
    /**
     * Foreground used on valueLabel when the info is not valid, not active or not present.
     */
    public static final Color errorColor;
    /**
     * Last value passed to setInfo, null until then; handleClick reads it to decide what to do on
     * a click.
     */
    protected DetailsInfo info;
    JLabel footerCaptionLabel = new JLabel();
    JLabel detailLabel = new JLabel();
    /**
     * Class whose getResource locates the icon; because it starts non-null, the loadClass fallback
     * in initComponents runs only if this field is null at that moment.
     */
    static Class ownerClass = AboutPanel.class;
    /**
     * Built during class initialization, before the static block, because static initializers run
     * in textual order; each entry goes through xorChars and then charsToString, and
     * initComponents, getDefaultTextColor and setInfo use the entries as resource keys or as
     * literal texts by index.
     */
    private static final String encodedStrings[] = {
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars("")), charsToString(xorChars("")), charsToString(xorChars("")),
        charsToString(xorChars(""))
    };

    /**
     * Runs once per class load; a missing bundle or key here fails class initialization, so no
     * AboutPanel can be created.
     */
    static
    {
        resourceBundle = ResourceBundle.getBundle(charsToString(xorChars("")));
        noValueText = resourceBundle.getString(charsToString(xorChars("")));
        errorColor = Color.red;
    }

    /**
     * Exceptions from initComponents are only printed, so after a failure the panel may hold only
     * the components added before the failing step.
     */
    public AboutPanel()
    {
        try
        {
            initComponents();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public String getBody()
    {
        return bodyArea.getText();
    }

    /**
     * Replaces the default bundle text placed in the read-only body area; the area wraps at word
     * boundaries, so long text adds lines instead of widening the panel.
     */
    public void setBody(String body)
    {
        bodyArea.setText(body);
    }

    public int getBodyRows()
    {
        return bodyArea.getRows();
    }

    /**
     * Sets the row count of the body area, which sets its preferred height (four rows by default
     * from initComponents).
     */
    public void setBodyRows(int rows)
    {
        bodyArea.setRows(rows);
    }

    private void initComponents()
        throws Exception
    {
        border = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(142, 142, 142));
        setLayout(gridLayout);
        detailsPanel.setLayout(new GridBagLayout());
        nameLabel.setText(resourceBundle.getString(encodedStrings[20]));
        captionLabel.setText(resourceBundle.getString(encodedStrings[11]));
        hintLabel.setText(resourceBundle.getString(encodedStrings[17]));
        versionCaptionLabel.setText(resourceBundle.getString(encodedStrings[4]));
        // The details section starts hidden and becomes visible only through setInfo with a
        // non-null info.
        detailsPanel.setVisible(false);
        detailsPanel.setBorder(BorderFactory.createEtchedBorder());
        detailsPanel.setVerifyInputWhenFocusTarget(true);
        bodyPanel.setBorder(BorderFactory.createEtchedBorder());
        bodyPanel.setLayout(borderLayout);
        // A plain 9-point font keeps the body compact; the font name and the foreground key are
        // entries of encodedStrings.
        bodyArea.setFont(new Font(encodedStrings[12], Font.PLAIN, 9));
        bodyArea.setForeground(UIManager.getColor(encodedStrings[10]));
        bodyArea.setEditable(false);
        bodyArea.setMargin(new Insets(2, 2, 0, 0));
        bodyArea.setText(resourceBundle.getString(encodedStrings[23]));
        bodyArea.setLineWrap(true);
        bodyArea.setRows(4);
        bodyArea.setWrapStyleWord(true);
        inputField.setEditable(false);
        inputField.setText(encodedStrings[13]);
        subtitleLabel.setText(resourceBundle.getString(encodedStrings[14]));
        linkLabel.setForeground(Color.blue);
        linkLabel.setToolTipText(resourceBundle.getString(encodedStrings[2]));
        linkLabel.setText(encodedStrings[8]);
        linkLabel.setUrl(encodedStrings[0]);
        linkLabel.setRolloverColor(Color.red);
        // The year comes from Calendar at construction time and sits between the bundle prefix and
        // a literal suffix, so a panel kept open past a year change still shows the earlier year.
        copyrightLabel.setText(resourceBundle.getString(encodedStrings[15]) + Calendar.getInstance().get(Calendar.YEAR) + encodedStrings[16]);
        secondLinkLabel.setForeground(Color.blue);
        secondLinkLabel.setToolTipText(resourceBundle.getString(encodedStrings[25]));
        secondLinkLabel.setText(encodedStrings[6]);
        secondLinkLabel.setRolloverColor(Color.red);
        // The second link uses the same entry for its text and its URL, matching the pairing kept
        // by setSecondLinkText and setSecondLinkUrl.
        secondLinkLabel.setUrl(encodedStrings[6]);
        footerTextLabel.setToolTipText("");
        footerTextLabel.setText(resourceBundle.getString(encodedStrings[21]));
        actionLinkLabel.setForeground(Color.blue);
        actionLinkLabel.setText(resourceBundle.getString(encodedStrings[24]));
        actionLinkLabel.setRolloverColor(Color.red);
        // Mouse events on the action link are delivered to a ContactFormPanel built with this
        // panel.
        actionLinkLabel.addMouseListener(new ContactFormPanel(this));
        footerPanel.setLayout(flowLayout);
        flowLayout.setAlignment(FlowLayout.LEFT);
        flowLayout.setHgap(5);
        flowLayout.setVgap(0);
        valueLabel.setText(encodedStrings[9]);
        secondValueLabel.setText(encodedStrings[18]);
        secondaryValueLabel.setVisible(true);
        secondaryValueLabel.setText(encodedStrings[18]);
        titleLabel.setText(encodedStrings[5]);
        // Loads the icon as a resource relative to ownerClass, resolving the class by name through
        // loadClass only when ownerClass is null.
        iconLabel.setIcon(new ImageIcon((ownerClass != null ? ownerClass : (ownerClass = loadClass(encodedStrings[3]))).getResource(encodedStrings[19])));
        footerCaptionLabel.setText(resourceBundle.getString(encodedStrings[1]));
        detailLabel.setText(encodedStrings[7]);
        // Outer grid: row 0 holds the icon (spanning rows 0 and 1) and the title; row 1 the
        // subtitle and first link; row 2 the details section; row 3 the footer; row 4 the body.
        add(iconLabel, new GridBagConstraints(0, 0, 1, 2, 0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        add(titleLabel, new GridBagConstraints(1, 0, 3, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        // Weight 100 lets the details section take all extra width; it spans five columns so it
        // runs under the icon as well.
        add(detailsPanel, new GridBagConstraints(0, 2, 5, 1, 100D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        // Details grid: row 0 caption, value and action link; row 1 hint and second value; row 2
        // caption and secondary value; row 3 footer caption and detail; row 4 name and input
        // field. The ipadx of 40 and 27 widen the first-column captions.
        detailsPanel.add(versionCaptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 40, 0));
        detailsPanel.add(valueLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        detailsPanel.add(hintLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 27, 0));
        detailsPanel.add(secondValueLabel, new GridBagConstraints(1, 1, 2, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        detailsPanel.add(nameLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        detailsPanel.add(inputField, new GridBagConstraints(1, 4, 2, 1, 1.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        // Column 2 of row 0 puts the action link at the line end of the details section, to the
        // right of the value.
        detailsPanel.add(actionLinkLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        detailsPanel.add(footerCaptionLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        detailsPanel.add(detailLabel, new GridBagConstraints(1, 3, 2, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        detailsPanel.add(captionLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        detailsPanel.add(secondaryValueLabel, new GridBagConstraints(1, 2, 2, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        // The body sits in row 4, below the footer in row 3, even though it is added before it.
        add(bodyPanel, new GridBagConstraints(0, 4, 5, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        bodyPanel.add(bodyArea, encodedStrings[22]);
        add(subtitleLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
        // Footer labels flow left to right with a 5-pixel gap and no vertical gap, as set on
        // flowLayout above.
        add(footerPanel, new GridBagConstraints(0, 3, 3, 1, 100D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        footerPanel.add(copyrightLabel, null);
        footerPanel.add(secondLinkLabel, null);
        footerPanel.add(footerTextLabel, null);
        add(linkLabel, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
    }

    public String getTitle()
    {
        return titleLabel.getText();
    }

    public void setTitle(String value)
    {
        titleLabel.setText(value);
    }

    public String getLinkText()
    {
        return linkLabel.getText();
    }

    public void setLinkText(String value)
    {
        linkLabel.setText(value);
    }

    public String getLinkTooltip()
    {
        return linkLabel.getToolTipText();
    }

    public void setLinkTooltip(String data)
    {
        linkLabel.setToolTipText(data);
    }

    public String getLinkUrl()
    {
        return linkLabel.getUrl();
    }

    public void setLinkUrl(String url)
    {
        linkLabel.setUrl(url);
    }

    public String getSecondLinkText()
    {
        return secondLinkLabel.getText();
    }

    /**
     * If no URL is set yet, the text is used as the URL as well, so setting only the text gives a
     * usable link.
     */
    public void setSecondLinkText(String value)
    {
        secondLinkLabel.setText(value);
        if(secondLinkLabel.getUrl() == null)
            secondLinkLabel.setUrl(value);
    }

    public String getSecondLinkTooltip()
    {
        return secondLinkLabel.getToolTipText();
    }

    public void setSecondLinkTooltip(String data)
    {
        secondLinkLabel.setToolTipText(data);
    }

    public String getSecondLinkUrl()
    {
        return secondLinkLabel.getUrl();
    }

    /**
     * Mirror of setSecondLinkText: the URL becomes the text when no text exists yet.
     */
    public void setSecondLinkUrl(String url)
    {
        secondLinkLabel.setUrl(url);
        if(secondLinkLabel.getText() == null)
            secondLinkLabel.setText(url);
    }

    public String getCopyright()
    {
        return copyrightLabel.getText();
    }

    public void setCopyright(String data)
    {
        copyrightLabel.setText(data);
    }

    public Icon getIcon()
    {
        return iconLabel.getIcon();
    }

    public void setIcon(Icon icon)
    {
        iconLabel.setIcon(icon);
    }

    /**
     * The same UIManager key colors the body area, so valid values match the body text color.
     */
    protected Color getDefaultTextColor()
    {
        return UIManager.getColor(encodedStrings[10]);
    }

    public DetailsInfo getInfo()
    {
        return info;
    }

    // Shows the details panel filled from the given info, or hides it when info is null.
    public void setInfo(DetailsInfo info)
    {
        // InfoActions.controlFlag is read once, so every branch below sees the same value even if
        // the flag changes during the call.
        boolean flag = InfoActions.controlFlag;
        this.info = info;
        if(info != null)
        {
            detailsPanel.setVisible(true);
            // With the flag false, a present info fills all fields and returns early; with it
            // true, the code goes on to overwrite them with placeholders and then hides the
            // section.
            if(info.isPresent())
            {
                inputField.setText(info.getFieldText());
                secondValueLabel.setText(info.getSecondValue());
                String secondaryValue;
                // The caption and its value are shown only when a secondary value exists and the
                // flag is false.
                if((secondaryValue = info.getSecondaryValue()) != null)
                {
                    captionLabel.setVisible(true);
                    secondaryValueLabel.setVisible(true);
                    secondaryValueLabel.setText(secondaryValue);
                    if(flag)
                    {
                        captionLabel.setVisible(false);
                        secondaryValueLabel.setVisible(false);
                    }
                } else
                {
                    captionLabel.setVisible(false);
                    secondaryValueLabel.setVisible(false);
                }
                // Normal color only when the info is both valid and active; any other case uses
                // errorColor while the flag is false.
                if(info.isValid() && info.isActive())
                {
                    valueLabel.setForeground(getDefaultTextColor());
                } else
                {
                    valueLabel.setForeground(errorColor);
                    if(flag)
                        valueLabel.setForeground(getDefaultTextColor());
                }
                // Builds the shown value from text and suffix: with value "2.1" and suffix "beta"
                // the result is "2.1 beta"; with a null value and the flag false the space is
                // skipped, giving "beta"; with no suffix the result is "2.1 " with a trailing
                // space.
                String text = info.getValueText();
                valueText:
                {
                    if(text == null)
                    {
                        text = "";
                        if(!flag)
                            break valueText;
                    }
                    text = text + " ";
                }
                if(info.getValueSuffix() != null)
                    text = text + info.getValueSuffix();
                valueLabel.setText(text);
                // The action link is enabled only when the action target has a value; its text
                // depends on whether the info is active.
                if(!StringUtils.noValue(info.getActionTarget()))
                {
                    actionLinkLabel.setText(info.isActive() ? resourceBundle.getString(encodedStrings[24]) : resourceBundle.getString(encodedStrings[26]));
                    actionLinkLabel.setEnabled(true);
                    if(flag)
                    {
                        actionLinkLabel.setText(null);
                        actionLinkLabel.setEnabled(false);
                    }
                } else
                {
                    actionLinkLabel.setText(null);
                    actionLinkLabel.setEnabled(false);
                }
                detailLabel.setText(info.getDetail());
                // The detail row and its caption are shown together, and only when the detail has
                // a value.
                boolean hasDetail = !StringUtils.noValue(info.getDetail());
                detailLabel.setVisible(hasDetail);
                footerCaptionLabel.setVisible(hasDetail);
                if(!flag)
                    return;
            }
            // Reached when the info is not present (or after the present branch when the flag is
            // set): every field gets the placeholder, the value gets a bundle message in
            // errorColor, and the action link is cleared and disabled.
            inputField.setText(noValueText);
            secondValueLabel.setText(noValueText);
            secondaryValueLabel.setText(noValueText);
            detailLabel.setText(noValueText);
            valueLabel.setText(resourceBundle.getString(encodedStrings[27]));
            valueLabel.setForeground(errorColor);
            actionLinkLabel.setText(null);
            actionLinkLabel.setEnabled(false);
            if(!flag)
                return;
        }
        // Reached for null info, or after the placeholder path when the flag is set.
        detailsPanel.setVisible(false);
    }

    /**
     * Does nothing without info. For active info it opens the action target and returns while the
     * flag is false; otherwise it asks for confirmation and, if confirmed, updates the info and
     * redraws it through setInfo.
     */
    void handleClick(MouseEvent e)
    {
        if(info == null)
            return;
        if(info.isActive())
        {
            InfoActions.openTarget(this, null, info.getActionTarget());
            if(!InfoActions.controlFlag)
                return;
        }
        if(InfoActions.confirmTarget(this, null, info.getActionTarget()))
        {
            info.update();
            // setInfo is called again with the same object so that all fields, colors and link
            // states reflect the updated info.
            setInfo(info);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
     * used inside an expression such as the icon lookup.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // First decoding step: flips the single character of a one-character string.
    private static char[] xorChars(String s)
    {
        char ac[] = s.toCharArray();
        char ac1[] = ac;
        int length;
        char ac2[];
        do
        {
            length = ac1.length;
            ac2 = ac;
            // Arrays of any length other than one, including empty ones, come back unchanged; only
            // a one-character array reaches the XOR below.
            if(length != 1)
                return ac2;
            ac = ac2;
            ac1 = ac2;
        } while(length == 0);
        ac2 = ac;
        // The XOR changes the array in place, and the same array is then returned.
        ac1[0] ^= 0x3c;
        return ac2;
    }

    // Second decoding step: XORs every character with a key cycling over five values.
    private static String charsToString(char ac[])
    {
        int length = ac.length;
        int pos = 0;
        int end = length;
        char ac1[] = ac;
        int check;
        // The check flag picks the first step: zero starts with the XOR step, one starts with the
        // end test, so an empty array returns at once without being read.
        if(length == 1)
            check = 0;
        else
            check = 1;
        while(true)
        {
            if(check != 0)
            {
                // Returns once every position has been processed; the result is interned, so equal
                // entries share one String instance.
                if(end <= pos)
                    return (new String(ac1)).intern();
                check = 0;
                continue;
            }
            char ac2[] = ac1;
            int index = pos;
            while(true)
            {
                char curChar = ac2[index];
                int rndByte;
                // The key depends only on the position modulo 5, so the key sequence repeats every
                // five characters, and positions 3 and 4 use the same key value.
                switch(pos % 5)
                {
                case 0:
                    rndByte = 5;
                    break;

                case 1:
                    rndByte = 74;
                    break;

                case 2:
                    rndByte = 27;
                    break;

                case 3:
                    rndByte = 60;
                    break;

                default:
                    rndByte = 60;
                    break;
                }
                ac2[index] = (char)(curChar ^ rndByte);
                pos++;
                // After each character the end test runs again, so each position is XORed exactly
                // once, from index 0 upward.
                if(end != 0)
                {
                    check = 1;
                    break;
                }
                ac2 = ac1;
                index = end;
            }
        }
    }

}
