/*
 * Holds five integer settings, each starting at 0, with a getter and a setter per field and no
 * parsing, checking or storage of its own.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

@Keep
public class SettingInfo {

    /**
     * None of these fields carries Gson or Parcel handling. No setter checks its value, so any
     * int, negative ones included, is kept as given.
     */
    private int playPermission = 0;
    private int micPermission = 0;
    private int loginPassword = 0;
    private int fPrintPermission = 0;
    private int recordPermssion = 0;

    public int getLoginPassword() {
        return loginPassword;
    }

    public int getMicPermission() {
        return micPermission;
    }

    public int getPlayPermission() {
        return playPermission;
    }

    public int getRecordPermssion() {
        return recordPermssion;
    }

    public int getfPrintPermission() {
        return fPrintPermission;
    }


    public void setLoginPassword(int loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setMicPermission(int micPermission) {
        this.micPermission = micPermission;
    }

    public void setPlayPermission(int playPermission) {
        this.playPermission = playPermission;
    }

    public void setfPrintPermission(int fPrintPermission) {
        this.fPrintPermission = fPrintPermission;
    }

    public void setRecordPermssion(int recordPermssion) {
        this.recordPermssion = recordPermssion;
    }
}
