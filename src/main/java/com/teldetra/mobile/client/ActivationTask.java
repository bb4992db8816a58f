/*
 * Status-only response body with no members of its own, used by ActivationInquiryTask.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class ActivationTask extends AbstractStatusData {
}
