/*
 * Builds a Form whose spinner and two text fields carry saripaar rule annotations with explicit
 * orders, puts the views in an activity, and runs Validator on it repeatedly, fixing one field at
 * a time. Form is both the annotated source and the listener. preValidation resets the result,
 * onFailure records the failing view and message, and onSuccess sets succeeded. Each validate()
 * thus reports one failing rule, and the test walks through orders 1 to 4 as each field is made
 * valid.
 */
package com.teldetra.mb.android.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.annotation.DateMustBeFuture;
import com.mobsandgeeks.saripaar.annotation.Iban;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mobile.common.CalendarDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A screen's fields are checked by saripaar's annotations and the app's own, in their order. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    static class Form implements Validator.ValidationListener {
        @SpinnerRequired(order = 1, message = "choose")
        Spinner spinner;
        @Required(order = 2, message = "required")
        @Iban(order = 3, message = "iban")
        EditText iban;
        @DateMustBeFuture(order = 4, message = "future")
        EditText date;
        String failure;
        View failedView;
        boolean succeeded;

        /**
         * Clearing failure and succeeded before every run keeps a result from the last validate()
         * from passing an assertion; failedView is not reset.
         */
        @Override public void preValidation() { failure = null; succeeded = false; }
        @Override public void onSuccess() { succeeded = true; }
        @Override public void onFailure(View v, Rule<?> rule) { failedView = v; failure = rule.getFailureMessage(); }
        @Override public void onValidationCancelled() { }
    }

    private Activity activity;
    private Form form;
    private Validator validator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        form = new Form();
        LinearLayout layout = new LinearLayout(activity);
        form.spinner = new Spinner(activity);
        form.iban = new EditText(activity);
        form.date = new EditText(activity);
        layout.addView(form.spinner);
        layout.addView(form.iban);
        layout.addView(form.date);
        activity.setContentView(layout);
        // The validator reads the annotations from form, and the same object receives the results.
        validator = new Validator(form);
        validator.setValidationListener(form);
    }

    /**
     * Returns the Jalali date daysFromToday days from now as yyyy/mm/dd; the month goes in
     * zero-based from Calendar, so one is added for display.
     */
    private static String jalali(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        CalendarDate.DateParts d = CalendarDate.fromGregorian(new CalendarDate.DateParts(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        return String.format("%04d/%02d/%02d", d.getYear(), d.getMonth() + 1, d.getDay());
    }

    @Test
    public void rejectsEmptySpinnerThenChecksFieldsInOrder() {
        // A spinner with no adapter counts as empty, so order 1 fails first.
        validator.validate();
        assertEquals("choose", form.failure);
        assertSame(form.spinner, form.failedView);

        form.spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[]{"Rial"}));
        validator.validate();
        assertEquals("required", form.failure);

        // It has the same 24 digits in 2-4-4-4-4-4-2 groups as the valid value below, yet it fails
        // the Iban rule at order 3.
        form.iban.setText("12-3456-7890-1234-5678-9012-34");
        validator.validate();
        assertEquals("iban", form.failure);

        // The leading "IR" is dropped and the 24 digits are regrouped with dashes, giving
        // 06-2960-0000-0010-0324-2000-01, which passes order 3.
        form.iban.setText("IR062960000000100324200001".substring(2).replaceAll("(\\d{2})(\\d{4})(\\d{4})(\\d{4})(\\d{4})(\\d{4})(\\d{2})", "$1-$2-$3-$4-$5-$6-$7"));
        // Today is not in the future, so order 4 fails.
        form.date.setText(jalali(0));
        validator.validate();
        assertEquals("future", form.failure);

        form.date.setText(jalali(1));
        validator.validate();
        // Tomorrow passes; with no rule failing, failure stays null from preValidation and
        // onSuccess sets succeeded.
        assertNull(form.failure);
        assertEquals(true, form.succeeded);
    }
}
