/*
 * Contract for turning one outgoing message string into another.
 */
package app.session;

public interface MessageRewriter {

	String rewrite(String message);

}
