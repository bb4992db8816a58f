package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evdaza.bank.MVVMApplication;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.teldetra.mb.android.dao.model.ServerKey;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.database.MbDatabaseHelper;

/**
 * The app's ciphers.
 * <p>
 * At rest: {@link #transform(String, int)} encrypts (mode {@link Cipher#ENCRYPT_MODE}) or decrypts
 * (mode {@link Cipher#DECRYPT_MODE}) a string with AES under a key made at random on the app's first
 * use and kept in its private preferences; the same text always gives the same cipher text, so
 * stored values can be compared.
 * <p>
 * Session: the session key is the hash of the pass phrase that the device made for the key exchange.
 * {@link #encrypt(Context, String)} gives it to the key exchange (which travels over TLS), and
 * {@link #storeKey(Context, String, String)} checks the server's answer "key.checksum", the checksum
 * being an HMAC of the server key under the session key, and keeps the server key in table
 * server_key. Messages are sent as "E" + AES cipher text (encrypting) or "M" + plain text, each
 * followed by "*" and an HMAC of what precedes it under the session key.
 */
public class CipherUtils {

	private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;
	private static final String ENCRYPTED = "E";
	private static final String AUTHENTICATED = "M";
	private static final String MAC_SEPARATOR = "*";
	private static final int CHECKSUM_LENGTH = 8;

	/**
	 * Encrypts (mode 1) or decrypts (mode 2) text with the device key; null stays null.
	 */
	public static String transform(String text, int mode) {
		return transform(text, mode, null, null, deviceKey());
	}

	/**
	 * Encrypts (mode 1) or decrypts (mode 2) text with AES under the hash of the given pass phrase,
	 * salted when a salt is given; the IV is taken from the key unless one is given. Null stays
	 * null; text that does not decrypt gives null.
	 */
	public static String transform(String text, int mode, byte[] salt, byte[] iv, String passphrase) {
		if (text == null) {
			return null;
		}
		try {
			byte[] key = sha256(passphrase.getBytes(StandardCharsets.UTF_8), salt);
			byte[] vector = iv != null ? iv : Arrays.copyOfRange(sha256(key), 0, 16);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(vector));
			if (mode == Cipher.ENCRYPT_MODE) {
				return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), BASE64_FLAGS);
			}
			return new String(cipher.doFinal(Base64.decode(text, BASE64_FLAGS)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	public static String crypt(String text, int mode) {
		return transform(text, mode);
	}

	public static String decrypt(String text, int mode) {
		return transform(text, mode);
	}

	public static String decode(String text, int mode) {
		return transform(text, mode);
	}

	public static String encode(String text, int mode) {
		return transform(text, mode);
	}

	public static String convert(String text, int mode) {
		return transform(text, mode);
	}

	public static String formatPhrase(String text, int mode) {
		return transform(text, mode);
	}

	public static String cryptUserName(String text, int mode) {
		return transform(text, mode);
	}

	public static String convertUserName(String text, int mode) {
		return transform(text, mode);
	}

	/**
	 * The at-rest cipher text of the given bytes, to compare with a stored value.
	 */
	public static String encrypt(byte[] text) {
		return transform(new String(text, StandardCharsets.UTF_8), Cipher.ENCRYPT_MODE);
	}

	/**
	 * The client key for the key exchange: the session key of the pass phrase.
	 */
	public static String encrypt(Context context, String passPhrase) throws CryptoKeyException {
		return Base64.encodeToString(sessionKey(passPhrase), BASE64_FLAGS);
	}

	/**
	 * Checks the server's answer to the key exchange ("key.checksum") and keeps the server key in
	 * table server_key.
	 */
	public static void storeKey(Context context, String passPhrase, String serverKey)
			throws CryptoKeyException, ChecksumException, DecryptionException {
		byte[] key = sessionKey(passPhrase);
		int dot = serverKey == null ? -1 : serverKey.lastIndexOf('.');
		String publicKey;
		try {
			publicKey = serverKey.substring(0, dot);
			Base64.decode(publicKey, BASE64_FLAGS);
		} catch (RuntimeException e) {
			throw new DecryptionException("unreadable server key");
		}
		try {
			if (!mac(key, publicKey).substring(0, CHECKSUM_LENGTH).equals(serverKey.substring(dot + 1))) {
				throw new ChecksumException("server key checksum mismatch");
			}
			Dao<ServerKey, Integer> dao = OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getDao(ServerKey.class);
			dao.delete(dao.queryForAll());
			dao.create(new ServerKey(publicKey));
		} catch (GeneralSecurityException | java.sql.SQLException e) {
			throw new CryptoKeyException(e.getMessage());
		}
	}

	/**
	 * Username field of a request: the session cipher text of the user name.
	 */
	public static String encryptUsername(Context context, String passPhrase, String username, boolean encrypting)
			throws CryptoKeyException {
		return encrypt(context, passPhrase, username, encrypting);
	}

	/**
	 * Seals a message with the session key: encrypted when asked to, else authenticated only.
	 */
	public static String encrypt(Context context, String passPhrase, String text, boolean encrypting)
			throws CryptoKeyException {
		byte[] key = sessionKey(passPhrase);
		try {
			String body;
			if (encrypting) {
				byte[] iv = new byte[16];
				new SecureRandom().nextBytes(iv);
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
				byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
				byte[] all = Arrays.copyOf(iv, iv.length + sealed.length);
				System.arraycopy(sealed, 0, all, iv.length, sealed.length);
				body = ENCRYPTED + Base64.encodeToString(all, BASE64_FLAGS);
			} else {
				body = AUTHENTICATED + text;
			}
			return body + MAC_SEPARATOR + mac(key, body);
		} catch (GeneralSecurityException e) {
			throw new CryptoKeyException(e.getMessage());
		}
	}

	/**
	 * Opens a message sealed by {@link #encrypt(Context, String, String, boolean)}.
	 */
	public static String decrypt(Context context, String text, String passPhrase)
			throws CryptoKeyException, CryptoException {
		byte[] key = sessionKey(passPhrase);
		int separator = text.lastIndexOf(MAC_SEPARATOR);
		if (separator < 1 || !(text.startsWith(ENCRYPTED) || text.startsWith(AUTHENTICATED))) {
			throw new CryptoException("message not sealed");
		}
		String body = text.substring(0, separator);
		try {
			if (!mac(key, body).equals(text.substring(separator + 1))) {
				throw new CryptoException("bad MAC");
			}
			if (body.startsWith(AUTHENTICATED)) {
				return body.substring(1);
			}
			byte[] all = Base64.decode(body.substring(1), BASE64_FLAGS);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
			return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new CryptoException(e.getMessage());
		}
	}

	private static byte[] sessionKey(String passPhrase) throws CryptoKeyException {
		if (passPhrase == null || passPhrase.isEmpty()) {
			throw new CryptoKeyException("no pass phrase");
		}
		return sha256(passPhrase.getBytes(StandardCharsets.UTF_8), null);
	}

	private static String mac(byte[] key, String body) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return hex(mac.doFinal(body.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
	}

	private static String deviceKey() {
		SharedPreferences preferences = MVVMApplication.getAppContext().getSharedPreferences("cipher", Context.MODE_PRIVATE);
		String key = preferences.getString("deviceKey", null);
		if (key == null) {
			byte[] random = new byte[32];
			new SecureRandom().nextBytes(random);
			key = Base64.encodeToString(random, BASE64_FLAGS);
			preferences.edit().putString("deviceKey", key).commit();
		}
		return key;
	}

	private static byte[] sha256(byte[] data, byte[] salt) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			if (salt != null) {
				digest.update(salt);
			}
			return digest.digest(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] sha256(byte[] data) {
		return sha256(data, null);
	}

	private static String hex(byte[] bytes) {
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			builder.append(String.format("%02x", b));
		}
		return builder.toString();
	}
}
