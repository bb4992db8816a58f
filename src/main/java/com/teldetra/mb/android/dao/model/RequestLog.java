package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

/**
 * Abstract super class for request logging
 *
 */
public abstract class RequestLog {

	/**
	 * Names for the subclass's current version.
	 */
	public abstract String[] getPropertyNames();

	/**
	 * Names for a given version; the subclasses here return null for unmapped numbers.
	 */
	public abstract String[] getPropertyNames(int version) throws IllegalArgumentException;

	// Properties of all derived types start here.
	// common to all children
	private RequestLogType type;
    // message version type
    private int version;
    
	public RequestLogType getType() {
		return type;
	}

    /**
     * Stays 0 unless the subclass constructor was asked to assign its current version.
     */
    public int getVersion(){
        return version;
    }

    protected void setType(RequestLogType requestType){
        this.type = requestType;
    }
    
    protected void setVersion(int messageVersion){
        this.version = messageVersion;
    }
}
