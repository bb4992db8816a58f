package bankserver;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bank stand-in's account desk: the inquiries that a logged-in session makes, answered from
 * {@link BankServer}'s store. The account list with balances (service 44 sent with the session key
 * in the password's place, as the account list screen sends it), the card list (26, which the
 * app asks for after login) and the statement (42): the desk writes a statement line for every
 * balance that a request to the bank moved, whichever service moved it.
 */
class AccountDesk {

	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String[]> cards;
	/** Statement lines per account number, oldest first. */
	private final Map<String, List<String>> statements = new HashMap<>();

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
	String accountList(String[] fields, ServiceDesk services) {
		String user = sessions.get(fields[3]);
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + "," + fields[3] + ",," + fields[4]
				+ "," + user + ",");
		for (Map.Entry<String, Long> account : accounts.get(user).entrySet()) {
			reply.append(account.getKey()).append(',').append(account.getValue()).append(',')
					.append(services.accountType(account.getKey())).append(",,");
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

	/** The balance of every account now, to tell afterwards which ones a request moved. */
	Map<String, Long> balances() {
		Map<String, Long> balances = new HashMap<>();
		for (Map<String, Long> owned : accounts.values()) {
			balances.putAll(owned);
		}
		return balances;
	}

	/**
	 * Writes a statement line (credit 1 or debit 0, time in the Persian calendar as the app reads
	 * it, balance after, amount, two descriptions) for each account whose balance differs from
	 * before the request of the given service.
	 */
	void record(Map<String, Long> before, String service) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", new ULocale("en@calendar=persian")).format(new Date());
		for (Map.Entry<String, Long> now : balances().entrySet()) {
			Long then = before.get(now.getKey());
			if (then != null && !then.equals(now.getValue())) {
				statements.computeIfAbsent(now.getKey(), k -> new ArrayList<>()).add((now.getValue() > then ? "1," : "0,")
						+ time + "," + now.getValue() + "," + Math.abs(now.getValue() - then) + ",,service " + service);
			}
		}
	}

	/**
	 * Header with the session key, then account number, number of lines, start and end date
	 * (Gregorian yyyyMMdd), credit/debit filter (true deposits only, false withdrawals only, empty
	 * both). Reply: result, RQUID, then the account's latest lines of that kind within the dates
	 * (all when a date is missing), newest first.
	 */
	String statement(String[] fields) {
		String user = fields.length > 8 ? sessions.get(fields[3]) : null;
		if (user == null || !accounts.get(user).containsKey(fields[7])) {
			return (user == null ? BankServer.NO_SESSION : BankServer.AUTHENTICATION_FAILURE) + ","
					+ fields[Math.min(1, fields.length - 1)];
		}
		List<String> lines = new ArrayList<>(statements.getOrDefault(fields[7], new ArrayList<>()));
		if (fields.length > 10 && !fields[9].isEmpty() && !fields[10].isEmpty()) {
			// the range's days in the lines' calendar (yyyyMMdd), whichever comes first: a line's time starts with its day
			String from = persianDay(fields[9].compareTo(fields[10]) < 0 ? fields[9] : fields[10]);
			String to = persianDay(fields[9].compareTo(fields[10]) < 0 ? fields[10] : fields[9]);
			lines.removeIf(line -> line.substring(2, 10).compareTo(from) < 0 || line.substring(2, 10).compareTo(to) > 0);
		}
		if (fields.length > 11 && !fields[11].isEmpty()) {
			lines.removeIf(line -> line.startsWith("1,") != Boolean.parseBoolean(fields[11]));
		}
		int count = fields[8].isEmpty() ? lines.size() : Math.min(lines.size(), Integer.parseInt(fields[8]));
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (int i = lines.size() - 1; i >= lines.size() - count; i--) {
			reply.append(lines.get(i)).append(',');
		}
		return reply.toString();
	}

	/** The Persian-calendar day (yyyyMMdd) of a Gregorian one. */
	private static String persianDay(String gregorian) {
		return new SimpleDateFormat("yyyyMMdd", new ULocale("en@calendar=persian")).format(Date.from(
				LocalDate.parse(gregorian, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(ZoneId.systemDefault()).toInstant()));
	}
}
