/*
 * Provides a Swing form for editing a contact's name, company, address lines, city, phone, zip,
 * fax, state and country, with an optional confirmation field shown on row 4. Data moves between
 * the widgets and a Contact through fromEntity and toEntity, and validateForm checks the widgets,
 * shows an error dialog and moves focus to the field that failed. Every text field except the
 * confirmation field, and both combos, report edits to this panel, which keeps a modified flag and
 * fires a property change when it flips. Labels, mnemonics and messages come from a resource
 * bundle, looked up through the static keys table.
 */
package com.jp.comp;

import dev.entities.Contact;
import dev.gui.JTextFieldEx;
import dev.gui.Markable;
import dev.gui.actions.BasicAction;
import dev.gui.combo.CountryCombobox;
import dev.gui.combo.StateCombobox;
import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as its own DocumentListener for the text fields and its own ActionListener for the two
 * combos, so every user edit goes through setModified.
 */
public class ContactFormPanel extends JPanel implements DocumentListener, ActionListener
{
    /**
     * Built while the class loads; each label text, mnemonic and most error messages in the panel
     * are looked up here with an entry of keys.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle(xorCharsToString(xorStringToChars("")));

    GridBagLayout layout                = new GridBagLayout();
    JLabel firstNameLabel               = new JLabel();
    JTextFieldEx firstNameField         = new JTextFieldEx();
    JLabel lastNameLabel                = new JLabel();
    JTextFieldEx lastNameField          = new JTextFieldEx();
    JLabel companyLabel                 = new JLabel();
    JTextFieldEx companyField           = new JTextFieldEx();
    JLabel address1Label                = new JLabel();
    JTextFieldEx address1Field          = new JTextFieldEx();
    JLabel address2Label                = new JLabel();
    JTextFieldEx address2Field          = new JTextFieldEx();
    JLabel cityLabel                    = new JLabel();
    JTextFieldEx cityField              = new JTextFieldEx();
    JLabel stateLabel                   = new JLabel();
    JLabel countryLabel                 = new JLabel();
    CountryCombobox countryCombo        = new CountryCombobox();
    JLabel phoneLabel                   = new JLabel();
    JTextFieldEx phoneField             = new JTextFieldEx();
    JLabel faxLabel                     = new JLabel();
    JTextFieldEx faxField               = new JTextFieldEx();
    JLabel zipLabel                     = new JLabel();
    JTextFieldEx zipField               = new JTextFieldEx();
    StateCombobox stateCombo            = new StateCombobox();

    /**
     * Last component that validation sent focus to; restoreFocus returns focus to it.
     */
    protected JComponent focusComponent;

    /**
     * Drives the marks that setInputEnabled puts on the Markable children.
     */
    protected boolean inputEnabled  = true;

    /**
     * Changed only through setModified, so listeners hear each real flip exactly once.
     */
    protected boolean modified = false;

    JLabel confirmEmailLabel                = new JLabel();
    JTextFieldEx confirmEmailField          = new JTextFieldEx();
    /**
     * When true, the confirmation row is visible and validateForm also checks it against the city
     * field.
     */
    protected boolean confirmRequired       = false;

    /**
     * Shared by all instances; when it is zero, validation stops at the first failure and the
     * parent walk in getDialogTitle goes all the way up.
     */
    public static int flag;
    /**
     * Indexed by position throughout the class, so reordering entries changes which label, message
     * or country each index picks.
     */
    private static final String keys[] =
    {
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars("")),
        xorCharsToString(xorStringToChars(""))    };

    /**
     * If initComponents throws, for example on a missing bundle key, the trace is printed, the
     * panel stays partly built and setInputEnabled is skipped.
     */
    public ContactFormPanel()
    {
            try
            {
                    initComponents();
                    setInputEnabled(true);
            }
            catch(Exception e)
            {
                    e.printStackTrace();
            }
    }

    /**
     * Registers listeners first, then sets texts, mnemonics and widths, and finally places every
     * widget on the grid.
     */
    private void initComponents() throws Exception
    {
        // Listening to the document rather than to key events means programmatic setText calls
        // also count as edits.
        phoneField.getDocument().addDocumentListener(this);
        zipField.getDocument().addDocumentListener(this);
        address1Field.getDocument().addDocumentListener(this);
        cityField.getDocument().addDocumentListener(this);
        firstNameField.getDocument().addDocumentListener(this);
        lastNameField.getDocument().addDocumentListener(this);
        address2Field.getDocument().addDocumentListener(this);
        companyField.getDocument().addDocumentListener(this);
        faxField.getDocument().addDocumentListener(this);
        countryCombo.addActionListener(this);
        stateCombo.addActionListener(this);
        // Each mnemonic is the first character of a bundle string, so an empty resource value
        // makes charAt throw and aborts construction.
        countryLabel.setDisplayedMnemonic(bundle.getString(keys[9]).charAt(0));
        countryLabel.setLabelFor(countryCombo);
        stateLabel.setDisplayedMnemonic(bundle.getString(keys[16]).charAt(0));
        stateLabel.setLabelFor(stateCombo);
        stateCombo.setMinimumWidth(70);
        stateCombo.setPreferredWidth(70);
        zipLabel.setDisplayedMnemonic(bundle.getString(keys[24]).charAt(0));
        zipLabel.setLabelFor(zipField);
        faxLabel.setDisplayedMnemonic(bundle.getString(keys[20]).charAt(0));
        faxLabel.setLabelFor(faxField);
        phoneLabel.setDisplayedMnemonic(bundle.getString(keys[25]).charAt(0));
        phoneLabel.setLabelFor(phoneField);
        cityLabel.setDisplayedMnemonic(bundle.getString(keys[17]).charAt(0));
        cityLabel.setLabelFor(cityField);
        address2Label.setDisplayedMnemonic(bundle.getString(keys[6]).charAt(0));
        address2Label.setLabelFor(address2Field);
        address1Label.setDisplayedMnemonic(bundle.getString(keys[21]).charAt(0));
        address1Label.setLabelFor(address1Field);
        companyLabel.setDisplayedMnemonic(bundle.getString(keys[12]).charAt(0));
        companyLabel.setLabelFor(companyField);
        lastNameLabel.setDisplayedMnemonic(bundle.getString(keys[18]).charAt(0));
        lastNameLabel.setLabelFor(lastNameField);
        firstNameLabel.setDisplayedMnemonic(bundle.getString(keys[26]).charAt(0));
        firstNameLabel.setLabelFor(firstNameField);
        firstNameLabel.setText(bundle.getString(keys[22]));
        setLayout(layout);
        lastNameLabel.setText(bundle.getString(keys[19]));
        firstNameField.setText("");
        firstNameField.setMinimumWidth(100);
        firstNameField.setPreferredWidth(100);
        lastNameField.setText("");
        companyLabel.setText(bundle.getString(keys[28]));
        companyField.setPreferredWidth(100);
        companyField.setMinimumWidth(100);
        companyField.setText("");
        address1Label.setText(bundle.getString(keys[11]));
        address1Field.setText("");
        address2Label.setText(bundle.getString(keys[13]));
        cityLabel.setText(bundle.getString(keys[10]));
        address2Field.setText("");
        cityField.setText("");
        stateLabel.setText(bundle.getString(keys[27]));
        countryLabel.setText(bundle.getString(keys[14]));
        phoneLabel.setText(bundle.getString(keys[23]));
        phoneField.setText("");
        faxLabel.setText(bundle.getString(keys[7]));
        faxField.setText("");
        faxField.setMinimumWidth(70);
        faxField.setPreferredWidth(70);
        zipLabel.setText(bundle.getString(keys[15]));
        zipField.setText("");
        zipField.setMinimumWidth(100);
        zipField.setPreferredWidth(100);
        countryCombo.setPreferredWidth(150);
        // The confirmation row is built hidden and its texts come from keys directly, not from the
        // bundle; setConfirmRequired shows it.
        confirmEmailLabel.setVisible(false);
        confirmEmailLabel.setDisplayedMnemonic('C');
        confirmEmailLabel.setLabelFor(confirmEmailField);
        confirmEmailLabel.setText(keys[8]);
        confirmEmailField.setVisible(false);

        // Grid of four columns with labels in columns 0 and 2 and inputs in 1 and 3, over rows 0
        // to 7; every cell gets a 5-pixel top inset so rows are evenly spaced.
        this.add(firstNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(companyLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(address2Label, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(cityLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(faxLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(zipLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(confirmEmailLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(phoneLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(firstNameField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(companyField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(faxField, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        // Only the cells with weightx 1.0 (last name, first address line, the spanning second
        // address line and country) share extra width, so the left-hand fields keep their
        // preferred widths when the panel grows.
        this.add(lastNameField, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(address1Field, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(stateCombo, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        // Rows 2 to 5 use a width of 3 so their inputs stretch from column 1 across the right-hand
        // label column to column 3.
        this.add(address2Field, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(cityField, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(confirmEmailField, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(phoneField, new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        this.add(countryCombo, new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        this.add(zipField, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(lastNameLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        this.add(address1Label, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        this.add(stateLabel, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
        this.add(countryLabel, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
    }

    /**
     * Copies each Contact property into its widget; the document and combo listeners from
     * initComponents send any events these calls raise through setModified(true).
     */
    public void fromEntity(Contact vEntity)
    {
        int flagCopy = flag;
        firstNameField.setText(vEntity.getFirstName());
        lastNameField.setText(vEntity.getLastName());
        companyField.setText(vEntity.getCompany());
        address1Field.setText(vEntity.getAddress1());
        address2Field.setText(vEntity.getAddress2());
        cityField.setText(vEntity.getCity());
        phoneField.setText(vEntity.getPhone());
        zipField.setText(vEntity.getZip());
        faxField.setText(vEntity.getFax());
        // State is set before country so that a country change, which runs updateStateEnabled, can
        // still clear a state that the new country does not allow.
        stateCombo.setSelectedItem(vEntity.getState());
        countryCombo.setSelectedCountry(vEntity.getCountry());
        // Called explicitly because setting the country may raise no event, and the state combo's
        // enabled state must match the loaded country.
        updateStateEnabled();
        // Uses the flag value read on entry; BasicAction.counter is only touched when it is
        // non-zero.
        if(flagCopy != 0)BasicAction.counter++;
    }

    /**
     * Writes every widget back into the given Contact; a disabled state combo was cleared by
     * updateStateEnabled, so the state is then set to null.
     */
    public void toEntity(Contact vEntity)
    {
        int flagCopy = flag;
        vEntity.setFirstName(firstNameField.getText());
        vEntity.setLastName(lastNameField.getText());
        vEntity.setCompany(companyField.getText());
        vEntity.setAddress1(address1Field.getText());
        vEntity.setAddress2(address2Field.getText());
        vEntity.setCity(cityField.getText());
        vEntity.setPhone(phoneField.getText());
        vEntity.setZip(zipField.getText());
        vEntity.setFax(faxField.getText());
        vEntity.setState((String)stateCombo.getSelectedItem());
        vEntity.setCountry((String)countryCombo.getSelectedItem());
        // The flag is bumped from the value read on entry, not re-read, so a change to flag during
        // the copy is overwritten.
        if(BasicAction.counter != 0)flag = flagCopy+1;
    }

    /**
     * Starts from a bundle default and walks up the parent chain looking for a Dialog whose title
     * to use.
     */
    protected String getDialogTitle()
    {
        int flagCopy = flag;
        String title = bundle.getString(keys[32]);
        Component c = getParent();
        // With flag zero the loop runs until the first Dialog or the top of the chain; with a
        // non-zero flag the condition fails after one pass, so only the direct parent is checked.
        do
        {
            if(c == null)
                break;
            if(c instanceof Dialog)
            {
                title = ((Dialog)c).getTitle();
                if(flagCopy == 0)
                    break;
            }
            c = c.getParent();
        } while(flagCopy == 0);
        return title;
    }

    /**
     * Parents the message box to the frame containing this panel and titles it like the enclosing
     * dialog.
     */
    protected void showError(String message)
    {
        JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), message, getDialogTitle(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Trimming first means a value of only spaces counts the same as no value to
     * StringUtils.noValue.
     */
    protected boolean hasValue(String str)
    {
        if(str != null)
            str = str.trim();
        return !StringUtils.noValue(str);
    }

    /**
     * Lets a caller put focus back on the last failing field, for example after a dialog has taken
     * it.
     */
    public void restoreFocus()
    {
        if(focusComponent != null)
            focusComponent.requestFocus();
    }

    /**
     * Records the component before requesting focus so that a later restoreFocus call returns to
     * the same field.
     */
    public void setFocusComponent(JComponent c)
    {
        focusComponent = c;
        if(focusComponent != null)
            focusComponent.requestFocus();
    }

    /**
     * Checks fields in screen order from top left; each failure shows a message, remembers the
     * field for focus and, when flag is zero, returns false at once, so at most one dialog
     * appears.
     */
    public boolean validateForm()
    {
        int flagCopy = flag;
        boolean valid = true;
        if(!hasValue(firstNameField.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[33]));
            setFocusComponent(firstNameField);
            if(flagCopy == 0)
                return valid;
        }
        if(!hasValue(lastNameField.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[37]));
            setFocusComponent(lastNameField);
            if(flagCopy == 0)
                return valid;
        }
        if(!hasValue(address1Field.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[35]));
            setFocusComponent(address1Field);
            if(flagCopy == 0)
                return valid;
        }
        if(!hasValue(address2Field.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[34]));
            setFocusComponent(address2Field);
            if(flagCopy == 0)
                return valid;
        }
        // The city field goes through validateEmail, which shows its own messages, so this branch
        // only moves focus.
        if(!validateEmail(cityField.getText()))
        {
            valid = false;
            setFocusComponent(cityField);
            if(flagCopy == 0)
                return valid;
        }
        if(isConfirmRequired() && !validateEmail(confirmEmailField.getText()))
        {
            valid = false;
            setFocusComponent(confirmEmailField);
            if(flagCopy == 0)
                return valid;
        }
        // The comparison ignores case, so text in the two fields differing only in letter case
        // passes.
        if(isConfirmRequired() && !cityField.getText().equalsIgnoreCase(confirmEmailField.getText()))
        {
            valid = false;
            showError(keys[41]);
            setFocusComponent(confirmEmailField);
            if(flagCopy == 0)
                return valid;
        }
        if(!hasValue(phoneField.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[40]));
            setFocusComponent(phoneField);
            if(flagCopy == 0)
                return valid;
        }
        if(!hasValue(zipField.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[39]));
            setFocusComponent(zipField);
            if(flagCopy == 0)
                return valid;
        }
        if(!hasValue(faxField.getText()))
        {
            valid = false;
            showError(bundle.getString(keys[36]));
            setFocusComponent(faxField);
            if(flagCopy == 0)
                return valid;
        }
        // The state is only required while its combo is enabled, which updateStateEnabled ties to
        // the selected country.
        if(stateCombo.isEnabled() && stateCombo.getSelectedItem() == null)
        {
            valid = false;
            showError(bundle.getString(keys[42]));
            setFocusComponent(stateCombo);
            if(flagCopy == 0)
                return valid;
        }
        // Last check, so no early return is needed; valid is returned either way.
        if(countryCombo.getSelectedItem() == null)
        {
            valid = false;
            showError(bundle.getString(keys[38]));
            setFocusComponent(countryCombo);
        }
        return valid;
    }

    /**
     * Overridden so that focusing the panel puts the caret in the first name field.
     */
    public void requestFocus()
    {
        firstNameField.requestFocus();
    }

    /**
     * Reached from actionPerformed only when the country combo fired the event.
     */
    void cbxCountry_actionPerformed(ActionEvent e)
    {
        updateStateEnabled();
    }

    /**
     * The state list applies only to the two countries named by keys[29] and keys[30]; any other
     * selection, including none, disables it.
     */
    protected void updateStateEnabled()
    {
        Object country = countryCombo.getSelectedItem();
        stateCombo.setEnabled(keys[29].equals(country) || keys[30].equals(country));
        // Clearing a disabled state keeps toEntity and validateForm from seeing a stale state left
        // over from the previous country.
        if(!stateCombo.isEnabled())
            stateCombo.setSelectedItem(null);
    }
    /**
     * Checks the text in stages: present, two parts, both parts non-empty, then the second part
     * must split into at least two pieces by keys[2]; each failed stage shows its own bundle
     * message.
     */
    protected boolean validateEmail(String email)
    {
        int flagCopy = flag;
        boolean valid = true;
        if(StringUtils.noValue(email))
        {
            valid = false;
            showError(bundle.getString(keys[1]));
            if(flagCopy == 0)
                return valid;
        }
        // The later stages index parts[0] and parts[1], so they depend on the length check just
        // below.
        String parts[] = email.split("");
        if(parts.length != 2)
        {
            valid = false;
            showError(bundle.getString(keys[3]));
            if(flagCopy == 0)
                return valid;
        }
        if(StringUtils.noValue(parts[0]))
        {
            valid = false;
            showError(bundle.getString(keys[0]));
            if(flagCopy == 0)
                return valid;
        }
        if(StringUtils.noValue(parts[1]))
        {
            valid = false;
            showError(bundle.getString(keys[5]));
            if(flagCopy == 0)
                return valid;
        }
        // The second part must contain the keys[2] separator at least once; for example, a value
        // yielding only one piece here fails with the keys[4] message.
        String user[] = parts[1].split(keys[2]);
        if(user.length < 2)
        {
            valid = false;
            showError(bundle.getString(keys[4]));
        }
        return valid;
    }

    public boolean isInputEnabled()
    {
        return inputEnabled;
    }

    /**
     * Marks every Markable child except the company field, clearing the mark when input is enabled
     * and removing it when disabled.
     */
    public void setInputEnabled(boolean b)
    {
        int flagCopy = flag;
        inputEnabled = b;
        for(int i = 0; i < getComponentCount(); i++)
        {
            Component c = getComponent(i);
            // Company is skipped, so it never gets a mark either way.
            if((c instanceof Markable) && c != companyField)
                ((Markable)c).setMark(inputEnabled ? "" : null);
            // With a non-zero flag only the first child is visited.
            if(flagCopy != 0)
                break;
        }

    }

    public boolean isConfirmRequired()
    {
        return confirmRequired;
    }

    /**
     * Does nothing when the value is unchanged, so the confirmation row's visibility is only
     * touched on a real change.
     */
    public void setConfirmRequired(boolean b)
    {
        if(confirmRequired != b)
        {
            confirmRequired = b;
            confirmEmailLabel.setVisible(confirmRequired);
            confirmEmailField.setVisible(confirmRequired);
        }
    }

    public boolean isModified()
    {
        return modified;
    }

    /**
     * Compares first so a stream of keystrokes fires only one property change, on the first edit.
     */
    public void setModified(boolean b)
    {
        if(modified != b)
        {
            modified = b;
            // The old value is !modified because the guard above ensures the flag really flipped.
            firePropertyChange(keys[31], !modified, modified);
        }
    }

    /**
     * Inserts and removes in any listened field mark the form modified; nothing in this class sets
     * it back to false.
     */
    public void insertUpdate(DocumentEvent e)
    {
        setModified(true);
    }

    public void removeUpdate(DocumentEvent e)
    {
        setModified(true);
    }

    /**
     * Attribute changes do not alter the text, so they are not treated as edits.
     */
    public void changedUpdate(DocumentEvent e)
    {
    }

    /**
     * Any combo action counts as an edit; a country change also refreshes the state combo first.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == countryCombo)
            cbxCountry_actionPerformed(e);
        setModified(true);
    }

    // Decoding of the XOR-encoded string constants
    private static char[] xorStringToChars(String value)
    {
        // Returns the same array it got, changed in place only when it holds exactly one
        // character.
        char chars[] = value.toCharArray();
        char chars1[] = chars;
        int i;
        // The loop body runs once: any length other than one returns at once, and a length of one
        // exits the loop to flip that single character.
        do if((i = chars.length) != 1)
            return chars1;
        while(i == 0);
        chars[0] = (char)(chars[0] ^ 0x3c);
        return chars1;
    }

    /**
     * XORs each character in place with a mask picked by its index modulo 5, so the masks repeat
     * every five characters; index 7, for example, uses the mask of case 2.
     */
    private static String xorCharsToString(char[] value)
    {
        char chars[] = value;
        for(int i = 0; i < chars.length; i++)
        {
            char c = chars[i];
            char c1;
            switch(i % 5)
            {
                case 0:
                    c1 = '~';
                    break;

                case 1:
                    c1 = 'a';
                    break;

                case 2:
                    c1 = 'n';
                    break;

                case 3:
                    c1 = ')';
                    break;

                default:
                    c1 = '<';
                    break;
            }
            chars[i] = (char)(c ^ c1);
        }
        // Interning makes equal decoded strings share one instance, which the equals checks in
        // updateStateEnabled do not depend on but bundle lookups may reuse.
        return (new String(chars)).intern();
    }


}
