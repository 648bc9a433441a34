/*
 * Supplies a read-only grid cell for a license storage entry: getValue casts the row to a
 * LicenseStorage.LicenseEntry and reports whether it carries license bytes.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class LicenseBytesColumn implements PropertyAccessor {

  public LicenseBytesColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    // Any non-null array gives Boolean.TRUE, even a zero-length one; only a null from
    // getLicenseBytes gives Boolean.FALSE.
    return lentry.getLicenseBytes() != null ? Boolean.TRUE : Boolean.FALSE;
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor ) { }

}
