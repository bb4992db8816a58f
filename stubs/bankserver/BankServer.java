package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the bank's server, which can't be had: it answers the app's comma-separated
 * protocol on loopback over HTTPS ({@code POST /ws/<service>?q=<text>}, certificate in
 * bank-server.p12 beside this file) from its own small store of users and accounts.
 * <p>
 * A request is the key exchange in plain text, or "3" + plain text (activation), or "1" / "334" +
 * a message sealed as the app's CipherUtils seals it: "E" + AES cipher text or "M" + plain text,
 * then "*" and an HMAC, keyed by the session key that the key exchange handed over. A bad seal
 * is answered with the plain code -135. Replies are "status,RQUID,fields…", sealed the same way.
 * It answers the key exchange, activation, login (service 44), account transfers and bill
 * payment (06 and 04, which move money between or out of its balances) and first password change
 * (10), and through {@link AccountDesk} the account and card lists; its payment, loan, cheque,
 * service, standing order, transfer (card transfers among them), easy-mode and settings desks
 * answer those services; other services get "Service not Enabled".
 */
public class BankServer {

	static final String SUCCESS = "0";
	static final String BAD_MAC = "-135";
	static final String AUTHENTICATION_FAILURE = "1740";
	static final String NO_SESSION = "1840";
	static final String SERVICE_NOT_ENABLED = "1800";
	static final String INSUFFICIENT_FUND = "2940";

	private final HttpsServer server;
	/** Session key per mobile number (header mno), set by the key exchange. */
	private final Map<String, byte[]> sessionKeys = new HashMap<>();
	/** Password per user name. */
	private final Map<String, String> passwords = new HashMap<>();
	/** Accounts per user name: account number to balance. */
	private final Map<String, Map<String, Long>> accounts = new HashMap<>();
	/** Session tokens given at login, to their user name. */
	private final Map<String, String> sessions = new HashMap<>();
	/** Reference numbers of paid bills, counted up. */
	private long billReference = 100000;
	/** Cards: number to holder user name, account, second PIN. */
	private final Map<String, String[]> cards = new HashMap<>();
	private final AccountDesk desk = new AccountDesk(accounts, sessions, cards);
	/** The login PIN desk (services 53 and 54). */
	public final PinDesk pins = new PinDesk(sessions, passwords);
	/** The account holder inquiry (01). */
	public final AccountHolderDesk holders = new AccountHolderDesk(sessions, accounts);
	/** The interbank (ACH) transfer services of the classic screens. */
	public final PaymentDesk payments = new PaymentDesk(sessions, passwords, accounts);
	public final ChequeDesk cheques = new ChequeDesk(accounts, sessions, passwords);
	public final ServiceDesk services = new ServiceDesk(accounts, sessions, passwords, cards);
	public final LoanDesk loans = new LoanDesk(accounts, sessions, passwords, cheques);
	public final RecurringDesk recurring = new RecurringDesk(accounts, sessions, passwords, loans);
	public final TransferDesk transfers = new TransferDesk(sessions, passwords, accounts, cards);
	public final EasyServiceDesk easy = new EasyServiceDesk(sessions);
	public final SettingsDesk settings = new SettingsDesk(sessions, passwords, recurring);
	public final TopupDesk topups = new TopupDesk(sessions, passwords, accounts);
	public final CardlessDesk cardless = new CardlessDesk(sessions, accounts, cards);
	public final InsuranceDesk insurance = new InsuranceDesk(sessions, passwords, accounts);
	public final PatternDesk patterns = new PatternDesk(sessions, passwords);
	public final PfmDesk pfm = new PfmDesk(sessions);
	/** The app version the bank names as its base in the login reply; null: the version the app sent. */
	private String baseVersion;

	public BankServer(String keyStoreFile, String password) throws IOException, GeneralSecurityException {
		this(keyStoreFile, password, 0);
	}

	/** Serves on the given port of 127.0.0.1 (0: any free port). */
	public BankServer(String keyStoreFile, String password, int port) throws IOException, GeneralSecurityException {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStoreFile)) {
			keyStore.load(in, password.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/ws/", this::handle);
		server.start();
	}

	/**
	 * Runs the stand-in on the app's default port (8443, or the first argument) with one customer:
	 * user "demo" (Sara Karimi), password "1234", accounts 0101 and 0202, card 6037990000000001 on 0101 (PIN2
	 * 4321) and card 6037990000000002 on 0202 (PIN2 8765).
	 */
	public static void main(String[] args) throws Exception {
		BankServer bank = new BankServer("stubs/bankserver/bank-server.p12", "bankserver",
				args.length > 0 ? Integer.parseInt(args[0]) : 8443);
		bank.addUser("demo", "Sara", "Karimi", "1234", "0101", 50000000L, "0202", 1200000L);
		bank.addCard("6037990000000001", "demo", "0101", "4321");
		bank.addCard("6037990000000002", "demo", "0202", "8765");
		System.out.println("Bank stand-in on https://127.0.0.1:" + bank.getPort() + "/ws/");
	}

	/** Opens a user with its name, password and accounts (number, balance, number, balance…). */
	public void addUser(String userName, String firstName, String lastName, String password, Object... numbersAndBalances) {
		cheques.addPerson(userName, "", firstName, lastName);
		passwords.put(userName, password);
		Map<String, Long> owned = new LinkedHashMap<>();
		for (int i = 0; i < numbersAndBalances.length; i += 2) {
			owned.put((String) numbersAndBalances[i], ((Number) numbersAndBalances[i + 1]).longValue());
		}
		accounts.put(userName, owned);
	}

	/** Issues a card on an account of a user. */
	public void addCard(String cardNo, String userName, String accountNo, String pin2) {
		cards.put(cardNo, new String[] { userName, accountNo, pin2 });
	}

	/** The balance of a user's account. */
	public long balance(String userName, String accountNo) {
		return accounts.get(userName).get(accountNo);
	}

	/** The bank's base app version from now on (a newer one than the app's: the app offers its update). */
	public void setBaseVersion(String version) {
		baseVersion = version;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String text = query != null && query.startsWith("q=")
				? URLDecoder.decode(query.substring(2), StandardCharsets.UTF_8.name()) : "";
		String service = exchange.getRequestURI().getPath().substring("/ws/".length());
		byte[] reply = answer(service, exchange.getRequestHeaders().getFirst("mno"), text)
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** The reply to one request line from the device with the given mobile number. */
	public synchronized String answer(String service, String mobileNo, String text) {
		if ("keyExchange".equals(service)) {
			return keyExchange(mobileNo, text);
		}
		byte[] key = sessionKeys.get(mobileNo);
		String line;
		if (text.startsWith("334") || text.startsWith("1")) {
			line = key == null ? null : unseal(key, text.substring(text.startsWith("334") ? 3 : 1));
		} else if (text.startsWith("3")) {
			line = text.substring(1);
		} else {
			line = null;
		}
		if (line == null) {
			return BAD_MAC;
		}
		String[] fields = line.split(",", -1);
		String reply;
		Map<String, Long> before = desk.balances();
		switch (fields[0]) {
		case "33":
			return ActivationDesk.activate(sessionKeys, passwords, mobileNo, fields);
		case "44":
		case "86": // the login with the app's checksum
			reply = desk.inSession(fields) ? desk.accountList(fields, services) : login(fields);
			break;
		case "26":
			reply = desk.cardList(fields);
			break;
		case "42":
			reply = desk.statement(fields);
			break;
		case "04":
			reply = payBill(fields);
			break;
		case "06":
			reply = transfer(fields);
			break;
		case "10":
			reply = changePassword(fields);
			break;
		case "53":
		case "54":
			reply = pins.answer(fields);
			break;
		case "01":
			reply = holders.answer(fields);
			break;
		case "14":
			reply = transfers.answer(fields);
			break;
		default:
			reply = payments.answer(fields);
			reply = reply != null ? reply : loans.answer(fields);
			reply = reply != null ? reply : cheques.answer(fields);
			reply = reply != null ? reply : services.answer(fields);
			reply = reply != null ? reply : recurring.answer(fields);
			reply = reply != null ? reply : transfers.answer(fields);
			reply = reply != null ? reply : easy.answer(fields);
			reply = reply != null ? reply : settings.answer(fields);
			reply = reply != null ? reply : topups.answer(fields);
			reply = reply != null ? reply : cardless.answer(fields);
			reply = reply != null ? reply : insurance.answer(fields);
			reply = reply != null ? reply : patterns.answer(fields);
			reply = reply != null ? reply : pfm.answer(fields);
			if (reply != null) {
				break;
			}
			// activation carries no service code of this list: its request id is enough
			reply = (text.startsWith("3") && !text.startsWith("334") ? SUCCESS : SERVICE_NOT_ENABLED) + ","
					+ fields[Math.min(1, fields.length - 1)];
		}
		desk.record(before, fields[0]);
		easy.remember(fields, reply, before, desk.balances());
		return key == null ? reply : seal(key, reply);
	}

	/**
	 * Request: service code, RQUID, user name, client key (the session key, Base64), access parameter. Reply:
	 * result, RQUID, the server key with its checksum (the field the app stores as the key), the
	 * device's mobile number (the field the app stores as its number).
	 */
	private String keyExchange(String mobileNo, String text) {
		String[] fields = text.split(",", -1);
		byte[] key = fields.length > 3 ? decode(fields[3]) : null;
		if (key == null || key.length != 32) {
			return AUTHENTICATION_FAILURE + "," + fields[Math.min(1, fields.length - 1)];
		}
		sessionKeys.put(mobileNo, key);
		byte[] nonce = new byte[16];
		new SecureRandom().nextBytes(nonce);
		String serverKey = Base64.getUrlEncoder().encodeToString(nonce);
		return seal(key, SUCCESS + "," + fields[1] + "," + serverKey + "." + mac(key, serverKey).substring(0, 8) + ","
				+ mobileNo);
	}

	/**
	 * Header: service, RQUID, user, password, version, EHN_2, platform version; then customer id,
	 * login flag, authentication method ("spd" password, "pin" the login PIN, "ptn" the login
	 * pattern, checked against the PIN and pattern desks' books). Reply: result,
	 * RQUID, session key, second password status, version (the bank's base version, or the one sent), user name, notification status, then
	 * number, balance, type, nickname of each account.
	 */
	private String login(String[] fields) {
		String user = fields[2];
		String method = fields.length > 9 ? fields[9] : "spd";
		String secret = "pin".equals(method) ? pins.pinOf(user) : "ptn".equals(method) ? patterns.patternOf(user) : passwords.get(user);
		if (!passwords.containsKey(user) || !fields[3].equals(secret)) {
			return AUTHENTICATION_FAILURE + "," + fields[1];
		}
		String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		sessions.put(token, user);
		StringBuilder reply = new StringBuilder(SUCCESS + "," + fields[1] + "," + token + "," + settings.method(user) + "," + (baseVersion != null ? baseVersion : fields[4]) + ","
				+ user + ",0,");
		for (Map.Entry<String, Long> account : accounts.get(user).entrySet()) {
			reply.append(account.getKey()).append(',').append(account.getValue()).append(',')
					.append(services.accountType(account.getKey())).append(",,");
		}
		return reply.toString();
	}

	/**
	 * Header with the session key and the second password (field 8); the body is source account,
	 * destination account, amount. Reply: result, RQUID, the source's new balance.
	 */
	private String transfer(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 11 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return AUTHENTICATION_FAILURE + "," + fields[1];
		}
		long amount = Long.parseLong(fields[10]);
		if (owned.get(fields[8]) < amount) {
			return INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		for (Map<String, Long> other : accounts.values()) {
			if (other.containsKey(fields[9])) {
				other.put(fields[9], other.get(fields[9]) + amount);
			}
		}
		return SUCCESS + "," + fields[1] + "," + owned.get(fields[8]);
	}

	/**
	 * Header with the session key and the second password, then account, amount, bill id, payment
	 * id. Takes the amount from the account. Reply: result, RQUID, reference number, time, balance.
	 */
	private String payBill(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return NO_SESSION + "," + fields[1];
		}
		Map<String, Long> owned = accounts.get(user);
		if (fields.length < 10 || !passwords.get(user).equals(fields[7]) || !owned.containsKey(fields[8])) {
			return AUTHENTICATION_FAILURE + "," + fields[1];
		}
		long amount = Long.parseLong(fields[9]);
		if (owned.get(fields[8]) < amount) {
			return INSUFFICIENT_FUND + "," + fields[1];
		}
		owned.put(fields[8], owned.get(fields[8]) - amount);
		return SUCCESS + "," + fields[1] + "," + (++billReference) + ",," + owned.get(fields[8]);
	}

	/** Header, then customer id, old password, new password. Reply: result, RQUID. */
	private String changePassword(String[] fields) {
		String user = fields.length > 9 ? fields[7] : null;
		if (user == null || !passwords.containsKey(user) || !passwords.get(user).equals(fields[8])) {
			return AUTHENTICATION_FAILURE + "," + fields[1];
		}
		passwords.put(user, fields[9]);
		return SUCCESS + "," + fields[1];
	}

	private static byte[] decode(String text) {
		try {
			return Base64.getUrlDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	static String seal(byte[] key, String text) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			byte[] all = Arrays.copyOf(iv, iv.length + sealed.length);
			System.arraycopy(sealed, 0, all, iv.length, sealed.length);
			String body = "E" + Base64.getUrlEncoder().encodeToString(all);
			return body + "*" + mac(key, body);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text of a sealed message, or null when its seal is broken. */
	static String unseal(byte[] key, String text) {
		int separator = text.lastIndexOf('*');
		if (separator < 1 || !mac(key, text.substring(0, separator)).equals(text.substring(separator + 1))) {
			return null;
		}
		if (text.startsWith("M")) {
			return text.substring(1, separator);
		}
		try {
			byte[] all = Base64.getUrlDecoder().decode(text.substring(1, separator));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
			return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	private static String mac(byte[] key, String body) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(body.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.substring(0, 16);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
