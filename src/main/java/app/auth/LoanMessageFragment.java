package app.auth;

/**
 * MessageDetailActivity's result page for a loan payment (LOAN_ADD): the transaction result that
 * TransactionResultFragment shows from the message flow handed to setMessageFlow.
 */
public class LoanMessageFragment extends TransactionResultFragment {
}
