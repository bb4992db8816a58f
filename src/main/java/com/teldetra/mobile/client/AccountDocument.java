/*
 * A status-carrying result that adds an account number and a document number; AccountDocHandler
 * fills both from a reply line.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class AccountDocument extends AbstractStatusData {

    private String accountNo;

    private String docNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getDocNo() {
        return docNo;
    }
}
