/*
 * Plain holder for an error code and an error cause, both strings. It extends no Throwable, so it
 * is passed around as data and cannot be thrown.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

@Keep
public class CustomException {
    private String errorCode,errorCause;

    public String getErrorCause() {
        return errorCause;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
