/*
 * Rewrites a comma-separated message by replacing its second field with a freshly generated
 * transaction id, so "A,x,B" becomes "A,<id>,B".
 */
package app.session;

import android.content.Context;

import app.common.TextUtils;

public class TransactionIdInjector implements MessageRewriter {

	private static TransactionIdInjector instance;

	private Context context;

	public static final String SEPARATOR = ",";

	public static final int TRANSACTION_ID_INDEX = 1;

	public TransactionIdInjector(final Context context) {
		this.context = context;
	}

	@Override
	public String rewrite(final String message) {
		String[] split = TextUtils.split(message, SEPARATOR);
		String text = TransactionIdGenerator.getInstance(this.context).generateTransactionId();
		// Needs at least two fields; shorter input makes this assignment throw
		// ArrayIndexOutOfBoundsException.
		split[TRANSACTION_ID_INDEX] = text;
		return TextUtils.join(split, SEPARATOR);
	}
}
