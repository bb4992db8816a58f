/*
 * Fills CheckExchangeBinding's view fields from a single mapBindings pass and owns the binding for
 * an included toolbar. The toolbar is built through IncludedLayouts and registered as observable
 * local field 0, so invalidation, pending checks, the lifecycle owner and execution all pass
 * through to it. The dirty flags use bit 0x2 for a full invalidation and bit 0x1 for a toolbar
 * change. executeBindings clears both bits and then runs the toolbar's pending bindings.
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

public class ReceiptChequeBinding extends CheckExchangeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // 24 slots: 0 for the root, 1 for the included toolbar, and 2 to 23 for the ids in viewIdMap.
    includes = new ViewDataBinding.IncludedLayouts(24);
    // Inside the root (slot 0), the include tagged priamry_toolbar is inflated from
    // R.layout.priamry_toolbar and its binding goes in slot 1; the tag string must match the
    // include in the layout.
    includes.setIncludes(0, 
        new String[] {"priamry_toolbar"},
        new int[] {1},
        new int[] {R.layout.priamry_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.layout_header_receipt, 2);
    viewIdMap.put(R.id.ibutton_return, 3);
    viewIdMap.put(R.id.ibutton_help, 4);
    viewIdMap.put(R.id.layout_type_pay, 5);
    viewIdMap.put(R.id.txt_cart_title_balance, 6);
    viewIdMap.put(R.id.receipt_img, 7);
    viewIdMap.put(R.id.txt_person_title, 8);
    viewIdMap.put(R.id.layout_type, 9);
    viewIdMap.put(R.id.relative_spinner, 10);
    viewIdMap.put(R.id.spinner_cart, 11);
    viewIdMap.put(R.id.txt_check_type, 12);
    viewIdMap.put(R.id.layout_person_recieve, 13);
    viewIdMap.put(R.id.input_national_code, 14);
    viewIdMap.put(R.id.edt_national_code, 15);
    viewIdMap.put(R.id.relative_reciever, 16);
    viewIdMap.put(R.id.input_name, 17);
    viewIdMap.put(R.id.edt_name, 18);
    viewIdMap.put(R.id.relative_desc, 19);
    viewIdMap.put(R.id.input_desc, 20);
    viewIdMap.put(R.id.edt_desc, 21);
    viewIdMap.put(R.id.btn_reciever, 22);
    viewIdMap.put(R.id.btn_submit, 23);
  }

  public ReceiptChequeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, viewIdMap));
  }
  private ReceiptChequeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves field 0 for the toolbar. The root (slot 0) becomes
    // layoutPersonRecieve, while layout_person_recieve (slot 13) becomes layoutPersonRecieve2;
    // btn_reciever (22) becomes cancelButton and btn_submit (23) becomes confirmButton.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (androidx.appcompat.widget.AppCompatButton) bindings[23]
        , (android.widget.EditText) bindings[21]
        , (android.widget.EditText) bindings[18]
        , (android.widget.EditText) bindings[15]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[3]
        , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[20]
        , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[17]
        , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.Spinner) bindings[11]
        , (PrimaryToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.layoutPersonRecieve.setTag(null);
    // Registers the toolbar as local field 0 so that its changes reach onFieldChange.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and is kept separate from the toolbar-change bit 0x1.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the toolbar as well, so both bindings rebind together.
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
    // The toolbar's pending work counts as this binding's own, so a caller waiting for idle also
    // waits for the nested binding.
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
    // Forwards the owner so the toolbar observes the same lifecycle.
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
    // Only a whole-binding change (BR._all) sets bit 0x1; any other field id returns false.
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
    // Runs after the flags are cleared, so the toolbar's bindings execute in the same pass.
    executeBindingsOn(toolbar);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
