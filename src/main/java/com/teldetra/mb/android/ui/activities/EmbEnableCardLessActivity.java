/*
 * Screen that collects an amount, a source card, its expiry, PIN, CVV2, a mobile number and a
 * description, then sends a request to enable a cardless transfer. onCreate looks up the views and
 * wires their listeners, fills the expiry spinners, attaches a numeric keyboard and fills the card
 * spinner from the list returned by navigateBack. A list delivered later to onCardsLoaded replaces
 * it and rebuilds the spinner. The submit button runs the field validator, onSuccess opens a
 * confirmation dialog, and that dialog's positive button builds a CardlessXferAddRequest and
 * closes the activity. SMS replies reach deliverResult, which picks a parser from the message type
 * held by MessageFlowManager; every card lookup indexes the inherited cards list by the spinner's
 * selected position.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.messages.ResponseHandler;
import app.session.MessageFlowManager;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardMonthSpinner;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardYearSpinner;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CardNumberEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustMobileNumberEditText;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.CardlessXferAddRequest;
import com.teldetra.mobile.client.DateCode;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.UserCredentials;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IsoField;

import app.common.AbstractStatusData;
import app.common.ServiceError;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cards list, navigateBack, reloadCards, the validator, showStatusError and the
 * translated-string helpers are inherited. Implementing CardsListener is how reloaded card lists
 * reach onCardsLoaded.
 */
public class EmbEnableCardLessActivity extends BaseCardXferActivity implements ResponseHandler.CardsListener {
	/**
	 * Tag for the Log.d calls in this class; the Log.e calls pass the class name directly.
	 */
	private final String logTag7 = EmbEnableCardLessActivity.class.getName();

	/**
	 * The order values set the sequence in which the validator checks the annotated fields,
	 * starting with a required card selection.
	 */
	@SpinnerRequired (messageResId = R.string.validation_select_card, order = 1)
	private CustomSpinner cardSpinner;

	@Required (order = 2, messageResId = R.string.error_required)
	private AmountEditText amountInput;

    @Required (order = 3, messageResId = R.string.error_required)
    private EditText pinInput;

    @Required (order = 4, messageResId = R.string.error_required)
    private EditText cvv2Input;

    /**
     * The text must be exactly 11 characters. The normalisation in submitCardLessEnable runs only
     * after this check has passed and the user has confirmed.
     */
    @Required (order = 5, messageResId = R.string.error_required)
    @TextRule(order = 6, minLength = 11, maxLength = 11, messageResId = R.string.err_invalid_mobile_number)
    private CustMobileNumberEditText mobileNumberInput;

    /**
     * The description must be between 5 and 12 characters long.
     */
    @Required (order = 7, messageResId = R.string.error_required)
    @TextRule(order = 7, minLength = 5,  maxLength = 12, messageResId = R.string.error_description)
    private EditText descriptionInput;

    @SpinnerRequired(order = 8, messageResId = R.string.error_month)
    private CustomCard2CardMonthSpinner expiryMonthSpinner;

    @SpinnerRequired(order = 9, messageResId = R.string.error_year)
    private CustomCard2CardYearSpinner expiryYearSpinner;


	private String statusMessage;

    /**
     * Only calls onBackPressed; the back-to-home button is what triggers it.
     */
    private void logoutIfSessionExpired(){
        onBackPressed();
    }

	/**
	 * Runs when the submit button or submitTransferOnSuccess fires, and validates the annotated
	 * fields; the confirmation step follows in onSuccess. Any exception is logged and reported
	 * through the generic error dialog.
	 */
	private void initActionBarView() {
		try {
			getValidator().validate();
		} catch (Throwable t) {
			Log.d(logTag7, t.getMessage(), t);
			DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(t));
		}
	}

	/**
	 * Replaces the card spinner's adapter with one entry per card: the localized card header
	 * followed by the tail of the account number. When cards is null or empty nothing changes, so
	 * any earlier adapter stays. onCreate calls it, and so does a successful handleCardResponse.
	 */
	private void sendFinisherResult() throws Exception {
		try {

			if (cards != null && cards.size() != 0) {

				CustomSpinner spinnerDeposit = (CustomSpinner) findViewById(R.id.spinnerEmbEnableCardLessCards);
				String[] items;
                String card = "";
				if (cards != null) {
					items = new String[cards.size()];
				for (int i = 0; i < cards.size(); i++) {
                        card = cards.get(i).getAccountNo();
                        int maxLength = card.length();
                      // The start index is the length minus IsoField.CARD_NO_MINIMAL, which keeps
                      // that many trailing characters. When the number is shorter than the
                      // constant, the start index falls back to length minus 3, so only the last
                      // three characters are kept.
                      int cardNoMinimalSize = maxLength - IsoField.CARD_NO_MINIMAL.intValue();
                   int startIndex = cardNoMinimalSize >=0 ? cardNoMinimalSize :maxLength - 3;
                    // Surrounding whitespace is trimmed from the kept tail before it is appended
                    // to the header.
                    card = card.substring(startIndex).trim();
  				items[i] = getTranslatedString(R.string.home_quick_access_card_to_account_cards_header) + card;
				}
				} else {
					items = new String[0];
				}



				final FontArrayAdapter<String> adapterD = new FontArrayAdapter<String>(this, R.layout.simple_spinner_item, items);
				adapterD.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				spinnerDeposit.setAdapter(adapterD);
				spinnerDeposit.setPromptId(R.string.prompt_dest_card_number);


			}

		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	/**
	 * Stores the input views in the annotated fields and wires the back, reload and submit
	 * buttons; buttons absent from the layout are skipped. It must run before
	 * registerValidationFields and before any validation, because both of those read these fields.
	 */
	private void startLoginAndFinish() throws Exception {
		try {
            amountInput = (AmountEditText) findViewById(R.id.etEmbEnableCardLess_amount);
            mobileNumberInput = (CustMobileNumberEditText)findViewById(R.id.etEmbEnableCardLess_mobileNumber);
            descriptionInput = (EditText) findViewById(R.id.etEmbEnableCardLess_description);
            cvv2Input = (EditText) findViewById(R.id.etEmbEnableCardLess_cvv2);
            pinInput = (EditText) findViewById(R.id.etEmbEnableCardLess_pin);
            cardSpinner = (CustomSpinner) findViewById(R.id.spinnerEmbEnableCardLessCards);
            expiryMonthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.spinnerEmbEnableCardLess_exp_month);
            expiryYearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.spinnerEmbEnableCardLess_exp_year);
            // The amount is the first field focused when the screen opens.
            amountInput.requestFocus();


			Button backButton = (Button) findViewById(R.id.btnBackToHome);
			if (backButton != null) {
				backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						logoutIfSessionExpired();
					}
				});

			}

			ImageButton btnRef = (ImageButton) findViewById(R.id.btnHelpReloadCards);
			if (btnRef != null) {
				btnRef.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Passing true asks the inherited reloadCards for a fresh list. A list
							// that arrives through onCardsLoaded replaces cards and rebuilds the
							// spinner.
							reloadCards(true);
						} catch (Throwable t) {
							Log.d(logTag7, t.getMessage(), t);
							DialogManager.getInstance().showErrorDialog(EmbEnableCardLessActivity.this, buildErrorMessage(t));
						}
					}
				});
			}

            CustButton btnSubmit = (CustButton) findViewById(R.id.btnSubmitAndGoToPayment);
            if (btnSubmit != null) {
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initActionBarView();
                    }
                });
            }

		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	/**
	 * Fills the expiry month spinner from the e_card_month_array resource and the year spinner
	 * with ten years, then builds a card-suggestion adapter backed by searchCardCursor.
	 */
	private void showSessionErrorDialog() throws Exception {
		try {

			CustomCard2CardMonthSpinner spinnerYear = (CustomCard2CardMonthSpinner) findViewById(R.id.spinnerEmbEnableCardLess_exp_month);
			String[] items3 = getTranslatedStringArray(R.array.e_card_month_array);
			final FontArrayAdapter<String> adapterYear = new FontArrayAdapter<String>(this, R.layout.simple_spinner_item, items3);
			adapterYear.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			spinnerYear.setAdapter(adapterYear);
			spinnerYear.setPromptId(R.string.prompt_month);


			CustomCard2CardYearSpinner spinnerY01 = (CustomCard2CardYearSpinner) findViewById(R.id.spinnerEmbEnableCardLess_exp_year);
			// Holds ten entries: the current year from getCalendarYear with "fa", then the next
			// nine, as plain strings. Later only their last two characters are used.
			String[] items2 = new String[10];
			int year = getCalendarYear(new Date(), "fa");
			int index=0;
			for (int i = year; i < year + 10; i++) {
				items2[index] = "" + i;
				index++;
			}
			final FontArrayAdapter<String> adapterY = new FontArrayAdapter<String>(this, R.layout.simple_spinner_item, items2);
			adapterY.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			spinnerY01.setAdapter(adapterY);
			spinnerY01.setPromptId(R.string.prompt_year);

			// Each suggestion row shows the card-number column in text1 and the contact-name
			// column in text2; the adapter starts with no cursor.
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					R.layout.simple_suggested_text_view,
					null,
					new String[]{CreditCardField.CREDIT_CARD_NO.name(),
							CreditCardField.CONTACT_NAME.name()},
					new int[]{android.R.id.text1, android.R.id.text2},
					0);
			adapter.setFilterQueryProvider(new FilterQueryProvider() {

				@Override
				public Cursor runQuery(final CharSequence constraint) {
					try {
						// Each typed constraint runs a new database search. If the search fails,
						// the filter returns null, which means no suggestions.
						return searchCardCursor(String.valueOf(constraint));
					} catch (Exception throwable) {
						buildErrorMessage(throwable);
					}

					return null;
				}
			});
			adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
				@Override
				public CharSequence convertToString(final Cursor cursor) {
					// The text placed in the field for a chosen suggestion is its masked card
					// number.
					return cursor.getString(cursor.getColumnIndex(CreditCardField.CREDIT_CARD_NO.name()));
				}
			});


		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	/**
	 * Builds a CardTransferRequest2 from the form. It carries the amount, the destination card
	 * when that view exists, the tail of the selected source card, the expiry as a DateCode, CVV2
	 * as the token and PIN as the user id. Fields whose views are missing are left unset.
	 */
	private CardTransferRequest2 buildPaymentRequest() throws Exception {
		try {

            CardTransferRequest2 cardSelection = new CardTransferRequest2();
            FundTransferDetails amountinfo = new FundTransferDetails();
            AmountEditText amountEditText = (AmountEditText) findViewById(R.id.etEmbEnableCardLess_amount);
            if(amountEditText!=null)
                amountinfo.setAmount(Long.valueOf(amountEditText.getAmount()));

            CardNumberEditText cardNoEditText = (CardNumberEditText) findViewById(R.id.etEmbEnableCardLess_card);
            if(cardNoEditText!=null)
                amountinfo.setDestinationAccountNo(cardNoEditText.getCardNumber());


            String card = null;
            CustomSpinner cardSpinner = (CustomSpinner)findViewById(R.id.spinnerEmbEnableCardLessCards);
            if (cardSpinner != null && this.cards != null) {
                // The spinner's selected index must be a valid position in cards, because the
                // spinner entries were built from that list.
                card = this.cards.get(cardSpinner.getSelectedIndex()).getAccountNo();
            }
            if (card != null) {
                int maxLength = card.length();
                int cardNoMinimalSize = maxLength - IsoField.CARD_NO_MINIMAL.intValue();
                // Uses the same tail rule as sendFinisherResult, but without trimming.
                int startIndex = cardNoMinimalSize >=0 ? cardNoMinimalSize :maxLength - 3;
                card = card.substring(startIndex);
                amountinfo.setSourceAccountNumber(card);
            }

            String month=null,year=null;
            CustomCard2CardMonthSpinner monthSpinner = (CustomCard2CardMonthSpinner)findViewById(R.id.spinnerEmbEnableCardLess_exp_month);
            if(monthSpinner!=null && monthSpinner.getSelectedItem()!=null)
                month = monthSpinner.getSelectedItem().toString();

            CustomCard2CardYearSpinner yearSpinner = (CustomCard2CardYearSpinner)findViewById(R.id.spinnerEmbEnableCardLess_exp_year);
            if(yearSpinner!=null && yearSpinner.getSelectedItem()!=null)
                year = yearSpinner.getSelectedItem().toString();

            // Only the last two characters of the year label go into the DateCode, so a four-digit
            // label becomes its final two digits.
            year = year.substring(year.length()-2);

            // Build date code
            DateCode dateCode = new DateCode(year, month);


            // Build user credentials
            UserCredentials credentials = new UserCredentials();
            // The credential fields carry card data: the expiry date code in the session, CVV2 in
            // the token and the PIN in the user id.
            credentials.setSession(dateCode);
            credentials.setToken(((EditText) findViewById(R.id.etEmbEnableCardLess_cvv2)).getText().toString());
            credentials.setUserId(((EditText) findViewById(R.id.etEmbEnableCardLess_pin)).getText().toString());

            cardSelection.setAmountInfo(amountinfo);
            cardSelection.setCardInfo(credentials);


			return cardSelection;

		} catch (Throwable t) {
			throw new Exception(t);
		}
	}
    /**
     * Wraps a newly built CardTransferRequest2, so the form is read again on each call.
     */
    private CardTransferRequest buildServiceRequest() throws Exception {
        try {
            CardTransferRequest request = new CardTransferRequest();
            request.setCardSelection(buildPaymentRequest());
            return request;

        } catch (Throwable t) {
            throw new Exception(t);
        }
    }
	/**
	 * Builds the confirmation body. It shows the full selected card number through
	 * formatCardNumber and a title made of the confirm text plus the raw mobile number. Commas are
	 * stripped from the amount before formatting, so "1,500,000" is passed as "1500000". The title
	 * uses getString, not getTranslatedString.
	 */
	private View createConfirmView() {
		String mobileNumber = ((EditText) findViewById(R.id.etEmbEnableCardLess_mobileNumber)).getText().toString();
        String title = getString(R.string.confirm_enable_embedded_cardLess_text) + mobileNumber;

		int index = ((CustomSpinner) findViewById(R.id.spinnerEmbEnableCardLessCards)).getSelectedIndex();
		String cardNo = cards.get(index).getAccountNo();
		String amount = amountInput.getText().toString();

		LayoutInflater bodyInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View feedbackBody = bodyInflater.inflate(R.layout.doa_verify_list_item_2, null);

		TextView sourceAccount = (TextView) feedbackBody.findViewById(R.id.dialog_doa_verify_list_item_from_account_text_id);
		TextView amountText = (TextView) feedbackBody.findViewById(R.id.dialog_doa_verify_list_item_amount_text_id);
        TextView titleText = (TextView) feedbackBody.findViewById(R.id.dialog_doa_verify_list_item_description_text_id);

        sourceAccount.setText(NumberFormatter.formatCardNumber(cardNo));
		amountText.setText(NumberFormatter.formatAmountText(this, amount.replaceAll(",", "")));
        titleText.setText(title);

		return feedbackBody;

	}

    /**
     * Builds the payment request and its wrapper separately, so the form is read twice. It sends
     * both through sendCardTransfer and then navigates back at once.
     */
    private void submitTransfer() throws Exception {
        try {
            CardTransferRequest2 request = buildPaymentRequest();
            CardTransferRequest requ = buildServiceRequest();
            MobileBankingService.getInstance(this).sendCardTransfer(this, request,requ);
            onBackPressed();
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Called by the confirmation dialog's positive button. It builds a CardTransferRequest2 much
     * like buildPaymentRequest, but from the bound fields and without a destination card, and adds
     * the normalised mobile number and the description. The result goes to requestCardlessAdd. Any
     * failure, including a mobile number that cannot be parsed, is logged and reported through the
     * error dialog instead of being thrown.
     */
    private void submitCardLessEnable() {
		try {
            CardlessXferAddRequest cardlessXferAddRequest = new CardlessXferAddRequest();

            String selectedMobileNumberEditText = mobileNumberInput.getText().toString();
            // Numbers starting with "09" or "9" only lose their spaces: "912 345 6789" becomes
            // "9123456789". Other input is parsed as a long and prefixed with "09", so "1234"
            // becomes "091234" and any non-digit text fails the parse.
            if(selectedMobileNumberEditText.startsWith("09") || selectedMobileNumberEditText.startsWith("9"))
                selectedMobileNumberEditText = selectedMobileNumberEditText.replaceAll(" ","");
            else
                selectedMobileNumberEditText = "09"+Long.parseLong(selectedMobileNumberEditText.replaceAll(" ",""));
            cardlessXferAddRequest.setClientMobile(selectedMobileNumberEditText);
            cardlessXferAddRequest.setDescription(descriptionInput.getText().toString());

            CardTransferRequest2 request = new CardTransferRequest2();
            // Failures while building the card part are wrapped here and then handled by the outer
            // catch.
            try {
                FundTransferDetails amountinfo = new FundTransferDetails();
                if (amountInput != null)
                    amountinfo.setAmount(Long.valueOf(amountInput.getAmount()));

                String card = null;
                if (cardSpinner != null && this.cards != null) {
                    card = this.cards.get(cardSpinner.getSelectedIndex()).getAccountNo();
                }
                if (card != null) {
                    int maxLength = card.length();
                    int cardNoMinimalSize = maxLength - IsoField.CARD_NO_MINIMAL.intValue();
                    int startIndex = cardNoMinimalSize >= 0 ? cardNoMinimalSize : maxLength - 3;
                    card = card.substring(startIndex);
                    amountinfo.setSourceAccountNumber(card);
                }
                String month = null, year = null;
                CustomCard2CardMonthSpinner monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.spinnerEmbEnableCardLess_exp_month);
                if (monthSpinner != null && monthSpinner.getSelectedItem() != null)
                    month = monthSpinner.getSelectedItem().toString();

                CustomCard2CardYearSpinner yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.spinnerEmbEnableCardLess_exp_year);
                if (yearSpinner != null && yearSpinner.getSelectedItem() != null)
                    year = yearSpinner.getSelectedItem().toString();

                // Only the last two characters of the year label are kept, as in
                // buildPaymentRequest.
                year = year.substring(year.length() - 2);

                DateCode dateCode = new DateCode(year, month);

                UserCredentials credentials = new UserCredentials();
                credentials.setSession(dateCode);
                credentials.setToken(((EditText) findViewById(R.id.etEmbEnableCardLess_cvv2)).getText().toString());
                credentials.setUserId(((EditText) findViewById(R.id.etEmbEnableCardLess_pin)).getText().toString());


                request.setAmountInfo(amountinfo);
                request.setCardInfo(credentials);

            } catch (Throwable t) {
                throw new Exception(t);
            }
            cardlessXferAddRequest.setCardSelection(request);

			// The dialog finishes the activity right after this call returns, whether it succeeded
			// or reported an error.
			MobileBankingService.getInstance(this).requestCardlessAdd(this, cardlessXferAddRequest);

		} catch (Throwable t) {
			Log.d(logTag7, t.getMessage(), t);
			DialogManager.getInstance().showErrorDialog(EmbEnableCardLessActivity.this, buildErrorMessage(t));
		}
	}

    /**
     * Attaches the numeric custom keyboard to the five text inputs. It depends on
     * startLoginAndFinish having assigned those fields first.
     */
    private void registerValidationFields(){
        CustomKeyboardView customKeyboardView = new CustomKeyboardView(this, null, R.id.keyboard_view_numeric);
        customKeyboardView.bindEditText(amountInput);
        customKeyboardView.bindEditText(pinInput);
        customKeyboardView.bindEditText(cvv2Input);
        customKeyboardView.bindEditText(mobileNumberInput);
        customKeyboardView.bindEditText(descriptionInput);
    }

	/**
	 * Shows the confirmation dialog built from createConfirmView. Cancel only dismisses it, while
	 * the positive button submits and then finishes the activity. An exception while building or
	 * showing the dialog, for example from an empty card list, is caught with no message, so no
	 * dialog appears.
	 */
	private void showConfirmDialog() {
		try {
			// The positive button is labelled with the cardLessEnable string and the negative
			// button with the verify-cancel string.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 3);
			alertDialogBuilder.setCustomTitle(null);
			alertDialogBuilder.setView(createConfirmView());
			alertDialogBuilder.setNegativeButton(getTranslatedString(R.string.dialog_doa_verify_request_cancel_btn_title_text), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			}).setPositiveButton(getTranslatedString(R.string.cardLessEnable), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					submitCardLessEnable();
					finish();
				}
			});

			final AlertDialog alertDialog = alertDialogBuilder.create();
			// The no-title feature is requested before show(), because window features must be set
			// before the dialog builds its content.
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			alertDialog.show();

		} catch (Exception ex) {
		}
	}

    /**
     * Returns the current user's saved CARD records whose data column contains the argument
     * anywhere, through a LIKE match with wildcards on both sides.
     */
    private List<ContactInfoData> queryCardContacts(final String lastFourDigits) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder()
                .where().eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", ResourceType.CARD.name()).and()
                .like("data", "%" + lastFourDigits + "%")
                .query();
    }

    /**
     * Removes dashes and spaces from the typed text, so "12-34 5" becomes "12345", and queries
     * matching contacts. It returns a MatrixCursor with _id, the card number masked into four
     * dash-separated groups, and the card's nick name in the contact-name column. It returns null
     * when nothing matches. A JSON error stops adding rows, and the rows added so far are
     * returned.
     */
    private Cursor searchCardCursor(String cardStartsWith) throws SQLException {
        Cursor cursor = null;
        try {
            final String searchText = cardStartsWith.replaceAll("-", "").replaceAll(" ", "");
            final List<ContactInfoData> data = queryCardContacts(searchText);
            if (data == null || data.isEmpty()) {
                return cursor;
            }
            cursor = new MatrixCursor(new String[]{"_id", CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()});
            for (final ContactInfoData item : data) {
                final JSONObject object = new JSONObject(item.getData());
                ((MatrixCursor) cursor).addRow(new Object[]{
                        item.getId(),
                        NumberFormatter.applyMask("####-####-####-####", object.get(CreditCardField.CREDIT_CARD_NO.name()).toString()),
                        object.get(CreditCardField.CARD_NICK_NAME.name()).toString()
                });
            }
        } catch (JSONException e) {
            Log.e(EmbEnableCardLessActivity.class.getName(), e.getMessage());
        }
        return cursor;
    }

    /**
     * Runs validation again, so the same confirmation path follows.
     */
    protected void submitTransferOnSuccess() {
        initActionBarView();
    }

    /**
     * Handles an incoming SMS reply. The message type currently held by MessageFlowManager selects
     * the handler: a card nick-name lookup, a parsed card inquiry for fillContactResult, or a
     * parsed transfer-with-recipient for handlePaymentResult. Any other type is ignored, and
     * errors are logged and reported through the error dialog.
     */
    @Override
    public void deliverResult(final Intent intent) {
        try {
            // The reply text is read from this extra key; an intent without it passes null to the
            // selected handler.
            String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case CARDS:
                    findContactByNickName(message);
                    break;
                case CARD2CARD_XFER:
                    fillContactResult(MobileBankingService.getInstance(this)
                            .parseCardInquiry(message));
                    break;
                case CARD2CARD_XFER_ADD:
                    handlePaymentResult(MobileBankingService.getInstance(this).parseCardTransferWithRecipient(message));
                    break;
                default:
                    break;
            }
        } catch (final Throwable t) {
            Log.d(logTag7, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(t));
        }
    }

    /**
     * The order of steps matters: the layout and views are bound before the spinners and keyboard
     * use them, and cards is set before sendFinisherResult reads it.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.embedded_cardless_activity);
            showActionBarResTitle(R.string.cardLess_menu_text, true, true);
			startLoginAndFinish();
			showSessionErrorDialog();
            registerValidationFields();

			// navigateBack supplies the first card list. When it is null or empty, a toast is
			// shown and the card spinner gets no adapter.
			cards = navigateBack();

			// Build Account List
			if (cards != null && cards.size() > 0) {
				sendFinisherResult();
			} else {
				Toast.makeText(this, getString(R.string.noCardSelectedToXfer), Toast.LENGTH_LONG).show();
			}


		} catch (Throwable t) {
			Log.d(logTag7, t.getMessage(), t);
			DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(t));
		}
	}

    /**
     * Success callback that opens the confirmation dialog. That dialog's positive button is the
     * step that actually sends the request.
     */
    @Override
    public void onSuccess() {
        try {
            showConfirmDialog();
        } catch (Throwable t) {
            Log.d(logTag7, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(t));
        }
    }

    /**
     * Reads the first contact's JSON and builds a CardInquiryResponse. The payee name is made of
     * an empty string and the contact name, and the account number is the stored card number. An
     * empty list throws from get(0).
     */
    private void fillContactDetails(List<ContactInfoData> contactList) throws JSONException {
        JSONObject jsonObject = new JSONObject(contactList.get(0).getData());

        final CardInquiryResponse cardInquiryResponse = new CardInquiryResponse();
        final AccountDetails accountDetails = new AccountDetails();
        cardInquiryResponse.setPayee(new PersonName("", jsonObject.get(CreditCardField.CONTACT_NAME.name()).toString()));
        accountDetails.setAccountNo(jsonObject.get(CreditCardField.CREDIT_CARD_NO.name()).toString());
        cardInquiryResponse.setCardInquiry(accountDetails);
    }

    /**
     * Saves a CARD contact for the current user only when the query returns an empty list. An
     * existing record whose data contains card, or a null result, means nothing is written. The
     * JSON stores card under the card-number key and nickName under both name keys. JSON and
     * database errors are only logged.
     */
    private void saveCardContact(final String nickName, final String card) {
        try {
            final List<ContactInfoData> contactList = queryCardContacts(card);
            if (contactList != null && contactList.isEmpty()) {
                final ContactInfo contactInfo = getOrCreateContactInfo(nickName);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(CreditCardField.CREDIT_CARD_NO.name(), card);
                jsonObject.put(CreditCardField.CONTACT_NAME.name(), nickName);
                jsonObject.put(CreditCardField.CARD_NICK_NAME.name(), nickName);
                final ContactInfoData contactInfoData = new ContactInfoData();
                contactInfoData.setData(jsonObject.toString());
                contactInfoData.setRealUserName(AppSession.getInstance().getUsername());
                contactInfoData.setContactInfo(contactInfo);
                contactInfoData.setMimeType(ResourceType.CARD.name());
                BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(contactInfoData);
            }

        } catch (JSONException e) {
            Log.e(EmbEnableCardLessActivity.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(EmbEnableCardLessActivity.class.getName(), e.getMessage());
        }
    }

    /**
     * On a failed status, shows the mapped error message. On success, replaces cards with the
     * returned list and rebuilds the spinner.
     */
    @Override
    protected void handleCardResponse(final CardAccountInquiry response) {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                // The message is looked up in the properties cache under "messages." plus the
                // status name. If no entry exists, the status description is used instead.
                String message = PropertiesCache.getFifthProperties(EmbEnableCardLessActivity.this).get("messages." + response.getStatus().getName()) != null
                        ? (String) PropertiesCache.getFifthProperties(EmbEnableCardLessActivity.this).get("messages." + response.getStatus().getName())
                        : response.getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(EmbEnableCardLessActivity.this, message);
            } else {
                cards = response.getCards();
                sendFinisherResult();
            }

        } catch (Throwable t) {
            Log.d(logTag7, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(EmbEnableCardLessActivity.this, buildErrorMessage(t));
        }
    }
    /**
     * For "fa", returns the YEAR field of a CalendarDate set to the current time, ignoring date.
     * For any other type, returns the default calendar's year of date moved to the end of its day,
     * which is still the same day and year.
     */
    private static int getCalendarYear(Date date, String calendarType) throws Exception {
        try {
            if ("fa".equals(calendarType)) {
                Calendar calendar = new CalendarDate();
                calendar.setTime(new Date());
                return calendar.get(Calendar.YEAR);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endOfDay(date));
                return calendar.get(Calendar.YEAR);
            }
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * On a failed status, calls showStatusError. On success, shows a status dialog with the
     * tracking id, whose button switches the parent HomeTabWidget to its account-list tab.
     */
    private void handlePaymentResult(final CardTransferWithRecipientRequest response) {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                showStatusError((AbstractStatusData) response);
            } else {
                final String title = getTranslatedString(com.teldetra.mb.android.R.string.status_report);
                final String message = buildSuccessMessage(response);
                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // When the parent is not a HomeTabWidget, the cast failure is caught
                            // and reported through the error dialog.
                            final HomeTabWidget parent = (HomeTabWidget) getParent();
                            parent.showAccountListTab();
                        } catch (Throwable t) {
                            Log.d(logTag7, t.getMessage(), t);
                            DialogManager.getInstance().showErrorDialog(EmbEnableCardLessActivity.this, buildErrorMessage(t));
                        }
                    }
                };
                DialogManager.getInstance().showConfirmDialog(this, title, message, listener);
            }
        } catch (Throwable t) {
            Log.d(logTag7, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(t));
        }
    }
    /**
     * Returns the same calendar day at 23:59:59.999 in the default time zone, so any time during a
     * day maps to that day's last millisecond.
     */
    private static Date endOfDay(Date date) throws Exception {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime();
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * On a failed status, shows the mapped error message as in handleCardResponse. On success,
     * saves a contact using the payee's last name and the value returned by the mobile input's
     * applyFont().
     */
    private void fillContactResult(final CardInquiryResponse response) throws Exception {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String message = PropertiesCache.getFifthProperties(EmbEnableCardLessActivity.this).get("messages." + response.getStatus().getName()) != null
                        ? (String) PropertiesCache.getFifthProperties(EmbEnableCardLessActivity.this).get("messages." + response.getStatus().getName())
                        : response.getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(EmbEnableCardLessActivity.this, message);
            } else {
                // Save card
                saveCardContact(response.getPayee().getLastName(), mobileNumberInput.applyFont());
            }
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * The result is the success text, three line breaks, the tracking label, three spaces and the
     * request UUID.
     */
    private String buildSuccessMessage(final CardTransferWithRecipientRequest status) throws Exception {
        try {
            return getTranslatedString(R.string.main_msg_successful) + "\n\n\n" +
                    getTranslatedString(R.string.main_msg_tracking_label) + "   " + status.getRequestUUID();
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Returns the localized generic system-error string for any throwable, including null.
     * Exception details appear only where callers log t themselves.
     */
    private String buildErrorMessage(Throwable t) {
        StringBuilder sb = new StringBuilder();
        if (t != null && t.getStackTrace() != null) {
            sb.append(t.getMessage()).append("\n").append(t.getCause());
            for (StackTraceElement e : t.getStackTrace()) {
                sb.append("\n").append(e.toString());
            }
        }
        return getString(R.string.err_sorry_system_error);
    }



	/**
	 * Reloaded card lists come through here and are handled the same way as any other card
	 * response.
	 */
	@Override
	public void onCardsLoaded(CardAccountInquiry cardAccountInquiry) {
		handleCardResponse(cardAccountInquiry);
	}
}
