package bankserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in ({@link BankServer}): the transfer services of the easy-mode transfer
 * menu that the other desks don't answer, on the server's own store (sessions, passwords,
 * accounts). The holder inquiry by mobile number (48), which the transfer to a mobile number sends
 * before the transfer itself (06), and the RTGS (Satna) transfer to another bank's IBAN (19). It
 * keeps what only these services need: the mobile numbers of account holders, and the follow-up
 * codes it hands out.
 */
public class EasyTransferDesk {

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final Map<String, Map<String, Long>> accounts;
	/** Mobile number to the account that transfers to it go to. */
	private final Map<String, String> mobiles = new HashMap<>();
	private long followUp = 900000;

	EasyTransferDesk(Map<String, String> sessions, Map<String, String> passwords, Map<String, Map<String, Long>> accounts) {
		this.sessions = sessions;
		this.passwords = passwords;
		this.accounts = accounts;
	}

	/** Makes a mobile number known as the one of the holder of the account. */
	public void addMobile(String mobileNo, String accountNo) {
		mobiles.put(mobileNo, accountNo);
	}

	/** The reply to one request, or null when the desk doesn't answer its service. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "48":
			return holderOfMobile(fields);
		case "19":
			return rtgs(fields);
		default:
			return null;
		}
	}

	/**
	 * Body: fax, telephone, e-mail, mobile number; the holder is found by the mobile number. Reply as the account holder inquiry's: result, RQUID, account
	 * number, English first and last name, Persian first and last name of its holder.
	 */
	private String holderOfMobile(String[] fields) {
		if (sessions.get(fields[3]) == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String account = fields.length > 10 ? mobiles.get(fields[10]) : null;
		for (Map.Entry<String, Map<String, Long>> holder : accounts.entrySet()) {
			if (account != null && holder.getValue().containsKey(account)) {
				return BankServer.SUCCESS + "," + fields[1] + "," + account + "," + holder.getKey() + ",,"
						+ holder.getKey() + ",";
			}
		}
		return AccountHolderDesk.DESTINATION_ACCOUNT_NOT_AVAILABLE + "," + fields[1];
	}

	/**
	 * Second password at field 7; body: source account, receiver bank, amount, receiver IBAN, then
	 * the optional names, post code, telephone, national code, address, payment id, description
	 * and reason. Takes the amount from the source account. Reply: result, RQUID, follow-up code,
	 * the source's new balance.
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
}
