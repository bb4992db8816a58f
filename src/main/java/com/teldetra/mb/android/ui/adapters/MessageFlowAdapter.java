/*
 * Fills a RecyclerView with one row per stored MessageFlow, or with a single placeholder row when
 * the list is null or empty. For each row, bindItem asks resolveItem to pick a builder by message
 * type. The builder reads the flow's request and inquiry-response messages into a FlowItem holding
 * a title, subtitle, amount and, for batches, a result label. resolveItem then adds a relative
 * date and a success, failure or unknown status taken from the flow's TransactionLog. bindItem
 * copies that FlowItem into the FlowViewHolder's views and wires the row and its popup menu to the
 * delete and select listeners given to the constructor.
 */
package com.teldetra.mb.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.BatchMessageFlow;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.util.BillIdValidator;
import com.teldetra.mb.android.util.BillType;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardlessXferAddRequest;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.client.RtgsFundTransfer;
import com.teldetra.mobile.client.RtgsXferAddRequest;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.InsurancePayRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;
import com.teldetra.mobile.client.BatchCardXferRequest;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.BillPaymentRequest;

import app.common.TextUtils;
import app.common.ServiceError;
import app.database.MbDatabaseHelper;
import app.messages.RequestType;
import app.messages.ServiceCodes;

import java.util.List;

/**
 * There are two kinds of row: one placeholder row when there are no flows, and one flow row per
 * list entry. getItemViewType, getItemCount and onBindViewHolder each repeat the same
 * null-or-empty test, so they always agree on which kind is shown.
 */
public class MessageFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Any other code would make onCreateViewHolder return a null holder.
     */
    private final int VIEW_TYPE_EMPTY = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private Context context;
    /**
     * Kept as the reference passed in, so later changes to that list are read on the next bind. A
     * null list is treated as empty.
     */
    private List<MessageFlow> flows;
    /**
     * Either listener may be null, and every call site checks for null before invoking it.
     */
    private FlowDeleteListener deleteListener;
    private FlowSelectListener selectListener;
    /**
     * Read only in FlowViewHolder's constructor, so it affects holders as they are created.
     */
    private boolean useCustomFont;

    public MessageFlowAdapter(Context context, List<MessageFlow> flows, FlowDeleteListener deleteListener, FlowSelectListener selectListener, boolean useCustomFont) {
        this.context = context;
        this.flows = flows;
        this.useCustomFont = useCustomFont;
        this.deleteListener = deleteListener;
        this.selectListener = selectListener;
    }

    /**
     * Every position gets the placeholder type while the list is null or empty, and every position
     * is a flow row otherwise, so the two kinds never appear together.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.flows == null || this.flows.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Inflates the layout for the given view type without attaching it; the parent is passed only
     * so the layout parameters resolve.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                view = inflater.inflate(R.layout.item_transaction_flow, parent, false);
                holder = new FlowViewHolder(view);
                break;
            case VIEW_TYPE_EMPTY:
                view = inflater.inflate(R.layout.item_empty_flow, parent, false);
                holder = new EmptyViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Dispatches on the same test as getItemViewType, so each cast matches the holder type that
     * onCreateViewHolder made for that view type. Placeholder rows need no binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ITEM:
                bindItem((FlowViewHolder) holder, position);
                break;
            case VIEW_TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    /**
     * Returns 1 for a null or empty list so that the placeholder row is visible. For example, an
     * empty list gives a count of 1 with VIEW_TYPE_EMPTY at position 0, while three flows give a
     * count of 3.
     */
    @Override
    public int getItemCount() {
        if (this.flows == null || this.flows.size() <= 0) {
            return 1;
        }
        return this.flows.size();
    }

    /**
     * Turns the flow at the given position into display text through resolveItem. It also installs
     * click handlers that capture this flow, so a later menu pick or row tap reports the flow
     * bound here.
     */
    private void bindItem(FlowViewHolder holder, int position) {
        // A position past the end of the list leaves the holder's views as they were. A missing
        // message type or an unbuilt item shows an empty row bound to this flow.
        if (holder == null || flows == null || flows.size() <= position) return;

        final MessageFlow flow = flows.get(position);
        // resolveItem is skipped when the message type is null, because switching on a null enum
        // would throw a NullPointerException.
        FlowItem item = flow.getMessageType() != null ? resolveItem(flow) : null;
        if (item == null) item = new FlowItem();

        holder.title.setText(item.title);
        // Falls back to resultText, which only the batch builder sets, so batch rows show their
        // icon label in place of a subtitle.
        holder.subtitle.setText(TextUtils.isNotBlank(item.subtitle) ? item.subtitle : item.resultText);
        // The amount defaults to 0 when the builder found none, and that zero is still formatted
        // and shown.
        holder.amount.setText(NumberFormatter.formatAmount(context, item.amount));
        holder.description.setText(item.dateText);

        // A null status gets the same gray question icon as UNKNOWN. Status is null when
        // resolveItem returned null or the flow has no TransactionLog.
        if (item.status != null) {
            switch (item.status) {
                case SUCCESS:
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.draw_check_fill));
                    holder.statusIcon.setBackgroundResource(R.drawable.shape_circle_green);
                    break;
                case FAILURE:
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.draw_x_fill));
                    holder.statusIcon.setBackgroundResource(R.drawable.shape_circle_red);
                    break;
                case UNKNOWN:
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.draw_question_fill));
                    holder.statusIcon.setBackgroundResource(R.drawable.shape_circle_gray);
                    break;
            }
        } else {
            holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.draw_question_fill));
            holder.statusIcon.setBackgroundResource(R.drawable.shape_circle_gray);
        }

        // A new listener replaces the one from the holder's previous flow on every bind, so a
        // recycled row never reports an earlier flow.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(final View button) {
                // Build the popup menu anchored to the button
                MenuBuilder menuBuilder = new MenuBuilder(context);
                MenuInflater inflater = new MenuInflater(context);
                inflater.inflate(R.menu.menu_transaction_flow, menuBuilder);
                MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, button);
                // Icons declared in the menu resource are forced to show. These MenuBuilder and
                // MenuPopupHelper calls are restricted library APIs, which is why the
                // RestrictedApi suppression sits on onClick.
                optionsMenu.setForceShowIcon(true);
                optionsMenu.setGravity(Gravity.TOP);

                // Set Item Click Listener
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        // Delete goes to the delete listener. The favorite option goes to the
                        // select listener, the same one a row tap calls.
                        switch (item.getItemId()) {
                            case R.id.item_option_delete:
                                if (deleteListener != null) {
                                    deleteListener.onItemDeleted(flow);
                                }
                                break;
                            case R.id.item_option_favorite:
                                if (selectListener != null) {
                                    selectListener.onItemSelected(flow);
                                }
                                break;
                            default:
                                break;
                        }

                        // Returning false tells the menu that this callback did not consume the
                        // item; the listener calls above have already run either way.
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });

                // Display the popup menu
                optionsMenu.show();
            }
        });

        // A tap anywhere on the row container reports this flow to the select listener, just as
        // the favorite menu option does.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onItemSelected(flow);
                }
            }
        });
    }

    /**
     * Picks a builder by message type. Only when both an item and a TransactionLog exist does it
     * fill in dateText and status, which no builder sets.
     */
    private FlowItem resolveItem(MessageFlow flow) {
        FlowItem item = null;

        // A message type with no case here leaves item null, and the row then shows empty values.
        switch (flow.getMessageType()) {
            case QUICK_XFER_ADD:
                item = buildQuickTransferItem(flow);
                break;
            case CARD2CARD_XFER_ADD:
                item = buildCard2CardItem(flow);
                break;
            case CARDLESS_ADD:
                item = buildCardlessItem(flow);
                break;
            case ACH:
                item = buildAchItem(flow);
                break;
            case REC_ACH_XFER_ADD:
                item = buildRecAchItem(flow);
                break;
            case RTGS:
                item = buildRtgsItem(flow);
                break;
            case TOPUP_ADD:
                item = buildTopupItem(flow);
                break;
            case BILL_ADD:
                item = buildBillItem(flow);
                break;
            case INSURANCE:
                item = buildInsuranceItem(flow);
                break;
            case LOAN_ADD:
                item = buildLoanItem(flow);
                break;
            case REC_LOAN_PAYMENT_ADD:
                item = buildLoanPaymentItem(flow);
                break;
            case CARD2CARD_XFER_BATCH:
                item = buildBatchTransferItem(flow);
            default:
                break;
        }
        // The received time takes precedence over the sent time. With neither, dateText stays null
        // and the date line shows blank.
        if (item != null && flow.getTransactionLog() != null) {
            if (flow.getTransactionLog().getReceivedLogTime() != null) {
                item.dateText = PersianDateFormatter.formatRelativeTime(flow.getTransactionLog().getReceivedLogTime(), false, context);
            } else if (flow.getTransactionLog().getSentLogTime() != null) {
                item.dateText = PersianDateFormatter.formatRelativeTime(flow.getTransactionLog().getSentLogTime(), false, context);
            }

            TransactionLog log = flow.getTransactionLog();
            // Rules in order: a null, empty or general-error result is UNKNOWN. A result of at
            // most five characters is compared directly with the success code. A longer result
            // defers to the response message's status code, and a missing status code counts as
            // FAILURE. For example, a six-character result whose response status equals the
            // success code gives SUCCESS, and the same result with no response message gives
            // FAILURE.
            if (log.getResult() == null || log.getResult().length() == 0 || isGeneralError(log)) {
                item.status = FlowStatus.UNKNOWN;
            } else if (log.getResult().length() <= 5) {
                if (log.getResult().equals(ServiceError.SUCCESS.getCode())) {
                    item.status = FlowStatus.SUCCESS;
                } else {
                    item.status = FlowStatus.FAILURE;
                }
            } else {
                if (log.getResponseMessage() == null || log.getResponseMessage().getStatus() == null ||
                        log.getResponseMessage().getStatus().getCode() == null) {
                    item.status = FlowStatus.FAILURE;
                } else if (log.getResponseMessage().getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                    item.status = FlowStatus.SUCCESS;
                } else {
                    item.status = FlowStatus.FAILURE;
                }
            }
        }
        return item;
    }

    /**
     * Only purchase service codes can count as general errors; every other service returns false.
     * For a purchase, a result of at most five characters is itself compared with the three
     * general-error codes. A null or longer result uses the response status code instead and
     * returns false when that code is missing.
     */
    private boolean isGeneralError(TransactionLog log) {
        if (ServiceCodes.isPurchaseCode(log.getServiceCode())) {
            if (log.getResult() == null || log.getResult().length() > 5) {
                String resultCode = null;
                if (log.getResponseMessage() != null && log.getResponseMessage().getStatus() != null) {
                    resultCode = log.getResponseMessage().getStatus().getCode();
                }
                if (resultCode != null) {
                    return resultCode.equals(ServiceError.GENERAL_ERROR.getCode()) ||
                            resultCode.equals(ServiceError.GENERAL_DATA_ERROR.getCode()) ||
                            resultCode.equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode());
                }
            } else {
                return log.getResult().equals(ServiceError.GENERAL_ERROR.getCode()) ||
                        log.getResult().equals(ServiceError.GENERAL_DATA_ERROR.getCode()) ||
                        log.getResult().equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode());
            }
        }
        return false;
    }

    /**
     * Sums the amounts of the successful transfers in the batch and builds resultText from icons
     * whose drawable names carry the success and failure counts. For example, transfers of 1000
     * and 2500 that succeed plus one that fails give amount 3500, success 2 and failed 1. That
     * selects the mixed label with ic_successful_no2 and ic_unsuccessful_no1. With no response
     * message, only the title is set.
     */
    private FlowItem buildBatchTransferItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.request_name_batch_transfer);
        RuntimeExceptionDao<BatchMessageFlow, Integer> batchMessageFlowDao = getDao(context);
        if (flow.getResponseMessage() != null) {
            // The response message is read as a BatchCardXferRequest. The loop reads each
            // transfer's status code unconditionally, and reads transfer details for successes, so
            // these must be present.
            List<CardTransferWithRecipientRequest> batch = ((BatchCardXferRequest) flow.getResponseMessage()).getCardXfers();
            int success = 0, failed = 0;
            if (batch != null && !batch.isEmpty()) {
                for (CardTransferWithRecipientRequest xfer : batch) {
                    if (xfer.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                        success++;
                        item.amount += xfer.getTransferDetails().getAmount();
                    } else {
                        failed++;
                    }
                }
            }

            // All transfers succeeded, so a single icon is chosen by the success count. For
            // example, 4 successes look up ic_successful_no4.
            if (failed == 0 && success > 0) {

                SpannableString spanRTL = new SpannableString(" موفق ");
                // getIdentifier resolves the drawable by name at runtime, so a drawable must exist
                // under the name built for every count that can occur.
                int drawableId = context.getResources().getIdentifier("ic_successful_no" + (success), "drawable", context
                        .getPackageName());
                Drawable drawable = context.getResources().getDrawable(drawableId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The span runs from the start of the placeholder text to one character past it.
                // The image therefore replaces only the leading space, and the remaining
                // characters still render beside it.
                spanRTL.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), spanRTL.toString().indexOf(" موفق " /* this is the string to
                replace with the image */), spanRTL.toString().indexOf(" موفق ") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.resultText = spanRTL;

            } else if (success == 0 && failed > 0) {
                SpannableString spanRTL = new SpannableString(" ناموفق ");
                int drawableId = context.getResources().getIdentifier("ic_unsuccessful_no" + (failed), "drawable", context
                        .getPackageName());
                Drawable drawable = context.getResources().getDrawable(drawableId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spanRTL.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), spanRTL.toString().indexOf(" ناموفق " /* this is the string to
                replace with the image */), spanRTL.toString().indexOf(" ناموفق ") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.resultText = spanRTL;
            } else {

                // Mixed outcome: the text holds both placeholders, and each one gets its own icon
                // on its leading space. An empty or null transfer list leaves both counts at zero
                // and also lands here, looking up the names ending in 0.
                SpannableString spanRTL = new SpannableString(" موفق  ناموفق ");

                int successIcon = context.getResources().getIdentifier("ic_successful_no" + (success), "drawable", context
                        .getPackageName());
                Drawable drawable = context.getResources().getDrawable(successIcon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spanRTL.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), spanRTL.toString().indexOf(" موفق " /* this is the string to
                replace with the image */), spanRTL.toString().indexOf(" موفق ") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                int faildIcon = context.getResources().getIdentifier("ic_unsuccessful_no" + (failed), "drawable", context
                        .getPackageName());
                drawable = context.getResources().getDrawable(faildIcon);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The failure placeholder is searched separately, so its icon goes on the space in
                // front of it rather than over the success icon.
                spanRTL.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), spanRTL.toString().indexOf(" ناموفق " /* this is the string to
                replace with the image */), spanRTL.toString().indexOf(" ناموفق ") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.resultText = spanRTL;
            }

        }

        return item;
    }

    /**
     * Builds the subtitle from the loan number, then a space and the loan title. The request
     * entity is read as a RecLoanPaymentRequest whose payment must be non-null.
     */
    private FlowItem buildLoanPaymentItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.title_pay_loan);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof RecLoanPaymentAddRequest) {
            String subtitle = "";
            if (((RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) flow.getRequestMessage()).getEntity()).getPayment().getLoanNumber() != null) {
                subtitle += ((RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) flow.getRequestMessage()).getEntity()).getPayment().getLoanNumber();
            }
            if (((RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) flow.getRequestMessage()).getEntity()).getPayment().getLoanTitle() != null) {
                subtitle += " ";
                subtitle += ((RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) flow.getRequestMessage()).getEntity()).getPayment().getLoanTitle();
            }
            // trim drops the separator when the number is missing, and replaceAll removes every
            // literal "null" substring wherever it occurs. For example, number 12 with title Car
            // gives "12 Car", and a missing number with title Car gives "Car".
            item.subtitle = subtitle.trim().replaceAll("null", "");

            if (((RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) flow.getRequestMessage()).getEntity()).getPayment().getAmount() != null) {
                item.amount = ((RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) flow.getRequestMessage()).getEntity()).getPayment().getAmount();
            }
        }
        return item;
    }

    /**
     * Same subtitle pattern as the loan payment builder, using the loan ID and the request
     * description, with the amount read straight from the request.
     */
    private FlowItem buildLoanItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.title_apply_loan);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof LoanByIdAddRequest) {
            String subtitle = "";
            if (((LoanByIdAddRequest) flow.getRequestMessage()).getLoanId() != null) {
                subtitle += ((LoanByIdAddRequest) flow.getRequestMessage()).getLoanId();
            }
            if (((LoanByIdAddRequest) flow.getRequestMessage()).getDescription() != null) {
                subtitle += " ";
                subtitle += ((LoanByIdAddRequest) flow.getRequestMessage()).getDescription();
            }
            item.subtitle = subtitle.trim().replaceAll("null", "");

            if (((LoanByIdAddRequest) flow.getRequestMessage()).getAmount() != null) {
                item.amount = ((LoanByIdAddRequest) flow.getRequestMessage()).getAmount();
            }
        }
        return item;
    }

    private FlowItem buildInsuranceItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.title_pay_insurance);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof InsurancePayRequest) {
            InsurancePayRequest request = (InsurancePayRequest) flow.getRequestMessage();

            // The request description is shown after the bill-id label. An amount of 0 leaves the
            // field at its default, which is also 0.
            String billId = request.getDescription();
            item.subtitle = context.getString(R.string.bill_id_with_placeholder) + " " + billId;

            if (request.getAmount() != 0)
                item.amount = request.getAmount();
        }
        return item;
    }

    /**
     * The bill ID is parsed into a BillType, whose constant name is the key looked up in the fifth
     * properties set. The value found is passed through TextFormatter and appended to the title,
     * so parseBillType must return non-null.
     */
    private FlowItem buildBillItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.title_pay_bill);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof BillPaymentRequest) {
            BillPaymentRequest request = (BillPaymentRequest) flow.getRequestMessage();

            String billId = request.getBillId();
            BillType type = BillIdValidator.parseBillType(billId);
            String typeName = TextFormatter.format(PropertiesCache.getFifthProperties(context).getProperty(type.name()));
            item.title += " " + typeName;
            item.subtitle = context.getString(R.string.bill_id_with_placeholder) + " " + billId;

            if (request.getAmount() != null)
                item.amount = request.getAmount();
        }
        return item;
    }

    /**
     * An operator name is appended for the three operators handled here; any other operator, or
     * none, keeps the plain title. The subtitle is the operator code exactly as it appears in the
     * request.
     */
    private FlowItem buildTopupItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.title_topup);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof PurchaseRequest) {
            PurchaseRequest request = (PurchaseRequest) flow.getRequestMessage();

            if (request.getTopupOperator() != null)
                switch (((PurchaseRequest) flow.getRequestMessage()).getTopupOperator()) {
                    case RIGHTEL:
                        item.title += " " + context.getResources().getString(R.string.operator_rightel);
                        break;
                    case MTN:
                        item.title += " " + context.getResources().getString(R.string.operator_mtn);
                        break;
                    case MCI:
                        item.title += " " + context.getResources().getString(R.string.operator_mci);
                        break;
                }
            item.subtitle = request.getOperatorCode();
            if (request.getAmount() != null)
                item.amount = request.getAmount();

        }
        return item;
    }

    /**
     * The amount comes from the RtgsFundTransfer in the request, and the subtitle lists the payee
     * names returned by an IBAN inquiry.
     */
    private FlowItem buildRtgsItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.request_name_rtgs_transfer);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof RtgsXferAddRequest) {
            RtgsFundTransfer rtgsFundTransfer = ((RtgsXferAddRequest) flow.getRequestMessage()).getRtgsFundTransfer();
            if (rtgsFundTransfer != null) {
                item.amount = rtgsFundTransfer.getAmount();
            }
        }
        if (flow.getInquiryResponseMessage() != null && flow.getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
            ExternalIbanInquiryResponse response = (ExternalIbanInquiryResponse) flow.getInquiryResponseMessage();
            if (response.getPersonNames() != null && response.getPersonNames().size() > 0) {
                List<PersonName> personNames = response.getPersonNames();
                StringBuilder personName = new StringBuilder();
                if (personNames != null && !personNames.isEmpty()) {
                    // Each person becomes first name, a space and last name, followed by a comma.
                    // A null entry contributes just a space. For example, two payees give "A B,C
                    // D," before the cut below.
                    for (PersonName person : personNames) {
                        personName.append((person != null ? person.getFirstName() : "") + " " + (person != null ? person.getLastName() : ""));
                        personName.append(",");
                    }
                }
                // The size check above guarantees at least one comma, so lastIndexOf never returns
                // -1 here. Cutting at the last comma drops the trailing one.
                personName = new StringBuilder(personName.substring(0, personName.lastIndexOf(",")));
                item.subtitle = personName.toString();
            }
        }
        return item;
    }

    /**
     * Same as the RTGS builder, except the amount is read from the AchFundTransfer of an
     * AchFundTransferRequest.
     */
    private FlowItem buildAchItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.request_name_ach_transfer);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof AchFundTransferRequest) {
            AchFundTransfer fundTransfer = ((AchFundTransferRequest) flow.getRequestMessage()).getAchFundTransfer();
            if (fundTransfer != null) {
                item.amount = fundTransfer.getAmount();
            }
        }
        if (flow.getInquiryResponseMessage() != null && flow.getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
            ExternalIbanInquiryResponse response = (ExternalIbanInquiryResponse) flow.getInquiryResponseMessage();
            if (response.getPersonNames() != null && response.getPersonNames().size() > 0) {
                List<PersonName> personNames = response.getPersonNames();
                StringBuilder personName = new StringBuilder();
                if (personNames != null && !personNames.isEmpty()) {
                    for (PersonName person : personNames) {
                        personName.append((person != null ? person.getFirstName() : "") + " " + (person != null ? person.getLastName() : ""));
                        personName.append(",");
                    }
                }
                personName = new StringBuilder(personName.substring(0, personName.lastIndexOf(",")));

                item.subtitle = personName.toString();

            }
        }
        return item;
    }

    /**
     * Same as the ACH builder, except the AchFundTransfer comes from the request's entity, read as
     * a RecAchXferModRequest.
     */
    private FlowItem buildRecAchItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.request_name_rec_ach_transfer);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof RecAchTransferAddRequest) {
            AchFundTransfer fundTransfer = ((RecAchXferModRequest) ((RecAchTransferAddRequest) flow.getRequestMessage()).getEntity()).getAchFundTransfer();
            if (fundTransfer != null) {
                item.amount = fundTransfer.getAmount();
            }
        }
        if (flow.getInquiryResponseMessage() != null && flow.getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
            ExternalIbanInquiryResponse response = (ExternalIbanInquiryResponse) flow.getInquiryResponseMessage();
            if (response.getPersonNames() != null && response.getPersonNames().size() > 0) {
                List<PersonName> personNames = response.getPersonNames();
                StringBuilder personName = new StringBuilder();
                if (personNames != null && !personNames.isEmpty()) {
                    for (PersonName person : personNames) {
                        personName.append((person != null ? person.getFirstName() : "") + " " + (person != null ? person.getLastName() : ""));
                        personName.append(",");
                    }
                }
                personName = new StringBuilder(personName.substring(0, personName.lastIndexOf(",")));
                item.subtitle = personName.toString();
            }
        }
        return item;
    }

    /**
     * The amount comes from the request's transfer details, and the payee comes from a card
     * inquiry response.
     */
    private FlowItem buildCard2CardItem(final MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.request_name_card2card_transfer);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof CardTransferRequest
                && ((CardTransferRequest) flow.getRequestMessage()).getTransferDetails() != null) {
            FundTransferDetails transferDetails = ((CardTransferRequest) flow.getRequestMessage()).getTransferDetails();
            if (transferDetails.getAmount() != null) {
                item.amount = transferDetails.getAmount();
            }
        }
        if (flow.getInquiryResponseMessage() != null && flow.getInquiryResponseMessage() instanceof CardInquiryResponse &&
                ((CardInquiryResponse) flow.getInquiryResponseMessage()).getPayee() != null) {
            String receiverName = "";
            PersonName personName = ((CardInquiryResponse) flow.getInquiryResponseMessage()).getPayee();
            // When both the first and last names are present they are concatenated with no
            // separator. Otherwise the full name is used, and a null full name leaves the subtitle
            // unset.
            if (personName.getFirstName() != null && personName.getLastName() != null) {
                receiverName += personName.getFirstName();
                receiverName += personName.getLastName();
            } else {
                receiverName = personName.getFullName();
            }

            if (receiverName != null)
                item.subtitle = receiverName.trim().replaceAll("null", "");
        }
        return item;
    }

    /**
     * Follows the card-to-card builder's steps under the cardless title.
     */
    private FlowItem buildCardlessItem(MessageFlow flow) {
        FlowItem item = new FlowItem();
        item.title = context.getString(R.string.cardless_request_name);
        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof CardlessXferAddRequest &&
                ((CardlessXferAddRequest) flow.getRequestMessage()).getTransferDetails() != null) {
            FundTransferDetails transferDetails = ((CardTransferRequest) flow.getRequestMessage()).getTransferDetails();
            if (transferDetails.getAmount() != null) {
                item.amount = transferDetails.getAmount();
            }
        }
        if (flow.getInquiryResponseMessage() != null && flow.getInquiryResponseMessage() instanceof CardInquiryResponse &&
                ((CardInquiryResponse) flow.getInquiryResponseMessage()).getPayee() != null) {
            String receiverName = "";
            PersonName personName = ((CardInquiryResponse) flow.getInquiryResponseMessage()).getPayee();
            if (personName.getFirstName() != null && personName.getLastName() != null) {
                receiverName += personName.getFirstName();
                receiverName += personName.getLastName();
            } else {
                receiverName = personName.getFullName();
            }
            if (receiverName != null)
                item.subtitle = receiverName.trim().replaceAll("null", "");
        }
        return item;
    }

    /**
     * Titles the row as an internal transfer when the inquiry was a contact-info lookup, and as a
     * quick transfer otherwise; getInquiryMessageType must be non-null. The subtitle is the
     * account holder's full name, so the account info and personal info must both be present.
     */
    private FlowItem buildQuickTransferItem(final MessageFlow flow) {
        FlowItem item = new FlowItem();
        if (flow.getInquiryMessageType().equals(RequestType.CONTACT_INFO)) {
            item.title = context.getString(R.string.request_name_internal_transfer);
        } else {
            item.title = context.getString(R.string.request_name_quick_transfer);
        }

        if (flow.getRequestMessage() != null && flow.getRequestMessage() instanceof TransferAddRequest) {
            item.amount = ((TransferAddRequest) flow.getRequestMessage()).getAmount();
        }

        if (flow.getInquiryResponseMessage() != null && flow.getInquiryResponseMessage() instanceof AccountInfoResponse) {
            item.subtitle = ((AccountInfoResponse) flow.getInquiryResponseMessage()).getAccountInfo().getPersonalInfo().getFullName();
        }
        return item;
    }

    /**
     * Gets a DAO for BatchMessageFlow rows from the ORMLite helper of MbDatabaseHelper for the
     * given context.
     */
    private static RuntimeExceptionDao<BatchMessageFlow, Integer> getDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
                .getRuntimeExceptionDao(BatchMessageFlow.class);
    }

    /**
     * Receives the flow captured when the row was bound, when the delete menu option is picked.
     */
    public interface FlowDeleteListener {
        void onItemDeleted(MessageFlow flow);
    }

    /**
     * Called both for a tap on the row and for the favorite menu option.
     */
    public interface FlowSelectListener {
        void onItemSelected(MessageFlow flow);
    }

    /**
     * Outcome shown by the row's status icon. resolveItem derives it from the TransactionLog.
     */
    private enum FlowStatus {
        SUCCESS, FAILURE, UNKNOWN
    }

    /**
     * As an inner class it reads the adapter's context and useCustomFont when it is created. It
     * looks up its views once, so bindItem only sets their content.
     */
    private class FlowViewHolder extends RecyclerView.ViewHolder {

        CustTextView title;
        CustTextView subtitle;
        CustNumberTextView amount;
        CustTextView description;
        RelativeLayout container;
        ImageView menuButton;
        ImageView statusIcon;

        FlowViewHolder(View itemView) {
            super(itemView);
            title = (CustTextView) itemView.findViewById(R.id.item_title);
            amount = (CustNumberTextView) itemView.findViewById(R.id.item_amount);
            subtitle = (CustTextView) itemView.findViewById(R.id.item_subtitle);
            description = (CustTextView) itemView.findViewById(R.id.item_description);
            container = (RelativeLayout) itemView.findViewById(R.id.item_container);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_status_img);
            menuButton = (ImageView) itemView.findViewById(R.id.item_menu_button);

            // The numbers font goes to the title and amount, and the characters font goes to the
            // description and subtitle.
            if (useCustomFont) {
                EasyModeTextHelper helper = EasyModeTextHelper.getInstance(context);
                helper.applyEasyModeStyle(context, context.getResources().getString(R.string.custom_font_name_numbers), title, amount);
                helper.applyEasyModeStyle(context, context.getResources().getString(R.string.custom_font_name_characters), description, subtitle);
            }
        }
    }

    /**
     * Holder for the placeholder row, whose layout has nothing to bind.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Display values for one flow. Unset fields stay null or 0, which bindItem shows as blank text
     * or a zero amount.
     */
    private class FlowItem {

        String title;
        String subtitle;
        long amount;
        /**
         * dateText and status are filled only by resolveItem, after a builder returns.
         */
        String dateText;
        FlowStatus status;
        /**
         * Set only by the batch builder. bindItem shows it when the subtitle is blank.
         */
        SpannableString resultText;
    }
}
