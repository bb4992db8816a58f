/*
 * Serializable value object that describes a branch by its code, name, address and phone, with
 * plain getters and setters.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class Branch implements Serializable {

    private static final long serialVersionUID = 2336936126451422155L;

    private String code;
    private String name;
    private String address;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Shows only name and code, so address and phone never appear in the string form. For example,
     * name "Central" with code "12" gives Branch{name='Central', code='12'}.
     */
    @Override
    public String toString() {
        return "Branch{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
