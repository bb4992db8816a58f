/*
 * Adds a mobile number field to the notification base, validated as exactly 11 characters starting
 * with "09", and binds it together with the type spinner.
 */
package com.teldetra.mb.android.ui.activities;

import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;

public abstract class BaseNotificationSmsManagementActivity extends BaseNotificationManagementActivity
{
    /**
     * Every rule has order 2, after the order 1 rules in the base class. An 11-character value
     * that starts with 09 passes; a 10-character one fails the length rule.
     */
    @Regex(messageResId = R.string.validation_mobile_prefix, pattern = "^(09).*$", order = 2)
    @Required(messageResId = R.string.validation_required, order = 2)
    @TextRule(maxLength = 11, messageResId = R.string.validation_mobile_length, minLength = 11, order = 2)
    protected EditText mobileNumberField;

    /**
     * The type spinner must be set up through initTypeSpinner so the base class's submit logic can
     * read it.
     */
    protected void initMobileField(int typeSpinnerResourceId, int mobileNumberFieldId)
    {
        initTypeSpinner(typeSpinnerResourceId);
        mobileNumberField = (EditText) findViewById(mobileNumberFieldId);
    }
}
