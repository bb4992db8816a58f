/*
 * Holds final references to one layout's views so code can reach them without lookups. A subclass
 * finds each view and hands them all to the protected constructor. The references then stay fixed
 * for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the fragment_check_balance_info layout.
 */
public abstract class CheckBalanceInfoBinding extends ViewDataBinding {
    /**
     * A nested binding, not a view. The subclass forwards invalidation, rebinding and lifecycle
     * changes to it.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView bankPropertyText;

    @NonNull
    public final TextView checkDateText;

    @NonNull
    public final TextView checkReceiverText;

    @NonNull
    public final TextView checkSerialText;

    @NonNull
    public final TextView checkStateText;

    @NonNull
    public final TextView checkStatusText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView sayyadIdText;

    @NonNull
    public final TextView shebaIdText;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * _localFieldCount sizes the superclass's table of observed fields, and the shown subclass
     * passes 1. The views must arrive in this parameter order, because each is stored in the
     * matching field.
     */
    protected CheckBalanceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PrimaryToolbarBinding toolbar, TextView amountText, TextView bankPropertyText, TextView checkDateText, TextView checkReceiverText, TextView checkSerialText, TextView checkStateText, TextView checkStatusText, TextView descText, TextView sayyadIdText, TextView shebaIdText, AppCompatButton submitButton) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
      this.amountText = amountText;
      this.bankPropertyText = bankPropertyText;
      this.checkDateText = checkDateText;
      this.checkReceiverText = checkReceiverText;
      this.checkSerialText = checkSerialText;
      this.checkStateText = checkStateText;
      this.checkStatusText = checkStatusText;
      this.descText = descText;
      this.sayyadIdText = sayyadIdText;
      this.shebaIdText = shebaIdText;
      this.submitButton = submitButton;
    }
}
