/*
 * Collects several card-to-card transfers into one batch and sends them together. Each entry is
 * typed into an entry form, checked by annotation-driven validation and sent by sendRequest as a
 * single transfer inquiry. Its reply arrives in deliverResult and opens a confirmation dialog
 * built by buildItemView; accepting it appends the request, the response and a display triple to
 * three lists kept in step by index. The list form shows those entries in a RecyclerView whose
 * adapter calls back into onDetailsClick to edit an entry and onPayClick to remove one. When the
 * entry form is hidden, the done button sends every stored request as one batch, and the batch
 * reply ends in a result dialog; the editing, confirmPending and editIndex fields carry the
 * current mode between these callbacks.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.RequestType;
import app.messages.ResponseHandler;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardMonthSpinner;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardYearSpinner;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.DetailsAdapter;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CardNumberEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.ConfigTriple;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.BatchCardTransferRequest;
import com.teldetra.mobile.client.BatchCardXferRequest;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.DateCode;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.UserCredentials;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IsoField;

import app.common.ServiceError;
import app.session.MessageFlowManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the card-list, report and list-action callbacks so that service replies and adapter
 * clicks come back to this activity directly.
 */
public class EmbBatchCardToCardXferActivity extends BaseCardXferActivity implements ResponseHandler.CardsListener,
		ResponseHandler.ReportListener, DetailsAdapter.TransactionActionListener {

	private final String logTag6 = EmbBatchCardToCardXferActivity.class.getName();
	/**
	 * Saripaar checks, in rule order, that the field is filled, exactly 16 characters long and
	 * made only of digits. Across all fields the order values make the source-card spinner (1)
	 * fail first and the year spinner (9) last.
	 */
	@Required(messageResId = R.string.client_client_user_pass_blank_error, order = 2)
	@TextRule(order = 3, messageResId = R.string.TEXT_RULE_ERROR, minLength = 16, maxLength = 16)
	@Regex(order = 4, messageResId = R.string.DEFAULT_CARD_NUMBER_PATTERN_ERROR, pattern = "^[0-9]{16}$")
	private CardNumberEditText cardNumberInput;
	@SpinnerRequired(messageResId = R.string.client_spinnerCard_validation_error, order = 1)
	private CustomSpinner cardSpinner;
	@Required(messageResId = R.string.client_client_user_pass_blank_error, order = 6)
	private EditText secondaryInput;
	@Required(messageResId = R.string.client_client_user_pass_blank_error, order = 5)
	private AmountEditText amountInput;
	@Required(messageResId = R.string.client_client_user_pass_blank_error, order = 7)
	private EditText primaryInput;
	@SpinnerRequired(messageResId = R.string.client_spinnerMonth_validation_error, order = 8)
	private CustomCard2CardMonthSpinner monthSpinner;
	@SpinnerRequired(messageResId = R.string.client_spinnerYear_validation_error, order = 9)
	private CustomCard2CardYearSpinner yearSpinner;
	private RelativeLayout formLayout, entryLayout;
	private LinearLayout cardRow, otpRow, otpSection, amountRow, dateRow, nicknameRow;
	private CustButton addButton, doneButton, submitButton;
	private RecyclerView batchList;
	private ImageButton contactButton;
	private CustTextView summaryText;
	private String secondaryText;
	DetailsAdapter batchAdapter;
	/**
	 * Entries accepted so far. requests, items and itemInfos share indices, so each add, edit or
	 * removal must touch all three at the same position.
	 */
	List<CardInquiryResponse> items = new ArrayList<CardInquiryResponse>();
	List<ConfigTriple> itemInfos = new ArrayList<ConfigTriple>();
	/**
	 * True while an existing entry is being re-entered after onDetailsClick; showConfirmDialog
	 * then replaces the entry at editIndex instead of appending one.
	 */
	private boolean editing = false;
	/**
	 * Set by the confirm button before validation. sendRequest counts sends only while it is true,
	 * and the back button uses it to choose between returning to the list and leaving.
	 */
	private boolean confirmPending = false;
	/**
	 * Position of the entry being edited or removed, used for both the list changes and the
	 * batch-flow removal.
	 */
	private int editIndex = 0;
	/**
	 * Display values cached by buildItemView when a confirmation dialog is built, and stored as a
	 * ConfigTriple when the entry is accepted. selectedCardText also becomes the summary shown
	 * once the source-card spinner is hidden.
	 */
	private String cardNumber;
	private String amountText;
	private String selectedCardText;
	/**
	 * Request sent by the latest sendRequest; the add branch of the confirm dialog stores this
	 * object.
	 */
	private CardTransferRequest2 currentRequest;
	private CardInquiryResponse editingItem;
	private DetailsAdapter.TransactionActionListener resultListener;

	/**
	 * Back-button handler: in confirm or edit mode it only swaps the entry form back to the list
	 * form; otherwise it falls through to onBackPressed and its own step-back logic.
	 */
	private void logoutIfSessionExpired() {
		if (confirmPending) {
			entryLayout.setVisibility(View.GONE);
			formLayout.setVisibility(View.VISIBLE);

		} else if (editing) {
			entryLayout.setVisibility(View.GONE);
			formLayout.setVisibility(View.VISIBLE);

		} else
			onBackPressed();
	}

	/**
	 * Does one of two jobs depending on which form is showing. With the entry form visible it runs
	 * the validator, whose success path sends one transfer inquiry; with the list form visible it
	 * sends the whole batch, or shows a short toast when no entry has been accepted yet. Validator
	 * errors go to the generic error dialog, while batch-send errors are only printed.
	 */
	private void initActionBarView() {
		if (entryLayout.getVisibility() == View.VISIBLE) {
			try {
				getValidator().validate();
			} catch (Throwable e) {
				Log.d(logTag6, e.getMessage(), e);
				DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this,
						describeError(e));
			}
		} else {
			try {
				if (requests.size() == 0) {
					Toast.makeText(getApplicationContext(), "انتقال وجهی ثبت نشده است", Toast.LENGTH_SHORT)
							.show();
				} else {
					sendBatchRequest();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fills the source-card spinner with one label per card: a translated prefix followed by the
	 * trailing digits of the card number. Nothing happens when the list is null or empty, and any
	 * failure is rethrown wrapped in an Exception.
	 */
	private void sendFinisherResult() throws Exception {
		try {
			if (cards != null && cards.size() != 0) {
				CustomSpinner spinner = (CustomSpinner) findViewById(R.id.card_spinner);
				// Creating adapter for spinner
				String[] filteredItems = cards != null ? new String[cards.size()] : new String[] {};
				if (cards != null) {
					for (int i = 0; i < cards.size(); i++) {
						final String item = cards.get(i).getAccountNo();
						// Keeps the last IsoField.CARD_NO_MINIMAL characters; when the number is
						// shorter than that, the start falls back to three characters before the
						// end.
						int temp = (item.length()) - IsoField.CARD_NO_MINIMAL.intValue();
						if (temp < 0)
							temp = item.length() - 3;
						filteredItems[i] = getTranslatedString(R.string.client_card_num_pre) + item.substring(temp).trim();
					}
				}

				FontArrayAdapter cardAdapter = new FontArrayAdapter<String>(this, R.layout.custom_spinner_simple_item, filteredItems);
				cardAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
				spinner.setAdapter(cardAdapter);
				spinner.setPromptId(R.string.client_cardNo_hint);
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Binds the form views and wires every button. onCreate calls it first because later setup
	 * reads the fields assigned here. The submit button opens the second step of the entry form,
	 * and the confirm button starts validation and sending.
	 */
	private void startLoginAndFinish() throws Exception {
		try {
			formLayout = (RelativeLayout) findViewById(R.id.embedded_layouter);
			cardRow = (LinearLayout) findViewById(R.id.card_stripe);
			otpRow = (LinearLayout) findViewById(R.id.pass_stripe);
			otpSection = (LinearLayout) findViewById(R.id.password_group);
			amountRow = (LinearLayout) findViewById(R.id.amount_stripe);
			dateRow = (LinearLayout) findViewById(R.id.date_stripe);
			nicknameRow = (LinearLayout) findViewById(R.id.username_stripe);
			primaryInput = (EditText) findViewById(R.id.primaryInput);
			secondaryInput = (EditText) findViewById(R.id.cloneInput);
			cardSpinner = (CustomSpinner) findViewById(R.id.card_spinner);
			monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
			yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);
			submitButton = (CustButton) findViewById(R.id.submit_button);
			// The entry form starts in its first step, with the password rows hidden until submit
			// passes its checks.
			otpRow.setVisibility(View.GONE);
			otpSection.setVisibility(View.GONE);
			submitButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// Checks run in a fixed order and stop at the first failure, so only one
					// message shows at a time. Spinner position 0 counts as nothing chosen, and an
					// empty text field gets focus and an inline error.
					if (cardSpinner.getSelectedItemPosition() == 0) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.client_spinnerCard_validation_error),
								Toast.LENGTH_SHORT).show();
					} else if (secondaryInput.getText().toString().equals("")) {
						secondaryInput.requestFocus();
						secondaryInput.setError(getResources().getString(R.string.client_client_user_pass_blank_error));
					} else if (primaryInput.getText().toString().equals("")) {
						primaryInput.requestFocus();
						primaryInput.setError(getResources().getString(R.string.client_client_user_pass_blank_error));
					} else if (yearSpinner.getSelectedItemPosition() == 0) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.client_spinnerYear_validation_error),
								Toast.LENGTH_SHORT).show();
					} else if (monthSpinner.getSelectedItemPosition() == 0) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.client_spinnerMonth_validation_error),
								Toast.LENGTH_SHORT).show();
					} else {
						// Second step: shows the password rows and the confirm button and hides
						// the rest. onBackPressed reverses exactly this set of changes.
						otpRow.setVisibility(View.VISIBLE);
						otpSection.setVisibility(View.VISIBLE);
						amountRow.setVisibility(View.GONE);
						cardRow.setVisibility(View.GONE);
						dateRow.setVisibility(View.GONE);
						nicknameRow.setVisibility(View.GONE);
						submitButton.setVisibility(View.GONE);
						((Button) findViewById(R.id.confirm_button)).setVisibility(View.VISIBLE);
					}

				}
			});

			entryLayout = (RelativeLayout) findViewById(R.id.embedded_entry);
			addButton = (CustButton) findViewById(R.id.add_item_button);
			doneButton = (CustButton) findViewById(R.id.done_action_button);
			summaryText = (CustTextView) findViewById(R.id.summary_text_view);
			batchList = (RecyclerView) findViewById(R.id.item_list);
			// The list has one column with a spacing of 16 between items, and it starts with an
			// empty adapter until the first entry is accepted.
			batchList.setHasFixedSize(true);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			batchList.setLayoutManager(layoutManager);
			int spanCount = 1;
			int spacing = 16;
			batchList.addItemDecoration(new GridSpacingItemDecoration(this, spanCount, spacing));

			batchAdapter = new DetailsAdapter(this, new Object[] {}, new ArrayList<ConfigTriple>(), this);
			batchList.setAdapter(batchAdapter);

			amountInput = (AmountEditText) findViewById(R.id.amountInput);
			cardNumberInput = (CardNumberEditText) findViewById(R.id.cardNumberInput);
			primaryInput = (EditText) findViewById(R.id.primaryInput);
			secondaryInput = (EditText) findViewById(R.id.cloneInput);
			cardSpinner = (CustomSpinner) findViewById(R.id.card_spinner);
			monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
			yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);
			// The back button is wired only when the layout contains it; the contact and confirm
			// buttons are handled the same way.
			Button logoutButton = (Button) this.findViewById(R.id.back_button);
			if (logoutButton != null) {
				logoutButton.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						logoutIfSessionExpired();
					}
				});
			}
			contactButton = (ImageButton) findViewById(R.id.contact_chooser_button);
			if (contactButton != null) {
				contactButton.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							// Failures in reloadCards(true) are logged and shown through the
							// generic error dialog.
							reloadCards(true);
						} catch (Throwable e) {
							Log.d(logTag6, e.getMessage(), e);
							DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this,
									describeError(e));
						}
					}
				});
			}

			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Refuses a new entry once three are stored. The check passes at sizes 0, 1
					// and 2, so the third add still succeeds and the fourth is refused.
					if (items.size() > 2) {
						DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this,
								getResources().getString(R.string.client_batchTransfer_limit_error));
					} else {
						entryLayout.setVisibility(View.VISIBLE);
						formLayout.setVisibility(View.GONE);
						// The shared confirm button is relabelled for adding; onDetailsClick gives
						// it a different label for editing.
						Button confirmButton = (CustButton) findViewById(R.id.confirm_button);
						confirmButton.setText("اضافه");
						// After the first entry the source card stays fixed for the batch. The
						// spinner and contact button are hidden, the amount and destination fields
						// are cleared, and the cached source-card label is shown in their place.
						if (items.size() != 0) {
							contactButton.setVisibility(View.GONE);
							cardSpinner.setVisibility(View.GONE);
							amountInput.setText("");
							cardNumberInput.setText("");
							summaryText.setVisibility(View.VISIBLE);
							summaryText.setText(selectedCardText);
						}
						// Clearing both flags makes the confirm dialog append a new entry rather
						// than replace one.
						editing = false;
						confirmPending = false;
					}

				}
			});

			doneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The batch send is started here, and the activity stays open so that the
					// response and its result dialog can reach it.
					initActionBarView();
				}
			});

			// Confirm marks the send as confirmed before validation, so sendRequest counts it and
			// the back button returns to the list.
			Button confirmButton = (CustButton) this.findViewById(R.id.confirm_button);
			if (confirmButton != null) {
				confirmButton.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						confirmPending = true;
						initActionBarView();
					}
				});
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Sets up the expiry spinners and the destination-card autocomplete. The month list comes from
	 * a string array, and the year list has ten entries starting at the current year that getYear
	 * returns for "fa". Needs cardNumberInput, so it runs after startLoginAndFinish.
	 */
	private void showSessionErrorDialog() throws Exception {
		try {
			final CustomCard2CardMonthSpinner monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
			final String[] monthItems = getTranslatedStringArray(R.array.months_wo_default);

			/* Creating adapter for spinner */
			FontArrayAdapter monthAdapter = new FontArrayAdapter<String>(this, R.layout.custom_spinner_simple_item, monthItems);
			monthAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
			monthSpinner.setAdapter(monthAdapter);
			monthSpinner.setPromptId(R.string.client_monthExpiry_hint);
			final CustomCard2CardYearSpinner yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);
			final String[] yearItems = new String[10];
			// For a current year Y the loop fills entries Y, Y+1 … Y+9 into indices 0 to 9.
			int current = getYear(new Date(), "fa");
			int i = 0;
			for (int j = current; j < current + 10; j++) {
				yearItems[i] = j + "";
				i++;
			}

			FontArrayAdapter yearAdapter = new FontArrayAdapter<String>(this, R.layout.custom_spinner_simple_item, yearItems);
			yearAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
			yearSpinner.setAdapter(yearAdapter);
			yearSpinner.setPromptId(R.string.client_yearExpiry_hint);

			// The adapter starts with no cursor. Each typed constraint runs searchCards, and its
			// rows map the card-number and contact-name columns to the two text lines of a
			// suggestion.
			SimpleCursorAdapter auto = new SimpleCursorAdapter(this, R.layout.list_item_contact, null, new String[] {
					CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name() }, new int[] { android.R.id.text1,
					android.R.id.text2 }, 0);
			auto.setFilterQueryProvider(new FilterQueryProvider() {
				@Override
				public Cursor runQuery(CharSequence constraint) {
					try {
						// A failed search returns null, so no suggestions are offered.
						return searchCards(String.valueOf(constraint));
					} catch (Exception e) {
						describeError(e);
						return null;
					}
				}
			});

			// Choosing a suggestion writes its card-number column into the field, which holds the
			// masked form built in searchCards.
			auto.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
				@Override
				public CharSequence convertToString(Cursor cursor) {
					return cursor.getString(cursor.getColumnIndex(CreditCardField.CREDIT_CARD_NO.name()));
				}
			});
			cardNumberInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			cardNumberInput.setAdapter(auto);
			// Suggestions start after the first typed character.
			cardNumberInput.setThreshold(1);
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Wrapper over buildRequestItem that wraps any failure in another Exception.
	 */
	private CardTransferRequest2 buildRequest() throws Exception {
		try {
			return buildRequestItem();
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Builds one transfer request from whatever the form holds now, reading each view afresh. The
	 * amount and the typed card number go into the transfer details, and the card chosen in the
	 * spinner adds a shortened number and its name. The expiry, token and user id go into the
	 * credentials.
	 */
	private CardTransferRequest2 buildRequestItem() throws Exception {
		try {
			CardTransferRequest2 request = new CardTransferRequest2();
			FundTransferDetails details = new FundTransferDetails();

			AmountEditText amt = (AmountEditText) findViewById(R.id.amountInput);
			if (amt != null) {
				details.setAmount(Long.valueOf(amt.getAmount()));
			}

			CardNumberEditText src = (CardNumberEditText) findViewById(R.id.cardNumberInput);
			if (src != null) {
				// The field called source account number here holds the card typed into
				// cardNumberInput, which buildItemView shows as the destination; onDetailsClick
				// reads it back from this field.
				details.setSourceAccountNumber(src.getCardNumber());
			}

			CustomSpinner srcSpinner = (CustomSpinner) findViewById(R.id.card_spinner);
			// The spinner's selected index is used directly as an index into cards.
			String srcCardNo = srcSpinner != null && cards != null ? cards.get(srcSpinner.getSelectedIndex())
				.getAccountNo() : null;
			if (srcCardNo != null) {
				final int temp = (srcCardNo.length() - IsoField.CARD_NO_MINIMAL.intValue());
				// Same shortening as the spinner labels: the last IsoField.CARD_NO_MINIMAL
				// characters, or from three before the end when the number is shorter.
				details.setSourceAccountNo(srcCardNo.substring(((temp < 0) ? srcCardNo.length() - 3 : temp)));
				details.setSourceAccountName(cards.get(srcSpinner.getSelectedIndex())
					.getName());
			}
			final CustomCard2CardMonthSpinner monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
			String monthText = monthSpinner != null && monthSpinner.getSelectedItem() != null ? monthSpinner.getSelectedItem()
				.toString() : null;
			final CustomCard2CardYearSpinner yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);
			String yearText = yearSpinner != null && yearSpinner.getSelectedItem() != null ? yearSpinner.getSelectedItem()
				.toString() : null;
			// The expiry code joins the last two characters of the year entry with the month text,
			// so a year entry ending in 29 contributes "29".
			DateCode session = new DateCode(yearText.substring(yearText.length() - 2), monthText);
			UserCredentials credentials = new UserCredentials();
			credentials.setSession(session);
			EditText primaryInput = (EditText) findViewById(R.id.primaryInput);
			credentials.setToken(primaryInput.getText().toString());
			EditText secondaryInput = (EditText) findViewById(R.id.cloneInput);
			credentials.setUserId(secondaryInput.getText().toString());
			request.setAmountInfo(details);
			request.setCardInfo(credentials);
			return request;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Requests accepted into the batch, in the same order as items and itemInfos; sendBatchRequest
	 * sends this list as it stands.
	 */
	List<CardTransferRequest2> requests = new ArrayList<CardTransferRequest2>();
	/**
	 * Number of confirmed sends; while it is zero, sendRequest calls initBatchFlows before
	 * sending.
	 */
	private int confirmCount = 0;

	/**
	 * Wraps every stored request into one batch request and sends it; deliverResult hands the
	 * batch-inquiry reply type to showResultDialog.
	 */
	private void sendBatchRequest() throws Exception {
		try {
			BatchCardTransferRequest bRequest = new BatchCardTransferRequest();
			bRequest.setCards(requests);
			MobileBankingService.getInstance(this)
				.requestCardBatchTransfer(this, bRequest, null);
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Builds a request from the form, keeps it in currentRequest for the confirm dialog and sends
	 * it as a single card transfer. In edit mode the batch flow at editIndex is removed before the
	 * replacement is sent.
	 */
	private void sendRequest() throws Exception {
		try {
			CardTransferRequest2 request = buildRequestItem();
			currentRequest = request;
			// The check runs before the increment, so initBatchFlows runs on every unconfirmed
			// send and on the first confirmed one, then no more.
			if (confirmCount == 0)
				MessageFlowManager.getInstance(this)
					.initBatchFlows();
			if (confirmPending)
				confirmCount++;
			if (editing) {
				MessageFlowManager.getInstance(this)
					.removeBatchFlow(editIndex);
				MobileBankingService.getInstance(this)
					.sendCardTransfer(this, request, null);
			} else {
				MobileBankingService.getInstance(this)
					.sendCardTransfer(this, request, null);
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Attaches the in-app keyboard to the amount field and the two text inputs; the card-number
	 * field is not bound. It must run after startLoginAndFinish has assigned these fields.
	 */
	private void setupValidation() {
		CustomKeyboardView keyboardView = new CustomKeyboardView(this, null,
				R.id.keyboard_view);
		keyboardView.bindEditText(amountInput);
		keyboardView.bindEditText(secondaryInput);
		keyboardView.bindEditText(primaryInput);
	}

	/**
	 * Routes each reply by the message type MessageFlowManager currently holds. CARDS goes to
	 * findContactByNickName, the batch inquiry to the result dialog and the single-transfer reply
	 * to handleAddResponse. Other types are ignored, and any failure is logged and shown through
	 * the generic error dialog.
	 */
	@Override
	public void deliverResult(Intent intent) {
		try {
			String output = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
			switch (MessageFlowManager.getInstance(this)
				.getCurrentMessageType()) {
			case CARDS:
				findContactByNickName(output);
				break;
			case CARD2CARD_XFER_BATCH_INQ:
				showResultDialog(MobileBankingService.getInstance(this)
					.parseBatchCardXfer(output));
				break;
			case CARD2CARD_XFER_ADD:
				handleAddResponse(MobileBankingService.getInstance(this)
					.parseCardInquiry(output));
				break;
			default:
				break;
			}
		} catch (Throwable e) {
			Log.d(logTag6, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
		}
	}

	/**
	 * Steps back one level at a time. From the second entry step it restores the first; from the
	 * entry form it returns to the list, but only when the batch already holds a request;
	 * otherwise the activity handles back as usual. The confirm button's visibility marks the
	 * second step.
	 */
	@Override
	public void onBackPressed() {
		if (((Button) findViewById(R.id.confirm_button)).getVisibility() == View.VISIBLE) {
			otpRow.setVisibility(View.GONE);
			otpSection.setVisibility(View.GONE);
			amountRow.setVisibility(View.VISIBLE);
			cardRow.setVisibility(View.VISIBLE);
			dateRow.setVisibility(View.VISIBLE);
			nicknameRow.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.confirm_button)).setVisibility(View.GONE);
		} else if (entryLayout.getVisibility() == View.VISIBLE && requests.size() > 0) {
			entryLayout.setVisibility(View.GONE);
			formLayout.setVisibility(View.VISIBLE);
		} else
			super.onBackPressed();
	}

	/**
	 * Setup order matters because later steps read fields set by earlier ones. The batch-flow list
	 * is reset, views and listeners are bound, the spinners and autocomplete are prepared, and
	 * then the keyboard is attached. Cards come from navigateBack; when there are none a long
	 * toast is shown and the spinner stays empty. Any failure ends in the generic error dialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_card_xfer_batch2);
			MessageFlowManager.getInstance(this).batchFlows = new ArrayList<>();
			showActionBarResTitle(R.string.action_bar_embedded_card_xfer_title, true, true);
			startLoginAndFinish();
			showSessionErrorDialog();
			// showConfirmDialog builds its adapter with this field, so list clicks come back to
			// this activity.
			resultListener = this;
			setupValidation();
			cards = navigateBack();
			if (cards != null && cards.size() > 0) {
				sendFinisherResult();
			} else {
				Toast.makeText(this, getString(R.string.wallet_no_cards),
					Toast.LENGTH_LONG).show();
			}
		} catch (Throwable e) {
			Log.d(logTag6, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
		}
	}

	/**
	 * Runs sendRequest for the current form; failures are logged and shown through the generic
	 * error dialog.
	 */
	@Override
	public void onSuccess() {
		try {
			sendRequest();
		} catch (Throwable e) {
			Log.d(logTag6, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
		}
	}

	private void fillFromContacts(List<ContactInfoData> contactInfoDatas) throws JSONException {
		JSONObject jsonObj = new JSONObject(contactInfoDatas.get(0)
			.getData());
		CardInquiryResponse card = new CardInquiryResponse();
		AccountDetails details = new AccountDetails();
		card.setPayee(new PersonName("", jsonObj.get(CreditCardField.CONTACT_NAME.name())
			.toString()));
		details.setAccountNo(jsonObj.get(CreditCardField.CREDIT_CARD_NO.name())
			.toString());
		card.setCardInquiry(details);
		showConfirmDialog(card, null);

	}

	/**
	 * Saves the typed card number as a card contact for the session user, but only when the query
	 * returns an empty list, that is, when no stored card contact contains the number. The JSON
	 * record stores the contact name as both name and nickname. JSON and database errors are
	 * logged and swallowed, so the transfer flow goes on.
	 */
	private void saveContact(String contactName, String cardNumber) {
		try {
			final List<ContactInfoData> contactData = queryCardContacts(cardNumber);
			if (contactData != null && contactData.isEmpty()) {
				ContactInfo contactInfo = getOrCreateContactInfo(contactName);
				JSONObject object = new JSONObject();
				object.put(CreditCardField.CREDIT_CARD_NO.name(), cardNumber);
				object.put(CreditCardField.CONTACT_NAME.name(), contactName);
				object.put(CreditCardField.CARD_NICK_NAME.name(), contactName);
				ContactInfoData contactInfoData = new ContactInfoData();
				contactInfoData.setData(object.toString());
				contactInfoData.setRealUserName(AppSession.getInstance().getUsername());
				contactInfoData.setContactInfo(contactInfo);
				contactInfoData.setMimeType(ResourceType.CARD.name());
				BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(contactInfoData);
			}
		} catch (JSONException e) {
			Log.e(EmbBatchCardToCardXferActivity.class.getName(), e.getMessage());
		} catch (SQLException e) {
			Log.e(EmbBatchCardToCardXferActivity.class.getName(), e.getMessage());
		}
	}

	/**
	 * Finds the session user's card contacts whose JSON data contains the number anywhere as a
	 * substring, so a partial number such as 1234 matches every stored card that contains those
	 * digits.
	 */
	private List<ContactInfoData> queryCardContacts(String cardNumber) throws SQLException {
		List<ContactInfoData> contactData = BaseSuggestionAwareActivity.getContactInfoDataDao(this)
			.queryBuilder()
			.where()
			.eq("real_user_name", AppSession.getInstance()
				.getUsername())
			.and()
			.eq("mime_type", ResourceType.CARD.name())
			.and()
			.like("data", "%" + cardNumber + "%")
			.query();
		return contactData;
	}

	/**
	 * Feeds the autocomplete. It strips dashes and spaces so that a masked entry like 1234-5678
	 * searches as 12345678, then returns one row per match holding the id, the number masked in
	 * groups of four and the nickname. It returns null when nothing matches; a record with bad
	 * JSON is logged and the rows built so far are kept.
	 */
	private Cursor searchCards(String constraint) throws SQLException {
		Cursor result = null;
		try {
			String cardNumber = constraint.replaceAll("-", "");
			cardNumber = cardNumber.replaceAll(" ", "");
			final List<ContactInfoData> contactData = queryCardContacts(cardNumber);
			if (contactData != null && !contactData.isEmpty()) {
				MatrixCursor cursor = new MatrixCursor(new String[] {
						"_id", CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name() });
				result = cursor;
				for (ContactInfoData contact : contactData) {
					JSONObject jsconObj = new JSONObject(contact.getData());
					cursor.addRow(new Object[] {
							contact.getId(),
							NumberFormatter.applyMask("####-####-####-####", jsconObj.get(CreditCardField.CREDIT_CARD_NO.name())
								.toString()),
							jsconObj.get(CreditCardField.CARD_NICK_NAME.name())
								.toString() });
				}
			}
		} catch (JSONException e) {
			Log.e(EmbBatchCardToCardXferActivity.class.getName(), e.getMessage());
		}
		return result;
	}

	/**
	 * Delegates to initActionBarView, so this either validates the entry form or sends the batch,
	 * depending on which form is showing.
	 */
	@Override
	protected void validateForm() {
		initActionBarView();
	}

	/**
	 * On a failed status it looks up the localized text stored under "messages." plus the status
	 * name (status name X gives key messages.X) and falls back to the status description. On
	 * success it replaces cards and rebuilds the spinner labels.
	 */
	@Override
	protected void handleCardResponse(CardAccountInquiry value) {
		try {
			if (!value.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
				final String key = "messages." + value.getStatus().getName();
				String msg = null;
				if (PropertiesCache.getFifthProperties(this).get(key) != null) {
					msg = (String) PropertiesCache.getFifthProperties(this).get(key);
				} else
					msg = value.getStatus().getDescription();
				DialogManager.getInstance().showErrorDialog(
					EmbBatchCardToCardXferActivity.this,
					msg);
			} else {
				cards = value.getCards();
				sendFinisherResult();
			}
		} catch (Throwable e) {
			Log.d(logTag6, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
		}
	}

	/**
	 * For "fa" it ignores the date argument and reads the year of a CalendarDate set to now; for
	 * any other language it reads the year of the end of the given day from the default Calendar.
	 * The only caller passes "fa".
	 */
	private static int getYear(Date date, String language) throws Exception {
		try {
			if ("fa".equals(language)) {
				final Calendar today = new CalendarDate();
				today.setTime(new Date());
				return today.get(Calendar.YEAR);
			} else {
				Calendar cldr = Calendar.getInstance();
				cldr.setTime(endOfDay(date));
				return cldr.get(Calendar.YEAR);
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Handles the single-transfer reply. A failed status shows the same "messages." lookup as
	 * handleCardResponse. On success the confirmation dialog opens, and the typed card number is
	 * saved as a contact named after the payee's last name.
	 */
	private void handleAddResponse(CardInquiryResponse value) throws Exception {
		try {
			final String key = "messages." + value.getStatus().getName();
			if (!value.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
				String msg = null;
				if (PropertiesCache.getFifthProperties(this).get(key) != null) {
					msg = (String) PropertiesCache.getFifthProperties(this).get(key);
				} else
					msg = value.getStatus().getDescription();
				DialogManager.getInstance().showErrorDialog(
					EmbBatchCardToCardXferActivity.this,
					msg);
			} else {
				showConfirmDialog(value, null);
				saveContact(value.getPayee().getLastName(), cardNumberInput.getCardNumber());
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Moves the date to 23:59:59.999 on the same day in the default calendar, keeping the year,
	 * month and day.
	 */
	private static Date endOfDay(Date date) throws Exception {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
			calendar.set(Calendar.MILLISECOND, 999);

			return calendar.getTime();
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Shows the entry summary with two buttons; the negative one only closes the dialog. The
	 * positive one returns to the list form and either appends currentRequest, the reply and a
	 * ConfigTriple of the cached display values, or in edit mode replaces those at editIndex. Then
	 * it rebuilds the adapter from the lists and passes the given flow to addBatchFlow; the flow
	 * is null on the add-reply path.
	 */
	private void showConfirmDialog(final CardInquiryResponse item, final MessageFlow flow) {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			b.setCustomTitle(null);
			// buildItemView refreshes cardNumber, amountText and selectedCardText from the form
			// here, before the positive button reads them.
			b.setView(buildItemView(item));
			b.setNegativeButton(getTranslatedString(R.string.dialog_error_ok_label), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						dialog.dismiss();
					} catch (Throwable e) {
						Log.d(logTag6, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
					}
				}
			});
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						entryLayout.setVisibility(View.GONE);
						formLayout.setVisibility(View.VISIBLE);
						if (!editing) {
							editing = false;
							confirmPending = false;
							requests.add(currentRequest);
							items.add(item);
							itemInfos.add(new ConfigTriple(cardNumber, amountText, selectedCardText));
						} else {
							editing = false;
							// After an edit confirmPending stays true, so the back button on a
							// later entry form returns to the list.
							confirmPending = true;
							requests.remove(editIndex);
							// The edited entry is rebuilt from the form at click time rather than
							// taken from currentRequest.
							requests.add(editIndex, buildRequestItem());
							items.set(editIndex, item);
							itemInfos.set(editIndex, new ConfigTriple(cardNumber, amountText, selectedCardText));
						}
						batchAdapter = new DetailsAdapter(EmbBatchCardToCardXferActivity.this, items.toArray(), itemInfos,
								resultListener);
						batchList.setAdapter(batchAdapter);
						MessageFlowManager.getInstance(EmbBatchCardToCardXferActivity.this).addBatchFlow(flow);
					} catch (Throwable e) {
						Log.d(logTag6, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
					}
				}

			};
			// The positive label follows the mode at the moment the dialog is built.
			b.setPositiveButton(editing ? getTranslatedString(R.string.dialog_edit_label)
				: getTranslatedString(R.string.dialog_add_label), listener);

			AlertDialog dialog = b.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();

		} catch (Throwable e) {
			Log.d(logTag6, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
		}
	}

	/**
	 * Inflates the summary view from the current form. As a side effect it caches the source-card
	 * label, the typed card number and the formatted amount in fields that the confirm dialog and
	 * the add button read later. It shows the payee's last name when the reply has a payee, and
	 * otherwise a single space.
	 */
	public View buildItemView(CardInquiryResponse value) throws Exception {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View popupView = inflater.inflate(R.layout.card_xfer_batch_report_2, null);
			secondaryText = ((EditText) findViewById(R.id.cloneInput)).getText()
				.toString();
			TextView source = (TextView) popupView.findViewById(R.id.source_card_txt);
			TextView dest = (TextView) popupView.findViewById(R.id.dest_card_txt);
			TextView dest2 = (TextView) popupView.findViewById(R.id.dest_name_txt);
			TextView amt = (TextView) popupView.findViewById(R.id.amount_txt2);
			CustomSpinner srcSpinner = (CustomSpinner) findViewById(R.id.card_spinner);
			source.setText(srcSpinner.getSelectedItem()
				.toString());
			selectedCardText = source.getText()
				.toString();
			CardNumberEditText cardNo = (CardNumberEditText) findViewById(R.id.cardNumberInput);
			dest.setText(cardNo.getText().toString());
			cardNumber = dest.getText()
				.toString();
			if (value.getPayee() != null)
				dest2.setText(value.getPayee()
					.getLastName());
			else
				dest2.setText(" ");
			AmountEditText amountText = (AmountEditText) findViewById(R.id.amountInput);
			amt.setText(NumberFormatter.formatAmountText(this, amountText.getAmount()));
			this.amountText = amt.getText()
				.toString();
			return popupView;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * A failed batch status goes to showStatusError. Success shows the reference number, and OK
	 * switches the parent tab widget to its account list tab.
	 */
	private void showResultDialog(final BatchCardXferRequest value) {
		try {
			if (!value.getStatus().getCode().equals(ServiceError.SUCCESS.getCode()))
				showStatusError(value);
			else {
				String title = getTranslatedString(R.string.result_card2card_face);
				String message = describeResult(value);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							((HomeTabWidget) getParent()).showAccountListTab();
						} catch (Throwable e) {
							Log.d(logTag6, e.getMessage(), e);
							DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
						}
					}
				};
				DialogManager.getInstance().showConfirmDialog(this, title, message, listener);
			}
		} catch (Throwable e) {
			Log.d(logTag6, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(EmbBatchCardToCardXferActivity.this, describeError(e));
		}

	}

	/**
	 * The message is the success text, three line breaks, the reference label, three spaces and
	 * the request UUID.
	 */
	private String describeResult(BatchCardXferRequest value) throws Exception {
		try {
			return getTranslatedString(R.string.client_card_transfer_is_successful) + "\n\n\n" + getTranslatedString(R.string.ref_no_label)
				+ "   " + value.getRequestUUID();
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	private void clearState() {
	}

	/**
	 * Removes the entry at position from all three lists and the batch flow at that index, then
	 * rebuilds the adapter. items is matched against the clicked item, while the other lists use
	 * the position.
	 */
	@Override
	public void onPayClick(CardInquiryResponse item, int position) {
		editIndex = position;
		items.remove(item);
		requests.remove(position);
		itemInfos.remove(position);
		batchAdapter = new DetailsAdapter(EmbBatchCardToCardXferActivity.this, items.toArray(), itemInfos, this);
		batchList.setAdapter(batchAdapter);
		BatchCardTransferRequest req = new BatchCardTransferRequest();
		req.setCards(requests);
		MessageFlow flow = new MessageFlow();
		flow.setInquiryMessageType(RequestType.CARD2CARD_XFER_BATCH_INQ);
		flow.setInquiryRequestMessage(req);
		flow.setRequestMessage(null);
		flow.setMessageType(RequestType.CARD2CARD_XFER_BATCH);
		MessageFlowManager.getInstance(this).removeBatchFlow(editIndex);

	}

	/**
	 * Returns the generic response-error resource text for every throwable, null included.
	 */
	private String describeError(Throwable error) {
		final StringBuilder builder = new StringBuilder();
		if (error != null && error.getStackTrace() != null) {
			builder.append(error.getMessage());
			builder.append("\n");
			builder.append(error.getCause());
			for (final StackTraceElement element : error.getStackTrace()) {
				builder.append("\n");
				builder.append(element.toString());
			}
		}
		return getString(R.string.generic_response_error_description);
	}

	/**
	 * Card-list callback; the handling is shared with handleCardResponse.
	 */
	@Override
	public void onCardsLoaded(CardAccountInquiry value) {
		handleCardResponse(value);

	}

	/**
	 * Report callback: shows the confirm dialog with the given flow, which the positive button
	 * then passes to addBatchFlow.
	 */
	@Override
	public void onReport(CardInquiryResponse value, MessageFlow flow) {
		showConfirmDialog(value, flow);
	}

	/**
	 * Opens the entry form in edit mode for the entry at position, relabels the confirm button for
	 * editing, and prefills the card number and amount from the stored request. The source card
	 * cannot change here: the spinner is hidden and the cached label is shown instead. The next
	 * confirmation replaces this entry rather than adding one.
	 */
	@Override
	public void onDetailsClick(CardInquiryResponse item, int position) {
		editing = true;
		confirmPending = false;
		editIndex = position;
		entryLayout.setVisibility(View.VISIBLE);
		editingItem = item;
		formLayout.setVisibility(View.GONE);
		Button confirmButton = (CustButton) findViewById(R.id.confirm_button);
		confirmButton.setText("ویرایش");
		contactButton.setVisibility(View.GONE);
		cardSpinner.setVisibility(View.GONE);
		summaryText.setVisibility(View.VISIBLE);
		summaryText.setText(selectedCardText);
		// Prefills from getSourceAccountNumber, the field that buildRequestItem fills from the
		// card-number input.
		cardNumberInput.setText(requests.get(position)
			.getAmountInfo()
			.getSourceAccountNumber() + "");
		amountInput.setText(requests.get(position)
			.getAmountInfo()
			.getAmount() + "");
	}

}
