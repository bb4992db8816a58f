/*
 * Holds typed references to the views of the fragment_contact_register layout and offers static
 * ways to get one, either by inflating that layout or by binding a view tree that is already
 * inflated. Each inflate or bindView overload without a component argument fetches
 * DataBindingUtil's default component and passes it to the overload that takes one. Those
 * overloads hand the layout id to ViewDataBinding.inflateInternal or bind, which build the
 * concrete binding. The constructor only stores the views it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so instances come from ContactRegisterBindingImpl, which finds each view in the
 * layout's tree and passes it to the protected constructor.
 */
public abstract class ContactRegisterBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtCartName;
    @NonNull
    public final MaskEditText edtCartNumber;
    @NonNull
    public final ToggleButton ibuttonMicCartName;
    @NonNull
    public final ToggleButton ibuttonMicCartNumber;
    @NonNull
    public final Button ibuttonSubmitEditContact;
    @NonNull
    public final CustomTextInputLayout inputCard;
    @NonNull
    public final CustomTextInputLayout inputName;
    @NonNull
    public final RelativeLayout layoutDynamicSecondPassword;
    @NonNull
    public final RelativeLayout layoutInputCartNumber;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View lineCvv2;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final GifImageView recorderGif;
    @NonNull
    public final RelativeLayout relVoiceRecord;
    /**
     * A nested binding for the included toolbar layout rather than a single view; the subclass
     * registers it as a contained binding, so its pending work runs with this binding's.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbarBinding;
    @NonNull
    public final TextView txtCartNameTitle;
    @NonNull
    public final TextView txtCartNumberTitle;
    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observed fields this binding
     * tracks; ContactRegisterBindingImpl passes 1, for the toolbar binding.
     */
    protected ContactRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edtCartName, MaskEditText edtCartNumber, ToggleButton ibuttonMicCartName
        , ToggleButton ibuttonMicCartNumber, Button ibuttonSubmitEditContact
        , CustomTextInputLayout inputCard, CustomTextInputLayout inputName
        , RelativeLayout layoutDynamicSecondPassword, RelativeLayout layoutInputCartNumber
        , RelativeLayout rootLayout, View lineCvv2, ProgressBar progressBar0, GifImageView recorderGif
        , RelativeLayout relVoiceRecord, PrimaryToolbarBinding toolbarBinding, TextView txtCartNameTitle
        , TextView txtCartNumberTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every argument is stored as given with no null check, so the @NonNull on each field
        // holds only if the caller finds every view.
        this.edtCartName = edtCartName;
        this.edtCartNumber = edtCartNumber;
        this.ibuttonMicCartName = ibuttonMicCartName;
        this.ibuttonMicCartNumber = ibuttonMicCartNumber;
        this.ibuttonSubmitEditContact = ibuttonSubmitEditContact;
        this.inputCard = inputCard;
        this.inputName = inputName;
        this.layoutDynamicSecondPassword = layoutDynamicSecondPassword;
        this.layoutInputCartNumber = layoutInputCartNumber;
        this.rootLayout = rootLayout;
        this.lineCvv2 = lineCvv2;
        // The parameter is named progressBar0 but is stored in the progressBar field.
        this.progressBar = progressBar0;
        this.recorderGif = recorderGif;
        this.relVoiceRecord = relVoiceRecord;
        this.toolbarBinding = toolbarBinding;
        this.txtCartNameTitle = txtCartNameTitle;
        this.txtCartNumberTitle = txtCartNumberTitle;
    }
    /**
     * root supplies layout params for the inflated root; with attachToRoot true, the new tree is
     * also added to root.
     */
    @NonNull
    public static ContactRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which view tree is inflated and which binding class
        // inflateInternal returns for it.
        return ViewDataBinding.<ContactRegisterBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_contact_register, root, attachToRoot, component);
    }
    @NonNull
    public static ContactRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root view gets no layout params from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, which means the caller must attach the returned root
        // view itself.
        return ViewDataBinding.<ContactRegisterBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_contact_register, null, false, component);
    }
    public static ContactRegisterBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactRegisterBinding bindView(@NonNull View view, @Nullable Object component) {
        // bind builds the binding for the given layout id around the existing view, and the result
        // is cast to this type.
        return (ContactRegisterBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_contact_register);
    }
}
