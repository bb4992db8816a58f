/*
 * Lists scheduled transfers held in a plain Object array whose elements are
 * TransferDetailsRequest, RecAchXferModRequest or RecLoanPaymentRequest objects. A null or empty
 * array yields a single placeholder row. bindTransferItem picks a branch by the element's runtime
 * type, fills the shared row layout and decides whether the schedule is completed by comparing its
 * count with its paid instalments. Completed rows have their actions hidden, and clicks on them
 * show a service-unavailable dialog. Other clicks go to the OnTransferActionListener, which must
 * be set through setListener before any button on an unfinished row is pressed.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.PayeeDetails;
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;
import com.teldetra.mobile.client.StandingOrder;
import com.teldetra.mobile.client.TransferDetailsRequest;

public class TransferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Boolean enabled = true;
    /**
     * Placeholder row type, used only when the array is null or empty.
     */
    private final int VIEW_TYPE_EMPTY = 0;
    private final int VIEW_TYPE_ITEM = 1;

    private Context context;
    private Object[] items;
    /**
     * Null until setListener is called; click handlers on unfinished rows call it without a null
     * check.
     */
    private OnTransferActionListener listener;

    public TransferListAdapter(Context c, Object[] list) {
        context = c;
        items = list;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty array so that the placeholder row is shown.
        if (items == null || items.length <= 0)
            return 1;
        else
            return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole array, not on position: either every row is an item or the
        // single row is the placeholder.
        if (items == null || items.length == 0)
            return VIEW_TYPE_EMPTY;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                bindTransferItem((TransferViewHolder) holder, position);
                break;
            // The placeholder has nothing to bind.
            case VIEW_TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent,int viewType){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // Item view
                View view = inflater.inflate(R.layout.item_transfer, parent, false);
                viewHolder = new TransferViewHolder(view);
                break;
            case VIEW_TYPE_EMPTY:
                // Empty view
                View empty = inflater.inflate(R.layout.empty_item, parent, false);
                CustTextView errorText = empty.findViewById(R.id.item_error_text);
                errorText.setText(context.getResources().getString(R.string.empty_data_error));
                // The error message is filled in and then hidden, so the placeholder shows the
                // empty layout without it.
                errorText.setVisibility(View.GONE);
                viewHolder = new EmptyViewHolder(empty);
                break;
        }
        // Null only for a view type other than these two, which getItemViewType never returns.
        return viewHolder;
    }

    public void setListener(OnTransferActionListener listener) {
        this.listener = listener;
    }

    /**
     * position is checked against getItemCount, which equals items.length whenever the array is
     * non-empty.
     */
    private void bindTransferItem(TransferViewHolder holder, int position) {
        if (items != null && position < getItemCount()) {
            // Standing Order
            if (items[position] instanceof StandingOrder || items[position] instanceof TransferDetailsRequest) {
                // Both classes are handled as a TransferDetailsRequest; description, amount and
                // destination account number come from its nested transfer details.
                final TransferDetailsRequest request = (TransferDetailsRequest) items[position];
                holder.titleText.setText(request.getTransferDetails().getDescription());
                holder.amountText.setText(NumberFormatter.formatAmount(context, request.getTransferDetails().getAmount()));
                holder.referenceText.setText(String.valueOf(request.getTransferDetails().getDestinationAccountNo()));
                // The type label and the target label are both chosen from the same type string.
                holder.typeText.setText(String.valueOf(getTransferTypeLabel(request.getType().getValue())));
                holder.destinationText.setText(String.valueOf(getTargetLabel(request.getType().getValue())));
                // remainingText shows the instalments already paid, and countText shows the total.
                holder.remainingText.setText(String.valueOf(request.getPayedInstalmentCount()));
                holder.countText.setText(String.valueOf(request.getCount()));
                // The frequency label is read from the properties cache under "Frequency." plus
                // the enum constant's name, so a constant named WEEKLY would be looked up as
                // "Frequency.WEEKLY".
                holder.frequencyText.setText((String) PropertiesCache.getFifthProperties(context).get("Frequency.".concat(request.getFrequency().name())));
                // equals compares the two counts by value: a count of 12 with 12 paid marks the
                // schedule completed and hides its actions.
                final boolean completed = request.getCount().equals(request.getPayedInstalmentCount());
                setActionsVisible(holder, completed);
                // Without a start date, the field shows the completed text for finished schedules
                // and stays blank otherwise; with a start date, it shows the Jalali date in slash
                // form.
                if (request.getStartDate() == null) {
                    holder.dateText.setText(completed ? context.getResources().getString(R.string.completed) : "");
                } else {
                    holder.dateText.setText(JalaliDateUtil.toSlashDate(request.getStartDate()));
                }

                // completed is captured at bind time, and the handler checks it again even though
                // setActionsVisible hides the buttons of completed rows.
                holder.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completed) {
                            showUnavailableMessage();
                        } else {
                            listener.onTransferAction(request);
                        }
                    }
                });
                // The secondary action passes only the clicked view, not the request.
                holder.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completed) {
                            showUnavailableMessage();
                        } else {
                            listener.onViewAction(v);
                        }
                    }
                });
            }
            // Recurring Payment
            else if (items[position] instanceof RecAchXferModRequest) {
                // For recurring transfers, the title, amount and destination IBAN come from the
                // nested transfer rather than from the request itself.
                final RecAchXferModRequest request = (RecAchXferModRequest) items[position];
                holder.titleText.setText(request.getTransfer().getReceiverLastName());
                holder.amountText.setText(NumberFormatter.formatAmount(context, request.getTransfer().getAmount()));
                holder.referenceText.setText(String.valueOf(request.getTransfer().getIban()));
                holder.typeText.setText(String.valueOf(getTransferTypeLabel(request.getType().getValue())));
                holder.destinationText.setText(String.valueOf(getTargetLabel(request.getType().getValue())));
                holder.remainingText.setText(String.valueOf(request.getPayedInstalmentCount()));
                holder.countText.setText(String.valueOf(request.getCount()));
                holder.frequencyText.setText((String) PropertiesCache.getFifthProperties(context).get("Frequency.".concat(request.getFrequency().name())));
                // Same completion rule and date handling as the first branch.
                final boolean completed = request.getCount().equals(request.getPayedInstalmentCount());
                setActionsVisible(holder, completed);
                if (request.getStartDate() == null) {
                    holder.dateText.setText(completed ? context.getResources().getString(R.string.completed) : "");
                } else {
                    holder.dateText.setText(JalaliDateUtil.toSlashDate(request.getStartDate()));
                }

                holder.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completed) {
                            showUnavailableMessage();
                        } else {
                            // Recurring rows pass the request as held in the array.
                            listener.onRecurringAction(request);
                        }
                    }
                });

                holder.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completed) {
                            showUnavailableMessage();
                        } else {
                            listener.onViewAction(v);
                        }
                    }
                });
            }
            // Loan Payment Request
            else if (items[position] instanceof RecLoanPaymentRequest) {
                // The row text and the listener call both use this element from the array.
                final RecLoanPaymentRequest loan = (RecLoanPaymentRequest) items[position];
                final RecLoanPaymentRequest request = new RecLoanPaymentRequest();

                // Payee details
                PayeeDetails paymentDetails = loan.getPayment();
                PayeeDetails requestDeatils = new PayeeDetails();
                requestDeatils.setPhone(paymentDetails.getPhone());
                requestDeatils.setPayeeName(paymentDetails.getPayeeName());
                requestDeatils.setPayeeBank(paymentDetails.getPayeeBank());
                requestDeatils.setPayeeBranch(paymentDetails.getPayeeBranch());
                requestDeatils.setPayeeAddress(paymentDetails.getPayeeAddress());
                requestDeatils.setSourceAccountNo(paymentDetails.getSourceAccountNo());
                requestDeatils.setAmount(paymentDetails.getAmount());
                requestDeatils.setReference(paymentDetails.getReference());
                requestDeatils.setStatus(paymentDetails.getStatus());
                requestDeatils.setCode(paymentDetails.getCode());
                requestDeatils.setSize(paymentDetails.getItemCount());
                requestDeatils.setItems(paymentDetails.getItems());
                requestDeatils.setDate(paymentDetails.getDate());
                requestDeatils.setName(paymentDetails.getName());
                requestDeatils.setDescription(paymentDetails.getDescription());
                // Set payment
                request.setPayment(requestDeatils);

                // Set value
                request.setValue(request.getValue());
                // Set frequency
                request.setFrequency(loan.getFrequency());
                // Set transfer
                request.setScheduleId(loan.getScheduleId());
                // Set remaining
                request.setPayedInstalmentCount(loan.getPayedInstalmentCount());
                // Set count
                request.setCount(loan.getCount());
                // Set description
                request.setDescription(loan.getDescription());
                // Set date
                request.setStartDate(loan.getStartDate());

                // Update holder
                holder.titleText.setText(loan.getPayment().getDescription());
                // Amount and reference come from the loan's payment details; the reference field
                // shows the payment's name.
                holder.amountText.setText(NumberFormatter.formatAmount(context, loan.getPayment().getAmount()));
                holder.referenceText.setText(String.valueOf(loan.getPayment().getName()));
                // The loan's own type code picks the labels; code "3" gives the instalment label
                // for both.
                holder.typeText.setText(String.valueOf(getTransferTypeLabel(loan.getType().getValue())));
                holder.destinationText.setText(String.valueOf(getTargetLabel(loan.getType().getValue())));
                holder.remainingText.setText(String.valueOf(loan.getPayedInstalmentCount()));
                holder.countText.setText(String.valueOf(loan.getCount()));
                holder.frequencyText.setText((String) PropertiesCache.getFifthProperties(context).get("Frequency.".concat(loan.getFrequency().name())));

                final boolean completed = loan.getCount().equals(loan.getPayedInstalmentCount());
                setActionsVisible(holder, completed);
                if (loan.getStartDate() == null) {
                    holder.dateText.setText(completed ? context.getResources().getString(R.string.completed) : "");
                } else {
                    holder.dateText.setText(JalaliDateUtil.toSlashDate(loan.getStartDate()));
                }

                holder.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completed) {
                            showUnavailableMessage();
                        } else {
                            // Passes the loan as held in the array.
                            listener.onLoanAction(loan);
                        }
                    }
                });

                holder.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (completed) {
                            showUnavailableMessage();
                        } else {
                            listener.onViewAction(v);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets all three views in both branches because holders are reused across rows, so a row shown
     * after a completed one must be made visible again.
     */
    private void setActionsVisible(TransferViewHolder holder, boolean completed) {
        if (completed) {
            holder.primaryButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
            holder.actionsContainer.setVisibility(View.GONE);
        } else {
            holder.primaryButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.actionsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown for clicks on completed schedules.
     */
    private void showUnavailableMessage() {
        DialogManager.getInstance().showErrorDialog(context, context.getResources().getString(R.string.service_unavailable));
    }

    /**
     * Maps the codes "0" to "3" to fixed Persian labels, with "3" giving the instalment label; any
     * other code gets the same label as "0".
     */
    private String getTransferTypeLabel(String code) {
        switch (code) {
            case "0": return "انتقال وجه داخلی";
            case "1": return "پایا";
            case "2": return "پایا گروهی";
            case "3": return "قسط";
        }

        return "انتقال وجه داخلی";
    }

    /**
     * "0" and any unknown code give the destination-account label, "1" and "2" share the
     * destination-IBAN label, and "3" gives the instalment label.
     */
    private String getTargetLabel(String code) {
        switch (code) {
            case "0": return "حساب مقصد";
            case "1": return "شبا مقصد";
            case "2": return "شبا مقصد";
            case "3": return "قسط";
        }

        return "حساب مقصد";
    }

    /**
     * Holds the placeholder layout; it keeps no view references.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class TransferViewHolder extends RecyclerView.ViewHolder {
        private CustTextView typeText;
        private CustTextView dateText;
        private CustTextView titleText;
        private CustTextView referenceText;
        private CustTextView destinationText;
        private CustTextView amountText;
        private CustTextView frequencyText;
        private CustTextView remainingText;
        private CustTextView countText;
        private CustButton primaryButton;
        private CustButton secondaryButton;
        private View actionsContainer;

        TransferViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.transferType);
            dateText = itemView.findViewById(R.id.date_text_view);
            titleText = itemView.findViewById(R.id.feature);
            referenceText = itemView.findViewById(R.id.reference);
            destinationText = itemView.findViewById(R.id.shebaNo);
            amountText = itemView.findViewById(R.id.account_amount);
            frequencyText = itemView.findViewById(R.id.transfer_frequency_text_view);
            remainingText = itemView.findViewById(R.id.remaining_text_view);
            countText = itemView.findViewById(R.id.count_text_view);
            // primaryButton is the view with id secondary_button and secondaryButton the one with
            // id main_button; primary clicks run the type-specific action, and secondary clicks
            // run onViewAction.
            primaryButton = itemView.findViewById(R.id.secondary_button);
            secondaryButton = itemView.findViewById(R.id.main_button);
            actionsContainer = itemView.findViewById(R.id.actions_container);
        }
    }

    /**
     * Each primary callback receives the element of its own type as stored in the array;
     * onViewAction receives the clicked secondary button.
     */
    public interface OnTransferActionListener {
        void onTransferAction(TransferDetailsRequest request);

        void onRecurringAction(RecAchXferModRequest request);

        void onLoanAction(RecLoanPaymentRequest request);

        void onViewAction(View v);
    }
}
