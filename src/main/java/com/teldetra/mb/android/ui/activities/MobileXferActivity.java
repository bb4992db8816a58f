/*
 * Runs a mobile-number transfer form that can sit as a tab inside a parent activity. It has a
 * source-account spinner filled from MobileBankingService, a number field with contact
 * suggestions, and Back and Next buttons. Next calls validateForm only after validateNotEmpty
 * accepts the number field, and onSuccess passes the TransferAddRequest built by navigateBack to
 * submitPaymentRequest. A contact button gets READ_CONTACTS, through the parent activity when
 * there is one, opens the system picker, and lists the contact's normalized numbers in a dialog
 * whose tapped row fills the number field. Back, from the button or the system key, asks a
 * HomeTabWidget parent to show its transfer tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.StringPair;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.ItemListAdapter;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.AccountInfoResponse;

import app.common.TextUtils;
import app.common.PadSide;

import java.util.ArrayList;
import java.util.List;

/**
 * amountInput, mobileNumberInput, accountSpinner and accounts are not declared here, so they come
 * from BaseXferActivity. OnItemClickListener is implemented so the number list dialog can report
 * the tapped row.
 */
public class MobileXferActivity extends BaseXferActivity implements ItemListAdapter.OnItemClickListener {
    private final String TAG2 = MobileXferActivity.class.getName();
    /**
     * Created by showContactsDialog and dismissed by onItemClicked, so it is only usable once a
     * contact's numbers are on screen.
     */
    private AlertDialog contactsDialog;

    private void setupContactButton() {
        ((ImageButton) findViewById(R.id.btnContactPick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a permission granted later is picked up without
                // reopening the screen.
                MobileXferActivity.this.pickContactWithPermission();
            }
        });
    }

    /**
     * Caches the form views and wires both buttons. The Next listener reads mobileNumberInput at
     * click time, so an empty number stops at validateNotEmpty and validateForm is never reached.
     */
    private void setupViews() {
        this.amountInput = (AmountEditText) findViewById(R.id.editTextAmount);
        this.mobileNumberInput = (CustAutoCompleteTextView) findViewById(R.id.editTextMobileNo);
        this.accountSpinner = (CustomSpinner) findViewById(R.id.spinnerSrcAcc);
        ((Button) findViewById(R.id.buttonBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileXferActivity.this.onBackClicked(v);
            }
        });
        ((Button) findViewById(R.id.buttonNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MobileXferActivity.this.validateNotEmpty(MobileXferActivity.this.mobileNumberInput)) validateForm();
            }
        });
    }

    /**
     * Labels the spinner with each account's channel in list order, so spinner index i maps to
     * accounts.get(i). When getAccounts returns null, the spinner gets an empty label array.
     */
    private void setupSpinnerAndAutocomplete() {
        this.accounts = MobileBankingService.getInstance(this).getAccounts();
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.spinnerSrcAcc);
        String[] labels = this.accounts != null ? new String[this.accounts.size()] : new String[0];
        if (this.accounts != null) {
            for (int i = 0; i < this.accounts.size(); i++) {
                labels[i] = this.accounts.get(i).getChannel();
            }
        }
        PersianArrayAdapter<String> adapter = new PersianArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setPromptId(R.string.TransferAmount_SelectPayer);
        this.mobileNumberInput = (CustAutoCompleteTextView) findViewById(R.id.editTextMobileNo);
        // No cursor at first; rows come only from the filter query, each showing MOBILE_NO in
        // text1 over CONTACT_NICK_NAME in text2, so the cursor from buildContactCursor needs both
        // columns by those names.
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this, R.layout.extended_list_item_2, null, new String[]{ContactField.MOBILE_NO.name(), ContactDetailField.CONTACT_NICK_NAME.name()}, new int[]{android.R.id.text1, android.R.id.text2});
        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                try {
                    // The typed text passes through normalizeText before the MOBILE_NO lookup. If
                    // the lookup throws, the exception is shown, and the null cursor leaves the
                    // suggestions empty.
                    return MobileXferActivity.this.buildContactCursor(MobileXferActivity.this.normalizeText(String.valueOf(constraint)), ContactField.MOBILE_NO.name());
                } catch (Exception ex) {
                    MobileXferActivity.this.showException(ex);
                    return null;
                }
            }
        });
        cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                // The chosen suggestion's MOBILE_NO value is the text that lands in the number
                // field.
                return cursor.getString(cursor.getColumnIndex(ContactField.MOBILE_NO.name()));
            }
        });
        this.mobileNumberInput.setAdapter(cursorAdapter);
        // Suggestions begin after one typed character.
        this.mobileNumberInput.setThreshold(1);
    }

    private void pickContactWithPermission() {
        // Inside a tab host the permission request has to go through the parent activity
        Activity activity = this;
        if (getParent() != null) {
            activity = getParent();
        }
        // Permission is checked against the same activity that would make the request. If it is
        // granted (0), the picker opens at once; otherwise code 10002 is used, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") == 0) {
            launchContactPicker();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 10002);
        }
    }

    /**
     * Switches the parent to its transfer tab only when the parent is a HomeTabWidget. With any
     * other parent, or none, nothing happens.
     */
    private void refreshHomeTab() {
        Activity transferActivity = getParent();
        if (transferActivity instanceof HomeTabWidget) {
            ((HomeTabWidget) transferActivity).showTransferMoneyTab();
        }
    }

    private void showPermissionDeniedMessage() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_contacts_denied));
    }

    /**
     * Shown when a rationale is due, and also when the picker launch or a contacts query throws
     * SecurityException.
     */
    private void showPermissionRationaleMessage() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_contacts_rationale));
    }

    /**
     * Request code 118 ties the picker's result to onActivityResult. A SecurityException is shown
     * as the rationale message and logged instead of ending the screen.
     */
    private void launchContactPicker() {
        try {
            startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 118);
        } catch (SecurityException ex) {
            showPermissionRationaleMessage();
            Log.d(this.TAG2, "showContactsPicker security exception: " + ex.getMessage(), ex);
        }
    }

    /**
     * Ignores other request codes and an empty grantResults, which Android delivers when the
     * request is interrupted. A grant (0) opens the picker. A denial (-1) shows the rationale
     * while asking again is still allowed, and shows the denied message once
     * shouldShowRequestPermissionRationale returns false after the user chose not to be asked
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10002 && grantResults.length > 0) {
            if (grantResults[0] == 0) {
                launchContactPicker();
            } else if (grantResults[0] == -1) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
                    showPermissionRationaleMessage();
                } else {
                    showPermissionDeniedMessage();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 118 must match launchContactPicker. A result of RESULT_OK means a contact was picked;
        // cancelling does nothing.
        if (requestCode == 118 && resultCode == RESULT_OK) {
            handleContactResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the setup steps look views up by id.
        setContentView(R.layout.activity_mobile_transfer);
        setupViews();
        setupContactButton();
        setupSpinnerAndAutocomplete();
    }

    // Going back switches the home screen to its transfer tab instead of finishing
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is never finished from here.
        refreshHomeTab();
    }

    @Override
    protected void onTransferResponse(AccountInfoResponse xferResponse) {
    }

    /**
     * After a successful submit, onBackPressed switches the parent to the transfer tab rather than
     * closing anything. Whatever is thrown, such as a failed amount parse or account lookup in
     * navigateBack, is logged and shown in an error dialog, and the form stays as it was.
     */
    @Override
    public void onSuccess() {
        String dest = this.mobileNumberInput.getText().toString().trim();
        try {
            submitPaymentRequest(dest, navigateBack());
            onBackPressed();
        } catch (Throwable err) {
            Log.d(this.TAG2, err.getMessage(), err);
            DialogManager.getInstance().showErrorDialog(this, describeThrowable(err));
        }
    }

    /**
     * Reads the picked contact's _id from the returned URI, then queries its phone rows with
     * "contact_id = ?". Zero rows clears the number field and shows a toast. Otherwise each number
     * becomes a StringPair of normalized number and type label for the selection dialog. A
     * SecurityException from either query shows the rationale message.
     */
    private void handleContactResult(Intent data) {
        try {
            ContentResolver cr = getContentResolver();
            Cursor cur = cr.query(data.getData(), null, null, null, null);
            if (cur.moveToFirst()) {
                String id = cur.getString(cur.getColumnIndex("_id"));
                Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{id}, null);
                int pCount = pCur.getCount();
                if (pCount == 0) {
                    this.mobileNumberInput.setText("");
                    Toast.makeText(this, getResources().getString(R.string.CashInXfer_ToastContactNumberNotFunded), Toast.LENGTH_SHORT).show();
                } else {
                    List<StringPair> phoneNumbers = new ArrayList<>();
                    // moveToNext from the initial position lands on the first row, so every phone
                    // row is read.
                    while (pCur.moveToNext()) {
                        String phone = pCur.getString(pCur.getColumnIndex("data1"));
                        StringPair pair = new StringPair();
                        // Replace the international +98 prefix with the local leading zero
                        String str = phone.replaceAll(" ", "").replace("+980", "0").replace("+98", "0");
                        // Example: "+98 0912-345-6789" loses its spaces and, by the "+980" rule,
                        // which must run before "+98" to avoid a double zero, becomes
                        // "0912-345-6789". After padWithZeros with width 11 from the left, the
                        // dashes and any plus signs are removed from the stored key.
                        pair.setKey(TextUtils.padWithZeros(str, 11, PadSide.LEFT).replaceAll("-", "").replace("+", ""));
                        // data1 holds the number and data2 the phone type code, labelled by
                        // getPhoneTypeLabel.
                        String phoneType = getPhoneTypeLabel(pCur.getInt(pCur.getColumnIndex("data2")));
                        pair.setValue(phoneType);
                        // Uses StringPair.equals, so two entries that normalize to the same key
                        // and label are listed once.
                        if (!phoneNumbers.contains(pair)) {
                            phoneNumbers.add(pair);
                        }
                    }
                    showContactsDialog(phoneNumbers);
                }
                pCur.close();
            }
            cur.close();
        } catch (SecurityException se) {
            showPermissionRationaleMessage();
            Log.d(this.TAG2, "readContactData security exception: " + se.getMessage(), se);
        }
    }

    /**
     * Close only dismisses the dialog, and touches outside are ignored, so the dialog ends with a
     * picked number or Close. The dialog is kept in contactsDialog so onItemClicked can dismiss
     * it.
     */
    private void showContactsDialog(List<StringPair> numberList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setCustomTitle(null);
        builder.setView(buildTransferFromContact(numberList));
        builder.setNegativeButton(getTranslatedString(R.string.ACTIVITY_CLOSE_CAPTION), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        this.contactsDialog = builder.create();
        this.contactsDialog.setCanceledOnTouchOutside(false);
        this.contactsDialog.requestWindowFeature(1);
        this.contactsDialog.show();
    }

    /**
     * Codes 1, 2 and 3 are ContactsContract's home, mobile and work phone types. Any other code
     * gets the "other" label.
     */
    private String getPhoneTypeLabel(int type) {
        switch (type) {
            case 1:
                return getResources().getString(R.string.contact_detail_type_home);
            case 2:
                return getResources().getString(R.string.contact_detail_type_mobile);
            case 3:
                return getResources().getString(R.string.contact_detail_type_work);
            default:
                return getResources().getString(R.string.contact_detail_type_other);
        }
    }

    /**
     * Rewrites +98 to 0 and pads to width 11 as handleContactResult does, but without the dash and
     * plus stripping done there. It then dismisses contactsDialog, which has to exist by now.
     */
    @Override // com.teldetra.mb.android.ui.adapters.ItemListAdapter.OnItemClickListener
    public void onItemClicked(String value) {
        this.mobileNumberInput.setText(TextUtils.padWithZeros(value.replaceAll(" ", "").replace("+980", "0").replace("+98", "0"), 11, PadSide.LEFT));
        this.contactsDialog.dismiss();
    }

    /**
     * Does the same as the system back key: it only switches the parent tab.
     */
    private void onBackClicked(View view) {
        refreshHomeTab();
    }

    @Override
    public void deliverResult(Intent ret) {
    }

    /**
     * Reads the views again by id. The raw amount must parse as a long, and the trimmed number is
     * the destination channel. The note text becomes the payment number, and the source channel is
     * taken from accounts at the spinner's selected index, which must be in range.
     */
    @Override
    protected TransferAddRequest navigateBack() {
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.spinnerSrcAcc);
        EditText paymentNumberEdit = (EditText) findViewById(R.id.editTextMobileNo);
        AmountEditText editTextAmount = (AmountEditText) findViewById(R.id.editTextAmount);
        EditText noteEdit = (EditText) findViewById(R.id.note);
        TransferAddRequest transferRequest = new TransferAddRequest();
        transferRequest.setAmount(Long.parseLong(editTextAmount.getRawAmount()));
        AuthenticationRequest dest = new AuthenticationRequest();
        dest.setChannel(paymentNumberEdit.getText().toString().trim());
        transferRequest.setDestAccount(dest);
        transferRequest.setPaymentNumber(noteEdit.getText().toString());
        AuthenticationRequest source = new AuthenticationRequest();
        source.setChannel(this.accounts.get(spinner.getSelectedIndex()).getChannel());
        transferRequest.setSrcAccount(source);
        return transferRequest;
    }

    /**
     * Inflates the selection layout and fills its RecyclerView with a copy of the numbers. The
     * adapter receives this activity, which implements ItemListAdapter.OnItemClickListener.
     */
    public View buildTransferFromContact(List<StringPair> numberList) {
        View contacts = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.base_select_dialog, null);
        RecyclerView recyclerView = (RecyclerView) contacts.findViewById(R.id.base_select_dialog_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.addItemDecoration(new ListDividerDecoration(getResources().getDrawable(R.drawable.divider)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundResource(R.drawable.list_container);
        recyclerView.setAdapter(new ItemListAdapter(this, R.layout.select_dialog_list_item, numberList.toArray()));
        return contacts;
    }
}
