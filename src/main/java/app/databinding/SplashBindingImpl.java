/*
 * Locates the splash views once, in the constructor, and declares no variables or observable
 * fields to bind afterwards. mapBindings fills a two-slot array: slot 0 is the root and slot 1 is
 * the view with id R.id.progress. The dirty-flag methods follow ViewDataBinding's rebind cycle,
 * but executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public class SplashBindingImpl extends SplashBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 1);
  }

  /**
   * Starts with all bits set, so hasPendingBindings is already true before invalidateAll runs; the
   * value goes from -1L to 0x1L to 0.
   */
  private long mDirtyFlags = -1L;

  public SplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SplashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (com.github.ybq.android.spinkit.SpinKitView) bindings[1]
        );
    // Clears the tag that mapBindings read from the root view. setRootTag then stores this binding
    // on that view, so the binding can later be found from the view.
    this.root.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The flag is set under the lock before requestRebind schedules executeBindings, which then
    // resets it to 0.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
