/*
 * Seventeen constants with no fields or methods. Their order affects only ordinal() and values(),
 * since stored text depends on the names alone.
 */
package app.messages;

/**
 * Constant names are stored as text and read back through valueOf, so renaming one breaks stored
 * entries.
 */
public enum RequestLogType {
    ACCOUNT_INFO,
    QUICK_XFER_ADD,
    CARD2CARD_XFER_ADD,
    CARD2CARD_XFER,
    CARD2CARD_XFER_BATCH_INQ,
    CARD2CARD_XFER_ADD_BATCH,
    BILL_ADD,
    TOPUP_ADD,
    CARDLESS_ADD,
    FACILITY_INQ,
    LOAN_ADD,
    LOAN_REC_ADD,
    EXTERNAL_IBAN_INQ,
    ACH,
    ACH_REC,
    RTGS,
    INSURANCE
}
