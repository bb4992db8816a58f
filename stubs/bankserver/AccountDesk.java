package bankserver;

import java.util.Map;

/**
 * The bank stand-in's account desk: the inquiries that a logged-in session makes, answered from
 * {@link BankServer}'s store. The account list with balances (service 44 sent with the session key
 * in the password's place, as the account list screen sends it) and the card list (26, which the
 * app asks for after login).
 */
class AccountDesk {

	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String[]> cards;

	AccountDesk(Map<String, Map<String, Long>> accounts, Map<String, String> sessions, Map<String, String[]> cards) {
		this.accounts = accounts;
		this.sessions = sessions;
		this.cards = cards;
	}

	/** True when the line's password field holds a session key that the login gave out. */
	boolean inSession(String[] fields) {
		return fields.length > 3 && sessions.containsKey(fields[3]);
	}

	/**
	 * Header with the session key. Reply: result, RQUID, session key, second password status,
	 * version, user name, then number, balance, type, nickname of each account.
	 */
	String accountList(String[] fields) {
		String user = sessions.get(fields[3]);
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + "," + fields[3] + ",," + fields[4]
				+ "," + user + ",");
		for (Map.Entry<String, Long> account : accounts.get(user).entrySet()) {
			reply.append(account.getKey()).append(',').append(account.getValue()).append(",0,,");
		}
		return reply.toString();
	}

	/** Header with the session key. Reply: result, RQUID, then account, active flag, number of each card. */
	String cardList(String[] fields) {
		String user = fields.length > 3 ? sessions.get(fields[3]) : null;
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[Math.min(1, fields.length - 1)];
		}
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (Map.Entry<String, String[]> card : cards.entrySet()) {
			if (card.getValue()[0].equals(user)) {
				reply.append(card.getValue()[1]).append(",1,").append(card.getKey()).append(',');
			}
		}
		return reply.toString();
	}
}
