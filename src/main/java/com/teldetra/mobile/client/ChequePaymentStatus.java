/*
 * Five plain constants with no fields or methods of their own.
 */
package com.teldetra.mobile.client;

/**
 * The constants carry no codes, so reordering them changes their ordinal() values.
 */
public enum ChequePaymentStatus {

    PENDING, PAID, REJECTED, PAY, NO_PAY

    ;
}
