/*
 * Tests a view of license storage entries in a sortable grid. It checks each name split into path
 * and short name, product and edition names looked up in the given maps, and the version, type and
 * model texts. It also checks a static switch that shows supplemental copies, and italic or
 * light-grey fonts.
 */
package com.jp.protection.gui.app.ls;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.pro.ls.BasicLicenseStorage;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LicenseStorageViewPaneTest {

  @AfterEach
  void resetCopies()
  {
    // The switch is static, so it is reset after each test to keep other tests unaffected.
    LicenseStorageViewPane.showCopiesForSupplemental = false;
  }

  @Test
  void showsAndStylesTheEntriesInSortedOrder()
  {
    BasicLicenseStorage storage = new BasicLicenseStorage();
    LicenseStorage.LicenseEntry plain = new LicenseStorage.LicenseEntry();
    plain.setLicenseBytes( new byte[] { 1 } );
    plain.setLicenseType( LicenseImpl.LICENSE_TYPE_COMMERCIAL );
    plain.setProduct( 1 );
    plain.setProductEdition( 7 );
    plain.setMajorVersion( 2 );
    plain.setValid( true );
    storage.putLicenseEntry( "keys/zeta", plain );
    LicenseStorage.LicenseEntry extra = new LicenseStorage.LicenseEntry();
    extra.setLicenseType( 99 );
    extra.setProductEdition( 3 );
    extra.setMajorVersion( 1 );
    extra.setMinorVersion( 5 );
    extra.setUserLicensingModel( LicenseImpl.USER_LICENSING_MODEL_MULTI_USER );
    extra.setSupplemental( true );
    extra.setSupplementalNumberCopies( 5 );
    extra.setValid( true );
    storage.putLicenseEntry( "keys/extra/mid", extra );
    LicenseStorage.LicenseEntry invalid = new LicenseStorage.LicenseEntry();
    invalid.setLicenseBytes( new byte[] { 2 } );
    invalid.setProduct( 2 );
    invalid.setUserLicensingModel( LicenseImpl.USER_LICENSING_MODEL_SITE );
    invalid.setSupplemental( true );
    storage.putLicenseEntry( "alpha", invalid );

    // Product 1 and edition 3 have names in the maps; product 2 and edition 7 don't, so their
    // numbers show as is.
    LicenseStorageViewPane pane = new LicenseStorageViewPane( storage, Map.of( 1, "Editor" ), Map.of( 3, "Pro" ) );
    JTable table = LicenseStorageViewPane.getGrid( pane ).getTable();
    // Sorts ascending on the short-name column, giving the order alpha, mid, zeta.
    table.getRowSorter().toggleSortOrder( 1 );

    // the "any product", "any edition" and "no version" texts are hidden strings, empty here
    assertArrayEquals( new String[] {
        "||alpha|2||||Evaluation|+Site|true",
        "|keys/extra|mid||Pro|1|5|99|+Multi-user|false",
        "|keys|zeta|Editor|7|2||Commercial|Single user|true" }, rows( table ) );
    LicenseStorageViewPane.showCopiesForSupplemental = true;
    // Only the entry with copies set changes, gaining a star before its text; the site entry, with
    // no copies set, stays as it was.
    assertArrayEquals( new String[] { "+Site", "*+Multi-user", "Single user" }, column( table, 7 ) );

    String[] styles = new String[3];
    for ( int r = 0; r < 3; r++ ) {
      Component c = table.prepareRenderer( table.getCellRenderer( r, 0 ), r, 0 );
      // Italic marks both supplemental entries, and light grey marks the one never set valid.
      styles[r] = c.getFont().isItalic() + " " + Color.LIGHT_GRAY.equals( c.getForeground() );
    }
    assertArrayEquals( new String[] { "true true", "true false", "false false" }, styles );
  }

  /**
   * Joins every column of each view row, each value preceded by a bar, so one string shows a whole
   * row.
   */
  private static String[] rows( JTable table )
  {
    String[] rows = new String[table.getRowCount()];
    for ( int r = 0; r < rows.length; r++ ) {
      rows[r] = "";
      for ( int c = 0; c < table.getColumnCount(); c++ )
        rows[r] += "|" + table.getValueAt( r, c );
    }
    return rows;
  }

  private static String[] column( JTable table, int c )
  {
    String[] values = new String[table.getRowCount()];
    for ( int r = 0; r < values.length; r++ )
      values[r] = String.valueOf( table.getValueAt( r, c ) );
    return values;
  }
}
