/*
 * A checked exception that holds only a message; each method that throws it must declare it.
 */
package crypto;

/**
 * Thrown when no session key is at hand for the pass phrase.
 */
public class CryptoKeyException extends Exception {

	public CryptoKeyException(String message) {
		super(message);
	}
}
