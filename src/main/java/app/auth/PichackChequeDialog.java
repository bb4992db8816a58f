/*
 * Shows the result of a cheque inquiry in a read-only dialog, from either the holder's side or the
 * issuer's side. onCreateDialog chooses the view builder from inquiryType. The holder branch casts
 * response to PichackChequeInquiryByHolderResponse and lists its holders; the issuer branch casts
 * it to PichackChequeInquiryByIssuerResponse and lists its receivers. Both builders fill the same
 * pichack_cheque_layout with status, identifiers, amount, due date and description. Each colours
 * the status area through statusIconRes and appends one row per party with addPartyViews. The only
 * action offered is a cancel button that dismisses the dialog.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.calendar.PersianDateUtils;
import app.messages.RequestType;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.BankHelper;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.BaseErrorResponse;
import com.teldetra.mobile.client.ChequeStatus;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;
import com.teldetra.mobile.client.PichackChequeInquiryByIssuerResponse;
import com.teldetra.mobile.client.Payee;

import java.util.Collection;

@SuppressLint("ValidFragment")
public class PichackChequeDialog extends OtpConfirmDialog {

	private final static String TAG = PichackChequeDialog.class.getName();

	/**
	 * Selects the layout builder in onCreateDialog; it stays null when the response-only
	 * constructor is used, and then neither builder runs.
	 */
	private RequestType inquiryType;

	/**
	 * Set by the matching builder; holds the same object as response, cast to the specific type.
	 */
	private PichackChequeInquiryByHolderResponse holderResponse;
	private PichackChequeInquiryByIssuerResponse issuerResponse;

	private long timestamp = 0l;

	/**
	 * Must be the response type that matches inquiryType, otherwise the cast in the builder throws
	 * ClassCastException.
	 */
	private BaseErrorResponse response;

	public PichackChequeDialog() {
	}

	public PichackChequeDialog(RequestType inquiryType, BaseErrorResponse response) {
		this.inquiryType = inquiryType;
		this.response = response;
	}

	/**
	 * Maps a status to a background drawable. The three awaiting states give yellow, CASHED and
	 * ISSUED give green, and REJECTED_ALL, REJECTED_SOME and REVOKED give red; any other status
	 * gets the normal drawable. A null status throws NullPointerException at the switch.
	 */
	private int statusIconRes(ChequeStatus status) {
		int iconRes;
		switch (status) {
			case AWAITING_TRANSFER_RECEIVER_APPROVAL:
				iconRes = R.drawable.pichack_cheque_yellow;
				break;
			case AWAITING_ISSUE_RECEIVER_APPROVAL:
				iconRes = R.drawable.pichack_cheque_yellow;
				break;
			case AWAITING_GUARANTOR_SIGN:
				iconRes = R.drawable.pichack_cheque_yellow;
				break;
			case CASHED:
				iconRes = R.drawable.pichack_cheque_green;
				break;
			case ISSUED:
				iconRes = R.drawable.pichack_cheque_green;
				break;
			case REJECTED_ALL:
				iconRes = R.drawable.pichack_cheque_red;
				break;
			case REJECTED_SOME:
				iconRes = R.drawable.pichack_cheque_red;
				break;
			case REVOKED:
				iconRes = R.drawable.pichack_cheque_red;
				break;
			default:
				iconRes = R.drawable.pichack_cheque_normal;
				break;
		}
		return iconRes;
	}

	/**
	 * Fills the shared layout from the holder-side response. The inflated view has no parent, and
	 * onCreateDialog later hands it to the dialog manager.
	 */
	public View createHolderView() {

		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View content = inflater.inflate(R.layout.pichack_cheque_layout, null);

		TextView title = (CustTextView) content.findViewById(R.id.pichack_cheque_title);
		TextView status = (CustTextView) content.findViewById(R.id.pichack_cheque_status);
		LinearLayout statusHolder = (LinearLayout) content.findViewById(R.id.pichack_cheque_status_holder);
		TextView sayadId = (CustTextView) content.findViewById(R.id.pichack_sayad_id);
		TextView iban = (CustTextView) content.findViewById(R.id.pichack_cheque_issuer_iban);
		TextView seqNo = (CustTextView) content.findViewById(R.id.pichack_cheque_seq_num);
		TextView bankBranch = (CustTextView) content.findViewById(R.id.pichack_cheque_bank_branch);
		TextView amount = (CustTextView) content.findViewById(R.id.pichack_cheque_amount);
		TextView dueDate = (CustTextView) content.findViewById(R.id.pichack_cheque_due_date);
		TextView description = (CustTextView) content.findViewById(R.id.pichack_cheque_description);
		LinearLayout holderLayout = (LinearLayout) content.findViewById(R.id.pichack_cheque_holders_layout);

		holderResponse = (PichackChequeInquiryByHolderResponse) this.response;

		// The holder view is titled with the at-issuer string, and the issuer view with the
		// at-holders string.
		title.setText(getString(R.string.inquiry_at_issuer));
		status.setText(holderResponse.getChequeStatus().getDescription());
		// Context.getDrawable(int) exists from API 21; older devices fall back to the
		// Resources.getDrawable form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			statusHolder.setBackground(getContext().getDrawable(statusIconRes(holderResponse.getChequeStatus())));
		} else {
			statusHolder.setBackgroundDrawable(getResources().getDrawable(statusIconRes(holderResponse.getChequeStatus())));
		}
		sayadId.setText(holderResponse.getSayadId());
		iban.setText(holderResponse.getFromIban());
		// Joins series and serial with a slash; for example, series 12 and serial 345 show as
		// 12/345.
		seqNo.setText(String.format("%s/%s", holderResponse.getSeriesNo(), holderResponse.getSerialNo()));
		// Shows the branch code, a space, then the bank name looked up from the bank code; for
		// example, branch 0101 at a bank named Alpha gives 0101 Alpha.
		bankBranch.setText(
				String.format(
						"%s%s%s",
						holderResponse.getBranchCode(),
						" ",
						BankHelper.getNameByCode(getContext(), holderResponse.getBankCode())));
		// The amount is reduced to a long before formatting, which drops any fractional part; a
		// null amount throws here.
		amount.setText(NumberFormatter.formatAmount(getContext(), holderResponse.getAmount().longValue()));
		dueDate.setText(PersianDateUtils.formatSlashDate(holderResponse.getDueDateStr()));
		description.setText(holderResponse.getDescription());

		// For a holder-side inquiry, the cheque's holders fill the shared party container.
		addPartyViews(holderLayout, holderResponse.getHolders());

		return content;

	}

	/**
	 * Works like createHolderView, but reads the issuer-side response and lists receivers instead
	 * of holders.
	 */
	public View createIssuerView() {

		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View content = inflater.inflate(R.layout.pichack_cheque_layout, null);

		TextView title = (CustTextView) content.findViewById(R.id.pichack_cheque_title);
		TextView status = (CustTextView) content.findViewById(R.id.pichack_cheque_status);
		LinearLayout statusHolder = (LinearLayout) content.findViewById(R.id.pichack_cheque_status_holder);
		TextView sayadId = (CustTextView) content.findViewById(R.id.pichack_sayad_id);
		TextView iban = (CustTextView) content.findViewById(R.id.pichack_cheque_issuer_iban);
		TextView seqNo = (CustTextView) content.findViewById(R.id.pichack_cheque_seq_num);
		TextView bankBranch = (CustTextView) content.findViewById(R.id.pichack_cheque_bank_branch);
		TextView amount = (CustTextView) content.findViewById(R.id.pichack_cheque_amount);
		TextView dueDate = (CustTextView) content.findViewById(R.id.pichack_cheque_due_date);
		TextView description = (CustTextView) content.findViewById(R.id.pichack_cheque_description);
		LinearLayout receiverLayout = (LinearLayout) content.findViewById(R.id.pichack_cheque_holders_layout);

		issuerResponse = (PichackChequeInquiryByIssuerResponse) this.response;

		title.setText(getString(R.string.inquiry_at_holders));
		status.setText(issuerResponse.getChequeStatus().getDescription());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			statusHolder.setBackground(getContext().getDrawable(statusIconRes(issuerResponse.getChequeStatus())));
		} else {
			statusHolder.setBackgroundDrawable(getResources().getDrawable(statusIconRes(issuerResponse.getChequeStatus())));
		}
		sayadId.setText(issuerResponse.getSayadId());
		iban.setText(issuerResponse.getFromIban());
		seqNo.setText(String.format("%s/%s", issuerResponse.getSeriesNo(), issuerResponse.getSerialNo()));
		bankBranch.setText(
				String.format(
						"%s%s%s",
						issuerResponse.getBranchCode(),
						" ",
						BankHelper.getNameByCode(getContext(), issuerResponse.getBankCode())));
		amount.setText(NumberFormatter.formatAmount(getContext(), issuerResponse.getAmount().longValue()));
		dueDate.setText(PersianDateUtils.formatSlashDate(issuerResponse.getDueDateStr()));
		description.setText(issuerResponse.getDescription());

		// Receivers go into the same container that the holder view uses for holders.
		addPartyViews(receiverLayout, issuerResponse.getReceivers());

		return content;

	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View view = null;

		// Calling equals on the constant keeps a null inquiryType from throwing. When neither type
		// matches, view stays null and is passed on as it is.
		if (RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER.equals(inquiryType)) {

			view = createHolderView();

		} else if (RequestType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER.equals(inquiryType)) {

			view = createIssuerView();

		}

		DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		};

		// The only handler wired here is the cancel listener, and it just dismisses the dialog.
		return DialogManager.getInstance().createViewDialog(
				getActivity(),
				view,
				getLocalizedString(R.string.cancel),
				null,
				cancelListener,
				null,
				false
		);
	}

	/**
	 * Inflates one row per party, in the collection's iteration order, showing its ID code and
	 * name. Rows are appended after whatever the layout already holds. An empty collection adds
	 * nothing, and a null one throws NullPointerException.
	 */
	private void addPartyViews(LinearLayout layout, Collection<Payee> parties) {
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (Payee party : parties) {
			View view = inflater.inflate(R.layout.pichack_cheque_party_layout, null);
			TextView idCode = (CustTextView) view.findViewById(R.id.pichack_party_id_code);
			TextView name = (CustTextView) view.findViewById(R.id.pichack_party_name);

			idCode.setText(party.getIdCode());
			name.setText(party.getName());

			layout.addView(view);
		}
	}

	/**
	 * Leaves inquiryType null, so onCreateDialog builds neither view for dialogs created this way.
	 */
	public PichackChequeDialog(BaseErrorResponse response) {
		this.response = response;
	}

}
