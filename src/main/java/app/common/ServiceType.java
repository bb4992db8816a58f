/*
 * Catalogues each service the app can request as an enum constant. Each constant carries a wire
 * code, an optional server alias, an optional parent service, an optional enum class
 * (responseClass) and three flags for authentication, confirmation and card use. Constants are
 * built through a chain of private constructors that fill unset parts with defaults before the
 * last one stores them. fromCode maps an incoming code back to a constant by scanning values() in
 * declaration order. getChildren and hasChildren read the parent links to expose one level of the
 * service tree at a time.
 */
package app.common;

import com.teldetra.mobile.common.FacilityPaymentParam;
import com.teldetra.mobile.common.TransferField;
import com.teldetra.mobile.common.InsurancePaymentField;
import com.teldetra.mobile.common.SignOffField;
import com.teldetra.mobile.common.LoginFields;
import com.teldetra.mobile.common.RecurringTransferField;
import com.teldetra.mobile.common.RequestHeaderField;
import com.teldetra.mobile.common.AccountStatementRequestFields;
import com.teldetra.mobile.common.CardTransferFields;
import com.teldetra.mobile.common.FacilityPaymentFields;
import com.teldetra.mobile.common.CardTransferRequestFields;
import com.teldetra.mobile.common.RtgsTransferField;
import com.teldetra.mobile.common.LoginField;
import com.teldetra.mobile.common.UsernameField;
import com.teldetra.mobile.common.AccountField;
import com.teldetra.mobile.common.AccountSummaryField;
import com.teldetra.mobile.common.ChequeOrderField;
import com.teldetra.mobile.common.CardAccountModField;
import com.teldetra.mobile.common.TopupField;
import com.teldetra.mobile.common.InstallmentField;
import com.teldetra.mobile.common.DateRangeField;
import com.teldetra.mobile.common.ChequeRequestField;
import com.teldetra.mobile.common.PasswordModField;
import com.teldetra.mobile.common.DefaultEbAccountInquiryField;
import com.teldetra.mobile.common.DefaultEbAccountField;
import com.teldetra.mobile.common.NotificationSettingField;
import com.teldetra.mobile.common.MessageField;
import com.teldetra.mobile.common.TransferAddField;
import com.teldetra.mobile.common.PaymentInputField;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum of all services with their codes; some services have a parent and some need
 * authentication, confirmation or a card.
 */
public enum ServiceType {

    /**
     * Six-argument constants with a class in third place resolve to the constructor taking (code,
     * parent, responseClass, flags), so their alias becomes the empty string; in every constructor
     * the three trailing booleans are auth, confirmation and card required, in that order.
     */
    ACCOUNT_INQ("00", null, com.teldetra.mobile.common.LoginMethodField.class, false, false, false),
    TABLET_ACCOUNT_INQ("44", null, LoginField.class, false, false, false),
    ACCOUNT_INFO("01", null, com.teldetra.mobile.common.AccountInfoRequestField.class, false, false, false),
    /**
     * Five-argument constants such as this one go through the (code, parent, auth, confirm, card)
     * constructor, which leaves responseClass null and alias empty.
     */
    UPDATED_ACCOUNTS_INQ("UpdatedAcctInq", null, false, false, false),
    BALANCE_INQ("07", null, com.teldetra.mobile.common.RquidField.class, false, false, false),
    CHEQUE_ORDER("ChkIssue", null, true, false, false),
    /**
     * A parent must be a constant declared earlier in the list, since Java rejects a forward
     * reference to a later constant here; CHEQUE_ORDER therefore precedes its three children.
     */
    CHEQUE_ORDER_ADD("13", CHEQUE_ORDER, ChequeOrderField.class, true, false, false),
    CHEQUE_ORDER_DEL("ChkIssueDel", CHEQUE_ORDER, true, false, false),
    CHEQUE_ORDER_INQ("ChkIssueInq", CHEQUE_ORDER, true, false, false),
    CHEQUE_STATUS_INQ("02", null, ChequeRequestField.class, false, false, false),
    CUSTOMER_INFO("CustInq", null, false, false, false),
    CUSTOMER_INFO_BY_ID("CustByIdInq", CUSTOMER_INFO, false, false, false),
    CUSTOMER_INFO_BY_NATIONAL_CODE("CustByNcInq", CUSTOMER_INFO, false, false, false),
    UPDATED_CUSTOMERS_INQ("UpdatedCustInq", CUSTOMER_INFO, false, false, false),
    REQUEST_FOLLOWING_INQ("RqFollowInq", null, false, false, false),
    PAYMENT("PmtAdd", null, true, true, true),
    BILL_INQ("03", null, com.teldetra.mobile.common.BillField.class, false, false, false),
    BILL_PAY("04", PAYMENT, com.teldetra.mobile.common.AccountBillField.class, true, true, true),
    INS_PAY("08", PAYMENT, InsurancePaymentField.class, true, true, true),
    STATEMENT("09", null, AccountStatementRequestFields.class, false, false, false),
    Xfer("05", null, true, true, true),
    XFER_ADD("06", Xfer, TransferAddField.class, true, true, true),
    XFER_REV("XferRev", Xfer, true, true, false),
    PSWD_MOD("CustPswdMod", null, false, false, false),
    FIRST_PSWD_MOD("10", PSWD_MOD, PasswordModField.class, false, false, false),
    SECOND_PSWD_MOD("11", PSWD_MOD, PasswordModField.class, false, false, false),
    REC_XFER("RecXfer", null, false, false, false),
    REC_XFER_ADD("23", REC_XFER, RecurringTransferField.class, true, false, false),
    SIGN_ON("SignOn", null, false, false, false),
    SIGN_OFF("21", null, SignOffField.class, false, false, false),
    /**
     * Two-argument constants keep all three flags false and have no responseClass; XFER_INQ still
     * counts among Xfer's children.
     */
    XFER_INQ("XferInq", Xfer),
    SVC_PROFILE_INQ("SvcProfileInq", null),
    SVC_ACCOUNT_MOD("22", null, AccountField.class, false, false, false),
    PURCHASE_ADD("41", PAYMENT, TopupField.class, true, false, true),
    /**
     * UNKNOWN_SERVICE is an ordinary constant with its own code; fromCode returns null, not this
     * constant, for codes it cannot match.
     */
    UNKNOWN_SERVICE("UnknwonSvc", null),
    CARD_INQ("12", null, CardTransferRequestFields.class, false, false, false),
    CARD_XFER_ADD("14", null, CardTransferFields.class, false, false, true),
    ACH_XFER_ADD("16", null, com.teldetra.mobile.common.PaymentField.class, true, true, true),
    SVC_CARD_ACCOUNT_MOD("17", null, CardAccountModField.class, false, false, false),
    LOAN_BY_ID_ADD("20", null, FacilityPaymentFields.class, true, false, true),
    FACILITY_INQ("40", null, FacilityPaymentParam.class, false, false, false),
    EXTERNAL_IBAN_INQ("43", null, PaymentInputField.class, false, false, false),
    RTGS_XFER_ADD("19", null, RtgsTransferField.class, true, true, true),
    NICKNAME_MOD("24", null, UsernameField.class, false, false, false),
    CARD_ACCOUNT_INQ("26", null, com.teldetra.mobile.common.CardAccountInquiryField.class, false, false, false),
    KEY_EXCHANGE("25", null, LoginFields.class, false, false, false),
    TRACKING_TRANSACTION("27", null, TransferField.class, false, false, false),
    ACCESS_PARAM_ADD("28", null, com.teldetra.mobile.common.MobileAccessParam.class, false, false, false),
    ACCESS_PARAM_DEL("29", null, com.teldetra.mobile.common.MobileAccessParam.class, false, false, false),
    ACCESS_PARAM_EDIT("30", null, com.teldetra.mobile.common.AccessParam.class, false, false, false),
    ACCESS_PARAM_INQ("31", null, com.teldetra.mobile.common.CustomerIdField.class, false, false, false),
    ERROR_LOG("32", null, MessageField.class, false, false, false),
    ACTIVATION("33", null, com.teldetra.mobile.common.ActivationRequestField.class, false, false, false),
    ACTIVATION_CODE("34", null, com.teldetra.mobile.common.ActivationField.class, false, false, false),
    SVC_NOTIFICATION_MOD("35", null, NotificationSettingField.class, false, false, false),
    BRANCH_INQ("36", null, com.teldetra.mobile.common.BranchIdField.class, false, false, false),
    REC_XFER_DEL("37", REC_XFER, false, false, false),
    REC_XFER_MOD("38", REC_XFER, false, false, false),
    REC_XFER_INQ("39", REC_XFER, false, false, false),
    STATEMENT_DETAIL("42", null, AccountStatementRequestFields.class, false, false, false),
    SIGN_ON_TOKEN_INQ("45", null, RequestHeaderField.class, false, false, false),
    TABLET_SVC_ACCOUNT_MOD("46", null, AccountSummaryField.class, false, false, false),
    /**
     * Parents can nest: XFER_BY_CONTACT_ADD hangs under XFER_ADD, which hangs under Xfer, but
     * getChildren on Xfer returns only its direct children XFER_ADD, XFER_REV and XFER_INQ.
     */
    XFER_BY_CONTACT_ADD("47", XFER_ADD, TransferAddField.class, true, true, true),
    CONTACT_INQ("48", null, com.teldetra.mobile.common.AccountInfoRequestField.class, false, false, false),
    SVC_DEFAULT_EB_ACCOUNT_ADD("49", null, DefaultEbAccountField.class, true, true, false),
    SVC_DEFAULT_EB_ACCOUNT_DEL("50", null, DefaultEbAccountField.class, true, true, false),
    SVC_DEFAULT_EB_ACCOUNT_MOD("51", null, DefaultEbAccountField.class, true, true, false),
    SVC_DEFAULT_EB_ACCOUNT_INQ("52", null, DefaultEbAccountInquiryField.class, false, false, false),
    SVC_PIN_BASED_PASSWORD_MOD("53", PSWD_MOD, PasswordModField.class, false, false, false),
    SVC_PIN_BASED_PASSWORD_ADD("54", PSWD_MOD, PasswordModField.class, false, false, false),
    SVC_PATTERN_BASED_PASSWORD_MOD("55", PSWD_MOD, PasswordModField.class, false, false, false),
    SVC_PATTERN_BASED_PASSWORD_ADD("56", PSWD_MOD, PasswordModField.class, false, false, false),
    OLD_LOAN_LIST_INQ("57", null, DateRangeField.class, false, false, false),
    OLD_LOAN_INSTALLMENTS_INQ("58", null, InstallmentField.class, false, false, false),
    /**
     * From here on constants pass an explicit alias in second place, which selects the (code,
     * alias, parent, flags) constructor; a bare null third argument is then typed as the parent,
     * and responseClass stays null.
     */
    SVC_VIEW_INFO_NOTIFICATION("59","serviceViewInfoNotification", null, false, false, false),
    SVC_SMS_ACTIVATION_NOTIFICATION("60","serviceSMSActivationNotification", null, true, false, false),
    SVC_SMS_NOTIFICATION_MOD("61","serviceSMSActivationNotificationMod", null, true, false, false),
    SVC_EXTEND_SMS_NOTIFICATION("62","serviceExtendNotification", null, true, false, false),
    TOPUP_AUTO_CHARGE_REGISTER_INQ("63","topupAutoChargeRegisterInq", null, false, false, false),
    TOPUP_AUTO_CHARGE_REGISTER_ADD("64","topupAutoChargeRegisterAdd", null, true, false, false),
    TOPUP_AUTO_CHARGE_REGISTER_MOD("65","topupAutoChargeRegisterMod", null, true, false, false),
    TOPUP_AUTO_CHARGE_UNREGISTER_ADD("66","topupAutoChargeUnregisterAdd", null, true, false, false),
    CARDLESS_XFER_ADD("67","cardLessXferAdd", null, false, false, true),
    CARDLESS_XFER_REV("68","cardLessXferCancel", null, false, false, false),
    REC_ADD("69", "recurringServiceAdd", null, true, false, false),
    /**
     * REC_ADD, declared just above, is the parent of the recurring add services; REC_MOD and its
     * children below follow the same pattern.
     */
    REC_TRANSFER_ADD("70", "recurringTransferAdd", REC_ADD, true, false, false),
    REC_ACH_XFER_ADD("71","recurringAchFundTransferAdd", REC_ADD, true, false, false),
    REC_BATCH_ACH_XFER_ADD("72","recurringBatchAchFundTransferAdd", REC_ADD, true, false, false),
    REC_LOAN_PAYMENT_ADD("73", "recurringLoanPaymentAdd", REC_ADD, true, false, false),
    REC_INQ("74","recurringServiceInq", null, false, false, false),
    REC_MOD("75","recurringServiceMod", null, true, false, false),
    REC_TRANSFER_MOD("76","recurringTransferMod", REC_MOD, true, false, false),
    REC_ACH_XFER_MOD("77","recurringAchFundTransferMod", REC_MOD, true, false, false),
    REC_LOAN_PAYMENT_MOD("78","recurringLoanPaymentMod", REC_MOD, true, false, false),
    REC_DEL("79","recurringServiceCancel", null, true, false, false),
    BATCH_CARD_XFER_ADD("80","batchCardFundTransferAdd", null, false, false, true),
    SVC_CARD_BASED_ACTIVE_ACCOUNTS_INQ("81","CardBasedActiveAccountsInq", null, false, false, false),
    SVC_CARD_BASED_ACTIVE_ACCOUNTS_MOD("82","CardBasedActiveAccountsMod", null, true, false, false),
    SVC_USER_CHANNEL_SERVICE_INQ("83","userChannelServiceInq", null, true, false, false),
    SVC_USER_CHANNEL_SERVICE_MOD("84","userChannelServiceMod", null, true, false, false),
    CHAKAVAK_CHEQUES_INQUIRY("85","chakavakChequesInq", null, false, false, false),
    TABLET_CHECKSUM_ACCOUNT_INQ("86","tabletChecksumAccountInq", null, false, false, false),
    TABLET_ACCOUNT_NMLS_INQ("87","tabletAccountWithNotificationMessageLogStatusInq", null, false, false, false),
    NOTIFICATION_MESSAGE_LOG_CONFIRM("88","notificationMessageLogConfirm", null, false, false, false),
    CARD_PASSWORD_NOTIFICATION_INQUIRY("89","cardPasswordNotificationInquiry", null, false, false, false),
    RTGS_AND_ACH_PAYMENT_REASONS_INQUIRY("90","rtgsAndAchPaymentReasonsInquiry", null, false, false, false),
    SVC_SEC_AUTH_METHOD_MOD("91","secondAuthMethodModification", null, true, false, false),
    SVC_SEND_OTP_SMS("92","sendOtpSms", null, false, false, false),
    SVC_VERIFY_OTP_SMS("93","verifySmsOtp", null, false, false, false),
    LOAN_LIST_INQ("94","newLoanListInquiry", null, false, false, false),
    LOAN_INSTALLMENTS_INQ("95","newLoanInstallmentsInquiry", null, false, false, false),
    PICHACK_CHEQUE_REGISTER("96","pichackChequeRegister", null, false, false, false),
    PICHACK_CHEQUE_CONFIRM_BY_RECEIVER("97","pichackChequeConfirm", null, false, false, false),
    PICHACK_CHEQUE_TRANSFER("98","pichackChequeTransfer", null, false, false, false),
    PICHACK_CHEQUE_INQUIRY_BY_HOLDER("99","pichackChequeInqByHolder", null, false, false, false),
    PICHACK_CHEQUE_INQUIRY_BY_ISSUER("100","pichackChequeInqByIssuer", null, false, false, false),
    SAYAD_CHEQUE_INFO("101","sayadChequeInfo", null, false, false, false)
    ;

    /**
     * Shortest form: no parent and all flags false; like the other short constructors it delegates
     * upward, adding defaults one argument at a time.
     */
    private ServiceType(String code) {
        this(code, null, false, false, false);
    }

    /**
     * Same as the one-argument form but keeps the given parent.
     */
    private ServiceType(String code, ServiceType parent) {
        this(code, parent, false, false, false);
    }

    /**
     * Sets only the authentication flag; confirmation and card default to false.
     */
    private ServiceType(String code, ServiceType parent, boolean authRequired) {
        this(code, parent, authRequired, false, false);
    }

    /**
     * Passes a null responseClass; because parent is typed ServiceType, this call binds to the
     * (code, parent, responseClass, ...) constructor rather than the alias one, so alias ends up
     * as the empty string.
     */
    private ServiceType(String code, ServiceType parent, boolean authRequired, boolean confirmRequired, boolean cardRequired){
        this(code, parent, null, authRequired,confirmRequired,cardRequired);
    }

    /**
     * Used by constants that name an alias; responseClass is fixed to null here.
     */
    private ServiceType(String code, String alias, ServiceType parent, boolean authRequired, boolean confirmRequired, boolean cardRequired) {
        this(code, alias, parent, null, authRequired, confirmRequired, cardRequired);
    }

    /**
     * Supplies the empty string as alias, so getAlias returns "" rather than null for constants
     * built this way.
     */
    private ServiceType(String code, ServiceType parent, Class<? extends Enum> responseClass, boolean authRequired, boolean confirmRequired, boolean cardRequired){
        this(code,"",parent,responseClass,authRequired,confirmRequired,cardRequired);
    }

    /**
     * The only place where fields are assigned; every other constructor ends here. The parameter
     * order (auth, confirm, card) differs from the assignment order below, which has no effect on
     * the result.
     */
    private ServiceType(String code, String alias, ServiceType parent, Class<? extends Enum> responseClass, boolean authRequired,boolean confirmRequired, boolean cardRequired) {
        this.code = code;
        this.alias = alias;
        this.parent = parent;
        this.confirmationRequired = confirmRequired;
        this.authRequired = authRequired;
        this.responseClass = responseClass;
        this.cardRequired = cardRequired;
    }

    /**
     * Returns the first constant whose code equals the argument exactly (case-sensitive
     * String.equals), e.g. "05" gives Xfer and "5" gives null; an unmatched or null argument
     * yields null, so callers must check before use.
     */
    public static ServiceType fromCode(String code) {
        for (ServiceType s : ServiceType.values()) {
            if (s.getCode().equals(code))
                return s;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    /**
     * Wire code; mixes numeric strings like "00" and names like "ChkIssue", and is what fromCode
     * matches against.
     */
    private String code;
    /**
     * Name of service in Server
     */
    private String alias;

    /**
     * Empty string for constants declared without an alias, not null.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Direct parent, or null for top-level services; only set by the constructor.
     */
    private ServiceType parent;

    /**
     * Confirmation flag; true for constants such as BILL_PAY and XFER_REV, false where the
     * constant passes no flags.
     */
    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    private boolean confirmationRequired;

    private boolean authRequired;

    /**
     * Enum class bound to the service, or null where the constant gives none (e.g. CHEQUE_ORDER).
     */
    private Class<? extends Enum> responseClass;

    public ServiceType getParent() {
        return parent;
    }

    public Class<? extends Enum> getResponseClass(){
        return responseClass;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    /**
     * Card flag; e.g. CARD_XFER_ADD sets it while leaving auth and confirmation false.
     */
    public boolean isCardRequired() {
        return cardRequired;
    }

    private boolean cardRequired;

    /**
     * Scans all constants on each call and collects those whose parent is this one, in declaration
     * order; only direct children are returned, and the array is empty, never null, when there are
     * none.
     */
    public ServiceType[] getChildren() {
        List<ServiceType> services = new ArrayList<>();
        for (ServiceType s : values()) {
            // The null check skips top-level constants; equals on an enum is identity, so this is
            // a reference comparison.
            if (s.getParent() != null && s.getParent().equals(this))
                services.add(s);
        }
        // Sizing the array to the list size lets toArray fill it directly.
        return services.toArray(new ServiceType[services.size()]);
    }

    public boolean hasChildren() {
        // True when at least one constant names this as parent, e.g. PSWD_MOD yields true and
        // FIRST_PSWD_MOD false; the null test always passes since getChildren returns an array.
        return getChildren() != null && getChildren().length > 0;
    }
}
