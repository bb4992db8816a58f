/*
 * Stores the logged-in user's saved payees (accounts, IBANs, loans, cards and phone numbers) as
 * JSON rows in a contact data table, each tagged with a resource type and the current username,
 * and keeps a local table of the user's own accounts. Each save method first searches for an
 * existing row whose JSON text contains the identifier, and creates a row only when none is found,
 * so saving the same identifier again adds nothing. Account, IBAN and card rows are linked to a
 * parent contact from getOrCreateContactInfo, which reuses a contact with a matching nick name or
 * builds a new one. The save methods log SQL and JSON errors instead of throwing them.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.Account;
import com.teldetra.mb.android.dao.model.Card;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactInfoView;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.FacilityField;
import com.teldetra.mb.android.dao.model.PersonField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.PersonName;

import app.common.TextUtils;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactRepository {

    /**
     * Set by the public constructor and passed to every DAO lookup; the private no-argument
     * constructor leaves it null.
     */
    private Context context;

    /**
     * Being private, this constructor cannot be called from outside the class, so other code must
     * supply a Context.
     */
    private ContactRepository() {
    }

    public ContactRepository(Context context) {
        this.context = context;
    }

    /**
     * The DAO is fetched again on each call from OrmDaoProvider, using the Context passed in
     * (callers pass the field).
     */
    private RuntimeExceptionDao<ContactInfo, Integer> getContactInfoDao(Context context) {
        return OrmDaoProvider.getInstance(context).getContactInfoDao();
    }

    private RuntimeExceptionDao<ContactInfoData, Integer> getContactDataDao(Context context) {
        return OrmDaoProvider.getInstance(context).getContactInfoDataDao();

    }

    /**
     * Unlike the two lookups above, the account DAO comes from the ORMLite OpenHelperManager using
     * MbDatabaseHelper.
     */
    private RuntimeExceptionDao<Account, Integer> getAccountDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(Account.class);
    }


    /**
     * Searches the contact view for the current user's CONTACT rows whose trimmed_data holds the
     * nick name key followed by the name with its spaces removed. For example, the name "ab cd"
     * gives the pattern "%CONTACT_NICK_NAME%abcd%".
     */
    private ContactInfo findContactInfoByName(String contactName) throws SQLException {
        contactName = TextUtils.normalizeArabic(contactName);
        List<ContactInfoView> contactInfoViews = OrmDaoProvider.getInstance(context).getContactInfoViewDao().queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.CONTACT.name()).and().like("trimmed_data", "%" + ContactDetailField.CONTACT_NICK_NAME.name() + "%" + contactName.replaceAll(" ", "") + "%").query();
        if (contactInfoViews != null && contactInfoViews.size() > 0) {
            for (ContactInfoView contactInfoView : contactInfoViews) {
                // Only prints each match to standard error; the result below is unaffected.
                System.err.println("\ncontactInfoView trimmed_data : " + contactInfoView.getTrimmedData());
            }
        }
        // When several contacts match, the first one returned wins; its full ContactInfo is loaded
        // by id. Returns null when nothing matches.
        return contactInfoViews != null && contactInfoViews.size() > 0 ? getContactInfoDao(context).queryForId(contactInfoViews.get(0).getId()) : null;
    }

    /**
     * Matches by substring on the raw JSON, so any ACCOUNT row of the current user whose data
     * contains the given text anywhere counts as a match. The three finders below do the same for
     * IBAN, LOAN and CARD rows.
     */
    private List<ContactInfoData> findAccountData(String contactId) throws SQLException {
        return getContactDataDao(context).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.ACCOUNT.name()).and().like("data", "%" + contactId + "%").query();
    }

    private List<ContactInfoData> findIbanData(String contactId) throws SQLException {
        return getContactDataDao(context).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.IBAN.name()).and().like("data", "%" + contactId + "%").query();
    }

    private List<ContactInfoData> findLoanData(String facilityId) throws SQLException {
        return getContactDataDao(context).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.LOAN.name()).and().like("data", "%" + facilityId + "%").query();
    }

    private List<ContactInfoData> findCardData(String contactId) throws SQLException {
        return getContactDataDao(context).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.CARD.name()).and().like("data", "%" + contactId + "%").query();
    }

    /**
     * Same substring search, but the mime type comes from the caller; saveContactPhone uses it
     * with a phone number.
     */
    private List<ContactInfoData> findDataByMime(String pan, String mime) throws SQLException {
        return getContactDataDao(context).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", mime).and().like("data", "%" + pan + "%").query();
    }


    /**
     * The name is normalized here before the search. A new contact sets both full and nick name to
     * that normalized name, and this method does not write it; it is returned so the caller can
     * attach it to a new data row.
     */
    private ContactInfo getOrCreateContactInfo(String contactName) throws SQLException, JSONException {
        contactName = TextUtils.normalizeArabic(contactName);
        ContactInfo contactInfo = findContactInfoByName(contactName);
        if (contactInfo == null) {
            JSONObject contactInfoDetail = new JSONObject();
            contactInfoDetail.put(ContactDetailField.CONTACT_FULL_NAME.name(), contactName);
            contactInfoDetail.put(ContactDetailField.CONTACT_NICK_NAME.name(), contactName);
            contactInfo = new ContactInfo();
            contactInfo.setMimeType(ResourceType.CONTACT.name());
            contactInfo.setData(contactInfoDetail.toString());
            contactInfo.setRealUserName(AppSession.getInstance().getUsername());
        }
        return contactInfo;
    }


    /**
     * Same as the two-argument form, so the stored row gets no MOBILE_NO key.
     */
    public void saveAccount(AccountInfoResponse accountInfoResponse) {
        saveAccount(accountInfoResponse, null);
    }

    /**
     * The account's channel value is the key used to detect an existing row. Nothing happens when
     * the account info or its personal info is null.
     */
    public void saveAccount(AccountInfoResponse accountInfoResponse, String mobileNoForAccount) {
        try {
            if (accountInfoResponse.getAccountInfo() != null && accountInfoResponse.getAccountInfo().getPersonalInfo() != null) {
                List<ContactInfoData> accountDatas = findAccountData(accountInfoResponse.getAccountInfo().getChannel());
                ContactInfoData accountData = accountDatas != null && !accountDatas.isEmpty() ? accountDatas.get(0) : null;
                if (accountData == null) {
                    String firstName = accountInfoResponse.getAccountInfo().getPersonalInfo().getFirstName();
                    String lastName = accountInfoResponse.getAccountInfo().getPersonalInfo().getLastName();
                    // Java string concatenation turns a null part into the text "null", so a
                    // missing first name gives "null Smith".
                    String accountFullName = (firstName + " " + lastName);
                    ContactInfo contactInfo = getOrCreateContactInfo(accountFullName);
                    JSONObject accountJsonData = new JSONObject();
                    accountJsonData.put(ContactField.CONTACT_FIRST_NAME.name(), firstName);
                    accountJsonData.put(ContactField.CONTACT_LAST_NAME.name(), lastName);
                    accountJsonData.put(ContactField.ACCOUNT_NO.name(), accountInfoResponse.getAccountInfo().getChannel());
                    accountJsonData.put(ContactField.ACCOUNT_NICK_NAME.name(), accountFullName);
                    // The mobile number key is written only when a number is given.
                    if (mobileNoForAccount != null) {
                        accountJsonData.put(ContactField.MOBILE_NO.name(), mobileNoForAccount);
                    }
                    ContactInfoData accountInfo = new ContactInfoData();
                    accountInfo.setData(accountJsonData.toString());
                    accountInfo.setRealUserName(AppSession.getInstance().getUsername());
                    accountInfo.setContactInfo(contactInfo);
                    accountInfo.setMimeType(ResourceType.ACCOUNT.name());
                    getContactDataDao(context).create(accountInfo);
                }
            }
        } catch (JSONException e) {
            // Failures are only logged, so the caller cannot tell whether a row was written.
            Log.e(ContactRepository.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(ContactRepository.class.getName(), e.getMessage());
        }
    }

    /**
     * Null or empty loanPan is ignored. Loan rows are never linked to a contact, and customerNo is
     * stored as the facility description.
     */
    public void saveLoan(String customerNo, String loanPan, String firstName, String lastName) {

        try {
            if (loanPan != null && loanPan.length() > 0) {
                List<ContactInfoData> contactInfoDatas = findLoanData(loanPan);
                // A row is created only when no LOAN row of this user already contains loanPan.
                if (contactInfoDatas.isEmpty()) {
                    JSONObject loanJsonData = new JSONObject();
                    loanJsonData.put(FacilityField.FACILITY_ID.name(), loanPan);
                    loanJsonData.put(FacilityField.FACILITY_OWNER_FIRST_NAME.name(), firstName);
                    loanJsonData.put(FacilityField.FACILITY_OWNER_LAST_NAME.name(), lastName);
                    loanJsonData.put(FacilityField.FACILITY_DESCRIPTION.name(), customerNo);
                    ContactInfoData loanInfoData = new ContactInfoData();
                    loanInfoData.setMimeType(ResourceType.LOAN.name());
                    loanInfoData.setData(loanJsonData.toString());
                    loanInfoData.setRealUserName(AppSession.getInstance().getUsername());
                    getContactDataDao(context).create(loanInfoData);
                }
            }
        } catch (Exception e) {
            // This catches every Exception, including runtime errors from the DAO, unlike the
            // other save methods.
            Log.e(ContactRepository.class.getName(), e.getMessage());
        }

    }

    /**
     * The pan is the key for detecting an existing row. The description is used as the contact
     * name, the card's contact name and its nick name.
     */
    public void saveCard(String description, String pan) {
        try {
            List<ContactInfoData> cardDatas = findCardData(pan);
            // A null result list skips the save, just like a non-empty one.
            if (cardDatas != null && cardDatas.isEmpty()) {
                ContactInfo contactInfo = getOrCreateContactInfo(description);
                JSONObject cardJsonData = new JSONObject();
                cardJsonData.put(CreditCardField.CREDIT_CARD_NO.name(), pan);
                cardJsonData.put(CreditCardField.CONTACT_NAME.name(), description);
                cardJsonData.put(CreditCardField.CARD_NICK_NAME.name(), description);
                ContactInfoData cardData = new ContactInfoData();
                cardData.setData(cardJsonData.toString());
                cardData.setRealUserName(AppSession.getInstance().getUsername());
                cardData.setContactInfo(contactInfo);
                cardData.setMimeType(ResourceType.CARD.name());
                getContactDataDao(context).create(cardData);
            }
        } catch (JSONException e) {
            Log.e(ContactRepository.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(ContactRepository.class.getName(), e.getMessage());
        }
    }

    public void saveIban(ExternalIbanInquiryResponse externalIbanInquiryResponse, String iban, String firstName, String lastName) {
        if (iban != null && iban.length() != 0) {

            try {
                // Drop the letters of the "IR" prefix before searching
                if (iban.contains("I"))
                    iban = iban.replace("I", "");
                // replace removes every occurrence, not just the leading letters, so "IR12"
                // becomes "12". The stripped value is both searched for and stored, so later saves
                // of the same IBAN find the row.
                if (iban.contains("R"))
                    iban = iban.replace("R", "");
                List<ContactInfoData> ibanDatas = findIbanData(iban);
                StringBuilder fNames = new StringBuilder();
                StringBuilder lNames = new StringBuilder();
                // When the inquiry returns person names, they replace the firstName and lastName
                // arguments. Each name list is joined with commas and the trailing comma is cut
                // off: holders (A, B) and (C, D) give first names "A,C" and last names "B,D". A
                // null entry adds an empty item.
                if (externalIbanInquiryResponse.getPersonNames() != null && !externalIbanInquiryResponse.getPersonNames().isEmpty()) {
                    for (PersonName personName : externalIbanInquiryResponse.getPersonNames()) {
                        fNames.append(personName != null ? personName.getFirstName() : "");
                        fNames.append(",");
                        lNames.append(personName != null ? personName.getLastName() : "");
                        lNames.append(",");
                    }
                    firstName= fNames.substring(0, fNames.lastIndexOf(","));
                    lastName = lNames.substring(0, lNames.lastIndexOf(","));
                }
                // Names are merged before this check, but they are used only when no IBAN row
                // exists yet.
                if (ibanDatas == null || ibanDatas.size() == 0) {
                    String ownerFullName = firstName + " " + lastName;
                    JSONObject ibanDesc = new JSONObject();
                    ibanDesc.put(PersonField.IBAN.name(), iban);
                    ibanDesc.put(PersonField.FIRST_NAME.name(), firstName);
                    ibanDesc.put(PersonField.LAST_NAME.name(), lastName);
                    // National number, phone and address are stored as empty strings.
                    ibanDesc.put(PersonField.NATIONAL_NO.name(), "");
                    ibanDesc.put(PersonField.PHONE_NO.name(), "");
                    ibanDesc.put(PersonField.ADDRESS.name(), "");
                    // The contact is matched on "first last", so several holders give a name such
                    // as "A,C B,D".
                    ContactInfo contactInfo = getOrCreateContactInfo(ownerFullName);
                    ContactInfoData ibanData = new ContactInfoData();
                    ibanData.setData(ibanDesc.toString());
                    ibanData.setRealUserName(AppSession.getInstance().getUsername());
                    ibanData.setContactInfo(contactInfo);
                    ibanData.setMimeType(ResourceType.IBAN.name());
                    getContactDataDao(context).create(ibanData);
                }
            } catch (JSONException e) {
                Log.e(ContactRepository.class.getName(), e.getMessage());
            } catch (SQLException e) {
                Log.e(ContactRepository.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * The caller chooses the mime type. The row is matched on the phone number within that mime
     * type and is created without a parent contact.
     */
    public void saveContactPhone(String phoneNumber, String mimeType) {
        try {
            List<ContactInfoData> activeContactDatas = findDataByMime(phoneNumber, mimeType);
            if (activeContactDatas == null || activeContactDatas.size() == 0) {
                JSONObject contactJsonData = new JSONObject();
                contactJsonData.put(ContactDetailField.CONTACT_PHONE.name(), phoneNumber);
                ContactInfoData activeContactData = new ContactInfoData();
                activeContactData.setData(contactJsonData.toString());
                activeContactData.setRealUserName(AppSession.getInstance().getUsername());
                activeContactData.setContactInfo(null);
                activeContactData.setMimeType(mimeType);
                getContactDataDao(context).create(activeContactData);
            }
        } catch (JSONException e) {
            Log.e(ContactRepository.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(ContactRepository.class.getName(), e.getMessage());
        }

    }

    /**
     * A null or empty list leaves the table as it is. Otherwise a raw SQL statement deletes every
     * account row, with no filter on user, before the new list is inserted.
     */
    void replaceAccounts(List<Account> acounts) {
        if (acounts != null && acounts.size() != 0) {
            RuntimeExceptionDao<Account, Integer> runtimeExceptionDao = getAccountDao(context);
            runtimeExceptionDao.executeRawNoArgs("delete from account");
            for (Account account : acounts) {
                // The table was just emptied, so createIfNotExists only skips entries of the list
                // that share an id already inserted from earlier in the same list.
                runtimeExceptionDao.createIfNotExists(account);
            }
        }
    }

    /**
     * Only the first account whose account_no equals channel is updated. Nothing changes when
     * there is no match.
     */
    public void updateLedgerBalance(String channel, Long ledgerBalance) {
        RuntimeExceptionDao<Account, Integer> runtimeExceptionDao = getAccountDao(context);
        List<Account> accounts = runtimeExceptionDao.queryForEq("account_no", channel);
        Account account;
        if (accounts != null && accounts.size() > 0) {
            account = accounts.get(0);
            account.setLedgerBalance(ledgerBalance);
            runtimeExceptionDao.update(account);
        }
    }

    /**
     * Returns every account row, with no filter on the current username.
     */
    List<Account> getAccounts() {
        return getAccountDao(context).queryForAll();
    }

    /**
     * Uses the context parameter, not the field, to reach CardRepository.
     */
    public AuthenticationRequest getCardInfo(Context context, String cardNo) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        Card dbCard = cardRepository.findCardByNumber(cardNo);
        AuthenticationRequest authenticationRequest = null;
        if (dbCard != null) {
            String cardAccountNo = dbCard.getCardAccount();
            authenticationRequest = new AuthenticationRequest();
            authenticationRequest.setChannel(cardAccountNo);
        }

        // Null when no card matches cardNo. Otherwise the request carries only the channel, set to
        // the card's account number.
        return authenticationRequest;


    }

}
