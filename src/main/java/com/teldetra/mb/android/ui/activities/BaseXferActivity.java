/*
 * Provides the shared form handling for money-transfer screens: validation rules on the account,
 * mobile and amount fields, building a TransferAddRequest from them, and sending inquiries through
 * MobileBankingService. A service reply goes through handleTransferResponse. It either shows a
 * localized error, or stores the destination holder as a saved contact and then passes the reply
 * to the subclass's onTransferResponse. Saved contacts are JSON rows in the contact data DAO,
 * filtered by session username and the ACCOUNT mime type, and the same lookup serves both the
 * duplicate check and the suggestion cursor.
 */
package com.teldetra.mb.android.ui.activities;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.util.Log;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.ContactInquiry;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AccountInfoResponse;

import app.common.ServiceError;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseXferActivity extends FinancialTransactionActivity {

    public static final String TAG = AbstractActivity.class.getName();

    @Regex(pattern = "[0-9]*", order = 2, messageResId = R.string.validation_digits_only)
    @Required(order = 1, messageResId = R.string.validation_required)
    protected CustAutoCompleteTextView accountNumberInput;

    /**
     * Must be present, exactly 11 characters long and start with 09; 09123456789 passes all three
     * rules, while 08123456789 fails only the prefix rule.
     */
    @Regex(pattern = "^(09).*$", messageResId = R.string.validation_mobile_prefix, order = 3)
    @Required(order = 1, messageResId = R.string.validation_required)
    @TextRule(maxLength = 11, minLength = 11, order = 2, messageResId = R.string.validation_mobile_length)
    protected CustAutoCompleteTextView mobileNumberInput;

    @Required(order = 4, messageResId = R.string.validation_required)
    protected AmountEditText amountInput;

    /**
     * navigateBack reads the source account by the spinner's selected index, so this list must
     * match the spinner's entries position for position.
     */
    protected List<AuthenticationRequest> accounts;

    @SpinnerRequired(order = 0, messageResId = R.string.validation_select_account)
    protected CustomSpinner accountSpinner;

    /**
     * Rebuilds a reply from the first saved contact only: its JSON supplies the first and last
     * name and the account number (stored as the channel), and the result goes straight to
     * onTransferResponse with no status check or save step. The list must be non-empty, and
     * JSONObject.get throws JSONException when a key is absent.
     */
    private void buildTransferFromContact(List<ContactInfoData> findContactByNickName) throws JSONException {
        JSONObject jsonObject = new JSONObject(findContactByNickName.get(0).getData());
        AccountInfoResponse accountInfoResponse = new AccountInfoResponse();
        AuthenticationRequest account = new AuthenticationRequest();
        account.setPersonalInfo(new PersonName(jsonObject.get(ContactField.CONTACT_FIRST_NAME.name()).toString(), jsonObject
                .get(ContactField.CONTACT_LAST_NAME.name()).toString()));
        account.setChannel(jsonObject.get(ContactField.ACCOUNT_NO.name()).toString());
        accountInfoResponse.setAccountInfo(account);
        onTransferResponse(accountInfoResponse);
    }

    // Stores the destination account holder as a contact if the account number is not saved yet.
    private void saveNewContact(AccountInfoResponse response) {
        try {
            // Only replies that carry account holder details are stored; any other reply is
            // skipped without notice.
            if (response.getAccountInfo() != null && response.getAccountInfo().getPersonalInfo() != null) {
                // The account number is the search term, so any existing contact whose stored JSON
                // contains it prevents a new entry.
                List<ContactInfoData> findContactByNickName = findContactByNickName(response.getAccountInfo()
                        .getChannel());
                ContactInfoData contactInfoData = findContactByNickName == null || findContactByNickName.isEmpty() ? null
                        : findContactByNickName.get(0);
                if (contactInfoData == null) {
                    String firstname = response.getAccountInfo().getPersonalInfo().getFirstName();
                    String lastName = response.getAccountInfo().getPersonalInfo().getLastName();
                    // For first name A and last name B the display name is "A B"; it becomes both
                    // the contact name and the account nickname.
                    String displayName = firstname + " " + lastName;
                    ContactInfo contactInfo = getOrCreateContactInfo(displayName);
                    JSONObject object = new JSONObject();
                    object.put(ContactField.CONTACT_FIRST_NAME.name(), firstname);
                    object.put(ContactField.CONTACT_LAST_NAME.name(), lastName);
                    object.put(ContactField.ACCOUNT_NO.name(), response.getAccountInfo().getChannel());
                    object.put(ContactField.ACCOUNT_NICK_NAME.name(), displayName);
                    ContactInfoData data = new ContactInfoData();
                    data.setData(object.toString());
                    data.setRealUserName(AppSession.getInstance().getUsername());
                    data.setContactInfo(contactInfo);
                    data.setMimeType(ResourceType.ACCOUNT.name());
                    // The record is tied to the session username, and lookups filter on that name,
                    // so other users of the device do not see it.
                    BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(data);
                }
            }
        } catch (JSONException e) {
            // JSON and database failures are only logged, so a failed save still lets
            // handleTransferResponse pass the reply to onTransferResponse.
            Log.e(getClass().getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    /**
     * Matches the session user's ACCOUNT contacts whose whole JSON text contains nickName as a
     * substring. Names, nicknames and account numbers can all match, so 123 also matches a stored
     * 91234.
     */
    private List<ContactInfoData> findContactByNickName(String nickName) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", ResourceType.ACCOUNT.name()).and()
                .like("data", "%" + nickName + "%").query();

    }

    /**
     * Collects the form into a TransferAddRequest: the amount, the trimmed destination account,
     * the mobile number as payment number, and the source account chosen in the spinner. Call it
     * only after validation passes, because Long.parseLong throws NumberFormatException on an
     * empty or non-numeric amount.
     */
    protected TransferAddRequest navigateBack() {
        CustomSpinner accountSpinner = this.accountSpinner;
        EditText accountNumberText = accountNumberInput;
        AmountEditText amountText = amountInput;
        // Read by view id, not through mobileNumberInput, and left untrimmed, unlike the account
        // number.
        EditText mobileNumberText = (EditText) findViewById(R.id.mobileNumberText);
        TransferAddRequest request = new TransferAddRequest();
        request.setAmount(Long.parseLong(amountText.getAmount()));
        AuthenticationRequest destAccount = new AuthenticationRequest();
        destAccount.setChannel(accountNumberText.getText().toString().trim());
        request.setDestAccount(destAccount);
        request.setPaymentNumber(mobileNumberText.getText().toString());
        AuthenticationRequest srcAccount = new AuthenticationRequest();
        srcAccount.setChannel(accounts.get(accountSpinner.getSelectedIndex()).getChannel());
        request.setSrcAccount(srcAccount);
        return request;
    }

    protected abstract void onTransferResponse(AccountInfoResponse response);

    /**
     * On a non-success status, shows the fifth-properties text under messages.<status name>, and
     * falls back to the server's description when that key has no value.
     */
    protected void handleTransferResponse(AccountInfoResponse response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            String message = PropertiesCache.getFifthProperties(this).get(
                    "messages." + response.getStatus().getName()) != null ? (String) PropertiesCache
                    .getFifthProperties(this).get("messages." + response.getStatus().getName()) : response.getStatus()
                    .getDescription();
            DialogManager.getInstance().showErrorDialog(BaseXferActivity.this, message);
        } else {
            // The contact is saved before the subclass sees the reply, so a lookup made inside
            // onTransferResponse already finds it.
            saveNewContact(response);
            onTransferResponse(response);
        }
    }

    // Returns null when no saved contact matches.
    protected Cursor buildContactCursor(String accountNumberName, String accountNoName) throws SQLException {
        MatrixCursor cursor = null;
        try {
            List<ContactInfoData> findContactByNickName = findContactByNickName(accountNumberName);
            if (findContactByNickName != null && !findContactByNickName.isEmpty()) {
                cursor = new MatrixCursor(new String[] { BaseColumns._ID, accountNoName,
                        ContactDetailField.CONTACT_NICK_NAME.name() });
                for (ContactInfoData contactInfoData : findContactByNickName) {
                    JSONObject jsonObject = new JSONObject(contactInfoData.getData());
                    cursor.addRow(new Object[] { contactInfoData.getId(), jsonObject.get(accountNoName),
                            jsonObject.get(ContactField.ACCOUNT_NICK_NAME.name()) });
                }
            }
        } catch (JSONException e) {
            // The try wraps the whole loop, so a record with malformed JSON ends row filling; the
            // rows added before it are still returned.
            Log.e(getClass().getName(), e.getMessage());
        }
        return cursor;
    }

    // The collected details are not shown; only the generic error text is returned.
    protected String describeThrowable(Throwable ex) {
        StringBuilder builder = new StringBuilder();
        if (ex != null && ex.getStackTrace() != null) {
            builder.append(ex.getMessage());
            builder.append("\n");
            builder.append(ex.getCause());

            for (StackTraceElement element : ex.getStackTrace()) {
                builder.append("\n");
                builder.append(element.toString());
            }
        }
        return getString(R.string.general_error_message);
    }

    /**
     * Sends a quick-transfer inquiry keyed by mobile number; exceptions are logged and shown in a
     * dialog, not thrown to the caller.
     */
    protected void submitPaymentRequest(String paymentNumber, TransferAddRequest addRequest) {
        ContactInquiry contactInquiry = new ContactInquiry();
        contactInquiry.setMobileNo(paymentNumber);
        try {
            MobileBankingService.getInstance(this).requestQuickXferFromContact(this, contactInquiry, addRequest);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Works like submitPaymentRequest, but the inquiry is keyed by a destination account number.
     */
    protected void submitVerificationRequest(String paymentNumber, TransferAddRequest addRequest) {
        AccountInfoRequest contactInquiry = new AccountInfoRequest();
        contactInquiry.setAccountNo(paymentNumber);
        try {
            MobileBankingService.getInstance(this).requestQuickXferFromAccount(this, contactInquiry, addRequest);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

}
