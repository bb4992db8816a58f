/*
 * Carries a cheque transfer: the approval action, the give-back flag, a single holder identity,
 * the receivers and signers, the target IBAN, and a reason and description. Fields are set and
 * read through plain accessors without validation, and the request reports the cheque-transfer
 * service type.
 */
package com.teldetra.mobile.client;

import java.util.Collection;

import app.common.ServiceType;

public class PichackChequeTransferRequest extends AbstractSayadRequest {


    /**
     * An ApprovalAction enum rather than a boolean, so null is also possible when it is never set.
     */
    private ApprovalAction acceptTransfer;
    private String description;
    private GivebackFlag giveBack;
    /**
     * The holder is a single IdentityDocument, while receivers are a collection of Payee entries.
     */
    private IdentityDocument holder;
    private String reason;
    private Collection<Payee> receivers;
    /**
     * Signers are SignatureDetails entries, and the collection reference is stored as passed.
     */
    private Collection<SignatureDetails> signers;
    private String toIban;

    public ApprovalAction getAcceptTransfer() {
        return acceptTransfer;
    }

    public String getDescription() {
        return description;
    }

    public GivebackFlag getGiveBack() {
        return giveBack;
    }

    public IdentityDocument getHolder() {
        return holder;
    }

    public String getReason() {
        return reason;
    }

    public Collection<Payee> getReceivers() {
        return receivers;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.PICHACK_CHEQUE_TRANSFER;
    }

    public Collection<SignatureDetails> getSigners() {
        return signers;
    }

    public String getToIban() {
        return toIban;
    }

    public void setAcceptTransfer(ApprovalAction acceptTransfer) {
        this.acceptTransfer = acceptTransfer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGiveBack(GivebackFlag giveBack) {
        this.giveBack = giveBack;
    }

    public void setHolder(IdentityDocument holder) {
        this.holder = holder;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceivers(Collection<Payee> receivers) {
        this.receivers = receivers;
    }

    public void setSigners(Collection<SignatureDetails> signers) {
        this.signers = signers;
    }

    public void setToIban(String toIban) {
        this.toIban = toIban;
    }
}
