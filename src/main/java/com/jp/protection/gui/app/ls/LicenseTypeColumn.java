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

  @Override
  public void setValue( Object arg0, Object arg1 ) { }

  @Override
  public void setDescriptor( Object row, PropertyDescriptor descriptor ) { }

}
