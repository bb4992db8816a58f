/*
 * Holds typed references to the views of the fragment_topup_receipt layout, plus the binding of an
 * included toolbar, and offers static factories that create or attach such a holder. The inflate
 * overloads build a new view tree from the layout, while the bind overloads wrap a tree that
 * already exists. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that take it explicitly. A subclass supplies the looked-up views
 * to the protected constructor, which assigns each reference to a final field.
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

public abstract class TopupReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout detailsLayout;

  /**
   * Not a view but the binding of an included layout; its own fields and getRoot() give access to
   * the toolbar's views.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView receiptNumberText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView payerText;

  @NonNull
  public final TextView payeeText;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView operatorText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView traceText;

  @NonNull
  public final TextView timeStampText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorFirst;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final View separatorThird;

  @NonNull
  public final View separatorFourth;

  @NonNull
  public final View separatorFifth;

  @NonNull
  public final View separatorSixth;

  @NonNull
  public final View separatorSeventh;

  /**
   * Parameters are matched to fields by position, and their names often differ from the fields
   * they feed, such as receiptLogo going to logoImage; when reordering, follow the assignment
   * lines, not the names.
   */
  protected TopupReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView receiptLogo, RelativeLayout receiptHeader, RelativeLayout receiptBody,
      RelativeLayout receiptFooter, ImageView receiptStatus, View dividerView,
      RelativeLayout detailContainer, PrimaryToolbarBinding detailToolbar,
      TextView valueReceiptNumber, TextView valueDateTime, TextView valueReferenceCode,
      TextView valueAmount, TextView valueFee, TextView valueTotal, TextView valueFrom,
      TextView valueTo, TextView valueBank, TextView valueCardNumber, TextView valueOperator,
      TextView valueMobileNumber, TextView valueDescription, TextView valueDestination,
      TextView valueTrace, TextView valueLocalDateTime, TextView valueBalance, TextView valueService,
      View separator, View separator2, View separator3, View separator4, View separator5,
      View separator6, View separator7, View separator8) {
    // Runs first, as Java requires; _localFieldCount sets how many observable fields the base
    // class tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = receiptLogo;
    this.headerLayout = receiptHeader;
    this.bodyLayout = receiptBody;
    this.footerLayout = receiptFooter;
    this.statusImage = receiptStatus;
    this.dividerView = dividerView;
    this.detailsLayout = detailContainer;
    this.toolbar = detailToolbar;
    this.receiptNumberText = valueReceiptNumber;
    this.timeText = valueDateTime;
    this.referenceText = valueReferenceCode;
    this.amountText = valueAmount;
    this.feeText = valueFee;
    this.totalText = valueTotal;
    this.payerText = valueFrom;
    this.payeeText = valueTo;
    this.bankText = valueBank;
    this.cardText = valueCardNumber;
    this.operatorText = valueOperator;
    this.mobileText = valueMobileNumber;
    this.descriptionText = valueDescription;
    this.statusText = valueDestination;
    this.traceText = valueTrace;
    this.timeStampText = valueLocalDateTime;
    this.balanceText = valueBalance;
    this.serviceText = valueService;
    this.separatorTop = separator;
    this.separatorFirst = separator2;
    this.separatorSecond = separator3;
    this.separatorThird = separator4;
    this.separatorFourth = separator5;
    this.separatorFifth = separator6;
    this.separatorSixth = separator7;
    this.separatorSeventh = separator8;
  }

  @NonNull
  public static TopupReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopupReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if not null,
    // only supplies layout parameters for the top view.
    return ViewDataBinding.<TopupReceiptBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_topup_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static TopupReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with only the inflater, so the new tree has no parent and is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopupReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the top element's layout params, so whoever adds the
    // returned root view must size it.
    return ViewDataBinding.<TopupReceiptBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_topup_receipt, null, false, component);
  }

  public static TopupReceiptBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from fragment_topup_receipt, since the library
    // uses that layout id to choose the implementation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopupReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a plain ViewDataBinding.
    return (TopupReceiptBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_topup_receipt);
  }
}
