/*
 * Holds direct references to the views of the fragment_change_pin layout and offers static
 * factories that inflate that layout or bind an existing view to it. Each public field is final
 * and set once by the protected constructor from arguments a subclass passes in order, as
 * ChangeCardPasswordFragmentBinding does. The toolbar field is a binding for an included layout.
 * The overloads without a component argument fetch the default component from DataBindingUtil and
 * delegate to the deprecated overloads, which call ViewDataBinding's shared inflation or binding
 * routine with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract: the dirty-bit handling, variable setters and executeBindings come from a concrete
 * subclass.
 */
public abstract class ChangePinFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText editFirstNumber;
    @NonNull
    public final EditText editSecondNumber;
    @NonNull
    public final EditText editThirdNumber;
    @NonNull
    public final EditText editFourthNumber;
    @NonNull
    public final AppCompatButton SubmitPassCode;
    @NonNull
    public final ImageView imgFirstPin;
    @NonNull
    public final ImageButton imgKeyboard;
    @NonNull
    public final ImageView imgPassendSbid;
    @NonNull
    public final CustomTextInputLayout layoutFirstNumber;
    @NonNull
    public final CustomTextInputLayout layoutSecondNumber;
    @NonNull
    public final CustomTextInputLayout layoutThirdNumber;
    @NonNull
    public final CustomTextInputLayout layoutFourthNumber;
    @NonNull
    public final RelativeLayout layoutInputPassword;
    @NonNull
    public final RelativeLayout layoutInputRePassword;
    @NonNull
    public final RelativeLayout layoutNewPassword;
    @NonNull
    public final RelativeLayout layoutPassendSbid;
    @NonNull
    public final RelativeLayout layoutPassendSbidNumber;
    @NonNull
    public final RelativeLayout layoutPassendSbidVerify;
    @NonNull
    public final RelativeLayout layoutReNewPassword;
    @NonNull
    public final RelativeLayout layoutVerifyCode;
    @NonNull
    public final RelativeLayout layoutVerifyPassendSbid;
    @NonNull
    public final View lineRepassword;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final GifImageView recorderGif;
    @NonNull
    public final RelativeLayout relVoiceRecord;
    /**
     * A nested binding rather than a view; ChangeCardPasswordFragmentBinding registers it as a
     * contained binding so that the toolbar is rebound with this one.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbar;
    @NonNull
    public final TextView txtNationalCodeDetail;
    @NonNull
    public final TextView txtNationalCodeTitle;
    @NonNull
    public final TextView txtSbidDetail;
    @NonNull
    public final View viewLineVerifyCode;
    @NonNull
    public final View viewLineVerifyPassendSbid;

    /**
     * Parameters follow the order in which the fields are declared. Several share a type (four
     * EditText, four CustomTextInputLayout, many RelativeLayout), so swapping two of the same type
     * still compiles but puts views in the wrong fields.
     */
    protected ChangePinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       EditText editFirstNumber, EditText editSecondNumber, EditText editThirdNumber,
                                       EditText editFourthNumber, AppCompatButton SubmitPassCode, ImageView imgFirstPin,
                                       ImageButton imgKeyboard, ImageView imgPassendSbid,
                                       CustomTextInputLayout layoutFirstNumber,
                                       CustomTextInputLayout layoutSecondNumber,
                                       CustomTextInputLayout layoutThirdNumber,
                                       CustomTextInputLayout layoutFourthNumber, RelativeLayout layoutInputPassword,
                                       RelativeLayout layoutInputRePassword, RelativeLayout layoutNewPassword,
                                       RelativeLayout layoutPassendSbid, RelativeLayout layoutPassendSbidNumber,
                                       RelativeLayout layoutPassendSbidVerify, RelativeLayout layoutReNewPassword,
                                       RelativeLayout layoutVerifyCode, RelativeLayout layoutVerifyPassendSbid,
                                       View lineRepassword, ProgressBar progressBar1, GifImageView recorderGif,
                                       RelativeLayout relVoiceRecord, PrimaryToolbarBinding toolbar,
                                       TextView txtNationalCodeDetail, TextView txtNationalCodeTitle,
                                       TextView txtSbidDetail, View viewLineVerifyCode,
                                       View viewLineVerifyPassendSbid) {
        // _localFieldCount tells the base class how many observed fields the subclass tracks;
        // ChangeCardPasswordFragmentBinding passes 1, for its toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field keeps the reference passed in, unchecked; the @NonNull annotations depend on
        // the subclass passing real views.
        this.editFirstNumber = editFirstNumber;
        this.editSecondNumber = editSecondNumber;
        this.editThirdNumber = editThirdNumber;
        this.editFourthNumber = editFourthNumber;
        this.SubmitPassCode = SubmitPassCode;
        this.imgFirstPin = imgFirstPin;
        this.imgKeyboard = imgKeyboard;
        this.imgPassendSbid = imgPassendSbid;
        this.layoutFirstNumber = layoutFirstNumber;
        this.layoutSecondNumber = layoutSecondNumber;
        this.layoutThirdNumber = layoutThirdNumber;
        this.layoutFourthNumber = layoutFourthNumber;
        this.layoutInputPassword = layoutInputPassword;
        this.layoutInputRePassword = layoutInputRePassword;
        this.layoutNewPassword = layoutNewPassword;
        this.layoutPassendSbid = layoutPassendSbid;
        this.layoutPassendSbidNumber = layoutPassendSbidNumber;
        this.layoutPassendSbidVerify = layoutPassendSbidVerify;
        this.layoutReNewPassword = layoutReNewPassword;
        this.layoutVerifyCode = layoutVerifyCode;
        this.layoutVerifyPassendSbid = layoutVerifyPassendSbid;
        this.lineRepassword = lineRepassword;
        this.progressBar1 = progressBar1;
        this.recorderGif = recorderGif;
        this.relVoiceRecord = relVoiceRecord;
        // Stored like the views, so callers reach the toolbar's own views through this field.
        this.toolbar = toolbar;
        this.txtNationalCodeDetail = txtNationalCodeDetail;
        this.txtNationalCodeTitle = txtNationalCodeTitle;
        this.txtSbidDetail = txtSbidDetail;
        this.viewLineVerifyCode = viewLineVerifyCode;
        this.viewLineVerifyPassendSbid = viewLineVerifyPassendSbid;
    }

    @NonNull
    public static ChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set through DataBindingUtil, or null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // Inflates fragment_change_pin and adds it to root when attachToRoot is true; the type
        // argument assumes the binding produced for that layout is a ChangePinFragmentBinding.
        return ViewDataBinding.<ChangePinFragmentBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_change_pin, root, attachToRoot,
                component);
    }

    @NonNull
    public static ChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout parameters are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangePinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With null and false the new tree is attached nowhere; the caller must add the root view
        // itself.
        return ViewDataBinding.<ChangePinFragmentBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_change_pin, null, false,
                component);
    }

    public static ChangePinFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_change_pin, such as a fragment's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangePinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is of another
        // class.
        return (ChangePinFragmentBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_change_pin);
    }
}
