/*
 * Serializable holder of a password, channel code, username and token; TypedRequest uses it as the
 * upper bound for its credentials type.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class ClientCredentials implements Serializable {
    /**
     * Explicit serial version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -3077007336797444042L;
    
    private String password;
    private String channelCode;
    private String username;
    /**
     * Like the other fields, this has no default and is stored exactly as set.
     */
    private String token;
    
    public String getToken() {
        return token;
    }
    
    public String getPassword() {
        return password;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public String getChannelCode() {
        return channelCode;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
}
