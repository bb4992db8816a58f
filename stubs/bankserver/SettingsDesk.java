package bankserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the customer's security settings. It keeps each
 * user's second password method (static password, one-time password or a code by SMS), which the
 * login reply carries, and answers the second password change (11: header, then customer id, old
 * and new password; the stand-in keeps one password per user) and the method's change (91).
 */
public class SettingsDesk {

	/** The second password methods as the app numbers them (its AuthType) and names them. */
	static final String[] METHODS = { "spd", "otp", "pki", "pin", "ptn", "sms" };

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** Second password method per user name (an index of METHODS); static password when unset. */
	private final Map<String, Integer> methods = new HashMap<>();

	SettingsDesk(Map<String, String> sessions, Map<String, String> passwords) {
		this.sessions = sessions;
		this.passwords = passwords;
	}

	/** Sets the user's second password method by its name (spd, otp, sms). */
	public void useMethod(String user, String name) {
		methods.put(user, Arrays.asList(METHODS).indexOf(name));
	}

	/** The user's second password method, as the login reply numbers it. */
	public int method(String user) {
		return methods.getOrDefault(user, 0);
	}

	/** Whether the user's password (for login and as second password) is the given one. */
	public boolean hasPassword(String user, String password) {
		return password.equals(passwords.get(user));
	}

	/** The reply to a settings service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "11":
			return changeSecondPassword(fields);
		case "91":
			return changeMethod(fields);
		default:
			return null;
		}
	}

	/**
	 * Header with the second password, then the new method's name (spd, otp or sms). Reply: result,
	 * RQUID, the method's name.
	 */
	private String changeMethod(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		int method = fields.length > 8 ? Arrays.asList(METHODS).indexOf(fields[8]) : -1;
		if (method < 0 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		methods.put(user, method);
		return BankServer.SUCCESS + "," + fields[1] + "," + METHODS[method];
	}

	/** Header, then customer id, old password, new password. Reply: result, RQUID. */
	private String changeSecondPassword(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 10 || !passwords.get(user).equals(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		passwords.put(user, fields[9]);
		return BankServer.SUCCESS + "," + fields[1];
	}
}
