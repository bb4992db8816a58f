/*
 * Holds one user's profile values in plain fields, each read and written through its own getter
 * and setter with no checks, so any field stays null until set; the class also implements
 * Storable.
 */
package app.common;

import java.util.Date;

public class UserProfile implements Storable {

    private StatusDetail status;

    private Date lastLogin;

    private String name;

    private String nickname;

    private Date expiry;

    private String email;

    private AuthType address;

    private AuthType billingAddress;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Date is stored as passed, not copied, so later changes to that object also change the
     * stored last-login time.
     */
    public void setLastLogin(Date lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getName() {
        return name;
    }

    public AuthType getBillingAddress() {
        return billingAddress;
    }

    public Date getLastLogin() {
        return lastLogin;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }

    public StatusDetail getStatus() {
        return status;
    }

    public void setStatus(StatusDetail status) {
        this.status = status;
    }

    /**
     * Like lastLogin, expiry keeps the caller's Date object itself.
     */
    public void setExpiry(Date expiry) {
        this.expiry = expiry;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AuthType getAddress() {
        return address;
    }

    public Date getExpiry() {
        return expiry;
    }

    public void setAddress(AuthType address) {
        this.address = address;
    }

    /**
     * Billing and main address are independent fields; setting one never changes the other.
     */
    public void setBillingAddress(AuthType billingAddress) {
        this.billingAddress = billingAddress;
    }

}
