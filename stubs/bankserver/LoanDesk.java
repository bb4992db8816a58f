package bankserver;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the loan desk. It keeps the loans granted to the
 * server's users, each split into equal monthly installments, and answers the loan list and detail
 * (94), installments (95), facility inquiry (40) and loan payment by facility id (20). A payment
 * takes the amount from the payer's account and settles the loan's open installments in order.
 * Dates are Jalali, as the app shows them.
 */
public class LoanDesk {

	static final String INVALID_FACILITY_ID = "03011";
	static final String INSTALLMENT_ID_IS_INVALID = "1904";
	/** Installments per page of the installments inquiry. */
	static final int PAGE = 12;

	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	private final ChequeDesk cheques;
	/** Loans by facility payment id. */
	final Map<String, Loan> loans = new LinkedHashMap<>();
	/** The next facility number, before its check digit. */
	private long nextFacility = 500100000000001L;

	LoanDesk(Map<String, Map<String, Long>> accounts, Map<String, String> sessions, Map<String, String> passwords, ChequeDesk cheques) {
		this.accounts = accounts;
		this.sessions = sessions;
		this.passwords = passwords;
		this.cheques = cheques;
	}

	/** One loan: its holder, name, amount and what is still due on each installment. */
	static final class Loan {
		String user;
		String name;
		String account;
		long amount;
		long[] installments;
		long[] due;
		Date start = new Date();
		Date lastPayment;
	}

	/**
	 * Grants a loan to a user, paid into one of the user's accounts, to be paid back in the given
	 * number of monthly installments from next month; answers its facility payment id.
	 */
	public String addLoan(String user, String name, String account, long amount, int installmentCount) {
		Loan loan = new Loan();
		loan.user = user;
		loan.name = name;
		loan.account = account;
		loan.amount = amount;
		loan.installments = new long[installmentCount];
		loan.due = new long[installmentCount];
		for (int i = 0; i < installmentCount; i++) {
			loan.installments[i] = amount / installmentCount + (i < amount % installmentCount ? 1 : 0);
			loan.due[i] = loan.installments[i];
		}
		String id = withCheckDigit(String.valueOf(nextFacility++));
		loans.put(id, loan);
		return id;
	}

	/** What is still due on a loan. */
	public long remaining(String paymentId) {
		long sum = 0;
		for (long due : loans.get(paymentId).due) {
			sum += due;
		}
		return sum;
	}

	/** The reply to a loan service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "94":
			return loanList(fields);
		case "95":
			return installments(fields);
		case "40":
			return facilityInquiry(fields);
		case "20":
			return pay(fields);
		default:
			return null;
		}
	}

	/**
	 * Header, then customer, from date, to date, payment id, service type (1 the user's loans, 2
	 * the loans the user guarantees, 3 the one loan of the payment id). Reply: result, RQUID, then
	 * name, payment id, request date, amount, holder, type code, kind, state, state number (7
	 * while an installment is open), file status, remaining amount, branch, start and end date of
	 * each loan.
	 */
	private String loanList(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		String type = fields.length > 11 ? fields[11] : "1";
		for (Map.Entry<String, Loan> entry : loans.entrySet()) {
			Loan loan = entry.getValue();
			boolean wanted = "3".equals(type) ? entry.getKey().equals(plain(fields[10])) : "1".equals(type);
			if (!wanted || !loan.user.equals(user)) {
				continue;
			}
			long remaining = remaining(entry.getKey());
			reply.append(loan.name).append(',').append(entry.getKey()).append(',').append(jalali(loan.start, 0))
					.append(',').append(loan.amount).append(',').append(user).append(",1,installment,")
					.append(remaining > 0 ? "open" : "settled").append(',').append(remaining > 0 ? "7" : "9")
					.append(",active,").append(remaining).append(",0147,").append(jalali(loan.start, 1)).append(',')
					.append(jalali(loan.start, loan.installments.length)).append(',');
		}
		return reply.toString();
	}

	/**
	 * Header, then customer, page size, payment id, index of the first installment. Reply: result,
	 * RQUID, then for each installment of the page: payment id, installment count, loan amount,
	 * start date, state number (the installment's number), amount due, remaining, interest, installment amount, remaining of
	 * the installment (with its penalty), delayed, penalty, remaining penalty, paid, due date, last payment date, status.
	 */
	private String installments(String[] fields) {
		if (sessions.get(fields[3]) == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String id = fields.length > 10 ? plain(fields[9]) : "";
		Loan loan = loans.get(id);
		if (loan == null) {
			return INVALID_FACILITY_ID + "," + fields[1];
		}
		int first = fields[10].isEmpty() ? 0 : Integer.parseInt(fields[10]);
		if (first < 0) {
			return INSTALLMENT_ID_IS_INVALID + "," + fields[1];
		}
		StringBuilder reply = new StringBuilder(BankServer.SUCCESS + "," + fields[1] + ",");
		for (int i = first; i < Math.min(first + PAGE, loan.due.length); i++) {
			reply.append(id).append(',').append(loan.installments.length).append(',').append(loan.amount).append(',')
					.append(jalali(loan.start, 0)).append(',').append(i + 1).append(',')
					.append(loan.due[i]).append(',').append(loan.due[i]).append(",0,").append(loan.installments[i])
					.append(',').append(loan.due[i]).append(",false,0,0,").append(loan.installments[i] - loan.due[i])
					.append(',').append(jalali(loan.start, i + 1)).append(',')
					.append(loan.lastPayment == null ? "" : jalali(loan.lastPayment, 0)).append(',')
					.append(loan.due[i] > 0 ? "open" : "paid").append(',');
		}
		return reply.toString();
	}

	/**
	 * Header, then the facility payment id. Reply: result, RQUID, the holder's first and last
	 * name, the loan's account, branch, loan name.
	 */
	private String facilityInquiry(String[] fields) {
		Loan loan = fields.length > 7 ? loans.get(plain(fields[7])) : null;
		if (loan == null) {
			return INVALID_FACILITY_ID + "," + fields[1];
		}
		String[] person = cheques.person(loan.user);
		return BankServer.SUCCESS + "," + fields[1] + "," + person[1] + "," + person[2] + "," + loan.account + ",0147,"
				+ loan.name;
	}

	/**
	 * Header with the session key and the second password, then source account, amount, payment
	 * id, holder's first and last name. Takes the amount from the account and settles the open
	 * installments in order. Reply: result, RQUID, the account's new balance.
	 */
	private String pay(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 11 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return BankServer.AUTHENTICATION_FAILURE + "," + fields[1];
		}
		String id = plain(fields[10]);
		Loan loan = loans.get(id);
		long amount = Long.parseLong(fields[9]);
		if (loan == null || amount <= 0 || amount > remaining(id)) {
			return INVALID_FACILITY_ID + "," + fields[1];
		}
		if (owned.get(fields[8]) < amount) {
			return BankServer.INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		long left = amount;
		for (int i = 0; i < loan.due.length && left > 0; i++) {
			long paid = Math.min(left, loan.due[i]);
			loan.due[i] -= paid;
			left -= paid;
		}
		loan.lastPayment = new Date();
		return BankServer.SUCCESS + "," + fields[1] + "," + owned.get(fields[8]);
	}

	/** A payment id without the dots or dashes the app may show in it. */
	private static String plain(String id) {
		return id.replaceAll("[^0-9]", "");
	}

	/** The Jalali date ("yyyy/MM/dd") a number of months after a day. */
	static String jalali(Date day, int months) {
		Calendar calendar = Calendar.getInstance(new ULocale("en@calendar=persian"));
		calendar.setTime(day);
		calendar.add(Calendar.MONTH, months);
		return new SimpleDateFormat("yyyy/MM/dd", new ULocale("en@calendar=persian")).format(calendar.getTime());
	}

	/** Appends the modulo 11 check digit (weights 2 to 7 from the right) that the app checks. */
	static String withCheckDigit(String body) {
		int sum = 0;
		int weight = 2;
		for (int i = body.length() - 1; i >= 0; i--) {
			sum += (body.charAt(i) - '0') * weight;
			weight = weight == 7 ? 2 : weight + 1;
		}
		int remainder = sum % 11;
		return body + (remainder < 2 ? 0 : 11 - remainder);
	}
}
