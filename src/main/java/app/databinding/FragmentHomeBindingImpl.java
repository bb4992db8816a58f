/*
 * Binds the home screen layout. Its three include entries (home toolbar, dashboard content and
 * navigation header) go into slots 4 to 6 of an 11-slot array built by mapBindings. The
 * constructor casts slots into the parent's fields and keeps the views at slots 1 and 2 in private
 * fields. It then clears tags, registers three contained bindings and tags the root before calling
 * invalidateAll. One dirty word under synchronized(this) is set by invalidateAll (0x8) and by
 * three change handlers (0x1, 0x2, 0x4). hasPendingBindings reads it, and executeBindings clears
 * it and then runs homeToolbar, includedToolbar and content in that order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Its layout holds three included layouts. Each included binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed along with this one.
 */
public class FragmentHomeBindingImpl extends HomeFragmentBinding {
  /**
   * Here the includes hang off views at slots 1 to 3 rather than off the root.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id'd views take slots 7 to 10, after the include slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 11 slots. Slots 0 to 3 are tagged views, 4 to 6 hold the included bindings and 7
    // to 10 hold views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The home_toolbar include sits inside the view at slot 1, and its binding lands in slot 4.
    sIncludes.setIncludes(1, 
        new String[] {"home_toolbar"},
        new int[] {4},
        new int[] {R.layout.home_toolbar});
    sIncludes.setIncludes(2, 
        new String[] {"content_dashboard"},
        new int[] {5},
        new int[] {R.layout.content_dashboard});
    sIncludes.setIncludes(3, 
        new String[] {"nav_header_main"},
        new int[] {6},
        new int[] {R.layout.nav_header_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 7);
    sViewsWithIds.put(R.id.rel_voice_record, 8);
    sViewsWithIds.put(R.id.recorder_gif, 9);
    sViewsWithIds.put(R.id.lineProgress, 10);
  }

  /**
   * Set from slot 2 in the constructor. No parent field takes this view, and here it is used only
   * to clear its tag.
   */
  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  /**
   * Set from slot 1, the view that the home_toolbar include belongs to.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set until invalidateAll narrows it.
   */
  private long dirtyFlags = -1L;

  /**
   * 11 must match the IncludedLayouts size. Slot 10 is the highest index used.
   */
  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  /**
   * The 3 declares three observed local fields, ids 0 to 2, which match the cases in onFieldChange
   * and the flag bits 0x1, 0x2 and 0x4.
   */
  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (ContentDashboardBinding) bindings[5]
        , (DrawerLayout) bindings[7]
        , (CoordinatorLayout) bindings[0]
        , (ProgressBar) bindings[10]
        , (NavHeaderMainBinding) bindings[6]
        , (NavigationView) bindings[3]
        , (GifImageView) bindings[9]
        , (RelativeLayout) bindings[8]
        , (HomeToolbarBinding) bindings[4]
        );
    // Registers each included binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.includedToolbar);
    this.coordinatorLayout.setTag(null);
    // Slot 1 is kept in a private field because no parent constructor parameter takes it.
    this.mboundView0 = (RelativeLayout) bindings[1];
    this.mboundView0.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[2];
    this.coordinatorRoot.setTag(null);
    setContainedBinding(this.content);
    this.navigationView.setTag(null);
    setContainedBinding(this.homeToolbar);
    // Tags the root view with this binding.
    setRootTag(root);
    // Last step: every included binding field must be assigned before invalidateAll calls into
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 sits above the 0x1, 0x2 and 0x4 bits set by the change handlers, and it marks a full
      // rebind.
      dirtyFlags = 0x8L;
    }
    homeToolbar.invalidateAll();
    includedToolbar.invalidateAll();
    content.invalidateAll();
    // Schedules executeBindings on a later pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero covers -1 before the first invalidateAll, 0x8 after it, and any change bit set
      // since the last pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any included binding counts as pending here, because executeBindings runs
    // those bindings too.
    if (homeToolbar.hasPendingBindings()) {
      return true;
    }
    if (includedToolbar.hasPendingBindings()) {
      return true;
    }
    if (content.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist here. Every id is accepted and the value is discarded.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHomeToolbarChanged((ContentDashboardBinding) object, fieldId);
      case 1 :
        return onContentChanged((NavHeaderMainBinding) object, fieldId);
      case 2 :
        return onNavHeaderChanged((HomeToolbarBinding) object, fieldId);
    }
    // Ids outside 0 to 2 report no change.
    return false;
  }

  private boolean onHomeToolbarChanged(ContentDashboardBinding HomeToolbar, int fieldId) {
    // Only a highlightLocationLayout change marks this binding dirty. Other fields return false
    // and are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onContentChanged(NavHeaderMainBinding Content, int fieldId) {
    // Follows the same rule as the handler above, using bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onNavHeaderChanged(HomeToolbarBinding NavHeader, int fieldId) {
    // Follows the same rule, using bit 0x4. With all three change bits set and a full rebind
    // pending, the word is 0xF.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included bindings get the same owner, so their observers follow the same lifecycle as
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    homeToolbar.setLifecycleOwner(lifecycleOwner);
    includedToolbar.setLifecycleOwner(lifecycleOwner);
    content.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the included bindings run. A change that arrives
      // during the run sets a bit again and is not lost.
      this.dirtyFlags = 0;
    }
    // Each included binding runs its pending work now, in this fixed order.
    executeBindingsOn(homeToolbar);
    executeBindingsOn(includedToolbar);
    executeBindingsOn(content);
  }
}
