/*
 * Lists the states a message flow reports through FlowListener.onStatusChanged.
 */
package app.messages;

public enum FlowStatus {
    IN_PROGRESS, FAILURE, SUCCESS, TIME_OUT, CANCELED, NETWORK_FAILURE,SESSION_CREATED
}
