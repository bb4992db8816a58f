/*
 * Binds an Object array into RecyclerView rows, reading each entry as a StringPair whose key goes
 * to the title and whose value goes to the subtitle. Tapping a row's action view sends that pair's
 * key to the Context when the Context implements OnItemClickListener. The caller chooses the row
 * layout, which must contain title, subtitle and action views.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.StringPair;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.RowViewHolder> {

    private Context context;
    private int layoutResId;
    private Object[] items;

    public interface OnItemClickListener {
        void onItemClicked(String pair);
    }


    public ItemListAdapter(Context context, int layoutResId, Object[] items) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null array shows no rows.
        return items != null ? items.length : 0;
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // Every entry must be a StringPair; any other type fails this cast.
        final StringPair pair = (StringPair) items[position];
        holder.titleText.setText(pair.getKey());
        holder.subtitleText.setText(pair.getValue());
        // A new listener is set on each bind, so a recycled row reports the pair it currently
        // shows.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof OnItemClickListener)
                    ((OnItemClickListener) context).onItemClicked(pair.getKey());
            }
        });

    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The same caller-supplied layout is used for every row.
        View view = inflater.inflate(layoutResId, viewGroup, false);
        return new RowViewHolder(view);
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        CustNumberTextView titleText;
        CustTextView subtitleText;
        View actionView;

        RowViewHolder(View itemView) {
            super(itemView);
            titleText = (CustNumberTextView) itemView.findViewById(R.id.title);
            subtitleText = (CustTextView) itemView.findViewById(R.id.subtitle);
            actionView = itemView.findViewById(R.id.action);
        }
    }
}
