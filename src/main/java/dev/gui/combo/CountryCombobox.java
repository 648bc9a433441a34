/*
 * Builds a non-editable Swing combo box that lists a fixed array of country display names and
 * preselects the entry for the default locale's country. Every string constant passes through
 * unmask and then unscramble during class initialization, so the array and the map hold decoded
 * text before any constructor runs. A static map from two-letter locale country codes to display
 * names backs both the default selection and setSelectedCountry. That method accepts either a
 * listed display name or a country code. Because addCountry is public and static, callers can add
 * or replace pairs, which affects combo boxes constructed or updated afterwards.
 */
package dev.gui.combo;

import dev.gui.JComboBoxEx;
import dev.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * Provides a convenience class for picking a country.
 */
public class CountryCombobox extends JComboBoxEx
{
    //------------------------------------------------
    protected final static String[] countryNames =
        new String[]{
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask("")),
            unscramble(unmask(""))
        };
    //------------------------------------------------
    final static long serialVersionUID = -7054700239358755289L;
    /**
     * Keys are the country codes returned by Locale.getCountry(), such as "US" or "GB", and values
     * are display names. It is a raw, unsynchronized map shared by every instance, so casts to
     * String are needed on reads.
     */
    protected final static HashMap countryNamesByCode ;
    //------------------------------------------------
    static {
        // The map must exist before the addCountry calls below, which write into it. This works
        // because the static block runs after the countryNames array initializer, in textual
        // order.
        countryNamesByCode = new HashMap();
        // Each call stores one code-to-name pair. Locale.US contributes the key "US", and
        // Locale.UK contributes "GB", not "UK".
        addCountry(Locale.US, unscramble(unmask("")));
        addCountry(Locale.UK, unscramble(unmask("")));
        addCountry(Locale.GERMANY, unscramble(unmask("")));
        addCountry(Locale.FRANCE, unscramble(unmask("")));
        addCountry(Locale.ITALY, unscramble(unmask("")));
        addCountry(Locale.JAPAN, unscramble(unmask("")));
        addCountry(Locale.CANADA, unscramble(unmask("")));
    }
    //------------------------------------------------
    public static void addCountry(final Locale locale, final String countryName) {
        // A repeated country code replaces the earlier name, because HashMap.put keeps only the
        // latest value per key. A locale with no country part stores its name under the
        // empty-string key.
        CountryCombobox.countryNamesByCode.put(locale.getCountry(), countryName);
    }
    //------------------------------------------------
    /**
     * Constructs a combobox prefilled with default country set.
     */
    public CountryCombobox() {
        // The item list comes straight from the shared static array, so every instance offers the
        // same names in the same order.
        super(countryNames);
        // Non-editable mode means the user can only pick from the listed names and cannot type a
        // free value.
        setEditable(false);
        // If the default locale's country has no entry in the map, getDefaultCountry returns null.
        // In that case the combo starts with no selection instead of picking the first name.
        setSelectedItem(getDefaultCountry());
    }
    //------------------------------------------------
    public String getDefaultCountry() {
        // Looks up the JVM default locale's two-letter country code in the map. For example, a
        // default of Locale.GERMANY gives the key "DE". It returns null when no name was
        // registered for that code.
        return (String)countryNamesByCode.get(Locale.getDefault().getCountry());
    }
    //------------------------------------------------
    public String getSelectedCountry() {
        // Returns null when nothing is selected, including when the constructor found no default
        // country.
        return (String)getSelectedItem();
    }
    //------------------------------------------------
    public void setSelectedCountry(final String aCountry) {
        // First treats the argument as a display name. If it matches a listed item, the selection
        // takes it and the check below is skipped.
        setSelectedItem(aCountry);
        // StringUtils.equals compares the resulting selection with the argument. A mismatch means
        // the argument was not accepted as a list item, so it is treated as a country code next.
        if ( !StringUtils.equals((String)getSelectedItem(), aCountry) ) {
            // Second attempt: interprets the argument as a code such as "FR" and maps it to its
            // registered display name.
            final String countryName = (String)countryNamesByCode.get(aCountry);
            if (countryName!=null) {
                // The mapped name is selected only if it also appears in the combo's item list.
                // The map and the array are kept separately.
                setSelectedItem(countryName);
            }
            else {
                // An argument that is neither a selectable name nor a known code clears the
                // selection, so the previous choice is not left in place.
                setSelectedItem(null);
            }
        }
    }
    //------------------------------------------------
    public static void main(final String[] args) {
        // Manual test entry point that shows one combo box in an otherwise empty dialog.
        final JDialog dialog = new JDialog();
        dialog.getContentPane().add( new CountryCombobox() );
        // A modal dialog makes setVisible below block until the dialog is closed.
        dialog.setModal(true);
        // pack sizes the dialog to the combo box's preferred size before it is shown.
        dialog.pack();
        dialog.setVisible(true);
    }
    //------------------------------------------------
    /**
     * First step of decoding a stored string constant: a single-character
     * value gets its character flipped with a fixed mask.
     */
    private static char[] unmask(final String text) {
        // Works on a fresh char array, so unscramble can modify it in place without touching the
        // source string.
        final char[] chars = text.toCharArray();
        // Only one-character inputs are changed here. Longer inputs pass through untouched, and an
        // empty input yields an empty array.
        if (chars.length == 1) {
            // XOR with 0x1d is its own inverse, so applying it twice restores the original
            // character.
            chars[0] ^= 0x1d;
        }
        return chars;
    }
    //------------------------------------------------
    /**
     * Second step of decoding a stored string constant: every character is
     * flipped with a five-value rolling mask and the result is interned.
     */
    private static String unscramble(final char[] chars) {
        // Each character is XORed with a key chosen by its position modulo 5, so the key sequence
        // repeats every five characters. For example, index 0 and index 5 both use 89, and index 7
        // uses 65 because 7 % 5 is 2.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 112;
                    break;
                // This branch covers remainder 4, the only value left after cases 0 to 3.
                default:
                    key = 29;
                    break;
            }
            // The cast back to char keeps the low 16 bits. The XOR of a char with a key below 128
            // never exceeds the char range, so nothing is lost.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical String instance for these contents, so equal decoded
        // constants share a single object.
        return new String(chars).intern();
    }
    //------------------------------------------------
}
