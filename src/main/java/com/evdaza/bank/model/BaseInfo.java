package com.evdaza.bank.model;

import S1.c_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BaseInfo  implements Parcelable {


	@S1.a
	@c_2("status")
	private int status;

	@S1.a
	@c_2("statusCode")
	private String statusCode;

	@S1.a
	@c_2("statusDescription")
	private String statusDescription;

	@S1.a
	@c_2("error")
	private List<MessageInfo> errorMessage;

	@S1.a
	@c_2("activationCode")
	private boolean activationCode;

	@S1.a
	@c_2("ServerTime")
	private String serverTime;

	@S1.a
	@c_2("ResponseCode")
	private String responseCode;

	@S1.a
	@c_2("Old")
	private int Old;

	@S1.a
	@c_2("activated")
	private boolean activated;


	@S1.a
	@c_2("title")
	private String title;

	@S1.a
	@c_2("isSuccess")
	private boolean isSuccess;

	@S1.a
	@c_2("instance")
	private String instance;

	@S1.a
	@c_2("errors")
	private List<MessageInfo> errors;

	@S1.a
	@c_2("returnUrl")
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
	 * Sets the same field as setErrorMessage.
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



	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor field for field. Each boolean takes one
	 * byte, 1 or 0. Adding, removing or reordering a line here without the same change below
	 * shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
	}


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
	 * Reads in exactly the order writeToParcel writes.
	 */
	protected BaseInfo(Parcel in) {
		this.activationCode = in.readByte() != 0;
		this.serverTime = in.readString();
		this.responseCode = in.readString();
		this.Old = in.readInt();
		this.activated = in.readByte() != 0;
		this.title = in.readString();
		this.isSuccess = in.readByte() != 0;
		// readList appends into an existing list, so the list is created first. It is never null
		// after unparcelling, only empty.
		this.errorMessage = new ArrayList<>();
		in.readList(errorMessage,MessageInfo.class.getClassLoader());
		this.status = in.readInt();
		this.statusCode = in.readString();
		this.statusDescription = in.readString();
	}
}
