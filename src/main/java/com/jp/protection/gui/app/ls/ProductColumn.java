/*
 * Read-only grid column naming an entry's product. An entry equal to LicenseStorage.ANY_PRODUCT
 * shows anyProductText; any other entry shows the name looked up by the view. setDescriptor must
 * supply the LicenseStorageViewPane before that lookup is reached.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class ProductColumn implements PropertyAccessor {

  private static final String anyProductText;
  private LicenseStorageViewPane view;

  // XOR-decoded label text
  static {
    char[] chars = "".toCharArray();
    // The same position-based XOR is used, with keys 103, 70, 92, 26 and 27 for index % 5 from 0
    // to 4. For example, index 6 uses 70.
    for ( int i = 0; i < chars.length; i++ ) {
      int key;
      switch ( i % 5 ) {
        case 0: key = 103; break;
        case 1: key = 70; break;
        case 2: key = 92; break;
        case 3: key = 26; break;
        default: key = 27; break;
      }
      chars[i] = (char) ( chars[i] ^ key );
    }
    anyProductText = new String( chars ).intern();
  }

  public ProductColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    // Entries matching the wildcard never touch view, so they render even before a descriptor is
    // set.
    return lentry.getProduct() == LicenseStorage.ANY_PRODUCT ? anyProductText : view.getProductName( lentry );
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor ) {
    view = (LicenseStorageViewPane) context;
  }

}
