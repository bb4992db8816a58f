package bankserver;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the bank stand-in ({@link BankServer}): the services of the classic transfer and payment
 * screens that the server itself doesn't answer. It works on the server's own store (sessions,
 * passwords, accounts) and keeps what only these services need: the payment reasons of interbank
 * (ACH) transfers, the holders of other banks' IBANs that it knows, the reference numbers it
 * hands out, and the billers whose bills it looks up (bill inquiry, 03). A request is the server's split line: service code, RQUID, the header, then the body;
 * requests signed with the second password carry it at field 7 and their body from field 8.
 */
public class PaymentDesk {

	static final String ACCOUNT_NOT_FOUND = "1230";
	static final String INVALID_BILL_ID = "-700";

	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final Map<String, Map<String, Long>> accounts;
	/** ACH payment reasons: code to description. */
	private final Map<String, String> paymentReasons = new LinkedHashMap<>();
	/** Holders of other banks' IBANs: IBAN to first and last name. */
	private final Map<String, String[]> payees = new HashMap<>();
	/** Billers by the bill id's type digit (its second-to-last digit). */
	private final Map<Character, String> billers = new HashMap<>();
	private long followUp = 500000;

	PaymentDesk(Map<String, String> sessions, Map<String, String> passwords, Map<String, Map<String, Long>> accounts) {
		this.sessions = sessions;
		this.passwords = passwords;
		this.accounts = accounts;
		paymentReasons.put("PAYA01", "Salary");
		paymentReasons.put("PAYA02", "Rent");
		paymentReasons.put("PAYA03", "Goods and services");
		billers.put('7', "Municipal services");
		billers.put('9', "Traffic fines");
	}

	/** Makes an IBAN of another bank known with its holder's name. */
	public void addPayee(String iban, String firstName, String lastName) {
		payees.put(iban, new String[] { firstName, lastName });
	}

	/** The balance of an account of a user, as the store holds it now. */
	public long balance(String userName, String accountNo) {
		return accounts.get(userName).get(accountNo);
	}

	/** The reply to one request, or null when the desk doesn't answer its service. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "90":
			return paymentReasons(fields);
		case "43":
			return ibanInquiry(fields);
		case "16":
			return ach(fields);
		case "03":
			return billInquiry(fields);
		default:
			return null;
		}
	}

	/** Reply: result, RQUID, then code and description of each reason. */
	private String paymentReasons(String[] fields) {
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (Map.Entry<String, String> reason : paymentReasons.entrySet()) {
			reply.append(reason.getKey()).append(',').append(reason.getValue()).append(',');
		}
		return reply.toString();
	}

	/**
	 * Body: IBAN, payment id, amount. A well-formed IBAN (ISO 7064 check) is answered with its
	 * account number and bank code, and with its holder's name when the desk knows it. Reply:
	 * result, RQUID, account, bank, branch, status, comment, payment id valid, then first name, last
	 * name, English first and last name, details of each holder.
	 */
	private String ibanInquiry(String[] fields) {
		String iban = fields.length > 7 ? fields[7] : "";
		if (!isValidIban(iban)) {
			return ACCOUNT_NOT_FOUND + "," + fields[1];
		}
		String[] holder = payees.get(iban);
		return BankServer.SUCCESS + "," + fields[1] + "," + iban.substring(7) + "," + iban.substring(5, 7) + ",,0,,"
				+ (fields.length > 8 && !fields[8].isEmpty() ? "0" : "1") + ","
				+ (holder == null ? "" : holder[0] + "," + holder[1] + ",,,,") ;
	}

	/**
	 * Second password at field 7; body: source account, receiver bank, amount, receiver IBAN,
	 * then the optional name, national code, payment id, description and reason. Takes the amount
	 * from the source account. Reply: result, RQUID, follow-up code, the source's new balance.
	 */
	private String ach(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 12 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		if (!isValidIban(fields[11])) {
			return ACCOUNT_NOT_FOUND + "," + fields[1];
		}
		long amount = Long.parseLong(fields[10]);
		if (owned.get(fields[8]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		return BankServer.SUCCESS + "," + fields[1] + "," + (++followUp) + "," + owned.get(fields[8]);
	}

	/**
	 * Body: bill id, payment id. A bill of a known biller whose id passes its check digit is
	 * answered with its amount, which the payment id carries in thousands before its last five
	 * digits. Reply: result, RQUID, time, company code, biller name (Persian and English), bill id,
	 * payment id, amount.
	 */
	private String billInquiry(String[] fields) {
		if (sessions.get(fields[3]) == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String bill = fields.length > 8 ? fields[7] : "";
		String payment = fields.length > 8 ? fields[8] : "";
		String biller = bill.length() > 5 ? billers.get(bill.charAt(bill.length() - 2)) : null;
		if (biller == null || !bill.matches("[0-9]+") || !payment.matches("[0-9]{6,}") || !checkDigitHolds(bill)) {
			return INVALID_BILL_ID + "," + fields[1];
		}
		long amount = Long.parseLong(payment.substring(0, payment.length() - 5)) * 1000;
		return BankServer.SUCCESS + "," + fields[1] + ",," + bill.substring(bill.length() - 5, bill.length() - 2) + "," + biller
				+ "," + biller + "," + bill + "," + payment + "," + amount;
	}

	/** The bill id's last digit checks the others (weights 2 to 7 from the right, modulo 11). */
	private static boolean checkDigitHolds(String id) {
		int sum = 0;
		for (int i = id.length() - 2, weight = 2; i >= 0; i--, weight = weight == 7 ? 2 : weight + 1) {
			sum += (id.charAt(i) - '0') * weight;
		}
		int check = sum % 11 < 2 ? 0 : 11 - sum % 11;
		return check == id.charAt(id.length() - 1) - '0';
	}

	/** An Iranian IBAN: "IR", two check digits and 22 digits, passing the ISO 7064 mod 97 check. */
	static boolean isValidIban(String iban) {
		if (!iban.matches("IR[0-9]{24}")) {
			return false;
		}
		return new BigInteger(iban.substring(4) + "1827" + iban.substring(2, 4)).mod(BigInteger.valueOf(97)).intValue() == 1;
	}
}
