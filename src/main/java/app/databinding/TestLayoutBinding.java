/*
 * Holds typed references to every view of the layout named test: images, RelativeLayout
 * containers, an included toolbar binding, eighteen TextViews and nine plain Views. Static
 * factories either inflate that layout or attach to a view already inflated from it. All of them
 * pass the same layout id to the data binding library and use DataBindingUtil's default component
 * when none is given. Since the class is abstract, a subclass resolves the views and passes them
 * to the protected constructor, after which the fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final RelativeLayout relativeThird;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final RelativeLayout relativeFourth;

  @NonNull
  public final PrimaryToolbarBinding includedToolbar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * All 36 view arguments are assigned by position. If a subclass passes textView1 to textView18
   * or view1 to view9 shifted by one slot, each later field points at the wrong widget, and
   * nothing fails at compile time because the types match.
   */
  protected TestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout relativeFirst, RelativeLayout relativeSecond,
      RelativeLayout relativeThird, ImageView imageViewSecond, View viewFirst,
      RelativeLayout relativeFourth, PrimaryToolbarBinding includedToolbar, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9,
      TextView textView10, TextView textView11, TextView textView12, TextView textView13,
      TextView textView14, TextView textView15, TextView textView16, TextView textView17,
      TextView textView18, View view1, View view2, View view3, View view4, View view5, View view6,
      View view7, View view8, View view9) {
    // The base class gets the root and _localFieldCount first; the count sizes its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.imageViewSecond = imageViewSecond;
    this.viewFirst = viewFirst;
    this.relativeFourth = relativeFourth;
    this.includedToolbar = includedToolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view. With true, it is added to root at once.
    return ViewDataBinding.<TestLayoutBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.test, root, attachToRoot, component);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root of test are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false to match the parentless contract of the overload above.
    return ViewDataBinding.<TestLayoutBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.test, null, false, component);
  }

  public static TestLayoutBinding bind(@NonNull View view) {
    // For a view already inflated; it must be the root of the test layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id being fixed to test, since the library picks the binding
    // class from that id.
    return (TestLayoutBinding)bind(component, view, com.evdaza.preLogin.R.layout.test);
  }
}
