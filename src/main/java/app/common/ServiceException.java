/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package app.common;

/**
 * A service call that gave no usable answer (e.g. the server timed out); shown as a timeout.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
