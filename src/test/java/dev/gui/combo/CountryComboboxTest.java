/*
 * Checks that CountryCombobox selects a country by its display name or by its country code, and
 * that null or an unmatched value clears the selection.
 */
package dev.gui.combo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class CountryComboboxTest {

    @Test
    void selectsByNameThenByCodeElseNothing() {
        CountryCombobox combo = new CountryCombobox();
        String name = (String) combo.getItemAt(0);
        combo.setSelectedCountry(name);
        assertEquals(name, combo.getSelectedCountry());

        combo.setSelectedCountry(null);
        assertNull(combo.getSelectedCountry());
        // Locale.US.getCountry() gives "US", so this call selects the country through its code and
        // not through its name.
        combo.setSelectedCountry(Locale.US.getCountry());
        assertEquals(CountryCombobox.countryNamesByCode.get("US"), combo.getSelectedCountry());
        assertNotNull(combo.getSelectedCountry());

        combo.setSelectedCountry("no such country");
        assertNull(combo.getSelectedCountry());
    }
}
