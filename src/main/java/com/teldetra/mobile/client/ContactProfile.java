/*
 * Serializable holder for one contact's details: name, address parts, phone, mobile, email, notes,
 * a reference, an owner ID, a Branch under the settings field and a total count. Every field is
 * set and read through plain accessors with no checks, so nulls and empty strings pass through
 * unchanged.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class ContactProfile implements Serializable{

	/**
	 * Explicit serial version ID, so the JVM does not compute one from the class shape; keep it
	 * while changes stay compatible with stored forms.
	 */
	private static final long serialVersionUID = 2901994981226137068L;
	private String name;
	private String address;
	private String province;
	private String city;
	private String country;
	private String postalCode;
	private String phone;
	private String mobile;
	private String email;
	private String notes;
	private String reference;
	/**
	 * Boxed Long, so an unset owner stays null rather than 0.
	 */
	private Long ownerId;
	/**
	 * If set, the Branch object must itself be serializable, or serializing this profile fails.
	 */
	private Branch settings;
	/**
	 * Boxed like ownerId; null means no count has been set.
	 */
	private Long totalCount;
	
	public Long getOwnerId() {
		return ownerId;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getEmail() {
		return email;
	}
	public String getReference() {
		return reference;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPostalCode() {
		return postalCode;
	}
	public String getName() {
		return name;
	}
	public String getCity() {
		return city;
	}
	public String getAddress() {
		return address;
	}
	public Long getTotalCount() {
		return totalCount;
	}
	public String getPhone() {
		return phone;
	}
	public String getNotes() {
		return notes;
	}
	public String getCountry() {
		return country;
	}
	public String getProvince() {
		return province;
	}
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}
	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}
	public void setSettings(Branch settings) {
		this.settings = settings;
	}
	public Branch getSettings() {
		return settings;
	}
	
}
