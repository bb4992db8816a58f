package app.auth;

/**
 * MessageDetailActivity's result page for an insurance payment (INSURANCE): the transaction result that
 * TransactionResultFragment shows from the message flow handed to setMessageFlow.
 */
public class InsuranceMessageFragment extends TransactionResultFragment {
}
