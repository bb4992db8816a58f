/*
 * Declares typed, non-null references to the views of the fragment_bill_consequence layout, plus
 * static factories that create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Every bind overload ends in the superclass
 * bind with the same id. The concrete instance therefore comes from the data binding mapper, not
 * from this abstract type. The protected constructor only stores the views it is handed, so the
 * subclass that calls it decides which view lands in which field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because ViewDataBinding's rebinding methods are not implemented here; the subclass that
 * the mapper creates for this layout supplies them.
 */
public abstract class BillConsequenceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout summaryLayout;
    /**
     * This field holds the binding of an included layout, not a plain view, so the toolbar's own
     * views are reached through this object's fields.
     */
    @NonNull
    public final PrimaryToolbarBinding includedToolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView referenceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView labelText3;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView labelText4;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView labelText5;
    @NonNull
    public final TextView valueText5;
    @NonNull
    public final TextView labelText6;
    @NonNull
    public final TextView valueText6;
    @NonNull
    public final TextView labelText7;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View separator1;
    @NonNull
    public final View separator2;
    @NonNull
    public final View separator3;
    @NonNull
    public final View separator4;
    @NonNull
    public final View separator5;
    @NonNull
    public final View separator6;
    @NonNull
    public final View separator7;
    @NonNull
    public final View separator8;
    @NonNull
    public final View separator9;

    /**
     * The view parameters are matched by position with the subclass that calls this constructor.
     * Most of them are TextViews or Views, so inserting or reordering one would still compile but
     * silently put a view in the wrong field, for example swapping labelText1 and valueText1.
     */
    protected BillConsequenceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, RelativeLayout headerLayout, RelativeLayout contentLayout, RelativeLayout footerLayout, ImageView arrowImage, View divider, RelativeLayout summaryLayout, PrimaryToolbarBinding includedToolbar, TextView titleText, TextView subtitleText, TextView amountText,
            TextView dateText, TextView referenceText, TextView statusText, TextView labelText1, TextView valueText1, TextView labelText2,
            TextView valueText2, TextView labelText3, TextView valueText3, TextView labelText4, TextView valueText4, TextView labelText5, TextView valueText5, TextView labelText6, TextView valueText6, TextView labelText7, TextView messageText, View separator1,
            View separator2, View separator3, View separator4, View separator5, View separator6, View separator7, View separator8, View separator9) {
        // The base class sizes its table of observed local fields from _localFieldCount, so this
        // call must run before anything else.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.arrowImage = arrowImage;
        this.divider = divider;
        this.summaryLayout = summaryLayout;
        this.includedToolbar = includedToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.referenceText = referenceText;
        this.statusText = statusText;
        this.labelText1 = labelText1;
        this.valueText1 = valueText1;
        this.labelText2 = labelText2;
        this.valueText2 = valueText2;
        this.labelText3 = labelText3;
        this.valueText3 = valueText3;
        this.labelText4 = labelText4;
        this.valueText4 = valueText4;
        this.labelText5 = labelText5;
        this.valueText5 = valueText5;
        this.labelText6 = labelText6;
        this.valueText6 = valueText6;
        this.labelText7 = labelText7;
        this.messageText = messageText;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.separator7 = separator7;
        this.separator8 = separator8;
        this.separator9 = separator9;
    }

    /**
     * Shortcut that uses the process-wide default component from DataBindingUtil; that value is
     * null when no default was installed.
     */
    @NonNull
    public static BillConsequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated root is added to root. When it is false, root only
     * supplies layout parameters. Either way the return value is the binding, not the view.
     */
    @NonNull
    @Deprecated
    public static BillConsequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is the only link between this type and the XML. The mapper uses it to
        // choose the concrete subclass, which the generic call returns as this type.
        return ViewDataBinding.<BillConsequenceBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_bill_consequence, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view's layout attributes are not resolved until the
     * caller adds the view to a container.
     */
    @NonNull
    public static BillConsequenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BillConsequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BillConsequenceBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_bill_consequence, null, false, component);
    }

    /**
     * Wraps a view hierarchy that is already inflated. The view must be the root of a
     * fragment_bill_consequence layout so the mapper can recognise it from its layout tag.
     */
    public static BillConsequenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillConsequenceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this layout's binding class for the given id.
        return (BillConsequenceBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_bill_consequence);
    }
}
