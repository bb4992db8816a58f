/*
 * Shows a menu group's items as a RecyclerView checklist in which the user picks which items are
 * selected, with at most eight picks. The constructor puts the group's selected items first and
 * its unselected ones after, and copies the selected ones into a working list. Each row's checkbox
 * then adds its item to that working list, or removes it, through handleCheckChanged. Items are
 * matched by the identity of their type object, not by the MenuItem itself. Callers read the
 * result through getSelectedItems and hasChanges, and OnSelectionLimitListener is told when a
 * ninth pick is refused.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustCheckBox;

import java.util.ArrayList;
import java.util.List;

import app.servicemenu.MenuGroup;
import app.servicemenu.MenuItem;
import app.servicemenu.MenuManager;

public class ChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnSelectionLimitListener listener;
    private MenuGroup menuGroup;
    /**
     * Display order: the group's selected items followed by its unselected ones; row positions
     * index into this list.
     */
    private List<MenuItem> items;
    /**
     * Working selection edited by the checkboxes; it starts equal to the group's selected items,
     * which hasChanges compares it against.
     */
    private List<MenuItem> selected;

    public ChecklistAdapter(Context c, OnSelectionLimitListener l, MenuGroup menu) {
        context = c;
        listener = l;
        menuGroup = menu;
        items = new ArrayList<MenuItem>();
        if (menuGroup.getSelected() != null) {
            items.addAll(menuGroup.getSelected());
        }
        if (menuGroup.getUnselected() != null) {
            items.addAll(menuGroup.getUnselected());
        }

        selected = new ArrayList<>();
        // A new list, so toggling rows changes this adapter's selection and not the list the group
        // returned.
        selected.addAll(menuGroup.getSelected());
    }

    @Override
    public int getItemCount() {
        return (this.menuGroup.size() + 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChecklistViewHolder checklistViewHolder = (ChecklistViewHolder) holder;
        bindItem(checklistViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_setting, parent, false);
        return new ChecklistViewHolder(view);
    }

    private void bindItem(ChecklistViewHolder holder, int position) {
        if (holder == null || items == null || items.size() < position || menuGroup == null) {
            return;
        }

        final MenuItem item = items.get(position);
        int defaultColor = holder.checkBox.getCurrentTextColor();
        holder.icon.setImageDrawable(item.getIcon());
        holder.checkBox.setText(item.getTitle());
        boolean checked = isSelected(item);

        // The listener is detached before setChecked so that restoring the state of a recycled row
        // does not fire the previous binding's listener and add or remove the wrong item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked);
        // Items that MenuManager reports as not movable are shown disabled and greyed, so the user
        // cannot toggle them.
        boolean editable = MenuManager.getInstance().isMovable(item);
        holder.checkBox.setEnabled(editable);
        holder.icon.setEnabled(editable);
        if (!editable) {
            holder.checkBox.setTextColor(context.getResources().getColor(R.color.checkbox_disabled));
        } else {
            holder.checkBox.setTextColor(context.getResources().getColor(R.color.checkbox_color));
        }

        // Kept on the holder so handleCheckChanged can re-attach this same instance after
        // reverting a refused check; it captures the position from this bind.
        holder.checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handleCheckChanged(position, holder, isChecked);
            }
        };
        holder.checkBox.setOnCheckedChangeListener(holder.checkedListener);
    }

    /**
     * A different size counts as a change. With equal sizes, each selected key is looked for in a
     * comma-joined string of the original keys: originals with keys A and B give "A,B,", and a
     * selected key C returns true. An empty working selection, or originals with no keys, return
     * false, and items without a type or key are skipped.
     */
    public boolean hasChanges() {
        if (selected != null && selected.size() != 0) {
            if (selected.size() != menuGroup.getSelected().size()) {
                return true;
            } else {
                StringBuilder checkSelect = new StringBuilder();
                for (MenuItem item : this.menuGroup.getSelected()) {
                    if (item.getType() != null && item.getType().getKey() != null) {
                        checkSelect.append(item.getType().getKey()).append(",");
                    }
                }

                String menuKeys = checkSelect.toString();
                if (menuKeys.length() > 0) {
                    for (MenuItem item : this.selected) {
                        if (item.getType() != null && item.getType().getKey() != null && !menuKeys.contains(item.getType().getKey())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * When eight items are already selected, a check is refused. The box is unchecked with the
     * listener detached, so that this uncheck does not come back here and remove an item, and then
     * the listener is told.
     */
    private void handleCheckChanged(int position, ChecklistViewHolder holder, boolean checked) {
        MenuItem item = items.get(position);
        if (checked) {
            if (selected.size() == 8) {
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(false);
                holder.checkBox.setOnCheckedChangeListener(holder.checkedListener);
                if (listener != null) {
                    listener.onSelectionLimitReached();
                }
            } else {
                addSelected(item);
            }
        } else {
            removeSelected(item);
        }
    }

    /**
     * Compares type objects by reference, so two MenuItem instances with the same type count as
     * one entry; a null item or type is never selected.
     */
    private boolean isSelected(MenuItem item) {
        if (item == null || item.getType() == null) {
            return false;
        }

        for (MenuItem currentItem : selected) {
            if (currentItem.getType() != null && currentItem.getType() == item.getType()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds the item only when no entry with the same type is present, so a repeated check does not
     * raise the count.
     */
    private void addSelected(MenuItem selectedItem) {
        if (selectedItem == null || selectedItem.getType() == null) {
            return;
        }

        if (selected == null) {
            selected = new ArrayList<>();
        }

        boolean found = false;
        for (MenuItem item : selected) {
            if (item.getType() != null && item.getType() == selectedItem.getType()) {
                found = true;
                break;
            }
        }

        if (!found) {
            selected.add(selectedItem);
        }
    }

    /**
     * Removes the stored entry whose type is the same object, which may be a different MenuItem
     * instance from the one passed in; a null item, a null type or an empty list changes nothing.
     */
    private void removeSelected(MenuItem deSelectedItem) {
        if (deSelectedItem == null || deSelectedItem.getType() == null || (this.selected == null || this.selected.size() == 0)) {
            return;
        }

        MenuItem foundItem = null;
        for (MenuItem item : this.selected) {
            if (item.getType() != null && item.getType() == deSelectedItem.getType()) {
                foundItem = item;
                break;
            }
        }

        if (foundItem != null) {
            selected.remove(foundItem);
        }
    }

    private class ChecklistViewHolder extends RecyclerView.ViewHolder {

        private CustCheckBox checkBox;
        private ImageView icon;
        private CompoundButton.OnCheckedChangeListener checkedListener;

        ChecklistViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    public interface OnSelectionLimitListener {
        void onSelectionLimitReached();
    }

    /**
     * Returns the working list itself, so later toggles show up in the list the caller holds.
     */
    public List<MenuItem> getSelectedItems() {
        return selected;
    }
}
