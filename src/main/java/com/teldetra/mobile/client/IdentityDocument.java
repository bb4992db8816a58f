/*
 * A serializable identity record with an id code, a PersonType and a shahabId string, created
 * empty and filled through the setters.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class IdentityDocument implements Serializable {

    private String idCode;
    
    /**
     * PersonType.findByCode turns a code such as "2" into LEGAL and returns null for an unknown
     * code.
     */
    private PersonType idType;
    
    private String shahabId;
    
    public IdentityDocument() {
    }

    public String getIdCode() {
        return idCode;
    }

    public PersonType getIdType() {
        return idType;
    }

    public String getShahabId() {
        return shahabId;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(PersonType idType) {
        this.idType = idType;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
}
