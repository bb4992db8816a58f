/*
 * Triggers paging for a RecyclerView laid out by a LinearLayoutManager. On every scroll event it
 * checks whether the last adapter item is on screen and, unless the subclass reports a load in
 * progress or no further pages, asks the subclass to load more. Subclasses supply the three
 * abstract callbacks and should make isLoading return true once onLoadMore starts, because each
 * further scroll event runs the check again.
 */
package com.evdaza.bank.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager){
        layoutManager = linearLayoutManager;
    }


    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if(!isLoading() && !isLastPage()){
            // Example: 10 children on screen starting at position 40 with 50 items gives 50 >= 50,
            // so more is requested; findFirstVisibleItemPosition returns -1 when nothing is laid
            // out, which the second test excludes.
            if((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0){
                onLoadMore();
            }
        }
    }

    protected abstract void onLoadMore();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
