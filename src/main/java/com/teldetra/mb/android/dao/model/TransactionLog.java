/*
 * ORMLite entity for the transaction_log table that records one sent message: its send, receive
 * and cancel times, sequence id, service code, document number, message text, result, user name
 * and account. The responseMessage field has no column, so it is kept only in memory. equals and
 * hashCode use the same four fields (id, message, messageSequenceId and serviceCode), so equal
 * logs hash equally. Both assume those four fields are non-null.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.common.AbstractStatusData;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "transaction_log")
public class TransactionLog extends BaseModel implements Serializable {

	public TransactionLog() {
	}

	@DatabaseField(columnName = "id", generatedId = true)
	Integer id;

	@DatabaseField(columnName = "sent_log_time")
	private Date sentLogTime;

	@DatabaseField(columnName = "received_log_time")
	private Date receivedLogTime;

	@DatabaseField(columnName = "message_sequence_id")
	private String messageSequenceId;

	@DatabaseField(columnName = "service_code")
	private String serviceCode;

	@DatabaseField(columnName = "doc_no")
	private String docNo;

	@DatabaseField(columnName = "message")
	private String message;

	@DatabaseField(columnName = "result")
	private String result;

	@DatabaseField(columnName = "real_user_name")
	private String realUserName;
	
	@DatabaseField(columnName = "account")
	private String account;

	@DatabaseField(columnName = "canceled_log_time")
	private Date canceledLogTime;

	private AbstractStatusData responseMessage;

	public String getAccount() {
		return account;
	}

	public Date getCanceledLogTime() {
		return canceledLogTime;
	}

	public String getDocNo() {
		return docNo;
	}

	public Integer getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageSequenceId() {
		return messageSequenceId;
	}

	public String getRealUserName() {
		return realUserName;
	}

	public Date getReceivedLogTime() {
		return receivedLogTime;
	}

	public AbstractStatusData getResponseMessage() {
		return responseMessage;
	}

	public String getResult() {
		return result;
	}

	public Date getSentLogTime() {
		return sentLogTime;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCanceledLogTime(Date canceledLogTime) {
		this.canceledLogTime = canceledLogTime;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageSequenceId(String messageSequenceId) {
		this.messageSequenceId = messageSequenceId;
	}

	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;

	}

	public void setReceivedLogTime(Date receivedLogTime) {
		this.receivedLogTime = receivedLogTime;
	}

	public void setResponseMessage(AbstractStatusData responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSentLogTime(Date sentLogTime) {
		this.sentLogTime = sentLogTime;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	@Override
	public String toString() {
		// Leaves out realUserName, account, canceledLogTime and responseMessage.
		return "TransactionLog{id=" + id + ", sentLogTime=" + sentLogTime
				+ ", receivedLogTime=" + receivedLogTime
				+ ", messageSequenceId='" + messageSequenceId
				+ "', serviceCode='" + serviceCode + "', docNo='" + docNo
				+ "', message='" + message + "', result='" + result + "'}";
	}

	@Override
	public boolean equals(Object o) {
		// Return true if the objects are identical.
		if (this == o) {
			return true;
		}

		// Return false if the other object has the wrong type.
		if (!(o instanceof TransactionLog)) {
			return false;
		}

		// Cast to the appropriate type.
		TransactionLog lhs = (TransactionLog) o;

		// Calls equals on this object's fields, so a null id, message, sequence id or service code
		// on this side throws NullPointerException; a null on the other side gives false.
		return id.equals(lhs.id) && message.equals(lhs.message) && messageSequenceId.equals(lhs.messageSequenceId) &&
		serviceCode.equals(lhs.serviceCode);
	}

	@Override
	public int hashCode() {
		// Folds each field as result = 31 * result + hash. With id 1, sequence "a" (97), service
		// "b" (98) and message "c" (99), the steps give 1, then 128, then 4066, and finally
		// 126145. A null in any of the four fields throws NullPointerException.
		int result = 0;

		// Include a hash for each field.
		result = 31 * result + id.hashCode();
		result = 31 * result + messageSequenceId.hashCode();
		result = 31 * result + serviceCode.hashCode();
		result = 31 * result + message.hashCode();

		return result;
	}
}
