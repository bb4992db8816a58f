package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.PersonParam;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Turns one text line into a Payee by reading name, id code and id type at their PersonParam
 * positions.
 */
public class AccountOwnerConverter implements Converter<Payee, String> {

	private static AccountOwnerConverter instance;
	
	private AccountOwnerConverter() {
		super();
	}

	/**
	 * Lazy singleton without synchronization. The instance holds no state.
	 */
	public static AccountOwnerConverter getInstance() {
		if (instance == null) {
			instance = new AccountOwnerConverter();
		}
		return instance;
	}

	@Override
	public Payee convert(String textLine) {
		Payee foundAccountOwner = new Payee();
		foundAccountOwner.setName(MessageFormat2.parseAt(PersonParam.NAME, 
				StringTrimConverter.getInstance(), textLine));
		foundAccountOwner.setIdCode(MessageFormat2.parseAt(PersonParam.ID_CODE, 
				StringTrimConverter.getInstance(), textLine));
		// The trimmed id type text is mapped to a PersonType through findByCode.
		foundAccountOwner.setIdType(PersonType.findByCode(MessageFormat2.parseAt(PersonParam.ID_TYPE, 
				StringTrimConverter.getInstance(), textLine)));
		return foundAccountOwner;
	}
}
