/*
 * A checked exception that carries only a message and has no cause attached.
 */
package crypto;

/**
 * Thrown when the key sent by the server can not be read.
 */
public class DecryptionException extends Exception {

	public DecryptionException(String message) {
		super(message);
	}
}
