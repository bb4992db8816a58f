package bankserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the login pattern desk. It keeps each user's login
 * pattern and answers the pattern's creation (56: header with the second password, then customer id
 * and the new pattern) and change (55: header, then customer id, old pattern and new pattern) for
 * the user of a live session. Replies: result, RQUID.
 */
public class PatternDesk {

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** Login pattern (its dots' numbers in drawing order) per user name. */
	private final Map<String, String> patterns = new HashMap<>();

	PatternDesk(Map<String, String> sessions, Map<String, String> passwords) {
		this.sessions = sessions;
		this.passwords = passwords;
	}

	/** The user's login pattern, or null when none is set. */
	public String patternOf(String user) {
		return patterns.get(user);
	}

	/** Null for any other service. */
	String answer(String[] fields) {
		boolean add = "56".equals(fields[0]);
		if (!add && !"55".equals(fields[0])) {
			return null;
		}
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String secret = add ? passwords.get(user) : patterns.get(user);
		if (fields.length < 10 || !user.equals(fields[add ? 8 : 7]) || !fields[add ? 7 : 8].equals(secret)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		patterns.put(user, fields[9]);
		return BankServer.SUCCESS + "," + fields[1];
	}
}
