/*
 * Shows the result of a Sayad cheque inquiry and carries it into the shared registration request.
 * onCreate sets the layout, then sendFinisherResult copies the pending response into the request
 * from PichackChequeRegisterHolder and fills the labels and account-owner rows. Only then are the
 * buttons wired: back returns to the register tab, and submit moves to the cheque contents tab,
 * which reads the request. The response must already be in PendingResponseHolder when this screen
 * is created.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.PichackChequeRegisterHolder;
import app.database.PendingResponseHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.PichackChequeRegisterRequest;
import com.teldetra.mobile.client.SayadChequeInfoResponse;
import com.teldetra.mobile.client.SignatureDetails;
import com.teldetra.mobile.client.PersonType;
import com.teldetra.mobile.client.Payee;
import com.teldetra.mobile.client.BooleanFlag;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;

public class PichackChequeRegisterSayadIdInquiryResultActivity extends AbstractActivity {

    private static final String logTag = PichackChequeRegisterSayadIdInquiryResultActivity.class.getName();

    /**
     * Returns a new one-element list holding a Payee built by readPassPhrase.
     */
    private Collection<Payee> navigateBack() {

        Collection<Payee> payees = new ArrayList<Payee>();
        Payee payee = readPassPhrase();
        readPassPhrase();
        payees.add(payee);

        return payees;

    }

    /**
     * Builds a new Payee on each call with a fixed name, a fixed ID code and type REAL.
     */
    private Payee readPassPhrase() {

        Payee payee = new Payee();
        payee.setName("کاربر نمونه");
        payee.setIdCode("0000000000");
        payee.setIdType(PersonType.REAL);

        return payee;

    }

    /**
     * Wraps one such payee as the only signer, with the legal stamp flag set to IS_NOT.
     */
    private Collection<SignatureDetails> logoutIfSessionExpired() {

        Payee payee = readPassPhrase();
        Collection<SignatureDetails> signatureCollection = new ArrayList<SignatureDetails>();

        SignatureDetails signatureDetails = new SignatureDetails();
        signatureDetails.setSigner(payee);
        signatureDetails.setLegalStamp(BooleanFlag.IS_NOT);
        signatureCollection.add(signatureDetails);

        return signatureCollection;
    }

    /**
     * Wires the back and submit buttons; both only switch tabs and need a HomeTabWidget parent to
     * have any effect.
     */
    private void initActionBarView() {

        Button backButton = (Button) findViewById(R.id.navigate_left_button);
        Button submitButton = (Button) findViewById(R.id.submit_button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginAndFinish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on to the cheque contents tab, which reads what sendFinisherResult stored
                // in the request.
                Activity parent = getParent();
                if (parent instanceof HomeTabWidget) {
                    ((HomeTabWidget)parent).showPichackRegisterChequeContentsTab();
                }
            }
        });
    }

    /**
     * Copies the pending inquiry response into the request from PichackChequeRegisterHolder, which the contents
     * screen reads later. The response and its fromIban must be non-null, and the IBAN is trimmed
     * before it is stored.
     */
    private void sendFinisherResult() {
        final CustTextView branchLabel = (CustTextView) findViewById(R.id.branch_label);
        final CustTextView branchCodeView = (CustTextView) findViewById(R.id.branch_code_value);
        final CustTextView sourceIbanView = (CustTextView) findViewById(R.id.iban);
        final CustTextView chequeNumberTextView = (CustTextView) findViewById(R.id.cheque_sayad_number);
        final CustTextView sayadIdTextView = (CustTextView) findViewById(R.id.sayad_id_value);
        final LinearLayout accountOwnerList = (LinearLayout) findViewById(R.id.account_owner_list);

        PichackChequeRegisterRequest request = PichackChequeRegisterHolder.getInstance().getRequest();
        SayadChequeInfoResponse response = PendingResponseHolder.getInstance().getData();

        request.setFromIban(response.getFromIban().trim());
        request.setBranchCode(response.getBranchCode());
        request.setSeriesNo(response.getSeries());
        request.setSerialNo(response.getSerial());
        request.setSayadId(response.getSayadId());
        request.setSigners(response.getSigners());
        request.setAccountOwners(response.getAccountOwners());

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Owner rows are drawn from the list just copied in; a null or empty list leaves the
        // section blank.
        Collection<Payee> payees = request.getAccountOwners();
        if(payees!=null && !payees.isEmpty()){
            for(Payee payee : payees) {
                View rowView = inflater.inflate(R.layout.divided_dst_account_row, null);
                TextView codeIdValue = (CustTextView) rowView.findViewById(R.id.receiver_idcode);
                TextView nameValue = (CustTextView) rowView.findViewById(R.id.receiver_name);

                codeIdValue.setText(payee.getIdCode());
                nameValue.setText(payee.getName());
                accountOwnerList.addView(rowView);
            }
        }

        // Media and type are copied as well, so the request holds all the cheque's attributes
        // before the contents screen adds amount, date and receivers.
        request.setChequeMedia(response.getChequeMedia());
        request.setChequeType(response.getChequeType());


        sayadIdTextView.setText(request.getSayadId());
        sourceIbanView.setText(request.getFromIban());
        branchLabel.setText("بانک نمونه");
        branchCodeView.setText(request.getBranchCode());
        // MessageFormat prints a null series or serial as the text "null", unlike the contents
        // screen, which prints empty.
        chequeNumberTextView.setText(MessageFormat.format("{0}/{1}", request.getSeriesNo(), request.getSerialNo()));
    }

    /**
     * Shared by the back button and onBackPressed to return to the register tab.
     */
    private void startLoginAndFinish() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget)parent).showPichackRegisterTab();
        }
    }

    @Override
    public void onBackPressed() {
        startLoginAndFinish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The layout must be set first, since sendFinisherResult and initActionBarView both look
        // views up by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pichack_register_sayad_id_inquiry_result);
        sendFinisherResult();
        initActionBarView();
    }

    @Override
    public void deliverResult(Intent result) {

    }

    @Override
    public void onSuccess() {
        {
        }
    }
}
