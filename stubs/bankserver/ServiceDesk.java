package bankserver;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the bank stand-in (see BankServer): the account services desk of the classic screens. It
 * keeps which accounts are current (cheque) accounts, the cheque books ordered on them (13), the
 * accounts each user has switched on for ATM cards (81 inquiry, 82 change), the balance SMS
 * service of each account (59 inquiry, 60 activation, 61 change or cancel, 62 extension), each
 * user's access parameters, the mobile numbers allowed to use the service (31 inquiry, 28 add, 29
 * remove, 30 replace), the cheques presented on current accounts (02 status, 85 the clearing
 * house's list of an account's cheques), each user's default
 * e-banking account (52 inquiry, 49 first choice, 51 change), which account each card draws on
 * (17), the notices sent of an account's statement or returned cheques (35) and the bank's
 * branches (36). A request's header is service, RQUID, user,
 * session key, version, EHN_2, platform version, then the second password where the service needs
 * one; the body follows. Every change needs the user's second password (here the password).
 */
public class ServiceDesk {

	static final String BRANCH_ID_MISSING = "2480";
	static final String CHEQUE_NOT_FOUND = "2620";
	static final String TWO_ACCESS_PARAMS = "-112";
	static final String INVALID_ACCESS_PARAM = "-120";
	static final String ACCESS_PARAM_NOT_FOUND = "-125";
	/** A change of a balance SMS service that the account does not have. */
	static final String NOT_REGISTERED = "30019";
	/** Months a balance SMS service runs before it must be extended. */
	static final int SMS_SERVICE_MONTHS = 6;

	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final Set<String> chequeAccounts = new HashSet<>();
	/** Cheque book orders, each as account, payee, due date, amount. */
	private final List<String[]> chequeOrders = new ArrayList<>();
	private final Set<String> atmAccounts = new HashSet<>();
	/** Balance SMS service per account: mobile number and the date it runs to. */
	private final Map<String, Object[]> smsServices = new HashMap<>();
	private final Map<String, List<String>> accessParams = new HashMap<>();
	/** Cheques presented on current accounts, by account and serial: amount, date, paid on (or null). */
	private final Map<String, Object[]> cheques = new HashMap<>();
	/** Notices the bank sends, by account and event (01 balance SMS, 02 statement by fax, 03 by e-mail, 04 returned cheque): the address, on or off. */
	private final Map<String, String> notices = new HashMap<>();
	/** The default e-banking account of each user. */
	private final Map<String, String> defaultAccounts = new HashMap<>();
	/** Branches by code: name, phone, address. */
	private final Map<String, String[]> branches = new LinkedHashMap<>();

	/** Cards: number to holder, account, second PIN (BankServer's). */
	private final Map<String, String[]> cards;
	private final Set<String> inactiveCards = new HashSet<>();

	ServiceDesk(Map<String, Map<String, Long>> accounts, Map<String, String> sessions, Map<String, String> passwords,
			Map<String, String[]> cards) {
		this.cards = cards;
		this.accounts = accounts;
		this.sessions = sessions;
		this.passwords = passwords;
	}

	/** Makes an account a current account, on which cheques are drawn. */
	public void openChequeAccount(String account) {
		chequeAccounts.add(account);
	}

	/** The account's type as the login reply gives it: 1 a current account, 0 a savings account. */
	String accountType(String account) {
		return chequeAccounts.contains(account) ? "1" : "0";
	}

	/** The cheque book orders placed, each as account, payee, due date (Persian yyyyMMdd), amount. */
	public List<String[]> chequeOrders() {
		return chequeOrders;
	}

	/** True when the account may be used with the owner's ATM card. */
	public boolean atmActive(String account) {
		return atmAccounts.contains(account);
	}

	/** Starts the balance SMS service of an account to a mobile number, for its first months. */
	public void startSmsService(String account, String mobile) {
		smsServices.put(account, new Object[] { mobile, monthsFrom(new Date(), SMS_SERVICE_MONTHS) });
	}

	/** The mobile number the account's balance SMS goes to, or null. */
	public String smsMobile(String account) {
		Object[] service = smsServices.get(account);
		return service == null ? null : (String) service[0];
	}

	/** The date the account's balance SMS service runs to, or null. */
	public Date smsServiceEnd(String account) {
		Object[] service = smsServices.get(account);
		return service == null ? null : (Date) service[1];
	}

	/** Allows a mobile number (without its leading zero) to use the user's service. */
	public void addAccessParam(String user, String mobile) {
		accessParams.computeIfAbsent(user, k -> new ArrayList<>()).add(mobile);
	}

	public List<String> accessParams(String user) {
		return accessParams.getOrDefault(user, new ArrayList<>());
	}

	/** Records a cheque drawn on a current account and presented at the bank, paid on the given day or still pending (null). */
	public void presentCheque(String account, String serial, long amount, Date date, Date paidOn) {
		cheques.put(account + "/" + serial, new Object[] { amount, date, paidOn });
	}

	/** The account a card draws on, and whether it is active. */
	public String cardAccount(String card) {
		return cards.get(card)[1] + (inactiveCards.contains(card) ? " inactive" : " active");
	}

	/** Where the bank sends an account's notice of the event (see notices) and whether it is on ("address on"), or null. */
	public String notice(String account, String event) {
		return notices.get(account + "/" + event);
	}

	/** The user's default e-banking account, or null. */
	public String defaultAccount(String user) {
		return defaultAccounts.get(user);
	}

	/** Makes an account the user's default e-banking account, as one chosen on an earlier day. */
	public void chooseDefaultAccount(String user, String account) {
		defaultAccounts.put(user, account);
	}

	public void addBranch(String code, String name, String phone, String address) {
		branches.put(code, new String[] { name, phone, address });
	}

	/** The reply to an account service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "13":
		case "82":
		case "60":
		case "61":
		case "62":
		case "28":
		case "29":
		case "30":
		case "49":
		case "51":
		case "17":
		case "35":
			String refused = refusal(fields);
			if (refused != null) {
				return refused;
			}
			String user = sessions.get(fields[3]);
			switch (fields[0]) {
			case "13":
				return orderCheque(user, fields);
			case "82":
				return changeAtmAccounts(user, fields);
			case "28":
			case "29":
			case "30":
				return changeAccessParams(user, fields);
			case "49":
			case "51":
				return setDefaultAccount(user, fields);
			case "17":
				return linkCard(user, fields);
			case "35":
				return setNotice(user, fields);
			default:
				return changeSmsService(user, fields);
			}
		case "81":
		case "59":
		case "31":
		case "36":
		case "02":
		case "52":
		case "85":
			if (!sessions.containsKey(fields[3])) {
				return BankServer.NO_SESSION + "," + fields[1];
			}
			String inquirer = sessions.get(fields[3]);
			switch (fields[0]) {
			case "81":
				return atmAccounts(inquirer, fields);
			case "59":
				return smsService(inquirer, fields);
			case "31":
				return accessParams(inquirer, fields);
			case "02":
				return chequeStatus(inquirer, fields);
			case "52":
				return defaultAccounts(inquirer, fields);
			case "85":
				return clearedCheques(inquirer, fields);
			default:
				return branch(fields);
			}
		default:
			return null;
		}
	}

	/**
	 * Body: account, payee, due date, amount, series. Takes the order of a cheque book on one of
	 * the user's current accounts. Reply: result, RQUID.
	 */
	private String orderCheque(String user, String[] fields) {
		if (fields.length < 12 || !accounts.get(user).containsKey(fields[8]) || !chequeAccounts.contains(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		chequeOrders.add(new String[] { fields[8], fields[9], fields[10], fields[11] });
		return BankServer.SUCCESS + "," + fields[1];
	}

	/** One account of a card's list: number, type code, default e-banking flag, active flag. */
	private String atmAccount(String account) {
		return account + "," + (chequeAccounts.contains(account) ? "02" : "01") + ",0," + (atmAccounts.contains(account) ? 1 : 0) + ",";
	}

	/** Body: card number. Reply: result, RQUID, then each account of the user as atmAccount writes it. */
	private String atmAccounts(String user, String[] fields) {
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (String account : accounts.get(user).keySet()) {
			reply.append(atmAccount(account));
		}
		return reply.toString();
	}

	/** Body: the accounts to change, four fields each. Switches each on or off; reply: the accounts as they now stand. */
	private String changeAtmAccounts(String user, String[] fields) {
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (int i = 8; i + 3 < fields.length; i += 4) {
			if (!accounts.get(user).containsKey(fields[i])) {
				return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
			}
			if ("1".equals(fields[i + 3])) {
				atmAccounts.add(fields[i]);
			} else {
				atmAccounts.remove(fields[i]);
			}
			reply.append(atmAccount(fields[i]));
		}
		return reply.toString();
	}

	/**
	 * Body: account. Reply: result, RQUID, account, then the service: mobile, end date (Persian
	 * yyyyMMdd), state (0 none, 1 running), account.
	 */
	private String smsService(String user, String[] fields) {
		String account = fields.length > 7 ? fields[7] : "";
		if (!accounts.get(user).containsKey(account)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		Object[] service = smsServices.get(account);
		return BankServer.SUCCESS + "," + fields[1] + "," + account + ","
				+ (service == null ? ",,0," : service[0] + "," + persian((Date) service[1]) + ",1,") + account + ",";
	}

	/**
	 * 60 body: account, mobile, unit; 61 body: account, mobile, on; 62 body: account, unit. Starts,
	 * moves or stops an account's service, or extends it by its months. Reply: result, RQUID.
	 */
	private String changeSmsService(String user, String[] fields) {
		String account = fields.length > 8 ? fields[8] : "";
		if (!accounts.get(user).containsKey(account) || fields.length < ("62".equals(fields[0]) ? 9 : 11)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		Object[] service = smsServices.get(account);
		if ("60".equals(fields[0])) {
			startSmsService(account, fields[9]);
		} else if (service == null) {
			return NOT_REGISTERED + "," + fields[1];
		} else if ("62".equals(fields[0])) {
			service[1] = monthsFrom((Date) service[1], SMS_SERVICE_MONTHS);
		} else if ("true".equals(fields[10]) || "1".equals(fields[10])) {
			service[0] = fields[9];
		} else {
			smsServices.remove(account);
		}
		return BankServer.SUCCESS + "," + fields[1];
	}

	/** Body: customer id. Reply: result, RQUID, then each allowed mobile number. */
	private String accessParams(String user, String[] fields) {
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (String mobile : accessParams(user)) {
			reply.append(mobile).append(',');
		}
		return reply.toString();
	}

	/** 28 body: mobile; 29 body: mobile; 30 body: old mobile, new mobile. A user may allow two numbers. Reply: result, RQUID. */
	private String changeAccessParams(String user, String[] fields) {
		List<String> allowed = accessParams.computeIfAbsent(user, k -> new ArrayList<>());
		String mobile = fields.length > 8 ? fields[8] : "";
		String replacement = "30".equals(fields[0]) && fields.length > 9 ? fields[9] : mobile;
		if (!replacement.matches("9\\d{9}")) {
			return INVALID_ACCESS_PARAM + "," + fields[1];
		}
		if ("28".equals(fields[0])) {
			if (allowed.size() >= 2) {
				return TWO_ACCESS_PARAMS + "," + fields[1];
			}
			allowed.add(mobile);
		} else if (!allowed.contains(mobile)) {
			return ACCESS_PARAM_NOT_FOUND + "," + fields[1];
		} else if ("29".equals(fields[0])) {
			allowed.remove(mobile);
		} else {
			allowed.set(allowed.indexOf(mobile), replacement);
		}
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Body: account, serial, series. Reply: result, RQUID, then the cheque: series status, serial
	 * status (0 pending, 1 paid), amount, cheque date, due date, paid date (Persian yyyyMMdd).
	 */
	private String chequeStatus(String user, String[] fields) {
		Object[] cheque = fields.length > 8 && accounts.get(user).containsKey(fields[7]) ? cheques.get(fields[7] + "/" + fields[8]) : null;
		if (cheque == null) {
			return CHEQUE_NOT_FOUND + "," + fields[1];
		}
		String date = persian((Date) cheque[1]);
		return BankServer.SUCCESS + "," + fields[1] + ",0," + (cheque[2] == null ? 0 : 1) + "," + cheque[0] + "," + date + "," + date + ","
				+ (cheque[2] == null ? "" : persian((Date) cheque[2])) + ",";
	}

	/**
	 * Body: account, type, from and to date (Persian yyyyMMdd, either may be empty), amounts,
	 * status, cheque id, series, serial, branch and bank filters, page. Reply: result, RQUID, then
	 * each cheque presented on the account in those days (sixteen fields: date, time, amount,
	 * creditor branch and name, debtor bank and name, debtor branch, serial, settlement date,
	 * acknowledgement, response status, two reasons, type, sequence).
	 */
	private String clearedCheques(String user, String[] fields) {
		String account = fields.length > 16 ? fields[7] : "";
		if (!accounts.get(user).containsKey(account)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		int sequence = 0;
		for (Map.Entry<String, Object[]> cheque : cheques.entrySet()) {
			String[] key = cheque.getKey().split("/");
			String date = persian((Date) cheque.getValue()[1]);
			if (key[0].equals(account) && (fields[9].isEmpty() || date.compareTo(fields[9]) >= 0)
					&& (fields[10].isEmpty() || date.compareTo(fields[10]) <= 0) && (fields[16].isEmpty() || fields[16].equals(key[1]))) {
				Date paid = (Date) cheque.getValue()[2];
				reply.append(date).append(",1200,").append(cheque.getValue()[0]).append(',').append(ChequeDesk.BRANCH_CODE)
						.append(",branch ").append(ChequeDesk.BRANCH_CODE).append(',').append(ChequeDesk.BANK_CODE).append(",bank ")
						.append(ChequeDesk.BANK_CODE).append(',').append(ChequeDesk.BRANCH_CODE).append(',').append(key[1]).append(',')
						.append(paid == null ? "" : persian(paid)).append(",1,").append(paid == null ? "0" : "1").append(",,,1,")
						.append(++sequence).append(',');
			}
		}
		return reply.toString();
	}

	/** Body: customer id. Reply: result, RQUID, then number, balance, type, nickname, default flag of each account. */
	private String defaultAccounts(String user, String[] fields) {
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (Map.Entry<String, Long> account : accounts.get(user).entrySet()) {
			reply.append(account.getKey()).append(',').append(account.getValue()).append(',').append(accountType(account.getKey()))
					.append(",,").append(account.getKey().equals(defaultAccounts.get(user)) ? 1 : 0).append(',');
		}
		return reply.toString();
	}

	/** 49 (the first) and 51 (a change) body: account. Makes it the user's default e-banking account. Reply: result, RQUID. */
	private String setDefaultAccount(String user, String[] fields) {
		if (!accounts.get(user).containsKey(fields[8]) || "49".equals(fields[0]) == defaultAccounts.containsKey(user)) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		defaultAccounts.put(user, fields[8]);
		return BankServer.SUCCESS + "," + fields[1];
	}

	/**
	 * Body: account, the card number's last three digits, active flag. Links the user's card that
	 * ends so to one of the user's accounts and switches it on or off. Reply: result, RQUID.
	 */
	private String linkCard(String user, String[] fields) {
		if (fields.length < 11 || !accounts.get(user).containsKey(fields[8]) || !fields[9].matches("\\d+")) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		for (Map.Entry<String, String[]> card : cards.entrySet()) {
			String number = card.getKey();
			if (card.getValue()[0].equals(user) && Long.parseLong(number.substring(number.length() - 3)) == Long.parseLong(fields[9])) {
				card.getValue()[1] = fields[8];
				if ("1".equals(fields[10])) {
					inactiveCards.remove(number);
				} else {
					inactiveCards.add(number);
				}
				return BankServer.SUCCESS + "," + fields[1];
			}
		}
		return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
	}

	/** Body: account, event, account type, on (1) or off, address. Sets the account's notice of the event. Reply: result, RQUID. */
	private String setNotice(String user, String[] fields) {
		if (fields.length < 13 || !accounts.get(user).containsKey(fields[8]) || fields[12].isEmpty()) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		notices.put(fields[8] + "/" + fields[9], fields[12] + ("1".equals(fields[11]) ? " on" : " off"));
		return BankServer.SUCCESS + "," + fields[1];
	}

	/** Body: branch code. Reply: result, RQUID, code, name, phone, address (which may hold commas). */
	private String branch(String[] fields) {
		String[] branch = fields.length > 7 ? branches.get(fields[7]) : null;
		if (branch == null) {
			return BRANCH_ID_MISSING + "," + fields[1];
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + fields[7] + "," + String.join(",", branch);
	}

	/** Why a change is refused (no session, wrong second password), or null. */
	private String refusal(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		if (fields.length < 9 || !passwords.get(user).equals(fields[7])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		return null;
	}

	private static Date monthsFrom(Date date, int months) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(java.util.Calendar.MONTH, months);
		return calendar.getTime();
	}

	private static String persian(Date date) {
		return new SimpleDateFormat("yyyyMMdd", new ULocale("en@calendar=persian")).format(date);
	}
}
