package dev.gui.combo;

import dev.gui.JComboBoxEx;

/**
 * A combobox of the two-letter codes of the US states and the Canadian
 * provinces and territories; it starts with no selection.
 */
public class StateCombobox extends JComboBoxEx
{
    protected final static String[] stateCodes = {
        "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA",
        "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM",
        "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA",
        "WV", "WI", "WY",
        "AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC", "SK", "YT"
    };

    public StateCombobox() {
        super(stateCodes);
        setEditable(false);
        setSelectedItem(null);
    }
}
