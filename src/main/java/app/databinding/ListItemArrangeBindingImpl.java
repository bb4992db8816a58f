/*
 * Concrete binding for list_item_arrange that keeps the title text view in step with mMenuInfo.
 * Setting the variable or calling invalidateAll records a bit in dirtyFlags and asks the library
 * to rebind. executeBindings later takes and clears those bits under the object lock and, when
 * either bit is set, copies the title into textTitle. The constructor finds the four views once
 * through mapBindings and hands three of them to the parent class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.MenuInfo;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class ListItemArrangeBindingImpl extends ListItemArrangeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: slot 2 feeds cardContainer and slot 3 feeds
   * imageIcon. Slot 0 (the root) and slot 1 (textTitle) have no id entry and are filled by
   * mapBindings from the layout's binding tags.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_layout, 2);
    sViewsWithIds.put(R.id.img_bill, 3);
  }

  @NonNull
  private final LinearLayout itemLayout;

  /**
   * Bit 0x1 marks a new menuInfo and bit 0x2 a full invalidation. The starting value of -1 is
   * replaced by 0x2 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ListItemArrangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemArrangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (CardView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.itemLayout = (LinearLayout) bindings[0];
    // These views were found through binding tags; clearing the tags leaves each view's tag free
    // for other use.
    this.itemLayout.setTag(null);
    this.textTitle.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to write the title even if setMenuInfo is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.menuInfo == variableId) {
      // A value that is not a MenuInfo fails this cast with a ClassCastException. An unknown id
      // leaves all state untouched and returns false.
      setMenuInfo((MenuInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenuInfo(@Nullable MenuInfo MenuInfo) {
    this.mMenuInfo = MenuInfo;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged reports the change to this binding's property listeners. requestRebind
    // then schedules executeBindings instead of running it now.
    notifyPropertyChanged(BR.menuInfo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setMenuInfo that races with this pass sets its
      // bit again for the next pass rather than losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String menuInfoTitle = null;
    com.evdaza.bank.model.MenuInfo menuInfo = mMenuInfo;

    // Example: after setMenuInfo alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the title
    // is read. With a null menuInfo the title stays null and setText clears the text.
    if ((dirtyFlags & 0x3L) != 0) {



        if (menuInfo != null) {
          // read menuInfo.title
          menuInfoTitle = menuInfo.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, menuInfoTitle);
    }
  }
}
