/*
 * Lists ChequeReturnReason descriptions, each with a checkbox, and records the checked positions
 * in a SparseBooleanArray that callers read through getCheckedItems. Check state is kept in the
 * adapter, keyed by position, rather than in the views, so each bind restores a recycled row from
 * it. Title text is scaled by a font-size resource chosen by the current theme index.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.app.ThemeManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustCheckBox;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.util.ChequeReturnReason;

public class CheckableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private String logTag = CheckableListAdapter.class.getName();
    private Context context;
    private ChequeReturnReason[] items;
    /**
     * Maps each adapter position to its checked state. Positions the user has never toggled are
     * absent and count as unchecked.
     */
    private SparseBooleanArray checkedItems;

    public CheckableListAdapter(Context context, ChequeReturnReason[] items) {
        this.context = context;
        this.items = items;
        checkedItems = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if ((viewHolder == null) || (items == null)) return;

        bindItem((CheckableViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_checkable_list, viewGroup, false);
        return new CheckableViewHolder(view);
    }

    private void bindItem(CheckableViewHolder holder, int position) {
        ChequeReturnReason item = items[position];

        // fontSizes is a typed array indexed by the current theme number. The entry's resource id,
        // or 0 if there is none, goes to applyScale, and the array is recycled right after use.
        TypedArray theme = context.getResources().obtainTypedArray(R.array.fontSizes);
        Integer fontSize = theme.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
        holder.titleView.applyScale(fontSize);
        theme.recycle();
        holder.titleView.setText(item.getDescription());

        // Setting the tag before setChecked matters. If a listener from an earlier bind fires
        // during setChecked, it reads this new position from the tag and writes back the value
        // just read for it, so no other row's state changes.
        holder.checkBox.setTag(position);
        holder.checkBox.setChecked(checkedItems.get(position, false));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag, not from the captured position, so the listener
                // always writes to the row the checkbox currently shows.
                checkedItems.put((int) buttonView.getTag(), isChecked);
            }
        });
    }

    /**
     * Returns the live map, not a copy. Later toggles show up in it, and untouched positions are
     * missing from it.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    private class CheckableViewHolder extends RecyclerView.ViewHolder {

        CustTextView titleView;
        CustCheckBox checkBox;

        CheckableViewHolder(View view) {
            super(view);
            this.titleView = (CustTextView) view.findViewById(R.id.itemCheckableTextView);
            this.checkBox = (CustCheckBox) view.findViewById(R.id.itemCheckableCheckBox);
        }
    }
}
