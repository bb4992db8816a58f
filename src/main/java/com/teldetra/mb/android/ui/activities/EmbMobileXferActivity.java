/*
 * Drives a form for sending money to a mobile number: a source-account spinner filled from the
 * accounts SessionManager loads, a number field that suggests contacts as the user types, a note
 * field, and an amount field bound to a custom keyboard. The contact button checks READ_CONTACTS
 * and asks for it when it is missing, then opens the system contact picker. The picked contact's
 * phone numbers are normalized and listed in a dialog, and tapping one fills the number field.
 * onSuccess reads the fields into a TransferAddRequest through buildTransferRequest and passes it
 * to submitPaymentRequest.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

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
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.ItemListAdapter;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.AuthenticationRequest;

import app.common.TextUtils;
import app.common.PadSide;

import java.util.ArrayList;
import java.util.List;

/**
 * mobileNumberInput, accountSpinner, amountInput and accounts are not declared here, so they come
 * from EmbBaseQuickXferActivity. The class implements ItemListAdapter.OnItemClickListener so the
 * number list in the contacts dialog can hand the tapped row back to it.
 */
public class EmbMobileXferActivity extends EmbBaseQuickXferActivity implements ItemListAdapter.OnItemClickListener {
    private final String TAG = QuickXferActivity.class.getName();
    /**
     * Set by showContactsDialog and dismissed by onItemClicked, so it only refers to a live dialog
     * once a contact's numbers have been shown.
     */
    private AlertDialog contactsDialog;
    /**
     * Assigned in initViews and bound to the custom keyboard; buildTransferRequest reads the same
     * view again by id rather than through this field.
     */
    private EditText noteEdit;

    /**
     * Caches the form views in fields and gives the number field first focus; noteEdit must be set
     * here before attachValidators binds it.
     */
    private void initViews() {
        this.mobileNumberInput = (CustAutoCompleteTextView) findViewById(R.id.editTextMobileNo);
        this.accountSpinner = (CustomSpinner) findViewById(R.id.spinnerSrcAcc);
        this.noteEdit = (EditText) findViewById(R.id.note);
        this.mobileNumberInput.requestFocus();
    }

    private void setupContactButton() {
        ((ImageButton) findViewById(R.id.btnContactPick)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked on every tap, not once at startup, so a grant given
                // later in system settings is picked up.
                EmbMobileXferActivity.this.pickContactWithPermission();
            }
        });
    }

    /**
     * Labels the spinner with each account's channel, one label per account in list order, so
     * spinner index i maps to accounts.get(i). A null account list yields an empty spinner instead
     * of an exception here.
     */
    private void setupSpinnerAndAutocomplete() {
        this.accounts = SessionManager.getInstance().loadAccounts(this);
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.spinnerSrcAcc);
        String[] labels = this.accounts != null ? new String[this.accounts.size()] : new String[0];
        if (this.accounts != null) {
            for (int i = 0; i < this.accounts.size(); i++) {
                labels[i] = this.accounts.get(i).getChannel();
            }
        }
        FontArrayAdapter<String> adapter = new FontArrayAdapter<>(this, R.layout.custom_spinner_item, labels);
        adapter.setDropDownViewResource(R.layout.custom_spinner_item_drop_down);
        spinner.setAdapter(adapter);
        spinner.setPromptId(R.string.TransferAmount_SelectPayer);
        this.mobileNumberInput = (CustAutoCompleteTextView) findViewById(R.id.editTextMobileNo);
        // The adapter starts with no cursor, and rows arrive only through the filter query below.
        // Each row shows MOBILE_NO in text1 and CONTACT_NICK_NAME in text2, so the cursor from
        // buildContactCursor must carry both columns under those names.
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this, R.layout.custom_list_item_2, null, new String[]{ContactField.MOBILE_NO.name(), ContactDetailField.CONTACT_NICK_NAME.name()}, new int[]{android.R.id.text1, android.R.id.text2});
        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                try {
                    // The typed text goes through normalizeText before the MOBILE_NO lookup;
                    // String.valueOf turns a null constraint into the text "null".
                    return EmbMobileXferActivity.this.buildContactCursor(EmbMobileXferActivity.this.normalizeText(String.valueOf(constraint)), ContactField.MOBILE_NO.name());
                } catch (Exception ex) {
                    // A failed lookup is reported, and returning null leaves the suggestion list
                    // empty instead of breaking the filter.
                    EmbMobileXferActivity.this.showException(ex);
                    return null;
                }
            }
        });
        cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cursor) {
                // When a suggestion is chosen, this value, the row's MOBILE_NO, is the text placed
                // in the number field.
                return cursor.getString(cursor.getColumnIndex(ContactField.MOBILE_NO.name()));
            }
        });
        this.mobileNumberInput.setAdapter(cursorAdapter);
        // Suggestions start after the first typed character.
        this.mobileNumberInput.setThreshold(1);
    }

    /**
     * Opens the picker at once when READ_CONTACTS is already granted (0 is PERMISSION_GRANTED).
     * Otherwise it asks with request code 10002, and onRequestPermissionsResult continues the flow
     * using that same code.
     */
    private void pickContactWithPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == 0) {
            launchContactPicker();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 10002);
        }
    }

    /**
     * Binds the custom keyboard view to the amount and note fields. onCreate calls it last, so
     * both fields are already assigned when they are bound.
     */
    private void attachValidators() {
        CustomKeyboardView keyboardView = new CustomKeyboardView(this, null, R.id.keyboardviewCustom);
        keyboardView.bindEditText(this.amountInput);
        keyboardView.bindEditText(this.noteEdit);
    }

    /**
     * Used when the request is denied and Android no longer offers a rationale, meaning further
     * requests will not prompt the user.
     */
    private void showPermissionDeniedMessage() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_contacts_denied));
    }

    /**
     * Shown both when a rationale is due and when launching the picker or querying contacts throws
     * SecurityException.
     */
    private void showPermissionRationaleMessage() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_contacts_rationale));
    }

    /**
     * A SecurityException from the launch is shown as the rationale message and logged, so the
     * form stays open.
     */
    private void launchContactPicker() {
        try {
            startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 118);
        } catch (SecurityException ex) {
            showPermissionRationaleMessage();
            Log.d(this.TAG, "showContactsPicker security exception: " + ex.getMessage(), ex);
        }
    }

    /**
     * Acts only on request code 10002; an empty grantResults, which Android delivers when the
     * request is interrupted, is ignored. A grant (0) opens the picker. A denial (-1) shows the
     * rationale while Android still allows asking again, and shows the denied message once
     * shouldShowRequestPermissionRationale returns false, as it does after the user chose not to
     * be asked again.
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
        // Code 118 must match launchContactPicker. A result of RESULT_OK means a contact was chosen; a
        // cancelled pick is ignored.
        if (requestCode == 118 && resultCode == RESULT_OK) {
            handleContactResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the setup steps below look views up by id.
        setContentView(R.layout.activity_emb_mobile_transfer);
        showActionBarResTitle(R.string.TransferAmount_Header, true, true);
        initViews();
        // The form's own views first, then the shared amount field; the accounts are loaded after.
        initBaseViews();
        setupSpinnerAndAutocomplete();
        setupContactButton();
        attachValidators();
    }

    /**
     * Leaves the screen only if the submit did not throw. Any Throwable is logged and shown in an
     * error dialog, keeping the user on the form. This includes a NumberFormatException from the
     * amount parse and an index error from the account lookup in buildTransferRequest.
     */
    @Override
    public void onSuccess() {
        String dest = this.mobileNumberInput.getText().toString().trim();
        try {
            submitPaymentRequest(dest, buildTransferRequest());
            onBackPressed();
        } catch (Throwable err) {
            Log.d(this.TAG, err.getMessage(), err);
            DialogManager.getInstance().showErrorDialog(this, describeThrowable(err));
        }
    }

    /**
     * Reads the picked contact's _id from the URI the picker returned, then queries that contact's
     * phone rows with "contact_id = ?". No phone rows clears the number field and shows a toast.
     * Otherwise each number becomes a StringPair of normalized number and type label, and the list
     * is shown in a dialog.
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
                    // A fresh cursor sits before its first row, so moveToNext visits every row,
                    // the first included.
                    while (pCur.moveToNext()) {
                        String phone = pCur.getString(pCur.getColumnIndex("data1"));
                        StringPair pair = new StringPair();
                        // Replace the international +98 prefix with the local leading zero
                        String str = phone.replaceAll(" ", "").replace("+980", "0").replace("+98", "0");
                        // Example: "+98 912 345 6789" loses its spaces to "+989123456789" and
                        // becomes "09123456789". For "+98 0912 345 6789", the "+980" rule runs
                        // first and gives "09123456789"; running "+98" first would leave
                        // "009123456789". The result is then handed to padWithZeros with width 11
                        // from the left.
                        String str2 = TextUtils.padWithZeros(str, 11, PadSide.LEFT);
                        pair.setKey(str2);
                        // data1 is the phone number column and data2 the phone type code, which
                        // getPhoneTypeLabel turns into a label.
                        String phoneType = getPhoneTypeLabel(pCur.getInt(pCur.getColumnIndex("data2")));
                        pair.setValue(phoneType);
                        // List.contains compares with StringPair.equals, so the same number stored
                        // twice in a contact can collapse to one entry after normalization, e.g.
                        // once with +98 and once with 0.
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
            Log.d(this.TAG, "readContactData security exception: " + se.getMessage(), se);
        }
    }

    /**
     * The Close button only dismisses the dialog, and touching outside does not close it, so the
     * user must pick a number or press Close. The dialog is kept in contactsDialog for
     * onItemClicked.
     */
    private void showContactsDialog(List<StringPair> numberList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setCustomTitle(null);
        builder.setView(createContactsView(numberList));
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
     * Codes 1, 2 and 3 are the home, mobile and work phone types of ContactsContract. Every other
     * code, custom types included, gets the "other" label.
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
     * Applies the same +98 rewrite and width-11 padding as handleContactResult, then strips dashes
     * and any plus signs left over; the stripping happens after padding. It then closes
     * contactsDialog, which showContactsDialog must already have created.
     */
    @Override // com.teldetra.mb.android.ui.adapters.ItemListAdapter.OnItemClickListener
    public void onItemClicked(String value) {
        this.mobileNumberInput.setText(TextUtils.padWithZeros(value.replaceAll(" ", "").replace("+980", "0").replace("+98", "0"), 11, PadSide.LEFT).replaceAll("-", "").replace("+", ""));
        this.contactsDialog.dismiss();
    }

    /**
     * Builds the request from the current view contents, looking each view up again by id. The raw
     * amount must parse as a long, and the trimmed number becomes the destination channel. The
     * note text is stored as the payment number, and the source is the account at the spinner's
     * selected index, which must fall within accounts.
     */
    @Override
    protected TransferAddRequest buildTransferRequest() {
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.spinnerSrcAcc);
        EditText paymentNumberEdit = (EditText) findViewById(R.id.editTextMobileNo);
        AmountEditText editTextAmount = (AmountEditText) findViewById(R.id.editTextAmount);
        EditText noteEdit2 = (EditText) findViewById(R.id.note);
        TransferAddRequest transferRequest = new TransferAddRequest();
        transferRequest.setAmount(Long.parseLong(editTextAmount.getRawAmount()));
        AuthenticationRequest dest = new AuthenticationRequest();
        dest.setChannel(paymentNumberEdit.getText().toString().trim());
        transferRequest.setDestAccount(dest);
        transferRequest.setPaymentNumber(noteEdit2.getText().toString());
        AuthenticationRequest source = new AuthenticationRequest();
        source.setChannel(this.accounts.get(spinner.getSelectedIndex()).getChannel());
        transferRequest.setSrcAccount(source);
        return transferRequest;
    }

    /**
     * Inflates the selection layout and fills its RecyclerView with the numbers. The adapter gets
     * this activity, which implements ItemListAdapter.OnItemClickListener. toArray takes a copy,
     * so later changes to numberList do not reach the adapter.
     */
    public View createContactsView(List<StringPair> numberList) {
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
