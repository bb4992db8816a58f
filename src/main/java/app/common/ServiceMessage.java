package app.common;

/**
 * Result of a service: a message, a title and further details of the transaction.
 */
public class ServiceMessage implements Storable {

    /**
     * Message of the service result.
     */
    private String message;
    /**
     * Title of service result.
     */
    private String title;
    /**
     * Source Of Account in transaction.
     */
    private UserAccount sourceAccount;
    /**
     * target Of Account in transaction.
     */
    private UserAccount targetAccount;
    /**
     * referenceNumber of transaction.
     */
    private String referenceNumber;
    /**
     * name Of Customer in transaction.
     */
    private String customerName;
    /**
     * branchCode of transaction.
     */
    private String branchCode;
    /**
     * trackingCode of service transaction.
     */
    private String trackingCode;
    /**
     * Nick Name in transaction.
     */
    private String nickname;
    /**
     * equal true if service is success else it is false.
     */
    private boolean success;

    /**
     * Null until setListener is called.
     */
    public AuthType getListener() {
        return listener;
    }

    public void setListener(AuthType listener) {
        this.listener = listener;
    }

    private AuthType listener;

    /**
     *
     * @param success {true / false}
     */
    public void setSuccess(boolean success) {
        // The default is false, so a message whose flag is never set reads as a failed service.
        this.success = success;
    }

    /**
     *
     * @param sourceAccount Account
     */
    public void setSourceAccount(UserAccount sourceAccount) {
        // Stores the reference as given, so later changes to that UserAccount show through this
        // message.
        this.sourceAccount = sourceAccount;
    }

    /**
     *
     * @return referenceNumber of transaction.
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     *
     * @return branchCode of transaction.
     */
    public String getBranchCode() {
        return branchCode;
    }

    /**
     *
     * @param title The title of service result.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @param message the message of the service result.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @param customerName name of customer.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    /**
     *
     * @return the message of the service result.
     */
    public String getMessage() {
        // Like every String and account field here, this is null until its setter is called; no
        // setter checks its argument.
        return message;
    }

    /**
     *
     * @return user Source Account as an UserAccount
     */
    public UserAccount getSourceAccount() {
        return sourceAccount;
    }

    /**
     *
     * @return name of the customer in the transaction.
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     *
     * @return true if the service run successfully.
     */
    public boolean isSuccess() {
        // A freshly built instance reports false until setSuccess(true) is called.
        return success;
    }

    /**
     *
     * @return the nickname of user.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     *
     * Set the reference number of ServiceMessage
     */
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Set the branch code of ServiceMessage
     */
    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Set the tracking code of ServiceMessage
     */
    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    /**
     * Get the tracking code of ServiceMessage
     */
    public String getTrackingCode() {
        return trackingCode;
    }

    /**
     * Get the target account of ServiceMessage
     */
    public UserAccount getTargetAccount() {
        // Null unless setTargetAccount was called; one-account results may leave it unset.
        return targetAccount;
    }

    /**
     * Set the Nickname of account of ServiceMessage
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Set the Target Account of ServiceMessage
     */
    public void setTargetAccount(UserAccount targetAccount) {
        // Kept by reference, the same as the source account, with no copy and no null check.
        this.targetAccount = targetAccount;
    }

    /**
     *
     * @return the title of service result
     */
    public String getTitle() {
        return title;
    }

}
