/*
 * This is a checked exception, so storeKey must declare it and its callers must catch it or pass
 * it on.
 */
package crypto;

/**
 * Thrown when the key sent by the server does not match its checksum.
 */
public class ChecksumException extends Exception {

	public ChecksumException(String message) {
		super(message);
	}
}
