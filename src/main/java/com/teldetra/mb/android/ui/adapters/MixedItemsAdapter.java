/*
 * Shows an array of Notice objects in a RecyclerView, choosing one of five row layouts from each
 * notice's count. getItemViewType maps count 0 to a single-button row, 1 or 2 to a two-button row,
 * 3 to an action row, 4 to a text row, and any other count to the empty placeholder.
 * onCreateViewHolder inflates the layout that matches each type, and onBindViewHolder works out
 * the type again and casts the holder to match. Button clicks go to the context given to the
 * constructor, but only when it implements ActionListener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.Notice;

import calendar.PersianDate;
import com.rey.material.app.ThemeManager;

public class MixedItemsAdapter extends Adapter<ViewHolder> {

    /**
     * Serves as the placeholder type for a null or empty array and also for any count outside 0 to
     * 4; the value 2 is never returned as a type.
     */
    private final int TYPE_UNKNOWN = -1;
    private final int TYPE_SINGLE = 0;
    private final int TYPE_PAIR = 1;
    private final int TYPE_BUTTON = 3;
    private final int TYPE_TEXT = 4;
    /**
     * Static, so it is shared by every adapter instance and holds the count of whichever
     * two-button or text row was bound last, which follows bind order, not list order.
     */
    public static int currentType;

    private Object[] items;
    private Context context;
    /**
     * Starts true and is not reassigned here, so applyResultStyle picks the success style array.
     */
    private Boolean successful = true;

    public MixedItemsAdapter(Context context, Object[] items) {
        this.context = context;
        this.items = items;
    }

    private class EmptyViewHolder extends ViewHolder {
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class SingleButtonViewHolder extends ViewHolder {
        CustButton actionButton;
        CustTextView titleView;

        SingleButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.noteTitle);
            actionButton = itemView.findViewById(R.id.action_button);
        }
    }

    private static class DoubleButtonViewHolder extends ViewHolder {

        CustButton acceptButton;
        CustButton rejectButton;
        CustTextView dateView;
        CustTextView titleView;
        CustTextView valueView;

        DoubleButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.noteValue);
            dateView = itemView.findViewById(R.id.noteDate);
            titleView = itemView.findViewById(R.id.noteTitle);
            acceptButton = itemView.findViewById(R.id.accept_button);
            rejectButton = itemView.findViewById(R.id.reject_button);
        }
    }

    private static class TextPairViewHolder extends ViewHolder {

        CustTextView valueView;
        CustTextView dateView;
        CustTextView titleView;

        TextPairViewHolder(@NonNull View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.noteValue);
            dateView = itemView.findViewById(R.id.noteDate);
            titleView = itemView.findViewById(R.id.noteTitle);
        }
    }

    private static class ActionViewHolder extends RecyclerView.ViewHolder {
        CustButton actionButton;
        CustTextView dateView;
        CustTextView titleView;

        ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.noteTitle);
            dateView = itemView.findViewById(R.id.noteDate);
            actionButton = itemView.findViewById(R.id.action_button);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty array still yields one row so the placeholder can be shown; 0 notices
        // gives 1, 3 notices gives 3.
        return items != null && items.length > 0 ? items.length : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with getItemCount, so the lone placeholder row at position 0 never
        // indexes into an empty array.
        if (items == null || items.length == 0)
            return TYPE_UNKNOWN;

        // Every element must be a Notice. Count 2 returns TYPE_PAIR, while count 5 returns
        // TYPE_UNKNOWN and shows the blank placeholder even though the array has items.
        Notice item = (Notice) items[position];
        if (item.getCount() == 0)
            return TYPE_SINGLE;
        if (item.getCount() == 1 || item.getCount() == 2)
            return TYPE_PAIR;
        if (item.getCount() == 3)
            return TYPE_BUTTON;
        else if (item.getCount() == 4) {
            return TYPE_TEXT;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type is worked out again from position and not read from the holder, so the casts
        // below hold only while the array is unchanged between creating a holder and binding it.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_UNKNOWN:
                // The placeholder needs no binding; its content is fixed when it is created.
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                break;
            case TYPE_SINGLE:
                bindButtonItem((SingleButtonViewHolder) holder, position);
                break;
            case TYPE_PAIR:
                bindDoubleButtonItem((DoubleButtonViewHolder) holder, position);
                break;
            case TYPE_BUTTON:
                bindActionItem((ActionViewHolder) holder, position);
                break;
            case TYPE_TEXT:
                bindTextPairItem((TextPairViewHolder) holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each of the five types that getItemViewType returns has a case here, so the returned
        // holder is non-null for every type this adapter produces.
        switch (viewType) {
            case TYPE_UNKNOWN:
                View view = inflater.inflate(R.layout.erow_empty_view, parent, false);
                CustTextView note = view.findViewById(R.id.note);
                // The no-note text is set and then hidden with GONE, so the placeholder row shows
                // and takes up no note.
                note.setText(context.getResources().getString(R.string.no_note));
                note.setVisibility(View.GONE);
                holder = new EmptyViewHolder(view);
                break;
            case TYPE_SINGLE:
                View singleButtonView = inflater.inflate(R.layout.arow_button_item_view, parent, false);
                holder = new SingleButtonViewHolder(singleButtonView);
                break;
            case TYPE_PAIR:
                View doubleButtonView = inflater.inflate(R.layout.brow_note_info_view, parent, false);
                holder = new DoubleButtonViewHolder(doubleButtonView);
                break;
            case TYPE_BUTTON:
                View actionView = inflater.inflate(R.layout.arow_action_view, parent, false);
                holder = new ActionViewHolder(actionView);
                break;
            case TYPE_TEXT:
                View textView = inflater.inflate(R.layout.brow_transaction_well_done_info_view, parent, false);
                holder = new TextPairViewHolder(textView);
                break;
        }
        return holder;
    }

    /**
     * The click listener is attached even when the position check fails. The click reports the
     * sms_activate_title string id only when the hosting context implements ActionListener.
     * Otherwise the click does nothing.
     */
    private void bindButtonItem(SingleButtonViewHolder holder, int position) {
        if (items != null && position < this.getItemCount()) {
            Notice item = (Notice) items[position];
            holder.titleView.setText(item.getNote());
        }
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ActionListener) {
                    ((ActionListener) context).onActionSelected(R.string.sms_activate_title);
                }
            }
        });
    }

    private void bindDoubleButtonItem(DoubleButtonViewHolder holder, int position) {
        // With a non-empty array getItemCount equals its length, so this guard keeps position
        // inside the array; the listeners below are attached either way.
        if (items != null && position < this.getItemCount()) {
            Notice item = (Notice) items[position];
            holder.titleView.setText(item.getNote());
            currentType = item.getCount();
            holder.valueView.setText(item.getTitle());
            // A due date is formatted only for count 1; count 2, or a missing due date, shows a
            // dash, so count 2 with a due date still shows "-".
            if (currentType == 1 && item.getDueDate() != null) {
                PersianDate date = new PersianDate(item.getDueDate().getTime());
                holder.dateView.setText(date.getFormattedDate());
            } else
                holder.dateView.setText("-");
        }

        // The accept button reports through onItemDeleted and the reject button through
        // onItemSelected, each passing the value and title texts read from the views at click
        // time, so a rebound holder reports its current texts.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ActionListener) {
                    ((ActionListener) context).onItemDeleted(holder.valueView.getText().toString(), holder.titleView.getText().toString());
                }
            }
        });
        holder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ActionListener) {
                    ((ActionListener) context).onItemSelected(holder.valueView.getText().toString(), holder.titleView.getText().toString());
                }
            }
        });
    }

    private void bindTextPairItem(TextPairViewHolder holder, int position) {
        // Returns early because this row sets no listeners; unlike the two-button row, the date is
        // shown whenever a due date is present, whatever the count.
        if (items == null || position >= this.getItemCount())
            return;

        Notice item = (Notice) items[position];
        holder.titleView.setText(item.getNote());
        currentType = item.getCount();
        holder.valueView.setText(item.getTitle());
        if (item.getDueDate() != null) {
            PersianDate date = new PersianDate(item.getDueDate().getTime());
            holder.dateView.setText(date.getFormattedDate());
        } else
            holder.dateView.setText("-");
    }

    private void bindActionItem(ActionViewHolder holder, int position) {
        if (items != null && position < this.getItemCount()) {
            Notice item = (Notice) items[position];
            holder.titleView.setText(item.getNote());
            // getDueDate is used without a null check, so count-3 notices must carry a due date.
            PersianDate date = new PersianDate(item.getDueDate().getTime());
            holder.dateView.setText(date.getFormattedDate());
        }
        // Sends sms_modify_title, while single-button rows send sms_activate_title, so the
        // listener can tell the two row kinds apart by the id.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ActionListener) {
                    ((ActionListener) context).onActionSelected(R.string.sms_modify_title);
                }
            }
        });
    }


    /**
     * Finds an array resource by name, ResultSuccessfulStyle or ResultUnsuccessfulStyle, and takes
     * the entry at the current theme's index as the style to apply; the array needs an entry for
     * each theme index, and a missing entry yields 0.
     */
    private void applyResultStyle(CustTextView resultTitle) {
        if (resultTitle == null) {
            return;
        } else {
            String styleId = successful ? "ResultSuccessfulStyle" : "ResultUnsuccessfulStyle";
            int id = context.getResources().getIdentifier(styleId, "array", context.getPackageName());
            TypedArray stylesArray = context.getResources().obtainTypedArray(id);
            Integer styleId2 = stylesArray.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
            resultTitle.applyScale(styleId2);
        }
    }

    /**
     * Implemented by the hosting context to receive row clicks; value and title carry the texts
     * from the two-button row's value and title views.
     */
    public interface ActionListener {
        void onActionSelected(int string); // string resource id

        void onItemSelected(String value, String title);

        void onItemDeleted(String value, String title);
    }

}
