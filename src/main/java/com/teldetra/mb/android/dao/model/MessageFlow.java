/*
 * ORMLite entity for the message_flow table that ties one request exchange together. It holds a
 * main request and an inquiry request, each with its message type, response and TransactionLog,
 * plus a parent BatchMessageFlow and a completion flag. Only the annotated fields become columns:
 * the generated _id, the two transaction-log links, the batch link and flow_completed. The
 * request, response and type objects therefore live only in memory. Java serialization skips
 * transient fields, so a serialized copy keeps the id, both message types, the inquiry transaction
 * log and the flag, but drops the requests, responses, main transaction log and batch link.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.common.AbstractStatusData;
import app.common.BaseRequest;
import app.messages.RequestType;

import java.io.Serializable;

@DatabaseTable(tableName = "message_flow")
public class MessageFlow extends BaseModel implements Serializable {

	/**
	 * The column is named _id, unlike the id columns of the linked tables; the field is null until
	 * ORMLite inserts the row.
	 */
	@DatabaseField(columnName = "_id", generatedId = true)
	private Integer id;

	private transient BaseRequest requestMessage;
	private RequestType messageType;

	private transient BaseRequest inquiryRequestMessage;
	private RequestType inquiryMessageType;

	/**
	 * With foreignAutoCreate, ORMLite inserts a TransactionLog that has no id yet when this row is
	 * created; foreignColumnName points at TransactionLog's id column.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignColumnName = "id", columnName = "transaction_log")
	private transient TransactionLog transactionLog;

	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignColumnName = "id", columnName = "inquiry_transaction_log")
	private TransactionLog inquiryTransactionLog;

	/**
	 * Links this flow to its batch by the BatchMessageFlow id column; an unsaved batch is created
	 * along with this row.
	 */
	@DatabaseField(columnName = "batch_message_flow", foreign = true, foreignAutoCreate = true, foreignColumnName = "id")
	private transient BatchMessageFlow batchMessageFlow;

	/**
	 * The column defaults to false, which matches the Java default of a new instance, so a flow
	 * reads as incomplete until setFlowCompleted(true) is stored.
	 */
	@DatabaseField(columnName = "flow_completed", defaultValue = "false")
	private boolean flowCompleted;

	private transient AbstractStatusData responseMessage;
	private transient AbstractStatusData inquiryResponseMessage;

	public BatchMessageFlow getBatchMessageFlow() {
		return batchMessageFlow;
	}

	public Integer getId() {
		return id;
	}

	public RequestType getInquiryMessageType() {
		return inquiryMessageType;
	}

	public BaseRequest getInquiryRequestMessage() {
		return inquiryRequestMessage;
	}

	public AbstractStatusData getInquiryResponseMessage() {
		return inquiryResponseMessage;
	}

	public TransactionLog getInquiryTransactionLog() {
		return inquiryTransactionLog;
	}

	public RequestType getMessageType() {
		return messageType;
	}

	public BaseRequest getRequestMessage() {
		return requestMessage;
	}

	public AbstractStatusData getResponseMessage() {
		return responseMessage;
	}

	public TransactionLog getTransactionLog() {
		return transactionLog;
	}

	public boolean isFlowCompleted() {
		return flowCompleted;
	}

	public void setBatchMessageFlow(BatchMessageFlow batchMessageFlow) {
		this.batchMessageFlow = batchMessageFlow;
	}

	public void setFlowCompleted(boolean flowCompleted) {
		this.flowCompleted = flowCompleted;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setInquiryMessageType(RequestType inquiryMessageType) {
		this.inquiryMessageType = inquiryMessageType;
	}

	public void setInquiryRequestMessage(BaseRequest inquiryRequestMessage) {
		this.inquiryRequestMessage = inquiryRequestMessage;
	}

	public void setInquiryResponseMessage(
			AbstractStatusData inquiryResponseMessage) {
		this.inquiryResponseMessage = inquiryResponseMessage;
	}

	public void setInquiryTransactionLog(TransactionLog inquiryTransactionLog) {
		this.inquiryTransactionLog = inquiryTransactionLog;
	}

	public void setMessageType(RequestType messageType) {
		this.messageType = messageType;
	}

	public void setRequestMessage(BaseRequest requestMessage) {
		this.requestMessage = requestMessage;
	}

	public void setResponseMessage(AbstractStatusData responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setTransactionLog(TransactionLog transactionLog) {
		this.transactionLog = transactionLog;
	}

}
