/*
 * Shows the result of an RTGS transfer. bindViews copies reference number, effective date, amount,
 * reason, bank and receiver name from the flow's RtgsXferAddRequest into labels and fields. If the
 * flow also holds an ExternalIbanInquiryResponse with names, those names replace the recipient
 * text. updateBackground then appends the stored texts and their captions to the inherited
 * summary, followed by buildSummary(), so it has to run last.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.TextUtils;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.BankHelper;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.RtgsFundTransfer;
import com.teldetra.mobile.client.RtgsXferAddRequest;

import java.util.List;

public class PaymentDetailFragment extends TransactionResultFragment{
	
	/**
	 * Kept for updateBackground. Each stays null when the request is missing, is of another type
	 * or has no transfer.
	 */
	private String referenceNo;
	private String dateText;
	private String recipientsText;
	private String amountText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_payment_detail_dialog,container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without a view or a flow nothing is bound and no summary is appended.
		if (view == null) {
			return;
		}
		if (getMessageFlow() == null) {
			return;
		}
		bindViews(view);
	}
	
	@Override
	protected void bindViews(View v) {
		
		super.bindViews(v);

		CustTextView referenceLbl = v.findViewById(R.id.rtgs_payment_label);
		CustTextView dateLbl = v.findViewById(R.id.rtgs_date_label);
		CustTextView recipientsLbl = v.findViewById(R.id.rtgs_recipient_label);
		CustTextView bankLbl = v.findViewById(R.id.rtgs_bank_label);
		CustTextView amountLbl = v.findViewById(R.id.rtgs_amount_label);
		CustTextView reasonLbl = v.findViewById(R.id.rtgs_reason_label);
		CustTextView receiptAmountLbl = v.findViewById(R.id.receipt_amount_label);
		CustTextView receiptTypeLbl = v.findViewById(R.id.receipt_type_label);
		CustTextView receiptPaymentIdLbl = v.findViewById(R.id.receipt_payment_id_label);
		CustTextView receiptTimeLbl = v.findViewById(R.id.receipt_time_label);
		CustTextView receiptReferenceLbl = v.findViewById(R.id.receipt_reference_label);
		CustTextView referenceTitle = v.findViewById(R.id.rtgs_payment_title);
		CustTextView dateTitle = v.findViewById(R.id.rtgs_date_title);
		CustTextView recipientTitle = v.findViewById(R.id.rtgs_recipient_title);
		CustTextView bankTitle = v.findViewById(R.id.rtgs_bank_title);
		CustTextView amountTitle = v.findViewById(R.id.rtgs_amount_title);
		CustTextView reasonTitle = v.findViewById(R.id.rtgs_reason_title);
		CustTextView receiptAmountTitle = v.findViewById(R.id.receipt_amount_title);
		CustTextView receiptTypeTitle = v.findViewById(R.id.receipt_type_title);
		CustTextView receiptPaymentIdTitle = v.findViewById(R.id.receipt_payment_id_title);
		CustTextView receiptReferenceTitle = v.findViewById(R.id.receipt_reference_title);



		EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

		// Four style groups are picked by resource name: titles, values, recipient-side labels,
		// and the payment id as an important value.
		helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_titile), referenceTitle,
				reasonTitle, dateTitle, recipientTitle, bankTitle, receiptAmountTitle, amountTitle, receiptTypeTitle, receiptPaymentIdTitle, receiptReferenceTitle);
		helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_value),referenceLbl,dateLbl,amountLbl, receiptAmountLbl,amountLbl,receiptTypeLbl, receiptReferenceLbl);
		helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_labelRecipients),recipientsLbl,bankLbl,reasonLbl);
		helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_important_value),receiptPaymentIdLbl);

		RtgsFundTransfer tr = null;
		if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof RtgsXferAddRequest) {
			tr = ((RtgsXferAddRequest) getMessageFlow().getRequestMessage()).getRtgsFundTransfer();
			
			if(tr != null) {
				referenceNo = tr.getReferenceNo();
				referenceLbl.setText(referenceNo);
				// The effective date goes through PersianDateFormatter and the amount through
				// NumberFormatter. The same strings feed both label and summary.
				dateText = com.teldetra.mb.android.ui.util.PersianDateFormatter.formatDate(tr.getEffectiveDate());
				dateLbl.setText(dateText);
				amountText = NumberFormatter.formatAmount(getContext(), tr.getAmount());
				amountLbl.setText(amountText);
				applyAmountStyle(amountLbl);
				reasonLbl.setText(tr.getPaymentReasonCode());
				// Shows the bank name that BankHelper finds for the receiver bank number, not the
				// number itself.
				bankLbl.setText(BankHelper.getNameByCode(getContext(),tr.getReceiverBankNo()));
				// String concatenation turns a missing first or last name into the text null.
				recipientsText = tr.getReceiverFirstName()+" "+tr.getReceiverLastName();
				recipientsLbl.setText(recipientsText);
			}
		}
		// the names returned by the IBAN inquiry replace the entered recipient name
		if (getMessageFlow().getInquiryResponseMessage() != null && getMessageFlow().getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
			ExternalIbanInquiryResponse res = (ExternalIbanInquiryResponse)getMessageFlow().getInquiryResponseMessage();
			// Replacement runs only if the inquiry has at least one name and the recipient label
			// already holds non-blank text.
			if(res.getPersonNames() != null && !res.getPersonNames().isEmpty())
				if(TextUtils.isNotBlank(recipientsLbl.getText().toString())){
					List<PersonName> personNames = res.getPersonNames();
					StringBuilder personNamesString = new StringBuilder();
					if(personNames != null && !personNames.isEmpty()) {
						// Each entry becomes first name, space, last name, then a comma; a null
						// entry adds a lone space. Names A B and C D build "A B,C D,", and cutting
						// at the last comma (index 7) leaves "A B,C D".
						for(PersonName personName : personNames) {
							personNamesString.append((personName != null? personName.getFirstName(): "")+" "+(personName != null? personName.getLastName(): ""));
							personNamesString.append(",");
						}
					}
					
					recipientsText = personNamesString.substring(0, personNamesString.lastIndexOf(","));
					// recipientsText is overwritten here, so the summary holds the inquiry
					// names, not the request's first and last name.
					recipientsLbl.setText(recipientsText);
				}
		}

				// Runs on every bind, after the inquiry step, so the summary gets the final
				// recipient text.
				updateBackground();
	}




	/**
	 * Order: title, reference caption and number, date, recipient, amount, each followed by a
	 * space, then buildSummary().
	 */
	private void updateBackground(){
		summary.append(getResources().getString(R.string.bill_title));
		summary.append(" ");
		summary.append(getResources().getString(R.string.bill_important_field_label));
		summary.append(" ");
		summary.append(referenceNo);
		summary.append(" ");
		summary.append(getResources().getString(R.string.trans_date_label));
		summary.append(" ");
		summary.append(dateText);
		summary.append(" ");
		summary.append(getResources().getString(R.string.to_text));
		summary.append(" ");
		summary.append(recipientsText);
		summary.append(" ");
		summary.append(getResources().getString(R.string.amount_label));
		summary.append(" ");
		summary.append(amountText);
		summary.append(" ");

		summary.append(buildSummary());
	}
}
