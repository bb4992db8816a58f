/*
 * Abstract binding for the fragment_menu_arrange layout. It holds two RelativeLayouts, a
 * RecyclerView, an included ActionToolbarBinding and a divider view. Every inflate and bind
 * factory passes that single layout id to the base class, which asks the data binding mapper for
 * the concrete class. The constructor only records the views it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuArrangeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A nested binding, so the toolbar's own views are fields of this object rather than plain
     * views.
     */
    @NonNull
    public final ActionToolbarBinding toolbar;
    @NonNull
    public final View divider;

    /**
     * Parameters are matched by position with the subclass that calls this constructor. Swapping
     * the two RelativeLayout parameters would compile and silently exchange layout and
     * headerLayout.
     */
    protected MenuArrangeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layout, RelativeLayout headerLayout, RecyclerView recyclerView, ActionToolbarBinding toolbar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    @NonNull
    public static MenuArrangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuArrangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is added to root. When it is false, root is
        // used only for layout parameters. The binding is returned in both cases.
        return ViewDataBinding.<MenuArrangeBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_menu_arrange, root, attachToRoot, component);
    }

    @NonNull
    public static MenuArrangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuArrangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned root is detached and its layout attributes
        // stay unresolved until it is added to a container.
        return ViewDataBinding.<MenuArrangeBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_menu_arrange, null, false, component);
    }

    public static MenuArrangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuArrangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from fragment_menu_arrange, since the
        // mapper identifies the binding class from that layout.
        return (MenuArrangeBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_menu_arrange);
    }
}
