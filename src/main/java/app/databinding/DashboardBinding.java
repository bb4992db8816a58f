/*
 * Binds a dashboard layout by locating the root and 42 views by id in one pass, then handing them
 * to the ContentDashboardBinding constructor. The static viewIdMap gives each view id a slot in
 * the bindings array, and the private constructor casts each slot to the type the superclass
 * expects. There are no variables or observable fields, so the dirty flags only record whether a
 * rebind is pending. invalidateAll marks a rebind, requestRebind schedules it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public class DashboardBinding extends ContentDashboardBinding  {
  /**
   * Null because there are no included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slots run from 1 to 42 and slot 0 is left for the root view, which is why the array size
   * passed to mapBindings is 43.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.layout_transfer, 1);
    viewIdMap.put(R.id.ibutton_transfer, 2);
    viewIdMap.put(R.id.txt_transfer, 3);
    viewIdMap.put(R.id.layout_bill, 4);
    viewIdMap.put(R.id.ibutton_bill, 5);
    viewIdMap.put(R.id.txt_bill, 6);
    viewIdMap.put(R.id.layout_balance, 7);
    viewIdMap.put(R.id.ibutton_balance, 8);
    viewIdMap.put(R.id.txt_balance, 9);
    viewIdMap.put(R.id.layout_machine_service, 10);
    viewIdMap.put(R.id.ibutton_machine_service, 11);
    viewIdMap.put(R.id.txt_machine_service, 12);
    viewIdMap.put(R.id.layout_sheba, 13);
    viewIdMap.put(R.id.ibutton_sheba, 14);
    viewIdMap.put(R.id.txt_sheba, 15);
    viewIdMap.put(R.id.layout_last_transaction, 16);
    viewIdMap.put(R.id.ibutton_repeat_transaction, 17);
    viewIdMap.put(R.id.txt_last_transaction, 18);
    viewIdMap.put(R.id.layout_topup, 19);
    viewIdMap.put(R.id.ibutton_topup, 20);
    viewIdMap.put(R.id.txt_topup, 21);
    viewIdMap.put(R.id.layout_insurance, 22);
    viewIdMap.put(R.id.ibutton_insurance, 23);
    viewIdMap.put(R.id.txt_insurance, 24);
    viewIdMap.put(R.id.layout_pay_bill_without, 25);
    viewIdMap.put(R.id.ibutton_pay_bill, 26);
    viewIdMap.put(R.id.txt_pay_bill, 27);
    viewIdMap.put(R.id.layout_pay_facilities, 28);
    viewIdMap.put(R.id.ibutton_facilities, 29);
    viewIdMap.put(R.id.txt_facilities, 30);
    viewIdMap.put(R.id.layout_charity, 31);
    viewIdMap.put(R.id.ibutton_charity, 32);
    viewIdMap.put(R.id.txt_charity, 33);
    viewIdMap.put(R.id.layout_last_three, 34);
    viewIdMap.put(R.id.ibutton_last_three, 35);
    viewIdMap.put(R.id.txt_last_three, 36);
    viewIdMap.put(R.id.recycler_menu, 37);
    viewIdMap.put(R.id.btn_retry, 38);
    viewIdMap.put(R.id.layout_active_digital, 39);
    viewIdMap.put(R.id.btn_active_digital_assistant, 40);
    viewIdMap.put(R.id.footer_dashboard, 41);
    viewIdMap.put(R.id.ibutton_mic, 42);
  }

  public DashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks root once and fills the array before the private constructor runs; the
      // size must stay one above the highest slot in viewIdMap.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includes, viewIdMap));
  }
  private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing observable is tracked. Arguments follow the superclass
    // parameter order, not slot order: slot 40 (btn_active_digital_assistant) goes first as a
    // Button, and slot 0, the root, goes third as a RelativeLayout.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[40]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[41]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ToggleButton) bindings[42]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[31]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[37]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[3]
        );
    // Clears btn3's view tag, which mapBindings no longer needs once the views are resolved.
    this.btn3.setTag(null);
    // Stores this binding on the root so that a later bind call on the same root can find it.
    setRootTag(root);
    // Schedules the first bind pass; hasPendingBindings reports true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x1 is the only state this binding records.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial all-ones value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change notification can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only clears the flags; there are no expressions to evaluate, so a rebind changes no
        // view.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
