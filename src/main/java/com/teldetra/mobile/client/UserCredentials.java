/*
 * A serializable holder for a user id, a token and a DateCode session. It is built either empty
 * and then filled through the setters, or all at once through the three-argument constructor.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class UserCredentials implements Serializable {
    private String userId;
    private String token;
    private DateCode session;

    public UserCredentials() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String sessionToken) {
        this.token = sessionToken;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Sets all three fields in one call, in place of the no-argument constructor followed by the
     * setters.
     */
    public UserCredentials(String userId, String token, DateCode session) {
        this.userId = userId;
        this.token = token;
        this.session = session;
    }

    public void setSession(DateCode session) {
        this.session = session;
    }

    public DateCode getSession() {
        return session;
    }
}
