/*
 * Lazily created, process-wide holder for one PichackChequeInquiryByHolderResponse; one caller
 * stores it with setResponse, any other caller reads it back, and the result is null until
 * something is stored.
 */
package app.database;

import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;

public class PichackChequeInquiryHolder {

    private static PichackChequeInquiryHolder instance;
    private PichackChequeInquiryByHolderResponse response;

    public static PichackChequeInquiryHolder getInstance() {
        if (instance == null)
            instance = new PichackChequeInquiryHolder();
        return instance;
    }

    public PichackChequeInquiryByHolderResponse getResponse() {
        return response;
    }

    public void setResponse(PichackChequeInquiryByHolderResponse response) {
        this.response = response;
    }
}
