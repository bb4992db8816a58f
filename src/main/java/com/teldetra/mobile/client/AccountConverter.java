/*
 * Turns one fixed-layout text line into an AccountSummary by reading CardExtendedAccountField
 * positions with MessageParser.parseAt and trimming each value. Callers use the shared instance
 * from getInstance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardExtendedAccountField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class AccountConverter implements Converter<AccountSummary, String> {

	private static AccountConverter instance;
	
	private AccountConverter() {
		super();
	}

	public static AccountConverter getInstance() {
		// Created on the first call; every later call returns the same instance.
		if (instance == null) {
			instance = new AccountConverter();
		}
		return instance;
	}

	@Override
	public AccountSummary convert(String textLine) {
		AccountSummary accountSummary = new AccountSummary();
		
		accountSummary.setChannel( MessageParser.parseAt(CardExtendedAccountField.ACCOUNT_NO, 
				StringTrimConverter.getInstance(), textLine) );
		// The trimmed ACCOUNT_TYPE text is mapped through ClearingType.findByCode before being
		// stored as device info.
		accountSummary.setDeviceInfo( ClearingType.findByCode( MessageParser.parseAt(CardExtendedAccountField.ACCOUNT_TYPE, 
				StringTrimConverter.getInstance(), textLine) ) );
		
		// For this flag and the one below, only the exact trimmed text "1" gives true; "0", an
		// empty value or any other text gives false.
		accountSummary.setEnabled( MessageParser.parseAt(CardExtendedAccountField.DEFAULT_EB_ACCOUNT, 
				StringTrimConverter.getInstance(), textLine).equals("1") );
		accountSummary.setActive( MessageParser.parseAt(CardExtendedAccountField.ACTIVE, 
				StringTrimConverter.getInstance(), textLine).equals("1") );
		return accountSummary;
	}
}
