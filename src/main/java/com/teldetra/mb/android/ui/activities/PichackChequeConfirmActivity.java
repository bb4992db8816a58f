/*
 * Shows the cheque stored in the PichackChequeInquiryHolder singleton and lets the user accept or
 * reject it. onCreate sets the layout, wires the accept, reject and cancel buttons, then fills the
 * detail views from the stored inquiry response, so that response must be set before this activity
 * starts. Accept and reject each open a second-password dialog whose positive button gets its own
 * listener in onShow, and that listener dismisses the dialog only after the input passes its
 * checks. Both paths end in sendConfirmRequest, which chooses ACCEPT or REJECT by whether a reason
 * text is passed and takes the sayad id from the same holder. The recyclerView and adapter fields
 * are set each time the reject view is built and read by the reject dialog's click handler.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.PichackChequeInquiryHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.PersianDateUtils;
import app.common.TextUtils;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CheckableListAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mb.android.util.ChequeReturnReason;
import com.teldetra.mobile.client.ApprovalStatus;
import com.teldetra.mobile.client.ChequeStatus;
import com.teldetra.mobile.client.IdentityDocument;
import com.teldetra.mobile.client.PersonType;
import com.teldetra.mobile.client.Payee;
import com.teldetra.mobile.client.PichackChequeConfirmRequest;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;

import java.util.Collection;

/**
 * Activity for accepting or rejecting a Pichack cheque.
 */
public class PichackChequeConfirmActivity extends AbstractActivity {

    /**
     * Assigned by createRejectView each time a reject dialog is built; nothing else in this class
     * reads it.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the checkable reason list of the most recently built reject dialog; the reject click
     * handler reads its checked items, so it must be assigned before that dialog can be shown.
     */
    private CheckableListAdapter adapter;

    private static final String className5 = PichackChequeConfirmActivity.class.getName();

    private IdentityDocument createIdentityDocument() {
        IdentityDocument idDocument = new IdentityDocument();
        idDocument.setIdCode("0012345678");
        idDocument.setIdType(PersonType.REAL);

        return idDocument;
    }

    /**
     * Looks up the three buttons in the content view, so it only works after setContentView in
     * onCreate; otherwise findViewById returns null and setOnClickListener throws.
     */
    private void bindButtons() {
        CustButton acceptButton = findViewById(R.id.b_cb_accept);
        CustButton rejectButton = findViewById(R.id.b_cb_reject);
        CustButton cancelButton = findViewById(R.id.b_cb_cancel);

        acceptButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAcceptDialog();
                    }
                }
        );

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRejectDialog();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends no request; it only switches the host to the cheque tab.
                returnToParentTab();
            }
        });
    }

    /**
     * Inflates a fresh dialog body on every call with no parent view, so each accept dialog gets
     * its own password field; the label shows the text from getOtpHint.
     */
    private View createAcceptView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.layout_confirm_accept_pichack_cheque_dialog, null);

        TextView textView = inflatedView.findViewById(R.id.tv_dcca_label);
        textView.setText(getOtpHint());

        return inflatedView;
    }

    /**
     * Builds a fresh reject dialog body and, as a side effect, replaces the recyclerView and
     * adapter fields with the new list.
     */
    private View createRejectView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.layout_confirm_reject_pichack_cheque_dialog, null);

        recyclerView = inflatedView.findViewById(R.id.lv_dcca_reasons);
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(getResources());
        recyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list holds every ChequeReturnReason value, in enum order.
        adapter = new CheckableListAdapter(this, ChequeReturnReason.values());
        recyclerView.setAdapter(adapter);

        TextView textView = inflatedView.findViewById(R.id.tv_dcca_password_label);
        textView.setText(getOtpHint());

        return inflatedView;
    }

    /**
     * Does nothing unless the host activity is a HomeTabWidget, so both cancel and back have no
     * effect when this activity runs on its own.
     */
    private void returnToParentTab() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showChequeTab();
        }
    }

    /**
     * Accept needs only a non-empty password; it sends no reason text.
     */
    private void showAcceptDialog() {
        final View acceptView = createAcceptView();

        DialogInterface.OnShowListener acceptShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // The dialog button exists only once the dialog is shown, which is why the
                // listener is attached here in onShow rather than before showing.
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EditText editText = acceptView.findViewById(R.id.et_dcca_password);
                                // On failed validation the dialog stays open because dismiss is
                                // only reached inside this branch.
                                if (validateNotEmpty(editText)) {
                                    String password = editText.getText().toString();
                                    // A null description makes sendConfirmRequest send ACCEPT.
                                    sendConfirmRequest(password, null);
                                    dialog.dismiss();
                                }
                            }
                        }
                );
            }
        };

        // Cancelling only closes the dialog; no request is sent.
        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };

        // The dialog gets the view built above and the id of its password field, so the field read
        // in the click handler belongs to the dialog actually on screen.
        SecondPasswordDialogUtils.getInstance().showDialogOnShow(this, acceptView, R.id.et_dcca_password,
                getTranslatedString(R.string.confirm), getTranslatedString(R.string.cancel), acceptShowListener,
                cancelOnClickListener, false);
    }

    /**
     * Reject requires at least one checked reason and a non-blank password, checked in that order;
     * the dialog stays open until both hold.
     */
    private void showRejectDialog() {
        final View rejectView = createRejectView();

        DialogInterface.OnShowListener rejectShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The reject layout uses a different password field id from the
                                // accept layout.
                                EditText passwordEt = rejectView.findViewById(R.id.et_dcca_reject_password);
                                StringBuilder stringBuilder = new StringBuilder();

                                // Each key of the checked-items array is taken as a
                                // ChequeReturnReason code and looked up with fromCode.
                                SparseBooleanArray sparseBooleanArray = adapter.getCheckedItems();
                                if (sparseBooleanArray.size() > 0) {

                                    // Each reason's description is followed by CRLF. For example,
                                    // two reasons A and B give "A\r\nB\r\n", which is non-blank
                                    // and so produces a REJECT request.
                                    for (int i = 0; i < sparseBooleanArray.size(); i++) {
                                        ChequeReturnReason chequeReturnReason = ChequeReturnReason.fromCode(sparseBooleanArray.keyAt(i));
                                        stringBuilder.append(chequeReturnReason.getDescription());
                                        stringBuilder.append("\r\n");
                                    }

                                    // The password is checked only after at least one reason is
                                    // found; a blank or missing password stops the send.
                                    if (passwordEt != null && passwordEt.getText() != null && TextUtils.isNotBlank(passwordEt.getText().toString())) {
                                        passwordEt.setError(null);
                                        String password = passwordEt.getText().toString();
                                        sendConfirmRequest(password, stringBuilder.toString());
                                        dialog.dismiss();
                                    } else if (passwordEt != null) {
                                        passwordEt.setError(null);
                                        passwordEt.requestFocus();
                                        passwordEt.setError(getString(R.string.password_required));
                                    }
                                } else {
                                    // Without any checked reason the password is not checked at
                                    // all; only the toast is shown.
                                    ToastHelper.showRepeatedToast(getString(R.string.pichack_cheque_enter_reject_reason),
                                            2, PichackChequeConfirmActivity.this);
                                }
                            }
                        }
                );
            }
        };

        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialogOnShow(this, rejectView, R.id.et_dcca_reject_password,
                getTranslatedString(R.string.confirm), getTranslatedString(R.string.cancel), rejectShowListener,
                cancelOnClickListener, false);
    }

    /**
     * Reads the response from the holder singleton and writes it into the views of the content
     * layout, so it must run after setContentView.
     */
    public void populateChequeDetails() {
        PichackChequeInquiryByHolderResponse chequeDetails = PichackChequeInquiryHolder.getInstance().getResponse();

        TextView statusTv = findViewById(R.id.tv_cd_status);
        LinearLayout statusLayout = findViewById(R.id.ll_cd_status);
        TextView sayadIdTv = findViewById(R.id.tv_cd_sayad_id);
        TextView ibanTv = findViewById(R.id.tv_cd_iban);
        TextView chequeIdTv = findViewById(R.id.tv_cd_cheque_no);
        TextView bankCodeTv = findViewById(R.id.tv_cd_updt_bank_code);
        TextView amountTv = findViewById(R.id.tv_cd_amount);
        TextView creationDateTv = findViewById(R.id.tv_cd_update_date);
        TextView descriptionTv = findViewById(R.id.tv_cd_description);
        LinearLayout holdersLayout = findViewById(R.id.ll_cd_holders);


        // The status text and the background colour of the status block both come from the same
        // ChequeStatus.
        statusTv.setText(chequeDetails.getChequeStatus().getDescription());
        // From API 21 the Activity.getDrawable overload is used; older devices go through
        // Resources.getDrawable and setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusLayout.setBackground(getDrawable(getStatusDrawableId(chequeDetails.getChequeStatus())));
        } else {
            statusLayout.setBackgroundDrawable(getResources().getDrawable(getStatusDrawableId(chequeDetails.getChequeStatus())));
        }
        sayadIdTv.setText(chequeDetails.getSayadId());
        ibanTv.setText(chequeDetails.getFromIban());
        // Cheque number is series and serial joined by a slash, e.g. series "12" and serial "345"
        // give "12/345".
        chequeIdTv.setText(String.format("%s/%s", chequeDetails.getSeriesNo(), chequeDetails.getSerialNo()));
        // Shows the branch code, one space, then the bank name that BankHelper finds for the bank
        // code.
        bankCodeTv.setText(String.format("%s%s%s", chequeDetails.getBranchCode(), " ", BankHelper.getNameByCode(this, chequeDetails.getBankCode())));
        // The amount is converted to long before formatting, so any fractional part is not passed
        // to the formatter.
        amountTv.setText(NumberFormatter.formatAmount(this, chequeDetails.getAmount().longValue()));
        // This view shows the cheque's due date formatted as a slashed Persian date.
        creationDateTv.setText(PersianDateUtils.formatSlashDate(chequeDetails.getDueDateStr()));
        descriptionTv.setText(chequeDetails.getDescription());

        // Adds holder rows to whatever the layout already contains.
        addHolderViews(holdersLayout, chequeDetails.getHolders());
    }

    /**
     * Back does not finish the activity; it switches the host to the cheque tab.
     */
    @Override
    public void onBackPressed() {
        returnToParentTab();
    }

    /**
     * The layout must be set first, because both following calls look up views in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_pichack_cheque);

        bindButtons();
        populateChequeDetails();
    }

    @Override
    public void onSuccess() {

    }

    // A non-blank description marks the cheque as rejected.
    private void sendConfirmRequest(final String password, String description) {
        // The description is set only for a reject; an accept request carries no reason text.
        PichackChequeConfirmRequest confirmRequest = new PichackChequeConfirmRequest();
        ApprovalStatus status = ApprovalStatus.ACCEPT;
        // Any non-blank text switches the status to REJECT, so the reject path always needs at
        // least one reason description.
        if (TextUtils.isNotBlank(description)) {
            status = ApprovalStatus.REJECT;
            confirmRequest.setAcceptDescription(description);
        }
        confirmRequest.setAccept(status);
        // The sayad id is read from the holder again at send time, so it refers to the cheque
        // shown only as long as the holder still holds that response.
        confirmRequest.setSayadId(PichackChequeInquiryHolder.getInstance().getResponse().getSayadId());

        // The password goes to the service separately from the request object.
        MobileBankingService.getInstance(this).requestPichackChequeConfirm(this, confirmRequest, password);
    }

    /**
     * Chooses a colour for the status block: awaiting states are orange, revoked or rejected
     * states red, issued or cashed green.
     */
    private int getStatusDrawableId(ChequeStatus status) {
        switch (status) {
            case AWAITING_GUARANTOR_SIGN:
            case AWAITING_ISSUE_RECEIVER_APPROVAL:
            case AWAITING_TRANSFER_RECEIVER_APPROVAL:
                return R.drawable.drawable_orange_rounded_border_rectangle;
            case REVOKED:
            case REJECTED_ALL:
            case REJECTED_SOME:
                return R.drawable.drawable_red_rounded_border_rectangle;
            case ISSUED:
            case CASHED:
                return R.drawable.drawable_green_rounded_border_rectangle;
            // Any status not listed above, including ones added later, falls back to yellow.
            default:
                return R.drawable.drawable_yellow_rounded_border_rectangle;

        }
    }

    /**
     * Inflates one holder row per Payee and appends it; an empty collection adds nothing.
     */
    private void addHolderViews(LinearLayout holdersLayout, Collection<Payee> holders) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each row shows the payee's id code and name.
        for (Payee payee : holders) {
            View itemView = inflater.inflate(R.layout.layout_cheque_holder_item, null);
            TextView monitoringTv = itemView.findViewById(R.id.tv_chi_monitoring_number);
            TextView holderNameTv = itemView.findViewById(R.id.tv_chi_holder_name);

            monitoringTv.setText(payee.getIdCode());
            holderNameTv.setText(payee.getName());
            holdersLayout.addView(itemView);
        }
    }

    @Override
    public void deliverResult(Intent result) {

    }
}
