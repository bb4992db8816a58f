/*
 * Delivery kinds with fixed numeric codes: 1 for paper and 2 for digital.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum DeliveryType implements Serializable {

    PAPER(1),
    DIGITAL(2);

    private Integer code;

    private DeliveryType(Integer code) {
        this.code = code;
    }

    /**
     * Scans the constants in order. An unknown code such as 3, or null, yields null instead of
     * throwing.
     */
    public static DeliveryType findByCode(Integer code) {
        for (DeliveryType deliveryType : DeliveryType.values()) {
            if (deliveryType.getCode().equals(code)) {
                return deliveryType;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
