/*
 * Feeds a RecyclerView with labelled icon rows built from a caller-given layout, binding the label
 * and icon at each position. Only the row whose label equals the emergencyAutoCharge string shows
 * the primary card. Taps on a row's secondary card report its position to the
 * PositionClickListener given through setItemClickListener, and taps on its arrow open
 * EmbAutoChargeActivity. The context comes from the constructor or, when that is absent, from the
 * parent in onCreateViewHolder, which runs before any bind that reads strings or starts the
 * activity through it.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.EmbAutoChargeActivity;
import com.teldetra.mb.android.ui.components.CustTextView;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder> {

    /**
     * Drives the row count, so icons only fill positions below labels.length and any extra icons
     * are never shown.
     */
    private String[] labels;
    private final int[] icons;
    private int layoutId;
    /**
     * Set through setItemClickListener; it must be set before a secondary card is tapped, because
     * the click handler calls it without a null check.
     */
    private PositionClickListener itemClickListener;
    private Context context;

    /**
     * Leaves context null; onCreateViewHolder fills it from the parent view.
     */
    public ChargeAdapter(int layoutId, String[] labels, int[] icons) {
        this.labels = labels;
        this.icons = icons;
        this.layoutId = layoutId;
    }

    public ChargeAdapter(Context context, int layoutId, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.layoutId = layoutId;
    }

    /**
     * Receives the adapter position of the row whose secondary card was tapped.
     */
    public interface PositionClickListener {
        public void onPositionClick(int position);
    }

    @Override
    public void onBindViewHolder(ChargeViewHolder holder, final int position) {
        if (labels != null && position < labels.length) {
            holder.titleView.setText(labels[position]);
        }
        // Matching against the localized string means the primary card appears only on the
        // emergency auto-charge row. The explicit GONE is needed because a recycled holder keeps
        // the visibility set by its previous row.
        if (labels[position].toString().equals(context.getResources().getString(R.string.emergencyAutoCharge))) {
            holder.primaryCard.setVisibility(View.VISIBLE);
        } else {
            holder.primaryCard.setVisibility(View.GONE);
        }


        // Click listeners are attached only where an icon exists, so rows at or beyond
        // icons.length get no new listeners in this bind.
        if (icons != null && position < icons.length) {
            holder.iconView.setImageResource(icons[position]);
            // The position is captured at bind time, so the callback gets the index this holder
            // was last bound to.
            holder.secondaryCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onPositionClick(position);
                }
            });
            holder.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same activity whichever row's arrow is tapped.
                    Intent mIntent = new Intent(context, EmbAutoChargeActivity.class);
                    context.startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public ChargeAdapter.ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the constructor's context if one was given; otherwise the first created holder
        // supplies it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ChargeViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding reuses them without
     * further searches.
     */
    static class ChargeViewHolder extends RecyclerView.ViewHolder {
        private CustTextView titleView;
        private ImageView iconView;
        private ImageView arrowView;
        private CardView primaryCard;
        private CardView secondaryCard;

        private ChargeViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.labelView);
            iconView = view.findViewById(R.id.imageView);
            arrowView = view.findViewById(R.id.rightArrow);
            primaryCard = view.findViewById(R.id.primarySearchButtonContainer);
            secondaryCard = view.findViewById(R.id.secondarySearchButtonContainer);


        }
    }

    public void setItemClickListener(PositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    private int getColorCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }
}
