/*
 * Request body for the card password notification inquiry, tagged with the
 * CARD_PASSWORD_NOTIFICATION_INQUIRY service type. It holds the user's credentials, account,
 * amount, transaction type, date and reference. Every field starts null and is set one at a time
 * through its setter, and nothing here checks the values or how they relate to each other.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.TransactionType;
import app.common.BaseRequest;
import app.common.ServiceType;

import java.util.Date;

public class CardPasswordNotificationInquiry extends BaseRequest {
    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    UserCredentials userCredentials;
    private Date date;
    private AccountDetails account;
    /**
     * Boxed, so null means no amount has been set.
     */
    private Long amount;
    private TransactionType transactionType;
    private String reference;

    public CardPasswordNotificationInquiry() {
    }

    public void setUserCredentials(UserCredentials userCredentials) {
        this.userCredentials = userCredentials;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Long getAmount() {
        return amount;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.CARD_PASSWORD_NOTIFICATION_INQUIRY;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public Date getDate() {
        return date;
    }

    public UserCredentials getUserCredentials() {
        return userCredentials;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setAccount(AccountDetails account) {
        this.account = account;
    }

    public AccountDetails getAccount() {
        return account;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
