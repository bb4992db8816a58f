/*
 * Lazily created singleton that reads an AccountDetailField-laid-out string into a new
 * AuthenticationRequest on each call. The account number fills the channel, the balance the
 * request time, the account type the device info and the nickname the device id. Each value is
 * pulled from the string by MessageParser.parseAt with a trim or long converter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountDetailField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.DateTimeConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class AccountInfoConverter implements Converter<AuthenticationRequest, String> {

	private static AccountInfoConverter instance;

	private AccountInfoConverter() {

	}

	public static AccountInfoConverter getInstance() {
		// The instance is made on the first getInstance call and reused after that; the private
		// constructor leaves this as the only way to get one.
		if (instance == null) {
			instance = new AccountInfoConverter();
		}
		return instance;
	}

	@Override
	public AuthenticationRequest convert(String string) {
		AuthenticationRequest authenticationRequest = new AuthenticationRequest();
		authenticationRequest.setChannel(MessageParser.parseAt(AccountDetailField.ACCOUNT_NO, StringTrimConverter.getInstance(), string));
		authenticationRequest.setRequestTime(MessageParser.parseAt(AccountDetailField.BALANCE, LongConverter.getInstance(), string));
		// The account type is read as trimmed text and then turned into an Integer before it
		// selects the ClearingType.
		Integer type = Integer.valueOf(MessageParser.parseAt(AccountDetailField.ACCOUNT_TYPE, StringTrimConverter.getInstance(), string));
		// The parsed number and all ClearingType constants go to DateTimeConverter.fromOrdinal to pick
		// the device info.
		authenticationRequest.setDeviceInfo(DateTimeConverter.fromOrdinal(ClearingType.values(), type.intValue()));
		authenticationRequest.setDeviceId(MessageParser.parseAt(AccountDetailField.ACCOUNT_NICKNAME, StringTrimConverter.getInstance(), string));
		return authenticationRequest;
	}
}
