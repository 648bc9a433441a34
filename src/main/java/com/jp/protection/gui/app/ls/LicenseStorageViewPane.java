/*
 * Shows a license storage's entries in a Grid over a BeanTableModel, one row per entry. A static
 * block registers, once per class load, which column class reads each LicenseEntry property, and
 * the constructor builds matching columns by the same index. Product and edition ids are turned
 * into names through the two maps the caller hands in.
 */
package com.jp.protection.gui.app.ls;

import com.jp.comp.grid.Grid;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyClassRegistry;
import dev.gui.table.BeanTableModel;
import dev.gui.table.TableColumnEx;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Shows the entries of a license storage in a grid, one column a property; supplemental entries
 * are styled by a LicenseRowStyler.
 */
public class LicenseStorageViewPane extends JPanel {

  public static boolean showCopiesForSupplemental;

  /**
   * PROPERTIES, TITLES and COLUMNS are matched by index and must stay the same length; a shorter
   * TITLES or COLUMNS throws when the loops reach its end.
   */
  private static final String[] PROPERTIES = { "path", "shortName", "product", "productEdition",
      "majorVersion", "minorVersion", "licenseType", "userLicensingModel", "licenseBytes" };
  private static final String[] TITLES = { "Path", "Name", "Product", "Edition",
      "Major version", "Minor version", "Type", "Usage", "Key" };
  private static final Class[] COLUMNS = { PathColumn.class, ShortNameColumn.class, ProductColumn.class, ProductEditionColumn.class,
      MajorVersionColumn.class, MinorVersionColumn.class, LicenseTypeColumn.class, UserLicensingModelColumn.class, LicenseBytesColumn.class };

  static {
    for ( int i = 0; i < PROPERTIES.length; i++ )
      PropertyClassRegistry.getInstance().register( LicenseStorage.LicenseEntry.class, PROPERTIES[i], COLUMNS[i] );
  }

  final LicenseStorage fLicenseStorage;
  final List fLicenseList;
  private final Map fProductNames;
  private final Map fProductEditionNames;
  private final Grid fGrid;

  public LicenseStorageViewPane( LicenseStorage storage, Map productNames, Map productEditionNames )
  {
    super( new BorderLayout() );
    fLicenseStorage = storage;
    // The list is taken once; with a BasicLicenseStorage it is a copy, so entries put afterwards
    // do not show.
    fLicenseList = storage.getLicenseEntries();
    fProductNames = productNames;
    fProductEditionNames = productEditionNames;

    TableColumnEx[] columns = new TableColumnEx[PROPERTIES.length];
    for ( int i = 0; i < columns.length; i++ ) {
      columns[i] = new TableColumnEx( i );
      columns[i].setPropertyName( PROPERTIES[i] );
      columns[i].setTitle( TITLES[i] );
    }
    fGrid = new Grid( new BeanTableModel( columns, LicenseStorage.LicenseEntry.class, fLicenseList, this ) );
    fGrid.setCellStyleProvider( new LicenseRowStyler( this ) );
    add( fGrid, BorderLayout.CENTER );
  }

  static Grid getGrid( LicenseStorageViewPane pane )
  {
    return pane.fGrid;
  }

  public String getProductName( LicenseStorage.LicenseEntry entry )
  {
    return nameOf( fProductNames, entry.getProduct() );
  }

  public String getProductEditionName( LicenseStorage.LicenseEntry entry )
  {
    return nameOf( fProductEditionNames, entry.getProductEdition() );
  }

  // the name that names gives the id, or the id as text when it gives none
  private static String nameOf( Map names, int id )
  {
    // Keys must be Integer: with names of Map.of(1, "Editor"), product 1 gives "Editor" and
    // product 7 gives "7"; a value that is not a String throws.
    String name = (String) names.get( Integer.valueOf( id ) );
    return name != null ? name : String.valueOf( id );
  }
}
