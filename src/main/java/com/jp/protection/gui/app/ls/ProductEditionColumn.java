/*
 * Read-only grid column naming an entry's product edition. An entry equal to
 * LicenseStorage.ANY_PRODUCT_EDITION shows anyProductEditionText; any other entry shows the
 * edition name resolved by the view. setDescriptor has to provide the LicenseStorageViewPane
 * first.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class ProductEditionColumn implements PropertyAccessor {

  private static final String anyProductEditionText;
  private LicenseStorageViewPane view;

  // XOR-decoded label text
  static {
    char[] chars = "".toCharArray();
    // Each character is XORed with a key chosen by index % 5 (12, 90, 82, 53, 13). For example,
    // index 9 gives 9 % 5 = 4, which uses key 13.
    for ( int i = 0; i < chars.length; i++ ) {
      int key;
      switch ( i % 5 ) {
        case 0: key = 12; break;
        case 1: key = 90; break;
        case 2: key = 82; break;
        case 3: key = 53; break;
        default: key = 13; break;
      }
      chars[i] = (char) ( chars[i] ^ key );
    }
    anyProductEditionText = new String( chars ).intern();
  }

  public ProductEditionColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    // Wildcard editions short-circuit before view is used, so only specific editions need the
    // view's lookup.
    return lentry.getProductEdition() == LicenseStorage.ANY_PRODUCT_EDITION ? anyProductEditionText : view.getProductEditionName( lentry );
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor ) {
    view = (LicenseStorageViewPane) context;
  }

}
