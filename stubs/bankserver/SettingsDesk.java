package bankserver;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the bank stand-in (see BankServer): the customer's settings. It keeps each user's second
 * password method (static password, one-time password or a code by SMS), which the login reply
 * carries, and answers the second password change (11: header, then customer id, old and new
 * password; the stand-in keeps one password per user, for login and as second password), the
 * method's change (91; to SMS codes only after a code sent by SMS (92) was verified (93)), and the
 * report (74), change (76; of a Paya order 77, of a loan payment 78) and cancelling (79) of the
 * standing orders that the recurring desk keeps. It keeps each user's nickname (24).
 */
public class SettingsDesk {

	/** The second password methods as the app numbers them (its AuthType) and names them. */
	static final String[] METHODS = { "spd", "otp", "pki", "pin", "ptn", "sms" };

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** The standing orders of the recurring desk: user, source, destination, amount, frequency, first date, count. */
	private final List<String[]> orders;
	/** Its Paya orders (to an IBAN) and loan payments (to a facility payment id, then its holder and name). */
	private final List<String[]> achOrders;
	private final List<String[]> loanOrders;
	private final Map<String, Map<String, Long>> accounts;
	/** Second password method per user name (an index of METHODS); static password when unset. */
	private final Map<String, Integer> methods = new HashMap<>();
	/** The last code sent by SMS to each user's phone, and the users who have verified theirs. */
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Set<String> smsVerified = new HashSet<>();
	/** The nickname each user gave (24). */
	private final Map<String, String> nicknames = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	SettingsDesk(Map<String, String> sessions, Map<String, String> passwords, RecurringDesk recurring) {
		this.sessions = sessions;
		this.passwords = passwords;
		this.orders = recurring.orders;
		this.achOrders = recurring.achOrders;
		this.loanOrders = recurring.loanOrders;
		this.accounts = recurring.accounts;
	}

	/** Sets the user's second password method by its name (spd, otp, sms). */
	public void useMethod(String user, String name) {
		methods.put(user, Arrays.asList(METHODS).indexOf(name));
	}

	/** The user's second password method, as the login reply numbers it. */
	public int method(String user) {
		return methods.getOrDefault(user, 0);
	}

	/** The code last sent by SMS to the user's phone (the phone the run reads it from), or null. */
	public String smsCode(String user) {
		return smsCodes.get(user);
	}

	/** The nickname the user gave, or null. */
	public String nickname(String user) {
		return nicknames.get(user);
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
		case "92":
		case "93":
			return smsCode(fields);
		case "74":
			return standingOrders(fields);
		case "76":
			return changeStandingOrder(fields);
		case "77":
		case "78":
			return changeOrder(fields);
		case "79":
			return cancelStandingOrder(fields);
		case "24":
			return changeNickname(fields);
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
		if (method < 0 || !passwords.get(user).equals(fields[7]) || METHODS[method].equals("sms") && !smsVerified.remove(user)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		methods.put(user, method);
		return BankServer.SUCCESS + "," + fields[1] + "," + METHODS[method];
	}

	/**
	 * 92 (header): sends a new five-digit code to the user's phone. 93 (header, then the code):
	 * verifies the code last sent, which then allows the change to SMS codes; any other code is
	 * refused. Reply: result, RQUID.
	 */
	private String smsCode(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields[0].equals("92")) {
			smsCodes.put(user, String.valueOf(10000 + random.nextInt(90000)));
		} else if (fields.length > 7 && fields[7].equals(smsCodes.get(user))) {
			smsCodes.remove(user);
			smsVerified.add(user);
		} else {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header, then the kind of order asked for. Reply: result, RQUID, then for each of the user's
	 * standing orders (kind 0 a transfer, 1 a Paya order, 3 a loan payment): kind, id, frequency,
	 * first date, next date, number of payments, payments made, source, amount, destination IBAN,
	 * destination account, payment id, loan's payment id, its holder's first and last name, loan kind.
	 */
	private String standingOrders(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (String[] order : orders) {
			if (order[0].equals(user)) {
				reply.append("0,").append(System.identityHashCode(order)).append(',').append(order[4]).append(',')
						.append(order[5]).append(",,").append(order[6]).append(",0,").append(order[1]).append(',')
						.append(order[3]).append(",,").append(order[2]).append(",,,,,,");
			}
		}
		for (String[] order : achOrders) {
			if (order[0].equals(user)) {
				reply.append("1,").append(System.identityHashCode(order)).append(',').append(order[4]).append(',')
						.append(order[5]).append(",,").append(order[6]).append(",0,").append(order[1]).append(',')
						.append(order[3]).append(',').append(order[2]).append(",,,,,,,");
			}
		}
		for (String[] order : loanOrders) {
			if (order[0].equals(user)) {
				reply.append("3,").append(System.identityHashCode(order)).append(',').append(order[4]).append(',')
						.append(order[5]).append(",,").append(order[6]).append(",0,").append(order[1]).append(',')
						.append(order[3]).append(",,,,").append(order[2]).append(',').append(order[7]).append(',')
						.append(order[8]).append(',').append(order[9]).append(',');
			}
		}
		return reply.toString();
	}

	/** Header with the second password, then the order's id. Reply: result, RQUID. */
	private String cancelStandingOrder(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 9 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		String[] order = order(user, fields[8]);
		order = order != null ? order : order(achOrders, user, fields[8]);
		order = order != null ? order : order(loanOrders, user, fields[8]);
		if (order == null) {
			return RecurringDesk.INVALID_DATA + "," + fields[1];
		}
		orders.remove(order);
		achOrders.remove(order);
		loanOrders.remove(order);
		return BankServer.SUCCESS + "," + fields[1];
	}

	/** The user's standing order of that id (as the report gives it), or null. */
	private String[] order(String user, String id) {
		return order(orders, user, id);
	}

	/** The user's order of that id in the list, or null. */
	private static String[] order(List<String[]> list, String user, String id) {
		for (String[] order : list) {
			if (order[0].equals(user) && String.valueOf(System.identityHashCode(order)).equals(id)) {
				return order;
			}
		}
		return null;
	}

	/**
	 * Header with the second password, then the order's id, frequency, first date, number of
	 * payments, source, and for a Paya order (77) the destination IBAN and amount, for a loan
	 * payment (78) the amount and facility payment id, which replace the order's. Reply: result,
	 * RQUID.
	 */
	private String changeOrder(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 15 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		boolean ach = fields[0].equals("77");
		String[] order = order(ach ? achOrders : loanOrders, user, fields[8]);
		if (order == null || !accounts.get(user).containsKey(fields[12])) {
			return RecurringDesk.INVALID_DATA + "," + fields[1];
		}
		String[] changed = { user, fields[12], fields[ach ? 13 : 14], fields[ach ? 14 : 13], fields[9], fields[10], fields[11] };
		System.arraycopy(changed, 0, order, 0, changed.length);
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header with the second password, then the order's id, source, destination, amount, number of
	 * payments, first date, frequency, which replace the order's. Reply: result, RQUID.
	 */
	private String changeStandingOrder(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 15 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		String[] order = order(user, fields[8]);
		if (order == null || fields[10].equals(fields[9])) {
			return RecurringDesk.INVALID_DATA + "," + fields[1];
		}
		String[] changed = { user, fields[9], fields[10], fields[11], fields[14], fields[13], fields[12] };
		System.arraycopy(changed, 0, order, 0, changed.length);
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header with the second password, then the user name (the session's own) and the nickname,
	 * which the desk keeps for that user. Reply: result, RQUID.
	 */
	private String changeNickname(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 10 || !passwords.get(user).equals(fields[7]) || !user.equals(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		nicknames.put(user, fields[9]);
		return BankServer.SUCCESS + "," + fields[1];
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
