/*
 * Renders transaction history rows from TransactionItem. Each bind picks the fields to show from
 * the transaction type, then fills the date, amount, card number, user mobile and trace number
 * that every type shares. setItems stores the list and creates the date converter each bind needs,
 * so it must run before the first bind. The context must be a MainMenuActivity, because its
 * formatter formats the amount.
 */
package app.adapter;

import app.databinding.TransactionItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.helper.component.PersianDateConverter;
import com.evdaza.bank.model.TransactionItem;
import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.preLogin.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {


    public Context context;
    /**
     * Created in setItems and reused by every bind. Each bind sets a new date on it before reading
     * the formatted result.
     */
    PersianDateConverter helper;
    /**
     * Scratch storage for the current bind's date fields, overwritten on every call.
     */
    String[] dateParts;
    public ArrayList<TransactionItem> items;


    public TransactionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference and creates a fresh converter. No change is notified.
     */
    public void setItems(ArrayList<TransactionItem> items) {
        this.items = items;
        helper = new PersianDateConverter();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (items == null) ? 0 : items.size();
    }


    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TransactionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.transaction_item, parent, false);

        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // Flushing here makes getTransactionItem below return this position's transaction.
        holder.binding.setTransactionItem(items.get(position));
        holder.binding.executePendingBindings();


        String transactionType = holder.binding.getTransactionItem().getTransactionType();

        // Card, charity and sim hide the bill-only views and show paymentIdTitleText under a label
        // in successText. The value is the destination card, the cardholder name or the mobile
        // number. Bill shows the bill views and hides those two. Any other type matches no case
        // and keeps the visibility the recycled holder last had. A null type throws at the switch.
        switch (transactionType) {
            case "card":
                holder.binding.uuidText.setText(holder.binding.getTransactionItem().getTransactionTypeTitle());
                holder.binding.timeTitleText.setVisibility(View.GONE);
                holder.binding.typeBillText.setVisibility(View.GONE);
                holder.binding.billIdText.setVisibility(View.GONE);
                holder.binding.bankLogoText.setVisibility(View.GONE);
                holder.binding.paymentIdTitleText.setText(holder.binding.getTransactionItem().getDestinationCard());
                holder.binding.paymentIdTitleText.setVisibility(View.VISIBLE);
                holder.binding.successText.setVisibility(View.VISIBLE);
                holder.binding.successText.setText(context.getString(R.string.destination_card));

                break;
            case "charity":
                holder.binding.uuidText.setText(holder.binding.getTransactionItem().getTransactionTypeTitle());
                holder.binding.timeTitleText.setVisibility(View.GONE);
                holder.binding.typeBillText.setVisibility(View.GONE);
                holder.binding.billIdText.setVisibility(View.GONE);
                holder.binding.bankLogoText.setVisibility(View.GONE);
                holder.binding.paymentIdTitleText.setText(holder.binding.getTransactionItem().getCardHolderName());
                holder.binding.paymentIdTitleText.setVisibility(View.VISIBLE);
                holder.binding.successText.setVisibility(View.VISIBLE);
                holder.binding.successText.setText(context.getString(R.string.the_name_of_title));

                break;
            case "sim":
                holder.binding.uuidText.setText(holder.binding.getTransactionItem().getTransactionTypeTitle());
                holder.binding.timeTitleText.setVisibility(View.GONE);
                holder.binding.typeBillText.setVisibility(View.GONE);
                holder.binding.billIdText.setVisibility(View.GONE);
                holder.binding.bankLogoText.setVisibility(View.GONE);
                holder.binding.paymentIdTitleText.setText(holder.binding.getTransactionItem().getMobileNumber());
                holder.binding.paymentIdTitleText.setVisibility(View.VISIBLE);
                holder.binding.successText.setVisibility(View.VISIBLE);
                holder.binding.successText.setText(context.getString(R.string.sale_topup_for));

                break;
            case "bill":
                // For bills, bankLogoText shows the bill id and timeTitleText shows the payment
                // id.
                holder.binding.uuidText.setText(holder.binding.getTransactionItem().getTransactionTypeTitle());
                holder.binding.timeTitleText.setVisibility(View.VISIBLE);
                holder.binding.typeBillText.setVisibility(View.VISIBLE);
                holder.binding.billIdText.setVisibility(View.VISIBLE);
                holder.binding.bankLogoText.setVisibility(View.VISIBLE);
                holder.binding.paymentIdTitleText.setVisibility(View.GONE);
                holder.binding.successText.setVisibility(View.GONE);
                holder.binding.bankLogoText.setText(holder.binding.getTransactionItem().getBillId());
                holder.binding.timeTitleText.setText(holder.binding.getTransactionItem().getPaymentId());
                break;
        }

        //Timestamp Date
        dateParts = holder.binding.getTransactionItem().getRegDateTime().substring(0, 10).split("-");
        // dateParts comes from the first ten characters of regDateTime split on hyphens, and the
        // three parts go to setDate in order. A value starting "YYYY-MM-DD" gives year, month and
        // day. A shorter string, or a part that is not a number, throws.
        helper.setDate(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]), Integer.valueOf(dateParts[2]));
        // The shown date is whatever the shared converter formats after the setDate call above.
        holder.binding.dateTitleText.setText(helper.getFormattedDate());
        //Amount
        holder.binding.amountText.setText(((MainMenuActivity) context).getFormatter().formatAmount(String.valueOf(holder.binding.getTransactionItem().getAmount())));
//        Card number
        holder.binding.successTitleText.setText(BankingHelper.formatCardNumber(holder.binding.getTransactionItem().getPan()));
//        User Mobile
        holder.binding.uuidTitleText.setText(holder.binding.getTransactionItem().getUserMobile());
//        Trace Number
        holder.binding.billIdTitleText.setText(holder.binding.getTransactionItem().getTraceNo());
    }


    /**
     * The list is cast to ArrayList, so any other List implementation throws ClassCastException.
     * No converter is created here, so setItems must still have run before binding.
     */
    public void replaceItems(List<TransactionItem> items) {
        if (this.items != null) {
            this.items = (ArrayList<TransactionItem>) items;
        } else this.items = (ArrayList<TransactionItem>) items;
    }


    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        final TransactionItemBinding binding;

        public TransactionViewHolder(TransactionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
