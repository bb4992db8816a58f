/*
 * Easy-mode timeout for sendBatchFlow sends: bound to its owning MessageFlowManager, it hands
 * itself to onTaskTimeout when the Timer fires.
 */
package app.session;

import app.messages.RequestType;

class BatchTimeoutTask extends MessageFlowManager.FlowTimeoutTask {

    final MessageFlowManager owner;
    BatchTimeoutTask(MessageFlowManager owner, Integer flowId, RequestType messageType) {
        owner.super(flowId, messageType);
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onTaskTimeout(this);
    }
}
