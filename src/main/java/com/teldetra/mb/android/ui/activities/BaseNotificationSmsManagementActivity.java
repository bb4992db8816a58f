package com.teldetra.mb.android.ui.activities;

import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;

public abstract class BaseNotificationSmsManagementActivity extends BaseNotificationManagementActivity
{
    /**
     * Must be exactly 11 characters starting with "09", e.g. 09123456789. All three checks run at
     * order 2.
     */
    @Regex(messageResId = 2131886170, pattern = "^(09).*$", order = 2)
    @Required(messageResId = 2131886284, order = 2)
    @TextRule(maxLength = 11, messageResId = 2131886174, minLength = 11, order = 2)
    protected EditText mobileNumberField;

    protected void initMobileField(int typeSpinnerResourceId, int mobileNumberFieldId)
    {
        initTypeSpinner(typeSpinnerResourceId);
        mobileNumberField = (EditText) findViewById(mobileNumberFieldId);
    }
}
