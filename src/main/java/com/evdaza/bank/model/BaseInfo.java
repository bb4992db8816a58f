/*
 * Holds the status, success and error fields that a server reply can carry; the other response
 * models extend it. Gson fills the fields through the @SerializedName keys. Parcelable support
 * lets an instance be passed in an Intent or Bundle: writeToParcel and the Parcel constructor
 * handle the same fourteen fields in the same order. The two MessageInfo lists go through
 * writeList and readList with MessageInfo's class loader.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BaseInfo  implements Parcelable {


	@Expose
	@SerializedName("status")
	private int status;

	@Expose
	@SerializedName("statusCode")
	private String statusCode;

	@Expose
	@SerializedName("statusDescription")
	private String statusDescription;

	/**
	 * Two separate lists of MessageInfo are kept: one under the JSON key "error" and one under
	 * "errors". Callers that read errors may need to check both.
	 */
	@Expose
	@SerializedName("error")
	private List<MessageInfo> errorMessage;

	@Expose
	@SerializedName("activationCode")
	private boolean activationCode;

	@Expose
	@SerializedName("ServerTime")
	private String serverTime;

	@Expose
	@SerializedName("ResponseCode")
	private String responseCode;

	@Expose
	@SerializedName("Old")
	private int Old;

	@Expose
	@SerializedName("activated")
	private boolean activated;


	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("isSuccess")
	private boolean isSuccess;

	@Expose
	@SerializedName("instance")
	private String instance;

	@Expose
	@SerializedName("errors")
	private List<MessageInfo> errors;

	@Expose
	@SerializedName("returnUrl")
	private String returnUrl;


	public List<MessageInfo> getErrorMessage() {
		return errorMessage;
	}

	public List<MessageInfo> getErrors() {
		return errors;
	}

	public String getInstance() {
		return instance;
	}

	public int getOld() {
		return Old;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getReturnUrl() {
		return returnUrl;
	}


	public String getServerTime() {
		return serverTime;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}


	public String getTitle() {
		return title;
	}

	public boolean isActivated() {
		return activated;
	}

	public boolean isActivationCode() {
		return activationCode;
	}


	public boolean isSuccess() {
		return isSuccess;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public void setActivationCode(boolean activationCode) {
		this.activationCode = activationCode;
	}

	public void setErrorMessage(List<MessageInfo> errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrors(List<MessageInfo> errors) {
		this.errors = errors;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	/**
	 * Sets the same field as setErrorMessage, so the two setters can be used interchangeably.
	 */
	public void setMessage(List<MessageInfo> errorMessage) {
		this.errorMessage = errorMessage;
	}


	public void setOld(int old) {
		Old = old;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public void setTitle(String title) {
		this.title = title;
	}



	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in a fixed order that the Parcel constructor reads back one for one.
	 * Adding, removing or reordering a field here without the same change there shifts every later
	 * read and corrupts the object. Subclass fields are not written by this method.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel has no portable boolean write here, so each boolean is stored as byte 1 or 0 and
		// read back as "!= 0".
		dest.writeByte(this.activationCode ? (byte) 1 : (byte) 0);
		dest.writeString(this.serverTime);
		dest.writeString(this.responseCode);
		dest.writeInt(this.Old);
		dest.writeByte(this.activated ? (byte) 1 : (byte) 0);
		dest.writeString(this.title);
		dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
		dest.writeList(this.errorMessage);
		dest.writeInt(this.status);
		dest.writeString(this.statusCode);
		dest.writeString(this.statusDescription);
		dest.writeString(this.instance);
		dest.writeList(this.errors);
		dest.writeString(this.returnUrl);
	}


	/**
	 * Android looks up this static field by the exact name CREATOR to rebuild instances; newArray
	 * supports unparceling arrays of BaseInfo.
	 */
	public static final Parcelable.Creator<BaseInfo> CREATOR = new Parcelable.Creator<BaseInfo>() {
		@Override
		public BaseInfo createFromParcel(Parcel source) {
			return new BaseInfo(source);
		}

		@Override
		public BaseInfo[] newArray(int size) {
			return new BaseInfo[size];
		}
	};



	public BaseInfo() {
	}



	/**
	 * Reads the fields in the order writeToParcel wrote them.
	 */
	protected BaseInfo(Parcel in) {
		this.activationCode = in.readByte() != 0;
		this.serverTime = in.readString();
		this.responseCode = in.readString();
		this.Old = in.readInt();
		this.activated = in.readByte() != 0;
		this.title = in.readString();
		this.isSuccess = in.readByte() != 0;
		// A new empty list is created before readList fills it. As a result errorMessage, and
		// likewise errors below, is never null after unparceling, even when it was null before.
		this.errorMessage = new ArrayList<>();
		in.readList(errorMessage,MessageInfo.class.getClassLoader());
		this.status = in.readInt();
		this.statusCode = in.readString();
		this.statusDescription = in.readString();
		this.instance = in.readString();
		this.errors = new ArrayList<>();
		in.readList(errors,MessageInfo.class.getClassLoader());
		this.returnUrl = in.readString();
	}
}
