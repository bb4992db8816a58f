/*
 * ORMLite entity for the application_config table. It holds connection settings (ip, port, SMS
 * port and SMS center number), the SMS sending flag, login and logout flags, version data and
 * stored phrases. Fields map one-to-one to columns and are read and written through getters and
 * setters. Only getModUpdate, getSmsCenterNo and getTextPhrase change a value on the way out.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "application_config")
public class ApplicationConfig extends BaseModel{

    /**
     * Assigned by the database on create and null before that.
     */
    @DatabaseField(columnName = "id",generatedId = true)
    private Integer id;

    @DatabaseField(columnName = "ip")
    private String ip;

    @DatabaseField(columnName = "port")
    private String port;

    @DatabaseField(columnName = "sms_port")
    private String smsPort;

    //Is sending with sms ?
    @DatabaseField(columnName = "sending_with_sms")
    private boolean sendingWithSms;

    @DatabaseField(columnName = "pass_phrase")
    private String passPhrase;

    /**
     * Stored in the finger_print_activated column, whatever the field name says.
     */
    @DatabaseField(columnName = "finger_print_activated")
    private boolean fingerPrintPresentedToUser;

    /**
     * Boxed, so it is null when never set; callers that unbox it must check first.
     */
    @DatabaseField(columnName = "easy_mode")
    private Boolean easyMode;

    @DatabaseField(columnName = "first_login")
    private boolean firstLogin;

    @DatabaseField(columnName = "mobile_no")
    private String mobileNo;

    @DatabaseField(columnName = "sms_center_no")
    private String smsCenterNo;

    @DatabaseField(columnName = "database_version")
    private String databaseVersion;

    @DatabaseField(columnName = "sec_param")
    private String secParam;

    /**
     * Boxed, so it stays null until a value is set.
     */
    @DatabaseField(columnName = "activation_msg_id")
    private Long activationMsgId;


    /**
     * The column is declared with a default of true, while the Java field starts false on a newly
     * constructed object.
     */
    @DatabaseField(columnName = "logout",defaultValue = "true")
    private boolean logout;

    /**
     * Can be null. getModUpdate returns 0 for a null value.
     */
    @DatabaseField(columnName = "mod_update")
    private Integer modUpdate;

    @DatabaseField(columnName = "version_update_date")
    private Date versionUpdateDate;

    @DatabaseField(columnName = "version")
    private String version;

    @DatabaseField(columnName = "text_phrase")
    private String textPhrase;

    /**
     * No-argument constructor, which ORMLite uses to build the objects it reads from the table.
     */
    public ApplicationConfig() {
    }

    /**
     * Sets only the connection fields and the SMS flag; every other field keeps its Java default,
     * so null for objects and false for booleans.
     */
    public ApplicationConfig(String ip, String port, String smsCenterNo, boolean sendingWithSms) {
        this.ip = ip;
        this.port = port;
        this.smsCenterNo = smsCenterNo;
        this.sendingWithSms = sendingWithSms;
    }

    public Long getActivationMsgId() {
        return activationMsgId;
    }

    public String getDatabaseVersion() {
        return databaseVersion;
    }

    public Boolean getEasyMode() {
        return easyMode;
    }

    public Integer getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getModUpdate() {
        return modUpdate == null ? 0 : modUpdate;
    }

    public String getPassPhrase() {
        return passPhrase;
    }

    public String getPort() {
        return port;
    }

    public String getSecParam() {
        return secParam;
    }

    public String getSmsCenterNo() {
        // Removes every run of forward slashes, for example "98/21/" becomes "9821"; smsCenterNo
        // must be non-null or this throws NullPointerException.
        return smsCenterNo.replaceAll("/+","");
    }

    public String getSmsPort() {
        return smsPort;
    }

    public String getTextPhrase() {
        // Turns the _DASH_ and _EQUAL_ tokens back into '-' and '=', for example "a_DASH_b_EQUAL_"
        // becomes "a-b="; a null textPhrase throws NullPointerException.
        return textPhrase.replaceAll("_DASH_","-").replaceAll("_EQUAL_","=");
    }

    public String getVersion() {
        return version;
    }

    public Date getVersionUpdateDate() {
        return versionUpdateDate;
    }

    public boolean isFingerPrintPresentedToUser() {
        return fingerPrintPresentedToUser;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isLogout() {
        return logout;
    }

    public boolean isSendingWithSms() {
        return sendingWithSms;
    }

    public void setActivationMsgId(Long activationMsgId) {
        this.activationMsgId = activationMsgId;
    }

    public void setDatabaseVersion(String databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public void setEasyMode(Boolean easyMode) {
        this.easyMode = easyMode;
    }

    public void setFingerPrintPresentedToUser(boolean fingerPrintPresentedToUser) {
        this.fingerPrintPresentedToUser = fingerPrintPresentedToUser;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Takes an int, so this setter cannot store null; a null value only comes from a new object or
     * from the database.
     */
    public void setModUpdate(int modUpdate) {
        this.modUpdate = modUpdate;
    }

    public void setPassPhrase(String passPhrase) {
        this.passPhrase = passPhrase;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSecParam(String secParam) {
        this.secParam = secParam;
    }

    public void setSendingWithSms(boolean sendingWithSms) {
        this.sendingWithSms = sendingWithSms;
    }

    public void setSmsCenterNo(String smsCenterNo) {
        this.smsCenterNo = smsCenterNo;
    }

    public void setSmsPort(String smsPort) {
        this.smsPort = smsPort;
    }

    public void setTextPhrase(String textPhrase) {
        this.textPhrase = textPhrase;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionUpdateDate(Date versionUpdateDate) {
        this.versionUpdateDate=versionUpdateDate;
    }

    @Override
    public String toString() {
        // The mobileNum label prints smsCenterNo, and mobileNo itself is not included.
        return "ApplicationConfig{" +
                "id=" + id +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", mobileNum='" + smsCenterNo + '\'' +
                ", sendingWithSms=" + sendingWithSms +
                ", passPhrase=" + passPhrase +
                '}';
    }
}
