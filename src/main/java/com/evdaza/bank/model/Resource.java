/*
 * Wraps an operation's outcome as a Status with optional data, a message and a numeric code. The
 * constructor is private, so instances come only from the success, error and loading factories,
 * and callers read the public fields directly.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class Resource<T> {

    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    public T error;

    @Nullable
    public final int code;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable int code) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
    }

    /**
     * Status is SUCCESS for any code passed; the code is kept as given and message stays null.
     */
    public static <T> Resource<T> success(@NonNull T data, int code) {

        if (code != 200) {
            return new Resource<>(Status.SUCCESS, data, null, code);
        } else return new Resource<>(Status.SUCCESS, data, null, code);
    }

    /**
     * The given data is placed in data, not in error, and status is ERROR with code 0.
     */
    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg, 0);
    }

    /**
     * A loading state may carry data already at hand; message is null and code is 0.
     */
    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null, 0);
    }

    public enum Status {SUCCESS, ERROR, LOADING}

}
