/*
 * Read-only grid column showing an entry's short name.
 * BasicLicenseStorage.getLicenseEntryShortName derives it from the name that the view's
 * fLicenseStorage holds for the entry.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.BasicLicenseStorage;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class ShortNameColumn implements PropertyAccessor {

  private LicenseStorageViewPane view;

  public ShortNameColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    // There is no null check here, so whatever getName returns, including null, goes straight to
    // getLicenseEntryShortName.
    return BasicLicenseStorage.getLicenseEntryShortName( view.fLicenseStorage.getName( lentry ) );
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor ) {
    // getValue dereferences view, so this must be called first.
    view = (LicenseStorageViewPane) context;
  }

}
