/*
 * Defines the abstract binding for the fragment_account_receipt layout. Each view of that layout
 * is a public final field, and the static factories either inflate the layout or wrap a view that
 * is already inflated. The inflate and bindView overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with the layout resource. A concrete subclass finds the
 * views and hands them to the protected constructor, which only stores them.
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

public abstract class AccountReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout messageConsequenceLayout;

  @NonNull
  public final ImageView receiptImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final RelativeLayout shareConsequenceLayout;

  /**
   * Unlike the other fields, this holds the child binding of the included toolbar layout, not a
   * plain View, so toolbar views are reached through it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountNameTitle;

  @NonNull
  public final TextView accountNameTitle2Text;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final TextView bankLogoText;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView cardStateText;

  @NonNull
  public final TextView shebaNumberText;

  @NonNull
  public final TextView shebaTitleText;

  @NonNull
  public final TextView successTitleText;

  @NonNull
  public final View accountNumberView;

  @NonNull
  public final View bankInfoView;

  @NonNull
  public final View cardView;

  @NonNull
  public final View shebaView;

  @NonNull
  public final View successView;

  /**
   * Parameters arrive in a fixed order that a subclass must follow exactly, since every argument
   * is assigned by position; _localFieldCount goes to ViewDataBinding and sets how many observable
   * fields the binding tracks.
   */
  protected AccountReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bankLogo, RelativeLayout contentLayout, RelativeLayout rootLayout,
      RelativeLayout messageConsequenceLayout, ImageView receiptImage, View separatorView,
      RelativeLayout shareConsequenceLayout, PrimaryToolbarBinding toolbarBinding,
      TextView accountNameText, TextView accountNameTitle, TextView accountNameTitle2Text,
      TextView accountNumberText, TextView bankLogoText, TextView bankNameText,
      TextView cardNumberText, TextView cardStateText, TextView shebaNumberText,
      TextView shebaTitleText, TextView successTitleText, View accountNumberView, View bankInfoView,
      View cardView, View shebaView, View successView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankLogo = bankLogo;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.messageConsequenceLayout = messageConsequenceLayout;
    this.receiptImage = receiptImage;
    this.separatorView = separatorView;
    this.shareConsequenceLayout = shareConsequenceLayout;
    this.toolbarBinding = toolbarBinding;
    this.accountNameText = accountNameText;
    this.accountNameTitle = accountNameTitle;
    this.accountNameTitle2Text = accountNameTitle2Text;
    this.accountNumberText = accountNumberText;
    this.bankLogoText = bankLogoText;
    this.bankNameText = bankNameText;
    this.cardNumberText = cardNumberText;
    this.cardStateText = cardStateText;
    this.shebaNumberText = shebaNumberText;
    this.shebaTitleText = shebaTitleText;
    this.successTitleText = successTitleText;
    this.accountNumberView = accountNumberView;
    this.bankInfoView = bankInfoView;
    this.cardView = cardView;
    this.shebaView = shebaView;
    this.successView = successView;
  }

  /**
   * The binding comes from the layout's default component. root and attachToRoot have the same
   * meaning as in LayoutInflater.inflate.
   */
  @NonNull
  public static AccountReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_account_receipt and returns the binding the component
    // creates for it, typed by the explicit type argument.
    return ViewDataBinding.<AccountReceiptBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_account_receipt, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static AccountReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false means layout parameters from a parent are not
    // applied at inflation.
    return ViewDataBinding.<AccountReceiptBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_account_receipt, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_account_receipt instead of inflating a
   * new one.
   */
  public static AccountReceiptBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountReceiptBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for this layout resource, and the result is cast to this abstract
    // type.
    return (AccountReceiptBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_account_receipt);
  }
}
