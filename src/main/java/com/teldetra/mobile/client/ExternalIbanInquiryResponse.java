/*
 * Holds the result of an external IBAN lookup on top of the inherited status data. It carries the
 * account number, branch, bank name, account status and comment, a payment-code validity string
 * and a list of PersonName entries. It reports EXTERNAL_IBAN_INQ through a final override and
 * declares a serialVersionUID for Java serialization.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

public class ExternalIbanInquiryResponse extends AbstractStatusData {
	/**
	 * Keeping this value lets previously serialized instances still deserialize after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 3539880306233257520L;
	private String accountNo;
	private String branchNo;
	private String bankName;
	private String accountStatus;
	private String accountComment;
	private String paymentCodeValid;
	/**
	 * The setter stores the list it is given, so the caller's list object is shared.
	 */
	private List<PersonName> personNames;

	public void setPersonNames(final List<PersonName> personNames) {
		this.personNames = personNames;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(final String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAccountComment(final String accountComment) {
		this.accountComment = accountComment;
	}

	public void setBankName(final String bankName) {
		this.bankName = bankName;
	}

	public void setBranchNo(final String branchNo) {
		this.branchNo = branchNo;
	}

	/**
	 * Validity is kept as the raw response string, not as a boolean.
	 */
	public void setPaymentCodeValid(final String paymentCodeValid) {
		this.paymentCodeValid = paymentCodeValid;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.EXTERNAL_IBAN_INQ;
	}

	public String getAccountComment() {
		return accountComment;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBranchNo() {
		return branchNo;
	}

	public String getPaymentCodeValid() {
		return paymentCodeValid;
	}

	public List<PersonName> getPersonNames() {
		return personNames;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(final String accountStatus) {
		this.accountStatus = accountStatus;
	}

	private String ownershipFlag;

	public String getOwnershipFlag() {
		return ownershipFlag;
	}
}
