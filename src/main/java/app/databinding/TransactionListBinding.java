/*
 * Holds typed references to the views of fragment_transaction_list, including a nested toolbar
 * binding, and exposes static entry points that inflate that layout or attach to an existing view.
 * Each overload reaches ViewDataBinding.inflateInternal or bind with that one layout id. The
 * default-component overloads just pass DataBindingUtil.getDefaultComponent() along.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.R;

public abstract class TransactionListBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View changeCartView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final PrimaryToolbarBinding toolbar;

  /**
   * The parameter order differs from the field declaration order; a subclass must pass rootLayout,
   * recycler, toolbar, emptyText and changeCartView in exactly this sequence.
   */
  protected TransactionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RecyclerView recycler, PrimaryToolbarBinding toolbar,
      TextView emptyText, View changeCartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.changeCartView = changeCartView;
  }

  @NonNull
  public static TransactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransactionListBinding>inflateInternal(inflater, R.layout.fragment_transaction_list, root, attachToRoot, component);
  }

  @NonNull
  public static TransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<TransactionListBinding>inflateInternal(inflater, R.layout.fragment_transaction_list, null, false, component);
  }

  public static TransactionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransactionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_transaction_list hierarchy.
    return (TransactionListBinding)bind(component, view, R.layout.fragment_transaction_list);
  }
}
