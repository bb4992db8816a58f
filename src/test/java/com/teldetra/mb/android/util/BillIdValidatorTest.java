/*
 * Checks bill id handling on one traffic bill id: the type read from it, the payment id built from
 * a number, and that a changed final digit or an empty id fails validation.
 */
package com.teldetra.mb.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The bill payment rules: the bill type, the amount and the check digits read from a bill id and a pay id. */
public class BillIdValidatorTest {
    @Test
    public void readsBillAndPaymentIds() {
        assertEquals(BillType.TRAFFIC_BILL, BillIdValidator.parseBillType("4155454412190"));
        assertEquals("1500554000", BillIdValidator.buildPaymentId("150055420540"));
        assertTrue(BillIdValidator.isValidId("4155454412190"));
        // Only the last digit differs from the valid id above, so its check digit no longer
        // matches.
        assertFalse(BillIdValidator.isValidId("4155454412191"));
        assertFalse(BillIdValidator.isValidId(""));
    }
}
