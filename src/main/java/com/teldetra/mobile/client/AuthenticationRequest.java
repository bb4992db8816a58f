/*
 * Serializable value holder for one account. Plain getters and setters give direct access to each
 * field. A few alias accessors read the same storage under other names: the account number lives
 * only in channel, the name in userName and the owner in personalInfo, so writing through one name
 * changes what the other returns.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

/**
 * A bank account of the customer: userName is the account name, deviceId its nickname, channel the
 * account number, deviceInfo its type, ipAddress the currency, deviceName the branch, location the
 * state, appVersion the core banking system code, osVersion the customer number, requestTime the
 * ledger balance, expiryTime the depositable amount and rememberMe whether it is shared.
 */
public class AuthenticationRequest implements Serializable {

    /**
     * The serialization version is fixed by hand, so field changes never alter it on their own,
     * and compatible changes keep earlier serialized forms readable.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String deviceId;
    private String channel;
    /**
     * Typed as ClearingType; ExtendedAccountConverter fills it by mapping a numeric type code onto
     * ClearingType.values().
     */
    private ClearingType deviceInfo;
    private String ipAddress;
    private String deviceName;
    private String location;
    private String appVersion;
    private String osVersion;
    /**
     * requestTime and expiryTime are boxed Longs, so null means the value was never given, which
     * differs from a zero amount.
     */
    private Long requestTime;
    private Long expiryTime;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean rememberMe;
    private PersonName personalInfo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * setChannel and setAccountNumber write the same field, so whichever is called last wins.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ClearingType getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(ClearingType deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public PersonName getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonName personalInfo) {
        this.personalInfo = personalInfo;
    }

    /** The account number is kept in the channel field. */
    public String getNumber() {
        return channel;
    }

    /**
     * Returns the same value as getNumber and getChannel.
     */
    public String getAccountNumber() {
        return channel;
    }

    /**
     * Overwrites channel, so getChannel and getNumber return this value afterwards.
     */
    public void setAccountNumber(String accountNumber) {
        this.channel = accountNumber;
    }

    /** The account's owner is its personal info. */
    public PersonName getOwner() {
        return personalInfo;
    }

    /**
     * Alias of getUserName.
     */
    public String getName() {
        return userName;
    }

    private AccountDetail destinationAccount;

    public AccountDetail getDestinationAccount() {
        return destinationAccount;
    }
}
