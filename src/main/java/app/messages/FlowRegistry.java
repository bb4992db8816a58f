/*
 * Keeps the app's message flows in one process-wide registry: a list of flows, replaced by id
 * through updateFlow, plus six named slots that are set and read directly. getInstance creates the
 * registry on its first call. reset drops both the list and the shared instance, so the next
 * getInstance builds a new registry with an empty list.
 */
package app.messages;

import com.teldetra.mb.android.dao.model.MessageFlow;

import java.util.ArrayList;

public class FlowRegistry {

    private MessageFlow transferFlow;
    private MessageFlow paymentFlow;
    private MessageFlow loginFlow;
    private MessageFlow cancelFlow;
    private MessageFlow confirmFlow;
    private MessageFlow resultFlow;

    private ArrayList<MessageFlow> flows = new ArrayList<MessageFlow>();
    private static FlowRegistry instance;

    public static FlowRegistry getInstance() {
        if (instance == null) {
            instance = new FlowRegistry();
        }
        return instance;
    }

    private FlowRegistry() {

    }

    public void addFlow(MessageFlow flow) {
        flows.add(flow);
    }

    public MessageFlow getCancelFlow() {
        return cancelFlow;
    }

    public MessageFlow getPaymentFlow() {
        return paymentFlow;
    }

    public MessageFlow getConfirmFlow() {
        return confirmFlow;
    }

    public MessageFlow getResultFlow() {
        return resultFlow;
    }

    public MessageFlow getTransferFlow() {
        return transferFlow;
    }

    public ArrayList<MessageFlow> getFlows() {
        return flows;
    }

    public void updateFlow(MessageFlow temp){
        // Replaces the entry whose id equals temp's id; if several match, the last one is
        // replaced, and with no match nothing is added. Entries with a null id are skipped.
        if(flows != null && flows.size() != 0){
            int index = -1;
            for(int i=0;i<flows.size();i++){
                if(flows.get(i).getId() != null){
                    if(flows.get(i).getId().equals(temp.getId())){
                        index = i;
                    }
                }
            }
            if(index >= 0){
                flows.set(index, temp);
            }
        }
    }

    public void reset() {
        // A reference to the old instance still held after reset sees a null list, so addFlow on
        // it throws NullPointerException; get the registry again through getInstance.
        flows = null;
        instance = null;
    }

    public void setCancelFlow(MessageFlow cancelFlow) {
        this.cancelFlow = cancelFlow;
    }

    public void setPaymentFlow(MessageFlow paymentFlow) {
        this.paymentFlow = paymentFlow;
    }

    public void setConfirmFlow(MessageFlow confirmFlow) {
        this.confirmFlow = confirmFlow;
    }

    public void setResultFlow(MessageFlow resultFlow) {
        this.resultFlow = resultFlow;
    }

    public void setTransferFlow(MessageFlow transferFlow) {
        this.transferFlow = transferFlow;
    }

    public void setLoginFlow(MessageFlow loginFlow) {
        this.loginFlow = loginFlow;
    }

    public MessageFlow getLoginFlow(){
        return this.loginFlow;
    }
}
