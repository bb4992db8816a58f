/*
 * Declares the typed holder for fragment_contact_manager: public final fields point at its search
 * row, cart area, list, empty-state text, add button and two included bar bindings, and static
 * factories inflate the layout or attach to an existing view. All factories resolve through
 * ViewDataBinding with R.layout.fragment_contact_manager, and a concrete subclass fills the fields
 * via the protected constructor.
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

public abstract class FragmentContactManagerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout changeCartLayout;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FloatingActionButton fabAddContact;

  /**
   * Holds a nested SearchBarBinding rather than a view.
   */
  @NonNull
  public final SearchBarBinding incBar;

  /**
   * Typed as DefSearchBarBinding, a different class from incBar's, so the two can't be swapped in
   * the constructor.
   */
  @NonNull
  public final DefSearchBarBinding incSearchBar;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout layoutCartBox;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView txtNotAvailableContact;

  @NonNull
  public final View viewLayoutChangeCart;

  /**
   * Parameter order differs from field order: imgSearch follows fabAddContact, and the two include
   * bindings come after recycler. Callers pass arguments positionally, so any reordering here must
   * be mirrored in the subclass call, where three RelativeLayout parameters share a type and a
   * swap would compile but wire the wrong view.
   */
  protected FragmentContactManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout changeCartLayout, EditText edtSearch, FloatingActionButton fabAddContact,
      ImageView imgSearch, RelativeLayout layoutCartBox, RelativeLayout layoutSearch,
      RecyclerView recycler, SearchBarBinding incBar, DefSearchBarBinding incSearchBar,
      AppCompatTextView txtNotAvailableContact, View viewLayoutChangeCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeCartLayout = changeCartLayout;
    this.edtSearch = edtSearch;
    this.fabAddContact = fabAddContact;
    this.imgSearch = imgSearch;
    this.layoutCartBox = layoutCartBox;
    this.layoutSearch = layoutSearch;
    this.recycler = recycler;
    this.incBar = incBar;
    this.incSearchBar = incSearchBar;
    this.txtNotAvailableContact = txtNotAvailableContact;
    this.viewLayoutChangeCart = viewLayoutChangeCart;
  }

  @NonNull
  public static FragmentContactManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and hands off to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactManagerBinding>inflateInternal(inflater, R.layout.fragment_contact_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root stays detached until the caller adds
    // it.
    return ViewDataBinding.<FragmentContactManagerBinding>inflateInternal(inflater, R.layout.fragment_contact_manager, null, false, component);
  }

  public static FragmentContactManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts to this type, so the view passed in must be the root inflated from
    // fragment_contact_manager.
    return (FragmentContactManagerBinding)bind(component, view, R.layout.fragment_contact_manager);
  }
}
