/*
 * Holds the single CodeScannerView of the fragment_qr_reader layout and offers the standard
 * inflate and bind factories. Each factory passes that layout id to the data binding library, so
 * the result is typed as this class. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;

public abstract class QrReaderBinding extends ViewDataBinding {
  @NonNull
  public final CodeScannerView codeScannerView;

  /**
   * A subclass finds the scanner view and passes it here; the field cannot change afterwards.
   */
  protected QrReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CodeScannerView codeScannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeScannerView = codeScannerView;
  }

  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root at once; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<QrReaderBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_qr_reader, root, attachToRoot, component);
  }

  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QrReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<QrReaderBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_qr_reader, null, false, component);
  }

  public static QrReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the fixed layout id, because the library picks the binding class from
    // it.
    return (QrReaderBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_qr_reader);
  }
}
