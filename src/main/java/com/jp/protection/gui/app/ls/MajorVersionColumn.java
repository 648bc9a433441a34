/*
 * Read-only grid column for an entry's major version. It shows the number as decimal text, or
 * noVersionText when the entry holds -1. The static initializer builds noVersionText once, before
 * any getValue call.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class MajorVersionColumn implements PropertyAccessor {

  private static final String noVersionText;

  // XOR-decoded label text
  static {
    char[] chars = "".toCharArray();
    // Each character is XORed with a key chosen by its position modulo 5 (34, 37, 11, 28, 25). For
    // example, index 7 gives 7 % 5 = 2, which uses key 11.
    for ( int i = 0; i < chars.length; i++ ) {
      int key;
      switch ( i % 5 ) {
        case 0: key = 34; break;
        case 1: key = 37; break;
        case 2: key = 11; break;
        case 3: key = 28; break;
        default: key = 25; break;
      }
      chars[i] = (char) ( chars[i] ^ key );
    }
    // Interning gives every use one shared String instance.
    noVersionText = new String( chars ).intern();
  }

  public MajorVersionColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    // -1 marks the absence of a major version, so 3 renders as "3" and -1 renders as
    // noVersionText.
    return lentry.getMajorVersion() != -1 ? String.valueOf( lentry.getMajorVersion() ) : noVersionText;
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor )
  {
  }

}
