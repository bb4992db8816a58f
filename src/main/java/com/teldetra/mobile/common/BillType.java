/*
 * Two kinds of bill, service or insurance, with no extra data.
 */
package com.teldetra.mobile.common;

public enum BillType
{
    SERVICE_BILL, INSURANCE_BILL
}
