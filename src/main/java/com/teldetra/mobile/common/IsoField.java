/*
 * Defines every message field with its fixed width and the Converter used for its string value. A
 * simple constant gets its width directly and trims strings unless given another converter. A
 * compound constant takes an array of sub-descriptors, and its width is the recursive sum of their
 * leaf widths. The descriptor enums point back at these constants, so a compound's width depends
 * on fields declared before it.
 */
package com.teldetra.mobile.common;

public enum IsoField implements IntValued {
	/**
	 * LongConverter replaces the default trimming converter for numeric fields such as COMMAND,
	 * SERVICE, ACCOUNT_NO and AMOUNT.
	 */
	COMMAND(2, LongConverter.getInstance()),
	LOGIN(1),
	SESSION_KEY(24),
	SERVICE(3, LongConverter.getInstance()),
	DATE_TIME(14),
	CM_USER_ID(10),
	PASSWORD(18),
	CVV(4),
	ADDITIONAL_DATA(70),
	CHEQUE_NO(10),
	CHEQUE_SRI(10),
	CHEQUE_STATUS(2),
	CHEQUE_RESPONSE_STATUS(1),
	CHEQUE_RESPONSE_REASON(4),
	CHEQUE_ACKNOWLEDGMENT_STATUS(3),
	CHEQUE_TYPE(1),
	CHEQUE_ID(41),
	BRANCH_ID(6),
	BANK_ID(6),
	CHEQUE_TIME(6),
	CHEQUE_DESCRIPTION(60),
	CHEQUE_SEQUENCE_NUMBER(30),
	NO_OF_TRANSACTIONS(3, LongConverter.getInstance()),
	ACCOUNT_NO(18, LongConverter.getInstance()),
	ACCOUNT_TYPE(2, LongConverter.getInstance()),
	ACCOUNT_DESC(60),
	ACCOUNT_STATUS(2),
	ACCOUNT_SHARING_STATE(1),
	INTER_BANK(1),
	CHEQUE_SERIAL_NO(10),
	AMOUNT(18, LongConverter.getInstance()),
	COMMISSION_RATE(18),
	DATE(8),
	CARD_EXPIRY_DATE(4),
	TIME(6),
	TERMINAL_ID(8),
	BIN(6),
	EXTERNAL_REF_NO(6),
	SHEBA(26),
	BILL_NO(13),
	PAYMENT_NO(18),
	COMPANY_CODE(1),
	INSURANCE_PAYMENT_NO(18),
	BRANCH_NO(10),
	DESC(60),
	CURRENCY(3),
	REF_NO(14),
	TRANSACTION_TYPE(1),
	BILL_TYPE(1),
	TRANS_TYPE(1),
	CREDIT_DEBIT(1),
	NATIONAL_CODE(12),
	NATIONAL_ID(10),
	CUSTOMER_ID(12),
	CUSTOMER_TYPE(2),
	FATHER_NAME(15),
	IDENTIFICATION_NO(12),
	PERSON_ENGLISH_NAME(30),
	PERSON_PERSIAN_NAME(30),
	PERSON_ENGLISH_FAMILY(50),
	PERSON_PERSIAN_FAMILY(60),
	PERSON_PERSIAN_FAMILY2(50),
	GENDER(1),
	STATEMENT_PERSIAN_DESC(60),
	STATEMENT_LATIN_DESC(50),
	STATEMENT_SERIAL(12),
	ADDRESS(110),
	CONTACT_INFO(30),
	PERSON_HAS_SERVICE(1),
	SERVICE_LANGUAGE(1),
	BIRTH_DATE(8),
	BIRTH_PLACE(60),
	RQUID(6),
	RQNO(16),

	RESULT_CODE(5, LongConverter.getInstance()),


	DOC_NO(18),
	LOCAL_TRANSACTION_DATE_TIME(12),
	BILL_PAYMENT_REF_NO(9),
	INCLUDE_BALANCE(1, LongConverter.getInstance()),
	INSURANCE_DOC_NO(10),
	/**
	 * Compound constants compute their width while this enum is still initializing, so their
	 * sub-descriptor enums may only refer to constants declared above; a constant declared lower
	 * is still null at that moment and computeLength would throw.
	 */
	ACCOUNTS(LoginAccountField.values()),
	CARD_NO(20, LongConverter.getInstance()),
	CARD_NO_MINIMAL(4),
	ACTIVE_STATUS(1),
	CARDS(CardField.values()),
	CHEQUE_STATUS_INFORMATIONS(ChequeDateField.values()),
	STATEMENTS(StatementField.values()),
	STATEMENTS_DTAIL(StatementLineField.values()),
	BANK_CODE(2),
	IBAN(26),
	PAYMENT_CODE_VALID(1),

	PERSON_PERSIAN_NAME2(70),
	ACH_PAYMENT_ID(30),
	TOTAL_SEQUENCE(2),
	DESCRIPTION2(35),
	ACH_FOLLOWUP_CODE(18),
	RTGS_FOLLOWUP_CODE(18),
	RTGS_REQUESTID(18),
	POSTCODE(10),
	LONG_PERSON_PERSIAN_NAME(50),
	SHORT_ADDRESS(50),
	RTGS_PAYMENT_ID(30),
	DESCRIPTION(50),

	SECOND_PASSWORD_STATUS(1),
	FREQUENCY(2),
	INSTALLMENT_COUNT(2),
	KEY_EXCHANGE_USERNAME(100),
	USER_NAME(100),
	CLIENT_KEY(100),
	SERVER_KEY(100),
	MOBILE_NO(11),
	IOS_MOBILE_NO(11),
	VERSION(5),
	CLOB(4000),

	ACTIVATION_CODE(5),
	CODE(2),

	BRANCH(BranchDetailField.values()),
	ACCESS_PARAMS(MobileAccessParamRequired.values()),
	REC_XFER_ID(10),
	REC_SERVICE_ID(10),
	REC_XFERS(TransferScheduleFields.values()),
	FACILITY_PAYMENT_NO(19),
	FACILITY_OWNER_FIRST_NAME(30),
	FACILITY_OWNER_LAST_NAME(40),
	EXTERNAL_IBAN_OWNER_FIRST_NAME(30),
	EXTERNAL_IBAN_OWNER_LAST_NAME(40),
	EXTERNAL_IBAN_OWNER_FIRST_NAME_IN_ENGLISH(30),
	EXTERNAL_IBAN_OWNER_LAST_NAME_IN_ENGLISH(40),
	EXTERNAL_IBAN_PERSON_NAMES(OwnerNameField.values()),
	FACILITY_TYPE_DESC(15),
	TOPUP_OPERATOR(2),
	CHARGE_TYPE(2),
	SIM_TYPE(2),
	MONTHLY_CHARGE_AMOUNT_LIMIT(7),
	TOPUP_AUTO_CHARGE_REGISTRATION_STATUS(2),
	TOPUP_REGISTRATION_REQUESTS(TopupRegistrationRequestField.values()),
	NICKNAME(30),
	ACCOUNTS2(AccountDetailField.values()),
	CHANNEL_CODE(4),
	DEFAULT_EB_ACCOUNT(1),
	EXTENDED_ACCOUNT(ExtendedAccountEntryField.values()),
	AUTHENTICATION_METHOD(3),

	LOAN_NAME(50),
	CUSTOMER_NAME(70),
	LOAN_CUSTOMER_FIRST_NAME(30),
	LOAN_CUSTOMER_LAST_NAME(40),
	LOAN_PAYMENT_ID(22),
	LOAN_SERVICE_TYPE(1),
	CURRENCY_NAME(3),
	LOAN_TYPE_CODE(4),
	LOAN_KIND(250),
	LOAN_STATE(25),
	LOAN_STATE_NUMBER(2),
	LOAN_FILE_STATUS(25),
	LOAN_INFORMATION(LoanField.values()),
	MAX_INSTALLMENT_COUNT(3),
	LOAN_INSTALLMENT_FIRST_INDEX(3),
	RESPITE_SERIAL(30),
	LOAN_INSTALLMENT_COUNT(3),
	CURRENCY_SWIFT_CODE(12),
	CURRENCY_ISO_CODE(3),
	LOAN_AMOUNT(AmountField.values()),
	LOAN_MAIN_AMOUNT(AmountFields.values()),
	LOAN_REMAIN_AMOUNT(AmountOnlyFields.values()),

	LOAN_STATUS(10),
	DELAYED_PAYMENT(1),

	PAYMENT_TYPE(5),
	/**
	 * Reads its value through StringToDoubleConverter instead of the LongConverter that AMOUNT
	 * uses.
	 */
	AMOUNT_LOAN(18, StringToDoubleConverter.getInstance()),
	LOAN_INSTALLMENT_PAYMENTS(LoanInstallmentField.values()),
	LOAN_INSTALLMENTS(LoanPaymentField.values()),
	LOAN_INSTALLMENTS_INFORMATION(LoanInstallmentInformationField.values()),

	EXTENSION_VALID(2),
	VIEW_INFORMATION_SMS_NOTIFICATION(ExtensionField.values()),
	XFER_COMMISSION_UNIT(2),
	SMS_NOTIFICATION_ACTIVATION(5),
	EXTERNAL_MESSAGE_SEQUENCE_ID(19),
	ORIGINAL_MESSAGE_SEQUENCE_ID(19),
	DATA_RECORD(72),
	ACH_FUND_TRANSFER_LIST(AchFundTransferField.values()),
	RECURRING_TYPE(1),
	WORK_STATE(1),
	PAGE_SIZE(3),
	START_ROW_NUMBER(6),
	PAYMENT_CODE(6),
	PAYMENT_DESCRIPTION(60),
	REC_SERVICES(RecurringServiceEntryField.values()),
	CARD_INQUIRY_REQUESTS(CardTransferField.values()),
	FUND_TRANSFER_STATUS(4, LongConverter.getInstance()),
	CARD_FUND_TRANSFER_RESPONSES(CardFundTransferResponseField.values()),
	CARD_BASED_ACTIVE(1),
	CARD_BASED_EXTENDED_ACCOUNT(CardExtendedAccountField.values()),
	COMPOUND_FIELD_NO(4),
	CHANNEL_NAME(50),
	/**
	 * The widest simple field at 200000; ChannelsField and UserChannelsField refer to it.
	 */
	USER_CHANNELS(200000),
	CHAKAVAK_CHEQUES(ChequeField.values()),
	CHECKSUM(200),
	DEVICE_ID(50),
	NOTIFICATION_MESSAGE_LOG_STATUS(1),
	EXTRA_HEADERS_NUMBER(20),
	PLATFORM_VERSION(10),
	CARD_PASSWORD_INQ_REQUEST_TYPE(1),
	PAYMENT_REASONS(PaymentReasonField.values()),
	PICHACK_CHEQUE_REGISTER(1000),
	PICHACK_CHEQUE_TRANSFER(1000),
	PICHACK_CHEQUE_CONFIRM(300),
	PICHACK_CHEQUE_INQUIRY_RESPONSE(1000),
	SAYAD_ID(16),
	CHEQUE_MEDIA(1),
	CHEQUE_GUARANTEE_STATUS(1),
	CHEQUE_BLOCK_STATUS(1),
	CHEQUE_LOCKED_STATUS(1),
	CHEQUE_HOLDERS_OR_RECEIVERS(PersonParam.values()),
	PICHACK_CHEQUE_TRANSFER_RESULT_CODE(1),
	PICHACK_ERROR_CODE(6),
	PICHACK_ERROR_MESSAGE_PERSIAN(250),
	PICHACK_ERROR_MESSAGE(250),
	PICHACK_ERROR_MESSAGE_LIST(ErrorMessageParam.values()),
	SAYAD_CHEQUE_INFO(1000),
	;

	/**
	 * Fixed width exposed through intValue; for a compound field, the summed width of its leaves.
	 */
	private int length;
	private boolean required;
	/**
	 * Every constant built without an explicit converter, compound ones included, keeps this
	 * trimming converter.
	 */
	private Converter<?, String> converter = StringTrimConverter.getInstance();
	/**
	 * Null for simple fields; hasSubFields treats null and empty the same.
	 */
	private FieldDescriptor[] subFields;

	/**
	 * Simple field with the default trimming converter.
	 */
	private IsoField(int len) {
		length = len;
	}

	// A compound field's length is the sum of the lengths of its leaf fields
	private int computeLength(FieldDescriptor[] fields) {
		int total = 0;
		for (int i = 0; i < fields.length; i++) {
			FieldDescriptor descr = fields[i];
			// A descriptor whose field has no sub-fields counts with its own width; otherwise its
			// leaves are summed recursively. For sub-descriptors over ACCOUNT_NO (18) and AMOUNT
			// (18) the total is 36, and a nested compound contributes the sum of its own leaves.
			if (descr.getField().getSubFields() != null && descr.getField().getSubFields().length > 0)
				total += computeLength(descr.getField().getSubFields());
			else
				total += descr.getField().intValue();
		}
		
		return total;
	}

	public Converter<?, String> getConverter() {
		return converter;
	}

	/**
	 * False for simple fields, whose subFields is null, and for a compound built from an empty
	 * array, whose width is then 0.
	 */
	public boolean hasSubFields() {
		return (subFields != null && subFields.length != 0);
	}

	@Override
	public int intValue() {
		return length;
	}

	/**
	 * Simple field with a caller-chosen converter, as for the numeric fields.
	 */
	private IsoField(int len, Converter<?, String> converter) {
		length = len;
		this.converter = converter;
	}

	/**
	 * subFields is set before the width is computed; the array is kept as given, not copied.
	 */
	private IsoField(FieldDescriptor[] aNode) {
		subFields = aNode;
		length = computeLength(aNode);
	}

	public FieldDescriptor[] getSubFields() {
		return subFields;
	}
}
