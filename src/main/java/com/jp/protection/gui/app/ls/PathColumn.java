/*
 * Read-only grid column showing where an entry lives in storage. It looks up the entry's name in
 * the view's fLicenseStorage and converts it with BasicLicenseStorage.getLicenseEntryPath.
 */
package com.jp.protection.gui.app.ls;

import com.jp.protection.pub.pro.ls.BasicLicenseStorage;
import com.jp.protection.pub.pro.ls.LicenseStorage;

import dev.PropertyAccessor;

import java.beans.PropertyDescriptor;

public class PathColumn implements PropertyAccessor {

  private LicenseStorageViewPane view;

  public PathColumn()
  {
  }

  @Override
  public Object getValue( Object row )
  {
    LicenseStorage.LicenseEntry lentry = (LicenseStorage.LicenseEntry) row;

    String name = view.fLicenseStorage.getName( lentry );

    String path = name != null ? BasicLicenseStorage.getLicenseEntryPath( name ) : null;

    // A null name and a null path both end up as "", so the cell never receives null.
    return path != null ? path : "";
  }

  @Override
  public void setValue( Object row, Object value ) { }

  @Override
  public void setDescriptor( Object context, PropertyDescriptor descriptor )
  {
    // setDescriptor must run before getValue, which dereferences view; any context other than a
    // LicenseStorageViewPane throws ClassCastException here.
    view = (LicenseStorageViewPane) context;
  }

}
