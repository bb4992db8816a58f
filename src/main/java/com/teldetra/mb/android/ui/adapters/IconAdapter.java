package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;

/**
 * Shows a list of labelled icons. Every row shares one click listener.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

    private String[] labels;
    private final int[] icons;
    private int layoutId;
    private ItemClickListener listener;
    private Context context;

    public IconAdapter(int layoutId, String[] labels, int[] icons) {
        this.labels = labels;
        this.icons = icons;
        this.layoutId = layoutId;
    }

    public IconAdapter(Context context, int layoutId, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        if (labels != null && position < labels.length) {
            holder.titleView.setText(labels[position]);
        }
        // Positions past the end of icons leave the image as it was.
        if (icons != null && position < icons.length) {
            holder.iconView.setImageResource(icons[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows labels, so labels must not be null.
        return labels.length;
    }

    @Override
    public IconAdapter.IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        // The listener is attached when a row is created. setListener must run before rows exist,
        // and it receives the view, not a position.
        view.setOnClickListener(listener);
        return new IconViewHolder(view);
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        private CustTextView titleView;
        private ImageView iconView;

        private IconViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.labelView);
            iconView = view.findViewById(R.id.imageView);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private int getColorCompat(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        // API 23 and up use ContextCompat; older versions use Resources.getColor.
        if (version >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public interface ItemClickListener extends View.OnClickListener {
    }
}
