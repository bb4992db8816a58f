/*
 * Holds references to the views of the fragment_sheba_info layout and offers static factories to
 * inflate that layout or bind an existing view. The views include a masked input field, two toggle
 * buttons, a submit button, progress and recording indicators, and a nested toolbar binding.
 * Instances come from a concrete subclass, which passes the views to the protected constructor in
 * declaration order and supplies the binding logic. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * ViewDataBinding's shared routine with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class ShebaInfoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaskEditText editShenase;
    @NonNull
    public final ToggleButton firstToggleButton;
    @NonNull
    public final ToggleButton secondToggleButton;
    @NonNull
    public final Button inquirySubmit;
    @NonNull
    public final CustomTextInputLayout layoutInput;
    @NonNull
    public final RelativeLayout layoutShenase;
    @NonNull
    public final RelativeLayout layoutShenaseNational;
    @NonNull
    public final RelativeLayout layoutToggleButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final GifImageView recorderGif;
    @NonNull
    public final RelativeLayout relVoiceRecord;
    /**
     * A binding for an included layout, not a view; the toolbar's own views are reached through
     * it.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbar;
    @NonNull
    public final TextView txtNameLast;

    /**
     * The two ToggleButton parameters share a type, so swapping them still compiles but exchanges
     * the fields.
     */
    protected ShebaInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       MaskEditText editShenase, ToggleButton firstToggleButton,
                                       ToggleButton secondToggleButton, Button inquirySubmit,
                                       CustomTextInputLayout layoutInput, RelativeLayout layoutShenase,
                                       RelativeLayout layoutShenaseNational, RelativeLayout layoutToggleButton,
                                       ProgressBar progressBar, GifImageView recorderGif,
                                       RelativeLayout relVoiceRecord, PrimaryToolbarBinding toolbar,
                                       TextView txtNameLast) {
        // _localFieldCount is the number of observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field keeps the reference passed in, unchecked.
        this.editShenase = editShenase;
        this.firstToggleButton = firstToggleButton;
        this.secondToggleButton = secondToggleButton;
        this.inquirySubmit = inquirySubmit;
        this.layoutInput = layoutInput;
        this.layoutShenase = layoutShenase;
        this.layoutShenaseNational = layoutShenaseNational;
        this.layoutToggleButton = layoutToggleButton;
        this.progressBar = progressBar;
        this.recorderGif = recorderGif;
        this.relVoiceRecord = relVoiceRecord;
        this.toolbar = toolbar;
        this.txtNameLast = txtNameLast;
    }

    @NonNull
    public static ShebaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null when none has been set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShebaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<ShebaInfoFragmentBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_sheba_info, root, attachToRoot,
                component);
    }

    @NonNull
    public static ShebaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShebaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the caller to attach the root view.
        return ViewDataBinding.<ShebaInfoFragmentBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_sheba_info, null, false,
                component);
    }

    public static ShebaInfoFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_sheba_info.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShebaInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is of another
        // class.
        return (ShebaInfoFragmentBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_sheba_info);
    }
}
