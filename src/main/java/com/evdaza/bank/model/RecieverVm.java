/*
 * Plain mutable holder pairing a sayadId with a numeric idType and a textual idCode; unlike its
 * neighbours it has no Gson annotations.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

@Keep
public class RecieverVm {
    private String sayadId;
    /**
     * An int here, whereas Recievers keeps idType as text.
     */
    private int idType;
    private String idCode;

    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }
}
