/*
 * ORMLite entity for the batch_message_flow table: a generated integer key plus two text columns
 * holding request and response flow data. MessageFlow rows reference it through their
 * batch_message_flow foreign column.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "batch_message_flow")
public class BatchMessageFlow implements Serializable {

	/**
	 * Stays null until ORMLite inserts the row and assigns the generated key; MessageFlow joins on
	 * this id column.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "message_flows_request")
	private String messageFlowsRequest;

	@DatabaseField(columnName = "message_flows_response")
	private String messageFlowsResponse;

	public BatchMessageFlow() {
	}

	public Integer getId() {
		return id;
	}

	public String getMessageFlowsRequest() {
		return messageFlowsRequest;
	}

	public void setId(Integer integer) {
		id = integer;
	}

	public String getMessageFlowsResponse() {
		return messageFlowsResponse;
	}

	public void setMessageFlowsRequest(String messageFlowsRequest) {
		this.messageFlowsRequest = messageFlowsRequest;
	}

	public void setMessageFlowsResponse(String messageFlowsResponse) {
		this.messageFlowsResponse = messageFlowsResponse;
	}

}
