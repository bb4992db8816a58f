package bankserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the bank stand-in (see BankServer): the services of the easy mode's other services
 * pages that no other desk answers: the second password change (11), the link of a card to an
 * account (17) and the tracking of an earlier request by its id (27), which it answers from what
 * the server answered that request.
 * The stand-in keeps one password per user, which serves as the second password too.
 */
public class EasyServiceDesk {

	static final String NO_RECORDS_MATCH = "1120";

	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** The server's cards: number to holder user name, account, second PIN. */
	private final Map<String, String[]> cards;
	/** Cards switched off by their holder. */
	private final Set<String> cardsOff = new HashSet<>();
	/** What each request was answered, by its id (RQUID): user, service code, result, amount moved. */
	private final Map<String, String[]> answered = new HashMap<>();

	EasyServiceDesk(Map<String, Map<String, Long>> accounts, Map<String, String> sessions, Map<String, String> passwords,
			Map<String, String[]> cards) {
		this.accounts = accounts;
		this.sessions = sessions;
		this.passwords = passwords;
		this.cards = cards;
	}

	/** The account a card draws on, or null when the holder switched the card off. */
	public String cardAccount(String cardNo) {
		return cardsOff.contains(cardNo) ? null : cards.get(cardNo)[1];
	}

	/** Whether the user's password (and second password) is this one. */
	public boolean hasPassword(String user, String password) {
		return password.equals(passwords.get(user));
	}

	/** The reply to an easy-mode service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "11":
			return changeSecondPassword(fields);
		case "17":
			return linkCard(fields);
		case "27":
			return track(fields);
		default:
			return null;
		}
	}

	/**
	 * Notes the answer to a request of a user in session: its result and the amount that left the
	 * user's accounts (the balances before and after it).
	 */
	void remember(String[] fields, String reply, Map<String, Long> before, Map<String, Long> after) {
		String user = fields.length > 3 ? sessions.get(fields[3]) : null;
		if (user == null || "27".equals(fields[0])) {
			return;
		}
		long amount = 0;
		for (Map.Entry<String, Long> now : after.entrySet()) {
			Long then = before.get(now.getKey());
			if (then != null && then > now.getValue()) {
				amount += then - now.getValue();
			}
		}
		answered.put(fields[1], new String[] { user, fields[0], reply.split(",", 2)[0], String.valueOf(amount) });
	}

	/**
	 * Header with the session key, then customer id, old password, new password. Reply: result,
	 * RQUID.
	 */
	private String changeSecondPassword(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 10 || !passwords.get(user).equals(fields[8]) || fields[9].isEmpty()) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		passwords.put(user, fields[9]);
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header with the session key and the second password, then the account, the last digits of
	 * the card number, 1 to switch the card on or 0 to switch it off. Links the user's card that
	 * ends with those digits to the account, if the account is the user's. Reply: result, RQUID.
	 */
	private String linkCard(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 11 || !passwords.get(user).equals(fields[7]) || !accounts.get(user).containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		for (Map.Entry<String, String[]> card : cards.entrySet()) {
			if (card.getValue()[0].equals(user) && !fields[9].isEmpty() && card.getKey().endsWith(fields[9])) {
				card.getValue()[1] = fields[8];
				if ("1".equals(fields[10])) {
					cardsOff.remove(card.getKey());
				} else {
					cardsOff.add(card.getKey());
				}
				return BankServer.SUCCESS + "," + fields[1];
			}
		}
		return NO_RECORDS_MATCH + "," + fields[1];
	}

	/**
	 * Header with the session key, then account, id of the request to track. Reply: result, RQUID,
	 * the tracked request's service code, its id, the amount it moved, its result.
	 */
	private String track(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String[] tracked = fields.length > 8 ? answered.get(fields[8]) : null;
		if (tracked == null || !tracked[0].equals(user)) {
			return NO_RECORDS_MATCH + "," + fields[1];
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + tracked[1] + "," + fields[8] + "," + tracked[3] + "," + tracked[2];
	}
}
