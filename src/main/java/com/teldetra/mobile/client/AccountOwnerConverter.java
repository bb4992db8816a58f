/*
 * Turns one text line into a Payee. It reads the name, id code and id type at PersonParam
 * positions with MessageParser.parseAt and trims each value. Callers get the shared instance from
 * getInstance, which creates it on first use.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PersonParam;
import com.teldetra.mobile.common.StringTrimConverter;

public class AccountOwnerConverter implements Converter<Payee, String> {

	private static AccountOwnerConverter instance;
	
	private AccountOwnerConverter() {
		super();
	}

	public static AccountOwnerConverter getInstance() {
		if (instance == null) {
			instance = new AccountOwnerConverter();
		}
		return instance;
	}

	@Override
	public Payee convert(String textLine) {
		Payee foundAccountOwner = new Payee();
		foundAccountOwner.setName(MessageParser.parseAt(PersonParam.NAME, 
				StringTrimConverter.getInstance(), textLine));
		foundAccountOwner.setIdCode(MessageParser.parseAt(PersonParam.ID_CODE, 
				StringTrimConverter.getInstance(), textLine));
		// The trimmed id type text is mapped to a PersonType through findByCode rather than stored
		// as text.
		foundAccountOwner.setIdType(PersonType.findByCode(MessageParser.parseAt(PersonParam.ID_TYPE, 
				StringTrimConverter.getInstance(), textLine)));
		return foundAccountOwner;
	}
}
