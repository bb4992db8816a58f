/*
 * Requests statement details for one account between fromDate and toDate, starting at a row offset
 * and optionally including balances. The service type method is final, so subclasses always report
 * the statement-detail type.
 */
package com.teldetra.mobile.client;

import java.util.Date;

import app.common.BaseRequest;
import app.common.ServiceType;

public class StatementDetailRequest extends BaseRequest{
	
	/**
	 * Public limits of 300 rows and 3 retries; this class's setters do not apply them to offset or
	 * dates.
	 */
	public static final int MAX_ROWS = 300;
    public static final int MAX_RETRY_COUNT = 3;

	private AuthenticationRequest account;
	/**
	 * A primitive long, so it defaults to 0 when never set, unlike includeBalance, which stays
	 * null.
	 */
	private long offset;
	private Date fromDate;
	private Date toDate;
	private Boolean includeBalance;

	public AuthenticationRequest getAccount() {
		return account;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.STATEMENT_DETAIL;
	}

	public Date getToDate() {
		return toDate;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public long getOffset() {
		return offset;
	}

	public void setAccount(AuthenticationRequest account) {
		this.account = account;
	}

	public Boolean getIncludeBalance() {
		return includeBalance;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public void setIncludeBalance(Boolean v) {
		this.includeBalance = v;
	}
}
