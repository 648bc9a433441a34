package com.jp.protection.pub.pro.ls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A license storage that keeps its entries in memory, under their names, in the order they were put.
 * Names are paths whose parts are separated by '/'.
 */
public class BasicLicenseStorage implements LicenseStorage {

  private final Map entries = new LinkedHashMap();

  public void putLicenseEntry( String name, LicenseEntry entry )
  {
    entries.put( name, entry );
  }

  @Override
  public String getName( LicenseEntry entry )
  {
    for ( Iterator it = entries.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry e = (Map.Entry) it.next();
      if ( e.getValue() == entry )
        return (String) e.getKey();
    }
    return null;
  }

  @Override
  public List getLicenseEntries()
  {
    return new ArrayList( entries.values() );
  }

  /** The part of name before its last '/', or null when it has none. */
  public static String getLicenseEntryPath( String name )
  {
    int i = name.lastIndexOf( '/' );
    return i >= 0 ? name.substring( 0, i ) : null;
  }

  /** The part of name after its last '/' (the whole name when it has none; null for null). */
  public static String getLicenseEntryShortName( String name )
  {
    return name != null ? name.substring( name.lastIndexOf( '/' ) + 1 ) : null;
  }
}
