package app.messages;

/**
 * Receives the status changes and completion of a message flow.
 */
public interface FlowListener {

    /**
     * Method that gets called when the flow has been finished.
     */
    void onFinished();

    /**
     * Method that gets called when the flow status changes.
     *
     * @param flowStatus the at hand flow status
     */
    void onStatusChanged(FlowStatus flowStatus);


}
