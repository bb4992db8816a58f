/*
 * Tags a StringValueHolder as SVC_DEFAULT_EB_ACCOUNT_MOD; the override is final, so subclasses
 * cannot change it.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class AccountModTask extends StringValueHolder {
	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_DEFAULT_EB_ACCOUNT_MOD;
	}
}
