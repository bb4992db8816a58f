package app.common;

/**
 * Request marker interface.
 */
public interface Request extends RequestData, Transferable {
}
