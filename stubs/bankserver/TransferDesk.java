package bankserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in ({@link BankServer}): the transfer services of the classic transfer
 * screens that the server itself doesn't answer: the account holder of a mobile number (48), the
 * card-to-card inquiry and transfer (12 and 14), the batch card transfer (80) and the RTGS
 * transfer (19). It works on the server's own store (sessions, passwords, accounts, cards) and
 * keeps what only these services need: the mobile numbers that customers have linked to an
 * account, and the follow-up codes it hands out.
 */
public class TransferDesk {

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String[]> cards;
	/** Mobile numbers linked to an account: number to holder user name and account. */
	private final Map<String, String[]> mobiles = new HashMap<>();
	/** Follow-up codes of RTGS transfers, counted up. */
	private long followUp = 700000;

	TransferDesk(Map<String, String> sessions, Map<String, String> passwords, Map<String, Map<String, Long>> accounts,
			Map<String, String[]> cards) {
		this.sessions = sessions;
		this.passwords = passwords;
		this.accounts = accounts;
		this.cards = cards;
	}

	/** Links a mobile number to an account of a user, for transfers to that number. */
	public void addMobile(String mobileNo, String userName, String accountNo) {
		mobiles.put(mobileNo, new String[] { userName, accountNo });
	}

	/** The reply to one request, or null when the desk doesn't answer its service. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "48":
			return contactInquiry(fields);
		case "12":
			return cardInquiry(fields);
		case "14":
			return cardTransfer(fields);
		case "19":
			return rtgs(fields);
		case "80":
			return batchCardTransfer(fields);
		default:
			return null;
		}
	}

	/**
	 * The card of the session's user whose number ends with the given digits (the app sends only
	 * the tail of the payer's card), as number, then holder, account and second PIN; or null.
	 */
	private Map.Entry<String, String[]> ownCard(String user, String tail) {
		for (Map.Entry<String, String[]> card : cards.entrySet()) {
			if (card.getValue()[0].equals(user) && !tail.isEmpty() && card.getKey().endsWith(tail)) {
				return card;
			}
		}
		return null;
	}

	/** The refusal of a card request, or null when its payer and payee cards are known. */
	private String refuseCards(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 13 || ownCard(user, fields[7]) == null) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		return cards.containsKey(fields[8]) ? null : AccountHolderDesk.DESTINATION_ACCOUNT_NOT_AVAILABLE + "," + fields[1];
	}

	/**
	 * Header, then the tail of the payer's card, the payee's card, CVV2, second PIN (empty),
	 * expiry, amount, time. Reply: result, RQUID, the name of the payee card's holder.
	 */
	private String cardInquiry(String[] fields) {
		String refused = refuseCards(fields);
		return refused != null ? refused : BankServer.SUCCESS + "," + fields[1] + "," + cards.get(fields[8])[0];
	}

	/**
	 * The card inquiry's fields with the second PIN filled in. Moves the amount from the payer
	 * card's account to the payee card's. Reply: result, RQUID, the payer account's new balance.
	 */
	private String cardTransfer(String[] fields) {
		String refused = refuseCards(fields);
		if (refused != null) {
			return refused;
		}
		String[] source = ownCard(sessions.get(fields[3]), fields[7]).getValue();
		String[] destination = cards.get(fields[8]);
		if (!source[2].equals(fields[10])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		long amount = Long.parseLong(fields[12]);
		Map<String, Long> from = accounts.get(source[0]);
		if (from.get(source[1]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		from.put(source[1], from.get(source[1]) - amount);
		accounts.get(destination[0]).put(destination[1], accounts.get(destination[0]).get(destination[1]) + amount);
		return BankServer.SUCCESS + "," + fields[1] + "," + from.get(source[1]);
	}

	/**
	 * Header, then the mobile number. Reply as the account holder inquiry's: result, RQUID, the
	 * linked account, English first and last name, Persian first and last name of its holder.
	 */
	private String contactInquiry(String[] fields) {
		if (sessions.get(fields[3]) == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String[] linked = fields.length > 10 ? mobiles.get(fields[10]) : null;
		if (linked == null) {
			return AccountHolderDesk.DESTINATION_ACCOUNT_NOT_AVAILABLE + "," + fields[1];
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + linked[1] + "," + linked[0] + ",," + linked[0] + ",";
	}

	/**
	 * Second password at field 7; body: source account, receiver bank, amount, receiver IBAN, then
	 * the receiver's names, national code, telephone, payment id, description and payment reason.
	 * Takes the amount from the source account. Reply: result, RQUID, follow-up code, the source's
	 * new balance.
	 */
	private String rtgs(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 12 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		if (!PaymentDesk.isValidIban(fields[11])) {
			return PaymentDesk.ACCOUNT_NOT_FOUND + "," + fields[1];
		}
		long amount = Long.parseLong(fields[10]);
		if (owned.get(fields[8]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		return BankServer.SUCCESS + "," + fields[1] + "," + (++followUp) + "," + owned.get(fields[8]);
	}

	/**
	 * Header, then for each card transfer of the batch (three at most) the tail of the payer's card,
	 * the payee's card, CVV2, second PIN, expiry, amount, time and the payer card's account. Each
	 * transfer is made as a single card transfer is, in turn. Reply: result, RQUID, the payer
	 * account's balance after the batch, then payer card, payee card, amount and result of each.
	 */
	private String batchCardTransfer(String[] fields) {
		if (sessions.get(fields[3]) == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		StringBuilder results = new StringBuilder();
		String balance = "";
		for (int start = 7; start + 7 < fields.length; start += 8) {
			String[] single = new String[13];
			System.arraycopy(fields, 0, single, 0, 7);
			System.arraycopy(fields, start, single, 7, 6);
			String reply = cardTransfer(single);
			String[] answer = reply.split(",", -1);
			if (answer.length > 2) {
				balance = answer[2];
			}
			results.append(single[7]).append(',').append(single[8]).append(',').append(single[12]).append(',')
					.append(answer[0]).append(',');
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + balance + "," + results;
	}
}
