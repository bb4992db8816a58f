/*
 * Builds the confirmation dialog for a bill payment. buildDialogView fills a layout with the payee
 * name, bill id, payment id, formatted amount and one-time password hint from the flow's
 * BillInquiryResponse, and onCreateDialog wraps that layout in an AlertDialog. Pressing confirm
 * runs validateAndConfirm on the entered code. Once it passes, and provided no submission was
 * accepted in the previous five seconds, submitPayment forwards the flow with that code to
 * MobileBankingService.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.BillInquiryResponse;

@SuppressLint("ValidFragment")
public class ConfirmPaymentDialog extends OtpConfirmDialog {

    private static final String TAG = ConfirmPaymentDialog.class.getName();
    /**
     * Set only by the two-argument constructor; onCreateDialog reads it and casts its inquiry
     * response to BillInquiryResponse, so it must be present and of that type before the dialog is
     * created.
     */
    private MessageFlow flow;
    private EditText codeInput;
    /**
     * The elapsedRealtime in milliseconds of the last accepted submission, 0 until the first one.
     */
    private long lastClickTime = 0;

    public ConfirmPaymentDialog() {
    }

    public ConfirmPaymentDialog(MessageFlow flow, OtpConfirmDialog.FlowSelectionListener flowListener) {
        this.flow = flow;
        this.flowListener = flowListener;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {

        View confirmDialogView = buildDialogView((BillInquiryResponse) flow.getInquiryResponseMessage());
        codeInput = (EditText) confirmDialogView.findViewById(R.id.edt_one_time_pass);

        DialogInterface.OnClickListener positiveDialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is dismissed as soon as validation passes, even when the time check
                // below then drops the submission.
                if (validateAndConfirm(codeInput, flow)){
                    dialogInterface.dismiss();
                    // Drops a repeat within 5000 ms of the last accepted submission: if one was
                    // accepted at 100000 ms, a second pass at 103000 ms gives 3000, which is under
                    // 5000, so no payment is sent.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 5000){
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    submitPayment(codeInput.getText().toString());
                }
            }
        };

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null)
                .setView(confirmDialogView)
                .setNegativeButton(getLocalizedString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(getLocalizedString(R.string.confirm), positiveDialogClickListener);
        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; only the buttons do, and the empty cancel
        // listener relies on AlertDialog buttons dismissing the dialog by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void submitPayment(String code) {
        try {
            MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), flow, code);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }
    }

    public View buildDialogView(BillInquiryResponse resp) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the builder attaches the view through setView.
        View dialogContentsView = inflater.inflate(R.layout.confirm_payment_dialog_layout, null);
        TextView billerNameTextView = (CustTextView) dialogContentsView.findViewById(R.id.payee_name_value);
        TextView billIdTextView = (CustTextView) dialogContentsView.findViewById(R.id.bill_id_value);
        TextView paymentIdTextView = (CustTextView) dialogContentsView.findViewById(R.id.payment_id_value);
        TextView paymentAmountTextView = (CustTextView) dialogContentsView.findViewById(R.id.payment_amount_value);
        CustTextView hintText = (CustTextView) dialogContentsView.findViewById(R.id.hint_text);
        hintText.setText(getOtpHint());
        billerNameTextView.setText(resp.getPersianBillerName());
        billIdTextView.setText(resp.getBillId());
        paymentIdTextView.setText(resp.getPaymentId());
        paymentAmountTextView.setText(NumberFormatter.formatAmount(getContext(), resp.getAmount()));
        return dialogContentsView;
    }

    private void reportResult(String msg, BillInquiryResponse response) {
    }
}
