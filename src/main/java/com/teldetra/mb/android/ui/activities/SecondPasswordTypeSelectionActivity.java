/*
 * Menu of second-password types shown inside a HomeTabWidget. Each of the three buttons switches
 * the parent to the static, OTP or SMS method tab, and Back returns the parent to the password
 * tab. Every action does nothing without a HomeTabWidget parent.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class SecondPasswordTypeSelectionActivity extends AbstractActivity {

    /**
     * Wires the three buttons: second_password_type_one_time opens the static tab, btn_type_1 the
     * OTP tab and btn_type_2 the SMS tab. Runs from onCreate after setContentView, because the
     * lookups need the inflated layout.
     */
    private void navigateBack() {
        Button oneTime = (Button) findViewById(R.id.second_password_type_one_time);
        Button type1 = (Button) findViewById(R.id.btn_type_1);
        Button type2 = (Button) findViewById(R.id.btn_type_2);
        oneTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onFirstOptionClicked(view);
            }
        });
        type1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSecondOptionClicked(view);
            }
        });
        type2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onThirdOptionClicked(view);
            }
        });
    }

    /**
     * Target of the system Back key: the parent's password tab.
     */
    private void readPassPhrase() {
        Activity parent = getParent();

        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPasswordTab();
        }
    }

    private void onFirstOptionClicked(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showStaticSecondPasswordTab();
        }
    }



    @Override
    public void onBackPressed() {
        readPassPhrase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_password_type_selection);
        navigateBack();
    }

    private void onSecondOptionClicked(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showOtpSecondPasswordTab();
        }
    }

    private void onThirdOptionClicked(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showSmsSecondPasswordTab();
        }
    }

    /**
     * Nothing to react to on success or on a delivered result.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void deliverResult(Intent intent) {

    }
}
