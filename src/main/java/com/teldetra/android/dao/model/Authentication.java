/*
 * Holds a session key and a login flag, and prints them as a brace-wrapped text of key and value
 * pairs.
 */
package com.teldetra.android.dao.model;

public class Authentication {
    String SessionKey;
    boolean login;

    public String getSessionKey() {
        return SessionKey;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    @Override
    public String toString() {
        // Builds text such as {login : true, SessionKey : "k"}. The keys are not quoted, and a
        // null key prints as "null" inside quotes.
        return "{" +
                "login : " + login +
                ", SessionKey : \"" + SessionKey + '\"' +
                '}';
    }
}
