/*
 * Shows display-mode choices in a RecyclerView using a row layout the caller supplies. The items
 * array only sets how many rows exist: row 0 is filled from DisplayMode.EASY_MODE and row 1 from
 * STANDARD_MODE, while later rows keep whatever text their views already had. Every row's action
 * button shares the one listener given through setOnItemClickListener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.util.DisplayMode;

public class ModeSelectionAdapter extends RecyclerView.Adapter<ModeSelectionAdapter.ModeViewHolder> {

    private String[] items;
    private int layoutId;
    /**
     * Shared by every row, and null until setOnItemClickListener is called.
     */
    private OnItemClickListener clickListener;

    public ModeSelectionAdapter(int layoutId, String[] items) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(ModeViewHolder holder, int i) {
        // A null array or a position past its end returns before any text or listener is set.
        if ((items == null) || (i >= items.length))
            return;
        if (i == 0) {
            holder.titleView.setText(DisplayMode.EASY_MODE.getTitle());
            holder.subtitleView.setText(DisplayMode.EASY_MODE.getSubtitle());
            holder.actionButton.setText(DisplayMode.EASY_MODE.getActionText());
        } else if(i == 1){
            holder.titleView.setText(DisplayMode.STANDARD_MODE.getTitle());
            holder.subtitleView.setText(DisplayMode.STANDARD_MODE.getSubtitle());
            holder.actionButton.setText(DisplayMode.STANDARD_MODE.getActionText());
        }

        // The listener is attached when a row is bound, so one set after binding reaches only rows
        // bound later.
        holder.actionButton.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public ModeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ModeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Finds the title, subtitle and action button once per inflated row. The layout must contain
     * all three ids.
     */
    public static class ModeViewHolder extends RecyclerView.ViewHolder {
        public CustTextView titleView;
        public CustTextView subtitleView;
        public CustButton actionButton;

        public ModeViewHolder(View itemView) {
            super(itemView);
            titleView = (CustTextView) itemView.findViewById(R.id.item_mode_selection_title_text_view);
            subtitleView = (CustTextView) itemView.findViewById(R.id.item_mode_selection_subtitle_text_view);
            actionButton = (CustButton) itemView.findViewById(R.id.item_mode_selection_action_button);
        }
    }

    /**
     * The type setOnItemClickListener takes. A click reports only the button View, not the row
     * position.
     */
    public interface OnItemClickListener extends View.OnClickListener {

    }
}
