/*
 * Holds one delivery address as plain fields with no logic or validation.
 */
package com.quateto.mall.model;

/**
 * 下单页的收货地址。
 */
public class OrderAddressModel {

    /**
     * An int id defaulting to 0 until set.
     */
    private int address_id;
    private String contacts;
    private String contacts_phone;
    private String address;
    /**
     * A plain string; when passed to Location's string constructor, only two comma-separated
     * numbers yield coordinates and anything else gives 0 and 0.
     */
    private String coordinate;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
