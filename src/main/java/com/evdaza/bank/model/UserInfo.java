/*
 * Holds, in memory, a userName, a loginPass, an imageUri string and a first-login flag, with plain
 * getters and setters. It has no Gson annotations and no Parcelable support.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

@Keep
public class UserInfo {

    private String userName;
    private String loginPass;
    private String imageUri;
    /**
     * Stays false until setFirstLogin(true) is called.
     */
    private boolean firstLogin;

    public String getImageUri() {
        return imageUri;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Stores the value as given, with no checking.
     */
    public void setLoginPass(String loginPass) {
        this.loginPass = loginPass;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
