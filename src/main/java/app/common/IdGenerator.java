/*
 * Single-method contract for producing string identifiers; how they are formed is left to
 * implementations.
 */
package app.common;

public interface IdGenerator {
    String generateId();
}
