package com.jp.protection.pub;

/**
 * The codes of license types and user licensing models, with their display names.
 */
public class LicenseImpl {

  public static final int LICENSE_TYPE_EVALUATION = 0;
  public static final int LICENSE_TYPE_COMMERCIAL = 1;
  public static final int LICENSE_TYPE_EDUCATIONAL = 2;

  public static final int USER_LICENSING_MODEL_SINGLE_USER = 0;
  public static final int USER_LICENSING_MODEL_MULTI_USER = 1;
  public static final int USER_LICENSING_MODEL_SITE = 2;

  private static final String[] LICENSE_TYPE_NAMES = { "Evaluation", "Commercial", "Educational" };
  private static final String[] USER_LICENSING_MODEL_NAMES = { "Single user", "Multi-user", "Site" };

  public static String getLicenseTypeStr( int licenseType )
  {
    return nameOf( LICENSE_TYPE_NAMES, licenseType );
  }

  public static String getUserLicensingModelStr( int userLicensingModel )
  {
    return nameOf( USER_LICENSING_MODEL_NAMES, userLicensingModel );
  }

  // the name of the code, or the code as text when it is unknown
  private static String nameOf( String[] names, int code )
  {
    return code >= 0 && code < names.length ? names[code] : String.valueOf( code );
  }
}
