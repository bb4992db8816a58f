/*
 * Binds the check-confirmation layout. mapBindings scans the inflated tree into a 39-slot array
 * using the toolbar include table and the id map. The private constructor then casts each slot
 * into the matching parent field. The binding declares no variables. Its only observed field is
 * the included toolbar, whose BR._all changes set bit 0x1 in the shared dirty word. invalidateAll,
 * hasPendingBindings and executeBindings each act on that word under synchronized(this) and then
 * on the toolbar, so the toolbar is invalidated, polled and executed together with this binding.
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

/**
 * Fills CheckConfirmBinding's fields from a layout of 39 indexed views with one included toolbar.
 */
public class FragmentCheckConfirmBindingImpl extends CheckConfirmBinding {
  /**
   * Built once in the static block and shared by all instances.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to the slot that mapBindings writes it into.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 39 slots. Slot 0 is the root, slot 1 is the included toolbar binding, and slots 2
    // to 38 are the id'd views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(39);
    // The include belongs to the view at index 0. Its binding is stored in slot 1 and inflated
    // from priamry_toolbar.
    sIncludes.setIncludes(0, new String[] {"priamry_toolbar"}, new int[] {1}, new int[] {R.layout.priamry_toolbar});
    // Ids start at slot 2 because slots 0 and 1 hold the root and the toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_header_receipt, 2);
    sViewsWithIds.put(R.id.ibutton_return, 3);
    sViewsWithIds.put(R.id.ibutton_help, 4);
    sViewsWithIds.put(R.id.layout_type_pay, 5);
    sViewsWithIds.put(R.id.txt_cart_title_balance, 6);
    sViewsWithIds.put(R.id.receipt_img, 7);
    sViewsWithIds.put(R.id.layout_content_receipt, 8);
    sViewsWithIds.put(R.id.txt_from_cart_title, 9);
    sViewsWithIds.put(R.id.txt_check_id, 10);
    sViewsWithIds.put(R.id.view_to_cart_number, 11);
    sViewsWithIds.put(R.id.view_to_cart_name, 12);
    sViewsWithIds.put(R.id.txt_date_title, 13);
    sViewsWithIds.put(R.id.txt_date, 14);
    sViewsWithIds.put(R.id.view_time, 15);
    sViewsWithIds.put(R.id.txt_time_title, 16);
    sViewsWithIds.put(R.id.txt_bank_property, 17);
    sViewsWithIds.put(R.id.view_date, 18);
    sViewsWithIds.put(R.id.txt_uuid_title, 19);
    sViewsWithIds.put(R.id.txt_check_amount, 20);
    sViewsWithIds.put(R.id.txt_balance_title, 21);
    sViewsWithIds.put(R.id.linear_reciever, 22);
    sViewsWithIds.put(R.id.txt_recieve_name, 23);
    sViewsWithIds.put(R.id.txt_national_code, 24);
    sViewsWithIds.put(R.id.relative_new_reciever, 25);
    sViewsWithIds.put(R.id.new_reciever_check, 26);
    sViewsWithIds.put(R.id.linear, 27);
    sViewsWithIds.put(R.id.txt_new_reciever_name, 28);
    sViewsWithIds.put(R.id.txt_new_reciever_national_code, 29);
    sViewsWithIds.put(R.id.view_success, 30);
    sViewsWithIds.put(R.id.txt_success_title, 31);
    sViewsWithIds.put(R.id.txt_serial_series, 32);
    sViewsWithIds.put(R.id.view_bank_info, 33);
    sViewsWithIds.put(R.id.txt_sheba_code, 34);
    sViewsWithIds.put(R.id.txt_sheba, 35);
    sViewsWithIds.put(R.id.img_bank_logo, 36);
    sViewsWithIds.put(R.id.btn_exchange, 37);
    // btn_submit takes slot 38, the highest index, one below the size of 39.
    sViewsWithIds.put(R.id.btn_submit, 38);
  }

  /**
   * Every bit starts set, so nothing counts as clean before the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentCheckConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 39 must match the IncludedLayouts size. It must also be above the highest index
    // used, which is 38.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }

  /**
   * Arguments follow the parent's parameter order, not slot order. Slot 37 goes first and slot 0
   * goes eighth.
   */
  private FragmentCheckConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is declared: the toolbar binding, observed as field 0. Each cast index must
    // hold a view of the cast type, or construction fails with ClassCastException.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[37]
        , (androidx.appcompat.widget.AppCompatButton) bindings[38]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[25]
        , (app.databinding.PrimaryToolbarBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[30]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[11]
        );
    // Clears the view tag that mapBindings used during its scan, leaving the tag free.
    this.contentLayout.setTag(null);
    // Registers the toolbar as a child of this binding, so its rebind requests are routed through
    // this binding.
    setContainedBinding(this.toolbar);
    // Tags the root view with this binding.
    setRootTag(root);

    // Runs last, after toolbar is assigned and registered, because invalidateAll calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind. 0x1 is set only by a toolbar change. executeBindings clears
        // both.
        mDirtyFlags = 0x2L;
    }
    // The toolbar's bindings run from executeBindings here, so they are invalidated together.
    toolbar.invalidateAll();
    // Schedules executeBindings for a later pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero covers -1 before the first invalidateAll, 0x2 after it, and 0x1 or 0x3 after a
        // toolbar change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in the toolbar counts as pending here, because only this binding's
    // executeBindings runs it.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared here, so the id and value go unused and true is returned for every
    // id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that lifecycle-aware observers inside the toolbar follow the same owner as this
    // screen.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the toolbar, the only local field declared.
        return onChangeToolbar((app.databinding.PrimaryToolbarBinding) object, fieldId);
    }
    // Any other local field id reports no change and requests no rebind.
    return false;
  }
  private boolean onChangeToolbar(app.databinding.PrimaryToolbarBinding Toolbar, int fieldId) {
    // Only a change to the toolbar property marks this binding dirty. Any other field id returns
    // false and leaves the flags unchanged.
    if (fieldId == BR._all) {
        synchronized(this) {
          // OR keeps a pending full rebind. For example, 0x2 | 0x1 = 0x3.
          mDirtyFlags |= 0x1L;
        }
        // Returning true makes the caller request a rebind.
        return true;
    }
    // Notifications for single properties are left to the toolbar's own binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared under the lock before the toolbar runs. A change that arrives during
        // that pass sets them again instead of being lost.
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings now, inside this pass.
    executeBindingsOn(toolbar);
  }
}
