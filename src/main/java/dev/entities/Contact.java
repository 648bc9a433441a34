/*
 * A plain bean holding eleven String fields for a contact, each read and written by its own getter
 * and setter with no checks, so any value may be null or empty. The accessor names follow the
 * JavaBeans get/set pattern, so java.beans introspection reports each field as a read-write
 * property of the same name.
 */
package dev.entities;

/**
 * A contact's name, company, postal address and telephone numbers.
 */
public class Contact {

    /**
     * Every field starts null, and nothing here trims, validates or copies what is set.
     */
    private String firstName;
    private String lastName;
    private String company;
    private String address1;
    private String address2;
    private String city;
    /**
     * Any text is accepted; nothing here limits it to a list of codes.
     */
    private String state;
    /**
     * Held as text, so leading zeros in a postal code are kept.
     */
    private String zip;
    private String country;
    private String phone;
    private String fax;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
}
