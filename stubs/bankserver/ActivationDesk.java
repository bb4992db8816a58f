package bankserver;

import java.util.Base64;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): online activation, service 33, sent as "3" + the plain
 * line "33,RQUID,user name,activation code,client key". The client key becomes the device's session
 * key, as the key exchange makes it; the user name, sealed under that key, must be one of the bank's
 * users. The reply, result and RQUID, is sealed under the new key.
 */
final class ActivationDesk {

	private ActivationDesk() {
	}

	static String activate(Map<String, byte[]> sessionKeys, Map<String, String> passwords, String mobileNo,
			String[] fields) {
		byte[] key;
		try {
			key = fields.length > 4 ? Base64.getUrlDecoder().decode(fields[4]) : null;
		} catch (IllegalArgumentException e) {
			key = null;
		}
		if (key == null || key.length != 32) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[Math.min(1, fields.length - 1)];
		}
		String user = BankServer.unseal(key, fields[2]);
		if (user == null || !passwords.containsKey(user)) {
			return BankServer.seal(key, BankServer.AUTHENTICATION_FAILURE + "," + fields[1]);
		}
		sessionKeys.put(mobileNo, key);
		return BankServer.seal(key, BankServer.SUCCESS + "," + fields[1]);
	}
}
