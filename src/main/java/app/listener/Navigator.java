/*
 * A single method carries the command string, and each implementer decides what that string means.
 */
package app.listener;

/**
 * Hands a string command (a source, a menu tag, a retry) from a dialog or helper back to the screen
 * that set itself as the host's navigator.
 */
public interface Navigator {
    void navigate(String source);
}
