/*
 * Drives an IBAN transfer form: validation annotations on its fields, a spinner of payment reasons
 * kept in SessionManager's loans list, and saved IBAN contacts offered as suggestions. When that
 * list is null or empty, showSessionErrorDialog asks the server for reasons, and onLabelCodes
 * stores the reply and rebuilds the spinner through setupBankSpinner. queryContacts and
 * fillFromContact both search the local contact table through findIbanContacts: the first builds
 * suggestion rows, and the second copies a chosen contact's IBAN and national number into the
 * form. Subclasses supply the spinner's item and drop-down layouts.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.TextUtils;
import app.database.SessionManager;
import app.messages.ResponseHandler;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TableRow;

import com.mobsandgeeks.saripaar.annotation.Iban;
import com.mobsandgeeks.saripaar.annotation.NationalCodeRule;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.PersonField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.IBANNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.LabelCode;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.RtgsAchPaymentReasonsRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseIbanXferActivity extends FinancialTransactionActivity
        implements ResponseHandler.ListListener {

    public static final int MAX_ATTEMPTS = 5;

    public static final int RETRY_LIMIT = 3;

    public static final String ZERO_DIGIT = "0";

    public static final String IBAN_SEPARATOR = "-";

    public static final String IBAN_COUNTRY_CODE = "IR";

    /**
     * The order values rank the rules. A length of exactly 30 agrees with the pattern: 24 digits
     * in groups of 2-4-4-4-4-4-2 plus 6 dashes, with no country letters in the field text.
     */
    @Required(order = 1, messageResId = R.string.required_field)
    @Regex(order = 3, messageResId = R.string.invalid_pattern, pattern = "^[0-9]{2}-[0-9]{4}-[0-9]{4}-[0-9]{4}-[0-9]{4}-[0-9]{4}-[0-9]{2}$")
    @Iban(order = 4, messageResId = R.string.invalid_iban)
    @TextRule(order = 2, minLength = 30, maxLength = 30, messageResId = R.string.invalid_length)
    protected IBANNumberEditText ibanEditText;

    @SpinnerRequired(order = 1, messageResId = R.string.bank_name)
    protected CustomSpinner bankSpinner;

    /**
     * The length rule has a minimum of 0 and a maximum of 12, so an empty national code passes the
     * length check.
     */
    @NationalCodeRule(order = 10, messageResId = R.string.invalid_national_code)
    @TextRule(order = 9, minLength = 0, maxLength = 12, messageResId = R.string.invalid_length)
    protected EditText nationalCodeField;

    @TextRule(order = 8, minLength = 0, maxLength = 30, messageResId = R.string.invalid_length)
    protected EditText descriptionField;

    @Required(order = 11, messageResId = R.string.required_field)
    protected EditText lastNameField;

    @Required(order = 12, messageResId = R.string.required_field)
    protected EditText firstNameField;

    @SpinnerRequired(order = 7, messageResId = R.string.label_select_payment_reason)
    protected CustomSpinner contactSpinner;

    protected EditText referenceField;

    protected CustTextView emptyListText;

    protected EditText mobileField;

    protected EditText payeeNameField;

    protected List<AuthenticationRequest> contacts;

    protected String[] bankNames;

    protected List<LabelCode> bankList;

    protected abstract int getItemResource();

    protected abstract int getDropDownResource();

    // Fills the session with placeholder payment reasons PAYA0..PAYA18
    protected void navigateBack() {
        List<LabelCode> t = new ArrayList<>();
        // Each label is the same fixed text followed by the index. setLoans replaces the list that
        // setupBankSpinner and findContactByNickName read.
        for (int i = 0; i < 19; i++) {
            LabelCode u = new LabelCode();
            u.setCode("PAYA" + i);
            u.setLabel(" \u0634\u0631\u062d \u067e\u0631\u062f\u0627\u062e\u062a \u067e\u0627\u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 " + i);
            t.add(u);
        }
        SessionManager.getInstance().setLoans(t);
    }

    protected void readPassPhrase() {
        List<LabelCode> list = SessionManager.getInstance().getLoans();
        // The server is asked only when no reasons are stored; a non-empty list leaves everything
        // as it is.
        if (list == null || list.isEmpty()) {
            showSessionErrorDialog();
        }
    }

    protected void setupBankSpinner() {
        // Uses findViewById, so it must run after the layout is set.
        contactSpinner = findViewById(R.id.txtContact);
        emptyListText = findViewById(R.id.emptyListText);

        bankList = SessionManager.getInstance().getLoans();
        if (bankList != null && !bankList.isEmpty()) {
            contactSpinner.setVisibility(View.VISIBLE);
            emptyListText.setVisibility(View.GONE);
            // Labels keep the list's order, so spinner position i matches bankList.get(i).
            bankNames = toNameArray(bankList);
            FontArrayAdapter<String> adapter = new FontArrayAdapter<>(this,
                    getItemResource(), bankNames);
            adapter.setDropDownViewResource(getDropDownResource());
            contactSpinner.setAdapter(adapter);
        } else {
            contactSpinner.setVisibility(View.GONE);
            emptyListText.setVisibility(View.VISIBLE);
            // With no reasons loaded, tapping the placeholder text asks the server again.
            emptyListText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSessionErrorDialog();
                }
            });
        }
    }

    protected void startLoginAndFinish() {
        // setupListeners installs this handler, which fills the form when a suggestion is picked.
        ibanEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fillFromContact(position, ibanEditText);
            }
        });

    }

    /** Picking a saved contact in the IBAN suggestions fills the form from it. */
    protected void setupListeners() {
        startLoginAndFinish();
    }

    /** An empty IBAN is marked on its field; otherwise the whole form is validated. */
    protected void validateIban(IBANNumberEditText field, String digits) {
        if (TextUtils.isBlank(digits)) {
            field.setError(getString(R.string.invalid_iban));
        } else {
            validateForm();
        }
    }

    // Requests the payment reason list from the server
    protected void showSessionErrorDialog() {
        // The request is sent empty with this activity as the callback target; onLabelCodes is the
        // ListListener method that stores a received list. A failure is only logged, which leaves
        // the spinner in its empty state.
        RtgsAchPaymentReasonsRequest request = new RtgsAchPaymentReasonsRequest();
        try {
            MobileBankingService.getInstance(this).requestIbanPaymentReasons(this, request);
        } catch (Exception e) {
            Log.d(className, e.getMessage(), e);
        }
    }

    protected boolean validateBankSelected() {
        // Returns false only while the placeholder is shown in place of the spinner, meaning no
        // reasons are loaded. It does not check which item is selected.
        if (contactSpinner.getVisibility() == View.GONE
                && emptyListText.getVisibility() == View.VISIBLE) {
            emptyListText.setError(getString(R.string.label_select_payment_reason));
            return false;
        }
        return true;

    }

    /**
     * An empty list gives an empty array.
     */
    protected String[] toNameArray(List<LabelCode> outList) {
        String[] names = new String[outList.size()];
        for (int i = 0; i < outList.size(); i++) {
            names[i] = outList.get(i).getLabel();
        }
        return names;
    }

    protected String findContactByNickName(String name) {
        // Compares labels exactly and returns the code of the first match, or a single space when
        // nothing matches.
        List<LabelCode> contacts = SessionManager.getInstance().getLoans();
        for (LabelCode info : contacts) {
            if (name.equals(info.getLabel())) {
                return info.getCode();
            }
        }
        return " ";
    }

    protected Cursor queryContacts(String filter) throws SQLException {
        // Dashes are removed before searching, e.g. "12-3456" becomes "123456" and matches any
        // stored data containing those digits.
        filter = filter.replaceAll("-", "");
        MatrixCursor cursor = null;
        try {
            List<ContactInfoData> result = findIbanContacts(filter);

            if (result != null && !result.isEmpty()) {
                // The cursor exists only when there are matches, so an empty result returns null.
                // The LAST_NAME column holds the full name built from the first and last names.
                cursor = new MatrixCursor(new String[]{"_id",
                        PersonField.IBAN.name(), PersonField.LAST_NAME.name()});
                for (ContactInfoData suggestionEntity : result) {
                    JSONObject data = new JSONObject(
                            suggestionEntity.getData());
                    PersonName personName = new PersonName(data.get(
                            PersonField.FIRST_NAME.name()).toString(),
                            data.get(PersonField.LAST_NAME.name()).toString());
                    cursor.addRow(new Object[]{suggestionEntity.getId(),
                            NumberFormatter.applyMask("IR##-####-####-####-####-####-##",
                                    data.get(PersonField.IBAN.name()).toString()),
                            personName.getFullName()});
                }
            }
        } catch (JSONException e) {
            // A malformed record stops row building, and the rows added so far are returned.
            Log.e(getClass().getName(), e.getMessage());
        }

        return cursor;
    }

    protected List<ContactInfoData> findIbanContacts(String param) throws SQLException {
        // Limits results to the current user's IBAN records whose data column contains the given
        // text anywhere.
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", ResourceType.IBAN.name()).and()
                .like("data", "%" + param + "%").query();
    }

    private void fillFromContact(int position, IBANNumberEditText field) {
        // Nothing happens while the field has no text.
        if (field.applyFont() == null) {
            return;
        }

        try {
            List<ContactInfoData> query = findIbanContacts(normalizeText(field.applyFont()));
            if (!query.isEmpty()) {
                // The first contact the query returns is used, whatever position was clicked.
                ContactInfoData selectedItem = query.get(0);
                JSONObject data = new JSONObject(selectedItem.getData());
                String iban = data.get(PersonField.IBAN.name()).toString();
                data.get(PersonField.FIRST_NAME.name()).toString();
                data.get(PersonField.LAST_NAME.name()).toString();
                String nationalNo = data.get(PersonField.NATIONAL_NO.name()).toString();
                // Each field is cleared before it is set, so the contact's values replace what was
                // there instead of adding to it.
                field.getText().clear();
                field.setText(iban);
                nationalCodeField.getText().clear();
                nationalCodeField.setText(nationalNo);
            }
        } catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage());
            showException(e);
        } catch (JSONException e) {
            Log.e(getClass().getName(), e.getMessage());
            showException(e);
        }

    }

    private String textOrEmpty(EditText depositField) {
        // Returns the field's text, or "" when the field is null or its text is blank;
        // whitespace-only input also gives "".
        return depositField != null
                && TextUtils.isNotBlank(depositField.getText().toString()) ? depositField
                .getText().toString() : "";
    }

    @Override
    protected void showRows(TableRow... rows) {
        for (TableRow row : rows) {
            row.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideRows(TableRow... rows) {
        for (TableRow row : rows) {
            // GONE also removes the rows from the layout, unlike INVISIBLE.
            row.setVisibility(View.GONE);
        }
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onLabelCodes(List<LabelCode> outList) {
        // Replaces the stored reasons and rebuilds the spinner; an empty reply shows the
        // placeholder again.
        SessionManager.getInstance().setLoans(outList);
        setupBankSpinner();

    }
}
