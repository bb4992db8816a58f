/*
 * A checked exception that holds only a message, so callers must catch it or declare it.
 */
package crypto;

/**
 * Thrown when a message can not be encrypted, decrypted or authenticated.
 */
public class CryptoException extends Exception {

	public CryptoException(String message) {
		super(message);
	}
}
