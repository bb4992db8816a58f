/*
 * Gives typed, non-null access to the buttons, texts and containers of R.layout.net_alert_dialog,
 * together with the static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads. Those overloads call the
 * ViewDataBinding helpers with this layout id. A subclass supplies the found views to the
 * protected constructor, which stores each one once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdaza.preLogin.R;

public abstract class NetAlertDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton positiveButton;
    @NonNull
    public final AppCompatButton negativeButton;
    @NonNull
    public final AppCompatButton neutralButton;
    @NonNull
    public final RelativeLayout buttonLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Fields are filled by position. The three AppCompatButton parameters and the two
     * AppCompatTextView parameters share types, so a subclass that swaps them still compiles but
     * mislabels the buttons or texts.
     */
    protected NetAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton positiveButton, AppCompatButton negativeButton, AppCompatButton neutralButton, RelativeLayout buttonLayout, CardView cardView, FloatingActionButton floatingButton, AppCompatTextView titleText, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.buttonLayout = buttonLayout;
        this.cardView = cardView;
        this.floatingButton = floatingButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller adds the
     * returned root, for example as a dialog's content.
     */
    @NonNull
    public static NetAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NetAlertDialogBinding>inflateInternal(inflater, R.layout.net_alert_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static NetAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and no attach, the same as the four-argument form called with those values.
        return ViewDataBinding.<NetAlertDialogBinding>inflateInternal(inflater, R.layout.net_alert_dialog, null, false, component);
    }

    public static NetAlertDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of net_alert_dialog; the cast narrows the binding the base
        // bind picks by that layout id.
        return (NetAlertDialogBinding)bind(component, view, R.layout.net_alert_dialog);
    }
}
