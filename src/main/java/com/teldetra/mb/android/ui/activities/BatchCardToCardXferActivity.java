/*
 * Collects up to three card-to-card transfers into a batch and sends them to the banking service
 * as one request. The source card is chosen from the user's card list, and the expiry, owner
 * fields, destination card and amount are entered on a form. Each entry is sent by itself as an
 * inquiry first. Its reply comes back through deliverResult and is shown in a confirm dialog, and
 * confirming that dialog appends the entry to three parallel lists: pendingTransfers,
 * selectedCards and selectedDetails. A separate submit sends every pending transfer as one batch
 * request, and its reply ends in a success dialog that returns to the transfer tab. Visibility
 * toggles between summaryScroll, the entry form, and formView, the batch list, together with the
 * isEditing, isNewCard and editIndex flags, decide what each button and the back key do.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.ResponseHandler;
import app.common.AbstractStatusData;
import app.common.ServiceError;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.MessageFlow;
import app.messages.RequestType;
import app.session.MessageFlowManager;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardMonthSpinner;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardYearSpinner;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.DetailsAdapter;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CardNumberEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchCardToCardXferActivity extends BaseCardXferActivity implements ResponseHandler.CardsListener, DetailsAdapter.TransactionActionListener, ResponseHandler.ReportListener {

	private final String logTag2 = BatchCardToCardXferActivity.class.getName();
	/**
	 * The validator annotations run in their order values, from 1 here up to 9 on yearSpinner, so
	 * the source card is checked before any typed field.
	 */
	@SpinnerRequired(messageResId = R.string.label_bank, order = 1)
	private CustomSpinner bankSpinner;

	DetailsAdapter batchAdapter;
	/**
	 * selectedCards, selectedDetails and pendingTransfers are kept index-aligned: position i in
	 * each describes the same batch entry, and the adapter and edit paths depend on that.
	 */
	List<CardInquiryResponse> selectedCards = new ArrayList<CardInquiryResponse>();
	List<ConfigTriple> selectedDetails = new ArrayList<>();
	/**
	 * Accepts only four groups of four digits joined by dashes, for example 1234-5678-9012-3456,
	 * which is exactly the 19 characters the length rule demands.
	 */
	@Required(messageResId = R.string.REQUIRED, order = 2)
	@TextRule(order = 3, minLength = 19, maxLength = 19, messageResId = R.string.REQUIRED_CARD_LENGTH)
	@Regex(order = 4, pattern = "^[0-9]{4}(-[0-9]{4}){3}$", messageResId = R.string.VALID_CARD_NUMBER)
	private CardNumberEditText cardNumberEdit;
	@Required(messageResId = R.string.REQUIRED, order = 5)
	private AmountEditText amountEdit;
	@Required(messageResId = R.string.REQUIRED, order = 6)
	private EditText ownerFamilyEdit;
	@Required(messageResId = R.string.REQUIRED, order = 7)
	private EditText ownerNameEdit;
	@SpinnerRequired(messageResId = R.string.REQUIRED_SELECT_MONTH, order = 8)
	private CustomCard2CardMonthSpinner monthSpinner;
	@SpinnerRequired(messageResId = R.string.REQUIRED_SELECT_YEAR, order = 9)
	private CustomCard2CardYearSpinner yearSpinner;
	private TableRow rowAmount;
	private TableRow rowConfirmTop;

	private TableRow rowConfirmBottom;

	private CustTextView summaryView;
	private TableRow rowCardInput;
	private TableRow rowDateInput;
	private TableRow rowCvvInput;
	/**
	 * True while an existing batch entry is being changed through onDetailsClick;
	 * showConfirmDialog reads it to choose between replacing and appending.
	 */
	private boolean isEditing = false;
	/**
	 * Set to true by the submit button just before validation. sendSingleTransfer then counts a
	 * new entry in batchCount only when this flag is true.
	 */
	private boolean isNewCard = false;
	/**
	 * Position in the three parallel lists of the entry being edited or removed; it is set by
	 * onDetailsClick and onPayClick.
	 */
	private int editIndex = 0;

	private View formView;

	private DetailsAdapter.TransactionActionListener transferListener;
	private CustButton addCardButton;

	private CustButton submitButton;
	private ImageButton addButtonImage;
	private CustButton nextButton;
	private RecyclerView batchList;
	/**
	 * The entry form container. When it is visible, submit validates one entry; when it is hidden,
	 * submit sends the whole batch.
	 */
	private View summaryScroll;

	/**
	 * These three values are filled by buildConfirmView and read later by the confirm dialog's
	 * positive button to build the list row, so the view must be built before that button is
	 * pressed.
	 */
	private String cardNumber;
	private String amountText;
	private String contactName;
	private CardInquiryResponse pendingItem;
	/**
	 * Each transfer confirmed in the dialog. Its whole content becomes the batch request, so
	 * removing or editing an entry here changes what is sent.
	 */
	private List<CardTransferRequest2> pendingTransfers = new ArrayList<CardTransferRequest2>();
	/**
	 * Latest single transfer built by sendSingleTransfer; the confirm dialog appends this object
	 * when the entry is new.
	 */
	private CardTransferRequest2 pendingTransfer;
	/**
	 * Counts entries submitted while isNewCard is true. Only the zero value matters: it makes the
	 * next single send reset the batch flows first.
	 */
	int batchCount;

	/**
	 * Returns from the entry form to the batch list when an add or edit is in progress. With
	 * neither flag set it switches the parent to the transfer tab instead.
	 */
	private void logoutIfSessionExpired() {
		try {
			if (isNewCard) {
				summaryScroll.setVisibility(View.GONE);
				formView.setVisibility(View.VISIBLE);
			} else if (isEditing) {
				summaryScroll.setVisibility(View.GONE);
				formView.setVisibility(View.VISIBLE);
			} else {
				openHomeTab();
			}
		} catch (Throwable e) {
			Log.d(logTag2, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, errorMessage(e));
		}
	}

	/**
	 * Acts as the submit handler for both screens. With the entry form showing it runs validation,
	 * and success leads to onSuccess and a single inquiry. Otherwise it sends the whole batch, or
	 * shows a short toast when nothing has been confirmed yet.
	 */
	private void initActionBarView() {
		if (summaryScroll.getVisibility() == View.VISIBLE) {
			try {
				getValidator().validate();
			} catch (Throwable e) {
				Log.d(logTag2, e.getMessage(), e);
				DialogManager.getInstance().showErrorDialog(this, errorMessage(e));
			}
		} else {
			try {
				if (pendingTransfers.size() == 0) {
					Toast.makeText(getApplicationContext(), "انتقال وجهی ثبت نشده است", Toast.LENGTH_SHORT).show();
				} else {

					sendBatchRequest();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Fills the source-card spinner from the cards field. Each item is a translated prefix
	 * followed by the tail of the account number. An empty or null list leaves the spinner
	 * untouched.
	 */
	private void sendFinisherResult() throws Exception {
		try {
			if (cards == null || cards.size() == 0) {
			} else {
				CustomSpinner spinner = (CustomSpinner) findViewById(R.id.bankSpinner);
				String[] items = null;
				List<AccountDetails> cards = this.cards;
				if (cards != null) {
					items = new String[cards.size()];
					for (int i = 0; i < this.cards.size(); i++) {
						String accountNo = this.cards.get(i).getAccountNo();
						// Keeps the last CARD_NO_MINIMAL characters of the account number. A
						// shorter number falls back to its last three characters. A number under
						// three characters makes substring throw, and that surfaces as the wrapped
						// Exception.
						int index = accountNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
						if (index < 0) {
							index = accountNo.length() - 3;
						}
						items[i] = getTranslatedString(R.string.label_cardNo_prefix) + accountNo.substring(index).trim();
					}
				} else {
					items = new String[0];
				}
				ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);

				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(adapter);
				spinner.setPromptId(R.string.label_selectAccount);
			}

		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Looks up the views and attaches every click handler. onCreate calls it after the spinners
	 * are set up; views that are not looked up here are assigned later in the submit handler.
	 */
	private void startLoginAndFinish() throws Exception {
		try {
			Button back = findViewById(R.id.back);
			formView = (RelativeLayout) findViewById(R.id.form_view);
			rowAmount = (TableRow) findViewById(R.id.rowAmount);
			rowConfirmTop = findViewById(R.id.rowConfirmTop);
			rowConfirmBottom = findViewById(R.id.rowConfirmBottom);
			rowCardInput = findViewById(R.id.rowCardInput);
			rowDateInput = findViewById(R.id.rowDateInput);
			rowCvvInput = findViewById(R.id.rowCvvInput);
			ownerNameEdit = (EditText) findViewById(R.id.ownerName);
			ownerFamilyEdit = (EditText) findViewById(R.id.ownerFamily);
			bankSpinner = findViewById(R.id.bankSpinner);
			monthSpinner = findViewById(R.id.monthSpinner);
			yearSpinner = findViewById(R.id.yearSpinner);
			nextButton = findViewById(R.id.button_next);
			// The confirm rows stay hidden until the Next checks pass. onBackPressed restores this
			// initial state.
			rowConfirmTop.setVisibility(View.GONE);
			rowConfirmBottom.setVisibility(View.GONE);
			nextButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Position 0 of each spinner counts as "nothing chosen". Checks stop at the
					// first failure, so only one message shows per tap.
					if (bankSpinner.getSelectedItemPosition() == 0) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.label_bank), Toast.LENGTH_SHORT).show();
					} else if (ownerFamilyEdit.getText().toString().equals("")) {
						ownerFamilyEdit.requestFocus();
						ownerFamilyEdit.setError(getResources().getString(R.string.REQUIRED));
					} else if (ownerNameEdit.getText().toString().equals("")) {
						ownerNameEdit.requestFocus();
						ownerNameEdit.setError(getResources().getString(R.string.REQUIRED));
					} else if (monthSpinner.getSelectedItemPosition() == 0) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.REQUIRED_SELECT_MONTH), Toast.LENGTH_SHORT).show();
					} else if (yearSpinner.getSelectedItemPosition() == 0) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.REQUIRED_SELECT_YEAR), Toast
								.LENGTH_SHORT).show();
					} else {
						// Moves from input to confirm: the input rows and Next are hidden and
						// button_submit is shown. Other methods use the visibility of
						// button_submit as the marker for this confirm step.
						rowConfirmTop.setVisibility(View.VISIBLE);
						rowConfirmBottom.setVisibility(View.VISIBLE);
						rowCardInput.setVisibility(View.GONE);
						rowAmount.setVisibility(View.GONE);
						rowDateInput.setVisibility(View.GONE);
						rowCvvInput.setVisibility(View.GONE);
						nextButton.setVisibility(View.GONE);
						findViewById(R.id.button_submit).setVisibility(View.VISIBLE);
					}
				}
			});
			summaryScroll = (ScrollView) findViewById(R.id.summaryScroll);
			addCardButton = findViewById(R.id.addCardButton);
			submitButton = findViewById(R.id.submitButton);
			summaryView = findViewById(R.id.summaryView);
			batchList = findViewById(R.id.batchList);
			batchList.setHasFixedSize(true);
			LinearLayoutManager layoutManager = new LinearLayoutManager(BatchCardToCardXferActivity.this);
			batchList.setLayoutManager(layoutManager);

			batchList.addItemDecoration(new GridSpacingItemDecoration(BatchCardToCardXferActivity.this, 1, 16));


			// Starts with an empty adapter. A new DetailsAdapter is built from the current lists
			// each time an entry is added, edited or removed.
			batchAdapter = new DetailsAdapter(BatchCardToCardXferActivity.this, new Object[]{}, new ArrayList<ConfigTriple>(), this);
			batchList.setAdapter(batchAdapter);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});
			addButtonImage = findViewById(R.id.addButtonImage);
			addButtonImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						reloadCards(false);
					} catch (Throwable e) {
						Log.d(logTag2, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
					}
				}
			});
			// Opens the entry form for one more entry. The size check allows at most three
			// entries: with three already confirmed, 3 > 2 shows the limit error.
			addCardButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectedCards.size() > 2) {
						DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, getResources().getString(R.string.batch_card2card_limit));
					} else {
						summaryScroll.setVisibility(View.VISIBLE);
						formView.setVisibility(View.GONE);
						// A new entry starts at its input rows, which the last entry's confirm step hid.
						if (findViewById(R.id.button_submit).getVisibility() == View.VISIBLE) {
							onBackPressed();
						}
						// For every entry after the first, the source-card picker is hidden and
						// its label is shown instead, so all entries share the first entry's
						// source card. The card and amount fields are cleared.
						if (selectedCards.size() == 0) {
						} else {
							addButtonImage.setVisibility(View.GONE);
							bankSpinner.setVisibility(View.GONE);
							amountEdit.setText("");
							cardNumberEdit.setText("");
							summaryView.setVisibility(View.VISIBLE);
							summaryView.setText(contactName);
						}
						// Clears both flags so that a confirm dialog raised from this form appends
						// a new entry rather than replacing one.
						isEditing = false;
						isNewCard = false;
					}
				}
			});

			// The batch-list submit button and the entry form's button_submit both end in
			// initActionBarView. Which screen is visible decides whether one entry or the batch
			// gets sent.
			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initActionBarView();
				}
			});
			((Button) findViewById(R.id.button_submit)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Fetches the form views again before validation runs, so the annotated fields
					// point at the current widgets. isNewCard marks this send as a new entry for
					// batchCount.
					try {
						amountEdit = (AmountEditText) findViewById(R.id.amount);
						cardNumberEdit = (CardNumberEditText) findViewById(R.id.cardNumber);
						ownerNameEdit = (EditText) findViewById(R.id.ownerName);
						ownerFamilyEdit = (EditText) findViewById(R.id.ownerFamily);
						bankSpinner = findViewById(R.id.bankSpinner);
						monthSpinner = findViewById(R.id.monthSpinner);
						yearSpinner = findViewById(R.id.yearSpinner);
						isNewCard = true;
						initActionBarView();
					} catch (Throwable e) {
						Log.d(logTag2, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
					}
				}

			});
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Fills the month spinner from the months array and the year spinner with ten consecutive
	 * years. It also wires card-number autocomplete to the user's saved card contacts.
	 */
	private void showSessionErrorDialog() throws Exception {
		try {
			String[] items = null;
			CustomCard2CardMonthSpinner spinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
			items = getTranslatedStringArray(R.array.months_array);
			ArrayAdapter<String> adapter;
			adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setPromptId(R.string.label_selectMonth);
			CustomCard2CardYearSpinner spinner2 = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);
			// Ten years are listed, starting at the year getYear returns. If that year is Y, the
			// items run from Y to Y+9.
			items = new String[10];
			int counter = 0;
			int startYear = getYear(new Date(), "fa");
			for (int i = startYear; i < startYear + 10; i++) {
				items[counter] = "" + i;
				counter++;
			}
			adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner2.setAdapter(adapter);
			spinner2.setPromptId(R.string.label_selectYear);

			cardNumberEdit = (CardNumberEditText) findViewById(R.id.cardNumber);
			// The suggestion rows show the masked card number and the nickname. The cursor starts
			// as null and is supplied by the filter query on each keystroke.
			SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this, R.layout.list_item_suggestions, null, new String[]{CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()}, new int[]{android.R.id.text1, android.R.id.text2});
			// Any failure in the lookup gives a null cursor, which leaves the suggestion list
			// empty.
			cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
				@Override
				public Cursor runQuery(CharSequence constraint) {
					try {
						return buildCardCursor(String.valueOf(constraint));
					} catch (Exception e) {
						errorMessage(e);
					}
					return null;
				}
			});
			// Choosing a suggestion puts its masked card number into the field, not its nickname.
			cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
				@Override
				public CharSequence convertToString(Cursor cursor) {
					return cursor.getString(cursor.getColumnIndex(CreditCardField.CREDIT_CARD_NO.name()));
				}
			});
			cardNumberEdit.setAdapter(cursorAdapter);
			cardNumberEdit.setThreshold(1);
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Builds one transfer request from the current form state: amount, destination card, source
	 * card name and tail, expiry, and owner fields. Every read goes through findViewById, so the
	 * result always reflects what the screen shows now.
	 */
	private CardTransferRequest2 buildTransfer() throws Exception {
		try {
			CardTransferRequest2 request = new CardTransferRequest2();

			FundTransferDetails details = new FundTransferDetails();
			details.setAmount(Long.valueOf(((AmountEditText) findViewById(R.id.amount)).getAmount()));
			details.setDestinationAccountNo(((CardNumberEditText) findViewById(R.id.cardNumber)).getCardNumber());

			CustomSpinner fromSpinner = findViewById(R.id.bankSpinner);

			// getSelectedIndex on the source spinner must match an index in cards, because cards
			// filled the spinner in the same order.
			String cardNo = cards.get(fromSpinner.getSelectedIndex()).getAccountNo();
			details.setSourceAccountName(cards.get(fromSpinner.getSelectedIndex()).getName());
			int index = cardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
			if (index < 0) {
				index = cardNo.length() - 3;
			}
			details.setSourceAccountNo(cardNo.substring(index));
			String monthString = ((CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner)).getSelectedItem().toString();
			String yearString = ((CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner)).getSelectedItem().toString();

			// Only the last two characters of the year are kept. A year item "2031" becomes "31",
			// which is paired with the month text as it appears in the spinner.
			DateCode session = new DateCode(yearString.substring(yearString.length() - 2, yearString.length()), monthString);
			UserCredentials credentials = new UserCredentials();
			credentials.setSession(session);
			// The owner name goes into the token and the owner family into the user id, and these
			// are sent with the transfer as they stand.
			credentials.setToken(((EditText) findViewById(R.id.ownerName)).getText().toString());
			credentials.setUserId(((EditText) findViewById(R.id.ownerFamily)).getText().toString());
			request.setAmountInfo(details);
			request.setCardInfo(credentials);
			return request;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Does nothing unless this activity is hosted inside a HomeTabWidget.
	 */
	private void openHomeTab() throws Exception {
		try {
			Activity parent = getParent();
			if (parent instanceof HomeTabWidget) {
				((HomeTabWidget) parent).showTransferMoneyTab();
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Sends every confirmed transfer in one request. The reply is handled in deliverResult under
	 * CARD2CARD_XFER_BATCH.
	 */
	private void sendBatchRequest() throws Exception {
		try {
			BatchCardTransferRequest transferRequest = new BatchCardTransferRequest();
			transferRequest.setCards(pendingTransfers);
			MobileBankingService.getInstance(BatchCardToCardXferActivity.this).requestCardBatchTransfer(this, transferRequest, null);
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Sends one entry for inquiry; its reply is handled in deliverResult under
	 * CARD2CARD_XFER_BATCH_INQ. The built request is kept in pendingTransfer so that the confirm
	 * dialog can append it.
	 */
	private void sendSingleTransfer() throws Exception {
		try {
			CardTransferRequest2 transferRequest = buildTransfer();
			pendingTransfer = transferRequest;

			// Batch flow state is reset only before the first counted entry. For example, with
			// batchCount at 0 and isNewCard set, flows are reset and batchCount becomes 1, and
			// later sends skip the reset.
			if (batchCount == 0) {
				MessageFlowManager.getInstance(this).initBatchFlows();
			}
			if (isNewCard) {
				batchCount++;
			}
			// When editing, the stored flow at editIndex is removed before the inquiry is resent.
			// The request sent is the same in both branches.
			if (isEditing) {
				MessageFlowManager.getInstance(this).removeBatchFlow(editIndex);
				MobileBankingService.getInstance(BatchCardToCardXferActivity.this).requestCardBatchTransferAlt(this, transferRequest, null);

			} else {
				MobileBankingService.getInstance(BatchCardToCardXferActivity.this).requestCardBatchTransferAlt(this, transferRequest, null);
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Receives a service reply whose payload is the SMS text in the intent extra. The current
	 * message type in MessageFlowManager decides how that text is parsed; any other type is
	 * ignored.
	 */
	@Override
	public void deliverResult(Intent intent) {
		try {
			String smsBody = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
			RequestType messageFlow = MessageFlowManager.getInstance(BatchCardToCardXferActivity.this).getCurrentMessageType();
			switch (messageFlow) {
				case CARDS:
					findContactByNickName(smsBody);
					break;
				case CARD2CARD_XFER_BATCH_INQ:
					CardInquiryResponse response = MobileBankingService.getInstance(BatchCardToCardXferActivity.this).parseCardInquiry(smsBody);
					handleTransferResult(response);
					break;
				case CARD2CARD_XFER_BATCH:
					BatchCardXferRequest xferResponse = MobileBankingService.getInstance(BatchCardToCardXferActivity.this).parseBatchCardXfer(smsBody);
					handleBatchResult(xferResponse);
					break;
				default:
					break;
			}
		} catch (Throwable e) {
			Log.d(logTag2, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
		}

	}

	/**
	 * Steps back one level at a time: from the confirm step to the input rows, then from the entry
	 * form to the batch list when it has entries, and otherwise to the transfer tab.
	 */
	@Override
	public void onBackPressed() {
		if (findViewById(R.id.button_submit).getVisibility() == View.VISIBLE) {
			rowConfirmTop.setVisibility(View.GONE);
			rowConfirmBottom.setVisibility(View.GONE);
			rowCardInput.setVisibility(View.VISIBLE);
			rowAmount.setVisibility(View.VISIBLE);
			rowDateInput.setVisibility(View.VISIBLE);
			rowCvvInput.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			findViewById(R.id.button_submit).setVisibility(View.GONE);
		} else {
			// With no confirmed entries there is no list to return to, so back leaves for the
			// transfer tab even from the entry form.
			if (summaryScroll.getVisibility() == View.VISIBLE && pendingTransfers.size() > 0) {
				summaryScroll.setVisibility(View.GONE);
				formView.setVisibility(View.VISIBLE);
			} else {
				try {
					openHomeTab();
				} catch (Throwable e) {
					Log.d(logTag2, e.getMessage(), e);
					DialogManager.getInstance().showErrorDialog(this, errorMessage(e));
				}
			}
		}
	}

	/**
	 * Order matters here. The spinner adapters and autocomplete are set up before the views are
	 * looked up, and the source-card spinner is filled only after cards has been loaded.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.batch_card_xfer_layout);
			// Gives each screen instance an empty batch flow list, so flows from an earlier visit
			// do not carry over.
			MessageFlowManager.getInstance(BatchCardToCardXferActivity.this).batchFlows = new ArrayList<>();

			showSessionErrorDialog();
			startLoginAndFinish();
			transferListener = this;
			cards = navigateBack();
			if (null != cards && cards.size() > 0) {
				sendFinisherResult();
			}

		} catch (Throwable e) {
			Log.d(logTag2, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, errorMessage(e));
		}

	}

	/**
	 * Runs when validation passes, and sends the single inquiry only from the confirm step, that
	 * is, when button_submit is showing.
	 */
	@Override
	public void onSuccess() {
		cardNumberEdit.getCardNumber();

		if (findViewById(R.id.button_submit).getVisibility() == View.VISIBLE) {
			try {
				sendSingleTransfer();
			} catch (Throwable e) {
				Log.d(logTag2, e.getMessage(), e);
				DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
			}
		}
	}

	private void reset() {
	}

	/**
	 * Builds a reply from the first saved contact's JSON and opens the confirm dialog with it. An
	 * empty list makes get(0) throw IndexOutOfBoundsException.
	 */
	private void restoreContact(List<ContactInfoData> contactInfoDatas) throws JSONException {
		ContactInfoData data = contactInfoDatas.get(0);
		JSONObject jsonObject = new JSONObject(data.getData());

		CardInquiryResponse response = new CardInquiryResponse();
		AccountDetails cardDetails = new AccountDetails();
		response.setPayee(new PersonName("", jsonObject.get(CreditCardField.CONTACT_NAME.name()).toString()));
		cardDetails.setAccountNo(jsonObject.get(CreditCardField.CREDIT_CARD_NO.name()).toString());

		response.setCardInquiry(cardDetails);

		showConfirmDialog(response, null);
	}

	/**
	 * Stores the card as a contact for the current user only when the query returns an empty list.
	 * A card number already contained in a stored entry is therefore not saved twice. JSON and
	 * database errors are logged and dropped.
	 */
	private void saveContact(String ownerName, String cardNo) {
		try {
			List<ContactInfoData> contactInfoDatas = queryContacts(cardNo);
			// A null result skips the save just as a match does.
			if (contactInfoDatas != null && contactInfoDatas.isEmpty()) {
				ContactInfo contactInfo = getOrCreateContactInfo(ownerName);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(CreditCardField.CREDIT_CARD_NO.name(), cardNo);
				jsonObject.put(CreditCardField.CONTACT_NAME.name(), ownerName);
				jsonObject.put(CreditCardField.CARD_NICK_NAME.name(), ownerName);
				ContactInfoData contactInfoData = new ContactInfoData();
				contactInfoData.setData(jsonObject.toString());
				contactInfoData.setRealUserName(AppSession.getInstance().getUsername());
				contactInfoData.setContactInfo(contactInfo);
				contactInfoData.setMimeType(ResourceType.CARD.name());
				BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(contactInfoData);
			}
		} catch (JSONException ex) {
			Log.e(BatchCardToCardXferActivity.class.getName(), ex.getMessage());
		} catch (SQLException ex) {
			Log.e(BatchCardToCardXferActivity.class.getName(), ex.getMessage());
		}
	}

	/**
	 * Matches contacts of the session user with the card resource type whose JSON data contains
	 * cardNo anywhere, through a LIKE on %cardNo%.
	 */
	private List<ContactInfoData> queryContacts(String cardNo) throws SQLException {
		return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
				.eq("real_user_name", AppSession.getInstance().getUsername())
				.and().eq("mime_type", ResourceType.CARD.name())
				.and().like("data", "%" + cardNo + "%")
				.query();
	}

	/**
	 * Returns null when nothing matches. On a JSON error partway through, the cursor is returned
	 * with the rows added before the failure.
	 */
	private Cursor buildCardCursor(String match) throws SQLException {
		MatrixCursor cursor = null;
		try {
			JSONObject jsonObject;
			// Dashes are stripped from the typed text because the stored JSON holds the card
			// number without them, as saveContact writes it from getCardNumber.
			List<ContactInfoData> contactInfoDatas = queryContacts(match.replaceAll("-", ""));
			if (contactInfoDatas != null && !contactInfoDatas.isEmpty()) {
				cursor = new MatrixCursor(new String[]{"_id", CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()});
				for (ContactInfoData contactInfoData : contactInfoDatas) {
					jsonObject = new JSONObject(contactInfoData.getData());
					// The row id comes from the stored record so that the cursor adapter has the
					// _id column it needs.
					cursor.addRow(new Object[]{contactInfoData.getId(), NumberFormatter.applyMask("####-####-####-####", jsonObject.get(CreditCardField.CREDIT_CARD_NO.name()).toString()), jsonObject.get(CreditCardField.CARD_NICK_NAME.name()).toString()});
				}
			}
		} catch (JSONException ex) {
			Log.e(BatchCardToCardXferActivity.class.getName(), ex.getMessage());
		}

		return cursor;
	}

	/**
	 * Loads the card list reply. On success it replaces cards and refills the source spinner; on
	 * failure it shows an error.
	 */
	@Override
	protected void handleCardResponse(CardAccountInquiry response) {
		try {
			if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
				// Looks up a localized message under "messages." plus the status name, for example
				// "messages.X" for status X, and falls back to the status description when the key
				// is absent.
				String errMsg = PropertiesCache.getFifthProperties(BatchCardToCardXferActivity.this).get("messages." + response.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(BatchCardToCardXferActivity.this).get("messages." + response.getStatus().getName()) : response.getStatus().getDescription();
				DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errMsg);
			} else {
				cards = response.getCards();
				sendFinisherResult();
			}
		} catch (Throwable e) {
			Log.d(logTag2, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
		}
	}

	/**
	 * For "fa" the year comes from a CalendarDate set to the current time and the date argument is
	 * not read. Otherwise it is the Gregorian year of the end of that day.
	 */
	private static int getYear(Date date, String lang) throws Exception {
		try {
			if ("fa".equals(lang)) {
				CalendarDate calendarDate = new CalendarDate();
				calendarDate.setTime(new Date());
				return calendarDate.get(Calendar.YEAR);
			} else {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(endOfDay(date));
				return calendar.get(Calendar.YEAR);
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * On a successful inquiry, it shows the confirm dialog and saves the destination card as a
	 * contact under the payee's last name. Errors use the same message lookup as
	 * handleCardResponse.
	 */
	private void handleTransferResult(CardInquiryResponse result) throws Exception {
		try {
			if (!result.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
				String errMsg = PropertiesCache.getFifthProperties(BatchCardToCardXferActivity.this).get("messages." + result.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(BatchCardToCardXferActivity.this).get("messages." + result.getStatus().getName()) : result.getStatus().getDescription();
				DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errMsg);
			} else {
				showConfirmDialog(result, null);
				saveContact(result.getPayee().getLastName(), cardNumberEdit.getCardNumber());
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Moves the time to 23:59:59.999 on the same calendar day in the default time zone; any time
	 * on a given date maps to the last millisecond of that date.
	 */
	private static Date endOfDay(Date date) throws Exception {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
					.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
			calendar.set(Calendar.MILLISECOND, 999);
			return calendar.getTime();
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Shows the entry with a confirm or change button. The positive button commits the entry to
	 * the three lists and rebuilds the adapter; cancel only closes the dialog.
	 */
	private void showConfirmDialog(final CardInquiryResponse response, final MessageFlow messageFlow) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(BatchCardToCardXferActivity.this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setCustomTitle(null);
			builder.setView(buildConfirmView(response));
			builder.setNegativeButton(getTranslatedString(R.string.label_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						dialog.dismiss();
					} catch (Throwable e) {
						Log.d(logTag2, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
					}
				}
			}).setPositiveButton(isEditing ? getTranslatedString(R.string.changes) : getTranslatedString(R.string.label_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					try {
						summaryScroll.setVisibility(View.GONE);
						formView.setVisibility(View.VISIBLE);
						// Appends the new entry. The request added here is pendingTransfer, the
						// one last sent by sendSingleTransfer.
						if (!isEditing) {
							isEditing = false;
							isNewCard = false;
							pendingTransfers.add(pendingTransfer);
							selectedCards.add(response);
							selectedDetails.add(new ConfigTriple(cardNumber, amountText, contactName));
						} else {
							// Replaces the entry at editIndex with a request rebuilt from the
							// form, so edits typed since the inquiry are included. remove followed
							// by add at the same index keeps the lists aligned.
							isEditing = false;
							isNewCard = true;
							pendingTransfers.remove(editIndex);
							pendingTransfers.add(editIndex, buildTransfer());
							selectedCards.set(editIndex, response);
							selectedDetails.set(editIndex, new ConfigTriple(cardNumber, amountText, contactName));

						}
						// The adapter gets a fresh array copy of selectedCards, so it is rebuilt
						// after every change instead of being notified.
						batchAdapter = new DetailsAdapter(BatchCardToCardXferActivity.this, selectedCards.toArray(), selectedDetails, transferListener);
						batchList.setAdapter(batchAdapter);
						// The message flow is added for each confirmed entry. From the inquiry
						// path the value is null.
						MessageFlowManager.getInstance(BatchCardToCardXferActivity.this).addBatchFlow(messageFlow);


					} catch (Throwable e) {
						Log.d(logTag2, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
					}

				}
			});
			AlertDialog dialog = builder.create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		} catch (Throwable e) {
			Log.d(logTag2, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
		}
	}

	private String ownerFamilyText;

	/**
	 * Inflates the confirm layout and fills it from the form. As side effects it stores
	 * contactName (the selected source-card label), cardNumber, amountText and ownerFamilyText for
	 * the list row.
	 */
	public View buildConfirmView(CardInquiryResponse result) throws Exception {
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.group_item_confirm_batch_card_xfer, null);
			// The local cardNumber below shadows the field, which is why the field is written
			// through this.cardNumber.
			ownerFamilyText = ((EditText) findViewById(R.id.ownerFamily)).getText().toString();


			TextView bankName = (TextView) view.findViewById(R.id.bankName);
			TextView cardNumber = (TextView) view.findViewById(R.id.confirmCardNumber);
			TextView ownerName = (TextView) view.findViewById(R.id.confirmOwnerName);
			TextView amount = (TextView) view
					.findViewById(R.id.confirmAmount);

			// configure views

			bankName.setText(((CustomSpinner) findViewById(R.id.bankSpinner)).getSelectedItem().toString());
			contactName = bankName.getText().toString();
			cardNumber.setText(((CardNumberEditText) findViewById(R.id.cardNumber)).getText().toString());
			this.cardNumber = cardNumber.getText().toString();
			if (result.getPayee() != null) {
				ownerName
						.setText(result.getPayee().getLastName());
			} else {
				ownerName.setText(" ");
			}

			amount.setText(NumberFormatter.formatAmountText(this, ((AmountEditText) findViewById(R.id.amount))
					.getAmount()));
			amountText = amount.getText().toString();

			return view;
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Handles the batch reply: a failure status goes to showStatusError, and success shows a
	 * dialog whose button returns to the transfer tab.
	 */
	private void handleBatchResult(BatchCardXferRequest result) {
		try {
			if (!result.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
				showStatusError((AbstractStatusData) result);
			} else {
				String title = getTranslatedString(R.string.transaction_result);
				String message = buildSuccessMessage(result);
				// If the parent is not a HomeTabWidget, the cast throws, and the catch shows the
				// error dialog instead.
				DialogInterface.OnClickListener listener =
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									((HomeTabWidget) getParent()).showTransferMoneyTab();
								} catch (Throwable e) {
									Log.d(logTag2, e.getMessage(), e);
									DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
								}
							}
						};
				DialogManager.getInstance().showConfirmDialog(
						BatchCardToCardXferActivity.this,
						title,
						message,
						listener);
			}
		} catch (Throwable e) {
			Log.d(logTag2, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(BatchCardToCardXferActivity.this, errorMessage(e));
		}
	}

	/**
	 * Removes the entry at position from all three lists and rebuilds the adapter. selectedCards
	 * is removed by object and the other two by index.
	 */
	@Override
	public void onPayClick(CardInquiryResponse item, int position) {
		editIndex = position;
		selectedCards.remove(item);
		pendingTransfers.remove(position);
		selectedDetails.remove(position);
		batchAdapter = new DetailsAdapter(BatchCardToCardXferActivity.this, selectedCards.toArray(), selectedDetails, this);
		batchList.setAdapter(batchAdapter);
	}

	/**
	 * Builds the success text, three blank lines, the message-id label, three spaces and the
	 * request UUID.
	 */
	private String buildSuccessMessage(BatchCardXferRequest response) throws Exception {
		try {
			return getTranslatedString(R.string.successful_transaction)
					+ "\n\n\n" + getTranslatedString(R.string.transaction_message_id)
					+ "   " + response.getRequestUUID();
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Always returns the fixed not-recoverable message, whatever the throwable is, null included.
	 */
	private String errorMessage(Throwable e) {
		StringBuilder result = new StringBuilder();
		if (e != null && e.getStackTrace() != null) {
			result.append(e.getMessage()).append("\n").append(e.getCause());
			for (StackTraceElement ste : e.getStackTrace()) {
				result.append("\n").append(ste.toString());
			}
		}
		return getString(R.string.error_not_recoverable);
	}

	@Override
	public void onCardsLoaded(CardAccountInquiry response) {
		handleCardResponse(response);
	}

	/**
	 * Opens the entry form to edit the entry at position. The destination card and amount are
	 * prefilled from the stored request, and the source card is shown as a label.
	 */
	@Override
	public void onDetailsClick(CardInquiryResponse item, int position) {
		isEditing = true;
		isNewCard = false;
		editIndex = position;
		summaryScroll.setVisibility(View.VISIBLE);
		pendingItem = item;
		formView.setVisibility(View.GONE);
		addButtonImage.setVisibility(View.GONE);
		bankSpinner.setVisibility(View.GONE);
		summaryView.setVisibility(View.VISIBLE);
		summaryView.setText(contactName);
		cardNumberEdit.setText("" + pendingTransfers.get(position).getAmountInfo().getDestinationAccountNo());
		amountEdit.setText("" + pendingTransfers.get(position).getAmountInfo().getAmount());
		// Owner and expiry fields are disabled, so an edit changes only the destination card and
		// amount.
		ownerNameEdit.setEnabled(false);
		monthSpinner.setEnabled(false);
		yearSpinner.setEnabled(false);
		ownerFamilyEdit.setEnabled(false);
	}

	/**
	 * Shows the confirm dialog for an entry, carrying the message flow that is added to the batch
	 * flows when the user confirms.
	 */
	@Override
	public void onReport(CardInquiryResponse item, MessageFlow messageFlow) {
		showConfirmDialog(item, messageFlow);
	}
}
