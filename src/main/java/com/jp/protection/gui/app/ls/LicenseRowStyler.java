package com.jp.protection.gui.app.ls;

import com.jp.comp.grid.CellStyle;
import com.jp.comp.grid.CellStyleProvider;
import com.jp.comp.grid.GridRow;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import java.awt.Color;
import java.awt.Font;

class LicenseRowStyler implements CellStyleProvider {
  final LicenseStorageViewPane this$0;

  LicenseRowStyler( LicenseStorageViewPane lpane )
  {
    this$0 = lpane;
  }

  @Override
  public CellStyle getCellStyle( int row, int column, Object data,
      boolean is_focused, boolean is_selected )
  {
    CellStyle style = null;

    GridRow gbean = LicenseStorageViewPane.getGrid( this$0 ).getRow( row );

    if ( gbean != null && gbean.isDataRow() ) {
      LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) this$0.fLicenseList.get( gbean.getDataIndex() );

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
