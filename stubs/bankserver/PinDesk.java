package bankserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the login PIN desk. It keeps each user's login PIN
 * and answers the PIN's creation (54: header with the second password, then customer id and the
 * new PIN) and change (53: header, then customer id, old PIN and new PIN) for the user of a live
 * session. Replies: result, RQUID.
 */
public class PinDesk {

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** Login PIN per user name. */
	private final Map<String, String> pins = new HashMap<>();

	PinDesk(Map<String, String> sessions, Map<String, String> passwords) {
		this.sessions = sessions;
		this.passwords = passwords;
	}

	/** The user's login PIN, or null when none is set. */
	public String pinOf(String user) {
		return pins.get(user);
	}

	String answer(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		boolean add = "54".equals(fields[0]);
		String secret = add ? passwords.get(user) : pins.get(user);
		if (fields.length < 10 || !user.equals(fields[add ? 8 : 7]) || !fields[add ? 7 : 8].equals(secret)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		pins.put(user, fields[9]);
		return BankServer.SUCCESS + "," + fields[1];
	}
}
