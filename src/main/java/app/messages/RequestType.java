/*
 * Maps each kind of request the app sends to a service name string and a ServiceType code. Several
 * constants share the same name or code, so neither value identifies a constant on its own.
 * fromServiceName resolves a code to a constant by scanning values() in declaration order and
 * returning the first match, which makes the order of the constants matter.
 */
package app.messages;

import app.common.ServiceType;

public enum RequestType {

    KEY_EXCHANGE("keyExchange", ServiceType.KEY_EXCHANGE),
    /**
     * LOGIN and ACTIVE_ACCOUNT carry identical values; because LOGIN is declared first,
     * fromServiceName returns LOGIN for the TABLET_ACCOUNT_INQ code and never ACTIVE_ACCOUNT.
     */
    LOGIN("activeAccount", ServiceType.TABLET_ACCOUNT_INQ),
    ACTIVE_ACCOUNT("activeAccount", ServiceType.TABLET_ACCOUNT_INQ),
    CHEQUE_STATUS_INQUIRY("chequeStatusInquiry", ServiceType.CHEQUE_STATUS_INQ),
    INSURANCE("insurancePayment", ServiceType.INS_PAY),
    /**
     * Same pair as INSURANCE, so a lookup by the INS_PAY code yields INSURANCE.
     */
    INSURANCE_ADD("insurancePayment", ServiceType.INS_PAY),
    BILL("billInquiry", ServiceType.BILL_INQ),
    BILL_ADD("billPayment", ServiceType.BILL_PAY),
    /**
     * The name activeAccount is shared by four constants, but ACCOUNT_INFO and CONTACT_INFO each
     * have a code of their own, so they can still be found by code.
     */
    ACCOUNT_INFO("activeAccount", ServiceType.ACCOUNT_INFO),
    CONTACT_INFO("activeAccount", ServiceType.CONTACT_INQ),
    QUICK_XFER_ADD("xfer", ServiceType.XFER_ADD),
    CARD2CARD_XFER("cardInquiry", ServiceType.CARD_INQ),
    /**
     * Shares CARD_INQ with CARD2CARD_XFER, which is what fromServiceName returns for that code.
     */
    CARD2CARD_XFER_BATCH_INQ("cardInquiry", ServiceType.CARD_INQ),
    CARD2CARD_XFER_BATCH("batchCardFundTransferAdd", ServiceType.BATCH_CARD_XFER_ADD),
    CARD2CARD_XFER_ADD("cardXfer", ServiceType.CARD_XFER_ADD),
    STATEMENT_DETAIL("statementInquiry", ServiceType.STATEMENT_DETAIL),
    /**
     * Shares STATEMENT_DETAIL with the constant above; lookups by that code return
     * STATEMENT_DETAIL.
     */
    STATEMENT_CUSTOM_DETAIL("statementInquiry", ServiceType.STATEMENT_DETAIL),
    FIRST_PASSWORD_MOD("firstPasswordMod", ServiceType.FIRST_PSWD_MOD),
    LOAN_ADD("loanPaymentById", ServiceType.LOAN_BY_ID_ADD),
    FACILITY_INQ("facilityInquiry", ServiceType.FACILITY_INQ),
    EXTERNAL_IBAN_INQ("externalIbanInquiry", ServiceType.EXTERNAL_IBAN_INQ),
    /**
     * Four top-up constants use PURCHASE_ADD; this one comes first, so fromServiceName returns
     * TOPUP_ADD for that code, and the three operator-specific ones below are reached only by
     * direct reference.
     */
    TOPUP_ADD("topupAdd", ServiceType.PURCHASE_ADD),
    AUTO_CHARGE_ADD("topupAutoChargeRegisterAdd", ServiceType.TOPUP_AUTO_CHARGE_REGISTER_ADD),
    AUTO_CHARGE_EDIT("topupAutoChargeRegisterMod", ServiceType.TOPUP_AUTO_CHARGE_REGISTER_MOD),
    AUTO_CHARGE_DIS("topupAutoChargeUnregisterAdd", ServiceType.TOPUP_AUTO_CHARGE_UNREGISTER_ADD),
    AUTO_CHARGE_INQ("topupAutoChargeRegisterInq", ServiceType.TOPUP_AUTO_CHARGE_REGISTER_INQ),
    ATM_ACCOUNT_INQ("CardBasedActiveAccountsInq", ServiceType.SVC_CARD_BASED_ACTIVE_ACCOUNTS_INQ),
    ATM_ACCOUNT_MOD("CardBasedActiveAccountsMod", ServiceType.SVC_CARD_BASED_ACTIVE_ACCOUNTS_MOD),
    CHANGE_STATUS_INQ("serviceViewInfoNotification", ServiceType.SVC_VIEW_INFO_NOTIFICATION),
    CHANGE_STATUS_ACT("serviceSMSActivationNotification", ServiceType.SVC_SMS_ACTIVATION_NOTIFICATION),
    CHANGE_STATUS_MOD("serviceSMSActivationNotificationMod", ServiceType.SVC_SMS_NOTIFICATION_MOD),
    CHANGE_STATUS_EXT("serviceExtendNotification", ServiceType.SVC_EXTEND_SMS_NOTIFICATION),
    CARDLESS_ADD("cardLessXferAdd", ServiceType.CARDLESS_XFER_ADD),
    CARDLESS_RMV("cardLessXferCancel", ServiceType.CARDLESS_XFER_REV),
    TOPUP_ADD_IRANCELL("irancell", ServiceType.PURCHASE_ADD),
    TOPUP_ADD_RIGHTEL("rightel", ServiceType.PURCHASE_ADD),
    TOPUP_ADD_HAMRAHAVAL("hamrahaval", ServiceType.PURCHASE_ADD),
    ACH("achAdd", ServiceType.ACH_XFER_ADD),
    RTGS("rtgsAdd", ServiceType.RTGS_XFER_ADD),
    CHEQUE_ORDER("chequeOrder", ServiceType.CHEQUE_ORDER_ADD),
    REC_XFER("recXfer", ServiceType.REC_XFER_ADD),
    SECOND_PASSWORD_MOD("secondPasswordMod", ServiceType.SECOND_PSWD_MOD),
    CARD_ACCOUNT_MOD("cardAccountMod", ServiceType.SVC_CARD_ACCOUNT_MOD),
    /**
     * Same name and code as CARD_ACCOUNT_MOD, which lookups by that code return.
     */
    CHANGE_CARD_STATUS("cardAccountMod", ServiceType.SVC_CARD_ACCOUNT_MOD),
    TRACKING_TRANSACTION("track", ServiceType.TRACKING_TRANSACTION),
    NICK_NAME_MOD("nickname", ServiceType.NICKNAME_MOD),
    CARDS("cards", ServiceType.CARD_ACCOUNT_INQ),
    ACCESS_PARAM_ADD("accessParamAdd", ServiceType.ACCESS_PARAM_ADD),
    ACCESS_PARAM_EDIT("accessParamEdit", ServiceType.ACCESS_PARAM_EDIT),
    ACCESS_PARAM_DEL("accessParamDel", ServiceType.ACCESS_PARAM_DEL),
    ACCESS_PARAM_INQ("accessParamInq", ServiceType.ACCESS_PARAM_INQ),
    DEFAULT_EB_ACCOUNT_ADD("defaultEBAccountAdd", ServiceType.SVC_DEFAULT_EB_ACCOUNT_ADD),
    DEFAULT_EB_ACCOUNT_MOD("defaultEBAccountMod", ServiceType.SVC_DEFAULT_EB_ACCOUNT_MOD),
    DEFAULT_EB_ACCOUNT_DEL("defaultEBAccountDel", ServiceType.SVC_DEFAULT_EB_ACCOUNT_DEL),
    DEFAULT_EB_ACCOUNT_INQ("defaultEBAccountInq", ServiceType.SVC_DEFAULT_EB_ACCOUNT_INQ),
    BRANCH_INQ("branchInq", ServiceType.BRANCH_INQ),
    NOTIFICATION_MOD("notificationMod", ServiceType.SVC_NOTIFICATION_MOD),
    /**
     * The only constant without a ServiceType: getServiceCode returns null and fromServiceName
     * skips it, so it cannot be found by code.
     */
    ERROR_LOG("errorLog", null),
    REC_XFER_DEL("recXferDel", ServiceType.REC_XFER_DEL),
    REC_XFER_MOD("recXferMod", ServiceType.REC_XFER_MOD),
    REC_XFER_INQ("recXferInq", ServiceType.REC_XFER_INQ),
    ACTIVATION("activationInq", ServiceType.ACTIVATION),
    ACTIVATION_CODE("activationCodeInq", ServiceType.ACTIVATION_CODE),
    PFM_LOGIN("pfmLogin", ServiceType.SIGN_ON_TOKEN_INQ),
    PIN_BASED_PASSWORD_ADD("pinBasedPasswordAdd", ServiceType.SVC_PIN_BASED_PASSWORD_ADD),
    PIN_BASED_PASSWORD_MOD("pinBasedPasswordMod", ServiceType.SVC_PIN_BASED_PASSWORD_MOD),
    PATTERN_BASED_PASSWORD_ADD("patternBasedPasswordAdd", ServiceType.SVC_PATTERN_BASED_PASSWORD_ADD),
    PATTERN_BASED_PASSWORD_MOD("patternBasedPasswordMod", ServiceType.SVC_PATTERN_BASED_PASSWORD_MOD),
    /**
     * From here many constants take their name from the ServiceType alias, so getServiceName
     * returns that ServiceType's getAlias() value. LOAN_LIST_INQUIRY precedes
     * LOAN_LIST_DETAIL_INQUIRY and is the one lookups by LOAN_LIST_INQ return.
     */
    LOAN_LIST_INQUIRY(ServiceType.LOAN_LIST_INQ.getAlias(), ServiceType.LOAN_LIST_INQ),
    LOAN_LIST_DETAIL_INQUIRY(ServiceType.LOAN_LIST_INQ.getAlias(), ServiceType.LOAN_LIST_INQ),
    LOAN_INSTALLMENTS_INQUIRY(ServiceType.LOAN_INSTALLMENTS_INQ.getAlias(), ServiceType.LOAN_INSTALLMENTS_INQ),
    REC_INQ("recurringServiceInq", ServiceType.REC_INQ),
    REC_DEL(ServiceType.REC_DEL.getAlias(), ServiceType.REC_DEL),
    REC_TRANSFER_ADD(ServiceType.REC_TRANSFER_ADD.getAlias(), ServiceType.REC_TRANSFER_ADD),
    REC_ACH_XFER_ADD(ServiceType.REC_ACH_XFER_ADD.getAlias(), ServiceType.REC_ACH_XFER_ADD),
    REC_LOAN_PAYMENT_ADD(ServiceType.REC_LOAN_PAYMENT_ADD.getAlias(), ServiceType.REC_LOAN_PAYMENT_ADD),
    REC_TRANSFER_MOD(ServiceType.REC_TRANSFER_MOD.getAlias(), ServiceType.REC_TRANSFER_MOD),
    REC_ACH_XFER_MOD(ServiceType.REC_ACH_XFER_MOD.getAlias(), ServiceType.REC_ACH_XFER_MOD),
    REC_LOAN_PAYMENT_MOD(ServiceType.REC_LOAN_PAYMENT_MOD.getAlias(), ServiceType.REC_LOAN_PAYMENT_MOD),
    CHAKAVAK_CHEQUES_INQUIRY(ServiceType.CHAKAVAK_CHEQUES_INQUIRY.getAlias(), ServiceType.CHAKAVAK_CHEQUES_INQUIRY),
    NOTIFICATION_MESSAGE_LOG_CONFIRMATION(ServiceType.NOTIFICATION_MESSAGE_LOG_CONFIRM.getAlias(), ServiceType.NOTIFICATION_MESSAGE_LOG_CONFIRM),
    CARD_SECOND_PASSWORD_INQUIRY(ServiceType.CARD_PASSWORD_NOTIFICATION_INQUIRY.getAlias(), ServiceType.CARD_PASSWORD_NOTIFICATION_INQUIRY),
    IBAN_PAYMENT_REASONS_INQUIRY(ServiceType.RTGS_AND_ACH_PAYMENT_REASONS_INQUIRY.getAlias(), ServiceType.RTGS_AND_ACH_PAYMENT_REASONS_INQUIRY),
    SVC_VERIFY_OTP_SMS(ServiceType.SVC_VERIFY_OTP_SMS.getAlias(), ServiceType.SVC_VERIFY_OTP_SMS),
    SVC_SEND_OTP_SMS(ServiceType.SVC_SEND_OTP_SMS.getAlias(), ServiceType.SVC_SEND_OTP_SMS),
    /**
     * The three SVC_SEC_AUTH_METHOD_MOD variants share name and code; lookups by that code return
     * the SPD variant.
     */
    SVC_SEC_AUTH_METHOD_MOD_SPD(ServiceType.SVC_SEC_AUTH_METHOD_MOD.getAlias(), ServiceType.SVC_SEC_AUTH_METHOD_MOD),
    SVC_SEC_AUTH_METHOD_MOD_OTP(ServiceType.SVC_SEC_AUTH_METHOD_MOD.getAlias(), ServiceType.SVC_SEC_AUTH_METHOD_MOD),
    SVC_SEC_AUTH_METHOD_MOD_SMS(ServiceType.SVC_SEC_AUTH_METHOD_MOD.getAlias(), ServiceType.SVC_SEC_AUTH_METHOD_MOD),
    PICHACK_CHEQUE_REGISTER(ServiceType.PICHACK_CHEQUE_REGISTER.getAlias(), ServiceType.PICHACK_CHEQUE_REGISTER),
    PICHACK_CHEQUE_CONFIRM(ServiceType.PICHACK_CHEQUE_CONFIRM_BY_RECEIVER.getAlias(), ServiceType.PICHACK_CHEQUE_CONFIRM_BY_RECEIVER),
    PICHACK_CHEQUE_TRANSFER(ServiceType.PICHACK_CHEQUE_TRANSFER.getAlias(), ServiceType.PICHACK_CHEQUE_TRANSFER),
    PICHACK_CHEQUE_INQUIRY_BY_HOLDER(ServiceType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER.getAlias(), ServiceType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER),
    PICHACK_CHEQUE_INQUIRY_BY_ISSUER(ServiceType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER.getAlias(), ServiceType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER),
    SAYAD_CHEQUE_INFO(ServiceType.SAYAD_CHEQUE_INFO.getAlias(), ServiceType.SAYAD_CHEQUE_INFO);


    /**
     * Both fields are set only here and have no setters, so each constant's pair stays fixed.
     */
    private RequestType(String type, ServiceType serviceType) {
        this.serviceName = type;
        this.serviceCode = serviceType;
    }

    private String serviceName;

    private ServiceType serviceCode;

    public ServiceType getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Compares the argument with getServiceCode().getCode(), not with getServiceName(), so it
     * expects a ServiceType code; for example, the code of TABLET_ACCOUNT_INQ gives LOGIN.
     * Constants with a null code are skipped, and a null or unknown argument matches nothing, so
     * the method returns null and callers must check the result.
     */
    public static RequestType fromServiceName(String serviceName) {
        for (RequestType value : RequestType.values())
            if (value.getServiceCode() != null && value.getServiceCode().getCode().equals(serviceName))
                return value;
        return null;
    }


}
