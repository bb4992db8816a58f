package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

/**
 * Reply to a quick transfer: the inherited status only.
 */
public class BalanceInquiryResponse extends AbstractStatusData {
}
