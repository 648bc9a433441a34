/*
 * Read-only grid column giving an entry's user licensing model text with markers: a leading "+"
 * for supplemental entries and a leading "*" when supplemental copies exist.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class UserLicensingModelColumn implements PropertyAccessor {

  public UserLicensingModelColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    String usage = LicenseImpl.getUserLicensingModelStr( lentry.getUserLicensingModel() );

    if ( lentry.isSupplemental() ) {
      usage = "+" + usage;
      // With showCopiesForSupplemental false, supplemental entries return here and never get the
      // "*" mark.
      if ( !LicenseStorageViewPane.showCopiesForSupplemental )
        return usage;
    }

    // For example, a supplemental entry with 2 copies and the flag on yields "*+" followed by the
    // model text.
    if ( lentry.getSupplementalNumberCopies() > 0 )
      usage = "*" + usage;

    return usage;
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor ) { }

}
