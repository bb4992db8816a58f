/*
 * Keeps one SayadChequeInfoResponse in a lazily created, process-wide instance; the value stays
 * until setData replaces it, and getData returns null before the first set.
 */
package app.database;

import com.teldetra.mobile.client.SayadChequeInfoResponse;

public class PendingResponseHolder {

    private static PendingResponseHolder instance;

    private SayadChequeInfoResponse data;

    public static PendingResponseHolder getInstance() {
        if (instance == null)
            instance = new PendingResponseHolder();
        return instance;
    }

    public SayadChequeInfoResponse getData() {
        return data;
    }

    public void setData(SayadChequeInfoResponse data) {
        this.data = data;
    }
}
