/*
 * Binding adapter for the visibleGone attribute: true shows the view, and false sets GONE so it
 * takes no layout space.
 */
package app.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class VisibilityAdapters {

    @BindingAdapter("visibleGone")
    public static void setVisibleGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
