/*
 * Keeps people, cheque leaves and registered cheques in its own maps, and reads sessions and
 * second passwords from maps handed in at construction. addChequeBook creates leaves with
 * consecutive 16-digit Sayad ids. A cheque is registered on an unused leaf of its drawer, through
 * drawCheque or the register service, and then awaits its receivers. A holder, matched by national
 * code through person, either confirms the cheque to ISSUED or rejects it. Only an ISSUED cheque
 * can be transferred, which replaces its holders and makes it await them again. Services 96 to 98
 * first pass refusal, which checks the session and the second password at field 7. They then
 * rebuild their JSON body by joining fields 8 onward, because splitting the line also split the
 * JSON at its own commas. Inquiries reply with JSON, while the order services reply with
 * comma-separated error code and message fields.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the bank stand-in (see BankServer): the cheque desk of the central cheque system. It
 * knows each user's national code and name, the cheque books issued on the users' accounts (leaves
 * by Sayad id) and the cheques registered on them, and answers the Sayad leaf inquiry (101),
 * cheque register (96), the receiver's confirm or reject (97), transfer to new receivers (98), the
 * holder's inquiry (99) and the drawer's inquiry (100). A cheque is drawn to its receivers, who
 * become its holders; a holder confirms it, and only a confirmed cheque can be handed on. Cheque requests carry their body as
 * JSON in the last field; errors come back with the cheque system's codes and a message.
 */
public class ChequeDesk {

	static final String PROCESS_ERROR = "02085";
	static final String DATA_VALIDATION_ERROR = "02086";
	static final String BANK_CODE = "13";
	static final String BRANCH_CODE = "0147";

	private final Map<String, Map<String, Long>> accounts;
	private final Map<String, String> sessions;
	private final Map<String, String> passwords;
	/** National code, first name and last name per user name. */
	private final Map<String, String[]> people = new HashMap<>();
	/** Unregistered and registered leaves: Sayad id to user, account, series, serial. */
	private final Map<String, String[]> leaves = new LinkedHashMap<>();
	/** Registered cheques by Sayad id. */
	private final Map<String, Cheque> cheques = new LinkedHashMap<>();

	ChequeDesk(Map<String, Map<String, Long>> accounts, Map<String, String> sessions, Map<String, String> passwords) {
		this.accounts = accounts;
		this.sessions = sessions;
		this.passwords = passwords;
	}

	/** One registered cheque. */
	static final class Cheque {
		String sayadId;
		String drawer;
		long amount;
		Date dueDate;
		String description;
		/** The holders, as name, national code, person type. */
		JsonArray holders;
		String status;
	}

	/** Records who a user is. */
	public void addPerson(String user, String nationalCode, String firstName, String lastName) {
		people.put(user, new String[] { nationalCode, firstName, lastName });
	}

	/** National code, first and last name of a user (the user name when none is recorded). */
	String[] person(String user) {
		String[] person = people.get(user);
		return person != null ? person : new String[] { "", user, "" };
	}

	/** Issues a book of cheque leaves on a user's account, with consecutive Sayad ids. */
	public void addChequeBook(String user, String account, String firstSayadId, int count) {
		BigInteger sayadId = new BigInteger(firstSayadId);
		for (int i = 0; i < count; i++) {
			leaves.put(String.format("%016d", sayadId.add(BigInteger.valueOf(i))),
					new String[] { user, account, "1" + account, String.format("%06d", i + 1) });
		}
	}

	/**
	 * Registers a cheque on a leaf of the drawer's book, as the drawer does at a branch, drawn to
	 * one receiver; it then awaits the receiver's confirmation.
	 */
	public void drawCheque(String sayadId, long amount, Date dueDate, String receiverCode, String receiverName) {
		JsonObject receiver = new JsonObject();
		receiver.addProperty("name", receiverName);
		receiver.addProperty("idCode", receiverCode);
		receiver.addProperty("idType", "REAL");
		Cheque cheque = new Cheque();
		cheque.sayadId = sayadId;
		cheque.drawer = leaves.get(sayadId)[0];
		cheque.amount = amount;
		cheque.dueDate = dueDate;
		cheque.description = "";
		cheque.holders = new JsonArray();
		cheque.holders.add(receiver);
		cheque.status = "AWAITING_ISSUE_RECEIVER_APPROVAL";
		cheques.put(sayadId, cheque);
	}

	/** The status of a registered cheque, or null. */
	public String status(String sayadId) {
		Cheque cheque = cheques.get(sayadId);
		return cheque == null ? null : cheque.status;
	}

	/** The national codes of a registered cheque's holders. */
	public String holders(String sayadId) {
		StringBuilder codes = new StringBuilder();
		for (JsonElement holder : cheques.get(sayadId).holders) {
			codes.append(codes.length() == 0 ? "" : ",").append(holder.getAsJsonObject().get("idCode").getAsString());
		}
		return codes.toString();
	}

	/** The reply to a cheque service, or null when the service is not the desk's. */
	String answer(String[] fields) {
		switch (fields[0]) {
		case "101":
			return leafInquiry(fields);
		case "96":
			return register(fields);
		case "97":
			return confirm(fields);
		case "98":
			return transfer(fields);
		case "99":
			return holderInquiry(fields);
		case "100":
			return issuerInquiry(fields);
		default:
			return null;
		}
	}

	/**
	 * Header, then Sayad id, date, customer. Reply: result, RQUID, the leaf as JSON: account
	 * owners, bank and branch code, media, type, IBAN, Sayad id, series, serial, signers.
	 */
	private String leafInquiry(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		String[] leaf = fields.length > 7 ? leaves.get(fields[7]) : null;
		if (leaf == null || !leaf[0].equals(user) || cheques.containsKey(fields[7])) {
			return PROCESS_ERROR + "," + fields[1] + "," + errorJson("SYD001", "شناسه صیادی برگه چک معتبر نیست");
		}
		JsonObject info = new JsonObject();
		JsonArray owners = new JsonArray();
		owners.add(payee(user));
		JsonObject signer = new JsonObject();
		signer.add("signer", payee(user));
		signer.addProperty("legalStamp", "IS_NOT");
		JsonArray signers = new JsonArray();
		signers.add(signer);
		info.add("accountOwners", owners);
		info.addProperty("bankCode", Integer.valueOf(BANK_CODE));
		info.addProperty("branchCode", BRANCH_CODE);
		info.addProperty("chequeMedia", "PAPER");
		info.addProperty("chequeType", "REGULAR");
		info.addProperty("fromIban", iban(leaf[1]));
		info.addProperty("sayadId", fields[7]);
		info.addProperty("series", leaf[2]);
		info.addProperty("serial", leaf[3]);
		info.add("signers", signers);
		return BankServer.SUCCESS + "," + fields[1] + "," + info;
	}

	/**
	 * Header with the second password, then the cheque as JSON: Sayad id, amount, due date,
	 * description, receivers. Registers it on the drawer's leaf, awaiting the receivers. Reply:
	 * result, RQUID, error code, message, messages.
	 */
	private String register(String[] fields) {
		String refused = refusal(fields);
		if (refused != null) {
			return refused;
		}
		String user = sessions.get(fields[3]);
		JsonObject request = body(fields);
		String sayadId = text(request, "sayadId");
		String[] leaf = leaves.get(sayadId);
		JsonArray receivers = request.has("receivers") ? request.getAsJsonArray("receivers") : new JsonArray();
		if (leaf == null || !leaf[0].equals(user) || cheques.containsKey(sayadId)) {
			return PROCESS_ERROR + "," + fields[1] + "," + error("SYD001", "شناسه صیادی برگه چک معتبر نیست");
		}
		Date dueDate = date(text(request, "dueDate"));
		if (!request.has("amount") || request.get("amount").getAsLong() <= 0 || receivers.size() == 0 || dueDate == null) {
			return DATA_VALIDATION_ERROR + "," + fields[1] + "," + error("VAL001", "مبلغ، تاریخ و گیرنده چک لازم است");
		}
		Cheque cheque = new Cheque();
		cheque.sayadId = sayadId;
		cheque.drawer = user;
		cheque.amount = request.get("amount").getAsLong();
		cheque.dueDate = dueDate;
		cheque.description = text(request, "description");
		cheque.holders = receivers;
		cheque.status = "AWAITING_ISSUE_RECEIVER_APPROVAL";
		cheques.put(sayadId, cheque);
		return BankServer.SUCCESS + "," + fields[1] + ",,,";
	}

	/**
	 * Header with the second password, then JSON: Sayad id, accept (ACCEPT or REJECT), reason. A
	 * holder of a cheque that awaits its receivers confirms it (issued) or sends it back. Reply as
	 * for register.
	 */
	private String confirm(String[] fields) {
		String refused = refusal(fields);
		if (refused != null) {
			return refused;
		}
		JsonObject request = body(fields);
		Cheque cheque = heldBy(sessions.get(fields[3]), text(request, "sayadId"));
		if (cheque == null || !cheque.status.startsWith("AWAITING")) {
			return PROCESS_ERROR + "," + fields[1] + "," + error("PRC002", "چک در انتظار تایید شما نیست");
		}
		cheque.status = "ACCEPT".equals(text(request, "accept")) ? "ISSUED" : "REJECTED_ALL";
		return BankServer.SUCCESS + "," + fields[1] + ",,,";
	}

	/**
	 * Header with the second password, then JSON: Sayad id, new receivers, description. A holder of
	 * a confirmed cheque hands it to the receivers, who must confirm it in turn. Reply: result,
	 * RQUID, error code, message, transfer result, messages.
	 */
	private String transfer(String[] fields) {
		String refused = refusal(fields);
		if (refused != null) {
			return refused;
		}
		JsonObject request = body(fields);
		Cheque cheque = heldBy(sessions.get(fields[3]), text(request, "sayadId"));
		JsonArray receivers = request.has("receivers") ? request.getAsJsonArray("receivers") : new JsonArray();
		if (cheque == null || !"ISSUED".equals(cheque.status)) {
			return PROCESS_ERROR + "," + fields[1] + "," + error("PRC003", "چک قابل انتقال نیست") + ",";
		}
		if (receivers.size() == 0) {
			return DATA_VALIDATION_ERROR + "," + fields[1] + "," + error("VAL001", "گیرنده چک لازم است") + ",";
		}
		cheque.holders = receivers;
		cheque.status = "AWAITING_TRANSFER_RECEIVER_APPROVAL";
		return BankServer.SUCCESS + "," + fields[1] + ",,,1,";
	}

	/**
	 * Header, then Sayad id. Reply: result, RQUID, the cheque as JSON (amount, bank and branch,
	 * status, media, type, description, due date, IBAN, holders, Sayad id, series, serial) for a
	 * holder of it.
	 */
	private String holderInquiry(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Cheque cheque = fields.length > 7 ? heldBy(user, fields[7]) : null;
		if (cheque == null) {
			return PROCESS_ERROR + "," + fields[1] + "," + errorJson("PRC001", "چکی با این شناسه برای شما ثبت نشده است");
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + describe(cheque, "holders");
	}

	/**
	 * Header, then Sayad id. Reply as for the holder's inquiry, with the receivers in place of the
	 * holders, for the drawer of the cheque.
	 */
	private String issuerInquiry(String[] fields) {
		String user = sessions.get(fields[3]);
		if (user == null) {
			return BankServer.NO_SESSION + "," + fields[1];
		}
		Cheque cheque = fields.length > 7 ? cheques.get(fields[7]) : null;
		if (cheque == null || !cheque.drawer.equals(user)) {
			return PROCESS_ERROR + "," + fields[1] + "," + errorJson("PRC004", "چکی با این شناسه از حساب شما صادر نشده است");
		}
		return BankServer.SUCCESS + "," + fields[1] + "," + describe(cheque, "receivers");
	}

	/** A registered cheque as JSON, its holders under the given name. */
	private JsonObject describe(Cheque cheque, String parties) {
		String[] leaf = leaves.get(cheque.sayadId);
		JsonObject info = new JsonObject();
		info.addProperty("amount", cheque.amount);
		info.addProperty("bankCode", BANK_CODE);
		info.addProperty("branchCode", BRANCH_CODE);
		info.addProperty("chequeStatus", cheque.status);
		info.addProperty("chequeMedia", "PAPER");
		info.addProperty("chequeType", "REGULAR");
		info.addProperty("description", cheque.description);
		info.addProperty("dueDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(cheque.dueDate));
		info.addProperty("dueDateStr", new SimpleDateFormat("yyyyMMdd", new ULocale("en@calendar=persian"))
				.format(cheque.dueDate));
		info.addProperty("fromIban", iban(leaf[1]));
		info.add(parties, cheque.holders);
		info.addProperty("sayadId", cheque.sayadId);
		info.addProperty("seriesNo", leaf[2]);
		info.addProperty("serialNo", leaf[3]);
		return info;
	}

	/** Why a sealed cheque order is refused (no session, wrong second password), or null. */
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

	/** The cheque of the Sayad id when the user is one of its holders. */
	private Cheque heldBy(String user, String sayadId) {
		Cheque cheque = sayadId == null ? null : cheques.get(sayadId);
		if (user == null || cheque == null) {
			return null;
		}
		for (JsonElement holder : cheque.holders) {
			if (person(user)[0].equals(holder.getAsJsonObject().get("idCode").getAsString())) {
				return cheque;
			}
		}
		return null;
	}

	/** The JSON that fills the last field (it may hold commas of its own). */
	private static JsonObject body(String[] fields) {
		return JsonParser.parseString(String.join(",", Arrays.copyOfRange(fields, 8, fields.length))).getAsJsonObject();
	}

	private static String text(JsonObject object, String name) {
		return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
	}

	private JsonObject payee(String user) {
		JsonObject payee = new JsonObject();
		payee.addProperty("name", person(user)[1] + " " + person(user)[2]);
		payee.addProperty("idCode", person(user)[0]);
		payee.addProperty("idType", "REAL");
		return payee;
	}

	/** Error code and message fields of a cheque system reply. */
	private static String error(String code, String message) {
		return code + "," + message + ",";
	}

	/** The same as JSON, for the replies whose body is JSON. */
	private static JsonObject errorJson(String code, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("errorCode", code);
		error.addProperty("errorMessagePersian", message);
		return error;
	}

	private static Date date(String text) {
		try {
			return text == null ? null : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	/** The IBAN of an account of this bank: IR, check digits, bank code, account number. */
	static String iban(String account) {
		String bban = "0" + BANK_CODE + "0" + String.format("%18s", account).replace(' ', '0');
		int check = 98 - new BigInteger(bban + "182700").mod(BigInteger.valueOf(97)).intValue();
		return String.format("IR%02d%s", check, bban);
	}
}
