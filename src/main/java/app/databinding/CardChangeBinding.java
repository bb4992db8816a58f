/*
 * Holds references to the views of the fragment_card_change layout, including two nested bindings.
 * Static factories either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_card_change. Overloads without a component pass DataBindingUtil's default. The
 * constructor is protected, so a concrete subclass maps the views and passes them in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdaza.preLogin.R;

public abstract class CardChangeBinding extends ViewDataBinding {
    // included
    @NonNull
    public final SearchBarBinding toolbarBinding;
    @NonNull
    public final DefSearchBarBinding includedBinding;
    @NonNull
    public final RelativeLayout cardListLayout;
    @NonNull
    public final RecyclerView cardRecycler;
    @NonNull
    public final RelativeLayout cardInfoLayout;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final FloatingActionButton addCardButton;
    @NonNull
    public final EditText searchInput;

    /**
     * Parameters come in a different order from the field declarations, so a subclass must follow
     * this parameter order. Three parameters are RelativeLayouts, and swapping any two of them
     * would compile but wire the wrong view.
     */
    protected CardChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout cardListLayout
            , EditText searchInput
            , FloatingActionButton addCardButton
            , ImageView cardImage
            , RelativeLayout cardInfoLayout
            , RelativeLayout rootContainer
            , RecyclerView cardRecycler
            , SearchBarBinding toolbarBinding
            , DefSearchBarBinding includedBinding
            , AppCompatTextView titleText
            , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardListLayout = cardListLayout;
        this.cardRecycler = cardRecycler;
        this.cardInfoLayout = cardInfoLayout;
        this.cardImage = cardImage;
        this.titleText = titleText;
        this.divider = divider;
        this.rootContainer = rootContainer;
        this.addCardButton = addCardButton;
        this.searchInput = searchInput;
        this.toolbarBinding = toolbarBinding;
        this.includedBinding = includedBinding;
    }

    @NonNull
    public static CardChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardChangeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardChangeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        return ViewDataBinding.<CardChangeBinding>inflateInternal(inflater
                , R.layout.fragment_card_change, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CardChangeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated layout is returned detached and
        // gets no layout parameters from a parent.
        return ViewDataBinding.<CardChangeBinding>inflateInternal(inflater
                , R.layout.fragment_card_change, null, false, component);
    }

    public static CardChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardChangeBinding bind(@NonNull View view
            , @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_card_change, whose layout id is
        // passed for the lookup.
        return (CardChangeBinding) bind(component, view, R.layout.fragment_card_change);
    }
}
