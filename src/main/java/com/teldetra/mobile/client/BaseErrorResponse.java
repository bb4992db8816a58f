package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

import java.util.List;

/*
 * Base response carrying error details.
 */
public abstract class BaseErrorResponse<T> extends AbstractStatusData {
    /**
     * Error fields stay null until a handler sets them. Nothing in this class gives them defaults.
     */
    private String            errorCode;
    private String            errorMessagePersian;
    /**
     * The setter stores the given list reference itself. Later changes by the caller show through
     * the getter.
     */
    private List<String>      errorMessages;
    /**
     * Boxed, so null can mean that no HTTP status was recorded.
     */
    private Integer           httpStatusCode;

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return the errorMessagePersian
     */
    public String getErrorMessagePersian() {
        return errorMessagePersian;
    }

    /**
     * @return the errorMessages
     */
    public List<String> getErrorMessages() {
        return errorMessages;
    }

    /**
     * @return the httpStatusCode
     */
    public Integer getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * @param errorMessagePersian the errorMessagePersian to set
     */
    public void setErrorMessagePersian(final String errorMessagePersian) {
        this.errorMessagePersian = errorMessagePersian;
    }

    /**
     * @param errorMessages the errorMessages to set
     */
    public void setErrorMessages(final List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    /**
     * @param httpStatusCode the httpStatusCode to set
     */
    public void setHttpStatusCode(final Integer httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

}
