/*
 * Keeps one shared PichackChequeRegisterRequest in a lazily created, process-wide instance.
 */
package app.database;

import com.teldetra.mobile.client.PichackChequeRegisterRequest;

public class PichackChequeRegisterHolder {

    private static PichackChequeRegisterHolder instance;
    private PichackChequeRegisterRequest request;

    public static PichackChequeRegisterHolder getInstance() {
        if (instance == null)
            instance = new PichackChequeRegisterHolder();
        return instance;
    }

    /**
     * Creates an empty request on first use and returns that same object afterwards, so it is
     * never null and callers fill it in place.
     */
    public PichackChequeRegisterRequest getRequest() {
        if (request == null)
            request = new PichackChequeRegisterRequest();
        return request;
    }
}
