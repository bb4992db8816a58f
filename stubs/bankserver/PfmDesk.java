package bankserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the sign-on token inquiry (45) that the personal
 * finance page sends for the channel "PFM". It gives the user in session a random token, kept for
 * that session, valid for a day.
 */
public class PfmDesk {

	private final Map<String, String> sessions;
	/** The token given to each session, by its session key. */
	private final Map<String, String> tokens = new HashMap<>();

	PfmDesk(Map<String, String> sessions) {
		this.sessions = sessions;
	}

	/** The reply to a sign-on token inquiry, or null when the service is not the desk's. */
	String answer(String[] fields) {
		if (!"45".equals(fields[0])) {
			return null;
		}
		String user = fields.length > 3 ? sessions.get(fields[3]) : null;
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String token = tokens.computeIfAbsent(fields[3], session -> {
			byte[] random = new byte[12];
			new SecureRandom().nextBytes(random);
			return Base64.getUrlEncoder().encodeToString(random);
		});
		long now = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return BankServer.SUCCESS + "," + fields[1] + "," + token + "," + format.format(new Date(now + 86400000L)) + ","
				+ format.format(new Date(now));
	}

	/** How many sessions the desk gave a token. */
	public int issued() {
		return tokens.size();
	}
}
