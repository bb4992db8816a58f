/*
 * Collects an RTGS transfer to an external IBAN and sends it together with a matching IBAN
 * inquiry. onCreate binds the views, sets up the base and local listeners, fills the account list
 * and attaches the numeric keyboard. The submit button first runs validateIban on the entered
 * IBAN. submitRequest reads the form views again by id, builds both requests and passes them to
 * the banking service. A toggle button shows or hides five detail sections and switches the amount
 * field's keyboard action to match.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.IBANNumberEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.RtgsFundTransfer;
import com.teldetra.mobile.client.RtgsXferAddRequest;

public class EmbRtgsAddActivity extends EmbBaseIbanXferActivity {

    @Required(messageResId = R.string.validator_not_empty_message, order = 7)
    private EditText reasonField;

    /**
     * Amounts must stay below 149999999, so 149999998 passes and 149999999 fails.
     */
    @NumberRule(lt = 149999999, messageResId = R.string.validator_rtgs_max_limit_message, type = NumberRule.NumberType.DOUBLE, order = 5)
    @Required(messageResId = R.string.validator_not_empty_message, order = 6)
    private AmountEditText amountField;

    private final String logTag = EmbRtgsAddActivity.class.getName();

    private LinearLayout bankDetailsLayout;

    private LinearLayout beneficiaryLayout;

    private LinearLayout transferDetailsLayout;

    private LinearLayout noteLayout;

    private LinearLayout extraLayout;

    /**
     * When true, the next toggle tap shows the five sections and sets it false; when false, the
     * next tap hides them and sets it true.
     */
    private boolean advancedMode;

    private CustButton toggleButton;

    private void bindViews() {
        accountSpinner = ((CustomSpinner) findViewById(R.id.rtgs_my_account_no));
        ibanEditText = ((IBANNumberEditText) findViewById(R.id.rtgs_iban));
        amountField = ((AmountEditText) findViewById(R.id.rtgs_amount));
        toggleButton = ((CustButton) findViewById(R.id.toggle_rtgs_button));
        beneficiaryNameField = ((EditText) findViewById(R.id.rtgs_beneficiary_name));
        branchNameField = ((EditText) findViewById(R.id.rtgs_beneficiary_branch_name));
        paymentCodeField = ((EditText) findViewById(R.id.rtgs_payment_code));
        advertisementField = ((EditText) findViewById(R.id.rtgs_advertisement));
        dateField = ((EditText) findViewById(R.id.rtgs_date));
        bankDetailsLayout = ((LinearLayout) findViewById(R.id.bank_details_layout));
        beneficiaryLayout = ((LinearLayout) findViewById(R.id.rtgs_dest_layout));
        transferDetailsLayout = ((LinearLayout) findViewById(R.id.rtgs_transfer_details_layout));
        noteLayout = ((LinearLayout) findViewById(R.id.note_rtgs_container));
        extraLayout = ((LinearLayout) findViewById(R.id.rtgs_extra_details_container));
        // Starting from true, the first tap shows the sections with the amount action NEXT, and
        // the second hides them with the action DONE.
        toggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancedMode) {
                    toggleButton.setText(getResources().getString(R.string.add_general_details_title));
                    showLayouts(new LinearLayout[]{bankDetailsLayout, beneficiaryLayout, transferDetailsLayout,
                            noteLayout, extraLayout});
                    amountField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    advancedMode = false;
                } else {
                    toggleButton.setText(getResources().getString(R.string.add_advanced_details_title));
                    hideLayouts(new LinearLayout[]{bankDetailsLayout, beneficiaryLayout, transferDetailsLayout,
                            noteLayout, extraLayout});
                    amountField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    advancedMode = true;
                }
            }
        });
        initSpinners();
    }

    /**
     * Builds the RTGS request from the current form, looking each view up again by id instead of
     * using the bound fields. accounts must hold the selected spinner index, and the contact
     * spinner must have a selection. For the bank number, an applyFont value of "12-345678" loses
     * its hyphens to "12345678" and characters 3 and 4 give "45"; fewer than five characters left
     * makes substring throw.
     */
    private RtgsXferAddRequest buildRtgsRequest() {
        final CustomSpinner senderAccountSpinner = (CustomSpinner) findViewById(R.id.rtgs_my_account_no);
        final RtgsXferAddRequest rtgsXferRequest = new RtgsXferAddRequest();
        final RtgsFundTransfer rtgsFundTransfer = new RtgsFundTransfer();
        // The amount text is parsed with Long.parseLong, so any non-integer value throws
        // NumberFormatException out of this method.
        rtgsFundTransfer.setAmount(Long.valueOf(Long.parseLong(((AmountEditText) findViewById(R.id.rtgs_amount)).getAmountValue())));

        final AuthenticationRequest srcChannel = new AuthenticationRequest();
        srcChannel.setChannel(accounts.get(((CustomSpinner) findViewById(R.id.rtgs_my_account_no)).getSelectedIndex()).getChannel());

        rtgsFundTransfer.setReceiverLastName(((EditText) findViewById(R.id.rtgs_beneficiary_name)).getText().toString());

        // Sets the IBAN number
        rtgsFundTransfer.setReceiverIBan("IR" + ((IBANNumberEditText) findViewById(R.id.rtgs_iban)).applyFont());

        rtgsFundTransfer.setReceiverBranchNo(((EditText) findViewById(R.id.rtgs_beneficiary_branch_name)).getText().toString());

        rtgsFundTransfer.setDescription(((EditText) findViewById(R.id.rtgs_advertisement)).getText().toString());

        rtgsFundTransfer.setPaymentId(((EditText) findViewById(R.id.rtgs_payment_code)).getText().toString());

        rtgsFundTransfer.setDate(((EditText) findViewById(R.id.rtgs_date)).getText().toString());

        // The reason code is looked up from the selected purpose text, and that same text becomes
        // the purpose title.
        rtgsFundTransfer.setPaymentReasonCode(findContactByNickName(contactSpinner.getSelectedItem().toString()));

        rtgsFundTransfer.setPurposeTitle(contactSpinner.getSelectedItem().toString());

        final AuthenticationRequest authRequest = new AuthenticationRequest();
        // The source account is the channel of the account at the sender spinner's selected index.
        authRequest.setChannel(accounts.get(senderAccountSpinner.getSelectedIndex()).getChannel());

        rtgsFundTransfer.setSourceAccount(authRequest.getChannel());

        // Bank code digits of the IBAN
        rtgsFundTransfer.setReceiverBankNo(((IBANNumberEditText) findViewById(R.id.rtgs_iban)).applyFont().replaceAll("-", "").substring(3, 5));
        rtgsXferRequest.setRtgsFundTransfer(rtgsFundTransfer);
        return rtgsXferRequest;
    }

    /**
     * Attaches the numeric keyboard to the amount, beneficiary name, branch name and payment code
     * fields; amountField must already be bound, so this runs after bindViews.
     */
    private void setupValidator() {
        CustomKeyboardView keyboardView = new CustomKeyboardView(this, null, R.id.keyboard_view_numeric);
        keyboardView.bindEditText(amountField);
        keyboardView.bindEditText(beneficiaryNameField);
        keyboardView.bindEditText(branchNameField);
        keyboardView.bindEditText(paymentCodeField);
        keyboardView.bindEditText(paymentCodeField);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        final Button backButton = (android.widget.Button) findViewById(R.id.back_button_numeric);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    cancelTransfer();
                }
            });
        }

        CustButton confirmButton = (CustButton) findViewById(R.id.btnSubmit);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Submit starts with an IBAN check on the view and its applyFont text, not
                    // with sending the transfer.
                    EmbRtgsAddActivity.this.validateIban(ibanEditText, ibanEditText.applyFont());
                }
            });
        }
    }

    @Override
    public void submitRequest() {
        // The inquiry carries the beneficiary name, the IBAN with an "IR" prefix and the amount as
        // text, matching the transfer built next.
        final ExternalIbanInquiryRequest externalIbanInquiryRequest = new ExternalIbanInquiryRequest();
        externalIbanInquiryRequest.setAccountHolder(((EditText) findViewById(R.id.rtgs_beneficiary_name)).getText().toString());
        externalIbanInquiryRequest.setIban("IR" + ((IBANNumberEditText) findViewById(R.id.rtgs_iban)).applyFont());
        externalIbanInquiryRequest.setAmount(((AmountEditText) findViewById(R.id.rtgs_amount)).getAmountValue());
        // buildRtgsRequest runs outside the try, so a bad amount or a short IBAN throws from here
        // instead of reaching the exception dialog.
        final RtgsXferAddRequest request = buildRtgsRequest();
        try {
            // Both requests go to the service in one call; any exception it throws is logged and
            // shown.
            MobileBankingService.getInstance(EmbRtgsAddActivity.this).requestRtgsTransfer(EmbRtgsAddActivity.this,
                    externalIbanInquiryRequest, request);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_rtgs_container);
        showActionBarResTitle(R.string.rtgs_register_new_instruction, true, true);
        // advancedMode starts true, so the first toggle tap shows the detail sections.
        advancedMode = true;
        // The views are bound before setupListeners and setupValidator, which work with the bound
        // fields.
        bindViews();
        setupListeners();
        populateAccounts();
        setupValidator();
    }
}
