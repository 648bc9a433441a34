/*
 * Styles cells in the license storage grid. getCellStyle maps the grid row back to its entry in
 * the pane's fLicenseList and returns an italic style for supplemental entries. Invalid
 * supplemental entries are also coloured light grey, and every other row gets null.
 */
package com.jp.protection.gui.app.ls;

import com.jp.comp.grid.CellStyle;
import com.jp.comp.grid.CellStyleProvider;
import com.jp.comp.grid.GridRow;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import java.awt.Color;
import java.awt.Font;

class LicenseRowStyler implements CellStyleProvider {
  /**
   * The pane's grid and fLicenseList must describe the same rows, because the grid row's data
   * index is used directly as a list position.
   */
  final LicenseStorageViewPane pane;

  LicenseRowStyler( LicenseStorageViewPane pane )
  {
    this.pane = pane;
  }

  @Override
  public CellStyle getCellStyle( int row, int column, Object data,
      boolean focused, boolean selected )
  {
    CellStyle style = null;

    GridRow gridRow = LicenseStorageViewPane.getGrid( pane ).getRow( row );

    // Rows that are not data rows have no list position, so they are skipped and keep a null
    // style.
    if ( gridRow != null && gridRow.isDataRow() ) {
      LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) pane.fLicenseList.get( gridRow.getDataIndex() );

      // supplemental entries get a distinct style, greyed out when invalid
      if ( lentry.isSupplemental() ) {
        style = new CellStyle();
        style.setStyle( Font.ITALIC );

        if ( !lentry.isValid() )
          style.setColor( Color.LIGHT_GRAY );
      }
    }

    return style;
  }

  @Override
  public boolean isSelectable() { return true; }
}
