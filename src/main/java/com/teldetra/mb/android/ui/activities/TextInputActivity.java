/*
 * Base activity for screens that use CustomKeyboardView. As the keyboard appears or hides, it adds
 * or removes a spacer of the keyboard's height at the end of the scrolling content so fields under
 * the keyboard can still be scrolled into view. currentComponent records the visible keyboard, and
 * the back key hides that keyboard before it does anything else. Numeric text is passed through
 * TextFormatter.normalizeDigits before the validator runs.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.TextFormatter;

import app.common.TextUtils;

public class TextInputActivity extends AbstractActivity implements CustomKeyboardView.KeyboardVisibilityListener {

    /**
     * Set by onKeyboardShown and cleared by onKeyboardHidden; non-null means a keyboard is open
     * and the back key should close it.
     */
    CustomKeyboardView currentComponent;

    private boolean isEasyMode() {
        // Reads the configuration row with id 1, so that row must exist or the call fails.
        return getConfigDao(this).queryForId(1).getEasyMode();
    }

    @Override
    public void onKeyboardHidden(CustomKeyboardView source) {
        insertSpacer(source, false);
        currentComponent = null;
    }

    @Override
    public void onKeyboardShown(CustomKeyboardView source) {
        insertSpacer(source, true);
        currentComponent = source;
    }

    /**
     * Only text that TextUtils.isNumeric accepts is normalized, and any other text is returned
     * unchanged.
     */
    protected String normalizeText(String constraintStr) {
        if (TextUtils.isNumeric(constraintStr)) {
            constraintStr = TextFormatter.normalizeDigits(constraintStr).toString();
        }
        return constraintStr;
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the open keyboard; the screen is left by a later press.
        if (currentComponent != null) {
            currentComponent.hideKeyboard();
        } else {
            // In easy mode the activity finishes directly instead of going through the
            // superclass's back handling.
            if (isEasyMode()) finish();
            else
                super.onBackPressed();
        }
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onSuccess() {

    }

    // Adds a spacer of the keyboard's height to the scrolling content so the keyboard does not cover it
    private void insertSpacer(CustomKeyboardView source, boolean spacerNeeded) {
        // Looks for the first scrolling container under the window's content root; without one, or
        // when its first child is not a ViewGroup, no spacer is touched.
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup scrollingContainer = findScrollingContainer(contentView);
        if (scrollingContainer == null) {
            return;
        }
        View childAt = scrollingContainer.getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            return;
        }
        TextView emptyView = new TextView(this);
        emptyView.setId(R.id.customKeyboardSpacerId);
        // Any existing spacer is removed first, so repeated show events never stack spacers, and a
        // hide event leaves none behind.
        View spacer = childAt.findViewById(R.id.customKeyboardSpacerId);
        if (spacer != null) {
            ((ViewGroup) childAt).removeView(findViewById(R.id.customKeyboardSpacerId));
        }
        if (spacerNeeded) {
            emptyView.setHeight(source.getKeyboardHeight());

            if (childAt instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) childAt;
                // In a LinearLayout the spacer is appended last with match-parent width and
                // wrap-content height, so it simply extends the content downward.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                linearLayout.addView(emptyView, linearLayout.getChildCount(), layoutParams);
            } else if (childAt instanceof RelativeLayout) {
                RelativeLayout linearLayout = (RelativeLayout) childAt;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                // In a RelativeLayout children overlap, so a top margin pushes the spacer below
                // the lowest child. Child bottoms include the top padding and the margin starts
                // inside it, hence the subtraction. For example, a bottom of 400 with padding 16
                // gives a margin of 384, never below 0.
                layoutParams.topMargin = Math.max(0, contentBottom(linearLayout) - linearLayout.getPaddingTop());
                linearLayout.addView(emptyView, linearLayout.getChildCount(), layoutParams);
            } else if (childAt instanceof FrameLayout) {
                FrameLayout linearLayout = (FrameLayout) childAt;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                // Same placement as the RelativeLayout case; any other ViewGroup type gets no
                // spacer.
                layoutParams.topMargin = Math.max(0, contentBottom(linearLayout) - linearLayout.getPaddingTop());
                linearLayout.addView(emptyView, linearLayout.getChildCount(), layoutParams);
            }
        }
    }

    // Lowest bottom edge among the group's children, ignoring any keyboard spacer
    private int contentBottom(ViewGroup group) {
        // Uses the positions from the last layout pass, and returns 0 for a group with no other
        // children.
        int bottom = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() != R.id.customKeyboardSpacerId) {
                bottom = Math.max(bottom, v.getBottom());
            }
        }
        return bottom;
    }

    /**
     * Follows only the first ViewGroup child at each level: it returns that child if it is a
     * ScrollingView, otherwise the result of searching inside it. A branch that ends without a
     * ScrollingView returns null, and so does a group with no ViewGroup children.
     */
    private ViewGroup findScrollingContainer(ViewGroup contentView) {
        ViewGroup scrollableLayout = null;


        for (int i = 0; i < contentView.getChildCount(); i++) {
            View c = contentView.getChildAt(i);
            if (c instanceof ViewGroup) {
                scrollableLayout = (ViewGroup) c;
                if (c instanceof ScrollingView) {
                    break;
                } else {
                    scrollableLayout = findScrollingContainer((ViewGroup) c);
                    break;
                }

            }
        }
        return scrollableLayout;
    }

    protected void normalizeAndValidate(CustAutoCompleteTextView field) {
        if (field != null)
            field.setText(normalizeText(field.getText().toString()));
        // The validator runs even when the field is null.
        getValidator().validate();
    }

    protected void setFieldTextAndValidate(CustAutoCompleteTextView field, String value) {
        if (field != null)
            field.setText(normalizeText(value));
        // As in normalizeAndValidate, the value is normalized before it is set, so validation sees
        // the normalized text.
        getValidator().validate();
    }
}
