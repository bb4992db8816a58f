/*
 * Plain bean holding a client crash report as text fields that describe the device, its software,
 * the moment of the crash and the stack trace; nothing is parsed or checked.
 */
package com.teldetra.mobile.client;

public class CrashReport {
	private String clientVersion;
	/**
	 * Kept as a String, so its format is whatever the sender supplied; no date parsing happens
	 * here.
	 */
	private String crashDate;
	private String deviceModel;
	/**
	 * Free text; the class gives this value no fixed set of allowed values.
	 */
	private String osLockStatus;
	private String osVersion;
	private String platform;
	/**
	 * Stored whole, without truncation, however long the trace is.
	 */
	private String stackTrace;

	public String getClientVersion() {
		return clientVersion;
	}

	public String getCrashDate() {
		return crashDate;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getOsLockStatus() {
		return osLockStatus;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getPlatform() {
		return platform;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setCrashDate(String crashDate) {
		this.crashDate = crashDate;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setOsLockStatus(String osLockStatus) {
		this.osLockStatus = osLockStatus;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}
}
