/*
 * ItemTouchHelper calls these hooks during a drag, and they report to the adapter passed in.
 * onSelectedChanged fires onItemSelected when a row is picked up, onMove reports each step past
 * another row, and clearView fires onItemClear when the row is dropped. The adapter therefore sees
 * selected, then any number of moves, then clear.
 */
package com.evdaza.bank.helper.component;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ArrangeAdapter;

/**
 * Drag callback of the menu arrange list: a long press picks a row up, dragging it up or down
 * moves it in the adapter, and the adapter highlights the row while it is held.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    /**
     * What the dragged list's adapter does: move a row, and mark the held row and clear it.
     */
    public interface ItemMoveListener {
        void onItemMove(int fromPos, int toPos);

        void onItemSelected(ArrangeAdapter.ArrangeViewHolder viewHolder);

        void onItemClear(ArrangeAdapter.ArrangeViewHolder viewHolder);
    }

    private final ItemMoveListener adapter;

    public ItemMoveCallback(ItemMoveListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Sets only vertical drag flags and zero swipe flags, so rows move up and down and can
        // never be swiped away.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called for each row crossed. If the adapter moves and notifies as it goes, dragging row
        // 2 down past rows 3 and 4 reports (2,3) and then (3,4).
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the drag
        // from the new position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states, that is the start of a drag, mark the row. The idle call made when
        // a drag ends has a null holder, and clearing is left to clearView. Holders of other types
        // are ignored.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ArrangeAdapter.ArrangeViewHolder) {
            adapter.onItemSelected((ArrangeAdapter.ArrangeViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Super restores the dragged view's normal drawing state first; then the adapter removes
        // its highlight.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ArrangeAdapter.ArrangeViewHolder) {
            adapter.onItemClear((ArrangeAdapter.ArrangeViewHolder) viewHolder);
        }
    }
}
