package com.jp.protection.pub.pro.ls;

import java.util.List;

/**
 * A store of licenses, each entry kept under a name.
 */
public interface LicenseStorage {

  int ANY_PRODUCT = -1;
  int ANY_PRODUCT_EDITION = -1;

  /** The entry's name in this storage, or null when it holds no such entry. */
  String getName( LicenseEntry entry );

  /** The entries, in order. */
  List getLicenseEntries();

  /**
   * A license as a storage holds it: its bytes and what it grants.
   */
  class LicenseEntry {

    private byte[] licenseBytes;
    private int licenseType;
    private int product = ANY_PRODUCT;
    private int productEdition = ANY_PRODUCT_EDITION;
    private int majorVersion = -1;
    private int minorVersion = -1;
    private int userLicensingModel;
    private boolean supplemental;
    private int supplementalNumberCopies;
    private boolean valid;

    public byte[] getLicenseBytes() { return licenseBytes; }

    public void setLicenseBytes( byte[] licenseBytes ) { this.licenseBytes = licenseBytes; }

    public int getLicenseType() { return licenseType; }

    public void setLicenseType( int licenseType ) { this.licenseType = licenseType; }

    public int getProduct() { return product; }

    public void setProduct( int product ) { this.product = product; }

    public int getProductEdition() { return productEdition; }

    public void setProductEdition( int productEdition ) { this.productEdition = productEdition; }

    /** The major version, -1 for none. */
    public int getMajorVersion() { return majorVersion; }

    public void setMajorVersion( int majorVersion ) { this.majorVersion = majorVersion; }

    /** The minor version, -1 for none. */
    public int getMinorVersion() { return minorVersion; }

    public void setMinorVersion( int minorVersion ) { this.minorVersion = minorVersion; }

    public int getUserLicensingModel() { return userLicensingModel; }

    public void setUserLicensingModel( int userLicensingModel ) { this.userLicensingModel = userLicensingModel; }

    public boolean isSupplemental() { return supplemental; }

    public void setSupplemental( boolean supplemental ) { this.supplemental = supplemental; }

    public int getSupplementalNumberCopies() { return supplementalNumberCopies; }

    public void setSupplementalNumberCopies( int supplementalNumberCopies ) { this.supplementalNumberCopies = supplementalNumberCopies; }

    public boolean isValid() { return valid; }

    public void setValid( boolean valid ) { this.valid = valid; }
  }
}
