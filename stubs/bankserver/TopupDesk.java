package bankserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the bank stand-in ({@link BankServer}): mobile top-up (service 41) and auto top-up
 * registration, its list, its change and its cancellation (64, 63, 65 and 66). It works on the server's own store (sessions, passwords,
 * accounts) and keeps the top-ups it sold and the auto top-ups registered. A request is
 * the server's split line: service code, RQUID, the header with the session key at field 3 and the
 * second password at field 7, then the body from field 8.
 */
public class TopupDesk {

	static final String MOBILE_NO_NOT_FOUND = "-131";

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final Map<String, Map<String, Long>> accounts;
	/**
	 * Auto top-up registrations per user, oldest first: account, mobile number, amount, threshold,
	 * monthly limit, operator code, charge type, SIM type, status (0: active).
	 */
	private final Map<String, List<String[]>> registrations = new HashMap<>();
	/** Top-ups sold, oldest first: mobile number, operator code, amount, charge serial, charge type. */
	private final List<String[]> sold = new ArrayList<>();
	private long serial = 700000;

	TopupDesk(Map<String, String> sessions, Map<String, String> passwords, Map<String, Map<String, Long>> accounts) {
		this.sessions = sessions;
		this.passwords = passwords;
		this.accounts = accounts;
	}

	/** The top-ups sold to a mobile number: operator code, amount, charge serial of each. */
	public List<String> topups(String mobileNo) {
		List<String> found = new ArrayList<>();
		for (String[] topup : sold) {
			if (topup[0].equals(mobileNo)) {
				found.add(topup[1] + "," + topup[2] + "," + topup[3]);
			}
		}
		return found;
	}

	/** The charge type (1: normal, 2: amazing) of each top-up sold to a mobile number. */
	public List<String> charges(String mobileNo) {
		List<String> found = new ArrayList<>();
		for (String[] topup : sold) {
			if (topup[0].equals(mobileNo)) {
				found.add(topup[4]);
			}
		}
		return found;
	}

	/** The auto top-ups standing for a mobile number: amount, threshold, monthly limit, charge type, SIM type of each. */
	public List<String> autoCharges(String mobileNo) {
		List<String> found = new ArrayList<>();
		for (List<String[]> registered : registrations.values()) {
			for (String[] registration : registered) {
				if (registration[1].equals(mobileNo)) {
					found.add(String.join(",", registration[2], registration[3], registration[4], registration[6], registration[7]));
				}
			}
		}
		return found;
	}

	/** The reply to one request, or null when the desk doesn't answer its service. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "41":
			return topup(fields);
		case "64":
			return register(fields);
		case "63":
			return registrations(fields);
		case "65":
			return change(fields);
		case "66":
			return cancel(fields);
		default:
			return null;
		}
	}

	/**
	 * Body: source account, amount, mobile number, operator code, charge type. Takes the amount from
	 * the account and issues the charge under a serial of its own. Reply: result, RQUID, the
	 * account's new balance.
	 */
	private String topup(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 12 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		if (!fields[10].matches("09[0-9]{9}")) {
			return MOBILE_NO_NOT_FOUND + "," + fields[1];
		}
		long amount = Long.parseLong(fields[9]);
		if (owned.get(fields[8]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		sold.add(new String[] { fields[10], fields[11], String.valueOf(amount), String.valueOf(++serial), fields.length > 12 ? fields[12] : "" });
		return BankServer.SUCCESS + "," + fields[1] + "," + owned.get(fields[8]);
	}

	/**
	 * Registers an auto top-up: the bank tops the mobile number up from the account whenever its
	 * credit falls under the threshold. Second password at field 7; body: account, mobile number,
	 * threshold, amount, charge type, SIM type, operator code, monthly limit. Reply: result, RQUID.
	 */
	private String register(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 16 || !passwords.get(user).equals(fields[7]) || !accounts.get(user).containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		if (!fields[9].matches("09[0-9]{9}")) {
			return MOBILE_NO_NOT_FOUND + "," + fields[1];
		}
		registrations.computeIfAbsent(user, k -> new ArrayList<>()).add(new String[] { fields[8], fields[9], fields[11], fields[10],
				fields[15], fields[14], fields[12], fields[13], "0" });
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Header with the session key. Reply: result, RQUID, then account, mobile number, amount,
	 * threshold, monthly limit, operator, charge type, SIM type, status of each registration.
	 */
	private String registrations(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (String[] registration : registrations.getOrDefault(user, new ArrayList<>())) {
			reply.append(String.join(",", registration)).append(',');
		}
		return reply.toString();
	}

	/** The user's registration of that mobile number with that operator, or null. */
	private String[] registration(String user, String mobileNo, String operator) {
		for (String[] registration : registrations.getOrDefault(user, new ArrayList<>())) {
			if (registration[1].equals(mobileNo) && registration[5].equals(operator)) {
				return registration;
			}
		}
		return null;
	}

	/** Changes a registration: the body is that of a registration (64), which it replaces. Reply: result, RQUID. */
	private String change(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 16 || !passwords.get(user).equals(fields[7]) || !accounts.get(user).containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		String[] registration = registration(user, fields[9], fields[14]);
		if (registration == null) {
			return MOBILE_NO_NOT_FOUND + "," + fields[1];
		}
		String[] changed = { fields[8], fields[9], fields[11], fields[10], fields[15], fields[14], fields[12], fields[13], registration[8] };
		System.arraycopy(changed, 0, registration, 0, changed.length);
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Cancels a registration. Second password at field 7; body: mobile number, operator code, charge
	 * type, threshold. Reply: result, RQUID.
	 */
	private String cancel(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 10 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		String[] registration = registration(user, fields[8], fields[9]);
		if (registration == null) {
			return MOBILE_NO_NOT_FOUND + "," + fields[1];
		}
		registrations.get(user).remove(registration);
		return BankServer.SUCCESS + "," + fields[1];
	}
}
