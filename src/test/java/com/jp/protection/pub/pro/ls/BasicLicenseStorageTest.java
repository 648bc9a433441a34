/*
 * Tests splitting an entry name at its last slash. The path is what precedes the slash, or null
 * when there is none. The short name is what follows, empty after a trailing slash and null for a
 * null name.
 */
package com.jp.protection.pub.pro.ls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class BasicLicenseStorageTest {

  @Test
  void pathAndShortNameSplitAtTheLastSlash()
  {
    assertNull( BasicLicenseStorage.getLicenseEntryPath( "alone" ) );
    assertEquals( "alone", BasicLicenseStorage.getLicenseEntryShortName( "alone" ) );
    assertNull( BasicLicenseStorage.getLicenseEntryShortName( null ) );
    assertEquals( "", BasicLicenseStorage.getLicenseEntryPath( "/top" ) );
    assertEquals( "top", BasicLicenseStorage.getLicenseEntryShortName( "/top" ) );
    assertEquals( "a/b", BasicLicenseStorage.getLicenseEntryPath( "a/b/" ) );
    assertEquals( "", BasicLicenseStorage.getLicenseEntryShortName( "a/b/" ) );
  }
}
