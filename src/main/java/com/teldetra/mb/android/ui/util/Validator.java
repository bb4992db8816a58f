/*
 * Wraps saripaar's Validator to give a screen a four-method listener and the app's custom
 * annotation rules. validate calls preValidation first and registers the rules from
 * CustomRules.annotationRules once per instance. It then runs saripaar with
 * AmountEditText.validating on, so amount fields yield bare digits. The flag is cleared on
 * success, on failure and again in the finally block, so it never stays set after a run.
 */
package com.teldetra.mb.android.ui.util;

import android.view.View;

import com.mobsandgeeks.saripaar.CustomRules;
import com.mobsandgeeks.saripaar.Rule;
import com.teldetra.mb.android.ui.components.AmountEditText;

/**
 * saripaar's Validator as the screens use it: a listener told before validation and of success,
 * failure or cancellation, and the app's own annotations (SpinnerRequired, Iban, BillId, ...)
 * read beside saripaar's on the first validation.
 */
public class Validator extends com.mobsandgeeks.saripaar.Validator {

    /**
     * Kept for the lazy rule lookup in validate; the same object is also handed to saripaar's
     * constructor.
     */
    private final Object controller;

    private boolean annotationsRead;

    private ValidationListener listener;

    public Validator(Object controller) {
        super(controller);
        this.controller = controller;
    }

    public void setValidationListener(final ValidationListener listener) {
        this.listener = listener;
        // The adapter forwards saripaar's two outcomes to the listener passed here, after clearing
        // the amount flag. onValidationCancelled is not called anywhere in this class.
        super.setValidationListener(new com.mobsandgeeks.saripaar.Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                AmountEditText.validating = false;
                listener.onSuccess();
            }

            @Override
            public void onValidationFailed(View failedView, Rule<?> failedRule) {
                AmountEditText.validating = false;
                listener.onFailure(failedView, failedRule);
            }
        });
    }

    @Override
    public synchronized void validate() {
        if (listener != null) {
            listener.preValidation();
        }
        // Rules are read on the first validate call rather than in the constructor. The flag stops
        // later runs from putting every custom rule a second time.
        if (!annotationsRead) {
            for (Object[] viewAndRule : CustomRules.annotationRules(controller)) {
                put((View) viewAndRule[0], (Rule<?>) viewAndRule[1]);
            }
            annotationsRead = true;
        }
        AmountEditText.validating = true;
        try {
            super.validate();
        } finally {
            AmountEditText.validating = false;
        }
    }

    public interface ValidationListener {
        void preValidation();

        void onSuccess();

        void onFailure(View failedView, Rule<?> failedRule);

        void onValidationCancelled();
    }
}
