package bankserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank stand-in ({@link BankServer}): insurance premium payment (service 08). It works on
 * the server's own store (sessions, passwords, accounts) and keeps the premiums it was paid. A
 * request is the server's split line: service code, RQUID, the header with the session key at
 * field 3 and the second password at field 7, then the body from field 8.
 */
public class InsuranceDesk {

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final Map<String, Map<String, Long>> accounts;
	/** Premiums paid, oldest first: insurance payment number, amount, document number. */
	private final List<String> paid = new ArrayList<>();
	private long document = 910000;

	InsuranceDesk(Map<String, String> sessions, Map<String, String> passwords, Map<String, Map<String, Long>> accounts) {
		this.sessions = sessions;
		this.passwords = passwords;
		this.accounts = accounts;
	}

	/** The premiums paid: payment number, amount, document number of each. */
	public List<String> paid() {
		return paid;
	}

	/** The reply to one request, or null when the desk doesn't answer its service. */
	String answer(String[] fields) {
		if (!fields[0].equals("08")) {
			return null;
		}
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 11 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		long amount = Long.parseLong(fields[9]);
		if (owned.get(fields[8]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		paid.add(fields[10] + "," + amount + "," + (++document));
		// result, RQUID, document number, time (left to the app), the account's new balance
		return BankServer.SUCCESS + "," + fields[1] + "," + document + ",," + owned.get(fields[8]);
	}
}
