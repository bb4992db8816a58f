/*
 * Concrete binding over DialogEditUserInfoBinding for a layout whose views carry no binding
 * expressions. The constructor lets mapBindings collect eight views: the root LinearLayout in slot
 * 0 and seven id-named views in slots 1 to 7. It passes those seven up in the parent constructor's
 * order. There are no variables or observed fields, so executeBindings has nothing to write and
 * only clears the flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoBinding extends DialogEditUserInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id's number is the slot that mapBindings fills in the bindings array, which is sized 8
    // below. The constructor's casts read the same slots, so a renumbered entry must change in
    // both places.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_header, 1);
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.layout_input_tamin_bill_id, 3);
    sViewsWithIds.put(R.id.input_name, 4);
    sViewsWithIds.put(R.id.edt_user_name, 5);
    sViewsWithIds.put(R.id.cancel_user_info, 6);
    sViewsWithIds.put(R.id.submit_user_info, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor, not slot order: slot 6 comes first and slot 7
    // last. Position, not slot number, decides which view lands in which field.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (AppCompatEditText) bindings[5]
        , (CustomTextInputLayout) bindings[4]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (CircleImageView) bindings[2]
        , (Button) bindings[7]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's tag leaves the tag free for other use once the binding is attached
    // through setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used. It makes hasPendingBindings report true until the next
      // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
      // Zeroing under the same lock used to set the flag leaves hasPendingBindings false
      // afterwards.
      this.dirtyFlags = 0;
    }
  }
}
