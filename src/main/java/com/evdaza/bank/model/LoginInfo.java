/*
 * Gson model of a login response holding a token, a refresh token and a message, on top of
 * BaseInfo's fields.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class LoginInfo extends BaseInfo {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;
    /**
     * The JSON key message is stored in msg and exposed through getMessage and setMessage. Each
     * field here is null when its key is absent.
     */
    @SerializedName("message")
    @Expose
    private String msg;

    public String getMessage() {
        return msg;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
