/*
 * Answers cardless withdrawal requests using maps it is handed at construction and shares with its
 * caller: sessions give the user for a session key, accounts give each user's balances by account,
 * and cards give a card's owner, account and second PIN. Issuing takes the amount off the card's
 * account and stores a new code, counted up from lastCode. Cancelling checks the code against the
 * same card, user, mobile number and amount, removes it and puts the amount back.
 */
package bankserver;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank stand-in ({@link BankServer}): cardless withdrawal codes: issued (service 67) and cancelled (68).
 * A code lets its holder take the amount from an ATM without the card: the desk holds the amount
 * back from the card's account when it issues the code and gives it back when the code is
 * cancelled. It works on the server's own store (sessions, accounts, cards) and keeps the codes it
 * issued. A request is the server's split line: service code, RQUID, the header with the session
 * key at field 3, then the body from field 7.
 */
public class CardlessDesk {

	static final String CARD_VERIFY_DENIED = "4090";

	private final Map<String, String> sessions;
	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String[]> cards;
	/** Codes issued and not cancelled: code to user, account, amount, mobile number, password. */
	private final Map<String, String[]> codes = new LinkedHashMap<>();
	private long lastCode = 38000000;

	CardlessDesk(Map<String, String> sessions, Map<String, Map<String, Long>> accounts, Map<String, String[]> cards) {
		this.sessions = sessions;
		this.accounts = accounts;
		this.cards = cards;
	}

	/** The codes standing for a mobile number: code and amount of each. */
	public List<String> codes(String mobileNo) {
		List<String> found = new ArrayList<>();
		for (Map.Entry<String, String[]> code : codes.entrySet()) {
			if (code.getValue()[3].equals(mobileNo)) {
				found.add(code.getKey() + "," + code.getValue()[2]);
			}
		}
		return found;
	}

	/** The reply to one request, or null when the desk doesn't answer its service. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "67":
			return issue(fields);
		case "68":
			return cancel(fields);
		default:
			return null;
		}
	}

	/**
	 * Body: the tail of the card number, the card's second PIN, CVV2, expiry (yymm), amount, time,
	 * (empty), the code's password, the receiver's mobile number. The card must be one of the
	 * user's, with that second PIN. Reply: result, RQUID, the account's new balance, the code's
	 * expiry date (yyyyMMdd in the Persian calendar, as the app shows it), the code.
	 */
	private String issue(String[] fields) {
		String user = fields.length > 15 ? sessions.get(fields[3]) : null;
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String[] card = null;
		for (Map.Entry<String, String[]> held : cards.entrySet()) {
			if (held.getKey().endsWith(fields[7]) && held.getValue()[0].equals(user) && held.getValue()[2].equals(fields[8])) {
				card = held.getValue();
			}
		}
		if (card == null) {
			return CARD_VERIFY_DENIED + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		long amount = Long.parseLong(fields[11]);
		if (owned.get(card[1]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(card[1], owned.get(card[1]) - amount);
		String code = String.valueOf(++lastCode);
		codes.put(code, new String[] { user, card[1], String.valueOf(amount), fields[15], fields[14] });
		String expiry = new SimpleDateFormat("yyyyMMdd", new ULocale("en@calendar=persian")).format(new Date(System.currentTimeMillis() + 86400000L));
		return BankServer.SUCCESS + "," + fields[1] + "," + owned.get(card[1]) + "," + expiry + "," + code;
	}

	/**
	 * Cancels a code. Body: the tail of the card number, the code, the receiver's mobile number,
	 * amount, CVV2, the card's second PIN, expiry. The code must stand, issued on that user's card
	 * for that number and amount, and the second PIN must be the card's. The amount held back goes
	 * back to the card's account. Reply: result, RQUID, the tail of the card number.
	 */
	private String cancel(String[] fields) {
		String user = fields.length > 13 ? sessions.get(fields[3]) : null;
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String[] code = codes.get(fields[8]);
		boolean cardMatches = false;
		for (Map.Entry<String, String[]> held : cards.entrySet()) {
			cardMatches |= held.getKey().endsWith(fields[7]) && held.getValue()[0].equals(user) && held.getValue()[2].equals(fields[12])
					&& code != null && held.getValue()[1].equals(code[1]);
		}
		if (!cardMatches || !code[0].equals(user) || !code[3].equals(fields[9]) || !code[2].equals(fields[10])) {
			return CARD_VERIFY_DENIED + "," + fields[1];
		}
		codes.remove(fields[8]);
		Map<String, Long> owned = accounts.get(user);
		owned.put(code[1], owned.get(code[1]) + Long.parseLong(code[2]));
		return BankServer.SUCCESS + "," + fields[1] + "," + fields[7];
	}
}
