/*
 * Declares the two buttons, the container and the plain deleteView of the popup_contact layout as
 * public final fields set by a subclass constructor. It also provides static inflate and bind
 * factories for that layout. Each factory either inflates popup_contact or binds an existing view
 * against it, and the shorter overloads fill in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class ContactPopupBinding extends ViewDataBinding {
    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button editButton;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed as View rather than a widget subclass, so only generic View methods are available on
     * it.
     */
    @NonNull
    public final View deleteView;

    protected ContactPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button deleteButton, Button editButton, FrameLayout container, View deleteView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.deleteButton = deleteButton;
      this.editButton = editButton;
      this.container = container;
      this.deleteView = deleteView;
    }

    @NonNull
    public static ContactPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ContactPopupBinding>inflateInternal(inflater, R.layout.popup_contact, root, attachToRoot, component);
    }

    @NonNull
    public static ContactPopupBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with no parent and no attachment, so the caller adds the returned root wherever
      // it is needed.
      return ViewDataBinding.<ContactPopupBinding>inflateInternal(inflater, R.layout.popup_contact, null, false, component);
    }

    public static ContactPopupBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactPopupBinding bind(@NonNull View view, @Nullable Object component) {
      // Passes component first, then view and the popup_contact layout id, to ViewDataBinding's
      // bind, and casts the result to this type.
      return (ContactPopupBinding)bind(component, view, R.layout.popup_contact);
    }
}
