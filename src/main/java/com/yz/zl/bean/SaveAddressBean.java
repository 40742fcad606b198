/*
 * Request body for saving an address, set once through the constructor with the name, phone and
 * address.
 */
package com.yz.zl.bean;

/**
 * Body of a new delivery address.
 */
public class SaveAddressBean {
    public String name;
    public String mobile;
    public String address;

    public SaveAddressBean(String name, String mobile, String address) {
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }
}
