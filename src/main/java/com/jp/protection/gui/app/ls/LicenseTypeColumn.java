/*
 * Read-only grid column that shows an entry's license type as text, converting getLicenseType
 * through LicenseImpl.getLicenseTypeStr.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class LicenseTypeColumn implements PropertyAccessor {

  public LicenseTypeColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    return LicenseImpl.getLicenseTypeStr( lentry.getLicenseType() );
  }

  /**
   * Edits are ignored and no view context is needed, so both setters do nothing.
   */
  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor ) { }

}
