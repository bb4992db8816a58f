/*
 * Feeds a RecyclerView with Notice rows, choosing one of four row layouts from each notice's
 * count. A count of 0 gives a single-button row, 1 or 2 an editable row with edit and delete
 * buttons, 3 an action row and 4 a read-only detail row. A null or empty array yields one
 * header-type row whose empty-title text is hidden. Button clicks go to the context only when it
 * implements OnItemActionListener. They carry either the row's displayed value and note text, or a
 * fixed message resource id. Binding an editable or detail row also records that notice's count in
 * the static currentType.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.app.ThemeManager;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.Notice;

public class TransactionListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are constant fields so the switches can use them as case labels. The header type is
     * -1, the same value getItemViewType returns for counts it does not recognise, so such notices
     * get a header row.
     */
    private final int headerViewType = -1;
    private final int singleButtonViewType = 0;
    private final int editableViewType = 1;
    private final int actionViewType = 3;
    private final int detailViewType = 4;

    private Object[] items;
    /**
     * Chooses between the successful and unsuccessful style arrays in applyResultStyle; it starts
     * as true.
     */
    private Boolean successful = true;

    /**
     * Supplies resources and, if it implements OnItemActionListener, receives every row button
     * click.
     */
    private Context context;

    public TransactionListAdapter3(Context c, Object[] list) {
        context = c;
        items = list;
    }

    /**
     * With no data the list still reports one row, so the header layout can be shown at position
     * 0.
     */
    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder row
        int size = items != null && items.length > 0 ? items.length : 1;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can reach this branch, because getItemCount reports a single row when
        // there is no data.
        if (items == null || items.length == 0) {
            return headerViewType;
        } else {
            // Every element must be a Notice or the cast fails. For example, count 2 maps to
            // editableViewType, count 4 to detailViewType, and count 7 falls through to -1, the
            // header type.
            Notice notice = ((Notice) items[position]);
            if (notice.getCount() == 0) {
                return singleButtonViewType;
            } else if (notice.getCount() == 1 || notice.getCount() == 2) {
                return editableViewType;
            } else if (notice.getCount() == 3) {
                return actionViewType;
            } else if (notice.getCount() == 4) {
                return detailViewType;
            } else {
                return -1;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data, so the holder cast below matches the holder that
        // onCreateViewHolder built for the same type.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case headerViewType:
                // The header is fully prepared in onCreateViewHolder, so binding it does nothing.
                HeaderViewHolder headerView = (HeaderViewHolder) holder;
                break;
            case singleButtonViewType:
                SingleButtonViewHolder oneButtonView = (SingleButtonViewHolder) holder;
                bindSingleButton(oneButtonView, position);
                break;
            case editableViewType:
                EditableViewHolder editableView = (EditableViewHolder) holder;
                bindEditable(editableView, position);
                break;
            case actionViewType:
                ActionViewHolder actionView = (ActionViewHolder) holder;
                bindAction(actionView, position);
                break;
            case detailViewType:
                DetailViewHolder detailView = (DetailViewHolder) holder;
                bindDetail(detailView, position);
                break;
            default:
                break;
        }
    }

    /**
     * The hosting context implements this to receive row clicks. onItemClicked comes from the edit
     * button and onItemAction from the delete button. Both receive the value text, which is the
     * notice title, then the title text, which is the notice note. onMessageSelected receives a
     * string resource id from single-button and action rows.
     */
    public interface OnItemActionListener {
        public void onItemClicked(final String value, final String key);

        public void onItemAction(final String value, final String key);

        public void onMessageSelected(int messageId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for a type the switch does not handle; getItemViewType only produces the five
        // handled types.
        RecyclerView.ViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case headerViewType:
                View listHeader = layoutInflater.inflate(2131558542, parent, false);

                // The empty-title text is set and then hidden with GONE, so the header shows its
                // layout without that message and without taking its space.
                CustTextView emptyTextView = (CustTextView) listHeader.findViewById(R.id.empty_title);
                emptyTextView.setText(context.getResources().getString(2131886407));
                emptyTextView.setVisibility(View.GONE);

                holder = new HeaderViewHolder(listHeader);
                break;
            case singleButtonViewType:
                View simpleView = layoutInflater.inflate(2131558627, parent, false);
                holder = new SingleButtonViewHolder(simpleView);
                break;
            case editableViewType:
                View editableView = layoutInflater.inflate(2131558625, parent, false);
                holder = new EditableViewHolder(editableView);
                break;
            case actionViewType:
                View actionView = layoutInflater.inflate(2131558626, parent, false);
                holder = new ActionViewHolder(actionView);
                break;
            case detailViewType:
                View detailView = layoutInflater.inflate(2131558628, parent, false);
                holder = new DetailViewHolder(detailView);
                break;
            default:
                break;
        }
        return holder;
    }


    /**
     * Holds the count of the most recently bound editable or detail notice. Because it is static,
     * every adapter instance shares it, and it reflects whichever row was bound last rather than
     * any row on screen.
     */
    public static int currentType;

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View row) {
            super(row);
        }
    }

    /**
     * Holder for count 3; its single button sends a message id rather than row text.
     */
    private static class ActionViewHolder extends RecyclerView.ViewHolder {
        CustTextView titleView;
        CustTextView dateView;
        CustButton actionButton;

        ActionViewHolder(View row) {
            super(row);
            titleView = row.findViewById(R.id.item_title);
            dateView = row.findViewById(R.id.item_date);
            actionButton = row.findViewById(R.id.item_action);
        }
    }

    private static class DetailViewHolder extends RecyclerView.ViewHolder {
        CustTextView titleView;
        CustTextView dateView;
        CustTextView valueView;

        DetailViewHolder(View row) {
            super(row);
            valueView = row.findViewById(R.id.item_value);
            dateView = row.findViewById(R.id.item_date);
            titleView = row.findViewById(R.id.item_title);
        }
    }

    /**
     * Holder for counts 1 and 2. The edit and delete buttons read their arguments back from
     * valueView and titleView when clicked.
     */
    private static class EditableViewHolder extends RecyclerView.ViewHolder {

        CustTextView valueView;
        CustTextView dateView;
        CustTextView titleView;

        CustButton deleteButton;
        CustButton editButton;

        EditableViewHolder(View row) {
            super(row);
            valueView = row.findViewById(R.id.item_value);
            dateView = row.findViewById(R.id.item_date);
            titleView = row.findViewById(R.id.item_title);

            deleteButton = row.findViewById(R.id.item_delete);
            editButton = row.findViewById(R.id.item_edit);
        }
    }

    /**
     * Holder for count 0: a title and one button.
     */
    private static class SingleButtonViewHolder extends RecyclerView.ViewHolder {

        CustTextView titleView;
        CustButton actionButton;

        SingleButtonViewHolder(View row) {
            super(row);
            titleView = row.findViewById(R.id.item_title);
            actionButton = row.findViewById(R.id.item_action);
        }
    }

    /**
     * Looks up the array resource named ResultSuccessfulStyle or ResultUnsuccessfulStyle in the
     * app package, depending on successful. It takes the entry at the index of the current
     * ThemeManager theme and hands that resource id to applyScale. A missing entry gives 0. A null
     * view is ignored.
     */
    private void applyResultStyle(final CustTextView txtView) {
        if (txtView == null) {
            return;
        }
        String styleName = successful ? "ResultSuccessfulStyle" : "ResultUnsuccessfulStyle";
        Integer styleId = context.getResources().obtainTypedArray(context.getResources().getIdentifier(styleName, "array", context.getPackageName()))
                .getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
        txtView.applyScale(styleId);
    }

    /**
     * The title depends on the data, but both branches install the same listener, so the button
     * sends the same fixed message id whether or not a notice exists at this position.
     */
    private void bindSingleButton(final SingleButtonViewHolder holder, int position) {
        if (items != null && position < items.length) {
            final Notice notice = (Notice) items[position];
            holder.titleView.setText(notice.getNote());
            holder.actionButton.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // When the context does not implement the listener, the click is ignored.
                    if (TransactionListAdapter3.this.context instanceof TransactionListAdapter3.OnItemActionListener) {
                        ((OnItemActionListener) TransactionListAdapter3.this.context).onMessageSelected(2131887766);
                    }
                }
            });
        } else {
            holder.actionButton.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (TransactionListAdapter3.this.context instanceof TransactionListAdapter3.OnItemActionListener) {
                        ((OnItemActionListener) TransactionListAdapter3.this.context).onMessageSelected(2131887766);
                    }
                }
            });
        }


    }

    /**
     * Shows the note as the title and the notice title as the value. Only count 1 shows a due
     * date, so a count-2 notice, or a count-1 notice with no due date, shows a dash.
     */
    private void bindEditable(final EditableViewHolder holder, int position) {
        if (items != null && position < items.length) {
            final Notice notice = (Notice) items[position];
            holder.titleView.setText(notice.getNote());
            currentType = notice.getCount();
            holder.valueView.setText(notice.getTitle());
            if (currentType == 1 && notice.getDueDate() != null) {
                // The due date in milliseconds feeds PersianDate, whose formatted text fills the
                // date view.
                calendar.PersianDate pDate = new calendar.PersianDate(notice.getDueDate().getTime());
                holder.dateView.setText(pDate.getFormattedDate());
            } else {
                holder.dateView.setText("-");
            }
        }

        // Both listeners are set even when the position has no notice. They read the views' text
        // at click time, so they pass whatever the row last displayed.
        holder.deleteButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (TransactionListAdapter3.this.context instanceof TransactionListAdapter3.OnItemActionListener) {
                    ((OnItemActionListener) TransactionListAdapter3.this.context).onItemAction(holder.valueView.getText().toString(), holder.titleView.getText().toString());
                }
            }
        });

        holder.editButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (TransactionListAdapter3.this.context instanceof TransactionListAdapter3.OnItemActionListener) {
                    ((OnItemActionListener) TransactionListAdapter3.this.context).onItemClicked(holder.valueView.getText().toString(), holder.titleView.getText().toString());
                }
            }
        });
    }

    /**
     * Detail rows have no buttons. The due date is shown whenever present and otherwise replaced
     * by a dash, with no count check as in bindEditable.
     */
    private void bindDetail(final DetailViewHolder holder, int position) {
        if (items != null && position < items.length) {
            final Notice notice = (Notice) items[position];
            holder.titleView.setText(notice.getNote());
            // Updates the shared static count just as bindEditable does, so the last detail row
            // bound overwrites a value set by an editable row.
            currentType = notice.getCount();
            holder.valueView.setText(notice.getTitle());
            if (notice.getDueDate() != null) {
                calendar.PersianDate pDate = new calendar.PersianDate(notice.getDueDate().getTime());
                holder.dateView.setText(pDate.getFormattedDate());
            } else {
                holder.dateView.setText("-");
            }
        }
    }

    /**
     * Action rows show the note and the formatted due date. The button sends a fixed message id
     * different from the one single-button rows send.
     */
    private void bindAction(final ActionViewHolder holder, int position) {
        if (items != null && position < items.length) {
            final Notice notice = (Notice) items[position];
            holder.titleView.setText(notice.getNote());
            calendar.PersianDate pDate = new calendar.PersianDate(notice.getDueDate().getTime());
            holder.dateView.setText(pDate.getFormattedDate());
        }

        // The listener is installed even when the position has no notice, so the button always
        // sends its message id.
        holder.actionButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (TransactionListAdapter3.this.context instanceof TransactionListAdapter3.OnItemActionListener) {
                    ((OnItemActionListener) TransactionListAdapter3.this.context).onMessageSelected(2131887999);
                }
            }
        });

    }

}
