package bankserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the services of the easy mode's other services
 * pages that no other desk answers: the tracking of an earlier request by its id (27), which it
 * answers from what the server answered that request.
 */
public class EasyServiceDesk {

	static final String NO_RECORDS_MATCH = "1120";

	private final Map<String, String> sessions;
	/** What each request was answered, by its id (RQUID): user, service code, result, amount moved. */
	private final Map<String, String[]> answered = new HashMap<>();

	EasyServiceDesk(Map<String, String> sessions) {
		this.sessions = sessions;
	}

	/** The reply to an easy-mode service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "27":
			return track(fields);
		default:
			return null;
		}
	}

	/**
	 * Notes the answer to a request of a user in session: its result and the amount that left the
	 * user's accounts (the balances before and after it).
	 */
	void remember(String[] fields, String reply, Map<String, Long> before, Map<String, Long> after) {
		String user = fields.length > 3 ? sessions.get(fields[3]) : null;
		if (user == null || "27".equals(fields[0])) {
			return;
		}
		long amount = 0;
		for (Map.Entry<String, Long> now : after.entrySet()) {
			Long then = before.get(now.getKey());
			if (then != null && then > now.getValue()) {
				amount += then - now.getValue();
			}
		}
		answered.put(fields[1], new String[] { user, fields[0], reply.split(",", 2)[0], String.valueOf(amount) });
	}

	/**
	 * Header with the session key, then account, id of the request to track. Reply: result, RQUID,
	 * the tracked request's service code, its id, the amount it moved, its result.
	 */
	private String track(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String[] tracked = fields.length > 8 ? answered.get(fields[8]) : null;
		if (tracked == null || !tracked[0].equals(user)) {
			return NO_RECORDS_MATCH + "," + fields[1];
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + tracked[1] + "," + fields[8] + "," + tracked[3] + "," + tracked[2];
	}
}
