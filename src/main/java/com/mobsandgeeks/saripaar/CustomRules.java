/*
 * Builds saripaar Rule objects for a screen by reflection. annotationRules walks the controller's
 * class and its superclasses. It collects every annotation from the saripaar annotation package
 * together with the View its field holds, then sorts the entries by the annotation's order member.
 * Each entry becomes a Rule: app annotations go through appRule to the private factories here,
 * ConfirmPassword is paired with the @Password view, and every other annotation goes to
 * AnnotationRuleFactory. The result is a list of {view, rule} pairs. All text rules read the view
 * through textOf, so a null text counts as empty.
 */
package com.mobsandgeeks.saripaar;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.BillId;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.DateMustBeFuture;
import com.mobsandgeeks.saripaar.annotation.FacilityInquiryPaymentId;
import com.mobsandgeeks.saripaar.annotation.Iban;
import com.mobsandgeeks.saripaar.annotation.NationalCodeRule;
import com.mobsandgeeks.saripaar.annotation.OldPassword;
import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.PaymentId;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.ui.adapters.HeaderSpinnerAdapter;
import com.teldetra.mb.android.ui.util.IbanUtil;
import com.teldetra.mb.android.util.BillIdValidator;
import com.teldetra.mobile.common.CalendarDate;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The app's own rules beside saripaar's Rules, and the rules of all the annotations on a screen's
 * fields (saripaar's and the app's, in their order), which saripaar's Validator alone reads only in
 * part.
 */
public final class CustomRules {

    /**
     * Annotation types that appRule builds instead of AnnotationRuleFactory. A type added here
     * without its own branch in appRule falls through to the check-digit rule, and one left out
     * goes to the factory.
     */
    private static final List<Class<? extends Annotation>> APP_ANNOTATIONS = java.util.Arrays.asList(SpinnerRequired.class,
            OnlyContainsLatinChars.class, OldPassword.class, DateMustBeFuture.class, BillId.class, PaymentId.class,
            FacilityInquiryPaymentId.class, Iban.class, NationalCodeRule.class);

    /**
     * A spinner must have a row selected, not the header row of a HeaderSpinnerAdapter, and its
     * text must not be empty.
     */
    public static Rule<Spinner> spinnerRequired(String failureMessage, final boolean trim) {
        return new Rule<Spinner>(failureMessage) {
            @Override
            public boolean isValid(Spinner spinner) {
                // INVALID_POSITION means nothing is selected. Position 0 counts as the header only
                // when the adapter is a HeaderSpinnerAdapter; with any other adapter, row 0 is an
                // ordinary choice.
                int position = spinner.getSelectedItemPosition();
                if (position == Spinner.INVALID_POSITION
                        || (position == 0 && spinner.getAdapter() instanceof HeaderSpinnerAdapter)) {
                    return false;
                }
                Object item = spinner.getSelectedItem();
                // A null item becomes empty text and fails; with trim, a row of only spaces fails
                // as well.
                String text = item == null ? "" : String.valueOf(item);
                return !(trim ? text.trim() : text).isEmpty();
            }
        };
    }

    /**
     * A Jalali date "yyyy/MM/dd" after today.
     */
    public static Rule<TextView> dateMustBeFuture(String failureMessage, final boolean trim) {
        return new Rule<TextView>(failureMessage) {
            @Override
            public boolean isValid(TextView view) {
                String text = textOf(view, trim);
                // The pattern guards the parseInt calls below: a 4-digit year with 1 or 2 digit
                // month and day, so dashes, letters or extra text fail before any parsing.
                if (!text.matches("\\d{4}/\\d{1,2}/\\d{1,2}")) {
                    return false;
                }
                String[] parts = text.split("/");
                // The month is passed 0-based, matching Calendar.MONTH, which is also 0-based and
                // is compared with it below.
                CalendarDate.DateParts date = CalendarDate.toGregorian(new CalendarDate.DateParts(
                        Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2])));
                Calendar today = Calendar.getInstance();
                int[] day = {date.getYear(), date.getMonth(), date.getDay()};
                int[] now = {today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)};
                // The first of year, month and day that differs decides. Example: converted 2025,
                // 2, 1 against today 2025, 1, 28: the years are equal, and month 2 > 1, so the
                // date is in the future.
                for (int i = 0; i < 3; i++) {
                    if (day[i] != now[i]) {
                        return day[i] > now[i];
                    }
                }
                // All three parts are equal, so the date is today, which does not count as future.
                return false;
            }
        };
    }

    /**
     * A payment id of a loan inquiry: digits with a valid check digit.
     */
    public static Rule<TextView> validFacilityInquiryPaymentId(String failureMessage) {
        // Same rule that appRule gives to BillId, PaymentId and FacilityInquiryPaymentId.
        return checkDigitRule(failureMessage);
    }

    private static Rule<TextView> checkDigitRule(String failureMessage) {
        return new Rule<TextView>(failureMessage) {
            @Override
            public boolean isValid(TextView view) {
                String text = textOf(view, true);
                // The trimmed text must be one or more digits before BillIdValidator sees it, so
                // an empty field fails here.
                return text.matches("\\d+") && BillIdValidator.isValidId(text);
            }
        };
    }

    private static Rule<TextView> latinRule(String failureMessage) {
        return new Rule<TextView>(failureMessage) {
            @Override
            public boolean isValid(TextView view) {
                // \p{ASCII}* also matches the empty string, so an empty field passes; any
                // character above U+007F fails.
                return textOf(view, false).matches("\\p{ASCII}*");
            }
        };
    }

    /**
     * The old password must not be the new one (the field marked @Password).
     */
    private static Rule<TextView> oldPasswordRule(String failureMessage, final TextView newPassword) {
        return new Rule<TextView>(failureMessage) {
            @Override
            public boolean isValid(TextView view) {
                // A null newPassword means annotationRules found no @Password view, and the rule
                // then always passes. The texts are compared untrimmed, so a trailing space makes
                // them differ.
                return newPassword == null || !textOf(view, false).equals(textOf(newPassword, false));
            }
        };
    }

    private static Rule<TextView> ibanRule(String failureMessage) {
        return new Rule<TextView>(failureMessage) {
            @Override
            public boolean isValid(TextView view) {
                // Dashes are removed and "IR" is put in front before the check, so the field must
                // hold the number without those letters: "12-3456" is checked as "IR123456".
                return IbanUtil.isValidIban("IR" + textOf(view, true).replace("-", ""));
            }
        };
    }

    private static Rule<TextView> nationalCodeRule(String failureMessage) {
        return new Rule<TextView>(failureMessage) {
            @Override
            public boolean isValid(TextView view) {
                // an empty field passes: the screens mark it optional (TextRule minLength 0)
                return textOf(view, true).isEmpty() || IbanUtil.isValidNationalId(textOf(view, true));
            }
        };
    }

    private static String textOf(TextView view, boolean trim) {
        // A null text from the view is treated as empty, so none of the rules here throws on it.
        String text = view.getText() == null ? "" : view.getText().toString();
        return trim ? text.trim() : text;
    }

    /**
     * The rules of every saripaar or app annotation on the controller's view fields, by order.
     */
    public static List<Object[]> annotationRules(Object controller) {
        // found holds {view, field, annotation}. Rules are built only after the whole walk, so
        // passwordView is already known when any OldPassword or ConfirmPassword rule is made,
        // whatever the field order.
        List<Object[]> found = new ArrayList<>();
        TextView passwordView = null;
        // Stops before Object, so annotated fields declared in parent controller classes count
        // too; the subclass's fields are collected first.
        for (Class<?> type = controller.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                for (Annotation annotation : field.getAnnotations()) {
                    // The package name must match exactly, so annotations from any other package,
                    // subpackages included, are skipped.
                    if (!annotation.annotationType().getPackage().getName().equals("com.mobsandgeeks.saripaar.annotation")) {
                        continue;
                    }
                    View view = viewOf(controller, field);
                    // When several fields carry @Password, the last one seen is the one used.
                    if (annotation instanceof Password && view instanceof TextView) {
                        passwordView = (TextView) view;
                    }
                    found.add(new Object[]{view, field, annotation});
                }
            }
        }
        // Collections.sort is stable, so entries with equal order keep their field-walk order;
        // annotations without an order member count as 0.
        Collections.sort(found, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Integer.compare(order((Annotation) a[2]), order((Annotation) b[2]));
            }
        });
        List<Object[]> rules = new ArrayList<>();
        for (Object[] entry : found) {
            View view = (View) entry[0];
            Annotation annotation = (Annotation) entry[2];
            // A field that is null or does not hold a View yields no rule.
            if (view == null) {
                continue;
            }
            Rule<?> rule;
            // Membership in APP_ANNOTATIONS is checked before the ConfirmPassword case and the
            // factory.
            if (APP_ANNOTATIONS.contains(annotation.annotationType())) {
                rule = appRule(annotation, message(view, annotation), passwordView);
            } else if (annotation instanceof ConfirmPassword) {
                // ConfirmPassword without a @Password view gets no rule at all.
                rule = passwordView == null ? null
                        : AnnotationRuleFactory.getRule((Field) entry[1], view, annotation, passwordView);
            } else {
                rule = AnnotationRuleFactory.getRule((Field) entry[1], view, annotation);
            }
            // A null rule is left out, so the result holds only usable pairs.
            if (rule != null) {
                rules.add(new Object[]{view, rule});
            }
        }
        return rules;
    }

    /**
     * message has already been resolved by message(). passwordView may be null, which
     * oldPasswordRule treats as a pass.
     */
    private static Rule<?> appRule(Annotation annotation, String message, TextView passwordView) {
        if (annotation instanceof SpinnerRequired) {
            return spinnerRequired(message, ((SpinnerRequired) annotation).trim());
        } else if (annotation instanceof DateMustBeFuture) {
            return dateMustBeFuture(message, ((DateMustBeFuture) annotation).trim());
        } else if (annotation instanceof OnlyContainsLatinChars) {
            return latinRule(message);
        } else if (annotation instanceof OldPassword) {
            return oldPasswordRule(message, passwordView);
        } else if (annotation instanceof Iban) {
            return ibanRule(message);
        } else if (annotation instanceof NationalCodeRule) {
            return nationalCodeRule(message);
        }
        // Reached by BillId, PaymentId and FacilityInquiryPaymentId, the list members that have no
        // branch of their own above.
        return checkDigitRule(message);
    }

    private static View viewOf(Object controller, Field field) {
        try {
            // Needed so that private fields of the controller can be read.
            field.setAccessible(true);
            Object value = field.get(controller);
            // A non-View value and a failed read both give null, which annotationRules then skips.
            return value instanceof View ? (View) value : null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Reads an annotation member by name. A missing member gives null instead of an exception, so
     * annotations without order, messageResId or message still work.
     */
    private static Object member(Annotation annotation, String name) {
        try {
            Method method = annotation.annotationType().getMethod(name);
            return method.invoke(annotation);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static int order(Annotation annotation) {
        Object order = member(annotation, "order");
        // A missing or non-int order sorts as 0.
        return order instanceof Integer ? (Integer) order : 0;
    }

    private static String message(View view, Annotation annotation) {
        Object resId = member(annotation, "messageResId");
        // A nonzero messageResId takes precedence over message.
        if (resId instanceof Integer && (Integer) resId != 0) {
            return view.getContext().getString((Integer) resId);
        }
        // String.valueOf turns a missing message member into the text "null".
        return String.valueOf(member(annotation, "message"));
    }
}
