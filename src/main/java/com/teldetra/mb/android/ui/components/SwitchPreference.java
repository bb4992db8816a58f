/*
 * On/off preference that binds its checked state, switch on/off texts and summary into a row's
 * switch widget, and sends user toggles through the preference change listener. The constructor
 * reads the summaries, switch texts and disable-dependents flag from styled attributes. Each
 * switch-text setter calls notifyChanged so the row is bound again. On bind, the switch's own
 * listener is detached while the stored state is pushed in, then reattached, so only user toggles
 * reach CheckedChangeListener.
 */
package com.teldetra.mb.android.ui.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.TwoStatePreference;

public class SwitchPreference extends TwoStatePreference {
    /**
     * One listener instance is reused for every row this preference is bound to.
     */
    private final SwitchPreference.CheckedChangeListener checkedListener = new SwitchPreference.CheckedChangeListener();
    private CharSequence switchTextOn;
    private CharSequence switchTextOff;

    public SwitchPreference(Context context) {
        this(context, null);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        // Takes its defaults from the theme's switchPreferenceCompatStyle attribute.
        this(context, attrs, com.teldetra.mb.android.R.attr.switchPreferenceCompatStyle);
    }

    public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The array is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, com.teldetra.mb.android.R.styleable.asb_SwitchPreference, defStyle, 0);
        this.setSummaryOn(a.getString(com.teldetra.mb.android.R.styleable.asb_SwitchPreference_summaryOn));
        this.setSummaryOff(a.getString(com.teldetra.mb.android.R.styleable.asb_SwitchPreference_summaryOff));
        this.setSwitchTextOn(a.getString(com.teldetra.mb.android.R.styleable.asb_SwitchPreference_switchTextOn));
        this.setSwitchTextOff(a.getString(com.teldetra.mb.android.R.styleable.asb_SwitchPreference_switchTextOff));
        this.setDisableDependentsState(a.getBoolean(com.teldetra.mb.android.R.styleable.asb_SwitchPreference_disableDependentsState, false));
        a.recycle();
    }

    public Drawable getIconIfSdk() {
        // Returns the icon only on API 11 and above, and null on older versions, which the divider
        // logic reads as no icon.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? this.getRawIcon() : null;
    }

    @TargetApi(11)
    public Drawable getRawIcon() {
        return super.getIcon();
    }

    public CharSequence getSwitchTextOff() {
        return this.switchTextOff;
    }

    public void setSwitchTextOff(CharSequence switchTextOff) {
        this.switchTextOff = switchTextOff;
        this.notifyChanged();
    }

    public void setSwitchTextOff(int resId) {
        this.setSwitchTextOff(this.getContext().getString(resId));
    }

    public CharSequence getSwitchTextOn() {
        return this.switchTextOn;
    }

    public void setSwitchTextOn(CharSequence switchTextOn) {
        this.switchTextOn = switchTextOn;
        this.notifyChanged();
    }

    public void setSwitchTextOn(int resId) {
        this.setSwitchTextOn(this.getContext().getString(resId));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View switchView = holder.findViewById(2131363761);
        // Leaves the switch alone if the view is missing or not Checkable; the summary and divider
        // below are still bound.
        if (switchView != null && switchView instanceof Checkable) {
            boolean isSwitchCompat = switchView instanceof SwitchCompat;
            // The listener is cleared first so that pushing the stored state below does not call
            // back into callChangeListener.
            if (isSwitchCompat) {
                ((SwitchCompat) switchView).setOnCheckedChangeListener(null);
            }

            ((Checkable) switchView).setChecked(this.mChecked);
            if (isSwitchCompat) {
                SwitchCompat switchCompat = (SwitchCompat) switchView;
                switchCompat.setTextOn(this.switchTextOn);
                switchCompat.setTextOff(this.switchTextOff);
                // Reattached only after the state and texts are in place.
                switchCompat.setOnCheckedChangeListener(this.checkedListener);
            }
        }

        this.syncSummaryView(holder.itemView);
        View divider = holder.findViewById(2131362711);
        if (divider != null) {
            // The divider is visible when there is an icon and gone otherwise.
            divider.setVisibility(this.getIconIfSdk() != null ? 0 : 8);
        }

    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CheckedChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A true result means the change listener accepted the value, so it is stored in the
            // preference.
            if (SwitchPreference.this.callChangeListener(isChecked)) {
                SwitchPreference.this.setChecked(isChecked);
            } else {
                // On rejection, the widget is set back to its previous state.
                buttonView.setChecked(!isChecked);
            }

        }
    }
}
