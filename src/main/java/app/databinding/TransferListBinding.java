/*
 * Holds typed references to the views of the fragment_transfer_list layout, including a
 * RecyclerView, a MaskEditText input and a nested binding for an included action toolbar. Static
 * factories give an instance either by inflating that layout or by binding a view tree that is
 * already inflated. Each overload without a component argument gets DataBindingUtil's default
 * component and delegates to the overload that takes one. That overload passes the layout id to
 * ViewDataBinding.inflateInternal or bind, which return the concrete binding. The constructor only
 * stores what it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.santalu.maskedittext.MaskEditText;

public abstract class TransferListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final MaskEditText inputField;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView transferRecycler;
    /**
     * A nested binding for an included layout rather than a single view, so its own views are
     * reached through it.
     */
    @NonNull
    public final ActionToolbarBinding itemHolder;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;
    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observed fields the subclass
     * tracks; each view argument is stored as given, with no null check.
     */
    protected TransferListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout contentLayout, MaskEditText inputField, ImageView imageView
        , RelativeLayout containerLayout, LinearLayout listContainer, RecyclerView transferRecycler
        , ActionToolbarBinding itemHolder, AppCompatTextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.listContainer = listContainer;
        this.transferRecycler = transferRecycler;
        this.itemHolder = itemHolder;
        this.titleText = titleText;
        this.divider = divider;
    }
    /**
     * root supplies layout params; with attachToRoot true, the inflated tree is also added to
     * root.
     */
    @NonNull
    public static TransferListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TransferListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which tree is inflated and which binding class inflateInternal
        // returns.
        return ViewDataBinding.<TransferListBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_transfer_list, root, attachToRoot, component);
    }
    @NonNull
    public static TransferListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TransferListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, which means the caller must attach the returned root
        // view itself.
        return ViewDataBinding.<TransferListBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_transfer_list, null, false, component);
    }
    public static TransferListBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TransferListBinding bindView(@NonNull View view, @Nullable Object component) {
        // bind builds the binding for the given layout id around the existing view, and the result
        // is cast to this type.
        return (TransferListBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_transfer_list);
    }
}
