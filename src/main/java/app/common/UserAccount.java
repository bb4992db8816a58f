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
    
    private String displayName;

    public UserAccount(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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
     * The one-argument constructor leaves displayName null; this one stores it as given.
     */
    public UserAccount(String username, String displayName) {
        this.username = username;
        this.displayName = displayName;
    }
}
