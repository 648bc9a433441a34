/*
 * Read-only grid column for an entry's minor version. It shows the number as decimal text, or
 * noVersionText when the entry holds -1. The static initializer builds noVersionText once, before
 * any getValue call.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class MinorVersionColumn implements PropertyAccessor {

  private static final String noVersionText;

  // XOR-decoded label text
  static {
    char[] chars = "".toCharArray();
    // Each character is XORed with a key picked by its position modulo 5 (68, 67, 30, 108, 82).
    // For example, index 8 gives 8 % 5 = 3, which uses key 108.
    for ( int i = 0; i < chars.length; i++ ) {
      int key;
      switch ( i % 5 ) {
        case 0: key = 68; break;
        case 1: key = 67; break;
        case 2: key = 30; break;
        case 3: key = 108; break;
        default: key = 82; break;
      }
      chars[i] = (char) ( chars[i] ^ key );
    }
    noVersionText = new String( chars ).intern();
  }

  public MinorVersionColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    // -1 is the marker for no minor version, so 0 renders as "0" and -1 renders as noVersionText.
    return lentry.getMinorVersion() != -1 ? String.valueOf( lentry.getMinorVersion() ): noVersionText;
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor )
  {
  }

}
