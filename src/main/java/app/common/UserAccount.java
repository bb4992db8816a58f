package app.common;

import java.io.Serializable;

public class UserAccount implements Serializable {

    // Not named serialVersionUID, so the default computed UID applies.
    private static final long SERIAL_VERSION = 1L;
    
    /**
     * Neither constructor sets this, so every new account starts inactive until setActive(true) is
     * called.
     */
    private boolean active;
    
    private String username;
    
    private String password;

    public UserAccount(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    
    public String getUsername() {
        return username;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public boolean isActive() {
        return active;
    }

    /**
     * The one-argument constructor leaves password null; this one stores it as given.
     */
    public UserAccount(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
