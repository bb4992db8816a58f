/*
 * Concrete binding that extends TransferConfirmationBinding, finds thirty-one view slots once,
 * including an included toolbar layout, and passes them positionally to its parent's constructor.
 * Only the toolbar is observed: its BR._all change raises bit 0x1, invalidateAll raises 0x2, and
 * the rebind cycle clears both before executing the toolbar's own bindings. hasPendingBindings,
 * invalidateAll and setLifecycleOwner also reach the inherited toolbarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.R;
import com.evdaza.preLogin.BR;

import pl.droidsonroids.gif.GifImageView;

public class TransferFormBindingImpl extends TransferConfirmationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
   // Slot 0 is the root, and the priamry_toolbar include inside it takes slot 1; ids fill slots 2
   // to 30, making thirty-one in all.
   sIncludes = new ViewDataBinding.IncludedLayouts(31);
   sIncludes.setIncludes(0, new String[] {"priamry_toolbar"}, new int[] {1},
       new int[] {R.layout.priamry_toolbar});
   // Each id maps to the bindings index the private constructor reads. Example: R.id.ibtn_mic maps
   // to 27, and bindings[27] is cast to ToggleButton as the first view argument.
   sViewsWithIds = new SparseIntArray();
   sViewsWithIds.put(R.id.layout_header_sheba, 2);
   sViewsWithIds.put(R.id.txt_title, 3);
   sViewsWithIds.put(R.id.ibutton_return, 4);
   sViewsWithIds.put(R.id.layout_type_pay, 5);
   sViewsWithIds.put(R.id.layout_origin_card, 6);
   sViewsWithIds.put(R.id.txt_origin_cart_title, 7);
   sViewsWithIds.put(R.id.layout_input_amount, 8);
   sViewsWithIds.put(R.id.txt_origin_cart_number, 9);
   sViewsWithIds.put(R.id.line_amount, 10);
   sViewsWithIds.put(R.id.layout_destination_card, 11);
   sViewsWithIds.put(R.id.txt_destination_cart_title, 12);
   sViewsWithIds.put(R.id.layout_input_destination, 13);
   sViewsWithIds.put(R.id.txt_destination_cart_number, 14);
   sViewsWithIds.put(R.id.line_destination, 15);
   sViewsWithIds.put(R.id.layout_destination_card_name, 16);
   sViewsWithIds.put(R.id.txt_destination_cart_name_title, 17);
   sViewsWithIds.put(R.id.layout_input_cvv2, 18);
   sViewsWithIds.put(R.id.txt_destination_cart_name, 19);
   sViewsWithIds.put(R.id.line_destination_name, 20);
   sViewsWithIds.put(R.id.layout_amount, 21);
   sViewsWithIds.put(R.id.txt_amount_title, 22);
   sViewsWithIds.put(R.id.layout_amount_destination, 23);
   sViewsWithIds.put(R.id.txt_amount, 24);
   sViewsWithIds.put(R.id.txt_amount_rial, 25);
   sViewsWithIds.put(R.id.ibutton_submit_transfer_confirmation, 26);
   sViewsWithIds.put(R.id.ibtn_mic, 27);
   sViewsWithIds.put(R.id.rel_voice_record, 28);
   sViewsWithIds.put(R.id.recorder_gif, 29);
   sViewsWithIds.put(R.id.progressBar1, 30);
  }

  /**
   * -1 has all 64 bits set; the initializer runs when super() returns, so invalidateAll at the end
   * of the constructor narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final RelativeLayout mboundView0;

  public TransferFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
   this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }

  private TransferFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
   // Local field count 1 gives the toolbar include its one observed slot, matching case 0 of
   // onFieldChange. Arguments are cast by slot but passed in parameter order, so their sequence
   // must follow the parent's constructor, not the slot numbers.
   super(bindingComponent, root, 1
       , (ToggleButton) bindings[27]
       , (ImageButton) bindings[4]
       , (Button) bindings[26]
       , (RelativeLayout) bindings[21]
       , (RelativeLayout) bindings[23]
       , (RelativeLayout) bindings[11]
       , (RelativeLayout) bindings[16]
       , (RelativeLayout) bindings[2]
       , (RelativeLayout) bindings[8]
       , (RelativeLayout) bindings[18]
       , (RelativeLayout) bindings[13]
       , (RelativeLayout) bindings[6]
       , (RelativeLayout) bindings[5]
       , (View) bindings[10]
       , (View) bindings[15]
       , (View) bindings[20]
       , (ProgressBar) bindings[30]
       , (GifImageView) bindings[29]
       , (RelativeLayout) bindings[28]
       , (PrimaryToolbarBinding) bindings[1]
       , (TextView) bindings[24]
       , (TextView) bindings[25]
       , (TextView) bindings[22]
       , (TextView) bindings[19]
       , (TextView) bindings[17]
       , (TextView) bindings[14]
       , (TextView) bindings[12]
       , (TextView) bindings[9]
       , (TextView) bindings[7]
       , (TextView) bindings[3]
   );
   this.mboundView0 = (RelativeLayout) bindings[0];
   this.mboundView0.setTag(null);
   // Registers the toolbar include as contained in this binding before invalidateAll reaches it.
   setContainedBinding(this.toolbarBinding);
   setRootTag(root);
   // Must come after the fields are assigned, because invalidateAll uses
   // toolbarBinding.
   invalidateAll();
  }

  @Override
  public void invalidateAll() {
   synchronized(this) {
           mDirtyFlags = 0x2L;
   }
   // The toolbar is invalidated directly rather than through bit 0x1, which stays clear.
   toolbarBinding.invalidateAll();
   requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
   synchronized(this) {
           if (mDirtyFlags != 0) {
               return true;
           }
   }
   // Own flags come first; pending work in the toolbar also makes this binding pending.
   if (toolbarBinding.hasPendingBindings()) {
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
   switch (localFieldId) {
      case 0 :
          // Only local field 0 is handled; any other id returns false.
          return onChangeToolbarTransferConfirmation((PrimaryToolbarBinding) object, fieldId);
   }
   return false;
  }
  private boolean onChangeToolbarTransferConfirmation(PrimaryToolbarBinding ToolbarTransferConfirmation, int fieldId) {
   switch (fieldId) {
      // Only BR._all marks the toolbar dirty (bit 0x1). Any other field id is ignored.
      case BR._all :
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
       // This layout binds no expressions itself, so after clearing the flags the only work is
       // running the toolbar's pending bindings.
       mDirtyFlags = 0;
   }
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwards the owner so the toolbar include uses the same lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }
  /* flag mapping
       flag 0 (0x1L): toolbarBinding
       flag 1 (0x2L): null
     flag mapping end*/
}
