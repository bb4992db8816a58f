package bankserver;

import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the account holder inquiry (01) that the transfer
 * screens send before a transfer is confirmed. Request: header, then the account number. Reply:
 * result, RQUID, account number, English first and last name, Persian first and last name of the
 * holder; the server knows its users by user name, which stands for both first names.
 */
public class AccountHolderDesk {

	static final String DESTINATION_ACCOUNT_NOT_AVAILABLE = "2410";

	private final Map<String, String> sessions;
	private final Map<String, Map<String, Long>> accounts;

	AccountHolderDesk(Map<String, String> sessions, Map<String, Map<String, Long>> accounts) {
		this.sessions = sessions;
		this.accounts = accounts;
	}

	/** The balance of an account of any user, or null when no user has it. */
	public Long balanceOf(String account) {
		for (Map<String, Long> owned : accounts.values()) {
			if (owned.containsKey(account)) {
				return owned.get(account);
			}
		}
		return null;
	}

	String answer(String[] fields) {
		if (sessions.get(fields[3]) == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		for (Map.Entry<String, Map<String, Long>> holder : accounts.entrySet()) {
			if (fields.length > 7 && holder.getValue().containsKey(fields[7])) {
				return BankServer.SUCCESS + "," + fields[1] + "," + fields[7] + "," + holder.getKey() + ",,"
						+ holder.getKey() + ",";
			}
		}
		return DESTINATION_ACCOUNT_NOT_AVAILABLE + "," + fields[1];
	}
}
