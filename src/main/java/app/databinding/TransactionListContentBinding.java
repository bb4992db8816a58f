/*
 * Resolves six views in one mapBindings pass, passes five of them to TransactionListBinding and
 * keeps the root in a field of its own. The included toolbar is registered as observable local
 * field 0, so invalidation, pending checks, the lifecycle owner and execution all pass through to
 * it. Bit 0x2 marks a full invalidation and bit 0x1 marks a toolbar change. executeBindings clears
 * both bits before running the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class TransactionListContentBinding extends TransactionListBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Six slots: 0 for the root, 1 for the included toolbar, and 2 to 5 for the view ids.
    includes = new ViewDataBinding.IncludedLayouts(6);
    includes.setIncludes(0, 
        new String[] {"priamry_toolbar"},
        new int[] {1},
        new int[] {R.layout.priamry_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.bars_layout, 2);
    viewIdMap.put(R.id.view_layout_change_cart, 3);
    viewIdMap.put(R.id.txt_not_available_transaction, 4);
    viewIdMap.put(R.id.recycler, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout rootLayout5;

  public TransactionListContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }
  private TransactionListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass rootLayout receives bars_layout (slot 2), not the root. changeCartView gets
    // view_layout_change_cart, and emptyText gets txt_not_available_transaction.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (PrimaryToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[3]
        );
    // The actual root, slot 0, is kept only here, and its tag is cleared because mapBindings has
    // finished with it.
    this.rootLayout5 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout5.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Passes the reset down so the toolbar rebinds in the same pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
    // A whole-binding toolbar change sets bit 0x1; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The flags are cleared first, so a toolbar change raised during this call sets bit 0x1 again
    // and is kept for the next pass.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
