/*
 * Locates the views of the check receiver layout and keeps its included toolbar binding in step
 * with it. The static tables tell ViewDataBinding.mapBindings where each view goes in a 29-slot
 * array: viewIdMap covers views with ids, and includedLayouts covers the priamry_toolbar include,
 * whose binding lands in slot 2. The constructor hands the slots to the base class, registers the
 * toolbar as a contained binding and marks everything dirty. Invalidation, pending checks,
 * execution and the lifecycle owner are passed on to the toolbar, and a change it reports sets
 * this binding's own dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public class FragmentCheckReceiverInfoBindingImpl extends FragmentCheckReceiverInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  // bit 0: the toolbar changed, bit 1: a full rebind was requested
  private long dirtyFlags = -1L;

  static {
    // 29 is the slot count, slots 0 to 28, and matches the count given to mapBindings in the
    // constructor.
    includedLayouts = new ViewDataBinding.IncludedLayouts(29);
    // The include sits inside the view at slot 1 (rootLayout); its binding is stored in slot 2 and
    // typed by the priamry_toolbar layout.
    includedLayouts.setIncludes(1, 
        new String[] {"priamry_toolbar"},
        new int[] {2},
        new int[] {R.layout.priamry_toolbar});
    viewIdMap = new SparseIntArray();
    // Slots 0 to 2 are taken by the root, rootLayout and the toolbar, so ids start at 3; for
    // example btn_submit maps to slot 28 and becomes submitButton.
    viewIdMap.put(R.id.card, 3);
    viewIdMap.put(R.id.layout_content_receipt, 4);
    viewIdMap.put(R.id.chck_status, 5);
    viewIdMap.put(R.id.txt_check_status, 6);
    viewIdMap.put(R.id.chck_state_title, 7);
    viewIdMap.put(R.id.txt_check_state, 8);
    viewIdMap.put(R.id.sheba, 9);
    viewIdMap.put(R.id.txt_sheba_id, 10);
    viewIdMap.put(R.id.desc, 11);
    viewIdMap.put(R.id.txt_desc, 12);
    viewIdMap.put(R.id.sayyad, 13);
    viewIdMap.put(R.id.txt_sayyad_id, 14);
    viewIdMap.put(R.id.serial, 15);
    viewIdMap.put(R.id.txt_check_serial, 16);
    viewIdMap.put(R.id.bank_prop, 17);
    viewIdMap.put(R.id.txt_bank_property, 18);
    viewIdMap.put(R.id.amount, 19);
    viewIdMap.put(R.id.txt_amount, 20);
    viewIdMap.put(R.id.date, 21);
    viewIdMap.put(R.id.txt_check_date, 22);
    viewIdMap.put(R.id.receiver, 23);
    viewIdMap.put(R.id.txt_check_reciever, 24);
    viewIdMap.put(R.id.sw_check_state, 25);
    viewIdMap.put(R.id.input_desc, 26);
    viewIdMap.put(R.id.edt_check_desc, 27);
    viewIdMap.put(R.id.btn_submit, 28);
  }

  public FragmentCheckReceiverInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
  }
  private FragmentCheckReceiverInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, and slot 0 is the toolbar that onFieldChange watches. Slots
    // are passed in the base constructor's parameter order, so amount from slot 19 comes first.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[19]
        , (AppCompatTextView) bindings[17]
        , (AppCompatButton) bindings[28]
        , (LinearLayout) bindings[3]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[21]
        , (AppCompatTextView) bindings[11]
        , (AppCompatEditText) bindings[27]
        , (CustomTextInputLayout) bindings[26]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (AppCompatTextView) bindings[23]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[9]
        , (SwitchMultiButton) bindings[25]
        , (PrimaryToolbarBinding) bindings[2]
        , (AppCompatTextView) bindings[20]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[22]
        , (AppCompatTextView) bindings[24]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[10]
        );
    // Clears the marker tags that mapBindings read from these views; setRootTag then stores this
    // binding on the root so it can be found from the view later.
    this.rootLayout.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    // Links the toolbar to this binding so the toolbar's rebind requests go through this one
    // instead of running on their own.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // Bit 1 marks a full rebind; the toolbar is invalidated too, so both bindings become pending
    // together.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags, so a pending toolbar makes this binding report
    // pending even when its own flags are 0.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the toolbar slot; any other id returns false and triggers nothing.
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((PrimaryToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onToolbarChanged(PrimaryToolbarBinding Toolbar, int fieldId) {
    switch (fieldId) {
      // Only the catch-all BR._all id counts: it sets bit 0 and returns true, which tells the base
      // class to schedule a rebind; any other field id returns false.
      case BR._all: {
        synchronized(this) {
              dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
      return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // All flags are cleared at once because no expression here reads them; the toolbar's own
      // bindings then run through executeBindingsOn.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  // The included toolbar follows the same lifecycle owner.
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each binding tracks its own owner, so the base call alone would leave the toolbar without
    // one.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
}
