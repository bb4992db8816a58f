package bankserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): standing orders. It answers the recurring
 * transfer add (70), which keeps a standing order from one of the user's accounts to another
 * account of the bank: frequency, first date, number of payments, amount; the recurring ACH
 * (Paya) transfer add (71), which keeps one to another bank's IBAN; and the recurring loan
 * payment add (73), which keeps one to a loan of the loan desk.
 */
public class RecurringDesk {

	static final String SOURCE_ACCOUNT_INVALID = "2300";
	static final String DEST_ACCOUNT_INVALID = "2310";
	static final String INVALID_DATA = "2000";

	final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** Standing orders: user, source, destination, amount, frequency, first date, count. */
	final List<String[]> orders = new ArrayList<>();
	/** Standing ACH orders: user, source, destination IBAN, amount, frequency, first date, count. */
	final List<String[]> achOrders = new ArrayList<>();
	/**
	 * Standing loan payments: user, source, facility payment id, amount, frequency, first date, count,
	 * the loan holder's first and last name, the loan's name.
	 */
	final List<String[]> loanOrders = new ArrayList<>();
	private final LoanDesk loans;

	RecurringDesk(Map<String, Map<String, Long>> accounts, Map<String, String> sessions, Map<String, String> passwords, LoanDesk loans) {
		this.accounts = accounts;
		this.sessions = sessions;
		this.passwords = passwords;
		this.loans = loans;
	}

	/** The standing orders from an account, each as "destination amount frequency date count". */
	public List<String> orders(String account) {
		List<String> found = new ArrayList<>();
		for (String[] order : orders) {
			if (order[1].equals(account)) {
				found.add(order[2] + " " + order[3] + " " + order[4] + " " + order[5] + " " + order[6]);
			}
		}
		return found;
	}

	/** The standing ACH orders from an account, each as "IBAN amount frequency date count". */
	public List<String> achOrders(String account) {
		List<String> found = new ArrayList<>();
		for (String[] order : achOrders) {
			if (order[1].equals(account)) {
				found.add(order[2] + " " + order[3] + " " + order[4] + " " + order[5] + " " + order[6]);
			}
		}
		return found;
	}

	/** The standing loan payments from an account, each as "facility amount frequency date count". */
	public List<String> loanOrders(String account) {
		List<String> found = new ArrayList<>();
		for (String[] order : loanOrders) {
			if (order[1].equals(account)) {
				found.add(order[2] + " " + order[3] + " " + order[4] + " " + order[5] + " " + order[6]);
			}
		}
		return found;
	}

	/** The reply to a standing order service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "70":
			return addOrder(fields);
		case "71":
			return addAchOrder(fields);
		case "73":
			return addLoanOrder(fields);
		default:
			return null;
		}
	}

	/**
	 * Header with the second password, then frequency, first date, number of payments, source,
	 * destination, amount, payment id. Reply: result, RQUID.
	 */
	private String addOrder(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 14 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (!owned.containsKey(fields[11])) {
			return SOURCE_ACCOUNT_INVALID + "," + fields[1];
		}
		if (ownerOf(fields[12]) == null || fields[12].equals(fields[11])) {
			return DEST_ACCOUNT_INVALID + "," + fields[1];
		}
		if (!fields[13].matches("[1-9][0-9]*") || !fields[10].matches("[1-9][0-9]*")) {
			return INVALID_DATA + "," + fields[1];
		}
		orders.add(new String[] { user, fields[11], fields[12], fields[13], fields[8], fields[9], fields[10] });
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header with the second password, then frequency, first date, number of payments, source,
	 * destination IBAN (ISO 7064 check), amount, payment id, payment reason. Reply: result, RQUID.
	 */
	private String addAchOrder(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 14 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		if (!accounts.get(user).containsKey(fields[11])) {
			return SOURCE_ACCOUNT_INVALID + "," + fields[1];
		}
		if (!PaymentDesk.isValidIban(fields[12])) {
			return DEST_ACCOUNT_INVALID + "," + fields[1];
		}
		if (!fields[13].matches("[1-9][0-9]*") || !fields[10].matches("[1-9][0-9]*")) {
			return INVALID_DATA + "," + fields[1];
		}
		achOrders.add(new String[] { user, fields[11], fields[12], fields[13], fields[8], fields[9], fields[10] });
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header with the second password, then frequency, first date, number of payments, source,
	 * amount, facility payment id, the holder's first and last name, the loan's name. Reply: result,
	 * RQUID.
	 */
	private String addLoanOrder(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 17 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		if (!accounts.get(user).containsKey(fields[11])) {
			return SOURCE_ACCOUNT_INVALID + "," + fields[1];
		}
		if (!loans.loans.containsKey(fields[13])) {
			return LoanDesk.INVALID_FACILITY_ID + "," + fields[1];
		}
		if (!fields[12].matches("[1-9][0-9]*") || !fields[10].matches("[1-9][0-9]*")) {
			return INVALID_DATA + "," + fields[1];
		}
		loanOrders.add(new String[] { user, fields[11], fields[13], fields[12], fields[8], fields[9], fields[10],
				fields[14], fields[15], fields[16] });
		return BankServer.SUCCESS + "," + fields[1];
	}

	private String ownerOf(String account) {
		for (Map.Entry<String, Map<String, Long>> user : accounts.entrySet()) {
			if (user.getValue().containsKey(account)) {
				return user.getKey();
			}
		}
		return null;
	}
}
