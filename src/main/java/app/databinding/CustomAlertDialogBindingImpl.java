/*
 * Wires the alert dialog's views into the binding and tracks whether a rebind is pending. The
 * public constructor has ViewDataBinding.mapBindings collect the layout's views into a seven-slot
 * array, using viewIdMap to choose each view's slot. The private constructor then hands those
 * slots to the base class and marks everything dirty. The layout declares no variables and
 * observes no fields, so executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdaza.preLogin.R;

public class CustomAlertDialogBindingImpl extends CustomAlertDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  // bit 0: a full rebind was requested
  private long dirtyFlags = -1L;

  static {
    // Slot 0 holds the root view, which is found by its layout tag rather than an id, so numbering
    // starts at 1; for example txt_title lands in slot 3 and becomes txtTitle.
    viewIdMap.put(R.id.card_container, 1);
    viewIdMap.put(R.id.card_login, 2);
    viewIdMap.put(R.id.txt_title, 3);
    viewIdMap.put(R.id.txt_desc, 4);
    viewIdMap.put(R.id.positive_button, 5);
    viewIdMap.put(R.id.fab_icon, 6);
  }

  public CustomAlertDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }
  private CustomAlertDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order: fabIcon comes
    // from slot 6 before positiveButton from slot 5.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (CardView) bindings[2]
        , (FloatingActionButton) bindings[6]
        , (AppCompatButton) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with bit 0 alone and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so nothing is stored and every id is reported as accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
