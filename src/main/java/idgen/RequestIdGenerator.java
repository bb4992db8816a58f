/*
 * A lazily created singleton that hands out random six-digit strings from one shared SecureRandom.
 * getInstance is synchronized, so first calls made at the same time still share a single instance.
 */
package idgen;

import app.common.IdGenerator;

import java.security.SecureRandom;

/**
 * Source of the RQUID header of outgoing messages: six digits, the width of IsoField.RQUID.
 */
public class RequestIdGenerator implements IdGenerator {

    private static RequestIdGenerator instance;

    private final SecureRandom random = new SecureRandom();

    private RequestIdGenerator() {
    }

    public static synchronized RequestIdGenerator getInstance() {
        if (instance == null) {
            instance = new RequestIdGenerator();
        }
        return instance;
    }

    @Override
    public String generateId() {
        // nextInt gives a value from 0 to 999999, and %06d pads it with zeros, so 42 becomes
        // "000042" and every id has six characters. Two calls can return the same id.
        return String.format("%06d", random.nextInt(1000000));
    }
}
