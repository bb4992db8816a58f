/*
 * Defines a fixed catalogue of service outcomes. Each constant pairs a string code with a severity
 * and a human-readable description, and exposes them through the StatusItem accessors. Callers
 * either use a constant directly or turn a code string received from elsewhere back into a
 * constant with fromCode. That lookup scans every constant and returns UNKNOWN_ERROR when nothing
 * matches. Each constant's three fields are set once by the private constructor, so the accessors
 * need no particular call order.
 */
package app.common;

/**
 * Every constant gives its arguments in the order code, severity, description, which matches the
 * constructor. Codes are strings, not numbers, so "0", "-100" and "01843" are kept exactly as
 * written, including the minus sign and any leading zeros, and they are compared that way too.
 */
public enum ServiceError implements StatusItem {
	/**
	 * SUCCESS has code "0" and INFO severity. Only it and REQUEST_ALREADY_CANCELLED use INFO;
	 * every other constant is WARNING or ERROR.
	 */
	SUCCESS("0", Severity.INFO, "Success"),
	GENERAL_ERROR("100", Severity.ERROR, "General Error"),
	GENERAL_DATA_ERROR("200", Severity.ERROR, "General Data Error"),
	SYSTEM_NOT_AVAILABLE("300", Severity.ERROR, "System Not Available. Channel is temporarilty inactive"),
	/**
	 * fromCode compares whole strings, so the code "3001" only ever resolves to this constant and
	 * never to SYSTEM_NOT_AVAILABLE's "300", even though one is a prefix of the other.
	 */
	TOPUP_SYSTEM_NOT_AVAILABLE("3001", Severity.ERROR, "Topup Server System Not Available"),
	FUNCTION_NOT_AVAILABLE("400", Severity.ERROR, "Function not Available"),
	UNSUPPORTED_SERVICE("500", Severity.ERROR, "Unsupported Service"),
	UNSUPPORTED_MESSAGE("600", Severity.ERROR, "Unsupported Message"),
	UNSUPPORTED_FUNCTION("700", Severity.ERROR, "Unsupported Function"),
	DUPLICATE_RQ_ID("1000", Severity.ERROR, "Duplicate Request ID"),
	/**
	 * The angle-bracketed token in this description is stored literally. Nothing in this enum
	 * substitutes a value for it, and the same applies to the other descriptions containing tokens
	 * such as <CustId>, <SvcName> or <BillerId>.
	 */
	INVALID_SERVICE_PROVIDER("1360", Severity.ERROR, "<SPName> Invalid"),
	MUST_CHANGE_PASSWORD("1910", Severity.ERROR, "Must Change Password"),
	AMOUNT_OUT_OF_RANGE("2040", Severity.ERROR, "Amount out of Range"),
	REQUIRED_REQUEST_FOR_FEE_MISSING("3920", Severity.ERROR, "Required request for Fee Missing"),
	RESTRICTED_CARD("6020", Severity.ERROR, "Restricted Card"),
	LOST_CARD("6040", Severity.ERROR, "Lost Card"),
	THIRD_PARTY_VENDOR_NOT_FOUND("6160", Severity.ERROR, "Third Party Vendor Not Found"),
	THIRD_PARTY_VENDOR_ACCOUNT_INVALID("6170", Severity.ERROR, "Third Party Vendor Account Invalid"),
	FUNCTION_NOT_AVAILABLE_TO_USER("6310", Severity.ERROR, "Function not Available to User"),
	POSTING_SESSION_IS_NOT_AVAILABLE("6380", Severity.ERROR, "Posting Session is not available"),

	/**
	 * Constants are not declared in numeric order of their codes; "800" and "810" appear after
	 * "1800". Nothing here depends on that order, because fromCode matches exact strings and no
	 * two constants share a code.
	 */
	REQUIRED_ELEMENT_NOT_INCLUDED("1020", Severity.ERROR, "Required Element Not Included"),
	INVALID_CUSTOMER_ID("1420", Severity.ERROR, "Invalid Customer ID"),
	OBO_IS_NOT_ACTIVE_FOR_THIS_CUSTOMER("1790", Severity.ERROR, "OBO is not active for this <CustId>"),
	SERVICE_NOT_ENABLED("1800", Severity.ERROR, "Service not Enabled"),
	OBJECT_ALREADY_COMMITED("800", Severity.ERROR, "Object Already Committed"),
	MESSAGE_CAN_NOT_BE_REVERSED("810", Severity.ERROR, "Message Cannot Be Reversed"),
	CAN_NOT_MODIFY_ELEMENT("1060", Severity.ERROR, "Cannot Modify Element"),
	/**
	 * Constants marked WARNING, such as NO_CHANGES_MADE or NO_RECORDS_MATCH_SELECTION_CRITERIA,
	 * report a condition rather than a hard failure. Their severity through getCategory is the
	 * only thing that sets them apart from ERROR constants; the code format is the same.
	 */
	NO_CHANGES_MADE("1080", Severity.WARNING, "No Changes Made"),
	TOO_MANY_RECORDS_REQUESTED("1100", Severity.WARNING, "Too Many Records Requested"),
	NO_RECORDS_MATCH_SELECTION_CRITERIA("1120", Severity.WARNING, "No Records Match Selection Criteria"),
	SOME_SELECTION_CRITERIA_NOT_SUPPORTED("1140", Severity.WARNING, "Some Selection Criteria Not Supported"),
	NONE_OF_SELECTION_CRITERIA_NOT_SUPPORTED("1160", Severity.ERROR, "None of Selection Criteria Not Supported"),
	INVALID_TOKEN("1200", Severity.ERROR, "Invalid Token"),
	INVALID_IDENTIFIER("1220", Severity.ERROR, "Invalid Identifier"),
	DETAIL_NOT_AVAILABLE("1240", Severity.ERROR, "Detail Not Available"),
	UNKNOWN_OBJECT_ID("1260", Severity.ERROR, "Unknown Object ID"),
	OBJECT_ALREADY_EXIST("1280", Severity.WARNING, "Object Already Exists"),
	OBJECT_NOT_DELETED_DEPENDENT_OBJECTS_EXIST("1300", Severity.WARNING, "Object not deleted; dependent objects exist"),
	CASCADE_DELETE_FAILED("1310", Severity.ERROR, "Cascade Delete Failed"),
	OBJECT_EXISTS_BUT_DOES_NOT_MATCH_CUST_ID("1320", Severity.ERROR, "Object exists, but does not match <CustId>"),
	CRYPT_TYPE_NOT_VALID("1600", Severity.ERROR, "<CryptType> not Valid"),
	NO_SERVICE_PROVIDER_NAME("1620", Severity.ERROR, "No <SPName>"),
	NO_SERVICE_NAME("1640", Severity.ERROR, "No <SvcName>"),
	SECURITY_VIOLATION("1700", Severity.ERROR, "Security Violation"),
	AUTHENTICATION_FAILURE("1740", Severity.ERROR, "Authentication Failure"),
	DISABLED_USER("1750", Severity.ERROR, "Disabled User"),
	AUTHORIZATION_FAILURE("1760", Severity.ERROR, "Authorization Failure"),
	USERNAME_NOT_BELONG_TO_USER_ERROR("1770", Severity.ERROR, "Username not belong to current user"),
	ALL_OWNERS_SHOULD_CONFIRMED_THE_REQUEST("1809", Severity.ERROR, "Not all owners confirmed the request"),
	CUSTOMER_SESSION_ALREADY_IN_PROGRESS("1820", Severity.ERROR, "Customer Session Already In Progress"),
	NO_CUSTOMER_SESSION_IN_PROGRESS("1840", Severity.ERROR, "No Customer Session in Progress"),
	IMMEDIATE_CUSTOMER_LOCK_OUT("1860", Severity.ERROR, "Immediate Customer Lock Out"),
	CUSTOMER_LOCKED_OUT("1880", Severity.ERROR, "Customer Locked Out"),
	PASSWORD_CHANGE_REQUIRED("1900", Severity.WARNING, "Password Change Required"),
	INSTALLMENT_ID_IS_INVALID("1904", Severity.ERROR, "Installment ID is invalid"),
	INVALID_NEW_CUSTOMER_IDENTIFIER("1920", Severity.ERROR, "Invalid New Customer Identifier"),
	NEW_CUSTOMER_IDENTIFIER_IN_USE("1940", Severity.ERROR, "New Customer Identifier in Use"),
	INVALID_NEW_PASSWORD("1970", Severity.ERROR, "Invalid New Password"),
	INVALID_DATA_IN_SINGLE_OR_LOW_AMOUNT_FIELD("2000", Severity.ERROR, "Invalid Data in Single or Low Amount Field"),
	INVALID_DATA_IN_HIGH_AMOUNT_FIELD("2010", Severity.ERROR, "Invalid Data in High Amount Field"),
	AMOUNT_TOO_SMALL("2020", Severity.ERROR, "Amount Too Small"),
	AMOUNT_TOO_LARGE("2030", Severity.ERROR, "Amount Too Large"),
	AMOUNT_IS_NOT_AN_ALLOWED_VALUE("2050", Severity.ERROR, "Amount is Not an Allowed Value"),
	INVALID_HIGH_LOW_AMOUNT("2060", Severity.ERROR, "Invalid High/Low Amount"),
	FINAL_AMOUNT_EXCEEDS_LIMIT("2080", Severity.ERROR, "Final Amount Exceeds Limit"),
	INVALID_SINGLE_OR_LOW_OF_RANGE_DATE("2100", Severity.ERROR, "Invalid DateTime - Single date or Low of Range"),
	INVALID_HIGH_OF_RANGE_DATE("2110", Severity.ERROR, "Invalid DateTime - High of Range"),
	INVALID_DATE_TIME_RANGE("2120", Severity.ERROR, "Invalid DateTime Range"),
	DATE_PASSED("2130", Severity.ERROR, "Date Passed"),
	PROCESSING_DATE_PRECEEDS_TODAY("2160", Severity.ERROR, "Processing Date Precedes Today"),
	HISTORY_NOT_AVAILABLE_FOR_FULL_DATE_RANGE("2200", Severity.WARNING, "History Not Available for Full Date Range"),
	ACCOUNT_BALANCE_INFO_NOT_AVAILABLE("2210", Severity.WARNING, "Account Balance Information Not Available"),
	EXTENDED_ACCOUNT_BALANCE_INFO_NOT_AVAILABLE("2220", Severity.WARNING, "Extended Account Balance Information Not Available"),
	SINGLE_OR_SOURCE_ACCOUNT_INVALID("2300", Severity.ERROR, "Single or Source Account Invalid"),
	DEST_ACCOUNT_INVALID("2310", Severity.ERROR, "Destination Account Invalid"),
	SINGLE_OR_SOURCE_ACCOUNT_NOT_FOR_CUSTOMER("2320", Severity.ERROR, "Single or Source Account Not For Customer"),
	DESTINATION_ACCOUNT_NOT_FOR_CUSTOMER("2340", Severity.ERROR, "Destination Account Not For Customer"),
	SINGLE_OR_SOURCE_ACCOUNT_CLOSED("2350", Severity.ERROR, "Single or Source Account Closed"),
	DESTINATION_ACCOUNT_CLOSED("2360", Severity.ERROR, "Destination Account Closed"),
	IDENTICAL_SOURCE_DEST_ACCOUNT("2370", Severity.ERROR, "Source And Destination Accounts Are Identical"),
	SINGLE_OR_SOURCE_ACCOUNT_NOT_AUTHORIZED("2380", Severity.ERROR, "Single or Source Account not Authorized"),
	DESTINATION_ACCOUNT_NOT_AUTHORIZED("2390", Severity.ERROR, "Destination Account not Authorized"),
	SINGLE_OR_SOURCE_ACCOUNT_NOT_AVAILABLE("2400", Severity.ERROR, "Single or Source Account not Available"),
	DESTINATION_ACCOUNT_NOT_AVAILABLE("2410", Severity.ERROR, "Destination Account not Available"),
	SINGLE_OR_SOURCE_ACCOUNT_NOT_ELIGIBLE_FOR_TRANSACTION("2420", Severity.ERROR, "Single or Source Account Not Eligible For Transaction"),
	DESTINATION_ACCOUNT_NOT_ELIGIBLE_FOR_TRANSACTION("2430", Severity.ERROR, "Destination Account Not Eligible For Transaction"),
	INVALID_SINGLE_OR_SOURCE_ACCOUNT_TYPE("2440", Severity.ERROR, "Invalid Single or Source Account Type"),
	INVALID_DEST_ACCOUNT_TYPE("2450", Severity.ERROR, "Invalid Destination Account Type"),
	BRANCH_ID_MISSING("2480", Severity.ERROR, "Branch ID Missing"),
	BANK_NOT_FOUND("2490", Severity.ERROR, "Bank not found"),
	INVALID_CHECK_NO_RANGE("2600", Severity.ERROR, "Invalid Check Number Range"),
	CHECK_NO_NOT_FOUND("2620", Severity.ERROR, "Check Number Not Found"),
	STOP_CHEQUE_IN_PROCESS("2640", Severity.WARNING, "Stop Cheque In Process"),
	TOO_MANY_CHECKS_TO_PROCESS("2660", Severity.ERROR, "Too Many Checks To Process"),
	CHEQUE_BOOK_STYLE_NOT_AVAILABLE("2680", Severity.ERROR, "Cheque Book Style Not Available"),
	INVALID_NUMBER_OF_CHEQUES("2700", Severity.ERROR, "Invalid Number of Cheques"),
	INVALID_CURRENCY_CODES("2740", Severity.ERROR, "Invalid Currency Code"),
	INVALID_LANGUAGE_CODES("2760", Severity.ERROR, "Invalid Language Code"),
	UNSUPPORTED_FREQUENCY("2780", Severity.ERROR, "Unsupported Frequency"),
	DUPLICATE_PAYMENT_TRANSFER_EXIST("2900", Severity.ERROR, "Duplicate Payment/Transfer Exists"),
	DUPLICATE_RECURRING_MODEL("2910", Severity.ERROR, "Duplicate Recurring Model"),
	INVALID_SKIP_COUNT("2920", Severity.ERROR, "Invalid skip count"),
	INSUFFICIENT_FUND("2940", Severity.ERROR, "Insufficient Funds"),
	NUMBER_OF_TRANSFERS_EXCEEDS_LIMIT("3000", Severity.ERROR, "Number of Transfers Exceeds Limit"),
	DAILY_TRANSFER_LIMIT_EXCEEDED("3020", Severity.ERROR, "Daily Transfer Limit Exceeded"),
	AUTHORIZED_AMOUNT_CHANGED("3050", Severity.ERROR, "Authorized Amount Changed"),
	USAGE_LIMIT_EXCEEDED("3060", Severity.ERROR, "Usage Limit Exceeded"),
	CHANGED_FEE("3070", Severity.ERROR, "Changed Fee"),
	WITHDRAWAL_LIMIT_EXCEEDED("3080", Severity.ERROR, "Withdrawal Limit Exceeded"),
	INVALID_BILLER_ID("3100", Severity.ERROR, "Invalid <BillerId>"),
	TOTAL_PAYMENT_AMOUNT_EXCEEDED_DAILY_LIMIT("3320", Severity.ERROR, "Total Payment Amounts Scheduled For Today Exceeded Daily Limit"),
	RECURRING_MODEL_OPEN_ENDED("3400", Severity.WARNING, "Recurring Model Open-Ended"),
	AUTHORIZATION_IS_REJECTED("3580", Severity.ERROR, "Authorization is Rejected"),
	AUTHORIZATION_DECLINED_FOR_INSUFFICIENT_FUND("3610", Severity.ERROR, "Authorization is Declined for Insufficient Funds"),
	AUTHORIZATION_DECLINED_FOR_INACTIVE_ACCOUNT("3620", Severity.ERROR, "Authorization is Declined for Inactive Account"),
	AUTHORIZATION_DECLINED_FOR_CLOSED_ACCOUNT("3630", Severity.ERROR, "Authorization is Declined for Closed Account"),
	AUTHORIZATION_DECLINED_FOR_OTHER_REASON("3640", Severity.ERROR, "Authorization is Declined for Other Reason"),
	CASH_DEPOSIT_LIMIT_EXCEEDED("3650", Severity.ERROR, "Cash Deposit Limit Exceeded"),
	OBJECT_TYPE_NOT_SUPPORTED("3700", Severity.ERROR, "Object Type Not Supported"),
	FORMAT_NOT_SUPPORTED("3720", Severity.ERROR, "Format Not Supported"),
	CUSTOMER_NOT_RELATED_TO_ACCOUNT("3760", Severity.ERROR, "Customer not Related to Account"),
	MESSAGE_AUTHENTICATION_ERROR("3800", Severity.ERROR, "Message Authentication Error"),
	INVALID_SIGNATURE("3900", Severity.ERROR, "Invalid Signature"),
	SIGNATURE_CHECK_FAILED("3950", Severity.ERROR, "Signature Check Failed"),
	CARD_VERIFY_DENIED("4090", Severity.ERROR, "Error Card Verify Error Denied Card Verification Data not present or incorrect, card not accepted"),
	CARD_NOT_EFFECTIVE_ACTIVE("6120", Severity.ERROR, "Card Not Effective/Activated The card used is not effective or activated"),

	/**
	 * CARD_AUTHORIZATION_SPECIAL_CONDITIONS carries code "6060" but is declared after "6120".
	 * Lookup is unaffected, since fromCode checks every constant regardless of position.
	 */
	CARD_AUTHORIZATION_SPECIAL_CONDITIONS("6060", Severity.ERROR, "Error Refer To Card Issuer's Special Conditions Authorization system is suggesting the cardholder and/or card-acquirer to refer to the card issuers special conditions"),
	FULL_STATEMENT_REQUESTED_MINI_STATEMENT_PROVIDED("6210", Severity.WARNING, "Full Statement Requested, Mini Statement Could Be Provided"),
	NO_STATEMENT_DATA_AVAILABLE("6220", Severity.ERROR, "No Statement Data Available"),
	POSTING_SESSION_LOCATION_INVALID("6370", Severity.ERROR, "Posting Session Location invalid"),
	POSTING_SESSION_LOCATION_ERROR("6400", Severity.ERROR, "Posting Session Location error"),
	MAX_PREPAID_ACCOUNT_BALANCE_EXCEEDED("6510", Severity.ERROR, "Maximum Pre-Paid Account Balance Exceeded"),

	/**
	 * The negative codes are distinct strings from their positive lookalikes. For example,
	 * fromCode("-100") returns VALIDATION_REQUIRED while fromCode("100") returns GENERAL_ERROR,
	 * because equals compares the sign as part of the text.
	 */
	VALIDATION_REQUIRED("-100", Severity.ERROR, "Field is required"),
	INACTIVE_SERVICE_PROVIDER("-200", Severity.ERROR, "The Specified Service provider(Channel) is inactive"),
	VALIDATION_LENGTH("-300", Severity.ERROR, "Field exceeds maximum length allowed"),
	MAX_DAILY_PASSWORD_CHANGE_EXCEEDED("-400", Severity.ERROR, "Exceeded maximum allowable daily password change"),
	INVALID_OLD_PASSWORD_OR_USERNMAE("-500", Severity.ERROR, "Old password or username is invalid"),
	CHEQUE_ALREADY_PASSED("-600", Severity.ERROR, "Cheque already passed"),
	INVALID_BILL_ID("-700", Severity.ERROR, "Invalid Payment Id or Bill Id"),
	NOT_PASSED_PRINT_WAITING_PERIOD("-800", Severity.ERROR, "Has Not Passed Print Waiting Period"),
	INVALID_CUSTOMER_DATA("-900", Severity.ERROR, "Customer data is not valid in core system"),
	INVALID_AUTHENTICATION_METHOD("-950", Severity.ERROR, "Authentication method required to perform the transaction is not valid"),

	/**
	 * "1085" and "1086" have no leading zero, while the constants that follow use five-character
	 * codes such as "01843". A caller must pass the code in exactly the same form for fromCode to
	 * find it.
	 */
	ACCOUNT_IS_INSTALLMENT_LOAN_ACCOUNT("1085", Severity.ERROR, "Account is of type Installment Loan Account"),
	ACCOUNT_IS_NOT_INSTALLMENT_LOAN_ACCOUNT("1086", Severity.ERROR, "Account is not of type Installment Loan Account"),
	/**
	 * Leading zeros are significant in lookup. fromCode("01843") returns this constant, but
	 * fromCode("1843") matches nothing and falls back to UNKNOWN_ERROR.
	 */
	NO_CHEQUE_BOOK_IS_DEFINED_FOR_THIS_ACCOUNT("01843", Severity.ERROR, "For this account is not defined cheque book"),
	THIS_ACCOUNT_HAD_CHEQUE_RETURNED_OR_BLOCKED("01844", Severity.ERROR, "This account had cheque returned or blocked"),
	REQUEST_IS_IN_PROGRESS("01845", Severity.ERROR, "Request is in progress"),
	EXPIRATION_TIME_FOR_LAST_REQUEST_IS_NOT_PASSED("01846", Severity.ERROR, "The time expiration time for last request is not passed"),
	CHEQUE_BOOK_REQUEST_IS_NOT_POSSIBLE_CAUSE_OF_LAST_CHEQUE_BOOK_VALIDATION_ERROR("01847", Severity.ERROR, "Cause of not returning required cheques from latest cheque book, you have not the permission to ask a new cheque book"),
	INVALID_FACILITY_ID("03011", Severity.ERROR, "Invalid Facility Id"),

	/**
	 * This run of negative codes ("-110" to "-150") is interleaved with "-131" to "-134" further
	 * down. Each value still appears exactly once in the enum.
	 */
	OLD_VALUE_NEW_VALUE_EQUALITY_ERROR("-110", Severity.ERROR, "Old value and New Value must not be same"),
	TWO_ACCESS_PARAM_ALREADY_ADDED("-112", Severity.ERROR, "Two access params already added"),
	CAN_NOT_DELETE_ERROR("-115", Severity.ERROR, "Value cannot be deleted"),
	INVALID_ACCESS_PARAM_ERROR("-120", Severity.ERROR, "User access location is invalid"),
    ACCESS_PARAM_NOT_FOUND_ERROR("-125", Severity.ERROR, "Access Param Not Found"),

    INSUFFICIENT_AUTHENTICATION_ERROR("-130", Severity.ERROR, "No Channel Authentication Available"),
	BAD_MAC_ERROR("-135", Severity.ERROR, "Bad Mac Key Error"),
	ACTIVATION_RETRY_COUNT_ERROR("-140", Severity.ERROR, "Exceeded from valid retry count"),
	ACTIVATION_ACTIVE_TIME_ERROR("-145", Severity.ERROR, "Activation code is not valid any more"),
	ACTIVATION_CODE_ERROR("-150", Severity.ERROR, "Invalid activation code"),
	MOBILE_NO_NOT_FOUND("-131", Severity.ERROR, "Mobile No Not Found"),
	MOBILE_NO_IS_IN_BLACK_LIST("-132", Severity.ERROR, "Mobile No Is In Black List"),
	MOBILE_NO_IS_NOT_ACTIVE("-133", Severity.ERROR, "Mobile No Is Not Active"),
	MOBILE_CHARGE_IS_NOT_POSSIBLE_NOW("-134", Severity.ERROR, "Mobile Charge Is Not Possible Now"),
	/**
	 * This shares the description "Disabled User" with DISABLED_USER ("1750") but has its own code
	 * "-148". getDescription alone cannot tell the two apart, so use getCode or getName when the
	 * distinction matters.
	 */
	BLOCKED_USER_ON_AAS("-148", Severity.ERROR, "Disabled User"),
	/**
	 * CONNECTION_ERROR and CORE_GENERAL_ERROR are ordinary constants with their own codes. Unlike
	 * UNKNOWN_ERROR, fromCode never returns them as a fallback.
	 */
	CONNECTION_ERROR("-1000", Severity.ERROR, "Connection error with Core system"),
	CORE_GENERAL_ERROR("-1100", Severity.ERROR, "Core General Error"),
	/**
	 * fromCode returns this constant whenever no code matches, including for a null argument. It
	 * also returns it for the exact code "-1111". A caller therefore cannot tell an unmatched code
	 * from an explicit "-1111" by the returned constant alone; compare the original input string
	 * if that difference matters.
	 */
	UNKNOWN_ERROR("-1111", Severity.ERROR, "Unknown error has not been mapped yet"),

	/**
	 * These five-digit codes ("60001", "30018", "40014" and so on) are compared as text like all
	 * others. fromCode("40014") yields BAD_OTP even though it is declared after
	 * NON_CELL_PHONE_USER's "40015".
	 */
	CONTACT_NOT_FOUND("60001", Severity.ERROR, "Contact not found"),
	NOTIFICATION_ACTIVATION_ALREADY_COMMITED("30018", Severity.ERROR, "Notification activation already commited"),
	NOTIFICATION_INACTIVATION_ALREADY_COMMITED("30019", Severity.ERROR, "Notification inactivation already commited"),
	NON_CELL_PHONE_USER("40015", Severity.ERROR, "the User have no cellPhone to sending otp sms"),
	BAD_OTP("40014", Severity.ERROR, "Invalid or Timeout OTP code"),
	IMPOSSIBLE_OTP("40016", Severity.ERROR, "Impossible OTP"),

	/**
	 * REQUEST_ALREADY_CANCELLED sits among card-request errors but carries INFO severity. A caller
	 * that branches on getCategory will treat it like SUCCESS rather than as a failure.
	 */
	REQUEST_ALREADY_CANCELLED("40031", Severity.INFO, "Request is already cancelled."),
	CARD_ISSUANCE_NOT_POSSIBLE_IN_BRANCH("40032", Severity.ERROR, "Card issuance not possible in branch."),
	ORIGINAL_CARD_NOT_FOUND("40033", Severity.ERROR, "Original card not found."),
	MAX_CARD_USAGE_REACHED("40034", Severity.ERROR, "Max family card usage reached."),
	INVALID_CARD_THEME("40035", Severity.ERROR, "Invalid card theme."),
	CARD_NOT_EXPIRED("40036", Severity.ERROR, "Card not expired."),
	CARD_NOT_DELIVERED("40037", Severity.ERROR, "Card not delivered."),
	DUPLICATE_CARD_ALREADY_ISSUED("40038", Severity.ERROR, "Duplicate card already issued."),



	SHAHKAR_SUCCESSFUL_AUTHORIZATION("70000", Severity.ERROR, "Contact not found"), // Contact Not Found
	DUPLICATE_ACCOUNT_OPENING_REQUEST_IN_SAME_ACCOUNT_TYPE("01867", Severity.ERROR, "Duplicate account opening request in same account type"),

	/**
	 * "01087" keeps its leading zero, so it does not collide with a plain "1087" and only matches
	 * input written with the zero.
	 */
	REQUEST_DUPLICATED_BY_ANOTHER_JUDICIAL_ORDER("01087", Severity.ERROR, "Request duplicated by another judicial order"),
	PICHACK_SYSTEM_ERROR("02081", Severity.ERROR, "Pichack system error"),
	/**
	 * The trailing comments show the number without its leading zero. fromCode needs the full
	 * string "02082" to return this constant; "2082" would resolve to UNKNOWN_ERROR.
	 */
	PICHACK_PKI_ERROR("02082", Severity.ERROR, "Pichack PKI error"), //2082
	PICHACK_SYD_ERROR("02083", Severity.ERROR, "Pichack SYD error"), //2083
	PICHACK_RGL_ERROR("02084", Severity.ERROR, "Pichack RGL error"), //2084
	PICHACK_PRC_ERROR("02085", Severity.ERROR, "Pichack process error"), //2085
	PICHACK_DATA_VALIDATION_ERROR("02086", Severity.ERROR, "Pichack internal validation error"); //2086

	/**
	 * These three fields hold the values passed to the constructor. Only the constructor assigns
	 * them, so each constant reports the same code, severity and description for its whole
	 * lifetime.
	 */
	private Severity severity;
	private String code;
	private String description;

	/**
	 * Enum constructors are implicitly private and run once per constant when the enum class
	 * initialises. Every constant in this enum passes a non-null code literal, which fromCode
	 * relies on when it calls equals on each code.
	 */
	private ServiceError(String code, Severity severity, String description) {
		this.severity = severity;
		this.code = code;
		this.description = description;
	}

	@Override
	public Severity getCategory() {
		return severity;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return this.name();
	}

	@Override
	public String getValue() {
		return null;
	}

    /**
     * Performs a linear scan over values() and returns the first constant whose code equals the
     * argument exactly. Because no two constants share a code, declaration order does not change
     * the result; a new constant reusing an existing code would be shadowed by whichever was
     * declared earlier. A null argument makes every equals call false, so the method returns
     * UNKNOWN_ERROR rather than throwing.
     */
    public static ServiceError fromCode(String code) {
        for (ServiceError serviceError : values()) {
            // The constant's own code is the receiver of equals, so a null argument compares as
            // false and causes no exception.
            if (serviceError.getCode().equals(code)) {
                return serviceError;
            }
        }
        // Unmatched input, such as "9999", "2082" or an empty string, falls through to
        // UNKNOWN_ERROR instead of returning null. Callers never need a null check on the result.
        return UNKNOWN_ERROR;
    }
}
